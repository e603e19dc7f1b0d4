/*
 * Holds one job as both a Room row and a Gson model: ids, state, appointment, claim and location
 * details, many kept in CryptoString holders read and written through getValue and setValue. The
 * job information is an XML document handled as a DataObject; stripIntoHistories moves its
 * "history" elements into the separate history field whenever it is stored, and
 * getJobInformationXMLWithHistory merges them back for output. The appointment string carries a
 * suffix chosen by appointment_type_Id, and setAppointment recomputes appointmentTimestamp from
 * it. The SummaryJob constructor copies only non-null, non-empty or non-zero summary values, so
 * the field defaults remain otherwise. Several reads go through the JobHelper built on this
 * instance.
 */
package net.symetra.mobile.droid.datacontracts.receive;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.lorvavo.bradley.dataobject.DataObject;
import com.lorvavo.bradley.dataobject.exception.IllegalCharacterException;
import com.lorvavo.bradley.dataobject.exception.ParsingException;
import com.lorvavo.bradley.dataobject.node.DataElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.annotations.JobSkill;
import net.symetra.mobile.droid.annotations.Partiality;
import net.symetra.mobile.droid.classes.AssessmentNotesManager;
import net.symetra.mobile.droid.classes.TimeDiff;
import net.symetra.mobile.droid.constant.Constants;
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString;
import net.symetra.mobile.droid.helper.CustomSettingsHelper;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.helper.SkillHelper;
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback;
import net.symetra.mobile.droid.lib.types.DateUtil;
import net.symetra.mobile.droid.lib.types.base.ConvertUtil;
import net.symetra.mobile.droid.model.LatLong;
import net.symetra.mobile.droid.model.OtherJob;
import net.symetra.mobile.droid.model.Voucher;
import net.symetra.mobile.droid.model.data.components.Identities;
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJob;
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJobAppointment;
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJobClaim;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;

/**
 * Rows live in the table named by MYTABLE_JOB, keyed by id; fields marked Ignore (identities,
 * helper) get no column.
 */
@Entity(tableName = Job.MYTABLE_JOB)
public class Job {
    public static final String MYTABLE_JOB = "table_job";
    /**
     * Written by the summary constructor only when the summary's SP id is non-null and non-zero.
     */
    @SerializedName("sp_id")
    public long spId;
    @Ignore
    public Identities identities;
    //Main Details
    @PrimaryKey
    @SerializedName("id")
    public long id;
    /**
     * Stays 0 unless a non-zero claim id arrives; the summary constructor never writes a zero id
     * here.
     */
    @ColumnInfo(name = "fk_claim_id")
    @SerializedName("claim_id")
    public Long claim_id = 0L;
    /**
     * Taken from the User singleton when the object is built. The Expose flags keep it out of Gson
     * only for a Gson instance that honours Expose annotations.
     */
    @ColumnInfo(name = "fk_user_id")
    @Expose(deserialize = false, serialize = false)
    public long userID = User.getInstance().getId();
    /**
     * Stored in column fk_status_id; setState flags a change, and isPing, isNew and getDisplayText
     * compare it against fixed state numbers.
     */
    @ColumnInfo(name = "fk_status_id")
    @SerializedName("state")
    public int state_ID;
    @SerializedName("skill_id")
    @JobSkill
    public int skill_id;
    @SerializedName("skill")
    public String skillName;
    @SerializedName("creator_id")
    public String creator_id;
    @SerializedName("date_created")
    public String date_created;
    @SerializedName("claim_type_id")
    public long claim_type_id = 0;
    //onsite state
    @ColumnInfo(name = "update_needed")
    @SerializedName("on_site")
    public Boolean onsite;
    @SerializedName("onsitenotified")
    public long onSiteNotified = 0;
    //reason for pause
    @SerializedName("state_at_pause")
    public int stateAtPause = 0;
    // Job Information
    @ColumnInfo(name = "job_info")
    @SerializedName("job_information")
    public CryptoString job_information = new CryptoString("");
    @SerializedName("updated")
    public String serverUpdated = "";
    /**
     * -1 until initApptTimeStamp runs; it then holds 0 for no appointment, or epoch milliseconds.
     */
    @ColumnInfo(name = "appointment_timestamp")
    public Long appointmentTimestamp = -1L;
    /**
     * Text "None" or an empty string means no appointment; otherwise a date-time string, possibly
     * ending in a "_0", "_1" or "_2" type suffix.
     */
    @SerializedName("appointment")
    private String appointment = "";
    public String appointment_type_name = "";
    /**
     * Values 4, 5 and 6 (After, Before, At) choose the suffix in appendAppointmentType; isPassed
     * treats 4 specially.
     */
    @SerializedName("appointment_type")
    public int appointment_type_Id;
    @SerializedName("creator")
    public CryptoString creator = new CryptoString("");
    @SerializedName("task_ids")
    public String task_ids;
    @SerializedName("area")
    public CryptoString area = new CryptoString("");
    @SerializedName("suburb")
    public CryptoString suburb = new CryptoString("");
    @SerializedName("team_leader")
    public CryptoString team_leader = new CryptoString("");
    @SerializedName("state_change")
    public String state_change;
    @SerializedName("claim_mid")
    public CryptoString claim_mid = new CryptoString("");
    /**
     * Kept as "lat,lon"; setSlocation splits it into latitude and longitude.
     */
    @SerializedName("Slocation")
    public CryptoString Slocation = new CryptoString("0,0");
    @SerializedName("modified_date")
    public String modified_date;
    @SerializedName("local_file")
    public String local_file;
    @ColumnInfo(name = "note_count")
    @SerializedName("summaryNoteCount")
    public int summaryNoteCount = 0;
    //Claim Information
    @SerializedName("customer_name")
    public CryptoString customer_name = new CryptoString("");
    @SerializedName("address")
    public CryptoString address = new CryptoString("");
    @SerializedName("instruction")
    public CryptoString instruction = new CryptoString("");
    @SerializedName("phone")
    public CryptoString phone = new CryptoString("");
    @SerializedName("longitude")
    public CryptoString longitude = new CryptoString("0");
    @SerializedName("latitude")
    public CryptoString latitude = new CryptoString("0");
    @SerializedName("task")
    public CryptoString task = new CryptoString("");
    @SerializedName("SP")
    public CryptoString SP = new CryptoString("");
    @SerializedName("claim")
    public CryptoString claim = new CryptoString("");
    @SerializedName("excess_recover")
    public CryptoString excess_recover = new CryptoString("");
    @SerializedName("excess_instructions")
    public CryptoString excess_instructions = new CryptoString("");
    /**
     * Changed only through setTempState, which keeps the first non-zero value unless forced;
     * shouldDoBOQ branches on it.
     */
    @ColumnInfo(name = "temp_state")
    @SerializedName("tempState")
    private int tempState = 0;
    /**
     * Stays -9.9 until a setter runs; the String setter never leaves it at -9.9 and writes 0.0 for
     * empty or unparsable input.
     */
    @SerializedName("totalExcess")
    public double totalExcess = -9.9;
    @SerializedName("other_jobs")
    public List<OtherJob> other_jobs;
    @SerializedName("showConsign")
    public boolean showConsign = false;
    /**
     * XML of every "history" element taken out of job information, plus reset entries added by
     * resetJob_information.
     */
    @SerializedName("job_info_history")
    public CryptoString history = new CryptoString("");
    @SerializedName("assessor")
    public long assessor = 0;
    public CryptoString token = new CryptoString("");
    public CryptoString consignmentToken = new CryptoString("");
    public long deliveryNotificationTimeInMills = 0;
    public CryptoString applicantID = new CryptoString("");
    /**
     * Built lazily by getAssessmentNotesManager; being transient, Gson skips it.
     */
    private transient AssessmentNotesManager assessmentNotesManager = null;
    /**
     * Built on this job during field initialisation; several getters read job information through
     * it.
     */
    @Ignore
    public final JobHelper helper = new JobHelper(this);
    public String stateDescription = "Unknown State";
    public String subSection = Constants.ConsignmentPrefix.getFlavorPrefix();
    /**
     * -1 until a value is deserialised or assigned.
     */
    @SerializedName("isPartial")
    @Partiality
    public int isPartial = -1;
    @SerializedName("CLAIM_TYPE_FLAG")
    public String CLAIM_TYPE_FLAG;
    @SerializedName("atBeforeAfterTypeID")
    public String atBeforeAfterTypeID;
    @SerializedName("messageID")
    public long messageID;
    /**
     * Set by setState when the state really changes and cleared at the end of the summary
     * constructor.
     */
    @ColumnInfo(name = "update_offline_cache")
    @SerializedName("UpdateOffLineCacheToService")
    public boolean updateOffLineCacheToService = false;
    @SerializedName("notificationNewApp")
    public boolean notificationNewApp;
    @SerializedName("excess")
    public CryptoString excess = new CryptoString("");
    @ColumnInfo(name = "state_changed")
    @SerializedName("stateChanged")
    public boolean stateChanged = false;
    @SerializedName("UPDATE_FLAG")
    public String UPDATE_FLAG = "0";
    @SerializedName("isExpanded")
    public boolean isExpanded = false;
    /**
     * DateString and TimeString together make the new appointment parsed by getNewAppointment.
     */
    @SerializedName("DateString")
    public String DateString;
    @SerializedName("AtBeforeAfterType")
    public String AtBeforeAfterType;
    @SerializedName("TimeString")
    public String TimeString;
    @SerializedName("notificationNewAppCnt")
    public int notificationNewAppCnt = 0;
    /**
     * Written by setServerState; the summary constructor also fills serverState from the summary's
     * state.
     */
    private String serverStateChangeDate;
    private int serverState;
    @ColumnInfo(name = "notes_read_count")
    private int readNotesCount = 0;
    /**
     * Mirrors id in the jobId column that NoteDao's queries read.
     */
    @ColumnInfo(name = "jobId")
    private transient long jobId;


