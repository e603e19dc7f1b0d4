/*
 * Passes the Boolean from the context-taking applyTempState overload to callback.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

suspend fun JobHelper.applyTempState(callback: (Boolean) -> Unit, context: Context) {
	callback(applyTempState(context))
}
