/*
 * Binds a response whose payload is a list of BoqCategory entries; the body is empty, so
 * PayloadListResponse defines the whole shape.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import net.symetra.mobile.droid.model.BoqCategory;
import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse;

public class GETSkillCategoryResponse extends PayloadListResponse <BoqCategory> {

}
