package net.symetra.mobile.droid.util

/** Wraps a value that is to be acted on once, such as a navigation request from a flow. */
open class Event<out T>(private val content: T) {
    private var handled = false

    /** The content the first time it is read, null after that. */
    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}
