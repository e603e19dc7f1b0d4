/*
 * Subclasses Gson's TypeToken so JobCardRequest's full Type is available at runtime.
 */
package net.symetra.mobile.droid.helper

import com.google.gson.reflect.TypeToken

import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest

internal class ExcessInfoJobCardRequestType : TypeToken<JobCardRequest>() {

}
