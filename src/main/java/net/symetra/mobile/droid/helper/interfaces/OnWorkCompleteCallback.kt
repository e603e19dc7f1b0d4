/*
 * Single-method callback that receives a nullable result of type T when work completes.
 */
package net.symetra.mobile.droid.helper.interfaces

interface OnWorkCompleteCallback<T> {
    fun onWorkComplete(tParam: T?)
}
