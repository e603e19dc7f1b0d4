/*
 * Models a request's state; the covariant out R lets the Nothing-typed Idle, Loading and Error fit
 * any NetworkState<T>.
 */
package net.symetra.mobile.droid.network.util

sealed class NetworkState<out R> {
    object Idle : NetworkState<Nothing>()
    data class Loading(val message: String) : NetworkState<Nothing>()
    data class Success<out T>(val data: T) : NetworkState<T>()
    data class Error(val message: String, val exception: Exception) : NetworkState<Nothing>()
}
