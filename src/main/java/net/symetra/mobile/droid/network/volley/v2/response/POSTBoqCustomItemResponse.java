/*
 * Binds the reply to creating a custom item, whose payload is a single BoqItem parsed through
 * PayloadResponse.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import net.symetra.mobile.droid.model.BoqItem;
import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse;

public class POSTBoqCustomItemResponse extends PayloadResponse <BoqItem> {

}
