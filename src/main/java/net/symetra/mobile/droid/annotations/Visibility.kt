/*
 * Limits an Int to View.VISIBLE, INVISIBLE or GONE, checked at source level only.
 */
package net.symetra.mobile.droid.annotations

import android.view.View
import androidx.annotation.IntDef

@IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
