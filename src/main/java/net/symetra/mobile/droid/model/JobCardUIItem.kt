/*
 * One titled row of a job card, with an optional divider and a clickable trailing icon.
 */
package net.symetra.mobile.droid.model

import androidx.annotation.DrawableRes

class JobCardUIItem(
    title: String,
    contents: String,
    val showDivider: Boolean,
    @DrawableRes bottomTrailingIcon: Int,
    val onTrailingIconClickListener: (() -> Unit)?
) {
    val titleText = title
    val contentsText = contents
    val icon = bottomTrailingIcon
}
