/*
 * Holds job skill codes as plain Int constants, grouped under comment headings, each name ending
 * in its own value, such as PLUMBING_37 = 37. Kotlin allows repeated values among such constants,
 * so a new code must be checked by hand against every group, because later groups take values from
 * gaps left in earlier ones.
 */
package net.symetra.mobile.droid.annotations

internal annotation class JobSkill {

    companion object {
        /* Please keep these in numeric order */
        const val UNKNOWN_0 = 0
        const val ELECTRIC_GEYSER_1 = 1
        const val BUILDING_2 = 2
        const val ELECTRICAL_3 = 3
        const val CORRUGATED_ROOFING_4 = 4
        const val WOOD_FLOORS_5 = 5
        const val GLASS_6 = 6
        const val CEILINGS_AND_PARTITIONS_7 = 7
        const val CARPENTRY_8 = 8
        const val AV_SYSTEMS_9 = 9
        const val GATES_AND_STEELWORKS_10 = 10
        const val TILING_11 = 11
        const val FIRE_12 = 12
        const val CLAIM_ASSESSMENT_13 = 13
        const val LOSS_ADJUSTING_14 = 14
        const val ALARMS_SYSTEMS_15 = 15
        const val STRUCTURAL_ENGINEER_16 = 16
        const val PEST_CONTROL_17 = 17
        const val WINDOWS_AND_DOORS_18 = 18
        const val SKYLIGHTS_19 = 19
        const val SOLAR_GEYSER_20 = 20
        const val AWNINGS_AND_BLINDS_21 = 21
        /**
         * 22 is skipped in this run; it is declared further down as TV_AERIALS_22 under the
         * Technical heading.
         */
        const val POOL_SPECIALIST_23 = 23
        const val BOREHOLE_SERVICES_24 = 24
        const val THATCHED_ROOFING_25 = 25
        const val LEAK_DETECTION_26 = 26
        const val TREE_FELLING_27 = 27
        const val WINDMILL_SPECIALIST_28 = 28
        const val GAS_GEYSER_29 = 29
        const val INTERCOMS_30 = 30
        const val GATE_MOTORS_31 = 31
        const val CCTV_32 = 32
        const val TILED_ROOFING_33 = 33
        const val SLATE_ROOFING_34 = 34
        const val PAVING_35 = 35

        const val CARPETS_36 = 36
        const val PLUMBING_37 = 37
        const val AIR_CONDITIONING_38 = 38

        /* Plumbers */
        const val GEYSER_SUPPLY_39 = 39

        /* Appliance Repair Agents */
        const val ELECTRONICS_REPAIRS_40 = 40
        /**
         * 41 and 43 have no name, and this group ends at 45.
         */
        const val COVER_AND_ASSESS_42 = 42
        const val INTERNAL_ASSESSOR_44 = 44
        const val ELECTRONIC_ASSESSOR_45 = 45

        /* Technical */
        const val TV_AERIALS_22 = 22
        /**
         * This group spans 22 and 51 to 69, with 52 and 53 unused and 55 declared separately
         * below.
         */
        const val TV_REPAIR_56 = 56
        const val MOVER_54 = 54
        const val DSTV_LEVEL_TWO_INSTALLATION_51 = 51
        const val LCD_REPAIR_58 = 58
        const val PLASMA_REPAIR_57 = 57
        const val HOME_THEATRE_SYSTEM_REPAIR_60 = 60
        const val MINI_HI_FI_SYSTEM_REPAIR_61 = 61
        const val WASHING_MACHINE_REPAIR_62 = 62
        const val REAR_PROJECTION_TV_REPAIR_59 = 59
        const val DISHWASHER_REPAIR_63 = 63
        const val FRIDGE_REPAIR_65 = 65
        const val TUMBLE_DRYER_REPAIR_64 = 64
        const val FREEZER_REPAIR_66 = 66
        const val MICROWAVE_OVEN_REPAIR_67 = 67
        const val STOVE_REPAIR_68 = 68
        const val DVD_PLAYER_REPAIR_69 = 69

        /* Other Services */
        const val ELECTRICAL_COMPLIANCE_55 = 55

        /**
         * The codes from here run from 92 to 101 with 98 unused; 70 to 91 have no name in this
         * list, so 101 is the highest skill code.
         */
        const val MC_INSTALLATION_REPAIR_95 = 95
        const val MC_VOUCHERED_INSTALLATION_96 = 96
        const val MC_NON_VOUCHERED_INSTALLATION_97 = 97
        const val MC_SP_VOUCHERED_INSTALLATION_101 = 101
        const val MC_SP_NON_VOUCHERED_INSTALLATION_100 = 100
        const val MC_SP_INSTALLATION_REPAIR_99 = 99
        const val INSURANCE_DECODER_DELIVERY_AND_SETUP_92 = 92
        const val INSURANCE_DECODER_DELIVERY_AND_ADDITIONAL_INSTALLATION_93 = 93
        const val INSURANCE_DECODER_INSTALLATION_ONLY_94 = 94
    }
}
