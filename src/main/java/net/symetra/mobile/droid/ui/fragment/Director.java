/*
 * Routes the app between job screens through one shared instance that holds no per-screen state of
 * its own. Most goTo_ methods create one screen fragment, optionally set a value on it, and pass
 * it to navigate or Redirect. Others call the screen's own init, or hand off to KDirector or
 * FlowPageNavigation. Progress through a job is kept in static fields of Transporter (mFragments,
 * mFragmentIndex, mRedirectFlowData, newJob, isClicked, CurrentScreen) and in the job id on the
 * User instance, and several methods read or reset these. getIntoJobIntent restores a saved flow
 * before a job is opened, onSiteDirect picks the first on-site screen from the job's flags, claim
 * type and skill ID, and getPageTitle turns Transporter.CurrentScreen into a title.
 */
package net.symetra.mobile.droid.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.classes.FlowPageNavigation;
import net.symetra.mobile.droid.classes.FragmentDataUtil;
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.datacontracts.structure.FragmentData;
import net.symetra.mobile.droid.datacontracts.structure.Transporter;
import net.symetra.mobile.droid.datacontracts.structure.tblXml;
import net.symetra.mobile.droid.datacontracts.util.JobDetailParser;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.lib.types.ListUtil;
import net.symetra.mobile.droid.lib.types.StringUtil;
import net.symetra.mobile.droid.lib.types.base.ConvertUtil;
import net.symetra.mobile.droid.lib.util.GeoUtil;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.GeyserType;
import net.symetra.mobile.droid.model.LatLong;
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity;
import net.symetra.mobile.droid.ui.activity.JobFlowActivity;
import net.symetra.mobile.droid.ui.activity.base.BaseActivity;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpCanContinueWithWork;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpCanYouRepairOnSite;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpCollectingSpares;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpCustomerPayDifference;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpDoesAmountExceed;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpDoesCustomerHaveIncidentFee;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpNeedCollectStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLAmpWillingToDoTheWorkAnyway;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLBoqCompleteScreen;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCanAddOtherSkills;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCanCompleteAssessment;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCanGetNewStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCanSetAppointment;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCancelJobConfirm;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCheckPipesLeaks;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLCollectedExcess;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLConditionOfStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLConfirmAppointment;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLDoHaveStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLEnRoute;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLEnRouteItemCollection;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLExcessOver;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLGeyserAskDripTray;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLGeyserAskNRV;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLGeyserComponentConfirmation;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLGeyserMakeScreen;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLGeyserSizeScreen;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLHaveCollectedStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLHomeAssistDoRepair;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLIsAnotherSPNeeded;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLIsThisValidClaim;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLJobWithinVoucher;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLNoExcessContinue;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLNoStock;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLReasonForPausing;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLRepudiate;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLRightPerson;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLSetAppointmentDate;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLSetAppointmentTime;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLToBeDoneElectrical;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLToBeDoneGeneral;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLToBeDoneGeyser;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLToBeDoneGlass;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLWorkDone;
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLWorkPaused;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLConfirmCustomerAgreement;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLCustomerConfirmQuote;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLCustomerQuote;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLDeviceTypesList;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLExistingDish;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLExistingDishSize;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLFSIAComplete;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLInstallationType;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLMultichoiceNonVoucheredConfirmation;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLMultichoiceTLOnSite;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalDoneAssessing;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalInstallationComplyingWithMultichoice;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalInstallationType;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalInternetConnectivityOnSite;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalQualityOfCoaxialInstallation;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalQualityOfDecoderInstallation;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLQASatpalQualityOfDishInstallation;
import net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice.FragmentBLVoucherConfirmation;
import net.symetra.mobile.droid.ui.fragment.dashboardview.AssessTheJobDashboardView;
import net.symetra.mobile.droid.ui.fragment.general.AssessmentNotesFragment;
import net.symetra.mobile.droid.ui.fragment.general.ConsignmentSupplierSelection;
import net.symetra.mobile.droid.ui.fragment.general.DigitalIdFragment;
import net.symetra.mobile.droid.ui.fragment.general.ElectronicRepairSelection;
import net.symetra.mobile.droid.ui.fragment.general.ElectronicRepairSubSelection;
import net.symetra.mobile.droid.ui.fragment.general.FragmentHomeAssistWarning;
import net.symetra.mobile.droid.ui.fragment.general.FragmentPhotoCapture;
import net.symetra.mobile.droid.ui.fragment.general.GeyserComponentSelection;
import net.symetra.mobile.droid.ui.fragment.general.JobsFragment;
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment;
import net.symetra.mobile.droid.ui.fragment.general.MessageFragment;
import net.symetra.mobile.droid.ui.fragment.general.MessageListFragment;
import net.symetra.mobile.droid.ui.fragment.general.NavToSupplier;
import net.symetra.mobile.droid.ui.fragment.general.RequestNewJob;
import net.symetra.mobile.droid.ui.fragment.general.ReviewFragment;
import net.symetra.mobile.droid.ui.fragment.general.ViewAndAddOtherJobs;
import net.symetra.mobile.droid.ui.fragment.general.ViewJobCard;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.BarCodeScannerFragment;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.ConfirmPurchaseReplacementFragment;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.DecoderNotVoucheredConfirmationFragment;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.DecoderVoucheredFragment;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.DivaCheckFragment;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.FragmentCaptureVoucherNumber;
import net.symetra.mobile.droid.ui.fragment.general.multichoice.ShowPurchaseReplacementFragment;
import net.symetra.mobile.droid.ui.fragment.job.JobCardListFragment;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIAmpAmountOfSpares;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIAmpReasonForInvalidIncident;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIAmpWhyAmountExceeds;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTICircumstanceOfLoss;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIDescriptionOfClaim;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIDescriptionOfLoss;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIExcessHowMuch;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIExcessNotCollected;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIExtraCost;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIGeyserCode;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIGeyserSerial;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTINewJobsAskReason;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIReasonForRepudiation;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRecommendations;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRepairCost;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRepudiateOther;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRepudiationWriteDiagnosis;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIStockDamagedCount;
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIWriteReport;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIPurchasedDecoderSerial;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalAllDoneJobComments;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalComplyingWithMultichoice;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalEightEightVerticalHighBer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalEightEightVerticalHighMer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalEightEightVerticalHighStrength;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourHorizontalLowBer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourHorizontalLowMer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourHorizontalLowStrength;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourVerticalLowBer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourVerticalLowMer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourVerticalLowStrength;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalGeneralComments;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalSmartCard;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalTIInternetConnectivityOnSite;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalTwoEightHorizontalHighBer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalTwoEightHorizontalHighMer;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalTwoEightHorizontalHighStrength;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTISchedulesOwnDecoderSerial;
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTITotalCost;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentRepudiationInfo;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVAmpProductRepairConfirmation;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVGeyserComponentPolicyWarning;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVJobReworkAccept;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVNoAction;
import net.symetra.mobile.droid.ui.fragment.textview.FragmentTVStockInfo;
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem;
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem;
import net.symetra.mobile.droid.util.Notify;
import net.symetra.mobile.droid.util.Notify.NotifyDialog;

public class Director {
    /**
     * ERROR and NO_LOCATION are the only codes navToBuildersStoreFailed gives a message for; any
     * other value would show the dialog with its title alone.
     */
    private static final int ERROR = 1;
    public static final int GMAPSTOJOBCODE = 631;
    /**
     * Request code that navToBuildersStore passes to startActivityForResult, so the activity
     * result from store navigation can be told apart from the others.
     */
    public static final int GMAPSTOSTORECODE = 633;
    public static final int GMAPSTOSUPCODE = 632;
    private static final int NO_LOCATION = 2;
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance always
     * returns this one object.
     */
    private static Director ourInstance = new Director();
    /**
     * Static, so it is shared by all callers: each capture helper below overwrites it with the
     * instruction it is about to pass on, and the last write wins.
     */
    private static String selectedInstruction = "";
    private JobHelper helper;
    /**
     * Fetched once, when the singleton is built at class load. Every method here uses this
     * reference except onSiteDirect, which calls User.getInstance() again.
     */
    private User user = User.getInstance();

