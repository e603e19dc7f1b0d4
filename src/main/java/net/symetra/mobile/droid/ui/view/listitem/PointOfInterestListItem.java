/*
 * Wraps points of interest as button rows that are ordered and labelled by their distance in km
 * from the user's current location. makeAndSortList builds one item per POI and then sorts those
 * items by distance. getView puts the label on the row's button and tags the button with the item
 * itself. deserialize builds an item from a DataObject's JSON through Gson.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavo.bradley.dataobject.DataObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.lib.util.GeoUtil;
import net.symetra.mobile.droid.model.data.components.allinfo.POI;
import net.symetra.mobile.droid.ui.adapter.holders.ButtonListViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class PointOfInterestListItem extends ListItem<ButtonListViewHolder> {
    public POI poi;

    /**
     * Gives Gson in deserialize a no-argument way to create the object before it fills poi.
     */
    protected PointOfInterestListItem() {
        //Default Constructor
    }

    public PointOfInterestListItem(POI poi) {
        this.poi = poi;
    }

    public static PointOfInterestListItem deserialize(DataObject obj) {
        return new Gson().fromJson(obj.toJSON(), PointOfInterestListItem.class);
    }

    public static List<PointOfInterestListItem> makeAndSortList(List<POI> poiList) {
        return sortList(makeList(poiList));
    }

    public static List<PointOfInterestListItem> makeList(List<POI> poiList) {
        List<PointOfInterestListItem> list = new ArrayList<>();

        for (POI l : poiList) {
            list.add(new PointOfInterestListItem(l));
        }

        return list;
    }

    /**
     * Mutates the given list as well as returning it. The list is cleared and refilled by repeated
     * minimum selection, so getDistance is computed O(n²) times. Ties keep input order because the
     * comparison is strict; distances 3.0, 1.0, 1.0 end up as the second, third, then first item.
     */
    public static List<PointOfInterestListItem> sortList(List<PointOfInterestListItem> list) {
        List<PointOfInterestListItem> sorted = new ArrayList<>(list);

        list.clear();
        while (!sorted.isEmpty()) {
            int min_pos = -1;
            double min_distance = Double.MAX_VALUE;

            for (int i = 0; i < sorted.size(); i++) {
                PointOfInterestListItem poi = sorted.get(i);

                if (poi.getDistance() < min_distance) {
                    min_distance = poi.getDistance();
                    min_pos = i;
                }
            }

            // min_pos stays -1 when no remaining distance is below Double.MAX_VALUE, for example
            // NaN or infinity; the head is then taken so the loop still ends.
            list.add(sorted.remove(min_pos == -1 ? 0 : min_pos));
        }

        return list;
    }

    public double getDistance () {
        return GeoUtil.DistanceToInKm(poi.getLoc(), User.getInstance().getCurrentLocation());
    }

    @Override
    public String toString () {
        return getDisplay();
    }

    public String getDisplay () {
        // Uses the default locale, so the decimal separator can differ by device, for example
        // "Depot (3.14km)" or "Depot (3,14km)".
        return poi.getDisplayName() + " (" + String.format(Locale.getDefault(), "%.2f", getDistance()) + "km)";
    }

    @Override
    public View getView(Context co, int position, View cv, ViewGroup par) {
        if (cv == null) {
            cv = LayoutInflater.from(co).inflate(R.layout.button_list_item, par, false);
            holder = new ButtonListViewHolder(cv);
            cv.setTag(holder);
        }
        else {
            holder = (ButtonListViewHolder) cv.getTag();
        }

        holder.the_button.setText(getDisplay());
        // The button's tag is the item itself, so a click on the button can be traced back to its
        // POI.
        holder.the_button.setTag(this);

        return cv;
    }

}
