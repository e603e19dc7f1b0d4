package net.symetra.mobile.droid.classes

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** A dashboard tile's background drawable and the text colour that reads on it. */
data class DrawableTextPair(@DrawableRes val drawable: Int, @ColorRes val textColor: Int)
