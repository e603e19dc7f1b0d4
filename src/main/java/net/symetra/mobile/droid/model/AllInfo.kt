/*
 * Builds an in-memory snapshot of reference data from a server all-info response. The suspend
 * function convert creates the snapshot, then launches one coroutine per section. Each coroutine
 * fills exactly one property of the shared AllInfo instance, so no two blocks write the same
 * field. The function returns only after every block has finished. The companion constants hold
 * JSON key names, and a helper maps device-type response items to database entities.
 */
package net.symetra.mobile.droid.model

import android.content.Context

import com.google.gson.annotations.Expose

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.tables.MCInsuranceDeviceTypesEntity
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.data.components.CustomSettings
import net.symetra.mobile.droid.model.data.components.allinfo.AppointmentType
import net.symetra.mobile.droid.model.data.components.allinfo.ClaimTypeModel
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessHow
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessWho
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserMake
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserSize
import net.symetra.mobile.droid.model.data.components.allinfo.POI
import net.symetra.mobile.droid.model.data.components.allinfo.Role
import net.symetra.mobile.droid.model.data.components.allinfo.State
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.skllgroups.SpSkill
import net.symetra.mobile.droid.network.volley.base.response.MCInsuranceDeviceTypes
import net.symetra.mobile.droid.network.volley.v1.response.GetAllInfoResponse

/**
 * Every list property starts empty and customSettings starts as a default instance, so a directly
 * constructed AllInfo can be read before any conversion fills it.
 */
class AllInfo(var timestamp: Long, var environment: String) {
    /**
     * Defaults to 197 and to 86 for the database version below; convert never reassigns either, so
     * the snapshot always carries these fixed values.
     */
    var appVersionCode = 197

    var appDatabaseVersion = 86

    var claimTypes: List<ClaimTypeModel> = emptyList()

    var roles: List<Role> = emptyList()

    var spSkills: List<SpSkill> = emptyList()

    var states: List<State> = emptyList()

    var appointmentTypes: List<AppointmentType> = emptyList()

    var pois: List<POI> = emptyList()

    var geyserMakes: List<GeyserMake> = emptyList()

    var geyserSizes: List<GeyserSize> = emptyList()

    var excessWho: List<ExcessWho> = emptyList()

    var excessHow: List<ExcessHow> = emptyList()

    var customSettings: CustomSettings = CustomSettings()

    var mcInsuranceDeviceTypes: List<MCInsuranceDeviceTypesEntity> = emptyList()

    companion object {
        // Expose with both flags false excludes the field from Gson serialization and
        // deserialization when Gson is configured to honor Expose annotations.
        @Expose(deserialize = false, serialize = false)
        const val ENVIRONMENT_TAG = "environment_type"

        @Expose(deserialize = false, serialize = false)
        const val VERSION_TAG = "App_version_code"

        @Expose(deserialize = false, serialize = false)
        const val DB_VERSION_TAG = "App_database_version"

        @Expose(deserialize = false, serialize = false)
        const val SERVER_NOW_TAG = "server_now"

        @Expose(deserialize = false, serialize = false)
        const val CLAIM_TYPES_TAG = "claim_types"

        @Expose(deserialize = false, serialize = false)
        const val ROLE_TAG = "role"

        @Expose(deserialize = false, serialize = false)
        const val SP_SKILLS_TAG = "sp_skills"

        @Expose(deserialize = false, serialize = false)
        const val STATE_TAG = "state"

        @Expose(deserialize = false, serialize = false)
        const val POI_TAG = "poi"

        @Expose(deserialize = false, serialize = false)
        private const val SERVICE_PROVIDER_TAG = "service_provider"

        @Expose(deserialize = false, serialize = false)
        const val GEYSER_MAKES_TAG = "geyser_makes"

        @Expose(deserialize = false, serialize = false)
        const val GEYSER_SIZES_TAG = "geyser_sizes"

        @Expose(deserialize = false, serialize = false)
        const val CUSTOM_SETTINGS_TAG = "custom_settings_new"

        // Each part of the response is converted concurrently, then all are awaited
        @JvmStatic
        suspend fun convert(context: Context, allInfoResponse: GetAllInfoResponse): AllInfo {
            // The body runs on the dispatcher supplied by DispatchersHelper; the async blocks
            // below inherit it, so several conversions can run in parallel.
            return withContext(DispatchersHelper.default) {
                // The timestamp comes from the device clock at the start of conversion, not from
                // the server_now value in the response.
                val allInfo = AllInfo(System.currentTimeMillis(), Tools101.getEnvironmentString(context))

                listOf(
                    async {
                        // An empty supplier list is only logged; POI conversion still runs with
                        // it.
                        if (allInfoResponse.suppliers.isEmpty()) {
                            App.Log.e(allInfo, "All_Info does not include suppliers!")
                        }
                        allInfo.pois = POI.convert(
                            allInfoResponse.pois,
                            allInfoResponse.poiTypes,
                            allInfoResponse.suppliers
                        )
                    },
                    async {
                        // Roles are built from the raw response states rather than allInfo.states,
                        // so this block does not depend on the states block finishing first.
                        allInfo.roles = Role.convert(allInfoResponse.roles, allInfoResponse.states)
                    },
                    async {
                        allInfo.appointmentTypes =
                            AppointmentType.convert(allInfoResponse.appointmentTypes)
                    },
                    async {
                        // Unlike the other sections, custom settings are built by a constructor
                        // rather than a convert function.
                        allInfo.customSettings = CustomSettings(allInfoResponse.customSettings)
                    },
                    async {
                        allInfo.spSkills = SpSkill.convert(allInfoResponse.spSkills)
                    },
                    async {
                        allInfo.claimTypes = ClaimTypeModel.convert(allInfoResponse.claimTypes)
                    },
                    async {
                        allInfo.states = State.convert(allInfoResponse.states)
                    },
                    async {
                        allInfo.geyserMakes = GeyserMake.convert(allInfoResponse.geyserMakes)
                    },
                    async {
                        allInfo.geyserSizes = GeyserSize.convert(allInfoResponse.geyserSizes)
                    },
                    async {
                        // Excess lists are assigned as-is, so the snapshot holds the same list
                        // instances as the response rather than converted copies.
                        allInfo.excessWho = allInfoResponse.excess_who
                    },
                    async {
                        allInfo.excessHow = allInfoResponse.excess_how
                    },
                    async {
                        allInfo.mcInsuranceDeviceTypes = mapMCDeviceResponseToMCDeviceEntity(allInfoResponse.mcInsuranceItems)
                    },
                ).awaitAll()

                // The lambda's last expression becomes the result of withContext and therefore of
                // convert.
                allInfo
            }
        }

        // Maps one entity per response item, preserving order and copying id, name, mid and
        // maxRetailPrice. An empty response yields an empty list.
        fun mapMCDeviceResponseToMCDeviceEntity(response: List<MCInsuranceDeviceTypes>): List<MCInsuranceDeviceTypesEntity> =
            response.map {
                MCInsuranceDeviceTypesEntity(
                    id = it.id,
                    name = it.name,
                    mid = it.mid,
                    maxRetailPrice = it.maxRetailPrice
                )
            }
    }
}
