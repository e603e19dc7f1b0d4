package net.symetra.mobile.droid.lib.util

import android.content.Context
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.util.UserPreferences

/**
 * The selected environment lives in UserPreferences and is read again on every call, so
 * setEnvironment affects the very next lookup.
 */
object Tools101 : StringUtil() {
    /**
     * These numbers are what gets persisted; renumbering them changes how already saved settings
     * are read.
     */
    const val ENV_TYPE_PROD = 0
    const val ENV_TYPE_UAT = 1
    const val ENV_TYPE_DEV = 2
    const val ENV_TYPE_LOCAL = 3

    /**
     * Marks values that should be one of the ENV_TYPE constants; it adds no check of its own.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EnvType

    /**
     * Retrieve the Production Environment Base URL.
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getProdUrl(context: Context?): String {
        return Tools101.getUrl(context, ENV_TYPE_PROD)
    }

    /**
     * Based on the Environment type, get the corresponding Base URL
     *
     * @param context The Application's Context
     * @param environment
     * The Environment Constant indicating with environment id to check
     *
     * @return String
     */
    fun getUrl(context: Context?, @EnvType environment: Int): String {
        // Local is the only environment whose URL comes from preferences. An unknown id returns an
        // empty string.
        return if (environment == ENV_TYPE_LOCAL) {
            Tools101.getLocalURL(context)
        } else if (environment == ENV_TYPE_PROD) {
            "https://sil.service-host.example/"
        } else if (environment == ENV_TYPE_UAT) {
            "https://sildev.service-host.example:9000/"
        } else if (environment == ENV_TYPE_DEV) {
            "https://sildev.service-host.example:10000/"
        } else {
            ""
        }
    }

    /**
     * Get the stored URL of the Local environment
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getLocalURL(context: Context?): String {
        // This is empty until setLocalURL stores a value, and empty again after clearLocalURL.
        val prefs = UserPreferences.with(context!!)
        return prefs.getString("Local_Environ_url", "")
    }

    /**
     * Get the URL of the current Environment
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getBaseUrl(context: Context?): String {
        // getAzureBaseUrl and getEnvironmentLetter read the same stored id, so they always refer
        // to the same environment.
        return Tools101.getUrl(context, Tools101.getEnvironment(context))
    }

    /**
     * Retrieve the azure base URL for the current environment.
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getAzureBaseUrl(context: Context?): String {
        // Local has no Azure URL, so in Local this returns an empty string.
        return Tools101.getAzureUrl(context, Tools101.getEnvironment(context))
    }

    /**
     * Get the letter representing the current Environment
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getEnvironmentLetter(context: Context?): String {
        val env = Tools101.getEnvironment(context)
        // Unknown ids map to X instead of throwing.
        return if (env == Tools101.ENV_TYPE_PROD) {
            "P"
        } else if (env == Tools101.ENV_TYPE_UAT) {
            "U"
        } else if (env == Tools101.ENV_TYPE_DEV) {
            "D"
        } else if (env == Tools101.ENV_TYPE_LOCAL) {
            "L"
        } else {
            "X"
        }
    }

    /**
     * Retrieve the previously set environment ID for the Application
     *
     * @param context The Application's Context
     *
     * @return int The resultant environment id
     */
    @EnvType
    fun getEnvironment(context: Context?): Int {
        val prefs = UserPreferences.with(context!!)
        // With nothing stored the default is Production, so a fresh install points at Production.
        return prefs.getInteger("app_environment", Tools101.ENV_TYPE_PROD)
    }

    /**
     * Set the Application's environment setting
     *
     * @param context The Application's Context
     * @param environment
     * The environment id to be set
     */
    fun setEnvironment(context: Context?, @EnvType environment: Int) {
        val prefs = UserPreferences.with(context!!)
        // The id is stored as given. Anything outside 0 to 3 later produces empty URLs, the letter
        // X and the string XXX.
        prefs.setInteger("app_environment", environment)
    }

    /**
     * See if the selected environment is the Production environment.
     *
     * @param context Application's Context
     *
     * @return boolean
     */
    fun isProd(context: Context?): Boolean {
        return Tools101.getEnvironment(context) == Tools101.ENV_TYPE_PROD
    }

    /**
     * See if the selected environment is the UAT environment.
     *
     * @param context Application's Context
     *
     * @return boolean
     */
    fun isUAT(context: Context?): Boolean {
        return Tools101.getEnvironment(context) == Tools101.ENV_TYPE_UAT
    }

    /**
     * See if the selected environment is the Dev environment.
     *
     * @param context Application's Context
     *
     * @return boolean
     */
    fun isDev(context: Context?): Boolean {
        return Tools101.getEnvironment(context) == Tools101.ENV_TYPE_DEV
    }

    /**
     * See if the selected environment is the Local environment.
     *
     * @param context Application's Context
     *
     * @return boolean
     */
    fun isLocal(context: Context?): Boolean {
        return Tools101.getEnvironment(context) == Tools101.ENV_TYPE_LOCAL
    }

    /**
     * Get the current Environment String Representation.
     *
     * @param context Application's Context
     *
     * @return String
     */
    fun getEnvironmentString(context: Context?): String {
        val env = Tools101.getEnvironment(context)
        // Unknown ids map to XXX instead of throwing.
        return if (env == Tools101.ENV_TYPE_PROD) {
            "PROD"
        } else if (env == Tools101.ENV_TYPE_UAT) {
            "UAT"
        } else if (env == Tools101.ENV_TYPE_DEV) {
            "DEV"
        } else if (env == Tools101.ENV_TYPE_LOCAL) {
            "LOCAL"
        } else {
            "XXX"
        }
    }

    /**
     * Store the URL of the Local environment
     * @param context The Application's Context
     * @param url string
     */
    fun setLocalURL(context: Context?, url: String?) {
        val prefs = UserPreferences.with(context!!)
        // url must not be null; call clearLocalURL to reset the value.
        prefs.setString("Local_Environ_url", url!!)
    }

    /**
     * Clear the stored URL of the Local environment
     *
     * @param context The Application's Context
     */
    fun clearLocalURL(context: Context?) {
        val prefs = UserPreferences.with(context!!)
        prefs.setString("Local_Environ_url", "")
    }

    /**
     * Get the azure URL of the given Environment
     * @param context The Application's Context
     * @param environment int
     * @return String
     */
    fun getAzureUrl(context: Context?, @EnvType environment: Int): String {
        // Local and unknown ids both fall through to an empty string; context is not used here.
        return if (environment == ENV_TYPE_PROD) {
            "https://mobi.service-host.example/"
        } else if (environment == ENV_TYPE_UAT) {
            "https://mobi.service-host.example:9000/"
        } else if (environment == ENV_TYPE_DEV) {
            "https://mobi.service-host.example:10000/"
        } else {
            ""
        }
    }

    /**
     * Get the diva check URL; currently always empty
     *
     * @param context The Application's Context
     *
     * @return String
     */
    fun getDivaCheckUrl(context: Context): String {
        return ""
    }
}
