/*
 * List row and request data for a new job raised from an originating job. Its public fields are
 * the request's contents, with most strings starting empty, and toDataObject wraps the whole item.
 * setUpView fills the shared holder for one position, tagging the box, delete and quote views with
 * that position. Selection does nothing here, and the quote choice takes effect only while the
 * skill is not in the no-quote settings list.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.JsonAdapter;
import com.lorvavo.bradley.dataobject.DataObject;

import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.helper.CustomSettingsHelper;
import net.symetra.mobile.droid.helper.gson.ExcessObjectAsExcessListJSONAdapter;
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest;
import net.symetra.mobile.droid.network.volley.v1.body.models.NewJobExcess;
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem;

/**
 * A job the user asks for on the current job's claim, filled in screen by screen and sent as a
 * JobCardRequest. It can be deleted from the list, and quoted when its skill allows quotes.
 */
public class NewJobRequestListItem extends OtherJobListItem {
    /**
     * Set by the constructor from the originating job id.
     */
    public long originating_job;
    public String skillrequested = "";
    public String skillcatagory = "";
    public String skill = "";
    public int skill_id;
    /**
     * Boxed, so it stays null until set, unlike skill_id, which starts at 0.
     */
    public Integer requested_state_id;
    public String providertype = "";
    public String providertype_id = "";
    public String appointmentdatetype = "";
    public String requestedappointmentdate = "";
    public String appointment_type = "";
    public String appointment_type_id = "";
    public String requestedappointmenttime = "";
    public String creation_reason = "";
    /**
     * requestor_id, model, make and itemType have no default and stay null until set.
     */
    public String requestor_id;
    /**
     * The user's quote choice; isQuoting also checks canDoQuote, so a true value counts for
     * nothing on a no-quote skill.
     */
    public boolean canQuote;
    public String model;
    public JobCardRequest.JobRequestMake make;
    public JobCardRequest.JobRequestItemType itemType;
    /**
     * Gson reads and writes this field through the named adapter rather than as a plain list.
     */
    @JsonAdapter(ExcessObjectAsExcessListJSONAdapter.class)
    public List<NewJobExcess> excess;

    public NewJobRequestListItem(long originatingJob) {
        originating_job = originatingJob;
    }

    public String getSkill() {
        return skill;
    }

    public void setRequestedappointmentdate(String date) {
        requestedappointmentdate = date;
    }

    public JobCardRequest.JobRequestMake getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public void setExcess(List<NewJobExcess> excess) {
        this.excess = excess;
    }

    public DataObject toDataObject() {
        return new DataObject(this);
    }

    @Override
    public void setUpView(Context co, int position) {
        holder.card.setCardBackgroundColor(co.getResources().getColor(R.color.pastel_green));
        holder.box.setTag(position);
        // INVISIBLE rather than GONE, so the left view keeps its space in the row.
        holder.left.setVisibility(View.INVISIBLE);
        holder.skillName.setText(getName());
        holder.skillName.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setTag(position);
        // With quoting possible the button shows the current choice: blue background, quote text
        // and dark text colour when canQuote, dark background, quote_ and light colour when not.
        if (canDoQuote()) {
            holder.quote.setBackgroundResource(canQuote ? R.drawable.rounded_corners_blue : R.drawable.rounded_corners_dark);
            holder.quote.setText(canQuote ? R.string.quote : R.string.quote_);
            holder.quote.setTextColor(co.getResources().getColor(canQuote ? R.color.text_dark : R.color.text_light));
            holder.quote.setVisibility(View.VISIBLE);
            holder.quote.setTag(position);
        } else {
            // On a no-quote skill the button is hidden but keeps its space.
            holder.quote.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getType() {
        return NEW_JOB;
    }

    @Override
    protected String getName() {
        return skill;
    }

    @Override
    protected int compareMeTo(OtherJobListItem o) {
        // Returns 0 against any item, so this item never orders itself before or after another.
        return 0;
    }

    /**
     * New job requests cannot be selected: isSelected and toggleSelected always return false, and
     * select and deSelect do nothing.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean toggleSelected() {
        return false;
    }

    @Override
    public void select() {
    }

    @Override
    public void deSelect() {
    }

    /** Quotes are possible unless the skill is in the configured no-quote list. */
    @Override
    public boolean canDoQuote() {
        // An empty no-quote list lets every skill quote. Example: skill_id 5 with list [3, 5]
        // gives false; with [3] it gives true.
        for (int noQuote : CustomSettingsHelper.withAppContext().getNO_QUOTE_SKILLS())
            if (noQuote == skill_id) return false;
        return true;
    }

    @Override
    public void toggleQuote() {
        // Flips the choice only while quoting is allowed, otherwise sets false. Example: allowed
        // and false becomes true; not allowed and true becomes false.
        canQuote = canDoQuote() && !canQuote;
    }

    @Override
    public boolean isQuoting() {
        return canDoQuote() && canQuote;
    }

    @Override
    public String toString() {
        // Shows only the skill and the quote flag.
        return "New Job: " + skill + ", canQuote: " + canQuote;
    }
}
