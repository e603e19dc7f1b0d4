/*
 * Wraps the callback-based App.getStateDescription as a suspend call. The coroutine stays
 * suspended until onWorkComplete fires.
 */
package net.symetra.mobile.droid.domain.use_case.job

import android.content.Context

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback

/**
 * Returns a single job's state description for the given state ID
 */

class JobStateDescriptionUseCase(private val context: Context) {
    suspend operator fun invoke(stateId: Int): String {
        // suspendCoroutine allows only one resume. If the callback never fires, the caller stays
        // suspended indefinitely.
        return suspendCoroutine { continuation ->
            App.getStateDescription(
                context,
                stateId,
                object : OnWorkCompleteCallback<String?> {
                    override fun onWorkComplete(tParam: String?) {
                        // A null description is replaced by "Unknown State", so callers always get
                        // a string.
                        continuation.resume(tParam ?: "Unknown State")
                    }
                })
        }
    }
}
