/*
 * Gson model of a service provider, with a numeric id, several descriptive text fields and its
 * list of staff members.
 */
package net.symetra.mobile.droid.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.symetra.mobile.droid.model.data.components.serviceprovider.SPStaff;

public class ServiceProvider {
    @SerializedName("id")
    public long ID;
    @SerializedName("name")
    public String name;
    @SerializedName("mid")
    public String mID;
    @SerializedName("location")
    public String location;
    @SerializedName("skills")
    public String skills;
    @SerializedName("areas")
    public String areas;
    @SerializedName("send_pings")
    public String sendPings;
    /**
     * These JSON keys are capitalized, and Gson matches SerializedName values exactly, so the case
     * here must match the payload.
     */
    @SerializedName("Alternate_Contact")
    public String alternateContact;
    @SerializedName("Primary_Contact")
    public String primaryContact;
    @SerializedName("Panel_No")
    public String panelNo;
    @SerializedName("email_receiving")
    public String emailReceiving;
    @SerializedName("staff")
    public List<SPStaff> Staff;
}
