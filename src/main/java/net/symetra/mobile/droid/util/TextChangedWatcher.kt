/*
 * A TextWatcher base that makes beforeTextChanged and afterTextChanged no-ops, so subclasses only
 * implement onTextChanged.
 */
package net.symetra.mobile.droid.util

import android.text.Editable
import android.text.TextWatcher

abstract class TextChangedWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
