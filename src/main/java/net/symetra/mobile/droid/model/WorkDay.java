/*
 * Maps a work day's JSON id, name, start and end onto fields, with start and end held as integers.
 */
package net.symetra.mobile.droid.model;

import com.google.gson.annotations.SerializedName;

public class WorkDay {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("start")
    public int startTime;
    @SerializedName("end")
    public int endTime;
}
