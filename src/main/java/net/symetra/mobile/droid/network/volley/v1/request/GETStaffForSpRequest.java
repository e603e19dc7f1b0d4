/*
 * GET request with no body that fetches staff from the get_sp_staff route and parses the reply
 * into GETStaffForSpResponse. One constructor adds a role query parameter and the other adds no
 * filter.
 */
package net.symetra.mobile.droid.network.volley.v1.request;

import android.content.Context;

import com.android.volley.Request;

import java.util.List;

import net.symetra.mobile.droid.database.tables.StaffMember;
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody;
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest;
import net.symetra.mobile.droid.network.volley.v1.response.GETStaffForSpResponse;

public class GETStaffForSpRequest extends  BaseRequest<GETStaffForSpResponse, EmptyBody> {

    /**
     * Query parameter name under which the role number is sent.
     */
    private static final String ROLE_QUERY_KEY = "role";

    /**
     * The class keeps its own copy of the context, which getRequestUrl passes to getRoute.
     */
    private Context context;

    public GETStaffForSpRequest(Context context, int role) {
        super(context);
        // The role is sent as decimal text, so role 3 becomes role=3 in the query.
        super.addQuery(ROLE_QUERY_KEY, String.valueOf(role));
        this.context = context;
    }

    public GETStaffForSpRequest(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public String getRequestUrl() {

        return getRoute(context, "api/v1/staff_action/get_sp_staff/");
    }

    @Override
    public Class<GETStaffForSpResponse> getResponseClass() {
        return GETStaffForSpResponse.class;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    /**
     * Callback shape that receives the resulting list of StaffMember rows.
     */
    public interface CallCompleteListener {
        void onCallComplete(List<StaffMember> result);
    }
}
