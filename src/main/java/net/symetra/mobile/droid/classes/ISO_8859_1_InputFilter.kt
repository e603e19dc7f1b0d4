package net.symetra.mobile.droid.classes

import android.text.InputFilter
import android.text.Spanned

/** Drops every character outside ISO-8859-1, which the server cannot store. */
class ISO_8859_1_InputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.code <= 0xFF }
        return if (kept.length == end - start) null else kept
    }
}