    public Job() {
        // Default constructor
    }

    /**
     * Copies a server summary into a new job. A null summary leaves a job with field defaults
     * only, and each value below is copied only when present, non-empty or non-zero, so an absent
     * value never clears a default.
     */
    public Job(Context context, SummaryJob summaryJob) {
        this();
        if (summaryJob != null) {

            if (summaryJob.getId() != null)
                this.id = summaryJob.getId().intValue();


            summaryNoteCount = summaryJob.getNoteCount();

            // setAppointment runs here while appointment_type_Id is still 0, so no suffix is
            // stored; the type set afterwards adds its suffix only when getAppointment reads the
            // string, e.g. "_1" for type 6.
            SummaryJobAppointment appointment = summaryJob.getAppointment();
            if (appointment != null) {
                String rangeStart = appointment.getRangeStart();
                if (rangeStart != null && !rangeStart.isEmpty()) {
                    setAppointment(rangeStart);
                } else {
                    setAppointment("None");
                }

                // "None" is left unsuffixed while the type id is 0, so this comparison tells a
                // real appointment from a missing one.
                if (!"None".equals(getAppointment())) {
                    setAppointment_type_Id(appointment.getAppointmentType());
                    appointment_type_name = appointment.getAppointmentTypeName();
                }

            }

            String suburb = summaryJob.getSuburb();
            if (suburb != null && !suburb.isEmpty()) setSuburb(suburb);

            String address = summaryJob.getAddress();
            if (address != null && !address.isEmpty()) setAddress(address);

            String mid = summaryJob.getMid();
            if (mid != null && !mid.isEmpty()) setClaim_mid(mid);

            String token = summaryJob.getToken();
            if (token != null && !token.isEmpty()) setToken(token);

            String updated = summaryJob.getUpdated();
            if (updated != null && !updated.isEmpty()) this.setServerUpdated(updated);

            Boolean onSite = summaryJob.getOnSite();
            if (onSite != null) this.setOnSite(onSite);

            Integer creatorId = summaryJob.getJobCreatorId();
            // A zero creator id is treated as absent and leaves creator_id null.
            if (creatorId != null && creatorId != 0) this.setCreator_id(String.valueOf(creatorId));


            SummaryJobClaim claim = summaryJob.getClaim();
            if (claim != null) {
                long claimId = claim.getClaimId();
                if (claimId != 0)
                    setClaim_id(claimId);
                // Only a null summary mid falls back to the claim's mid; an empty one leaves
                // claim_mid at its default.
                if (mid == null) setClaim_mid(claim.getMid());
            }

            Integer skillId = summaryJob.getSkillId();
            if (skillId != null && skillId != 0) {
                setSkillID(skillId);
                // The name comes from SkillHelper using the same id, so skill_id and skillName
                // agree.
                setSkillName(SkillHelper.with(context).getName(skillId.intValue()));
            }

            Integer spId = summaryJob.getSpId();
            if (spId != null && spId != 0) {
                this.setSpId(spId);
                // The summary gives the SP's id only: a job of the user's own SP takes its name,
                // which the SP scheduler's job lists match on.
                if (String.valueOf(spId).equals(User.getInstance().getSpId())) setSP(User.getInstance().getServiceProviderName());
            }

            Integer teamLeaderId = summaryJob.getTeamLeaderId();
            if (teamLeaderId != null && teamLeaderId != 0)
                setTeam_leader(String.valueOf(teamLeaderId));

            Integer scoutArea = summaryJob.getArea();
            // Only null is skipped here, so an area of 0 becomes the text "0".
            if (scoutArea != null) this.setArea(String.valueOf(scoutArea));

            Integer jobState = summaryJob.getState();
            // Assigned directly rather than through setState, so a server state does not raise
            // stateChanged or the offline-update flag; 0 leaves the default.
            if (jobState != null && jobState != 0) {
                serverState = jobState;
                state_ID = jobState;
            }

            Integer assessorId = summaryJob.getAssessor();
            if (assessorId != null) this.setAssessor(assessorId);


            // Data that has just come from the server needs no offline update.
            updateOffLineCacheToService = false;
        }

    }

