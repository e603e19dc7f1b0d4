/*
 * Runs caller blocks on dispatchers from DispatchersHelper, either fire-and-forget or by
 * suspending the caller. Every launching method builds a fresh CoroutineScope from its context,
 * starts one coroutine and returns nothing, so no Job is handed back to await or cancel. Overloads
 * without a context forward to the full versions with DispatchersHelper.DB, and the main-thread
 * ones pass DispatchersHelper.main.
 */
package net.symetra.mobile.droid.helper

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper

object CoroutineHelper {
    /**
     * 执行挂起方法(逻辑在主线程中执行，可以兼容在主线程中无法挂起的逻辑)
     */
    @JvmStatic
    fun doSomethingSuspendedInMainCoroutineScope(block: suspend () -> Unit) {
        doSomethingSuspendInCoroutine(DispatchersHelper.main, block)
    }

    /**
     * 执行挂起方法(逻辑在主线程中执行，可以兼容在主线程中无法挂起的逻辑)
     *
     * @param block:逻辑
     * @param callback: 回调方法
     */
    @JvmStatic
    fun doSomethingSuspendedInMainCoroutineScope(block: suspend () -> Unit, callback: () -> Unit) {
        doSomethingSuspendInCoroutine(DispatchersHelper.main, block, callback)
    }

    /**
     * 挂起方法
     */
    @JvmStatic
    fun doSomethingSuspendInCoroutine(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: suspend () -> Unit
    ) {
        // The block runs later on the context's dispatcher, and this method returns at once
        // without waiting for it.
        CoroutineScope(coroutineContext).launch {
            block()
        }
    }

    /**
     * 挂起方法
     *
     * @param coroutineContext: 在哪个线程考虑
     * @param block:逻辑
     * @param callback: 回调方法
     */
    @JvmStatic
    fun doSomethingSuspendInCoroutine(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: suspend () -> Unit,
        callback: () -> Unit
    ) {
        CoroutineScope(coroutineContext).launch {
            block()
            // Runs on the same dispatcher as the block and only after the block returns normally,
            // so if the block throws, the callback is skipped.
            callback()
        }
    }

    /**
     * Like the suspend variant, but the block is a plain function, so it holds the dispatcher's
     * thread for its whole run.
     */
    @JvmStatic
    fun doSomethingInCoroutine(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: () -> Unit
    ) {
        CoroutineScope(coroutineContext).launch {
            block()
        }
    }

    @JvmStatic
    fun doSomethingInCoroutine(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: () -> Unit, callback: () -> Unit
    ) {
        CoroutineScope(coroutineContext).launch {
            block()
            callback()
        }
    }

    /**
     * The context argument decides only where asyncBlock runs, while the coroutine itself and
     * asyncResultCallback stay on DispatchersHelper.main.
     */
    @JvmStatic
    fun <T> doSomethingAsyncInMainCoroutineScope(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        asyncBlock: () -> T,
        asyncResultCallback: (T) -> Unit
    ) {
        CoroutineScope(DispatchersHelper.main).launch {
            // Suspends the main-thread coroutine without blocking that thread while asyncBlock
            // runs elsewhere, then resumes on main with the value.
            val result = doSomethingAsync(coroutineContext, asyncBlock)
            asyncResultCallback(result)
        }
    }

    @JvmStatic
    suspend fun <T> doSomethingSuspendAsync(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: suspend () -> T
    ): T {
        // Switches to the context's dispatcher, suspends the caller until the block finishes and
        // returns its value, and any exception from the block reaches the caller.
        return withContext(CoroutineScope(coroutineContext).coroutineContext) {
            block()
        }
    }

    @JvmStatic
    suspend fun <T> doSomethingAsync(
        coroutineContext: CoroutineContext = DispatchersHelper.DB,
        block: () -> T
    ): T {
        return withContext(CoroutineScope(coroutineContext).coroutineContext) {
            block()
        }
    }

    @JvmStatic
    suspend fun <T> doSomethingAsync(block: () -> T): T {
        // Gives the same result as calling the two-argument form with DispatchersHelper.DB, which
        // is also its default.
        return doSomethingAsync(DispatchersHelper.DB, block)
    }

    @JvmStatic
    fun <T> doSomethingAsyncInMainCoroutineScope(asyncBlock: () -> T, asyncResultCallback: (T) -> Unit) {
        doSomethingAsyncInMainCoroutineScope(DispatchersHelper.DB, asyncBlock, asyncResultCallback)
    }

    @JvmStatic
    fun doSomethingInCoroutine(block: () -> Unit) {
        doSomethingInCoroutine(DispatchersHelper.DB, block)
    }

    @JvmStatic
    fun doSomethingInCoroutine(block: () -> Unit, callback: () -> Unit) {
        doSomethingInCoroutine(DispatchersHelper.DB, block, callback)
    }

    @JvmStatic
    suspend fun <T> doSomethingSuspendAsync(block: suspend () -> T): T {
        return doSomethingSuspendAsync(DispatchersHelper.DB, block)
    }

    /**
     * 执行挂起方法
     */
    @JvmStatic
    fun doSomethingSuspendInCoroutine(block: suspend () -> Unit) {
        // Forwards to the general launcher on DispatchersHelper.DB, not main, unlike the similarly
        // worded doSomethingSuspendedInMainCoroutineScope.
        doSomethingSuspendInCoroutine(DispatchersHelper.DB, block)
    }

    /**
     * 执行挂起方法
     *
     * @param block:逻辑
     * @param callback: 回调方法
     */
    @JvmStatic
    fun doSomethingSuspendInCoroutine(block: suspend () -> Unit, callback: () -> Unit) {
        doSomethingSuspendInCoroutine(DispatchersHelper.DB, block, callback)
    }
}
