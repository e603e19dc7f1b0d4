/*
 * Request body holding the job id and a second id that is written under the JSON key team_id, both
 * marked with @Expose for Gson. POSTAssignTeamLeaderRequest fills both through the setters before
 * sending.
 */
package net.symetra.mobile.droid.network.volley.v1.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.network.volley.base.body.BaseBody;

public class POSTAssignTeamLeaderBody extends BaseBody {

    @Expose
    @SerializedName("job_id")
    private long jobId;

    @Expose
    @SerializedName("team_id")
    private long teamLeaderId;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public long getTeamLeaderId() {
        return teamLeaderId;
    }

    public void setTeamLeaderId(long teamLeaderId) {
        this.teamLeaderId = teamLeaderId;
    }
}
