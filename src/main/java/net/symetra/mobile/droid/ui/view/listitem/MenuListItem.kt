/*
 * Builds one row of a menu list, reusing a recycled row view through the view holder kept in its
 * tag. The integer item type picks how the row looks: the version row shows only its text, while
 * every other type shows an icon, a title and a count badge. The companion constants are the only
 * values the type annotation accepts. Because rows are recycled, each call resets every visibility
 * and style it may have changed on an earlier use.
 */
package net.symetra.mobile.droid.ui.view.listitem

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.adapter.holders.MenuItemViewHolder
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem

/**
 * The count defaults to 0, which hides the badge. The JVM overloads also let Java callers pass
 * only icon, type and text.
 */
class MenuListItem @JvmOverloads constructor(

    @DrawableRes var icon: Int,
    @MenuItemType var itemType: Int,
    var text: String,
    var count: Int = 0
) : ListItem<MenuItemViewHolder>() {

    /**
     * Lint checks that arguments marked with this annotation are one of the listed constants.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @SuppressLint("UniqueConstants")
    @IntDef(
        HOME,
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
        DIGITAL_ID
    )
    annotation class MenuItemType

    override fun getView(context: Context, position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            // Passing the parent with attachToRoot false sizes the row from the parent's layout
            // parameters. The list that called getView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(
                R.layout.menu_item,
                parent,
                false
            )
            holder = MenuItemViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            // A recycled view carries the holder that was stored in its tag when it was first
            // inflated, so the child lookups are not repeated.
            holder = convertView.tag as MenuItemViewHolder
        }

        // Handle Application Version Menu Item
        if (itemType == VERSION) {
            // The version row hides the badge, icon and spacer. The other branch turns them back
            // on, because this view may be reused for a normal row later.
            holder.messages.visibility = View.GONE
            holder.title_image.visibility = View.GONE
            holder.space.visibility = View.GONE
            holder.title.text = text

        } else {
            // Restores the spacer in case this view was last used as the version row.
            holder.space.visibility = View.VISIBLE
            // NEW_JOBS always gets the red bold style, and the message types get it only with a
            // positive count. For example, MESSAGES with count 3 gives a red bold "3", while
            // TODAYS_JOBS with count 5 gives a plain "5".
            val showMessageImage =
                (itemType == NEW_JOBS) || ((itemType == GROUP_MESSAGES || itemType == MESSAGES) && count > 0)

            holder.messages.text = count.toString()
            // A resource id of 0 removes any red background left from an earlier use of this view.
            holder.messages.setBackgroundResource(if (showMessageImage) R.drawable.rounded_corners_red_bright else 0)
            holder.messages.setTypeface(holder.messages.typeface, if (showMessageImage) Typeface.BOLD else Typeface.NORMAL)
            // Visibility depends only on the count, so a NEW_JOBS row with count 0 is styled but
            // hidden.
            if (count > 0) {
                holder.messages.visibility = View.VISIBLE
            } else {
                holder.messages.visibility = View.GONE
            }
            holder.title.text = text
            holder.title_image.setImageResource(icon)
            holder.title_image.visibility = View.VISIBLE
        }
        return convertView!!
    }

    /**
     * The values run in order from 0 to 22. Only VERSION changes the layout, and only NEW_JOBS,
     * GROUP_MESSAGES and MESSAGES change the badge style.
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
