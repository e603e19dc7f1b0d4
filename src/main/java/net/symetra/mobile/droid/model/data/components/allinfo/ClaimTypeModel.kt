/*
 * Room entity for claim types, keyed by id, each with its skill groups. It is built from
 * v1ClaimType, with the v1 priority stored in the order column.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.SkillGroup
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1ClaimType

/**
 * Listed by priority (the order column); sap_id mirrors id for the lookups.
 */
@Entity(tableName = "claim_types", primaryKeys = ["id"])
class ClaimTypeModel(
    id: Long,
    name: String,
    @ColumnInfo(name = "order") var priority: Int,
    var skillGroups: List<SkillGroup>
) : IdNameBaseModel(id, name) {
    /**
     * The getter always returns id, so Room writes sap_id equal to id and any value set here is
     * never read back.
     */
    @ColumnInfo(name = "sap_id")
    var sapId: Long = 0
        get() = id

    companion object {
        /**
         * Each type's skill groups are converted through SkillGroup.convert in the same pass.
         */
        @JvmStatic
        fun convert(v1Types: List<v1ClaimType>): List<ClaimTypeModel> =
            v1Types.map { ClaimTypeModel(it.id, it.name, it.priority, SkillGroup.convert(it.skillGroups)) }
    }
}
