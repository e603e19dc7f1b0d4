/*
 * Describes one drawer menu entry: an image resource, a menu item id that lint limits to the
 * companion's constants, the entry text, and an optional LiveData count that is null unless given.
 * @JvmOverloads lets Java callers leave out the count. Because this is a data class, equality
 * compares all four properties, including the LiveData instance.
 */
package net.symetra.mobile.droid.model

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData

data class DrawerMenuListItem @JvmOverloads constructor(var imageResource : Int, @DrawerMenuListItemType var menuItemId: Int, var text : String, var countFlow: LiveData<Int>? = null) {

    /**
     * Lint accepts only the constants listed here for menuItemId. A new type must be added both here
     * and in the companion.
     */
    @IntDef(HOME,
        NEW_JOBS,
        TODAYS_JOBS,
        TOMORROWS_JOBS,
        ALL_JOBS,
        ALLOCATION_JOBS,
        COLLECTION_JOBS,
        AWAITING_STOCK_JOBS,
        JOB_CARD,
        SUPPLIERS,
        CHECK_ROUTE,
        TAKE_PHOTOS_IN_JOB,
        TAKE_PHOTOS,
        GROUP_MESSAGES,
        TORCH,
        LOG_OUT,
        MESSAGES,
        PAUSE_JOB,
        CANCEL_JOB,
        REVIEW_ACTIONS,
        SETTINGS,
        VERSION,
        DIGITAL_ID)
    annotation class DrawerMenuListItemType

    /**
     * Values run from 0 to 22 with no gaps. A new constant needs a value that is not already used,
     * because the annotation cannot tell two equal values apart.
     */
    companion object {
        const val HOME = 0
        const val NEW_JOBS = 1
        const val TODAYS_JOBS = 2
        const val TOMORROWS_JOBS = 3
        const val ALL_JOBS = 4
        const val ALLOCATION_JOBS = 5
        const val COLLECTION_JOBS = 6
        const val AWAITING_STOCK_JOBS = 7
        const val JOB_CARD = 8
        const val SUPPLIERS = 9
        const val CHECK_ROUTE = 10
        const val TAKE_PHOTOS_IN_JOB = 11
        const val TAKE_PHOTOS = 12
        const val GROUP_MESSAGES = 13
        const val TORCH = 14
        const val LOG_OUT = 15
        const val MESSAGES = 16
        const val PAUSE_JOB = 17
        const val CANCEL_JOB = 18
        const val REVIEW_ACTIONS = 19
        const val SETTINGS = 20
        const val VERSION = 21
        const val DIGITAL_ID = 22
    }
}
