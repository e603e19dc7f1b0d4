/*
 * Groups the app's enumerations as nested types of one holder class with no members of its own.
 * Several enums carry an explicit Int value, and NoteType alone turns a number back into a
 * constant, through fromValue. The others are plain sets of constants, told apart by name or
 * ordinal.
 */
package net.symetra.mobile.droid.lib.util.enumerable

/**
 * Acts only as a namespace: every enum is reached as EnumTypes.Name, so moving one out changes its
 * qualified name at each use.
 */
class EnumTypes {
    /**
     * Each value here equals the ordinal, Document 0 to Thumbnail 2; because the numbers are
     * explicit, reordering the constants changes their ordinals but not what value returns.
     */
    enum class FileType(val value: Int) {
        Document(0),
        ImageFile(1),
        Thumbnail(2)
    }

    enum class ServiceType(val value: Int) {
        Messaging(0),
        ImageUpload(1),
        Notifications(2),
        /**
         * NONE takes 3, after the three real services, so no service shares its number.
         */
        NONE(3)
    }

    enum class AnswerType(val value: Int) {
        SingleText(0),
        OtherText(1),
        SingleButton(2),
        MultiButton(3)
    }

    enum class MapType(val value: Int) {
        AllPoints(0),
        Navigate(1)
    }

    /**
     * Values run opposite to declaration order: ASC has ordinal 0 but value 1, and DESC has
     * ordinal 1 but value 0, so using ordinal in place of value swaps the two.
     */
    enum class OrderType(val value: Int) {
        ASC(1),
        DESC(0)
    }

    enum class NoteType(val value: Int) {
        Message(0),
        Image(1),
        StateChange(2);

        companion object {
            /**
             * Matches on the numbers given to the constants above, so a new constant needs a
             * branch here too; any other number, such as 3 or -1, yields null instead of throwing.
             */
            fun fromValue(value: Int): NoteType? {
                return when (value) {
                    0 -> Message
                    1 -> Image
                    2 -> StateChange
                    else -> null
                }
            }
        }
    }

    enum class VersionStatus {
        GoodOrUnknown,
        RecommendUpdate,
        ForceUpdate
    }

    enum class ViewType {
        Collapse,
        Expand
    }

    enum class GeyserType {
        New,
        Old,
        Warranty
    }

    /**
     * Null is an ordinary constant, distinct from a Kotlin null reference to AllInfoType.
     */
    enum class AllInfoType {
        Null, Old, Good
    }

    /**
     * The constants are lowercase, so name returns jobs or messages exactly as written.
     */
    enum class ListType {
        jobs,
        messages
    }

    /**
     * Has no numeric value, so constants are told apart by name or ordinal; inserting one in the
     * middle shifts the ordinal of every later constant, while the blank lines only group them
     * visually.
     */
    enum class FlowPage {
        ToBeDoneGeneral,
        RightPerson,

        GeyserStock,
        GeyserOldSerial,
        GeyserOldCode,
        GeyserOldMake,
        GeyserOldSize,

        GeyserNewSerial,
        GeyserNewCode,
        GeyserNewMake,
        GeyserNewSize,

        AskDripTray,
        AskNRV,
        /**
         * Two constants on one line, each with its own ordinal.
         */
        SelectItemsToRepair, SelectItemsToRepair_SubSection,

        SkylightsToBeDone,
        ExcessHowMuch,
        ExcessNotCollected,
        ReasonForPausing,
        CancelJobConfirm,
        CanSetAppointmentNow,
        SetAppointmentDate,
        SetAppointmentTime,
        ConfirmAppointmentTime,
        NoExcessContinue,
        ConfirmCustomerAgreement,
        GeyserComponentSelection,
        CheckExcess,
        EnRoute,

        WorkDone,
        WorkPaused,
        OnSiteCheck,
        CanCompleteAssessment,
        RepairCost,
        Repudiation,
        RepudiationOther,
        RepudiationWriteDiagnosis,
        ExcessOver,

        ToBeDoneGlass,
        ToBeDoneGeyser,
        ToBeDoneElectrical,

