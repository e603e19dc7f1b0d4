/*
 * Reports the Boolean from checkNeedsToFetchNotesNow for context through callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.checkNeedsToFetchNotes(callback: (Boolean) -> Unit, context: Context)
	= callback(checkNeedsToFetchNotesNow(context))
