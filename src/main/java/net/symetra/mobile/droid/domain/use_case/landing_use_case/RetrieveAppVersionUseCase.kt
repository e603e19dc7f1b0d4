package net.symetra.mobile.droid.domain.use_case.landing_use_case

import android.content.Context
import net.symetra.mobile.droid.App

class RetrieveAppVersionUseCase(private val context: Context) {
    /** The version text with the environment letter, as the drawer shows it. */
    operator fun invoke(): String = App.getAppVersionText(context)
}
