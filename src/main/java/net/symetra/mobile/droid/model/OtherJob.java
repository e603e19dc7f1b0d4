/*
 * Describes another job tied to a service provider, built either from JSON by Gson or from
 * RelatedJob service records through makeFromService. Ids and the state are held as strings and
 * parsed to ints when needed. isNotifyState checks the state against the notify states read from
 * CustomSettingsHelper.
 */
package net.symetra.mobile.droid.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.helper.CustomSettingsHelper;
import net.symetra.mobile.droid.helper.SkillHelper;
import net.symetra.mobile.droid.network.volley.v1.response.models.RelatedJob;

public class OtherJob {
    @SerializedName("id")
    public String id;
    @SerializedName("sp_id")
    public String sp_id;
    @SerializedName("skill")
    public String skill;
    @SerializedName("skill_id")
    public String skill_id;
    @SerializedName("state_id")
    public String state_id;

    @SerializedName("can_quote")
    public boolean canQuote;

    private transient boolean userHasSkill = false;
    private transient boolean checkedHasSkill = false;

    // Used by clone() and Gson
    public OtherJob() {}

    public OtherJob(String id, String sp_id, String skill_id, String skill, String state_id) {
        this.id = id;
        this.sp_id = sp_id;
        this.skill = skill;
        this.skill_id = skill_id;
        this.state_id = state_id;
    }

    public static List<OtherJob> makeFromService(Context context, List<RelatedJob> otherJobs) {
        List<OtherJob> result = new ArrayList<>();

        // A null input list gives an empty result rather than null.
        if (otherJobs != null) {
            for (RelatedJob job : otherJobs) {
                // The skill name is looked up for each job through SkillHelper, and every numeric
                // id is stored in its decimal string form.
                String skillName = SkillHelper.with(context).getName(job.getSkillId());
                result.add(new OtherJob(String.valueOf(job.getJobId()), String.valueOf(job.getSpId()), String.valueOf(job.getSkillId()), skillName, String.valueOf(job.getStateId())));
            }
        }

        return result;
    }

    private int stateID() {
        // Integer.valueOf throws NumberFormatException when state_id is null or not a number, and
        // callers such as isNotifyState pass that on.
        return Integer.valueOf(state_id);
    }

    private int skillID() {
        return Integer.valueOf(skill_id);
    }

    public boolean canNotifyOrQuote() {
        return (isNotifyState() || canDoQuote());
    }

    public boolean canNotifyAndQuote() {
        return (isNotifyState() && canDoQuote());
    }

    public boolean isNotifyState() {
        int stateId = stateID();

        boolean canNotify = false;
        Integer[] notifySet = CustomSettingsHelper.withAppContext().getCAN_NOTIFY_STATES();
        // Scans the configured states in order and stops at the first match.
        for (Integer state : notifySet) {
            if (stateId == state) {
                canNotify = true;
                break;
            }
        }

        return canNotify;
    }

    public boolean canDoQuote() {
        return (false);
    }

    @Override
    public OtherJob clone(){
        // The copy starts from the no-argument constructor, so the transient skill flags go back
        // to false instead of being copied.
        OtherJob newJob = new OtherJob();
        newJob.id = this.id;
        newJob.sp_id = this.sp_id;
        newJob.skill = this.skill;
        newJob.skill_id = this.skill_id;
        newJob.state_id = this.state_id;

        newJob.canQuote = this.canQuote;

        return newJob;
    }

}
