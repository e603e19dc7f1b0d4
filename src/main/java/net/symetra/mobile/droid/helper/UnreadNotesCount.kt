/*
 * Suspends for the unread note count, then passes it to the callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend inline fun JobHelper.unreadNotesCount(context: Context, crossinline callback: (Int) -> Unit) = callback(getUnreadNotesCountNow(context))
