/*
 * Checks two text input filters by simulating typing at the end of existing text. Under Android's
 * InputFilter contract, null accepts the typed text as is and an empty string rejects it.
 */
package net.symetra.mobile.droid.classes

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFiltersTest {
    private fun type(filter: android.text.InputFilter, before: String, typed: String) =
        filter.filter(typed, 0, typed.length, SpannedString(before), before.length, before.length)

    @Test
    fun boqPriceTakesEightDigitsAndTwoDecimals() {
        val price = DecimalDigitsInputFilter(8, 2)
        // A second decimal after eight whole digits is accepted. The next two cases reject a third
        // decimal and a ninth whole digit.
        assertNull(type(price, "12345678.5", "0"))
        assertEquals("", type(price, "12.34", "5"))
        assertEquals("", type(price, "12345678", "9"))
    }

    @Test
    fun textKeepsOnlyLatin1() {
        assertNull(type(ISO_8859_1_InputFilter(), "", "Café"))
        // The euro sign is outside Latin-1, so it is dropped and the rest is kept.
        assertEquals("R 5", type(ISO_8859_1_InputFilter(), "", "R€ 5").toString())
    }
}
