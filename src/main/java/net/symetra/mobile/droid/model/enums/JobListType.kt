/*
 * Defines the job list categories; each entry pairs a string resource for its label with drawable
 * resources for its icon and background, plus a boolean flag.
 */
package net.symetra.mobile.droid.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.symetra.mobile.droid.R

/**
 * The resource annotations let lint check that each argument is a string or drawable resource ID
 * rather than an arbitrary Int.
 */
enum class JobListType(
        @StringRes val text: Int,
        @DrawableRes val iconDrawable: Int,
        @DrawableRes val backgroundDrawable: Int,
        val doesCountBackground: Boolean
) {
    /**
     * The four entries that use the green background are exactly the ones that set
     * doesCountBackground to true; every other entry sets it to false.
     */
    JOB_REQUESTS(
            R.string.landing_new_job_pings,
            R.drawable.thin_job_list_new,
            R.drawable.rounded_corners_green,
            true
    ),
    JOB_ALLOCATION(
            R.string.landing_new_job_allocation,
            R.drawable.thin_job_list_new,
            R.drawable.rounded_corners_green,
            true
    ),
    NEW_JOBS(
            R.string.landing_new_jobs,
            R.drawable.thin_job_list_new,
            R.drawable.rounded_corners_green,
            true
    ),
    TODAYS_JOBS(
            R.string.landing_todays_jobs,
            R.drawable.thin_job_list_today,
            R.drawable.rounded_corners_blue,
            false
    ),
    TOMORROWS_JOBS(
            R.string.landing_tomorrows_jobs,
            R.drawable.thin_job_list_tomorrow,
            R.drawable.rounded_corners_orange,
            false
    ),
    COLLECTION_JOBS(
            R.string.landing_ready_for_collection,
            R.drawable.thin_job_list,
            R.drawable.rounded_corners_green,
            true
    ),
    /**
     * Uses the same plain thin_job_list icon as COLLECTION_JOBS, but the white background that
     * ALL_JOBS also uses.
     */
    AWAITING_STOCK_JOBS(
            R.string.landing_awaiting_stock,
            R.drawable.thin_job_list,
            R.drawable.rounded_corners_white,
            false
    ),
    ALL_JOBS(
            R.string.landing_all_jobs,
            R.drawable.thin_job_list_all,
            R.drawable.rounded_corners_white,
            false
    )
}