    private Director() {
    }

    public static Director getInstance() {
        return ourInstance;
    }

    /**
     * Passes a null job, so the job-dependent cases take their null path. Appointment screens get
     * the paused-work title unless Transporter.newJob is set, and AssessmentNotes gets the
     * job_assessment title.
     */
    public static String getPageTitle() {
        return getPageTitle(null);
    }

    /**
     * Starts from the _4sure_tm string, and each matching case overwrites it; a screen not listed
     * keeps that default. Example: on AssessmentNotes, a job with skill ID 42 (or no job) gets
     * job_assessment, while a job with skill ID 7 gets assessment_notes.
     */
    public static String getPageTitle(Job job) {
        String str = BaseFragment.getaString(R.string._4sure_tm);
        // Transporter.CurrentScreen must be set before this is called, because a Java switch on a
        // null enum value throws NullPointerException.
        switch (Transporter.CurrentScreen) {
            case RightPerson:
            case ToBeDoneGeneral:
            case ToBeDoneGeyser:
            case GeyserComponentSelection:
            case GeyserStock:
            case GeyserOldSerial:
            case GeyserOldCode:
            case GeyserOldMake:
            case GeyserOldSize:
            case NoExcessContinue:
            case SelectItemsToRepair:
            case SelectItemsToRepair_SubSection:
            case SkylightsToBeDone:
            case OnSiteCheck:
            case CanCompleteAssessment:
            case RepairCost:
            case Repudiation:
            case RepudiationOther:
            case RepudiationWriteDiagnosis:
            case ExcessOver:
            case ToBeDoneGlass:
            case ToBeDoneElectrical:
            case OnSiteForce:
            case AssessTheJob:
            case IsThisValidClaim:
            case InstallationType:
            case ExistingDish:
            case ExistingDishSize:
            case JobWithinVoucher:
            case TotalCost:
            case WorkDone:
            case QASatpalDoneAssessing:
            case QASatpalAllDoneJobComments:
                str = BaseFragment.getaString(R.string.job_assessment);
                break;
            case FSIAComplete:
                str = BaseFragment.getaString(R.string.activitation_confirmation);
                break;
            case CheckPipesLeaks:
            case WriteReport:
            case ExcessNotCollected:
            case ExcessHowMuch:
            case CheckExcess:
            case GeyserNewSerial:
            case GeyserNewCode:
            case GeyserNewMake:
            case GeyserNewSize:
            case AskDripTray:
            case AskNRV:
            case IsAnotherSPNeeded:
                str = BaseFragment.getaString(R.string.completion_title);
                break;
            case Landing:
            case AllJobs:
                str = BaseFragment.getaString(R.string.all_jobs);
                break;
            case TomorrowsJobs:
                str = BaseFragment.getaString(R.string.tomorrows_jobs);
                break;
            case NewJobs:
                str = BaseFragment.getaString(R.string.new_jobs);
                break;
            case TodaysJobs:
                str = BaseFragment.getaString(R.string.todays_jobs);
                break;
            case JobCard:
            case Review:
                str = BaseFragment.getaString(R.string.review_job_actions);
                break;
            case NoStock:
            case PurchaseReplacementFragment:
            case DecoderNotVoucheredConfirmation:
            case DecoderVouchered:
            case DivaCheck:
            case ShowPurchaseReplacementFragment:
                str = BaseFragment.getaString(R.string.replacement_stock);
                break;
            case CanSetAppointmentNow:
            case SetAppointmentDate:
            case SetAppointmentTime:
            case ConfirmAppointmentTime:
                // A pending Transporter.newJob takes precedence over the job's skill, and skill ID
                // 44 is checked only after that. Each break sits inside its if, so a match stops
                // there rather than carrying on into the cases below.
                if (Transporter.newJob != null) {
                    str = BaseFragment.getaString(R.string.raise_additional_skill);
                    break;
                }
                if (job != null && job.getSkillID() == 44) {
                    str = BaseFragment.getaString(R.string.set_appointment_title);
                    break;
                }
                // otherwise titled like a paused job
            case ReasonForPausing:
            case CancelJobConfirm:
                str = BaseFragment.getaString(R.string.work_paused);
                break;
            case WorkPaused:
                str = BaseFragment.getaString(R.string.work_continuation);
                break;
            case Messages:
            case MessageGroup:
                str = BaseFragment.getaString(R.string.messages);
                break;
            case Navigation:
                // Navigation is the only screen given an empty title instead of a resource string.
                str = "";
                break;
            case EnRoute:
                str = BaseFragment.getaString(R.string.new_job);
                break;
            case PhotoCapture:
                str = BaseFragment.getaString(R.string.photos);
                break;
            case AssessmentNotes:
                // A missing job is treated like skill ID 42; any other skill gets the
                // assessment_notes title.
                if (job == null || job.getSkillID() == 42) {
                    str = BaseFragment.getaString(R.string.job_assessment);
                    break;
                }
                str = BaseFragment.getaString(R.string.assessment_notes);
                break;
            case ViewOtherJobs:
                str = BaseFragment.getaString(R.string.new_job_manager);
                break;
            case RequestNewJob:
                str = BaseFragment.getaString(R.string.raise_additional_skill);
                break;
            case MultichoiceTLOnSite:
                str = BaseFragment.getaString(R.string.confirmation);
                break;
            case QASatpalQualityOfDishInstallation:
            case QASatpalQualityOfCoaxialInstallation:
            case QASatpalQualityOfDecoderInstallation:
                str = BaseFragment.getaString(R.string.installation_quality);
                break;
            case QASatpalSmartCard:
            case QASatpalFiveFourVerticalLowStrength:
            case QASatpalFiveFourVerticalLowMer:
            case QASatpalFiveFourVerticalLowBer:
            case QASatpalFiveFourHorizontalLowStrength:
            case QASatpalFiveFourHorizontalLowMer:
            case QASatpalFiveFourHorizontalLowBer:
            case QASatpalEightEightVerticalHighStrength:
            case QASatpalEightEightVerticalHighMer:
            case QASatpalEightEightVerticalHighBer:
            case QASatpalTwoEightHorizontalHighStrength:
            case QASatpalTwoEightHorizontalHighMer:
            case QASatpalTwoEightHorizontalHighBer:
                str = BaseFragment.getaString(R.string.satpal_readings_title);
                break;
            case QASatpalInstallationComplyingWithMultichoice:
            case QASatpalInternetConnectivityOnSite:
            case QASatpalComplyingWithMultichoice:
            case QASatpalGeneralComments:
            case QASatpalInstallationType:
            case QASatpalTIInternetConnectivityOnSite:
                str = BaseFragment.getaString(R.string.technical_comments);
                break;
        }
        return str;
    }

    /**
     * Loads the job by id and delegates to the Job overload. When JobHelper.getJobNow finds
     * nothing, it logs an error and returns null, so callers must be ready for a null intent.
     */
    public Intent getIntoJobIntent(Context context, long jobId) {
        Job currentJob = JobHelper.getJobNow(context, jobId);
        if (currentJob != null) {
            return getIntoJobIntent(context, currentJob);
        }
        App.Log.e(this, "Trying to 'getIntoJobIntent' but job is null.");
        return null;
    }

    /**
     * Always records the job id on the user first. With App.DYNAMIC_FLOW it returns the flow
     * activity intent and leaves Transporter untouched. Otherwise it loads the "FlowData" row
     * stored under the job id into Transporter.mFragments, or sets it to null, and returns the
     * fragment-frame activity intent. job must be non-null.
     */
    public Intent getIntoJobIntent(Context context, Job job) {
        long id = job.getId();
        this.user.setJobId(id);
        if (App.DYNAMIC_FLOW) {
            return new Intent(context, JobFlowActivity.class);
        }
        XmlSource xmlSource = new XmlSource(context);
        tblXml xml = xmlSource.getByKey("FlowData", id);
        // Cleared before the lookup, so no redirect step set during an earlier job survives into
        // the job being opened.
        Transporter.mRedirectFlowData = null;
        if (xml != null) {
            try {
                // The empty FragmentData array only tells ConvertUtil which array type to build
                // from the stored text in xml.Xml. ListUtil.toList then turns the result into the
                // step list the frame activity works through.
                Transporter.mFragments = ListUtil.toList((FragmentData[]) new ConvertUtil<>().toObject(new FragmentData[0], xml.Xml));
            } catch (Exception unused) {
                // A stored flow that cannot be converted is deleted, so the next entry into this
                // job starts with no saved flow instead of failing on the same row again.
                xmlSource.deleteByKey("FlowData", id);
                Transporter.mFragments = null;
            }
        } else {
            // A null step list means no saved flow for this job, matching the outcome of the
            // failed-conversion path.
            Transporter.mFragments = null;
        }
        return new Intent(context, FragmentFrameActivity.class);
    }

