package net.symetra.mobile.droid.helper

import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest

// Gson type token for deserializing a JobCardRequest
class JobHelperApplianceInformationTypeToken : TypeToken<JobCardRequest>()
