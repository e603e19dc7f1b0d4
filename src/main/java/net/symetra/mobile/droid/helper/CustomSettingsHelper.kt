/*
 * Stores the mobile block of a server-supplied CustomSettings in UserPreferences and reads each
 * value back on demand, falling back to a default Mobile instance when a key has never been
 * written. save writes every field under its own key: arrays and ElectronicRepairItems go in as
 * Gson JSON strings, and scalars use the typed setters. Each getter opens a fresh UserPreferences
 * accessor and reads at call time, so a value reflects the latest save without any caching.
 * getMinVersionStatus compares the installed build's version code with the stored current and
 * minimum codes to grade how urgent an update is.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.model.ElectronicRepairItems
import net.symetra.mobile.droid.model.data.components.CustomSettings
import net.symetra.mobile.droid.model.data.components.allinfo.customsettings.Mobile
import net.symetra.mobile.droid.util.UserPreferences

/**
 * The constructor is private, so instances come only from with or withAppContext; each holds the
 * Context that every getter and save use to open UserPreferences.
 */
class CustomSettingsHelper private constructor(val context: Context) {
    companion object {
        /**
         * A single shared Mobile built with its no-argument constructor; its fields are the
         * fallback for every getter whose key is absent from preferences.
         */
        private val defaultMobile: Mobile = Mobile()
        @JvmStatic
        fun with(context: Context) = CustomSettingsHelper(context)
        @JvmStatic
        fun withAppContext(): CustomSettingsHelper {
            // Uses the application-wide context, so callers that hold no Context of their own can
            // still read settings.
            return with(App.appContext)
        }
    }