    /**
     * Adds "_2", "_0" or "_1" for type ids 4, 5 and 6. A string whose second-to-last character is
     * already '_' is returned as is, so repeated calls add one suffix only: a string ending
     * "09:30:00" with type 4 becomes "..09:30:00_2" and stays so. Null, strings of two characters
     * or fewer, and other type ids pass through unchanged.
     */
    public String appendAppointmentType(String appointment) {
        if (appointment != null && appointment.length() > 2 && appointment.charAt(appointment.length() - 2) != '_') {
            switch (appointment_type_Id) {
                case 4://After
                    appointment += "_2";
                    break;
                case 5://Before
                    appointment += "_0";
                    break;
                case 6://At
                    appointment += "_1";
                    break;
            }
        }
        return appointment;
    }

    /**
     * Parses the stored appointment with the local pattern; DateFormat.parse(String) may stop
     * before the end, so a trailing "_2" does not stop the match. If that fails
     * DateUtil.toDateTime is tried, and if both fail the calendar is set to now and the error
     * logged.
     */
    @Deprecated
    public Calendar getAppointmentCalendar() {
        Calendar c = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            c.setTime(sdf.parse(this.appointment));
        } catch (Exception e1) {
            try {
                c.setTime(DateUtil.toDateTime(this.appointment));
            } catch (Exception e) {
                //set appt to now to allow you complete the job somehow.
                c.setTime(new Date());
                App.Log.e(this, "getAppointmentCalendar(): appointment=" + appointment, e);
            }
        }
        return c;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    /**
     * A null change date keeps the previously stored date.
     */
    public void setServerState(int serverState, String serverStateChangeDate) {
        this.serverState = serverState;
        if (serverStateChangeDate != null)
            this.serverStateChangeDate = serverStateChangeDate;
    }

    public String getServerUpdated() {
        return serverUpdated;
    }

    public int getServerState() {
        return serverState;
    }

    public void setServerState(int serverState) {
        setServerState(serverState, null);
    }

    public void setServerUpdated(String serverUpdated) {
        this.serverUpdated = serverUpdated;
    }

    public int getReadNotesCount() {
        return readNotesCount;
    }

    public void setReadNotesCount(int readNotesCount) {
        this.readNotesCount = readNotesCount;
    }


    public long getAssessor() {
        return assessor;
    }

    public void setAssessor(long assessor) {
        this.assessor = assessor;
    }


    /**
     * A true value is kept; null or false is recomputed from the "force_on_site" entry equalling
     * "1" and written back into onsite before it is returned.
     */
    public Boolean getOnSite() {
        if (onsite == null || !onsite) {
            this.onsite = helper.jobInformationHasDataValue("force_on_site", "1");
        }
        return onsite;
    }

    public void setOnSite(Boolean on_site) {
        this.onsite = on_site;
    }

    /**
     * Null parts show up as the text "null" through string concatenation.
     */
    public String getNewAppointmentString() {
        return getDateString() + " " + getAtBeforeAfterType() + " " + getTimeString();
    }

