/*
 * Holds a single integer version read from a response; it stays 0 when nothing sets it.
 */
package net.symetra.mobile.droid.network.volley.v1.response;

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;

public class GETFlowVersionResponse implements BaseResponse {

    public int version = 0;

}
