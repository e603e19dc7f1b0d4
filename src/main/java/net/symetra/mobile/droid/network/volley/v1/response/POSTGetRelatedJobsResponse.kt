package net.symetra.mobile.droid.network.volley.v1.response

import net.symetra.mobile.droid.network.volley.base.response.PayloadListResponse
import net.symetra.mobile.droid.network.volley.v1.response.models.RelatedJob

/*
{
  "id": 0,
  "sp": 0,
  "skill": 0,
  "state": 0
}
 */
class POSTGetRelatedJobsResponse: PayloadListResponse<RelatedJob>()
