/*
 * Body for uploading a file to a job, carrying the file data and thumbnail as strings.
 * @JvmOverloads also gives Java callers a constructor without returnFiles, which then defaults to
 * false.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTUploadFileBody @JvmOverloads constructor(
		@SerializedName("job_id")
		val jobId: Long,
		@SerializedName("filename")
		val fileName: String,
		@SerializedName("purpose")
		val purpose: String,
		@SerializedName("description")
		val description: String,
		@SerializedName("data")
		val imageAsB64: String,
		@SerializedName("thumbnail")
		val thumbnailAsB64: String,
		@SerializedName("list")
		val returnFiles: Boolean = false
) : BaseBody()
