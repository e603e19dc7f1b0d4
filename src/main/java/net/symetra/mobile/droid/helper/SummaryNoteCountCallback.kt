/*
 * Suspends for the summary note count, then passes it to the callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

internal suspend inline fun JobHelper.summaryNoteCountCallback(context: Context, crossinline callback: (Int) -> Unit) = callback(getSummaryNoteCountNow(context))