    /**
     * The parameter shares its name with the FlowPage type, so inside this method the name means
     * the page value that is handed to FlowPageNavigation.
     */
    public void goTo(FlowPage FlowPage) {
        FlowPageNavigation.Companion.goTo(FlowPage);
    }

    /**
     * The geyser serial screen serves three cases that differ only in GeyserType. The type is set
     * on the fragment before navigate hands it over, so it is already in place when the screen is
     * shown.
     */
    public void goTo_GeyserSerialNew() {
        FragmentTIGeyserSerial fragmentTIGeyserSerial = new FragmentTIGeyserSerial();
        fragmentTIGeyserSerial.setType(GeyserType.New);
        navigate(fragmentTIGeyserSerial);
    }

    public void goTo_GeyserSerialOld() {
        FragmentTIGeyserSerial fragmentTIGeyserSerial = new FragmentTIGeyserSerial();
        fragmentTIGeyserSerial.setType(GeyserType.Old);
        navigate(fragmentTIGeyserSerial);
    }

    public void goTo_GeyserSerialWarranty() {
        FragmentTIGeyserSerial fragmentTIGeyserSerial = new FragmentTIGeyserSerial();
        fragmentTIGeyserSerial.setType(GeyserType.Warranty);
        navigate(fragmentTIGeyserSerial);
    }

    /**
     * Same pattern as the serial screens, but the code screen is only opened here for the New and
     * Old types.
     */
    public void goTo_GeyserCodeNew() {
        FragmentTIGeyserCode fragmentTIGeyserCode = new FragmentTIGeyserCode();
        fragmentTIGeyserCode.setType(GeyserType.New);
        navigate(fragmentTIGeyserCode);
    }

    public void goTo_GeyserCodeOld() {
        FragmentTIGeyserCode fragmentTIGeyserCode = new FragmentTIGeyserCode();
        fragmentTIGeyserCode.setType(GeyserType.Old);
        navigate(fragmentTIGeyserCode);
    }

    /**
     * The make and size screens below follow the same pattern: one fragment class, with the New or
     * Old type set before navigation.
     */
    public void goTo_GeyserMakeNew() {
        FragmentBLGeyserMakeScreen fragmentBLGeyserMakeScreen = new FragmentBLGeyserMakeScreen();
        fragmentBLGeyserMakeScreen.setType(GeyserType.New);
        navigate(fragmentBLGeyserMakeScreen);
    }

    public void goTo_GeyserMakeOld() {
        FragmentBLGeyserMakeScreen fragmentBLGeyserMakeScreen = new FragmentBLGeyserMakeScreen();
        fragmentBLGeyserMakeScreen.setType(GeyserType.Old);
        navigate(fragmentBLGeyserMakeScreen);
    }

    public void goTo_GeyserSizeNew() {
        FragmentBLGeyserSizeScreen fragmentBLGeyserSizeScreen = new FragmentBLGeyserSizeScreen();
        fragmentBLGeyserSizeScreen.setType(GeyserType.New);
        navigate(fragmentBLGeyserSizeScreen);
    }

    public void goTo_GeyserSizeOld() {
        FragmentBLGeyserSizeScreen fragmentBLGeyserSizeScreen = new FragmentBLGeyserSizeScreen();
        fragmentBLGeyserSizeScreen.setType(GeyserType.Old);
        navigate(fragmentBLGeyserSizeScreen);
    }

    public void goTo_GeyserAskDripTray() {
        navigate(new FragmentBLGeyserAskDripTray());
    }

    public void goTo_GeyserAskNRV() {
        navigate(new FragmentBLGeyserAskNRV());
    }

    public void goTo_ToBeDoneGlass() {
        navigate(new FragmentBLToBeDoneGlass());
    }

    public void goTo_DoHaveStock() {
        navigate(new FragmentBLDoHaveStock());
    }

    public void goTo_EnRoute() {
        navigate(new FragmentBLEnRoute());
    }

    public void goTo_EnRouteItemCollection() {
        navigate(new FragmentBLEnRouteItemCollection());
    }

    public void goTo_WorkDone() {
        navigate(new FragmentBLWorkDone());
    }

    public void goTo_IsAnotherSPNeeded() {
        navigate(new FragmentBLIsAnotherSPNeeded());
    }

