package net.symetra.mobile.droid.network.volley.v1.response

import com.google.gson.JsonObject

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse

/*
{
    "success": 1,
    "reason": "No reason found.",
    "payload": {}
}
 */
class PostMcInstallationDataResponse: PayloadResponse<JsonObject>()
