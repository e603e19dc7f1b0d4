/*
 * Renders one landing-screen row for a flow page type, showing its text, icon and a job count from
 * JobCountsHelper. getView queues the count lookup and text color choice as background work
 * through SetUpHandler, binds text and the current count at once, then reports UI setup done.
 * onSetUpReady applies the icon, backgrounds and count color. Rows compare by a fixed rank per
 * type, so sortList puts JobRequests first and AllJobs last.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.helper.JobCountsHelper;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;
import net.symetra.mobile.droid.ui.SetUpHandler;
import net.symetra.mobile.droid.ui.adapter.holders.LandingListItemViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class LandingListItem extends ListItem<LandingListItemViewHolder> implements Comparable<LandingListItem>, SetUpHandler.OnSepUpCompleteListener {
    private static final int BGRed = R.drawable.rounded_corners_red_bright;
    private static final int textDark = R.color.text_dark;
    private static final int textLight = R.color.text_light;
    /**
     * The handler receives this item, which implements its listener interface with onSetUpReady.
     */
    private SetUpHandler<LandingListItem> setUpHandler = new SetUpHandler<>(this);
    private int count;
    private int icon;
    private int bgRes;
    private String text;
    private EnumTypes.FlowPage type;
    /**
     * Set by the background work in getView and applied later in onSetUpReady.
     */
    private int countColor;
    private boolean doCountBG;

    public LandingListItem(String text, EnumTypes.FlowPage type, int icon, int bgRes, boolean doCountBG) {
        this.text = text;
        this.type = type;
        this.icon = icon;
        this.bgRes = bgRes;
        this.doCountBG = doCountBG;
        this.count = count;
    }

    public LandingListItem(String text, EnumTypes.FlowPage type, int icon, int bgRes) {
        this(text, type, icon, bgRes, false);
    }

    public static List<LandingListItem> sortList(List<LandingListItem> list) {
        // Sorts in place and returns the same list, ordered by the ranks from getSortingInt.
        Collections.sort(list); // compareTo
        return list;
    }

    @Override
    public View getView(Context context, int position, View view, ViewGroup parent) {
        // getView can run many times for one item, so the handler is reset before each new round
        // of background work and UI setup.
        setUpHandler.reset();
        setUpHandler.doBackgroundWorkOld(() -> {
            getCount();

            if (doCountBG) {
                // With doCountBG, a positive count gets light text and zero or less gets dark
                // text; without it the text is always dark.
                countColor = ContextCompat.getColor(context, count > 0 ? textLight : textDark);
            } else {
                countColor = ContextCompat.getColor(context, textDark);
            }
        });

        // Inflates a row only when no recycled view is supplied; otherwise reuses the holder
        // stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.landing_list_item, parent, false);
            holder = new LandingListItemViewHolder(view, type);
            view.setTag(holder);
        } else {
            holder = (LandingListItemViewHolder) view.getTag();
        }

        holder.text.setText(text);
        // Shows the count held now, which may be the previous value until the background lookup
        // runs; onSetUpReady sets it again.
        holder.count.setText(String.valueOf(count));

        setUpHandler.onUiSetupDone();

        return view;
    }

    private void getCount() {
        // Types outside these eight cases leave count unchanged; a null type throws
        // NullPointerException.
        switch (type) {
            case JobRequests:
                count = JobCountsHelper.INSTANCE.getJobRequests();
                break;
            case JobAllocation:
                count = JobCountsHelper.INSTANCE.getAllocationJobs();
                break;
            case NewJobs:
                count = JobCountsHelper.INSTANCE.getNewJobs();
                break;
            case TodaysJobs:
                count = JobCountsHelper.INSTANCE.getTodaysJobs();
                break;
            case TomorrowsJobs:
                count = JobCountsHelper.INSTANCE.getTomorrowsJobs();
                break;
            case CollectionJobs:
                count = JobCountsHelper.INSTANCE.getCollectionJobs();
                break;
            case AwaitingStockJobs:
                count = JobCountsHelper.INSTANCE.getAwaitingStockJobs();
                break;
            case AllJobs:
                count = JobCountsHelper.INSTANCE.getAllJobs();
                break;
        }
    }

    @Override
    public void onSetUpReady() {
        // Reads the holder assigned in getView, so it must not run before getView.
        holder.icon.setImageResource(icon);
        holder.icon.setContentDescription(text);
        holder.text.setText(text);
        holder.count.setText(String.valueOf(count));

        holder.container.setBackgroundResource(bgRes);
        if (doCountBG) {
            // For example, count 3 gets the red background with light text, while count 0 keeps
            // the row background bgRes with dark text.
            holder.countContainer.setBackgroundResource(count > 0 ? BGRed : bgRes);

            holder.count.setTextColor(countColor);
        } else {
            holder.countContainer.setBackgroundResource(bgRes);
            holder.count.setTextColor(countColor);
        }
    }

    @Override
    public int compareTo(LandingListItem other) {
        // Compares ranks as Integers, so two items of the same type compare equal.
        return this.getSortingInt().compareTo(other.getSortingInt());
    }

    private Integer getSortingInt() {
        switch (type) {
            case JobRequests:
                return 1;
            case JobAllocation:
                return 2;
            case NewJobs:
                return 3;
            case TodaysJobs:
                return 4;
            case TomorrowsJobs:
                return 5;
            case CollectionJobs:
                return 6;
            case AwaitingStockJobs:
                return 7;
            case AllJobs:
                return 8;
        }
        // Any other type ranks -1 and sorts before JobRequests.
        return -1;
    }
}
