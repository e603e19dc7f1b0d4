package net.symetra.mobile.droid.model.data.components.allinfo.customsettings

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.ElectronicRepairItems

class Mobile {
    // permissions
    @SerializedName("need_force_sp_roles")
    var NEED_FORCE_SP_ROLES = arrayOf(2, 13, 17, 21) // Roles requiring role selection when logging in

    @SerializedName("can_pause_states")
    var CAN_PAUSE_STATES = arrayOf(23, 24, 32, 36, 37)  // States in which the 'claim paused' action is available

    @SerializedName("cancel_but_pay_states")
    var CANCEL_BUT_PAY_STATES = arrayOf(24, 36, 37, 87) // States for which the 'complete with no visit' action applies

    @SerializedName("can_notify_states")
    var CAN_NOTIFY_STATES =
        arrayOf(20, 21, 22, 23, 24, 32, 37, 77, 81)  // States for which the 'notify sp change' (next day) action is available

    @SerializedName("can_quote_states")
    var CAN_QUOTE_STATES = arrayOf(20, 77, 81)  // States for which a claim can be quoted

    @SerializedName("can_quote_if_allocated_states")
    var CAN_QUOTE_IF_ALLOCATED_STATES =
        arrayOf(21, 22, 23)  // States in which an allocated claim can be quoted

    @SerializedName("no_quote_skills")
    var NO_QUOTE_SKILLS = arrayOf(1, 6, 14, 20, 29, 42, 44)   // Skills for which quoting is not available

    @SerializedName("do_boq_skills")
    var DO_BOQ_SKILLS =
        arrayOf(
            1,
            2,
            4,
            7,
            10,
            11,
            18,
            25,
            26,
            29,
            33,
            34,
            35,
            36,
            37
        )  // Skills for which the serial number reader is to be shown

    @SerializedName("photo_max_dimen")
    var maxImageDimen = 1024 // The maximum pixel size for the largest dimension of the image to be uploaded to the server  = 1024

    @SerializedName("photo_thumb_max_dimen")
    var maxImageThumbDimen = 194  // The maximum pixel size for the largest dimension of the thumbnail image to be uploaded to the server  = 194

    @SerializedName("electronic_repair_items")
    var ELECTRONIC_REPAIR_ITEMS = ElectronicRepairItems()

    /**
     * -1 is the value kept when the server sends no "current_version_code".
     */
    @SerializedName("current_version_code")
    var VERSION_CURRENT = -1  // Current version code - used for forced upgrade purposes

    @SerializedName("min_version_code")
    var VERSION_MIN = -1  // Minimum version code - used for forced upgrade purposes

    @SerializedName("mobi_summary_fetch_interval")
    var SUMMARY_FETCH_INTERVAL = 10L  // Number of minutes between successive checks of the claim summary screen

    @SerializedName("geyser_policy_warning_text")
    var GEYSER_POLICY_WARNING_TEXT = "Geyser component(s) to be replaced at customer cost."

    /**
     * Held as a plain string; nothing here parses or checks its format.
     */
    @SerializedName("sil_comp_pol_start")
    var SIL_COMP_POL_START = "2020-02-01"

    @SerializedName("is_notes_by_claim_or_job")
    var IS_NOTES_BY_CLAIM_OR_JOB =
        "job" // Indicates whether notes are added against the claim OR the job depending on the claim type

    @SerializedName("do_quoting")
    var DO_QUOTING = false  // Whether this app should do SP quoting - the QUOTE button, the list of Retailers, the Defer button, etc.


    @SerializedName("send_fcm_token")
    var SEND_FCM_TOKEN = false  // on change of fcm identification token

    @SerializedName("use_new_geyser_component_flow")
    var USE_NEW_GEYSER_COMPONENT_FLOW = false

    constructor()
    /**
     * Every field must be listed here; one left out keeps its default in the copy rather than the
     * source's value. Arrays are copied, so edits to the copy's arrays do not reach the source.
     */
    constructor(mobile: Mobile) {
        NEED_FORCE_SP_ROLES = mobile.NEED_FORCE_SP_ROLES.copyOf()
        CAN_PAUSE_STATES = mobile.CAN_PAUSE_STATES.copyOf()
        CANCEL_BUT_PAY_STATES = mobile.CANCEL_BUT_PAY_STATES.copyOf()
        CAN_NOTIFY_STATES = mobile.CAN_NOTIFY_STATES.copyOf()
        CAN_QUOTE_STATES = mobile.CAN_QUOTE_STATES.copyOf()
        CAN_QUOTE_IF_ALLOCATED_STATES = mobile.CAN_QUOTE_IF_ALLOCATED_STATES.copyOf()
        NO_QUOTE_SKILLS = mobile.NO_QUOTE_SKILLS.copyOf()
        DO_BOQ_SKILLS = mobile.DO_BOQ_SKILLS.copyOf()
        DO_QUOTING = mobile.DO_QUOTING
        maxImageDimen = mobile.maxImageDimen
        maxImageThumbDimen = mobile.maxImageThumbDimen
        SEND_FCM_TOKEN = mobile.SEND_FCM_TOKEN
        // Assigned by reference, so the copy and the source share one ElectronicRepairItems
        // object.
        ELECTRONIC_REPAIR_ITEMS = mobile.ELECTRONIC_REPAIR_ITEMS
        VERSION_CURRENT = mobile.VERSION_CURRENT
        VERSION_MIN = mobile.VERSION_MIN
        SUMMARY_FETCH_INTERVAL = mobile.SUMMARY_FETCH_INTERVAL
        USE_NEW_GEYSER_COMPONENT_FLOW = mobile.USE_NEW_GEYSER_COMPONENT_FLOW
        GEYSER_POLICY_WARNING_TEXT = mobile.GEYSER_POLICY_WARNING_TEXT
        SIL_COMP_POL_START = mobile.SIL_COMP_POL_START
        IS_NOTES_BY_CLAIM_OR_JOB = mobile.IS_NOTES_BY_CLAIM_OR_JOB
    }
}
