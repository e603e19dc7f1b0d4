/*
 * A Gson record for a stored XML payload with its key, id, time, user, claim, job, purpose, status
 * and message; each field maps to a snake_case JSON key and carries no logic.
 */
package net.symetra.mobile.droid.datacontracts.structure;

import com.google.gson.annotations.SerializedName;

public class tblXml {
    @SerializedName("xml")
    public String Xml;

    @SerializedName("key")
    public String Key;

    @SerializedName("id")
    public long Id;

    @SerializedName("date_time")
    public long DateTime;

    @SerializedName("username")
    public String Username;

    @SerializedName("user_id")
    public int USERNAME_4SURE_ID;

    @SerializedName("claim_id")
    public String ClaimId;

    @SerializedName("job_id")
    public long JobId;

    @SerializedName("purpose")
    public String Purpose;

    @SerializedName("clear")
    public boolean CLEAR;

    @SerializedName("status_id")
    public String StatusID;

    /**
     * The JSON key "response_date" fills the field named RespondNote.
     */
    @SerializedName("response_date")
    public String RespondNote;

    @SerializedName("message")
    public String Mesaage;
}
