/*
 * Adapts an OtherJob record as a selectable, quotable row. Selection is allowed only while the job
 * is in its notify state, and quoting only while the job can quote, so the toggles and select fall
 * back to false otherwise. setUpView draws the row from these flags. The quote flag is written
 * straight into the wrapped job, and compareMeTo ranks rows into tiers by what the job can do.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.View;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.OtherJob;
import net.symetra.mobile.droid.ui.adapter.holders.OtherJobViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem;

public class ExistingJobListItem extends OtherJobListItem{

    private final OtherJob tblOtherJob;

    public ExistingJobListItem(OtherJob job){
        super();
        this.tblOtherJob = job;
    }



    public String id(){
        return tblOtherJob.id;
    }
    public String sp_id(){
        return tblOtherJob.sp_id;
    }
    public String skill(){
        return tblOtherJob.skill;
    }
    public String skill_id(){
        return tblOtherJob.skill_id;
    }
    public String state_id(){
        return tblOtherJob.state_id;
    }
    public void setCanQuote(boolean quote){
        tblOtherJob.canQuote = quote;
    }
    public boolean isNotifyState(){
        return tblOtherJob.isNotifyState();
    }
    public int getBGColorRes(){
        // Selected rows are pastel blue and others light white; setUpView uses this for the card.
        return isSelected()? R.color.pastel_blue: R.color.light_white;
    }

    @Override
    public void setUpView(Context context, int position) {

        holder.delete.setVisibility(View.INVISIBLE);
        holder.card.setCardBackgroundColor(context.getResources().getColor(getBGColorRes()));
        // The check box and quote button both carry the row position in their tags.
        holder.box.setTag(position);
        holder.left.setImageResource(R.drawable.btn_check_mark);
        holder.left.setVisibility(isSelected()? View.VISIBLE: View.INVISIBLE);
        holder.skillName.setText(getName());
        holder.skillName.setVisibility(View.VISIBLE);

        if (canDoQuote()) {
            // A job that can quote gets a blue button with one label while quoting is on, and a
            // dark button with the other label while it is off. The button is hidden when the job
            // cannot quote.
            holder.quote.setBackgroundResource(tblOtherJob.canQuote? R.drawable.rounded_corners_blue: R.drawable.rounded_corners_dark);
            holder.quote.setText(tblOtherJob.canQuote? R.string.quote: R.string.quote_);
            holder.quote.setTextColor(context.getResources().getColor(tblOtherJob.canQuote? R.color.text_dark: R.color.text_light));
            holder.quote.setVisibility(View.VISIBLE);
            holder.quote.setTag(position);
        } else {
            holder.quote.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean toggleSelected() {
        // A job not in its notify state always ends up deselected, whatever the previous value.
        isSelected = isNotifyState() && !isSelected;
        return isSelected;
    }

    @Override
    public void select() {
        isSelected = isNotifyState();
    }

    @Override
    public void deSelect() {
        isSelected = false;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean canDoQuote(){
        return tblOtherJob.canDoQuote();
    }

    @Override
    public void toggleQuote() {
        // Turning quoting on requires canDoQuote; when that is false the flag is cleared instead.
        tblOtherJob.canQuote = canDoQuote() && !tblOtherJob.canQuote;
    }

    @Override
    public boolean isQuoting() {
        return canDoQuote() && tblOtherJob.canQuote;
    }

    @Override
    public String toString() {
        return "Existing Job: " + getName() + ": canNotify: " +
                (isNotifyState()? "true": "false") +
                ", canQuote: " + (canDoQuote()? "true, isQuoting" + (isQuoting()? "true": "false"): "false");
    }

    @Override
    protected String getName() {
        return tblOtherJob.skill;
    }

    @Override
    protected int compareMeTo(OtherJobListItem another) {
        // The other item must be an ExistingJobListItem, since it is cast. The tiers, lowest
        // first, are: jobs that can neither notify nor quote, notify-only jobs, jobs that can
        // notify and quote, then the remaining ones. The result is -1, 0 or 1 from comparing the
        // two tiers.
        ExistingJobListItem other = (ExistingJobListItem) another;
        int compare;
        if (!tblOtherJob.canNotifyOrQuote()){
            compare = other.tblOtherJob.canNotifyOrQuote()? -1: 0;
        }else if (tblOtherJob.isNotifyState() && !canDoQuote()){
            compare = !other.tblOtherJob.canNotifyOrQuote()? 1:
                    other.tblOtherJob.isNotifyState() && !other.canDoQuote()? 0: -1;
        }else if (tblOtherJob.canNotifyAndQuote()){
            compare = !other.tblOtherJob.canNotifyOrQuote() || (other.tblOtherJob.isNotifyState() && !other.canDoQuote())? 1:
                    other.tblOtherJob.canNotifyAndQuote()? 0: -1;
        } else {
            compare = other.canDoQuote() && !other.tblOtherJob.isNotifyState()? 0: 1;
        }
        return compare;
    }


    @Override
    public int getType() {
        return 0;
    }
}
