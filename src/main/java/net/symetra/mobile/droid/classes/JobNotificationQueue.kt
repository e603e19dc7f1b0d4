package net.symetra.mobile.droid.classes

import android.content.Context
import android.content.Intent
import com.lorvavo.datastructures.concurrent.ThreadSafeUniqueQueue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import net.symetra.mobile.droid.util.Notify

/**
 * Thread-safe queue of unique job ID's that can be stored as, and rebuilt from, a Json array String
 */
open class JobNotificationQueue : ThreadSafeUniqueQueue<Long> {
    /**
     * Gson needs a TypeToken to keep the List<Long> element type, which generics erase at runtime.
     */
    private val LIST_OF_LONG_TYPE: Type = object : TypeToken<List<Long>>() {}.type

    constructor() : super()
    constructor(initialCapacity: Int) : super(initialCapacity)

    /**
     * Queues the job ID and broadcasts a request to check the queues
     *
     * @param item The job ID that is to be added to the queue
     * @param context The context used to send the broadcast
     */
    fun enqueue(item: Long, context: Context) {
        // The item is queued before the broadcast so receivers that check the queues can find it.
        enqueue(item)
        Notify.with(context).localBroadcast()
            .send(Intent("ACTION.CHECK.QUEUES"))
    }

    /**
     * Join all the items in the list to a valid Json array formatted String for database storage
     *
     * @return The Json string representing the Queue and its elements
     */
    fun join(): String {
        // Returned as is when the backing list is null, so storage always gets a valid Json array.
        var queue = "[]" // default to an empty queue string
        // lock as soon as possible
        writeLock.lock()
        try {
            // clean the queues of null values
            if (null != list) {
                // for every element in the queue remove the null objects
                list.removeAll { j: Long? -> j == null }
                // once done cleaning the queue convert to a json string representation
                queue = Gson().toJson(list)
            }
        } finally {
            // Unlocking in finally means a Gson failure cannot leave the write lock held.
            writeLock.unlock()
        }
        return queue
    }

    /**
     * Rebuild the queue from a Json string useful for reading from database
     *
     * @param json The queue in the form of a Json array String
     */
    fun build(json: String) {
        // lock as soon as possible
        writeLock.lock()
        // Appends to the current contents rather than replacing them, and writes the list
        // directly, so no queue-check broadcast is sent.
        try {
            // for every id on the returned queue check for unique
            for (number in Gson().fromJson<List<Number>>(json, LIST_OF_LONG_TYPE))
            {
                // Each element is narrowed to Long before the contains check, so ids repeated in
                // the Json or already queued are added only once.
                val son = number.toLong()
                // check if the queue does not already contain item
                if (!list.contains(son))
                {
                    // queue the element
                    list.add(son)
                }
            }
        } finally {
            writeLock.unlock()
        }
    }
}
