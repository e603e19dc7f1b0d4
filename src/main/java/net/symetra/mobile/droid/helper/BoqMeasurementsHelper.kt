package net.symetra.mobile.droid.helper

import android.content.Context
import com.google.gson.Gson
import net.symetra.mobile.droid.util.UserPreferences

/** The BOQ units of measurement, kept as a JSON list where the BOQ repository reads them. */
class BoqMeasurementsHelper(context: Context) {

    private val preferences = UserPreferences.with(context)

    val itemsAvailable: Boolean
        get() = preferences.getString(KEY, "").let { it.isNotBlank() && it != "[]" }

    fun setMeasurements(measurements: List<String>) {
        preferences.setString(KEY, Gson().toJson(measurements))
    }

    private companion object {
        const val KEY = "boq_units_of_measurement"
    }
}
