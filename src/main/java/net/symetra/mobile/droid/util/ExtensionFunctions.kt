package net.symetra.mobile.droid.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.volley.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

fun Intent.setTitleData(title: String, subTitle: String? = null): Intent {
    this.putExtra("CameraActivity.param.title", title)
    // A null or empty subtitle adds no purpose extra at all, so a receiver sees it as absent
    // rather than empty.
    if (!subTitle.isNullOrEmpty()) {
        this.putExtra("CameraActivity.param.purpose", subTitle)
    }
    return this
}

fun runOnMain(run: suspend () -> Unit) {
    // Each call builds a fresh scope with no parent, so the launched work is tied to no screen and
    // cannot be cancelled by the caller. An uncaught exception goes to the default handler.
    CoroutineScope(DispatchersHelper.main).launch {
        run.invoke()
    }
}

fun runOnIO(run: suspend () -> Unit) {
    CoroutineScope(DispatchersHelper.IO).launch {
        run.invoke()
    }
}

fun runOnDB(run: suspend () -> Unit) {
    CoroutineScope(DispatchersHelper.DB).launch {
        run.invoke()
    }
}

private fun runCoroutineOnDispatcher(dispatcher: CoroutineDispatcher, run: suspend () -> Unit) {
    CoroutineScope(dispatcher).launch {
        run.invoke()
    }
}

fun View.setToInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setToViewGone() {
    this.visibility = View.GONE
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

/**
 * Observes a SharedFlow of NetworkState<T> within a Fragment's lifecycle scope, handling loading, success, and error states.
 *
 * @param T The type of data that is wrapped in the NetworkState.
 * @param fragment The Fragment instance that owns the launching coroutine's scope.
 * @param onLoading Lambda to be invoked with a loading message when the network state is NetworkState.Loading.
 * @param onError Lambda to be invoked with an error message when the network state is NetworkState.Error.
 * @param onSuccess Lambda to be invoked when the network state is NetworkState.Success.
 *
 */
fun <T> SharedFlow<NetworkState<T>>.observeNetworkRequestFlow(
    fragment: Fragment,
    onLoading: ((String) -> Unit)? = null,
    onError: (String) -> Unit,
    onSuccess: () -> Unit,
) {
    fragment.lifecycleScope.launch {
        // Collection runs only while the fragment's view is at least STARTED. It is cancelled when
        // the view stops and restarts from the flow's current emissions when the view is started
        // again. collectLatest cancels a still-running handler when a newer state arrives.
        // viewLifecycleOwner is read when this coroutine starts, so the fragment must already have
        // a view.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observeNetworkRequestFlow.collectLatest { networkResponse ->
                when (networkResponse) {
                    is NetworkState.Loading -> onLoading?.invoke(networkResponse.message)
                    is NetworkState.Error -> onError.invoke(networkResponse.message)
                    is NetworkState.Success -> onSuccess.invoke()
                    NetworkState.Idle -> Unit
                }
            }
        }
    }
}

/** The same, with the flow as first argument. */
@JvmName("observeFlow")
fun <T> observeNetworkRequestFlow(
    flow: SharedFlow<NetworkState<T>>,
    fragment: Fragment,
    onLoading: ((String) -> Unit)? = null,
    onError: (String) -> Unit,
    onSuccess: () -> Unit,
) = flow.observeNetworkRequestFlow(fragment, onLoading, onError, onSuccess)

fun Context.showCallCustomerConfirmationDialog(customerPhoneNumber: String) {
    // Show the confirmation dialog
    Notify.with(this).dialog().alert().title("Call Customer").setIcon(R.drawable.ic_call)
        .yesCancel().message("You are about to call the customer.\nDo you want to proceed?")
        .positive({ dialogInterface, i ->
            DeviceUtil.openCallIntent(BaseFragment.baseActivity, customerPhoneNumber)
        }, "CALL CUSTOMER").show()
}

/**
 * Modifies the integer value by adding the FLAG_IMMUTABLE flag, if the Android API level is 31 or higher.
 *
 * The FLAG_IMMUTABLE flag is used to make a PendingIntent immutable, converting it to a safer version of PendingIntent.
 *
 * @return The modified integer value with FLAG_IMMUTABLE flag if the API level is 31 or higher, otherwise the original value.
 */
fun Int.updateWithImmutableFlag(): Int {
    // On API 31 and above the immutable bit is OR-ed in, keeping the caller's bits, e.g.
    // FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE. Below that the value is
    // returned unchanged.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this or PendingIntent.FLAG_IMMUTABLE
    } else this
}

/**
 * Submits a network request, setting up listeners for success and error responses, and initiating the request.
 *
 * @param onSetBody Lambda to set the body of the request.
 * @param onSuccess Lambda to handle the success response.
 * @param onError Lambda to handle the error message.
 */
fun BaseRequest<BaseResponse, BaseBody>.submitRequest(
    onSetBody: (BaseRequest<BaseResponse, BaseBody>) -> Unit,
    onSuccess: (BaseResponse) -> Unit,
    onError: (String) -> Unit,
) {
    // Set the request body
    onSetBody.invoke(this)

    // Set the listener for the success response
    setResponseListener(Response.Listener { response ->
        onSuccess.invoke(response)
    })

    // Set the listener for the error response
    setErrorResponseListener(Response.ErrorListener { error ->
        onError.invoke(error.message ?: "Sorry, Something went wrong")
    })

    // Initiate the request
    send()
}
