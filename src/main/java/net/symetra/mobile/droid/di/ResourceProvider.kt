package net.symetra.mobile.droid.di

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** App strings for code that holds no Context, such as view models. */
interface ResourceProvider {
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, formatArgs: Any): String
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String
}
