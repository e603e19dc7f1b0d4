/*
 * Holds a job's contact numbers; only the on-site number is required.
 */
package net.symetra.mobile.droid.model.ui

data class JobContactDetails(
    val onSitePersonContactNumber: String,
    val primaryContactNumber: String? = null,
    val secondaryContactNumber: String? = null
)
