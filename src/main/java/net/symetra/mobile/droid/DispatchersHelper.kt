package net.symetra.mobile.droid

import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object DispatchersHelper {
    /**
     * A single-thread executor runs one task at a time, so work on DB, and likewise on
     * jobListLoading, never runs in parallel.
     */
    @JvmStatic
    val DB = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val jobListLoading = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val IO = Dispatchers.IO

    val main = Dispatchers.Main

    val default = Dispatchers.Default
}
