package net.symetra.mobile.droid.network.volley.v1.response.models

/**
 * The payload maps the interest value to the job id, e.g. {"1": 177}; nothing reads it.
 */
class POSTJobInterestResponsePayload
