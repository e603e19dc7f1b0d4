/*
 * Abstract base for rows in a job list that mixes existing jobs, new jobs and one "add new job"
 * button. getView inflates or reuses a new_job_req_item row, then hands binding to the subclass
 * through setUpView. compareTo orders items first by getType, then by the subclass's compareMeTo,
 * then by name. The private add-button subclass cannot be selected or quoted and always has the
 * highest type.
 */
package net.symetra.mobile.droid.ui.view.listitem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.adapter.holders.OtherJobViewHolder;

public abstract class OtherJobListItem extends ListItem<OtherJobViewHolder> implements Comparable<OtherJobListItem> {
    public static final int EXISTING_JOB = 0;
    public static final int NEW_JOB = 1;
    /**
     * Has the highest type value, so compareTo places the add button after every existing and new
     * job.
     */
    public static final int ADD_BUTTON = 0x02;

    /**
     * With SOURCE retention this annotation is dropped at compile time, so it has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OtherJobsType { }

    @Expose(serialize = false)
    protected boolean isSelected = false;

    public static OtherJobListItem MakeAddBtn () {
        return new OtherJobListItemAddButton();
    }

    @Override
    public View getView(Context co, int position, View cv, ViewGroup par) {
        if (cv == null) {
            cv = LayoutInflater.from(co).inflate(R.layout.new_job_req_item, par, false);
            holder = new OtherJobViewHolder(cv);
            cv.setTag(holder);
        }
        else {
            holder = (OtherJobViewHolder) cv.getTag();
        }

        // Runs only after holder is assigned, because setUpView implementations bind through
        // holder.
        setUpView(co, position);

        return cv;
    }

    public boolean isNewJob () {
        return getType() == NEW_JOB;
    }

    public boolean isExistingJob () {
        return getType() == EXISTING_JOB;
    }

    public boolean isAddButton () {
        return getType() == ADD_BUTTON;
    }

    @Override
    public int compareTo(OtherJobListItem o) {
        // Types range from 0 to 2, so the subtraction cannot overflow. An existing job compared
        // with the add button gives 0 - 2 = -2, which puts the existing job first.
        int result = getType() - o.getType();

        if (result == 0) {
            result = compareMeTo(o);

            if (result == 0) {
                result = getName().compareTo(o.getName());
            }
        }

        return result;
    }

    protected abstract int compareMeTo (OtherJobListItem o);
    protected abstract String getName ();

    public abstract void setUpView (Context co, int position);
    @OtherJobsType
    public abstract int getType ();
    public abstract boolean isSelected();
    public abstract boolean toggleSelected();
    public abstract boolean isQuoting ();
    public abstract void toggleQuote ();
    public abstract boolean canDoQuote ();
    public abstract void select ();
    public abstract void deSelect ();

    @Override
    public abstract String toString();

    /**
     * select and deSelect both leave isSelected false, and every query returns false, so this row
     * never appears selected, quoting or quotable.
     */
    private static class OtherJobListItemAddButton extends OtherJobListItem {
        @Override
        public void setUpView(Context co, int position) {
            holder.card.setCardBackgroundColor(co.getResources().getColor(R.color.light_white));

            holder.left.setImageResource(R.drawable.thin_plus_dark);
            // Views are recycled, so the position tag and the cleared quote and delete listeners
            // below replace whatever a previous row had bound.
            holder.box.setTag(position);
            holder.left.setVisibility(View.VISIBLE);
            holder.skillName.setText(R.string.add_new_job);
            holder.skillName.setVisibility(View.VISIBLE);
            holder.quote.setVisibility(View.INVISIBLE);
            holder.delete.setVisibility (View.INVISIBLE);
            holder.quote.setOnClickListener(null);
            holder.delete.setOnClickListener(null);
        }

        @Override
        public boolean toggleSelected() {
            return false;
        }

        @Override
        public boolean isQuoting() {
            return false;
        }

        @Override
        public void toggleQuote() {
            // NOOP
        }

        @Override
        public boolean canDoQuote() {
            return false;
        }

        @Override
        public void select () {
            isSelected = false;
        }

        @Override
        public void deSelect() {
            isSelected = false;
        }

        @Override
        protected int compareMeTo(OtherJobListItem o) {
            // Returning 0 sends every tie with another add button on to the getName comparison.
            return 0;
        }

        @Override
        protected String getName() {
            return "zzzz";  // So that the Add New Job button will always be last in the list when sorted.
        }

        @Override
        public int getType() {
            return ADD_BUTTON;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public String toString () {
            return "Add New Job Button";
        }
    }
}
