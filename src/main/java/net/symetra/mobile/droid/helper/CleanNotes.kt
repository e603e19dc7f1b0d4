package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The function cleans up notes for a given user ID and executes a callback function if provided.
 * [context] The context parameter is the Android context, which is required for accessing resources and services.
 * [userId] The userId parameter is an integer value representing the ID of the user for whom notes need to be cleaned.
 * [callBack] The [callBack] parameter is a lambda function that is executed after the notes have been cleaned. It is optional,
 * meaning it can be null if no callback function is provided. If a callback function is provided, it will be invoked after the
 * notes have been cleaned.
 */
fun NoteHelper.Companion.cleanNotes(context: Context, userId: Int, callBack: (() -> Unit)?) {
    // The scope is not kept, so the cleanup outlives the caller and cannot be cancelled; this call
    // returns before any note is removed.
    CoroutineScope(Dispatchers.IO).launch {
        cleanNotesNow(context, userId)
        // Runs on an IO thread, and only after cleanup finished; if cleanup throws, it is never
        // called.
        callBack?.invoke()
    }
}
