/*
 * Marker interface with no members, implemented by the response envelopes PayloadListResponse and
 * PayloadResponse.
 */
package net.symetra.mobile.droid.network.volley.base.response;

public interface BaseResponse {
}
