/*
 * Binds a response whose payload is a list of BoqItemType; all of its structure comes from
 * PayloadListResponse.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import net.symetra.mobile.droid.model.BoqItemType;
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse;

public class GETItemTypeResponse extends PayloadListResponse <BoqItemType> {

}
