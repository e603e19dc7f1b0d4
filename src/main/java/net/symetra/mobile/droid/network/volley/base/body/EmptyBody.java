/*
 * Body with no fields of its own, so generateBody yields an empty JSON object.
 */
package net.symetra.mobile.droid.network.volley.base.body;

public class EmptyBody extends BaseBody {

}
