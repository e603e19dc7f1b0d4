/*
 * Gson model of config_options, which defaults to a new Mobile when none is given.
 */
package net.symetra.mobile.droid.model.data.components

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.model.data.components.allinfo.customsettings.Mobile

/** The server's config_options. */
class CustomSettings(@SerializedName("mobile") var mobile: Mobile = Mobile()) {
    /**
     * Shares the other instance's Mobile object rather than copying it.
     */
    constructor(other: CustomSettings) : this(other.mobile)
}
