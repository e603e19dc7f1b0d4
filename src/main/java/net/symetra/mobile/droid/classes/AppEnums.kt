/*
 * Groups the app's enums: two sets of job pause reasons, each pairing a numeric ID with a string
 * resource, plus a two-state view readiness flag. A reason's display text is fetched through
 * BaseFragment.Companion.getaString each time reasonText is read. getByReasonText maps text back
 * to a reason by comparing it with each entry's freshly resolved text, so the match depends on the
 * strings resolving the same way as when the text was produced.
 */
package net.symetra.mobile.droid.classes

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment

/**
 * Holds only nested enums, which are reached as AppEnums.X without an instance.
 */
class AppEnums {

    /**
     * IDs are not unique across entries: 1, 28 and 30 each appear twice and 32 is skipped, so an
     * ID alone cannot pick out one reason.
     */
    enum class JobPauseReason(
            val ID: Int,
            private var reason_res: Int) {
        ClientNoExcess(1, R.string.client_has_no_excess),
        OrderMaterials(2, R.string.need_to_order_materials),
        CeilingsDry(3, R.string.ceilings_to_dry),
        WallsDry(4, R.string.walls_to_dry),
        RepairTBC(5, R.string.repair_date_tbc),
        BuildingPaused(6, R.string.building_work_paused),
        ParquetWet(7, R.string.parquet_floors_still_wet),
        CustomerDelay(8, R.string.customer_delay),
        Other(9, R.string.other_reason),
        ClientCancelledClaim(10, R.string.client_cancelled),
        UnableToContactCustomer(11, R.string.unable_to_contact),
        ClientReschedule(12, R.string.client_reschedule),
        EmergencyRepairsDone(13, R.string.emergency_repairs_done),

        ClientNotAtProperty(14, R.string.paused_client_not_at_property),
        ClientCancelledJob(15, R.string.paused_client_req_cancel_job),
        NeedOrderMaterials(16, R.string.paused_need_order_materials),
        NeedCollectMaterials(17, R.string.paused_need_collect_materials),
        NeedOtherSkill(18, R.string.paused_need_other_skill),
        ItemsNeedFitted(19, R.string.paused_items_need_fitted),
        ItemsNeedDry(20, R.string.paused_items_need_dry),
        ItemsNeedAcclimatize(21, R.string.paused_items_need_acclimatize),

        CustomerNotAvailable(22, R.string.customer_not_available),
        WeatherPreventsInstallation(23, R.string.weather_prevents_installation),
        IncompatibleDecoder(24, R.string.incompatible_decoder),
        ExtraApplicableFees(25, R.string.extra_applicable_fees),
        LoadShedding(26, R.string.load_shedding),
        ClientWantsToReschedule(27, R.string.client_wants_to_reschedule),
        NeedAvModulator(28, R.string.need_av_modulator),
        NeedDiaplexer(29, R.string.need_deplexer),
        OutOfBoxFailure(30, R.string.out_of_box_failure),
        ClientNeedsToLeave(
                ID = 30,
                reason_res = R.string.client_needs_to_leave),
        FixedProductDoesNotWork(
                ID = 28,
                reason_res = R.string.fixed_product_does_not_work),
        NoStockAvailable(31, R.string.no_stock_available),
        NeedsApprovalForInstallationInCommunalSpace(1, R.string.needs_approval_for_installation_in_communal_space),
        CustomerRequestedReschedule(33, R.string.customer_requested_reschedule),
        IncorrectAddress(34, R.string.incorrect_address),
        ComplicatedInstallation(35, R.string.complicated_installation),
        CustomerHasNoTVSet(36, R.string.customer_has_no_tv_set);

        /**
         * Resolved on every read and not cached, so the text follows whatever getaString returns
         * at that moment.
         */
        val reasonText: String
            get() = BaseFragment.Companion.getaString(reason_res)

        companion object {

            // Scans the entries in declaration order, comparing resolved text exactly, and returns
            // the first match, or Other when nothing matches. Example: the text of
            // R.string.load_shedding gives LoadShedding, and an unrecognised text gives Other.
            fun getByReasonText(reason: String): JobPauseReason {
                var ret = JobPauseReason.Other

                // values() builds a new array on each call, and each entry's text is resolved
                // again until a match is found.
                for (p in JobPauseReason.values()) {
                    if (p.reasonText == reason) {
                        ret = p
                        // Breaking here means the earlier entry wins if two resources resolve to
                        // the same text.
                        break
                    }
                }

                return ret
            }
        }
    }

    /**
     * IDs run 1 to 12, then 14, with OutOfBoxFailure at 30, so they differ from JobPauseReason's
     * IDs for the same resource: LoadShedding is 2 here and 26 there.
     */
    enum class MultichoiceJobPauseReason(
            val ID: Int,
            private var reason_res: Int) {
        NeedsApprovalForInstallationInCommunalSpace(1, R.string.needs_approval_for_installation_in_communal_space),
        LoadShedding(2, R.string.load_shedding),
        CustomerRequestedReschedule(3, R.string.customer_requested_reschedule),
        IncorrectAddress(4, R.string.incorrect_address),
        IncorrectAddressCorrectAddressConfirmed(5, R.string.incorrect_address_correct_address_confirmed),
        CustomerHasNoTVSet(6, R.string.customer_has_no_tv_set),
        CustomerIsMovingHouse(7, R.string.customer_is_moving_house),
        CustomerNotAvailable(8, R.string.customer_not_available),
        WeatherPreventsInstallation(9, R.string.weather_prevents_installation),
        ComplicatedInstallation(10, R.string.complicated_installation),
        IncompatibleDecoder(11, R.string.incompatible_decoder),
        ExtraApplicableFees(12, R.string.extra_applicable_fees),
        OutOfBoxFailure(30, R.string.out_of_box_failure),
        Other(14, R.string.other_reason);

        val reasonText: String
            get() = BaseFragment.Companion.getaString(reason_res)

        companion object {

            // Same scan as JobPauseReason.getByReasonText, over this enum's entries, also falling
            // back to Other.
            fun getByReasonText(reason: String): MultichoiceJobPauseReason {
                var ret = MultichoiceJobPauseReason.Other

                for (p in MultichoiceJobPauseReason.values()) {
                    if (p.reasonText == reason) {
                        ret = p
                        break
                    }
                }

                return ret
            }
        }
    }

    enum class ViewState {
        NOT_READY,
        READY
    }

}
