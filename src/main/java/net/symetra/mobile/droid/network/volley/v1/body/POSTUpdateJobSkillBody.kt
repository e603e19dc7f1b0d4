/*
 * Request body for changing a job's skill, sending the new skill and job id.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.body.BaseBody

data class POSTUpdateJobSkillBody(
		@SerializedName("new_skill")
		val newSkill : Int,
		@SerializedName("job_id")
		val jobId : Long
) : BaseBody()
