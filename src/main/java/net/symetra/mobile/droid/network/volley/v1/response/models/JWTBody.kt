package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

/*{
  "id": 0,
  "exp": 0,
  "user": {
    "name": "string",
    "details": "string",
    "uuid": "string",
    "company_id": 0,
    "id": 0
  },
  "client": "string"
}*/
class JWTBody(val client: String,  val id: Long, @SerializedName("exp") val expiry: Long, val user: ResponseTokenUser) {
}