        PhotoCapture,

        AllJobs,
        NewJobs,
        TodaysJobs,
        TomorrowsJobs,
        JobRequests,
        JobAllocation,
        JobForPhotos,

        MessageGroup,

        CollectionJobs,
        AwaitingStockJobs,

        Messages,
        Navigation,
        Landing,
        JobCard,
        WriteReport,
        OnSiteForce,
        Review,

        NewJobsAskReason,
        IsAnotherSPNeeded,
        RequestNewJob,

        CheckPipesLeaks,
        NavToSuppliers,
        AssessTheJob,
        AssessTheJobDashboardView,
        IsThisValidClaim,
        AssessmentNotes,
        ViewOtherJobs,

        CanAddOtherSkill,
        CircumstanceOfLoss,
        DescriptionOfLoss,
        DescriptionOfClaim,
        Recommendations, BOQComplete,

        JobWithinVoucher,
        ExtraCost,

        HaveCollectedStock,
        EnRouteItemCollection,
        StockInfoDisplay,
        DoHaveStock,
        NoAction,
        ConditionOfStock,
        StockDamagedCount,
        CanGetNewStock,

        GeyserComponentPolicyWarning,
        GeyserComponentConfirmation,
        HomeAssistWarning,

        JobReworkAccept,
        MultichoiceTLOnSite,
        QASatpalSmartCard,
        QASatpalFiveFourVerticalLowStrength,
        QASatpalFiveFourVerticalLowMer,
        QASatpalFiveFourVerticalLowBer,
        QASatpalFiveFourHorizontalLowStrength,
        QASatpalFiveFourHorizontalLowMer,
        QASatpalFiveFourHorizontalLowBer,
        QASatpalEightEightVerticalHighStrength,
        QASatpalEightEightVerticalHighMer,
        QASatpalEightEightVerticalHighBer,
        QASatpalTwoEightHorizontalHighStrength,
        QASatpalTwoEightHorizontalHighMer,
        QASatpalTwoEightHorizontalHighBer,
        QASatpalQualityOfDishInstallation,
        QASatpalQualityOfCoaxialInstallation,
        QASatpalQualityOfDecoderInstallation,
        QASatpalInstallationComplyingWithMultichoice,
        QASatpalInternetConnectivityOnSite,
        QASatpalComplyingWithMultichoice,
        QASatpalGeneralComments,

        QASatpalAllDoneJobComments,

        QASatpalInstallationType,
        QASatpalTIInternetConnectivityOnSite,
        QASatpalDoneAssessing,
        TotalCost,
        InstallationType,
        ExistingDish,
        ExistingDishSize,
        FSIAComplete,
        HomeAssistDoRepair,
        DigitalIdFragment,
        DivaCheck,
        DecoderVouchered,
        DecoderNotVoucheredConfirmation,
        PurchaseReplacementFragment,
        ShowPurchaseReplacementFragment,
        StockNotPurchasedReason,

        NoStock,
        CustomerQuote,
        CustomerQuoteConfirmation,
        CustomerSchedulesOwnDecoderSerial,
        DeviceTypes,
        ConfirmCustomerVoucherNumber,
        VoucherConfirmation,
        NonVoucherConfirmation,
        BarCodeScanner,
        ScanOrCaptureDecoderNumber,

        AmpProductRepairConfirmation,
        AmpCanContinueWithWork,
        AmpWhyAmountExceeds,
        AmpReasonForInvalidIncident,
        AmpAmountOfSpares,
        AmpCustomerPayDifference,
        AmpNeedCollectStock,
        AmpWillingToDoTheWorkAnyway,
        AmpCollectingSpares,
        AmpCanYouRepairOnSite,
        AmpDoesCustomerHaveIncidentFee,
        AmpDoesAmountExceed,

        /**
         * Unknown is declared last, so its ordinal is one less than the number of FlowPage
         * constants.
         */
        Unknown
    }

    enum class JobFlowFragmentTypes {
        Fragment,
        Function
    }

}