    /**
     * Chooses the next screen once work is finished, with the checks in this order: a "component"
     * repair_type or temp state 33 goes to after-work photos; otherwise any total excess other
     * than -1.0 goes to the excess-collected question; otherwise a "geyser" repair_type goes to
     * the new geyser serial; otherwise after-work photos. It returns true only for the excess and
     * geyser branches, even though the photo branches also move on. The current job must be
     * non-null, because its helper is read at once.
     */
    public Boolean goTo_FinalizeJob() {
        Boolean flowFragmentExists = false;
        Boolean navigated = false;
        Job currentJob = this.user.getCurrentJob(BaseFragment.Companion.getBaseActivity());
        JobHelper jobHelper = currentJob.helper;
        // The component check runs before the temp-state and excess checks, so a component repair
        // never reaches the excess question, whatever its excess.
        if (jobHelper.jobInformationHasDataValue("repair_type", "component")) {
            goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_after_work), BaseFragment.getaString(R.string.photo_purpose_after_default), BaseFragment.getaString(R.string.note_instruction_default), BaseFragment.getaString(R.string.note_prefix_default), BaseFragment.getaString(R.string.note_suffix_default));
        } else if (currentJob.getTempState() == 33) {
            goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_after_work), BaseFragment.getaString(R.string.photo_purpose_after_default), BaseFragment.getaString(R.string.note_instruction_default), BaseFragment.getaString(R.string.note_prefix_default), BaseFragment.getaString(R.string.note_suffix_default));
        } else {
            // Only the exact value -1.0 skips the excess screen; a total of 0 still leads to it.
            double totalExcess = jobHelper.getTotalExcess();
            if (totalExcess != -1.0d) {
                // Uses the device locale and no decimal places, with halves rounded up. Example:
                // 250.4 becomes "250" and 99.5 becomes "100". That text goes into the excess_of
                // prompt and is also passed on as the excess value.
                String format = String.format(Locale.getDefault(), "%.0f", Double.valueOf(totalExcess));
                goTo_checkExcessCollected(BaseFragment.getaString(R.string.excess_collect, totalExcess == -1.0d ? "?" : BaseFragment.getaString(R.string.excess_of, format)), format);
                navigated = true;
            } else if (jobHelper.jobInformationHasDataValue("repair_type", "geyser")) {
                goTo_GeyserSerialNew();
                navigated = true;
            } else {
                goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_after_work), BaseFragment.getaString(R.string.photo_purpose_after_default), BaseFragment.getaString(R.string.note_instruction_default), BaseFragment.getaString(R.string.note_prefix_default), BaseFragment.getaString(R.string.note_suffix_default));
            }
        }
        return navigated;
    }

    /**
     * Five-argument form: fromMenu is false, and the next overload adds addFlowData set to true.
     */
    public void goTo_PhotoCapture(String instruction, String purpose, String reportInstruction, String reportPrefix, String reportSuffix) {
        goTo_PhotoCapture(instruction, purpose, reportInstruction, reportPrefix, reportSuffix, false);
    }

    public void goTo_PhotoCapture(String instruction, String purpose, String reportInstruction, String reportPrefix, String reportSuffix, boolean fromMenu) {
        goTo_PhotoCapture(instruction, purpose, reportInstruction, reportPrefix, reportSuffix, fromMenu, true);
    }

    /**
     * Uses the first line of the description as the screen title. Example: "Take photos\nof the
     * damage" gives "Take photos", text without a newline is used whole, and null gives "". A
     * description that starts with a newline gives "", because split keeps the leading empty
     * piece.
     */
    private String getPhotoCaptureTitleFromDescription(String description) {
        if (description != null) {
            return description.contains("\n") ? description.split("\n")[0] : description;
        }
        return "";
    }

    /**
     * The first argument is treated as the description, even though the shorter overloads call it
     * instruction. The title comes from its first line, and the third argument is passed to init
     * as the note instruction alongside purpose, prefix, suffix and fromMenu.
     */
    public void goTo_PhotoCapture(String description, String purpose, String instruction, String note_prefix, String note_suffix, boolean fromMenu, boolean addFlowData) {
        FragmentPhotoCapture.init(getPhotoCaptureTitleFromDescription(description), description, purpose, instruction, note_prefix, note_suffix, fromMenu);
    }

    /**
     * Both the prompt and the formatted excess amount are set on the fragment before navigation,
     * unlike the no-argument excess methods, which set only a prompt.
     */
    public void goTo_checkExcessCollected(String prompt, String excess) {
        FragmentBLCollectedExcess fragmentBLCollectedExcess = new FragmentBLCollectedExcess();
        fragmentBLCollectedExcess.setListPrompt(prompt);
        fragmentBLCollectedExcess.setExcess(excess);
        navigate(fragmentBLCollectedExcess);
    }

    public void goTo_WorkPaused() {
        navigate(new FragmentBLWorkPaused());
    }

    /**
     * The on-site check and forced on-site screens are opened by KDirector with the current base
     * activity instead of through navigate.
     */
    public void goTo_OnSiteCheck() {
        KDirector.INSTANCE.goToOnSiteCheck(BaseFragment.Companion.getBaseActivity());
    }

    public void goTo_OnSiteForce() {
        KDirector.INSTANCE.goToOnSiteForce(BaseFragment.Companion.getBaseActivity());
    }

    /**
     * The repair-item selection screen opens itself through init; the list overload passes in the
     * groups to show.
     */
    public void goTo_SelectItemsToRepair() {
        new ElectronicRepairSelection().init();
    }

    public void goTo_SelectItemsToRepair(List<ElectronicRepairGroupListItem> list) {
        new ElectronicRepairSelection().init(list);
    }

    public void goTo_RepairCost() {
        navigate(new FragmentTIRepairCost());
    }

    public void goTo_ExcessOver() {
        navigate(new FragmentBLExcessOver());
    }

    public void goTo_NoExcessContinue() {
        navigate(new FragmentBLNoExcessContinue());
    }

    public void goTo_RightPerson() {
        navigate(new FragmentBLRightPerson());
    }

    public void goTo_ToBeDoneGeneral() {
        navigate(new FragmentBLToBeDoneGeneral());
    }

    public void goTo_GeyserComponentSelection() {
        new GeyserComponentSelection().init();
    }

    public void goTo_Repudiation() {
        navigate(new FragmentBLRepudiate());
    }

    public void goTo_RepudiationOther() {
        navigate(new FragmentTIRepudiateOther());
    }

    public void goTo_RepudiationWriteDiagnosis() {
        navigate(new FragmentTIRepudiationWriteDiagnosis());
    }

    public void goTo_GeyserStock() {
        navigate(new ConsignmentSupplierSelection());
    }

    public void goTo_ExcessHowMuch() {
        navigate(new FragmentTIExcessHowMuch());
    }

    public void goTo_ExcessNotCollected() {
        navigate(new FragmentTIExcessNotCollected());
    }

    public void goTo_ReasonForPausing() {
        navigate(new FragmentBLReasonForPausing());
    }

    public void goTo_CancelJobConfirm() {
        navigate(new FragmentBLCancelJobConfirm());
    }

    public void goTo_CanSetAppointmentNow() {
        navigate(new FragmentBLCanSetAppointment());
    }

    /**
     * The sub-section screen is opened through a static init with the whole group list and the
     * position of the chosen group.
     */
    public void goTo_SelectItemsToRepair_SubSection(List<ElectronicRepairGroupListItem> list, int position) {
        ElectronicRepairSubSelection.init(list, position);
    }

    /**
     * The overloads that take a NewJobRequestListItem attach it to the fragment before navigating.
     * The no-argument forms navigate without one, and the screen is then left to work from the
     * current job.
     */
    public void goTo_CanSetAppointmentNow(NewJobRequestListItem newJobRequestListItem) {
        FragmentBLCanSetAppointment fragmentBLCanSetAppointment = new FragmentBLCanSetAppointment();
        fragmentBLCanSetAppointment.setNewJobRequest(newJobRequestListItem);
        navigate(fragmentBLCanSetAppointment);
    }

    public void goTo_SetAppointmentTime() {
        navigate(new FragmentBLSetAppointmentTime());
    }

    public void goTo_SetAppointmentTime(NewJobRequestListItem newJobRequest) {
        FragmentBLSetAppointmentTime fragmentBLSetAppointmentTime = new FragmentBLSetAppointmentTime();
        fragmentBLSetAppointmentTime.setNewJobRequest(newJobRequest);
        navigate(fragmentBLSetAppointmentTime);
    }

    public void goTo_SetAppointmentDate() {
        navigate(new FragmentBLSetAppointmentDate());
    }

    public void goTo_SetAppointmentDate(NewJobRequestListItem newJobRequest) {
        FragmentBLSetAppointmentDate fragmentBLSetAppointmentDate = new FragmentBLSetAppointmentDate();
        fragmentBLSetAppointmentDate.setNewJobRequest(newJobRequest);
        navigate(fragmentBLSetAppointmentDate);
    }

    public void goTo_ConfirmCustomerAgreement(NewJobRequestListItem newJobRequest) {
        FragmentBLConfirmCustomerAgreement fragment = new FragmentBLConfirmCustomerAgreement();
        fragment.setNewJobRequest(newJobRequest);
        navigate(fragment);
    }

    public void goTo_ConfirmCustomerAgreement() {
        navigate(new FragmentBLConfirmCustomerAgreement());
    }

    public void goTo_ConfirmAppointmentTime() {
        navigate(new FragmentBLConfirmAppointment());
    }

    public void goTo_ConfirmAppointmentTime(NewJobRequestListItem newJobRequest) {
        FragmentBLConfirmAppointment fragmentBLConfirmAppointment = new FragmentBLConfirmAppointment();
        fragmentBLConfirmAppointment.setNewJobRequest(newJobRequest);
        navigate(fragmentBLConfirmAppointment);
    }

    public void goTo_CanAddOtherSkill() {
        navigate(new FragmentBLCanAddOtherSkills());
    }

    /**
     * The navigation is requested first and Transporter.newJob is cleared afterwards. getPageTitle
     * checks that field for the appointment screens, so once it is cleared those screens stop
     * showing the additional-skill title.
     */
    public void goTo_ViewOtherJobs() {
        navigate(new ViewAndAddOtherJobs());
        Transporter.newJob = null;
    }

    /**
     * The second argument to setNewJobRequest differs by entry point: the NotifyAndAddJobs forms
     * pass 0, the AddJobs forms pass 1, and the item overload of ViewOtherJobs passes whatever
     * Transporter.purpose holds.
     */
    public void goTo_NotifyAndAddJobs() {
        ViewAndAddOtherJobs viewAndAddOtherJobs = new ViewAndAddOtherJobs();
        viewAndAddOtherJobs.setNewJobRequest(null, 0);
        navigate(viewAndAddOtherJobs);
    }

    public void goTo_AddJobs() {
        ViewAndAddOtherJobs viewAndAddOtherJobs = new ViewAndAddOtherJobs();
        viewAndAddOtherJobs.setNewJobRequest(null, 1);
        navigate(viewAndAddOtherJobs);
    }

    public void goTo_ViewOtherJobs(NewJobRequestListItem newJobRequestListItem) {
        ViewAndAddOtherJobs viewAndAddOtherJobs = new ViewAndAddOtherJobs();
        viewAndAddOtherJobs.setNewJobRequest(newJobRequestListItem, Transporter.purpose);
        navigate(viewAndAddOtherJobs);
    }

    public void goTo_NotifyAndAddJobs(NewJobRequestListItem newJobRequestListItem) {
        ViewAndAddOtherJobs viewAndAddOtherJobs = new ViewAndAddOtherJobs();
        viewAndAddOtherJobs.setNewJobRequest(newJobRequestListItem, 0);
        navigate(viewAndAddOtherJobs);
    }

    public void goTo_RequestNewJob() {
        navigate(new RequestNewJob());
    }

    public void goTo_NewJobsAskReason() {
        navigate(new FragmentTINewJobsAskReason());
    }

    /**
     * Takes the prompt from the flow step at Transporter.mFragmentIndex and sets no excess amount.
     * FragmentDataUtil must find a step at that index, or reading mListPrompt throws
     * NullPointerException. goTo_checkExcessCollected() below does exactly the same.
     */
    public void goTo_CheckExcess() {
        FragmentData fd = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
        FragmentBLCollectedExcess fragmentBLCollectedExcess = new FragmentBLCollectedExcess();
        fragmentBLCollectedExcess.setListPrompt(fd.mListPrompt);
        navigate(fragmentBLCollectedExcess);
    }

    public void goTo_CheckPipesLeaks() {
        navigate(new FragmentBLCheckPipesLeaks());
    }

    public void goTo_AddJobs(NewJobRequestListItem newJobRequest) {
        ViewAndAddOtherJobs viewAndAddOtherJobs = new ViewAndAddOtherJobs();
        viewAndAddOtherJobs.setNewJobRequest(newJobRequest, 1);
        navigate(viewAndAddOtherJobs);
    }

    public void goTo_checkExcessCollected() {
        FragmentData fd = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
        FragmentBLCollectedExcess fragmentBLCollectedExcess = new FragmentBLCollectedExcess();
        fragmentBLCollectedExcess.setListPrompt(fd.mListPrompt);
        navigate(fragmentBLCollectedExcess);
    }

    /**
     * Sets up the report fields with the given text; the overload below reads the same three
     * fields from the current flow step.
     */
    public void goTo_WriteReport(String reportInstruction, String reportPrefix, String reportSuffix) {
        FragmentTIWriteReport fragmentTIWriteReport = new FragmentTIWriteReport();
        fragmentTIWriteReport.setupReport(reportInstruction, reportPrefix, reportSuffix);
        navigate(fragmentTIWriteReport);
    }

    public void goTo_WriteReport() {
        // The current flow step must exist here, because its report instruction, prefix and suffix
        // are read without a null check.
        FragmentData fd = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
        FragmentTIWriteReport fragmentTIWriteReport = new FragmentTIWriteReport();
        fragmentTIWriteReport.setupReport(fd.mReportInstruction, fd.mReportPrefix, fd.mReportSuffix);
        navigate(fragmentTIWriteReport);
    }

    /**
     * The job-list screens record the screen with FragmentDataUtil before calling Redirect. Among
     * the Redirect targets here, goTo_AssessmentNotes and goto_JobList are the ones that skip this
     * step.
     */
    public void goTo_AllJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.AllJobs);
        Redirect(JobsFragment.AllJobsInstance());
    }

    public void goTo_TodaysJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.TodaysJobs);
        Redirect(JobsFragment.TodaysJobsInstance());
    }

    public void goTo_TomorrowsJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.TomorrowsJobs);
        Redirect(JobsFragment.TomorrowsJobsInstance());
    }

    public void goTo_AwaitingStockJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.AwaitingStockJobs);
        Redirect(JobsFragment.AwaitingStockJobsInstance());
    }

    public void goTo_CollectionJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.CollectionJobs);
        Redirect(JobsFragment.CollectionJobsInstance());
    }

    public void goTo_MessageGroup() {
        FragmentDataUtil.setCurrentScreen(FlowPage.MessageGroup);
        Redirect(new MessageListFragment());
    }

    public void goTo_Messages() {
        FragmentDataUtil.setCurrentScreen(FlowPage.Messages);
        Redirect(new MessageFragment());
    }

    /**
     * Unlike the list screens around it, this redirect leaves the recorded current screen as it
     * was.
     */
    public void goTo_AssessmentNotes() {
        Redirect(new AssessmentNotesFragment());
    }

    public void goTo_JobCard() {
        FragmentDataUtil.setCurrentScreen(FlowPage.JobCard);
        Redirect(new ViewJobCard());
    }

    public void goTo_NavToSuppliers() {
        FragmentDataUtil.setCurrentScreen(FlowPage.NavToSuppliers);
        Redirect(new NavToSupplier());
    }

    /**
     * The screen is recorded as Navigation before the maps intent is built, so a failure leaves it
     * set. A missing current job or no app to handle the intent both end up in the catch. They are
     * logged at debug level and reported to the user.
     */
    public void goTo_Navigation() {
        try {
            FragmentDataUtil.setCurrentScreen(FlowPage.Navigation);
            Intent intent = GeoUtil.getGoogleMapsNavIntent(this.user.getCurrentJob(BaseFragment.Companion.getBaseActivity()).getSlocation());
            BaseFragment.Companion.getBaseActivity().startActivity(intent);
        } catch (Exception e) {
            App.Log.d(this, "goto_Navigation: ", e);
            Notify.with(BaseFragment.Companion.getBaseActivity()).dialog().title("Error").message("Unable to launch navigation, please try again").show();
        }
    }

    /**
     * Extra photos are opened as if from the menu (fromMenu true) and carry no report instruction,
     * prefix or suffix.
     */
    public void goTo_PhotoCaptureAdditional() {
        goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_additional), BaseFragment.getaString(R.string.photo_purpose_additional), null, null, null, true);
    }

    /**
     * Stores the proof-of-voucher text in selectedInstruction and then passes that same text as
     * the description, with fromMenu false.
     */
    public void goTo_PhotoCaptureProofOfVoucherPayment() {
        selectedInstruction = BaseFragment.getaString(R.string.proof_of_voucher);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.photo_purpose_proof), null, null, null, false);
    }

    /**
     * The shorter photo overloads fill every argument they do not take with null before forwarding
     * to the five-argument form.
     */
    public void goTo_PhotoCapture(String instruction, String reportInstruction, String reportPrefix) {
        goTo_PhotoCapture(instruction, null, reportInstruction, reportPrefix, null);
    }

    public void goTo_PhotoCapture(String instruction, String purpose, String reportInstruction, String reportPrefix) {
        goTo_PhotoCapture(instruction, purpose, reportInstruction, reportPrefix, null);
    }

    /**
     * Uses the flow step at the current index, and falls back to Transporter.mRedirectFlowData
     * only when no step is found and the redirect is itself a PhotoCapture step. If neither is
     * available, fd stays null and the field reads throw. The step's report instruction is used
     * both as the description and as the note instruction.
     */
    public void goTo_PhotoCapture() {
        FragmentData fd = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
        if (fd == null && Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData.mFragment == FlowPage.PhotoCapture) {
            fd = Transporter.mRedirectFlowData;
        }
        FragmentPhotoCapture.init(getPhotoCaptureTitleFromDescription(fd.mReportInstruction), fd.mReportInstruction, fd.mPurpose, fd.mReportInstruction, fd.mReportPrefix, fd.mReportSuffix);
    }

    /**
     * Review and digital ID, like the other init-based screens here, show themselves through their
     * own init instead of navigate.
     */
    public void goTo_Review() {
        new ReviewFragment().init();
    }

    public void goTo_DigitalIdFragment() {
        new DigitalIdFragment().init();
    }

    /**
     * Stores the job as the user's current job, then takes the first matching branch: a FROM_87
     * tag, then the repudiation-overturned flag, then claim type. Claim types other than 28 are
     * routed by one skill table and claim type 28 by another. currentJob and its helper must be
     * non-null.
     */
    public void onSiteDirect(final Context context, final Job currentJob) {
        User.getInstance().setCurrentJob(currentJob);
        if (currentJob.helper.hasFROM_87_TAG()) {
            // Sets the job state to 24. Only in the completion callback does it push the update to
            // the server and show the quote-approved alert, whose button then goes to landing.
            currentJob.helper.setStateId(context, 24, jobHelper -> {
                currentJob.helper.updateJobToServer(context, "Updated state - Quote is approved, continuing work");
                showQuoteApprovedAlertAndGoToLanding(context);
                return Unit.INSTANCE;
            });
        } else if (currentJob.helper.hasRepudiationOverturnedFlag()) {
            // KDirector marks the job valid first. The callback opens the right-person screen and
            // only then records a single-button answer noting the overturned repudiation.
            KDirector.INSTANCE.setValidJobFlag(currentJob, () -> {
                goTo_RightPerson();
                FragmentDataUtil.setAnswerOnly(context, currentJob, AnswerType.SingleButton, StringUtil.toList("Repudiation over turned"));
                return Unit.INSTANCE;
            });
        } else if (currentJob.helper.getClaimType() != 28) {
            int skillID = currentJob.getSkillID();
            // Skills 14, 42 and 44 go to the assessment dashboard before the switch. getPageTitle
            // also gives skills 42 and 44 titles of their own.
            if (skillID == 14 || skillID == 42 || skillID == 44) {
                goTo_AssessTheJob();
                return;
            }
            switch (skillID) {
                case 54:
                case 55:
                    // For skills 54 and 55, a leftover PhotoCapture redirect is dropped; a
                    // redirect for any other screen is kept.
                    if (Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData.mFragment == FlowPage.PhotoCapture) {
                        Transporter.mRedirectFlowData = null;
                    }
                    // Saves temp state 24 first. The screen changes then run through
                    // runOnUiThread, so they happen on the UI thread whatever thread delivers the
                    // save callback. The saved value is not checked, so the screens change either
                    // way.
                    currentJob.helper.setTempStateAndSave(context, 24, true, saved -> {
                        BaseFragment.Companion.getBaseActivity().runOnUiThread(() -> {
                            goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_before_default), BaseFragment.getaString(R.string.photo_purpose_before_default));
                            // Adds the redirect step to the job's flow and then goes to its page.
                            // This relies on the photo-capture init having set
                            // Transporter.mRedirectFlowData; a null value there throws
                            // NullPointerException.
                            FragmentDataUtil.addFlowFragment(currentJob, Transporter.mRedirectFlowData);
                            goTo(Transporter.mRedirectFlowData.mFragment);
                        });
                        return Unit.INSTANCE;
                    });
                    return;
                // Skills 56 to 69 show the product repair confirmation and then, as with the photo
                // path, add and go to the redirect step, which must be set by then.
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                    goTo_AmpProductRepairConfirmation();
                    FragmentDataUtil.addFlowFragment(currentJob, Transporter.mRedirectFlowData);
                    goTo(Transporter.mRedirectFlowData.mFragment);
                    return;
                // Any other skill outside the claim-type-28 branch starts at the general
                // to-be-done question.
                default:
                    goTo_ToBeDoneGeneral();
                    return;
            }
        } else {
            // Claim type 28 uses its own skill table: 1, 20 and 29 go to the general to-be-done
            // question, 3, 17 and 27 show the home-assist warning and then the redirect step, and
            // every other skill starts with situation photos.
            switch (currentJob.getSkillID()) {
                case 1:
                case 20:
                    goTo_ToBeDoneGeneral();
                    return;
                case 3:
                case 17:
                case 27:
                    goTo_HomeAssistWarning();
                    FragmentDataUtil.addFlowFragment(currentJob, Transporter.mRedirectFlowData);
                    goTo(Transporter.mRedirectFlowData.mFragment);
                    return;
                case 29:
                    goTo_ToBeDoneGeneral();
                    return;
                default:
                    // The redirect is cleared whatever screen it held, unlike the 54/55 path,
                    // which clears only a PhotoCapture redirect. The photo init must then set a
                    // new one before it is added and navigated to.
                    Transporter.mRedirectFlowData = null;
                    goTo_PhotoCapture(BaseFragment.getaString(R.string.photo_instruction_situation), BaseFragment.getaString(R.string.photo_purpose_before_default));
                    FragmentDataUtil.addFlowFragment(currentJob, Transporter.mRedirectFlowData);
                    goTo(Transporter.mRedirectFlowData.mFragment);
                    return;
            }
        }
    }

    private static Unit updateJobToServerForTlOnSite(Job currentJob, Context context, JobHelper jobHelper) {
        currentJob.helper.updateJobToServer(context, "Updated state - TL on Site");
        return Unit.INSTANCE;
    }

    /**
     * Resets the flow state: no step list, index -1 (no current step), no redirect, and job id 0.
     * The current new-job count is saved in Transporter.newJobsBeforeRefresh before the landing
     * screen is shown.
     */
    public void goTo_Landing() {
        FragmentDataUtil.setCurrentScreen(FlowPage.Landing);
        Transporter.mFragments = null;
        Transporter.mFragmentIndex = -1;
        Transporter.mRedirectFlowData = null;
        this.user.setJobId(0);
        Transporter.newJobsBeforeRefresh = this.user.getJobsCount(FlowPage.NewJobs);
        Redirect(new LandingFragment());
    }

    public void goTo_ToBeDoneGeyser() {
        navigate(new FragmentBLToBeDoneGeyser());
    }

    public void goTo_ToBeDoneElectrical() {
        navigate(new FragmentBLToBeDoneElectrical());
    }

    public void goTo_CanCompleteAssessment() {
        navigate(new FragmentBLCanCompleteAssessment());
    }

    /**
     * Two-argument photo overloads: the first leaves addFlowData at the default true, and the
     * second passes the caller's flag through with fromMenu false.
     */
    public void goTo_PhotoCapture(String instruction, String purpose) {
        goTo_PhotoCapture(instruction, purpose, null, null, null);
    }

    public void goTo_PhotoCapture(String instruction, String purpose, boolean addFlowData) {
        goTo_PhotoCapture(instruction, purpose, null, null, null, false, addFlowData);
    }

    public void goTo_NewJobs() {
        FragmentDataUtil.setCurrentScreen(FlowPage.NewJobs);
        Redirect(JobsFragment.NewJobsInstance());
    }

    public void goTo_NewJobRequests() {
        FragmentDataUtil.setCurrentScreen(FlowPage.JobRequests);
        Redirect(JobsFragment.NewJobRequestsInstance());
    }

    public void goto_JobList() {
        Redirect(JobCardListFragment.Companion.newInstance());
    }

    /**
     * Job allocation and job-for-photo lists record the screen and redirect in the same way as the
     * other list screens.
     */
    public void goTo_NewJobAllocation() {
        FragmentDataUtil.setCurrentScreen(FlowPage.JobAllocation);
        Redirect(JobsFragment.NewJobAllocationInstance());
    }

    public void goTo_SelectJobForPhoto() {
        FragmentDataUtil.setCurrentScreen(FlowPage.JobForPhotos);
        Redirect(JobsFragment.JobsForPhotosInstance());
    }

    /**
     * The assessment dashboard is the shared entry for skills 14, 42 and 44 in onSiteDirect.
     */
    public void goTo_AssessTheJob() {
        navigate(new AssessTheJobDashboardView());
    }

    /**
     * Goes through the static BaseActivity.mActivity and its Navigator.doNavigation. Redirect
     * instead uses the activity from BaseFragment.Companion and Navigator.navigate, so the two
     * paths may reach different navigator entry points.
     */
    private void navigate(Fragment fragment) {
        BaseActivity.mActivity.Navigator.doNavigation(fragment);
    }

    /**
     * The product repair confirmation opens itself through init. onSiteDirect calls it for skills
     * 56 to 69 just before it adds the redirect step.
     */
    public void goTo_AmpProductRepairConfirmation() {
        new FragmentTVAmpProductRepairConfirmation().init();
    }

    public void goTo_AmpWhyAmountExceeds() {
        navigate(new FragmentTIAmpWhyAmountExceeds());
    }

    public void goTo_AmpAmountOfSpares() {
        navigate(new FragmentTIAmpAmountOfSpares());
    }

    public void goTo_AmpCustomerPayDifference() {
        navigate(new FragmentBLAmpCustomerPayDifference());
    }

    public void goTo_AmpCanContinueWithWork() {
        navigate(new FragmentBLAmpCanContinueWithWork());
    }

    public void goTo_AmpReasonForInvalidIncident() {
        navigate(new FragmentTIAmpReasonForInvalidIncident());
    }

    public void goTo_AmpNeedCollectStock() {
        navigate(new FragmentBLAmpNeedCollectStock());
    }

    public void goTo_AmpCollectingSpares() {
        navigate(new FragmentBLAmpCollectingSpares());
    }

    public void goTo_AmpWillingToDoTheWorkAnyway() {
        navigate(new FragmentBLAmpWillingToDoTheWorkAnyway());
    }

    public void goTo_AmpCanYouRepairOnSite() {
        navigate(new FragmentBLAmpCanYouRepairOnSite());
    }

    public void goTo_AmpDoesCustomerHaveIncidentFee() {
        navigate(new FragmentBLAmpDoesCustomerHaveIncidentFee());
    }

    public void goTo_AmpDoesAmountExceed() {
        navigate(new FragmentBLAmpDoesAmountExceed());
    }

    public void goTo_ConditionOfStock() {
        navigate(new FragmentBLConditionOfStock());
    }

    public void goTo_StockDamagedCount() {
        navigate(new FragmentTIStockDamagedCount());
    }

    public void goTo_CanGetNewStock() {
        navigate(new FragmentBLCanGetNewStock());
    }

    public void goTo_IsThisValidClaim() {
        navigate(new FragmentBLIsThisValidClaim());
    }

    public void goTo_CircumstanceOfLoss() {
        navigate(new FragmentTICircumstanceOfLoss());
    }

    public void goTo_DescriptionOfClaim() {
        navigate(new FragmentTIDescriptionOfClaim());
    }

    public void goTo_DescriptionOfLoss() {
        navigate(new FragmentTIDescriptionOfLoss());
    }

    public void goTo_Recommendations() {
        navigate(new FragmentTIRecommendations());
    }

    public void goTo_ReasonForRepudiation() {
        navigate(new FragmentTIReasonForRepudiation());
    }

    public void goTo_BOQComplete() {
        navigate(new FragmentBLBoqCompleteScreen());
    }

    public void goTo_JobWithinVoucher() {
        navigate(new FragmentBLJobWithinVoucher());
    }

    public void goTo_ExtraCost() {
        navigate(new FragmentTIExtraCost());
    }

    public void goTo_StockInfoDisplay() {
        new FragmentTVStockInfo().init();
    }

    public void goTo_HaveCollectedStock() {
        navigate(new FragmentBLHaveCollectedStock());
    }

    public void goTo_HomeAssistWarning() {
        new FragmentHomeAssistWarning().init();
    }

    /**
     * Each satellite photo helper from here down stores its instruction text in
     * selectedInstruction, passes a matching purpose string, and forwards addFlowData, with
     * fromMenu false.
     */
    public void goTo_PhotoCaptureDecoderMountPosition(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_decoder_location);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.decoder_location), addFlowData);
    }

    public void goTo_PhotoCaptureCableRunsExternally(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_external_cable);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.external_cable), addFlowData);
    }

    public void goTo_PhotoCaptureCableRunsInternally(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_internal_cable);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.internal_cable), addFlowData);
    }

    public void goTo_PhotoCaptureDishQRCode(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_dish_qr_code);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.dish_qr_code), addFlowData);
    }

    public void goTo_PhotoCaptureDecoderSerialNumber(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_decoder_serial_number);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.decoder_serial_number), addFlowData);
    }

    public void goTo_PhotoCaptureLNBQRCode(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_lnb_qr_code);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.lnb_qr_code), addFlowData);
    }

    public void goTo_PhotoCaptureSwitchQRCode(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_switch_qr_code);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.switch_qr_code), addFlowData);
    }

    public void goTo_PhotoCaptureBracketQRCode(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_bracket_qr_code);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.bracket_qr_code), addFlowData);
    }

    public void goTo_PhotoCaptureCustomerSchedulesOwnBeforePhotos(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.customer_schedules_before_photos);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.customer_quote_confirm), addFlowData);
    }

    public void goTo_PhotoCaptureQualityOfDishInstallation(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_dish_installation);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.dish_installation), addFlowData);
    }

    public void goTo_PhotoCaptureQualityOfDecoderInstallation(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_decoder_installation);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.decoder_installation), addFlowData);
    }

    public void goTo_PhotoCaptureQualityOfCoaxialCableInstallation(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_coaxial_cabling);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.coaxial_cabling), addFlowData);
    }

    public void goTo_PhotoCapturePictureOfInformationCentral(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.take_pic_information_central);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.information_central), addFlowData);
    }

    /**
     * Here the purpose passed on is the plain yes string, not a label for the photo subject.
     */
    public void goTo_PhotoCaptureCustomerSchedulesOwnAfterPhotos(boolean addFlowData) {
        selectedInstruction = BaseFragment.getaString(R.string.customer_schedules_after_photos);
        goTo_PhotoCapture(selectedInstruction, BaseFragment.getaString(R.string.yes), addFlowData);
    }

    public void goTo_ExistingDish() {
        navigate(new FragmentBLExistingDish());
    }

    public void goTo_ExistingDishSize() {
        navigate(new FragmentBLExistingDishSize());
    }

    public void goTo_FSIAComplete() {
        navigate(new FragmentBLFSIAComplete());
    }

    public void goTo_MultichoiceTLOnSite() {
        navigate(new FragmentBLMultichoiceTLOnSite());
    }

    public void goTo_InstallationType() {
        navigate(new FragmentBLInstallationType());
    }

    public void goTo_TotalCost() {
        navigate(new FragmentTITotalCost());
    }

    public void goTo_QASatpalSmartCard() {
        navigate(new FragmentTIQASatpalSmartCard());
    }

    public void goTo_QASatpalFiveFourVerticalLowStrength() {
        navigate(new FragmentTIQASatpalFiveFourVerticalLowStrength());
    }

    public void goTo_QASatpalFiveFourVerticalLowMer() {
        navigate(new FragmentTIQASatpalFiveFourVerticalLowMer());
    }

    public void goTo_QASatpalFiveFourVerticalLowBer() {
        navigate(new FragmentTIQASatpalFiveFourVerticalLowBer());
    }

    public void goTo_QASatpalFiveFourHorizontalLowStrength() {
        navigate(new FragmentTIQASatpalFiveFourHorizontalLowStrength());
    }

    public void goTo_QASatpalFiveFourHorizontalLowMer() {
        navigate(new FragmentTIQASatpalFiveFourHorizontalLowMer());
    }

    public void goTo_QASatpalFiveFourHorizontalLowBer() {
        navigate(new FragmentTIQASatpalFiveFourHorizontalLowBer());
    }

    public void goTo_QASatpalEightEightVerticalHighStrength() {
        navigate(new FragmentTIQASatpalEightEightVerticalHighStrength());
    }

    public void goTo_QASatpalEightEightVerticalHighMer() {
        navigate(new FragmentTIQASatpalEightEightVerticalHighMer());
    }

    public void goTo_QASatpalEightEightVerticalHighBer() {
        navigate(new FragmentTIQASatpalEightEightVerticalHighBer());
    }

    public void goTo_QASatpalTwoEightHorizontalHighStrength() {
        navigate(new FragmentTIQASatpalTwoEightHorizontalHighStrength());
    }

    public void goTo_QASatpalTwoEightHorizontalHighMer() {
        navigate(new FragmentTIQASatpalTwoEightHorizontalHighMer());
    }

    public void goTo_QASatpalTwoEightHorizontalHighBer() {
        navigate(new FragmentTIQASatpalTwoEightHorizontalHighBer());
    }

    public void goTo_QASatpalQualityOfDishInstallation() {
        navigate(new FragmentBLQASatpalQualityOfDishInstallation());
    }

    public void goTo_QASatpalQualityOfCoaxialInstallation() {
        navigate(new FragmentBLQASatpalQualityOfCoaxialInstallation());
    }

    public void goTo_QASatpalQualityOfDecoderInstallation() {
        navigate(new FragmentBLQASatpalQualityOfDecoderInstallation());
    }

    public void goTo_QASatpalInstallationComplyingWithMultichoice() {
        navigate(new FragmentBLQASatpalInstallationComplyingWithMultichoice());
    }

    public void goTo_QASatpalInternetConnectivityOnSite() {
        navigate(new FragmentBLQASatpalInternetConnectivityOnSite());
    }

    public void goTo_QASatpalComplyingWithMultichoice() {
        navigate(new FragmentTIQASatpalComplyingWithMultichoice());
    }

    public void goTo_QASatpalGeneralComments() {
        navigate(new FragmentTIQASatpalGeneralComments());
    }

    public void goTo_QASatpalInstallationType() {
        navigate(new FragmentBLQASatpalInstallationType());
    }

    public void goTo_QASatpalTIInternetConnectivityOnSite() {
        navigate(new FragmentTIQASatpalTIInternetConnectivityOnSite());
    }

    public void goTo_QASatpalDoneAssessing() {
        navigate(new FragmentBLQASatpalDoneAssessing());
    }

    public void goTo_QASatpalAllDoneJobComments() {
        navigate(new FragmentTIQASatpalAllDoneJobComments());
    }

    /**
     * The decoder, voucher and replacement screens in this group open themselves through init,
     * while the stock, quote and device-type screens go through navigate.
     */
    public void goTo_DecoderVouchered() {
        new DecoderVoucheredFragment().init();
    }

    public void goTo_DecoderNotVoucheredConfirmation() {
        new DecoderNotVoucheredConfirmationFragment().init();
    }

    public void goTo_DivaCheck() {
        new DivaCheckFragment().init();
    }

    public void goTo_PurchaseReplacementFragment() {
        new ConfirmPurchaseReplacementFragment().init();
    }

    public void goTo_ShowPurchaseReplacementFragment() {
        new ShowPurchaseReplacementFragment().init();
    }

    public void goTo_ScanOrCaptureDecoderNumber() {
        new FragmentTIPurchasedDecoderSerial().init();
    }

    public void goTo_BarCodeScanner() {
        new BarCodeScannerFragment().init();
    }

    public void goTo_NoStock() {
        navigate(new FragmentBLNoStock());
    }

    public void goTo_CustomerQuote() {
        navigate(new FragmentBLCustomerQuote());
    }

    public void goTo_CustomerQuoteConfirmation() {
        navigate(new FragmentBLCustomerConfirmQuote());
    }

    public void goTo_DeviceTypes() {
        navigate(new FragmentBLDeviceTypesList());
    }

    public void goTo_CustomerSchedulesOwnDecoderSerial() {
        new FragmentTISchedulesOwnDecoderSerial().init();
    }

    public void goTo_ConfirmCustomerVoucherNumber() {
        new FragmentCaptureVoucherNumber().init();
    }

    public void goTo_VoucherConfirmation() {
        navigate(new FragmentBLVoucherConfirmation());
    }

    public void goTo_NonVoucherConfirmation() {
        navigate(new FragmentBLMultichoiceNonVoucheredConfirmation());
    }

    /**
     * Uses the job's own store location first. If that is null or empty, it reads one from the
     * claim and takes it only when it is non-empty. A usable location launches maps navigation
     * with GMAPSTOSTORECODE. A launch failure reports ERROR and a missing location reports
     * NO_LOCATION; in both cases a dialog is shown.
     */
    public void navToBuildersStore(Context ctx, Job currentJob) {
        LatLong latLong = currentJob.getStoreLocation();
        if (latLong == null || latLong.isEmpty()) {
            LatLong latLong2 = JobDetailParser.readStoreLocation(currentJob.helper.getClaim());
            // JobDetailParser.readStoreLocation must return a non-null LatLong, because isEmpty is
            // called on it without a check.
            if (!latLong2.isEmpty()) {
                latLong = latLong2;
            }
        }
        if (latLong != null && !latLong.isEmpty()) {
            try {
                Intent navIntent = GeoUtil.getGoogleMapsNavIntent(latLong.getStringLocation());
                BaseFragment.Companion.getBaseActivity().startActivityForResult(navIntent, GMAPSTOSTORECODE);
            } catch (Exception e) {
                String str = "navToBuildersStore";
                App.Log.e(str, "Error launching Google Maps", e);
                navToBuildersStoreFailed(ERROR);
            }
        } else {
            App.Log.e("navToBuildersStore", "Unable to read the store Location");
            navToBuildersStoreFailed(NO_LOCATION);
        }
    }

    /**
     * The dialog always has the error title, and only the message depends on the code.
     * Transporter.isClicked is set back to false after the dialog is shown, for every code.
     */
    private void navToBuildersStoreFailed(int errorType) {
        NotifyDialog dialog = Notify.with(BaseFragment.Companion.getBaseActivity()).dialog().title(R.string.error);
        if (errorType != ERROR) {
            if (errorType == NO_LOCATION) {
                dialog.message("We are unable to read the location of the Store, please contact support");
            }
        } else {
            dialog.message("We are having trouble opening navigation, please try again.\nIf the problem persists please contact support");
        }
        dialog.show();
        Transporter.isClicked = false;
    }

    /**
     * The no-action text screen opens itself through init instead of navigate.
     */
    public void goTo_NoAction() {
        new FragmentTVNoAction().init();
    }

    /**
     * Redirect(Fragment) hands over a ready-made fragment. Redirect(FlowPage) hands over a page
     * value and first clears the user's job id, but only for NewJobs and TomorrowsJobs; every
     * other page keeps it.
     */
    public void Redirect(Fragment fragment) {
        BaseFragment.Companion.getBaseActivity().Navigator.navigate(fragment);
    }

    public void Redirect(FlowPage type) {
        if (type == FlowPage.NewJobs || type == FlowPage.TomorrowsJobs) {
            this.user.setJobId(0);
        }
        BaseFragment.Companion.getBaseActivity().Navigator.navigate(type);
    }

    public void goTo_GeyserComponentPolicyWarning() {
        new FragmentTVGeyserComponentPolicyWarning().init();
    }

    public void goTo_GeyserComponentConfirmation() {
        navigate(new FragmentBLGeyserComponentConfirmation());
    }

    /**
     * Builds the alert with the context it is given, not the base activity. Only the positive
     * button does anything, and it calls goTo_Landing, which resets the flow state and clears the
     * job id.
     */
    public void showQuoteApprovedAlertAndGoToLanding(Context context) {
        Notify.with(context).dialog().title(R.string.job_updated).message(R.string.come_back_once_work_complete).positive(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                goTo_Landing();
            }
        }).show();
    }

    /**
     * Returns false only when there is no current job. For states 35, 98, 161 and 189 it just
     * resets Transporter.isClicked; every other state runs the on-site check through KDirector.
     * Both cases return true.
     */
    public boolean onResultFromNavigationToJob() {
        Job currentJob = this.user.getCurrentJob(BaseFragment.Companion.getBaseActivity());
        if (currentJob == null) {
            return false;
        }
        switch (currentJob.getStateId()) {
            case 35:
            case 98:
            case 161:
            case 189:
                Transporter.isClicked = false;
                break;
            default:
                KDirector.INSTANCE.goToOnSiteCheck(BaseFragment.Companion.getBaseActivity());
                break;
        }
        return true;
    }

    /**
     * Rework acceptance opens itself through init, while the home-assist repair question and the
     * repudiation info screen below go through navigate.
     */
    public void goTo_JobReworkAccept() {
        new FragmentTVJobReworkAccept().init();
    }

    public void goTo_HomeAssistDoRepair() {
        navigate(new FragmentBLHomeAssistDoRepair());
    }

    public void goTo_JobRepudiationInfo() {
        navigate(new FragmentRepudiationInfo());
    }
}