    /**
     * Each Array<Int> getter below follows the same pattern: read a JSON string under its key and
     * decode it into an Int array.
     */
    val NEED_FORCE_SP_ROLES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            // The default is serialized to JSON so a missing key and a stored key both go through
            // the same fromJson path; if the default array held 1 and 2, the fallback string is
            // [1,2] and decodes back to those two Ints.
            val defVal = Gson().toJson(defaultMobile.NEED_FORCE_SP_ROLES)
            val sVal = up.getString("need_force_sp_roles", defVal)
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the Array<Int> type at runtime so Gson builds
            // an Int array rather than a generic list.
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val CAN_PAUSE_STATES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.CAN_PAUSE_STATES)
            val sVal = up.getString("can_pause_states", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val CANCEL_BUT_PAY_STATES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.CANCEL_BUT_PAY_STATES)
            val sVal = up.getString("cancel_but_pay_states", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val CAN_NOTIFY_STATES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.CAN_NOTIFY_STATES)
            val sVal = up.getString("can_notify_states", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val CAN_QUOTE_STATES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.CAN_QUOTE_STATES)
            val sVal = up.getString("can_quote_states", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val CAN_QUOTE_IF_ALLOCATED_STATES: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.CAN_QUOTE_IF_ALLOCATED_STATES)
            val sVal = up.getString("can_quote_if_allocated_states", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val NO_QUOTE_SKILLS: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.NO_QUOTE_SKILLS)
            val sVal = up.getString("no_quote_skills", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    val DO_BOQ_SKILLS: Array<Int>
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.DO_BOQ_SKILLS)
            val sVal = up.getString("do_boq_skills", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<Array<Int>>() {}.type)
        }

    /**
     * Booleans, integers, longs and strings are read with the typed UserPreferences getters and
     * need no JSON step.
     */
    val DO_QUOTING: Boolean
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.DO_QUOTING
            return up.getBoolean("do_quoting", defVal)
        }

    /**
     * The key photo_max_dimen differs from the property name; it must stay identical to the key
     * written in save or the default will always be returned.
     */
    val maxImageDimen: Int
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.maxImageDimen
            return up.getInteger("photo_max_dimen", defVal)
        }

    val maxImageThumbDimen: Int
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.maxImageThumbDimen
            return up.getInteger("photo_thumb_max_dimen", defVal)
        }

    val SEND_FCM_TOKEN: Boolean
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.SEND_FCM_TOKEN
            return up.getBoolean("send_fcm_token", defVal)
        }

    /**
     * The same JSON round trip as the arrays, applied to a whole ElectronicRepairItems object;
     * fallback and stored values decode identically.
     */
    val ELECTRONIC_REPAIR_ITEMS: ElectronicRepairItems
        get() {
            val up = UserPreferences.with(context)
            val defVal = Gson().toJson(defaultMobile.ELECTRONIC_REPAIR_ITEMS)
            val sVal = up.getString("electronic_repair_items", defVal)
            val gson = Gson()
            return gson.fromJson(sVal, object : TypeToken<ElectronicRepairItems>() {}.type)
        }

    /**
     * Read by versions for the upgrade check; the key current_version_code must match the one save
     * writes.
     */
    val VERSION_CURRENT: Int
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.VERSION_CURRENT
            return up.getInteger("current_version_code", defVal)
        }

    val VERSION_MIN: Int
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.VERSION_MIN
            return up.getInteger("min_version_code", defVal)
        }

    /**
     * Reads both version codes once per call and bundles them, so getMinVersionStatus compares
     * against a single pair.
     */
    private fun versions(): VersionsHolder = VersionsHolder(VERSION_CURRENT, VERSION_MIN)

    val SUMMARY_FETCH_INTERVAL: Long
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.SUMMARY_FETCH_INTERVAL
            return up.getLong("mobi_summary_fetch_interval", defVal)
        }
    /**
     * Treats the stored interval as minutes and converts it to milliseconds, for example 5 gives 5
     * * 60 * 1000 = 300000.
     */
    val SUMMARY_FETCH_INTERVAL_mills: Long
        get() = SUMMARY_FETCH_INTERVAL * 60 * 1000

    val USE_NEW_GEYSER_COMPONENT_FLOW: Boolean
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.USE_NEW_GEYSER_COMPONENT_FLOW
            return up.getBoolean("use_new_geyser_component_flow", defVal)
        }

    /**
     * Plain strings are stored and returned as is, with the default Mobile text used when no value
     * has been saved.
     */
    val GEYSER_POLICY_WARNING_TEXT: String
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.GEYSER_POLICY_WARNING_TEXT
            return up.getString("geyser_policy_warning_text", defVal)
        }

    val SIL_COMP_POL_START: String
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.SIL_COMP_POL_START
            return up.getString("sil_comp_pol_start", defVal)
        }

    val IS_NOTES_BY_CLAIM_OR_JOB: String
        get() {
            val up = UserPreferences.with(context)
            val defVal = defaultMobile.IS_NOTES_BY_CLAIM_OR_JOB
            return up.getString("is_notes_by_claim_or_job", defVal)
        }

    /**
     * Every key written here has to match the key its getter reads; adding a setting means adding
     * both. The userPreferences parameter defaults to an accessor for this helper's context, but a
     * caller may pass its own.
     */
    fun save(customSettings: CustomSettings, userPreferences: UserPreferences = UserPreferences.with(context)) {
        userPreferences.setString("need_force_sp_roles", Gson().toJson(customSettings.mobile.NEED_FORCE_SP_ROLES))
        userPreferences.setString("can_pause_states", Gson().toJson(customSettings.mobile.CAN_PAUSE_STATES))
        userPreferences.setString("cancel_but_pay_states", Gson().toJson(customSettings.mobile.CANCEL_BUT_PAY_STATES))
        userPreferences.setString("can_notify_states", Gson().toJson(customSettings.mobile.CAN_NOTIFY_STATES))
        userPreferences.setString("can_quote_states", Gson().toJson(customSettings.mobile.CAN_QUOTE_STATES))
        userPreferences.setString("can_quote_if_allocated_states", Gson().toJson(customSettings.mobile.CAN_QUOTE_IF_ALLOCATED_STATES))
        userPreferences.setString("no_quote_skills", Gson().toJson(customSettings.mobile.NO_QUOTE_SKILLS))
        userPreferences.setString("do_boq_skills", Gson().toJson(customSettings.mobile.DO_BOQ_SKILLS))
        userPreferences.setBoolean("do_quoting", customSettings.mobile.DO_QUOTING)
        userPreferences.setInteger("photo_max_dimen", customSettings.mobile.maxImageDimen)
        userPreferences.setInteger("photo_thumb_max_dimen", customSettings.mobile.maxImageThumbDimen)
        userPreferences.setBoolean("send_fcm_token", customSettings.mobile.SEND_FCM_TOKEN)
        // Serialized as a whole object so the ELECTRONIC_REPAIR_ITEMS getter can rebuild it with
        // one fromJson call.
        userPreferences.setString("electronic_repair_items", Gson().toJson(customSettings.mobile.ELECTRONIC_REPAIR_ITEMS))
        userPreferences.setInteger("current_version_code", customSettings.mobile.VERSION_CURRENT)
        userPreferences.setInteger("min_version_code", customSettings.mobile.VERSION_MIN)
        userPreferences.setLong("mobi_summary_fetch_interval", customSettings.mobile.SUMMARY_FETCH_INTERVAL)
        userPreferences.setBoolean("use_new_geyser_component_flow", customSettings.mobile.USE_NEW_GEYSER_COMPONENT_FLOW)
        userPreferences.setString("geyser_policy_warning_text", customSettings.mobile.GEYSER_POLICY_WARNING_TEXT)
        userPreferences.setString("sil_comp_pol_start", customSettings.mobile.SIL_COMP_POL_START)
        userPreferences.setString("is_notes_by_claim_or_job", customSettings.mobile.IS_NOTES_BY_CLAIM_OR_JOB)
    }

    // 0 for ok, 1 - low, 2 - critical
    fun getMinVersionStatus(callback: (status: Int) -> Unit) {
        // Status stays 0 when either stored code is negative or when the installed version is at
        // least the current one.
        var status = 0
        versions().let {
            // version code of this build
            @Suppress("DEPRECATION")
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            // A negative stored code switches the check off, so any such value leaves the status
            // at 0.
            if (it.minVersion >= 0 && it.currentVersion >= 0) {
                when {
                    // The minimum is tested first, so a build below both codes reports 2 and not
                    // 1. With min 12 and current 15: version 10 gives 2, version 13 gives 1, and
                    // version 15 gives 0.
                    version < it.minVersion -> {
                        status = 2
                    }
                    version < it.currentVersion -> {
                        status = 1
                    }
                }
            }
        }
        // The callback runs synchronously on the calling thread, once per call.
        callback(status)
    }
}
