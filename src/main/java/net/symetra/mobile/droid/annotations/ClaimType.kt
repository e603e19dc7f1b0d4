/*
 * Holds claim type codes as plain Int constants, each name ending in its own value, for example
 * FIRE_7 = 7. Nothing ties a value to the annotation, so uniqueness and the match between name
 * suffix and value are kept by hand.
 */
package net.symetra.mobile.droid.annotations

internal annotation class ClaimType {

    companion object {
        /* Please keep these in numeric order */
        const val GEYSER_ONLY_1 = 1
        const val GEYSER_AND_DAMAGES_2 = 2
        const val UNDEFINED_3 = 3
        const val PIPES_ONLY_4 = 4
        const val PIPES_AND_DAMAGES_5 = 5
        const val IMPACT_6 = 6
        const val FIRE_7 = 7
        const val THEFT_OCCUPIED_8 = 8
        const val THEFT_UNOCCUPIED_9 = 9
        const val LIGHTNING_10 = 10
        const val WATER_PUMP_11 = 11
        const val MAINTENANCE_PLUS_12 = 12
        const val STORM_13 = 13
        const val EARTHQUAKE_14 = 14
        const val MINING_TREMOR_15 = 15
        const val MALICIOUS_DAMAGE_16 = 16
        const val SANITARY_17 = 17
        const val GLASS_AND_SANITARY_18 = 18
        const val SUBSIDENCE_19 = 19
        const val EXPLOSION_20 = 20
        const val MISCELLANEOUS_21 = 21
        const val LIABILITY_22 = 22
        const val TV_AERIAL_23 = 23
        const val DOM_EMPL_COMPENSATION_24 = 24
        const val DOM_EMPL_LEGAL_SETTLEMENT_25 = 25
        const val PRICELOCK_INSTALLATION_26 = 26
        const val INSTALLATION_27 = 27
        const val HOME_ASSIST_28 = 28
        const val APPLIANCE_REPAIR_29 = 29
        /**
         * The values jump from 29 to 36 here, so 30 to 35 have no name.
         */
        const val CUSTOMER_SCHEDULES_OWN_36 = 36
        const val PRICE_LOCK_INSTALLER_OWN_STOCK_37 = 37
        /**
         * 38 and 39 are also skipped, and 40 is the highest code listed.
         */
        const val MC_SP_OWN_JOB_CARD_40 = 40
    }
}
