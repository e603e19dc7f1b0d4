/*
 * Pairs an id with its list of ResponseJobExcess entries, keyed id and excess.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

data class ExcessAmendedResponse(val id: Long, val excess: List<ResponseJobExcess>)
