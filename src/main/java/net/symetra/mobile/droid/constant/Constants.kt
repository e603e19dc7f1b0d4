/*
 * Gathers the app's fixed values in one place: keys for job information, loans and request
 * parameters, HTTP status codes and network error texts, image upload stage numbers, activity
 * request and result codes, and dashboard colour pairs. Most members are compile-time constants
 * reached through nested objects, so their values are inlined where they are used and a change
 * only takes effect after everything that uses them is rebuilt. A few members do work at runtime:
 * the coroutine exception handler, the two flavour getters, which return fixed values, and
 * Directions.get, which picks a string resource based on App.PROD_MODE. The string values, not the
 * constant names, are the actual keys, and several groups reuse the same values.
 */
package net.symetra.mobile.droid.constant

import android.content.Context
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.DrawableTextPair
import net.symetra.mobile.droid.util.RecyclerViewSpaceItemDecoration

/**
 * Holds no instance state, so nothing here needs an instance: every value is reached through the
 * companion or a nested object, for example Constants.JobInfoTag.ETA_TIME.
 */
class Constants {

    companion object {
        /**
         * Being const, the false value is inlined into each reader, so switching logging on needs
         * a rebuild and cannot be done at runtime.
         */
        const val LOG_NETWORKING = false

        /**
         * Prints the stack trace of any uncaught coroutine exception
         */
        var coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }

        /**
         * All 21 entries are display text in mixed case. arrayOf gives one mutable array shared by
         * every reader, so writing to an element changes it everywhere, and inserting an entry
         * shifts the index of each entry after it.
         */
        val GEYSER_COMPONENTS = arrayOf(
            "Element", "Thermostat", "Thermostat Pocket", "Draincock", "Safety Valve",
            "Geyser Flange Gasket", "Float valve incl. float", "Thermostat and TP valve", "PRV", "PRV Cartridge",
            "Relief Valve", "2 Vacuum Breaker", "Shutoff", "Twin port drain cock", "Combination TP",
            "Heat Pump Diffuser", "AC Circulation Pump", "DC Circulation Pump", "Photovoltaic Panel",
            "Air Release Valve", "Temperature Valve"
        )