    /**
     * Needs both DateString and TimeString, otherwise null. They are joined with 'T' and parsed as
     * yyyy-MM-dd'T'HH:mm in the default time zone; a parse failure is logged and gives null.
     */
    public Date getNewAppointment() {
        if ((DateString == null || DateString.isEmpty()) || (TimeString == null || TimeString.isEmpty()))
            return null;

        String newDateStr = ((DateString + "T") + TimeString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date result = null;

        try {

            result = sdf.parse(newDateStr);
        } catch (ParseException e) {
            App.Log.e(this, "Error parsing new appointment: " + newDateStr, e);
        }
        return result;
    }

    public String getDateString() {
        return DateString;
    }

    ////////////////////////////////////////////////////////////////////////
    //New_Appointment - Start
    public void setDateString(String dateString) {
        this.DateString = dateString;
    }

    public String getAtBeforeAfterType() {
        return AtBeforeAfterType;
    }

    /**
     * A null label sets the ID to "6" (At) and keeps the previous label. "At", "After" and
     * "Before" map to "6", "4" and "5"; any other label is stored but leaves the ID unchanged.
     */
    public void setAtBeforeAfterType(String atBeforeAfterType) {
        if (atBeforeAfterType == null) {
            atBeforeAfterTypeID = "6";
            return;
        }
        AtBeforeAfterType = atBeforeAfterType;
        switch (atBeforeAfterType) {
            case "At":
                atBeforeAfterTypeID = "6";
                break;
            case "After":
                atBeforeAfterTypeID = "4";
                break;
            case "Before":
                atBeforeAfterTypeID = "5";
                break;
        }
    }

    public String getTimeString() {
        return TimeString;
    }

    public void setTimeString(String timeString) {
        this.TimeString = timeString;
    }

    //New_Appointment - End
    ////////////////////////////////////////////////////////////////////////

    public String getUPDATE_FLAG() {
        return UPDATE_FLAG;
    }

    public void setUPDATE_FLAG(String UPDATE_FLAG) {
        this.UPDATE_FLAG = UPDATE_FLAG;
    }

    public String getCLAIM_TYPE_FLAG() {
        return CLAIM_TYPE_FLAG;
    }

    public void setCLAIM_TYPE_FLAG(String CLAIM_TYPE_FLAG) {
        this.CLAIM_TYPE_FLAG = CLAIM_TYPE_FLAG;
    }

    public String getServerStateChangeDate() {
        return serverStateChangeDate;
    }

    public void setServerStateChangeDate(String serverStateChangeDate) {
        this.serverStateChangeDate = serverStateChangeDate;
    }

    /**
     * New XML replaces the stored information unless it is null or empty while information already
     * exists, so empty input never erases it. The text is parsed, its history elements are moved
     * out, and the rest is stored as XML; a parse error is logged and nothing changes.
     */
    public void setJobInformation(String jobInfo) {
        try {
            if (getJobInformation() == null || getJobInformation().equals("") || !(jobInfo == null || jobInfo.equals("")))
                job_information.setValue(stripIntoHistories(new DataObject(jobInfo)).toXML());
        } catch (ParsingException e) {
            App.Log.e(this, "Error parsing jobInfo: ", e);
        }
    }

    public void setSummaryNoteCount(int summaryNoteCount) {
        this.summaryNoteCount = summaryNoteCount;
    }

    /**
     * Assigning the current state again is a no-op; a real change raises both stateChanged and
     * updateOffLineCacheToService.
     */
    public void setState(int state_ID) {
        if (this.state_ID != state_ID) {
            this.state_ID = state_ID;
            stateChanged = true;
            updateOffLineCacheToService = true;
        }
    }

    public Long getClaim_id() {
        return claim_id;
    }

    public void setClaim_id(Long claim_id) {
        this.claim_id = claim_id;
    }

    public String getInstruction() {
        return instruction.getValue();
    }

    public void setInstruction(String instruction) {
        this.instruction.setValue(instruction);
    }

    public String getPhone() {
        return phone.getValue();
    }

    public void setPhone(String phone) {
        this.phone.setValue(phone);
    }

    public String getExcess_recover() {
        return excess_recover.getValue();
    }

    public void setExcess_recover(String excess_recover) {
        this.excess_recover.setValue(excess_recover);
    }

    public String getExcess_instructions() {
        return excess_instructions.getValue();
    }

    public void setExcess_instructions(String excess_instructions) {
        this.excess_instructions.setValue(excess_instructions);
    }

    /**
     * Value of the "return_tl_reasons" element, or "" when it is absent.
     */
    public String getReworkReason() {
        DataElement tlReturnReasonObject = helper.getJobInformation().get("return_tl_reasons");
        return tlReturnReasonObject != null ? tlReturnReasonObject.getValueAsString("") : "";
    }

    public boolean jobInfoIsEmpty() {
        return getJobInformation() == null || getJobInformation().equals("");
    }

    public String getJobInformation() {
        return job_information.getValue();
    }

    /**
     * Same replacement rule as setJobInformation, with the emptiness test done by jobInfoIsEmpty.
     */
    public void setJobInformationString(String jobInfo) {
        try {
            if (jobInfoIsEmpty() || !(jobInfo == null || jobInfo.equals("")))
                job_information.setValue(stripIntoHistories(new DataObject(jobInfo)).toXML());
        } catch (ParsingException e) {
            App.Log.e(this, "Error parsing jobInfo: ", e);
        }
    }

    /**
     * Removes "xml" wrapper elements at this level and inserts their children in their place, then
     * for any child object that itself contains "xml" removes it and reinserts it under the same
     * tag and attributes with its own wrappers stripped. For example a, xml(b, c) becomes a, b, c.
     * The object passed in is changed and returned.
     */
    private DataObject deepStripXML(DataObject job_info) {
        if (job_info != null && job_info.contains("xml", true)) {
            List<DataElement> list = job_info.getList();
            if (list != null) {
                for (DataElement dataElement : list) {
                    if (dataElement.tag.equals("xml")) {
                        List<DataElement> valueList = dataElement.getValueAsObject(new DataObject()).getList();
                        job_info.remove(dataElement.tag, dataElement.getAttributesAsArray());
                        if (valueList != null) {
                            for (DataElement v : valueList) {
                                job_info.insert(v);
                            }
                        }
                    } else if (dataElement.isObject()) {
                        DataObject valueObject = dataElement.getValueAsObject(null);
                        if (valueObject != null && valueObject.contains("xml", true)) {
                            job_info.remove(dataElement.tag, dataElement.getAttributesAsArray());
                            job_info.insert(dataElement.tag, deepStripXML(valueObject), dataElement.getAttributesAsArray());
                        }
                    }
                }
            }
        }
        return job_info;
    }

    /**
     * Reverses stripIntoHistories for output: the job information is unwrapped, each stored
     * history element is added back, and the result is serialised under an "xml" root. If
     * serialising throws IllegalCharacterException the root tags are added by hand; an empty
     * result becomes "<xml></xml>".
     */
    public String getJobInformationXMLWithHistory() {
        DataObject job_info = deepStripXML(helper.getJobInformation());

        List<DataElement> list = getHistoryObject().getList();
        if (list != null) {
            for (DataElement dataElement : list) {
                job_info.insert(dataElement);
            }
        }

        String retVal;
        try {
            retVal = job_info.toXML("xml");
        } catch (IllegalCharacterException e) {
            App.Log.e(this, "Error in job_information.toString(\"xml\"): ", e);
            retVal = "<xml>" + job_info.toXML() + "</xml>";
        }

        if (retVal.isEmpty())
            return "<xml></xml>";

        return retVal;
    }

    /**
     * True only when serial, code, size and make are all present; the checks stop at the first
     * missing one.
     */
    public boolean jobInformationHasGeyserData(boolean newGeyser) {
        return jobInformationHasGeyserData(newGeyser, "serial") &&
                jobInformationHasGeyserData(newGeyser, "code") &&
                jobInformationHasGeyserData(newGeyser, "size") &&
                jobInformationHasGeyserData(newGeyser, "make");
    }

    //newGeyser reads geyser_replacement, otherwise geyser_original
    //tag can be (serial, code, make, size)
    public boolean jobInformationHasGeyserData(boolean newGeyser, String tag) {
        boolean value = false;
        DataElement tempElement = null;

        //check if Geyser_Replacement exists
        if (newGeyser) {
            try {
                tempElement = new DataObject(getJobInformation()).get("geyser_replacement");
            } catch (ParsingException e) {
                App.Log.d(this, "Error in job_information - jobInformationHasGeyserData: ", e);
            }
        } else {
            try {
                tempElement = new DataObject(getJobInformation()).get("geyser_original");
            } catch (ParsingException e) {
                App.Log.d(this, "Error in job_information - jobInformationHasGeyserData: ", e);
            }
        }//end if
        if (tempElement == null) {
            value = false;
        } else {
            if (tempElement.getValueAsObject(new DataObject()).get(tag) != null)
                value = true;
        }
        return value;
    }

    public String getJobInformationString() {
        return job_information.getValue();
    }

    /**
     * Value of "repudiation_overturned_reason", or "" when absent.
     */
    public String getRepudiationReason() {
        DataElement repudiationObject = helper.getJobInformation().get("repudiation_overturned_reason");
        return repudiationObject != null ? repudiationObject.getValueAsString("") : "";
    }

    /**
     * True only for a geyser repair that used a consignment; checkNeedDripTray below uses the same
     * two checks.
     */
    public boolean checkNeedNRV() {
        if (helper.jobInformationHasDataValue("repair_type", "geyser")) {
            return helper.jobInformationHasDataValue("used_consignment", "1");
        }
        return false;
    }

    public String getSkillName() {
        return skillName;
    }

    public boolean checkNeedDripTray() {
        if (helper.jobInformationHasDataValue("repair_type", "geyser")) {
            return helper.jobInformationHasDataValue("used_consignment", "1");
        }
        return false;
    }

    public String getTask_ids() {
        return task_ids;
    }

    public void setTask_ids(String task_ids) {
        this.task_ids = task_ids;
    }

    /**
     * "150.5" stores 150.5; null, an empty string or text Double.valueOf rejects stores 0.0.
     */
    public void setTotalExcess(String excess) {
        if (excess != null && !excess.isEmpty()) {
            try {
                setTotalExcess(Double.valueOf(excess));
            } catch (Exception e) {
                setTotalExcess(0.0);
            }
        } else {
            setTotalExcess(0.0);
        }
    }

    public void setTotalExcess(Double excess) {
        this.totalExcess = excess;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator() {
        return creator.getValue();
    }

    public void setCreator(String creator) {
        this.creator.setValue(creator);
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public boolean isStateChanged() {
        return stateChanged;
    }

    public void setStateChanged(boolean stateChanged) {
        this.stateChanged = stateChanged;
    }

    /**
     * The description arrives through the callback, not as a return value.
     */
    public void getStateDescription(Context context, OnWorkCompleteCallback<String> callback) {
        App.getStateDescription(context, state_ID, callback);
    }

    public String getState_change() {
        return state_change;
    }

    public void setState_change(String state_change) {
        this.state_change = state_change;
    }

    public int getAppointment_type_Id() {
        return appointment_type_Id;
    }

    /**
     * Joins the XML of each excess element from the helper; a null list yields "".
     */
    public String getExcessString() {
        List<DataElement> elementList = helper.getExcess();
        StringBuilder builder = new StringBuilder();
        if (elementList != null) {
            for (DataElement dataElement : elementList) {
                builder.append(dataElement.toXML());
            }
        }
        return builder.toString();
    }

    public String getArea() {
        return area.getValue();
    }

    public void setArea(String area) {
        this.area.setValue(area);
    }

    public String getSuburb() {
        return suburb.getValue();
    }

    public void setSuburb(String suburb) {
        this.suburb.setValue(suburb);
    }

    /**
     * The suffix is added on every read, so the result carries it even when the stored string does
     * not.
     */
    public String getAppointment() {
        return appendAppointmentType(appointment);
    }

    /**
     * The suffixed value is stored first because initApptTimeStamp reads the field, not the
     * argument.
     */
    public void setAppointment(String appointment) {
        this.appointment = appendAppointmentType(appointment);
        initApptTimeStamp();
    }

    /**
     * "None" or an empty string gives 0; any other text gives the parsed time in milliseconds,
     * which is the current time when getAppointmentCalendar cannot parse it.
     */
    public void initApptTimeStamp() {
        if ("None".equals(appointment) || (appointment.isEmpty())) {
            appointmentTimestamp = 0L;
        } else {
            Calendar c = getAppointmentCalendar();
            appointmentTimestamp = c.getTimeInMillis();
        }
    }

    /**
     * Only the id changes here; the stored appointment string keeps its old form, and the new
     * suffix shows on the next getAppointment or setAppointment.
     */
    public void setAppointment_type_Id(int appointment_type_Id) {
        this.appointment_type_Id = appointment_type_Id;
        if (appointment != null && !appointment.isEmpty()) {
            appendAppointmentType(appointment);
        }
    }

    public void setClaim_mid(String mid) {
        claim_mid.setValue(mid);
    }

    public int getStateAtPause() {
        return stateAtPause;
    }

    public void setStateAtPause(int statePause) {
        stateAtPause = statePause;
    }

    public String getSlocation() {
        return Slocation.getValue();
    }

    /**
     * Empty input keeps the current location, writing "0,0" only when none is set. The location is
     * then split on the comma: "1.5,2.5" gives latitude "1.5" and longitude "2.5". Text without a
     * comma throws on the second index; the error is logged and longitude is passed on as "".
     */
    public void setSlocation(String sLocation) {
        String lat = "";
        String lon = "";
        try {
            if (sLocation == null || sLocation.isEmpty()) {
                if (getSlocation() == null)
                    Slocation.setValue("0,0");
            } else {
                Slocation.setValue(sLocation);
            }
            lat = getSlocation().split(",")[0];
            lon = getSlocation().split(",")[1];
        } catch (Exception e) {
            App.Log.e(this, "Error reading job location: Job ID=\"" + id + "\" ,sLocation=\"" + sLocation + "\"", e);
        }
        setLatitude(lat);
        setLongitude(lon);
    }

    public long getOnSiteNotified() {
        return onSiteNotified;
    }

    public void setOnSiteNotified(long onSiteNotified) {
        this.onSiteNotified = onSiteNotified;
    }

    /**
     * State 21 adds a team leader prompt, and states 77 and 20 an action prompt.
     */
    public String getDisplayText() {
        String displayText = "";
        displayText = "ID: " + id + "\nSkill: " + skillName + "\nSuburb: " + suburb + "\nAppointment: " + getAppointmentDisplayString().replace("\n", " ");
        if (state_ID == 21) {
            displayText += "\nPlease allocate a Team Leader";
        } else if (state_ID == 77 || state_ID == 20) {
            displayText += "\nPlease select an action below";
        }
        return displayText;
    }

    /**
     * Compares against the current time moved forward one day of the year.
     */
    @Deprecated
    public boolean isTomorrow(Calendar appointment) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(appointment, nextDay);
    }

    @Deprecated
    public boolean isSameDay(Calendar appointment, Calendar today) {
        return (appointment.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                appointment.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                appointment.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH));
    }

    public String getLatitude() {
        return latitude.getValue();
    }


    /**
     * Writes only when the value differs and either no real latitude is set yet or the new value
     * is neither null nor "0". So null or "0" never overwrites a real coordinate, while any other
     * text, even "", does.
     */
    public void setLatitude(String latitude) {
        if ((getLatitude() == null || getLatitude().equals("0") || !(latitude == null || latitude.equals("0")))
                && (getLatitude() == null || !getLatitude().equals(latitude)))
            this.latitude.setValue(latitude);
    }

    /**
     * Gives "Today", "Tomorrow", or a short weekday name plus dd/MM/yy in the default locale; no
     * appointment gives the string resource.
     */
    @Deprecated
    public String getAppointmentDisplayString() {
        String date = "";
        if (!appointment.isEmpty() && !appointment.equalsIgnoreCase("None")) {
            Calendar aptCalendar = getAppointmentCalendar();
            if (isToday(aptCalendar)) {
                date = "Today";
            } else if (isTomorrow(aptCalendar)) {
                date = "Tomorrow";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
                date = aptCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + " " + sdf.format(aptCalendar.getTime());
            }
        } else {
            date = BaseFragment.getaString(R.string.no_appointment_set);
        }
        return date;
    }

    /**
     * The type name comes from appointment_type_name, or from the id when that is empty.
     * substring(11, 16) takes the HH:mm part of a yyyy-MM-ddTHH:mm string, so any other
     * appointment text needs at least 16 characters.
     */
    @Deprecated
    public String getAppointmentTime() {
        String time = "";
        if (appointment_type_name.equals(""))
            time += " " + getAppointmentTypeName(appointment_type_Id);
        else
            time += " " + appointment_type_name;

        if (!appointment.isEmpty() && !appointment.equals("None")) {
            time += " " + appointment.substring(11, 16);
        } else {
            time += " Time Not Set";
        }
        return time;
    }

    /**
     * Ids 1 to 6 have names; any other id gives "".
     */
    @Deprecated
    public String getAppointmentTypeName(Integer appointmentTypeId) {
        String result = "";
        switch (appointmentTypeId) {
            case 1:
                result = "A.S.A.P";
                break;
            case 2:
                result = "Any Time";
                break;
            case 3:
                result = "Between";
                break;
            case 4:
                result = "After";
                break;
            case 5:
                result = "Before";
                break;
            case 6:
                result = "At";
                break;
        }
        return result;
    }

    @Deprecated
    public boolean isToday(Calendar appointment) {
        Calendar today = Calendar.getInstance();
        return isSameDay(appointment, today);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns id, not the jobId field; setJobId below writes only that column copy.
     */
    public long getJobId() {
        return id;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }


    public String getLongitude() {
        return longitude.getValue();
    }

    public void setLongitude(String longitude) {
        if ((getLongitude() == null || getLongitude().equals("0") || !(longitude == null || longitude.equals("0")))
                && (getLongitude() == null || !getLongitude().equals(longitude)))
            this.longitude.setValue(longitude);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text.
     */
    public void setId(String id) {
        this.id = Long.parseLong(id);
    }

    /**
     * Double-checked creation under the object's lock builds the manager at most once, from the id
     * held at the first call; later id changes do not reach it.
     */
    public AssessmentNotesManager getAssessmentNotesManager() {
        if (assessmentNotesManager == null) {
            synchronized (this) {
                if (assessmentNotesManager == null) {
                    assessmentNotesManager = new AssessmentNotesManager(id);
                }
            }
        }
        return assessmentNotesManager;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getLocal_file() {
        return local_file;
    }

    public void setLocal_file(String local_file) {
        this.local_file = local_file;
    }

    @Override
    public String toString() {
        return getOverview();
    }

    /**
     * toString returns this text, so logs and string use show the same fields.
     */
    public String getOverview() {
        String toString =
                "ID: " + id +
                        "\nSkill: " + skillName +
                        "\nAddress: " + address +
                        "\nCustomer Name: " + customer_name +
                        "\nAppointment: " + getAppointmentDisplayString();
        return toString;
    }

    /**
     * Builds a "to_job" object from the four ETA values, inserts it into the current job
     * information, and stores the result through setJobInformation so its history stripping
     * applies too.
     */
    public void SetETAData(String eta, String dis, String travelTime, String startTime) {
        DataObject etaData = new DataObject();
        etaData.insert("eta_duration", eta, true)
                .insert("eta_distance", dis, true)
                .insert("eta_time", travelTime, true)
                .insert("leave_time", startTime, true);
        setJobInformation(helper.getJobInformation().insert("to_job", etaData).toXML());
    }

    /**
     * Each "history" element in job_info that does not equal one already stored is added to the
     * history field; then every "history" element is removed from job_info, looping until none
     * remain. With two incoming entries, one already stored, history gains one. The same object is
     * changed and returned; without history elements it is returned untouched.
     */
    public DataObject stripIntoHistories(DataObject job_info) {
        if (job_info != null && job_info.contains("history")) {
            DataObject history = getHistoryObject();
            List<DataElement> historyList = history.getList();
            List<DataElement> job_info_list = job_info.getList("history");
            if (historyList != null) {
                if (job_info_list != null) {
                    for (DataElement element : job_info_list) {
                        boolean foundMatch = false;
                        for (DataElement hist_elem : historyList) {
                            if (element.equals(hist_elem)) {
                                foundMatch = true;
                                break;
                            }
                        }
                        if (!foundMatch) {
                            history.insert(element);
                        }
                    }
                }
            } else {
                if (job_info_list != null) {
                    for (DataElement element : job_info_list) {
                        history.insert(element);
                    }
                }
            }
            // The history field is rewritten even when nothing new was added.
            setHistory(history.toXML());
            while (job_info.contains("history")) {
                job_info.remove("history");
            }
        }
        return job_info;
    }

    public String getConsignmentToken() {
        return consignmentToken.getValue();
    }

    public void setConsignmentToken(String consignmentToken) {
        this.consignmentToken.setValue(consignmentToken);
    }

    public String getAtBeforeAfterTypeID() {
        return atBeforeAfterTypeID;
    }

    public void setAtBeforeAfterTypeID(String atBeforeAfterTypeID) {
        this.atBeforeAfterTypeID = atBeforeAfterTypeID;
    }

    /**
     * Peels nested "xml" wrappers one layer per recursion, so xml(xml(a)) gives an object holding
     * a. A null or non-object element gives an empty DataObject.
     */
    DataObject stripXMLtag(DataElement xmlTagObject) {
        DataObject jobInformationObject = new DataObject();
        if (xmlTagObject != null && xmlTagObject.isObject()) {
            jobInformationObject = xmlTagObject.getValueAsObject(new DataObject());

            //Unwrap nested <xml> elements
            if (jobInformationObject.contains("xml")) {
                jobInformationObject = stripXMLtag(jobInformationObject.get("xml"));
            }
        }
        return jobInformationObject;
    }

    public long getClaim_type_id() {
        return claim_type_id;
    }

    public void setClaim_type_id(long claim_type_id) {
        this.claim_type_id = claim_type_id;
    }

    public boolean isToday() {
        return isToday(getAppointmentCalendar());
    }

    public boolean isTomorrow() {
        return isTomorrow(getAppointmentCalendar());
    }

    @Deprecated
    public boolean isPassed() {
        return isPassed(getAppointmentCalendar());
    }

    /**
     * An appointment before now has passed, except that for type 4 (After) an earlier time on the
     * same day still counts as not passed.
     */
    public boolean isPassed(Calendar appointment) {
        Calendar today = Calendar.getInstance();
        boolean previous = appointment.before(today);
        if (previous && appointment_type_Id == 4) {
            previous = !isSameDay(appointment, today);
        }
        return previous;
    }

    /**
     * A past appointment gives the time since it, rounded down to whole days once at least one day
     * has gone by; a future one gives the time left. TimeDiff takes the later calendar first in
     * both branches.
     */
    @Deprecated
    public String getTimeToApt() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar aptCalendar = getAppointmentCalendar();
        TimeDiff diff;
        if (isPassed(aptCalendar)) {
            diff = new TimeDiff(currentCalendar, aptCalendar);
            if (diff.days >= 1) {
                diff.hours = 0;
                diff.minutes = 0;
                diff.seconds = 0;
            }
        } else {
            diff = new TimeDiff(aptCalendar, currentCalendar);
        }
        return diff.getJobCardDisplayString();
    }

    public boolean isShowConsign() {
        return showConsign;
    }

    public void setShowConsign(boolean showConsign) {
        this.showConsign = showConsign;
    }

    public int getStateId() {
        return state_ID;
    }

    public String getHistory() {
        return history.getValue();
    }

    public void setHistory(String history) {
        this.history.setValue(history);
    }

    /**
     * Parsed again on each call, so edits to the returned object reach the field only through
     * setHistory.
     */
    private DataObject getHistoryObject() {
        return new DataObject(history.getValue());
    }

    /**
     * Returns a new list of clones, so changes to it never reach the stored list; null gives an
     * empty list.
     */
    public ArrayList<OtherJob> getOther_jobs() {
        if (other_jobs != null) {
            ArrayList<OtherJob> temp = new ArrayList<>(other_jobs.size());
            for (int i = 0; i < other_jobs.size(); i++)
                temp.add(other_jobs.get(i).clone());
            return temp;
        } else {
            return new ArrayList<>();
        }
    }

    public void setOther_jobs(List<OtherJob> other_jobs) {
        this.other_jobs = other_jobs;
    }

    public boolean hasOtherJobs() {
        return other_jobs != null && other_jobs.size() > 0;
    }

    /**
     * Serialised through ConvertUtil; a null list gives "".
     */
    public String getOther_jobs_AS_JSON() {
        if (other_jobs != null) {
            return new ConvertUtil<>().toJson(other_jobs);
        } else {
            return "";
        }
    }

    /**
     * Makes sure a list exists before passing it with the JSON to ConvertUtil.toObject, then
     * replaces the field with the result.
     */
    public void setOther_jobs_Form_JSON(String other_jobs) {
        if (this.other_jobs == null) {
            this.other_jobs = new ArrayList<>();
        }
        this.other_jobs = (List) new ConvertUtil<>().toObject(this.other_jobs, other_jobs);
    }

    /**
     * State 20 is the ping state; getDisplayText prompts for an action on it.
     */
    public boolean isPing() {
        return state_ID == 20;
    }

    public boolean isNew() {
        return state_ID == 22;
    }

    /**
     * Does nothing while the job information is empty. Otherwise the current information is
     * unwrapped and its own history moved out first, so getHistoryObject then sees it; a new
     * "history" entry with the reason, epoch milliseconds and the remaining elements is appended
     * before the new text is set. An empty newJobInfo leaves the old information in place after
     * archiving it.
     */
    public void resetJob_information(String reason, String newJobInfo) {
        if (!(getJobInformation() == null || getJobInformation().equals(""))) {
            DataObject tempObject = stripIntoHistories(deepStripXML(helper.getJobInformation()));
            DataObject tempHistory = getHistoryObject();
            if (tempHistory == null)
                tempHistory = new DataObject();
            DataObject resetHistory = new DataObject();
            resetHistory.insert("history_reason", reason, false);
            resetHistory.insert("timestamp", String.valueOf(System.currentTimeMillis()), false);
            resetHistory.insert(tempObject.getList());
            tempHistory.insert("history", resetHistory);
            setHistory(tempHistory.toXML());
            setJobInformation(newJobInfo);
        }
    }

    public String getTeam_leader() {
        return team_leader.getValue();
    }

    public void setTeam_leader(String team_leader) {
        this.team_leader.setValue(team_leader);
    }

    public String getSP() {
        return SP.getValue();
    }

    @JobSkill
    public int getSkillID() {
        return skill_id;
    }

    public void setSkillID(@JobSkill int skill_id) {
        this.skill_id = skill_id;
    }

    /**
     * setSP, setClaim and setTask ignore null or empty input and keep the current value.
     */
    public void setSP(String sP) {
        if (sP != null && !sP.isEmpty()) {
            this.SP.setValue(sP);
        }
    }

    public String getClaim() {
        return claim.getValue();
    }

    public void setClaim(String claim) {
        if (claim != null && !claim.isEmpty()) {
            this.claim.setValue(claim);
        }
    }

    /**
     * False when the skill id appears in the configured NO_QUOTE_SKILLS array, true otherwise,
     * including for an empty array.
     */
    public boolean needsToQuote() {
        Integer[] NO_QUOTE_SKILLS = CustomSettingsHelper.withAppContext().getNO_QUOTE_SKILLS();
        for (int skill : NO_QUOTE_SKILLS) {
            if (getSkillID() == skill) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag and counts each call, so three calls leave the count three higher.
     */
    public void updateNotificationNewApp() {
        notificationNewApp = true;
        notificationNewAppCnt++;
    }

    public int getNotificationNewAppCnt() {
        return notificationNewAppCnt;
    }

    public void setNotificationNewAppCnt(int notificationNewAppCnt) {
        this.notificationNewAppCnt = notificationNewAppCnt;
    }

    /**
     * tempState 65 or 69 never needs a BOQ; 25 needs one for every skill except 1, 6, 20 and 29,
     * so skill 6 gives false; any other state, 0 included, needs one only for skills in the
     * configured DO_BOQ_SKILLS array.
     */
    public boolean shouldDoBOQ() {
        int state = getTempState();
        switch (state) {
            case 65:
            case 69:
                return false;
            case 25:
                int skill_id = getSkillID();
                return skill_id != 1 && skill_id != 6 && skill_id != 20 && skill_id != 29;
            default:
                Integer[] DO_BOQ_SKILLS = CustomSettingsHelper.withAppContext().getDO_BOQ_SKILLS();
                for (int skill : DO_BOQ_SKILLS) {
                    if (getSkillID() == skill) {
                        return true;
                    }
                }
                return false;
        }
    }

    public int getTempState() {
        return tempState;
    }

    public void setTempState(int tempState) {
        setTempState(tempState, false);
    }

    /**
     * Without force only the first non-zero value is kept: 0 to 25 applies, a later 65 is ignored.
     * With force any value, 0 included, is written.
     */
    public void setTempState(int tempState, boolean force) {
        if (force || (this.tempState == 0 && tempState != 0)) {
            this.tempState = tempState;
        }
    }

    public String getToken() {
        return token.getValue();
    }

    public void setToken(String token) {
        this.token.setValue(token);
    }

    public long getDeliveryNotificationTimeInMills() {
        return deliveryNotificationTimeInMills;
    }

    public void setDeliveryNotificationTimeInMills(long deliveryNotificationTimeInMills) {
        this.deliveryNotificationTimeInMills = deliveryNotificationTimeInMills;
    }

    /**
     * Stores the current time as epoch milliseconds.
     */
    public void setDeliveryNotificationTimeToNow() {
        this.deliveryNotificationTimeInMills = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * A stored 0 yields the epoch instant.
     */
    public Calendar getDeliveryNotificationTimeAsCalendar() {
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(deliveryNotificationTimeInMills);
        return result;
    }

    public String getApplicantID() {
        return applicantID.getValue();
    }

    public void setApplicantID(String applicantID) {
        this.applicantID.setValue(applicantID);
    }

    public long getSpId() {
        return spId;
    }

    public void setSpId(long spId) {
        this.spId = spId;
    }

    public String getExcess() {
        return excess.getValue();
    }

    public void setExcess(String excess) {
        this.excess.setValue(excess);
    }

    public String getTask() {
        return task.getValue();
    }

    public void setTask(String task) {
        if (task != null && !task.isEmpty()) {
            this.task.setValue(task);
        }
    }

    public String getAddress() {
        return address.getValue();
    }

    public void setAddress(String address) {
        this.address.setValue(address);
    }

    public String getCustomer_name() {
        return customer_name.getValue();
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name.setValue(customer_name);
    }

    /**
     * Returns the first voucher display that is not "Unknown"; with no vouchers, or only unknown
     * ones, the result is "Unknown".
     */
    public String getStorePoiName() {
        List<Voucher> vouchers = helper.getVouchers();
        String result = "Unknown";
        for (Voucher voucher : vouchers) {
            result = voucher.getStorePoiDisplay();
            if (!result.equals("Unknown")) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first voucher location that is not null, or null when none has one.
     */
    public LatLong getStoreLocation() {
        List<Voucher> vouchers = helper.getVouchers();
        LatLong result = null;
        for (Voucher voucher : vouchers) {
            result = voucher.getStoreLatLong();
            if (result != null) {
                break;
            }
        }

        return result;
    }
}
