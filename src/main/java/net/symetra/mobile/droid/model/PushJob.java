/*
 * Models a job delivered as a push message. It is stored as a Room table, with the claim and the
 * appointment flattened into prefixed columns, and Gson reads and writes it as JSON. A push
 * becomes the app's Job in three steps: it serializes itself, formatJobData reshapes that JSON,
 * and the result is parsed as Job. initJob runs these steps and caches both the Job and its
 * display text in transient fields. isJobSuitableForUser uses the user's roles to decide whether
 * the job concerns that user.
 */
package net.symetra.mobile.droid.model;

import android.content.Context;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.helper.SkillHelper;
import net.symetra.mobile.droid.helper.gson.SummaryJobClaimJSONAdapter;
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJobClaim;

@Entity(tableName = "table_push_job")
public class PushJob {
    public String address;
    public int area;
    public String suburb;
    @SerializedName("postal_code")
    public String postalCode;
    public String distance;
    public long assessor;
    @SerializedName("state")
    public long stateId;
    @PrimaryKey
    public long id;
    @SerializedName("job_creator")
    public long jobCreator;
    @SerializedName("skill")
    public long skillId;
    @SerializedName("supplier_type")
    public long supplierType;
    @SerializedName("team_leader")
    public long teamLeaderId;
    @SerializedName("sp")
    public long spId;
    public String updated;
    @SerializedName("on_site")
    public boolean onSite;
    @SerializedName("valid_job")
    public String validJob;
    @SerializedName("forced_location")
    public String forcedLocation;
    @SerializedName("ping_count")
    public int pingCount;
    @JsonAdapter(SummaryJobClaimJSONAdapter.class)
    @SerializedName("claim")
    @Embedded(prefix = "claim_")
    public SummaryJobClaim claim;
    public String token;
    /**
     * These fields are transient, so Gson leaves them out of serialize and toJob. initJob fills
     * them.
     */
    public transient Job job = null;
    public transient String displayText = null;
    /**
     * Starts as an empty Appointment, so its "None" range start and type 0 are serialized unless
     * the JSON supplies other values.
     */
    @Embedded(prefix = "appointment_")
    public Appointment appointment = new Appointment();


    public PushJob() {
    }

    public static PushJob deserialize(String serializedPush, Context context ) {
        Gson gson = new Gson();
        PushJob push = gson.fromJson(serializedPush, PushJob.class);
        push.initJob(context);
        return push;
    }

    public String getDisplayText(Context context) {

        if(job==null) {
            // initJob builds the job and then calls back into this method. The second branch then
            // fills displayText, so the recursion stops after one level.
            initJob(context);
        }
        else if(displayText==null)
            displayText = job.getDisplayText();

        return displayText;
    }





    public Job toJob(Context context) {

        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // Round-trips through JSON so that this class's Gson field names become the input that
        // formatJobData rewrites for Job.
        JsonObject json = parser.parse(gson.toJson(this)).getAsJsonObject();
        json = formatJobData(json, context);
        Job job = gson.fromJson(json.toString(), Job.class);
        job.initApptTimeStamp();

        return job;
    }

    /**
     * Reshapes the serialized push job into the layout expected by Job
     *
     *
     * @return JsonObject with all the formated values
     */
    private JsonObject formatJobData(JsonObject jo,Context context) {
        JsonElement appt = jo.get("appointment");
        // Every rewrite here, including the skill and claim changes below, runs only when the
        // serialized push contains an appointment object.
        if (appt != null) {

            JsonObject appointment = appt.getAsJsonObject();
            String apptStr ="None";
            int type = 0;
            if (appointment != null) {

                JsonElement start = appointment.get("range_start");
                if (start != null) {
                    apptStr = start.getAsString();

                    if (apptStr.contains(".")) {
                        // Drops fractional seconds, so a time part of 09:30:15.250 becomes
                        // 09:30:15. After that, every "T" is replaced by a space.
                        apptStr=apptStr.substring(0, apptStr.indexOf("."));
                    }
                }
                type = appointment.get("appointment_type").getAsInt();
            }

            jo.addProperty("appointment_type", type);
            jo.addProperty("appointment", apptStr.replace("T", " "));

            // The numeric skill id moves to skill_id, and skill is replaced by its name from
            // SkillHelper.
            String sid = jo.remove("skill").getAsString();
            jo.addProperty("skill_id", sid);
            jo.addProperty("skill", SkillHelper.with(context).getName(Long.parseLong(sid)));

            JsonElement cse = jo.get("claim");
            Gson g = new Gson();
            SummaryJobClaim c = g.fromJson(cse, SummaryJobClaim.class);
            jo.remove("claim");
            // The nested claim object is reduced to its claim id.
            jo.addProperty("claim_id",c.getClaimId());


        }
        return jo;
    }

    public void initJob(Context context) {
        job = toJob(context);
        displayText = getDisplayText(context);
    }

    public String serialize() {
        Gson gson = new Gson();

        String result = gson.toJson(this);

        return result;
    }

    public boolean isJobSuitableForUser(User userData)
    {
        // The role checks are alternatives. A later check runs only while no earlier one has
        // matched, so any one matching role makes the job suitable.
        boolean suitable = false;

        // Step 1: SP Schedulers and SP Collectors only get Site Specific, and All Available jobs.
        if (userData.isSPScheduler() || userData.isSPCollector())
        {
            suitable = jobIsSuitableForSPSchedulerOrCollector(userData);
        }

        // Step 2:  Team Leaders also get any jobs specifically assigned to them.
        if (userData.isSPTeamLeader())
        {
            if (suitable == false)
                suitable = jobIsSuitableForTeamLeader(userData);
        }

        // Step 3: Assessors also get any jobs specifically assigned to them.
        if (userData.isAssessor())
        {
            if (suitable == false)
                suitable = jobIsSuitableForAssessor(userData);
        }

        return suitable;
    }

    /**
     * Three fixed state ids make a job suitable for any scheduler or collector. Otherwise the job
     * must belong to the user's own service provider.
     */
    private boolean jobIsSuitableForSPSchedulerOrCollector(User userData)
    {
        // Any Site Specific Jobs...
        // Any All Available Jobs...
        if (this.stateId == 77
            ||
            this.stateId == 20
            ||
            this.stateId == 21)
        {
            return true;
        }

        if (userData.getUserServiceProvider() != null)
        {
            // The user's sp id is a string, so it is parsed before being compared with this job's
            // numeric spId.
            if (Long.parseLong(userData.getSpId()) == this.spId)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The team leader and assessor checks compare the user's id with the matching id stored on the
     * push.
     */
    private boolean jobIsSuitableForTeamLeader(User userData)
    {
        if (userData.getId() == this.teamLeaderId)
            return true;

        return false;
    }

    private boolean jobIsSuitableForAssessor(User userData)
    {
        if (userData.getId() == this.assessor)
            return true;

        return false;
    }

    @SuppressWarnings("unused")
    private String getApptType( int apptType ) {
        switch( apptType ) {
            case 4:
                return "After";
            case 5:
                return "Before";
            case 6:
                return "At";
            default:
                return "";
        }
    }

}