        /**
         * Five entries, with the same shared, mutable array behaviour as the geyser list.
         */
        val GLASS_REPAIR_TYPES = arrayOf("Sliding Door", "Window", "Shower Door", "Skylight", "Glass Hob")
    }

    /**
     * A class with a companion rather than an object, so callers reach the getter as
     * Constants.ConsignmentPrefix.getFlavorPrefix().
     */
    class ConsignmentPrefix {
        companion object {
            private const val Game = "GAM"
            private const val Builders = "BWH"
            private const val Santam = "SAN"
            private const val Bettersure = "BSR"
            private const val Brolink = "BRO"
            private const val SIL = "SIL"

            /**
             * JvmStatic exposes the getter as a real static method to Java callers. It always
             * returns the value of SIL, so every build of this code uses that prefix.
             */
            @JvmStatic
            fun getFlavorPrefix(): String {
                return SIL
            }
        }
    }

    /**
     * Works like ConsignmentPrefix but as a plain object. Only the value held in SIL is returned,
     * whatever the build.
     */
    object ApkUrl {
        private const val Game = "game"
        private const val Builders = "builders"
        private const val Santam = "santam"
        private const val Bettersure = "bettersure"
        private const val CIA = "cia"
        private const val Brolink = "brolink"
        private const val SCS = "scs"
        private const val SIL = "sil"
        private const val Multichoice = "multichoice"
        private const val HOC = "hoc"

        @JvmStatic
        fun getUrlFlavor(): String {
            return SIL
        }
    }

    object Core {
        /**
         * An object property is created once, so this single decoration instance is shared by
         * every caller that reads it, along with any state it keeps.
         */
        val RECYCLER_VIEW_SPACING = RecyclerViewSpaceItemDecoration(16, 48)
    }

    /**
     * Fixed texts to compare against network error information. The first equals the simple class
     * name of the Volley TimeoutError, and the other two are message fragments.
     */
    object VolleyNetworkMessages {
        const val VOLLEY_TIMEOUT = "TimeoutError"
        const val SSL_HANDSHAKE_ERROR = "SSL handshake aborted"
        const val NO_ADDRESS_ASSOCIATED_WITH_HOST = "No address associated with hostname"
    }

    /**
     * Standard HTTP status codes, kept as plain Ints so they can be compared directly against a
     * response status.
     */
    object VolleyResponseStatusCode {
        const val BAD_REQUEST = 400
        const val UNAUTHORIZED = 401 // when credentials fail
        const val FORBIDDEN = 403
        const val NOT_FOUND = 404
        const val METHOD_NOT_ALLOWED = 405
        const val REQUEST_TIMEOUT = 408
        const val SERVER_ERROR = 500
        const val SERVICE_UNAVAILABLE = 503
        const val SERVER_TIMEOUT = 504
    }

    /**
     * Plain Ints rather than an enum, so nothing limits a stored state to 1..5.
     */
    object ImageState {
        const val CAPTURED = 1 // Stage 1 of uploading an image, image was taken successfully
        const val QUEUED = 2 // Stage 2 of uploading an image, image added to the queue
        const val UPLOADING = 3 // Stage 3 of uploading an image, image uploading
        const val UPLOADED = 4 // Stage 4 of uploading an image, image successfully uploaded
        /**
         * FAILED shares stage 4 with UPLOADED but has the larger value, so a check such as state
         * >= UPLOADED is true for both outcomes.
         */
        const val FAILED = 5 // Stage 4 (FAIL) of uploading an image, image upload failed
    }

    /**
     * Each value string is the key itself, so it must keep its exact spelling and case even where
     * it differs from the constant name. Renaming the constant is harmless, but changing the
     * string stops matching data stored under the old key.
     */
    object JobInfoTag {
        const val ALL_DONE_JOB_COMMENTS = "all_done_job_comments"
        const val SKILLS_NEEDED = "skills_needed"
        const val UNABLE_TO_ACTIVATE_REASON = "unable_to_activate_reason"
        const val CONSIGNMENT_SUPPLIER_META = "consignment_supplier_meta"
        const val COLLECTED_DELIVERY = "collected_delivery"
        const val INTERSTATE_COMMENTS = "interstate_comments"
        const val TO_JOB = "to_job"
        const val RESCHEDULING_REASON = "resc_reason"
        const val RESCHEDULING_REASON_ID = "resc_reason_id"
        const val DISTANCE_FROM_JOB = "distance_from_job"
        const val ASSESSED_COST = "assessed_cost"
        const val EXTRA_COST_AMOUNT = "extra_cost_amount"
        const val EXCESS_COLLECTED = "excess_collected"
        const val EXTRA_COST_TOTAL = "extra_cost_total"
        const val EXCESS_COLLECTED_AMOUNT = "excess_collected_amount"
        const val EXCESS_NOT_COLLECTED_REASON = "excess_not_collected_reason"
        const val PAUSED_REASON = "paused_reason"
        const val TOTAL_REASON = "total_reason"
        const val ELECTRONIC_ASSESSMENT = "electronic_assessment"
        const val GEYSER_ORIGINAL = "geyser_original"
        const val GEYSER_REPLACEMENT = "geyser_replacement"
        const val GEYSER_WARRANTY = "geyser_warranty"
        const val COMPONENTS = "components"
        /**
         * REWORKREASON and REWORK_REASON are two different keys with different values, not two
         * spellings of one key, so choose between them by value.
         */
        const val REWORKREASON = "return_tl_reasons"
        const val REWORK_REASON = "rework_reason"
        const val CODE = "code"

        const val SIZE = "size"
        const val TYPE = "type"
        const val SERIAL = "serial"
        const val IS_VALID = "is_valid"
        const val MAKE = "make"
        const val MAKE_ID = "make_id"
        const val REPUDIATION_OVERTURNED = "repudiation_overturned"
        const val REPUDIATION_OVERTUNED_REASON = "repudiation_overturned_reason"
        const val DESCRIPTION_OF_LOSS = "description_of_loss"
        const val CHECKED_FOR_BOQ = "checked_for_boq"
        const val DESCRIPTION_OF_CLAIM = "description_of_claim"
        const val DIAGNOSIS = "diagnosis"
        const val RECOMMENDATIONS = "recommendations"
        const val SP_REWORK = "sp_rework"

        @Deprecated("This is the old tag, to be used for backward compatibility only")
        const val FROM_87_TAG = "from_87"
        /**
         * The current key for the same data as the deprecated FROM_87_TAG. Data written under the
         * old key is only found by checking that key as well.
         */
        const val MOBI_FROM_87_TAG = "mobi_from_87"
        const val SMART_CARD_NUMBER = "smartcard_number"
        const val USED_CONSIGNMENT = "used_consignment"
        const val GENERAL_COMMENTS = "general_comments"
        const val QA_INSTALLATION_DATA_SENT = "qa_installation_data_sent"

        /**
         * @see STATE_AT_PAUSE
         */
        @Deprecated(
            "this is for backward compatibility for older jobs",
            ReplaceWith("STATE_AT_PAUSE", "net.symetra.mobile.droid.constant.Constants.JobInfoTag")
        )
        /**
         * The old key is camelCase and its replacement below is snake_case. Both name the same
         * data, so older jobs hold it only under this value.
         */
        const val STATE_AT_PAUSE_old = "stateAtPause"
        const val STATE_AT_PAUSE = "state_at_pause"

        const val EXISTING_DISH = "existing_dish"

        const val CIRCUMSTANCE_OF_LOSS = "circumstance_of_loss"
        const val CUSTOMER_PAYING_COMPONENT = "customer_paying_component"
        const val STOCK_NOT_PURCHASED = "stock_not_purchased_reason"


        const val INSTALLATION_TYPE_TL = "installation_type_tl"

        const val INSTALLATION_TYPE_QA = "installation_type_qa"

        const val QUALITY_OF_DISH_INSTALLATION = "quality_of_dish_installation"
        const val QUALITY_OF_COAXIAL_INSTALLATION = "quality_of_coaxial_installation"
        const val QUALITY_OF_DECODER_INSTALLATION = "quality_of_decoder_installation"

        const val INSTALLATION_REPORT_INFO = "installation_report_info"

        const val INSTALLATION_COMPLIES_WITH_MULTICHOICE = "installation_complies"
        const val INSTALLATION_COMPLIES_WITH_MULTICHOICE_COMMENTS = "installation_complies_reason"
        const val INTERNET_CONNECTIVITY_ON_SITE = "internet_connectivity"
        const val INTERNET_CONNECTIVITY_ON_SITE_COMMENTS = "internet_connectivity_reason"

        const val TL_INSTALLATION_DATA_SENT = "tl_installation_data_sent"

        const val RETURN_TO_STATE = "return_to_state"

        const val PHOTO_TYPE = "photo_type"


        const val SUPPLIER_ID = "supplier_id"

        /**
         * Each signal group shares one prefix and ends in one of three suffixes, _ber, _mer or
         * _str, which the names show as BER, MER and STRENGTH.
         */
        const val EIGHT_EIGHT_VERTICAL_HIGH_BER = "signal_11888_ver_high_ber"
        const val EIGHT_EIGHT_VERTICAL_HIGH_MER = "signal_11888_ver_high_mer"
        const val EIGHT_EIGHT_VERTICAL_HIGH_STRENGTH = "signal_11888_ver_high_str"

        const val FIVE_FOUR_VERTICAL_LOW_BER = "signal_11554_ver_low_ber"
        const val FIVE_FOUR_VERTICAL_LOW_MER = "signal_11554_ver_low_mer"
        const val FIVE_FOUR_VERTICAL_LOW_STRENGTH = "signal_11554_ver_low_str"

        const val FIVE_FOUR_HORIZONTAL_LOW_BER = "signal_11554_hor_low_ber"
        const val FIVE_FOUR_HORIZONTAL_LOW_MER = "signal_11554_hor_low_mer"
        const val FIVE_FOUR_HORIZONTAL_LOW_STRENGTH = "signal_11554_hor_low_str"

        const val TWO_EIGHT_HORIZONTAL_HIGH_BER = "signal_11928_hor_high_ber"
        const val TWO_EIGHT_HORIZONTAL_HIGH_MER = "signal_11928_hor_high_mer"
        const val TWO_EIGHT_HORIZONTAL_HIGH_STRENGTH = "signal_11928_hor_high_str"

        const val EXISTING_DISH_SIZE = "existing_dish_size"

        const val SELECTED_REPAIR_TYPE_COMPONENT = "selected_repair_type_component"
        const val CLOSEST_POI_ID = "closest_poi_id"
        const val SELECTED_POI_NAME = "selected_poi_name"
        const val SELECTED_POI_ID = "selected_poi_id"

        const val CLOSEST_SUPPLIER_ID = "closest_supplier_id"

        const val REPUDIATION_REASON_ID = "repudiation_reason_id"
        const val REPUDIATION_REASON = "repudiation_reason"
        const val REPUDIATION_OTHER_REASON = "repudiation_other_reason"


        /**
         *  Is this an ETA Related tag
         */
        const val ETA_DURATION = "eta_duration"
        const val ETA_DISTANCE = "eta_distance"
        const val ETA_TIME = "eta_time"

        const val LEAVE_TIME = "leave_time"

        const val USED_NRV = "used_nrv"
        /**
         * The value is the stored key and is kept exactly as written, which differs from the
         * spelling of the constant name.
         */
        const val WAS_PIPE_CONCEALED = "was_pipe_consealed"
        const val USED_DRIPTRAY = "used_driptray"

        const val SURVEY_RESPONSE = "survey"
        const val MULTICHOICE_INSURANCE = "multichoice_insurance"
        const val PLUMBLINK_STOCK = "plumblink_stock"
        const val MOBI_JOB_REPORT = "job_report"
        const val FORCED_LOCATION = "forced_location"
        const val DISTANCE_TO_CLOSEST_POI_KM = "distance_to_closest_poi_km"
        const val DISTANCE_TO_SELECTED_KM = "distance_to_selected_km"
        const val WAS_CLOSEST_POI = "was_closest_poi"
        const val WAS_CLOSEST_SUPPLIER = "was_closest_supplier"

        const val LATEST_APPOINTMENT = "latest_appointment"

        const val FORCE_ON_SITE = "force_on_site"

        const val AMP_REASON_INVALID_CLAIM = "amp_reason_invalid_claim"
        const val AMP_AMOUNT_OF_SPARES = "amp_amount_of_spares"
        const val AMP_WHY_AMOUNT_EXCEEDS = "amp_why_amount_exceeds"

        const val REPAIR_TYPE = "repair_type"

    }

    /**
     * Used as exact full sentences, including their spacing after the prefix, so reuse these
     * constants rather than retyping the text.
     */
    object JobUpdateReason {
        const val STOCK_NOT_PURCHASED_REASON = "MC Insurance  - No stock available for replacement decoder"
        const val STOCK_PURCHASED_REASON = "MC Insurance - Stock has been purchased"
    }

    /**
     * Several of these values repeat elsewhere in the file, for example "make" in JobInfoTag and
     * "loan_information" in ClaimTag, so the same string can appear under different group names.
     */
    object RequestParam {
        const val REQUESTED_APPOINTMENT_DATE = "requestedappointmentdate"
        const val REQUESTED_APPOINTMENT_TIME = "requestedappointmenttime"
        const val JOB_ID = "job_id"
        const val PREV_USER_ID = "prev_user_id"
        const val MESSAGE = "message"
        const val DESCRIPTION = "description"
        const val SKILL = "skill"
        const val SKILL_ID = "skill_id"
        const val EFFECTED_TIME = "effected_time"
        const val STAFF_ID = "staff_id"
        const val JSON = "json"
        const val TOKEN = "token"
        const val LIST = "list"
        const val NOTE = "note"
        const val NEW_STATE = "new_state"
        const val NEW_CLAIM_STATE = "new_claim_state"
        const val NEW_CLAIM_CLASS = "new_claim_class"
        const val CURRENT_STATE = "current_state"
        const val OFFICE_USE = "office_use"
        const val APPLICATION = "application"
        const val REPLY_ID = "reply_id"
        const val LOCK = "lock"
        const val LONGITUDE = "longitude"
        const val LATITUDE = "latitude"
        const val PHRASE = "phrase"
        const val USER = "user"
        const val JOBS = "jobs"
        const val STAFF_MEMBER = "staffmember"
        /**
         * Has the same value as LoanInfoTag.JOBCARDREQUEST.
         */
        const val JOB_CARD_REQUEST = "jobcardrequest"
        const val JOB_ONLY = "job_only"
        const val SP_ID = "sp_id"
        const val JOB_INFORMATION = "job_information"
        const val LOAN_INFORMATION = "loan_information"
        const val CLAIM = "claim"
        const val CREATION_REASON = "creation_reason"
        const val RESPOND_NOTES = "respond_notes"
        const val DECODER_NUMBER = "decoder_number"
        const val FILENAME = "filename"
        const val DEVICE_UUID = "device_uuid"
        const val PROVIDERTYPE = "providertype"
        const val PROVIDERTYPE_ID = "providertype_id"
        const val THUMBNAIL = "thumbnail"
        /**
         * MAKE_NAME and ITEM_TYPE_NAME are both "name", and MAKE_ID, ITEM_TYPE_ID and ID are all
         * "id". At runtime they are indistinguishable, so one map or JSON object cannot hold two
         * of them at once.
         */
        const val MAKE_NAME = "name"
        const val MAKE = "make"
        const val MAKE_ID = "id"
        const val MODEL = "model"
        const val AREA = "area"
        const val TEAM = "team"
        const val APPOINTMENT_TYPE = "appointment_type"
        const val APPOINTMENT_TYPE_ID = "appointment_type_id"
        const val SKILLCATAGORY = "skillcatagory"
        const val SKILLREQUESTED = "skillrequested"
        const val LIGHT = "light"
        const val PASSKEY = "passkey"
        const val VOUCHER_NUMBER = "voucher_number"
        const val TIMESTAMP = "timestamp"
        const val CLAIM_VALUE = "claim_value"
        const val EXCESS = "excess"
        const val REQUESTED_STATE_ID = "requested_state_id"
        const val EXCESS_DESCRIPTION = "excess_description"
        const val EXCESS_PAYMENT_METHOD = "excess_payment_method"
        const val EXCESS_PAYMENT_METHOD_DESC = "excess_payment_method_desc"
        const val EXCESS_AMOUNT = "excess_amount"
        const val APPOINTMENT = "appointment"
        const val TEAM_ID = "team_id"
        const val NEW_SKILL = "new_skill"
        const val ORIGINATING_JOB = "originating_job"
        const val WHO_COLLECTS_EXCESS = "who_collects_excess"
        const val WHO_COLLECTS_EXCESS_DESC = "who_collects_excess_desc"
        const val APPOINTMENTDATETYPE = "appointmentdatetype"
        const val ITEMS = "items"
        const val QUANTITY = "quantity"
        const val ITEM_TYPE = "item_type"

        const val ITEM_TYPE_NAME = "name"
        const val ITEM_TYPE_ID = "id"
        const val FORCE_ONSITE = "force_onsite"
        const val INCLUDE_CUSTOM_ITEMS = "include_custom_items"

        const val PURPOSE = "purpose"
        const val CREATE_SP_REPORT = "create_sp_report"
        const val FORCE_SP = "force_sp"
        const val CAN_QUOTE = "can_quote"
        const val DATA = "data"
        const val ID = "id"
        const val REASON = "reason"

    }

    /**
     * Lowercase answer values, with DID_NOT_USE_MAP as a third option beside yes and no.
     */
    object SurveyResponse {
        const val DID_NOT_USE_MAP = "did_not_use_map"
        const val NO = "no"
        const val YES = "yes"
    }


    object RequestCode {
        /**
         * Differs from every Azure request and result code below, so a handler switching on the
         * code value cannot mistake one for another.
         */
        const val NewJobExcessActivity = 38322
    }

    object Directions {
        @JvmStatic
        fun get(context: Context): String {
            // The resource lookup needs a Context. When PROD_MODE is true the text of
            // R.string.sil_prd is returned, and otherwise the text of R.string.dev.
            return if (App.PROD_MODE) {
                context.getString(R.string.sil_prd)
            } else {
                context.getString(R.string.dev)
            }
        }

        /**
         * Plain keys that do not depend on PROD_MODE, even though they sit in the same object as
         * get().
         */
        const val SHOW_PURCHASED_DEVICE = "show_purchased_device"
        const val CONFIRM_PURCHASED_DEVICE = "confirm_purchased_device"
    }


    /**
     * The request codes, the result codes below and the error reasons are all distinct values, so
     * one handler can tell a request, a result and an error apart by number alone.
     */
    object AzureRequestCode {
        const val AZURE_LOGIN = 18091
        const val AZURE_LOGOUT = 18092
    }

    object AzureResultCode {
        const val AZURE_LOGIN_SUCCESS = 18093
        const val AZURE_LOGIN_ERROR = 18094

        const val AZURE_LOGOUT_SUCCESS = 18095
        const val AZURE_LOGOUT_ERROR = 18096

    }

    object AzureErrorReason {
        const val AZURE_ERROR_NETWORK = 18100
        const val AZURE_ERROR_OTHER = 18101
    }

    /**
     * Enumerates the various authentication possibilities
     */
    object LoginMethod {
        /**
         * Plain Ints rather than an enum, so a stored value other than 0 or 1 is not rejected
         * here.
         */
        const val DEFAULT = 0
        const val AZURE = 1
    }

    object ResponseFailReasons {
        /**
         * If a request fails because the user may not modify the job, display this message.
         */
        const val NoPermission = "You do not have permission to modify this job"
    }

    /**
     * LOAN_INFORMATION has the same value as RequestParam.LOAN_INFORMATION.
     */
    object ClaimTag {
        const val CLAIM_TYPE = "claim_type"
        const val LOAN_INFORMATION = "loan_information"
    }

    /**
     * Most keys are lowercase with no separators, but IA_REQUESTED_REASON and CUSTOMER_NUMBER use
     * underscores, so copy the value rather than infer it from the name.
     */
    object LoanInfoTag {
        const val CLAIMDESCRIPTION = "claimdescription"
        const val DATEOFLOSS = "dateofloss"
        const val IA_REQUESTED_REASON = "ia_requested_reason"

        const val JOBCARDREQUEST = "jobcardrequest"
        const val ONSITECONTACT = "onsitecontact"
        const val ONSITENOTES = "onsitenotes"
        const val ONSITEPERSON = "onsiteperson"

        const val SUMINSURED = "suminsured"

        const val MAVENCLAIMNUMBER = "mavenclaimnumber"
        const val CUSTOMER_NUMBER = "customer_number"

        const val WHATMATTERS = "whatmatters"
        const val CLAIMHISTORY = "claimhistory"
    }

    object DashboardItemUI {
        /**
         * Each pair is built from a drawable resource id first and a colour resource id second.
         * Orange and red use R.color.text_light, while green, blue and white use
         * R.color.text_dark.
         */
        val DASHBOARD_GREEN = DrawableTextPair(R.drawable.rounded_corners_green, R.color.text_dark)
        val DASHBOARD_BLUE = DrawableTextPair(R.drawable.rounded_corners_blue, R.color.text_dark)
        val DASHBOARD_ORANGE = DrawableTextPair(R.drawable.rounded_corners_orange, R.color.text_light)
        val DASHBOARD_RED = DrawableTextPair(R.drawable.rounded_corners_red, R.color.text_light)
        val DASHBOARD_WHITE = DrawableTextPair(R.drawable.rounded_corners_white, R.color.text_dark)
    }

}
