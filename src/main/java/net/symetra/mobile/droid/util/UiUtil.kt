package net.symetra.mobile.droid.util

import android.content.Context
import android.widget.TextView

class UiUtil {
    companion object {
        /** The app's launcher icon resource. */
        fun getAppIcon(context: Context): Int = context.applicationInfo.icon

        /** True when the text view cut its text short with an ellipsis. */
        fun isEllipsized(textView: TextView): Boolean {
            val layout = textView.layout ?: return false
            return (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
        }
    }
}
