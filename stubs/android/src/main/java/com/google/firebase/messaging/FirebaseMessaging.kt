// Stand-in for Firebase Cloud Messaging (a hosted Google service): a local token, and a service that is handed RemoteMessages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var current: String? = null

    /** The same token until it is deleted. */
    val token: Task<String>
        @Synchronized get() = Tasks.forResult(current ?: UUID.randomUUID().toString().also { current = it })

    @Synchronized
    fun deleteToken(): Task<Void> {
        current = null
        return Tasks.forResult<Void>(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A push message: its sender and its data map. */
class RemoteMessage(val data: Map<String, String>, val from: String? = null)

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
