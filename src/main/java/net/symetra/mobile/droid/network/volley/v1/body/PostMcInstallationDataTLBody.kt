/*
 * Team-lead variant of the installation-data body. jobId goes to the base class, which adds the
 * "job" key and user_type. This class adds the installation type, whether a dish already exists,
 * and the dish size. The existing-dish flag is serialized through BooleanAsIntGsonAdapter.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.helper.gson.BooleanAsIntGsonAdapter

class PostMcInstallationDataTLBody(
        jobId: Long,
        @InstallationType
        @SerializedName("installation_type")
        val installationType: String,
        @JsonAdapter(BooleanAsIntGsonAdapter::class)
        @SerializedName("existing_dish")
        val existingDish: Boolean,
        @DishSize
        @SerializedName("size_of_dish")
        val sizeOfDish: Int
	) : PostMcInstallationDataBaseBody(jobId) {

	/**
	 * Both marker annotations are retained at runtime and declare no members. Nothing here checks
	 * the values of the constructor parameters they tag.
	 */
	companion object {
		@Retention(AnnotationRetention.RUNTIME)
		annotation class InstallationType

		@Retention(AnnotationRetention.RUNTIME)
		annotation class DishSize
	}
}
