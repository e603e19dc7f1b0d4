package net.symetra.mobile.droid.helper

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.AllInfo
import net.symetra.mobile.droid.network.volley.v1.request.GetAllInfoRequest
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService

/**
 * The reference data of all_info (states, roles, skills, claim types, POIs, settings...): whether it
 * is needed, fetching and storing it, and clearing it.
 */
class AllInfoHelper private constructor(private val context: Context) {

    private val preferences = UserPreferences.with(context)

    /**
     * True until reference data has been stored for this environment, app version and database
     * version, after it was cleared, and when a refresh was asked for while nobody was signed in.
     */
    fun needsData(): Boolean {
        val current = AllInfo(0L, Tools101.getEnvironmentString(context))
        return preferences.getLong(AllInfo.SERVER_NOW_TAG, 0L) == 0L ||
            preferences.getBoolean(REFRESH_ON_LOGIN, false) ||
            preferences.getString(AllInfo.ENVIRONMENT_TAG, "") != current.environment ||
            preferences.getInteger(AllInfo.VERSION_TAG, 0) != current.appVersionCode ||
            preferences.getInteger(AllInfo.DB_VERSION_TAG, 0) != current.appDatabaseVersion
    }

    /** GETs all_info, stores it and answers the service's waiting callers either way. */
    fun fetchData(service: AllInfoService) {
        GetAllInfoRequest(context)
            .setResponseListener { response ->
                CoroutineScope(DispatchersHelper.DB).launch {
                    try {
                        save(AllInfo.convert(context, response))
                        service.onResponse()
                    } catch (e: Exception) {
                        App.Log.e(this@AllInfoHelper, "Could not store all_info", e)
                        service.onError()
                    }
                }
            }
            .setErrorResponseListener { error ->
                App.Log.e(this, "all_info request failed", error)
                service.onError()
            }
            .send()
    }

    private suspend fun save(allInfo: AllInfo) {
        val db = AppDatabase.getDb(context)
        POIHelper.with(context).cleanAndSave(allInfo.pois)
        RoleHelper.with(context).cleanAndSave(allInfo.roles)
        StateHelper.with(context).cleanAndSave(allInfo.states)
        GeyserHelper.with(context).cleanAndSaveMakes(allInfo.geyserMakes)
        GeyserHelper.with(context).cleanAndSaveSizes(allInfo.geyserSizes)
        ExcessDetailsHelper.with(context).save(allInfo.excessWho, allInfo.excessHow)
        CustomSettingsHelper.with(context).save(allInfo.customSettings, preferences)
        db.appointmentTypeDao.cleanAndSave(allInfo.appointmentTypes)
        db.spSkillDao.deleteAll()
        db.spSkillDao.insert(allInfo.spSkills)
        db.claimTypeDao.deleteAll()
        db.claimTypeDao.insert(allInfo.claimTypes)
        db.mcInsuranceItemsDao.cleanMCInsuranceDeviceTypeTable()
        db.mcInsuranceItemsDao.insert(allInfo.mcInsuranceDeviceTypes)

        preferences.setString(AllInfo.ENVIRONMENT_TAG, allInfo.environment)
        preferences.setInteger(AllInfo.VERSION_TAG, allInfo.appVersionCode)
        preferences.setInteger(AllInfo.DB_VERSION_TAG, allInfo.appDatabaseVersion)
        preferences.setBoolean(REFRESH_ON_LOGIN, false)
        preferences.setLong(AllInfo.SERVER_NOW_TAG, allInfo.timestamp)
    }

    /** Empties the database, as data from another environment must not be kept. */
    fun clearDBData(context: Context) {
        AppDatabase.getDb(context).clearAllTables()
        preferences.setLong(AllInfo.SERVER_NOW_TAG, 0L)
    }

    /** A push said the reference data changed: refetch after a short random wait. */
    fun onMessageReceived_Refresh() {
        AllInfoService.enqueueHardRefreshWork(context)
    }

    companion object {
        private const val REFRESH_ON_LOGIN = "refresh_all_info_on_login"

        fun with(context: Context) = AllInfoHelper(context)
    }
}
