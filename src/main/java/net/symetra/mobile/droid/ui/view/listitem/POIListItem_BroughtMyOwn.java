package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.data.components.allinfo.POI;

/**
 * The "brought my own stock" choice among the suppliers (POI id -9206). It has no place, so it
 * sorts first and shows no distance.
 */
public class POIListItem_BroughtMyOwn extends PointOfInterestListItem {
    public POIListItem_BroughtMyOwn(Context context) {
        super(new POI(-9206L, context.getString(R.string.brought_my_own_stock), "", 0, "", false));
    }

    @Override
    public double getDistance() {
        return 0;
    }

    @Override
    public String getDisplay() {
        return poi.getDisplayName();
    }
}
