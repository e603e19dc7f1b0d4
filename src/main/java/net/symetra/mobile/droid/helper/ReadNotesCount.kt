/*
 * Suspends for the read-note count, then passes it to the callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend inline fun JobHelper.readNotesCount(context: Context, crossinline callback: (Int) -> Unit) = callback(getReadNotesCountNow(context))
