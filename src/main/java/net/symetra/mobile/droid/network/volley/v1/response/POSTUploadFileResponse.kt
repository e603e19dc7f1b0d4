package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.POSTUploadFileResponsePayload

/*
{
    "success": 1,
    "reason": "",
    "payload": {
        "description": "adfasdfadfafda",
        "claim": 3689,
        "thumbnail": "download?object=svt%2Fdocuments%2Fdata&is_thumb=1&version=2",
        "on_maven": false,
        "version": 2,
        "purpose": "Photo - No Upload",
        "token": "<token>",
        "filename": "011c8b8b1e8c7f9ea99e438036cc2b87.jpg",
        "id": 7546,
        "job": 3448,
        "created": "2019-07-16T15:42:02.770000",
        "object": "svt/documents/data"
    }
}
 */
class POSTUploadFileResponse: PayloadResponse<POSTUploadFileResponsePayload>()
