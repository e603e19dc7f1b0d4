/*
 * Keeps a job's screen-by-screen flow history in static fields of Transporter: the list of
 * FragmentData entries, the current index into it, the pending redirect entry, and the current and
 * previous screens. Screens report answers through setAnswer, setAnswerOnly or setAnswerLanding.
 * When a single-button answer differs from the one stored for that screen, the user is asked
 * whether to continue, and the job's state and job information are rolled back or reapplied from
 * the stored entries. SaveData then records the answer, trims the history, appends the redirect
 * entry through addFlowFragment and navigates with Director. Tracked entries are serialized to
 * JSON and stored through XmlSource, and the AddTags methods edit the XML job information held in
 * later entries and in a temporary DataObject.
 */
package net.symetra.mobile.droid.classes;

import android.app.Activity;
import android.content.Context;

import com.lorvavo.bradley.dataobject.DataObject;
import com.lorvavo.bradley.dataobject.exception.ParsingException;
import com.lorvavo.bradley.dataobject.node.DataElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.datacontracts.structure.FragmentData;
import net.symetra.mobile.droid.datacontracts.structure.Transporter;
import net.symetra.mobile.droid.datacontracts.structure.tblXml;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.lib.types.DateUtil;
import net.symetra.mobile.droid.lib.types.StringUtil;
import net.symetra.mobile.droid.lib.types.base.ConvertUtil;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage;
import net.symetra.mobile.droid.ui.fragment.Director;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.util.Notify;

@SuppressWarnings({"ConstantConditions", "EmptyMethod"})
public class FragmentDataUtil {
	static final String LOG = "FragmentDataUtil";
	// Set by setAnswerLanding, then read and cleared by SaveData, so it carries a one-shot request
	// to go to the Landing page after the next save.
	protected static boolean doLandingScreen=false;
	
	// Removes the entry at fragmentIndex and every entry after it, by removing at the same
	// position until the list is no longer longer than the index. Example: with 5 entries and
	// index 2, three entries go and entries 0 and 1 remain. A negative index, or one at or past
	// the end, removes nothing. getFlowFragments creates the list when it is null, so the outer
	// check always passes.
	public static void deleteFragmentDataFromIndex(int fragmentIndex){
		if(getFlowFragments()!= null){
			while(fragmentIndex >= 0 && Transporter.mFragments.size() > fragmentIndex) {
				try {
					Transporter.mFragments.remove(fragmentIndex);
				} catch (Exception ex) {
					String msg =ex.getMessage();
				}
			}
		}
	}
	
	// Drops the current entry and all later ones, then moves the index back one. At index 0 the
	// list empties and the index becomes -1.
	public static void removeLastFragmentData(){
		FragmentDataUtil.deleteFragmentDataFromIndex(Transporter.mFragmentIndex);
		--Transporter.mFragmentIndex;
	}
	
	// Shared Director used for all navigation here; as a static initializer it is fetched once,
	// when the class loads.
	private static Director director = Director.getInstance();
	
	// Called from the differs-dialog of setAnswer. With returnAnswer true, the job is set back to
	// the state last kept in the flow and the new answer is saved, which lets SaveData trim the
	// later entries. With false, the job is rolled back to the entry before the current one and
	// the current entry's page is shown again, so nothing is saved.
	static void ProcessAnswer(final Context context, final Job currentJob, final boolean returnAnswer, final EnumTypes.AnswerType answerType, final List<String> answer, final JobHelper helper) {
		if (returnAnswer) { //user return to flow
			setJobToResetFragmentFlowState(context, currentJob, true); //Reset Job to state last used in flow
			SaveData(context, currentJob, answerType, answer, true, helper);//returnAnswer -> differentAnswer
		} else { //user wants to choose again
			setJobToResetFragmentFlowState(context, currentJob, false); //Reset Job to previous  state in flow
			FragmentData data = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
			//Load and show last fragment from flow
			director.goTo(data.mFragment);
		}
	}
	
	// Same two paths as ProcessAnswer, but the save goes through SaveDataOnly, which stores the
	// answer and persists the flow without trimming entries or navigating.
	static void ProcessAnswerOnly(final Context context, final Job currentJob, final boolean returnAnswer, final EnumTypes.AnswerType answerType, final List<String> answer, final JobHelper helper) {
		if (returnAnswer) { //user return to flow
			setJobToResetFragmentFlowState(context, currentJob, true); //Reset Job to state last used in flow
			SaveDataOnly(context, currentJob, answerType, answer, true, helper);//returnAnswer -> differentAnswer
		} else { //user wants to choose again
			setJobToResetFragmentFlowState(context, currentJob, false); //Reset Job to previous  state in flow
			FragmentData data = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
			//Load and show last fragment from flow
			director.goTo(data.mFragment);
		}
	}
	
	// Marks that SaveData should end on the Landing page instead of the redirect page, then
	// follows the normal setAnswer path.
	public static void setAnswerLanding(final Activity activity, final Job currentJob, final AnswerType answerType, final List<String> answer) {
		doLandingScreen = true;
		setAnswer(activity, currentJob, answerType, answer);
	}
	
	// Both checks move the index to the last position, so after the call mFragmentIndex always
	// equals list.size() - 1. Example: with size 3, an index of 5 or of 0 both give 2; an empty
	// list gives -1.
	public static void checkFragmentIndex(List<FragmentData> list) {
		//Correct not on last fragment on list
		if (Transporter.mFragmentIndex > list.size() - 1) {
			Transporter.mFragmentIndex = list.size() - 1;
		}
		//Correct if fragmentIndex is lower
		if (Transporter.mFragmentIndex < list.size() - 1) {
			Transporter.mFragmentIndex = list.size() - 1;
		}
	}
	
	/**
	 * Set fragment answer on database
	 */
	public static void setAnswerOnly(final Context context, final Job currentJob, final AnswerType answerType, final List<String> answer) {
		
		List<FragmentData> list = FragmentDataUtil.getFlowFragments();
		//Transporter.mFragments doesnt have any data and we try to set an answer
		if(Transporter.mFragmentIndex <0){
			return;
		}
		// Unlike setAnswer, this check does not depend on mRedirectFlowData.
		Boolean differentAnswer = isAnswerDifferent(answerType, FragmentDataUtil.getByIndex(Transporter.mFragmentIndex), answer);
		if (differentAnswer) {
			Notify
				.with(context)
				.dialog()
				.yesCancel()
				.title(R.string.notify_title_warning)
				.message(R.string.fragment_flow_different_action)
				.positive((di, i) -> {
					// Both buttons clear isClicked in this method, while the continue button in
					// setAnswer sets it to true.
					Transporter.isClicked = false;
					FragmentDataUtil.ProcessAnswerOnly(context, currentJob, true, answerType, answer, currentJob.helper);
					di.dismiss();
				}, R.string.notify_continue)
				.negative((di, i) -> {
					Transporter.isClicked = false;
					FragmentDataUtil.ProcessAnswerOnly(context, currentJob, false, answerType, answer, currentJob.helper);
					di.dismiss();
				}, R.string.notify_cancel)
				.show();
		} else {
			// differentAnswer is false here, so the answer is stored and the flow is saved without
			// the clear flag.
			FragmentDataUtil.SaveDataOnly(context, currentJob, answerType, answer, differentAnswer, currentJob.helper);
		}
	}
	
	// Only SingleButton answers are compared. The result is true when the stored entry belongs to
	// the previous screen, is tracked, has an answer, and its first value differs from the first
	// value of answer. Example: stored ["Yes"] and new ["No"] give true. A null entry is logged
	// and gives false. Only element 0 of each list is compared, so both lists must be non-empty
	// once the gates pass.
	public static Boolean isAnswerDifferent(final AnswerType answerType, FragmentData data, final List<String> answer) {
		boolean Gate_AnswerType = answerType.equals(AnswerType.SingleButton);
		boolean differentAnswer = false;
		if (Gate_AnswerType) {
			if (data != null) {
				boolean Gate_Screen = data.mFragment == Transporter.PreviousScreen;
				boolean Gate_Answer = ((data.mAnswer != null) && (data.mTrack));
				if (Gate_Answer && Gate_Screen) {
					if (!data.mAnswer.get(0).equals(answer.get(0))) { ///previous selection <>  current selection
						differentAnswer = true;
					}
				}
			} else {
				App.Log.e(LOG, "SetAnswer: data was null");
			}
		}
		return differentAnswer;
	}
	
	public static void setAnswer(final Activity activity, final Job currentJob, final AnswerType answerType, final List<String> answer) {
		JobHelper helper = currentJob.helper;
		
		// Pulls the index back into range after the list shrank below it. Example: size 3 and
		// index 5; the pre-decrement gives 4, then 3, then 2, where the loop stops, so the index
		// ends at 2. An empty list leaves the index untouched.
		if (FragmentDataUtil.getFlowFragments() != null) {
			if (FragmentDataUtil.getFlowFragments().size() > 0) {
				if (Transporter.mFragmentIndex > FragmentDataUtil.getFlowFragments().size() - 1) {
					while (--Transporter.mFragmentIndex > FragmentDataUtil.getFlowFragments().size() - 1) ;
				}
			}
		}
		
		
		FragmentData data = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
		boolean differentAnswer = false;
		// #def Check RedirectFlowData
		if ((Transporter.mRedirectFlowData != null) && (!Transporter.mRedirectFlowData.mFromMenu)) {
			// Same gates as isAnswerDifferent, applied only when a redirect exists and did not
			// come from the menu; a redirect opened from the menu never brings up the dialog.
			boolean Gate_AnswerType = answerType.equals(AnswerType.SingleButton);
			if (Gate_AnswerType) {
				if (data != null) {
					boolean Gate_Screen = data.mFragment == Transporter.PreviousScreen;
					boolean Gate_Answer = ((data.mAnswer != null) && (data.mTrack));
					if (Gate_Answer && Gate_Screen) {
						if (!data.mAnswer.get(0).equals(answer.get(0))) { ///previous selection <>  current selection
							differentAnswer = true;
						}
					}
				} else {
					App.Log.e(LOG, "SetAnswer: data was null");
				}
			}
		}
		
		if (differentAnswer) {
			Notify
				.with(activity)
				.dialog()
				.yesCancel()
				.title(R.string.notify_title_warning)
				.message(R.string.fragment_flow_different_action)
				.positive((di, i) -> {
					// The continue path marks isClicked true before saving with returnAnswer true;
					// the cancel path below leaves it false.
					Transporter.isClicked = true;
					FragmentDataUtil.ProcessAnswer(activity, currentJob, true, answerType, answer, helper);
					di.dismiss();
				}, R.string.notify_continue)
				.negative((di, i) -> {
					Transporter.isClicked = false;
					FragmentDataUtil.ProcessAnswer(activity, currentJob, false, answerType, answer, helper);
				}, R.string.notify_cancel).show();
		} else {
			// No conflict, so the save runs with returnAnswer false and SaveData keeps the later
			// entries.
			FragmentDataUtil.SaveData(activity, currentJob, answerType, answer, differentAnswer, helper);
		}
	}
	
	// Uses the entry before the current one as the reference, or the first entry when the index is
	// 0 or less. With setJobInformation false, the job goes back to that entry. With true, the job
	// keeps its state and only its job information is rewritten, taken from the pending tag object
	// when one exists and otherwise from the helper. An empty flow changes nothing, and the result
	// is true in every case.
	public static boolean setJobToResetFragmentFlowState(Context context, Job currentJob, boolean setJobInformation) {
		if (FragmentDataUtil.getFlowFragments().size() > 0) {
			FragmentData data1;
			if (Transporter.mFragmentIndex > 0)
				data1 = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex - 1);
			else
				data1 = FragmentDataUtil.getFlowFragments().get(0);
			
			JobHelper helper = currentJob.helper;
			if (!setJobInformation) {
				// The temp state is saved first; the state id, job information and the clearing of
				// the pending tag object happen only in the completion callback.
				helper.setTempStateAndSave(context, data1.mTempState, true, x->{
					helper.setStateId_OLD(context, data1.mState);
					currentJob.setJobInformationString(data1.mJobInformation);
					Transporter.mTempJobInformation_AddTags = null;
					return Unit.INSTANCE;
				});
			} else { // Reset Job info, state to last used from flow
				DataObject jobInformation;
				if (Transporter.mTempJobInformation_AddTags != null)
					jobInformation = Transporter.mTempJobInformation_AddTags;
				else
					jobInformation = helper.getJobInformation();
				
				helper.setJobInformation(jobInformation);
				// The reason text names the current screen, so CurrentScreen must be set here,
				// since toString is called on it.
				currentJob.resetJob_information("Deviation in Screen " + Transporter.CurrentScreen.toString(), jobInformation.toXML());
				Transporter.mTempJobInformation_AddTags = null;
			}
		}
		return true;
	}
	
	// Stores the answer on the entry for CurrentScreen and writes the tracked flow without the
	// clear flag; nothing is trimmed and no navigation happens.
	static void SaveDataOnly(Context context, Job currentJob, final EnumTypes.AnswerType answerType, final List<String> answer, boolean returnAnswer, JobHelper helper) {
		SaveSqliteDataOnly(context, answerType, answer, returnAnswer, helper);
		FragmentDataUtil.saveFlowDataToSqlite(false);
	}
	
	// Order matters: the answer is stored on the current entry first, so the trimming, the
	// tracking check and the save below all see it.
	static void SaveData(Context context, Job currentJob, final EnumTypes.AnswerType answerType, final List<String> answer, boolean returnAnswer, JobHelper helper) {
		/* Data 			Action
		 * -----------------------------------------------------------------
		 * UnTrack        | ignore data from last flow, ste all information to last fragment
		 * Track			| save data to xml
		 * */
		SaveSqliteData(context, answerType, answer, returnAnswer, helper);
		
		// Entries after the current one are dropped only when a conflicting answer was confirmed
		// in a non-menu redirect. Example: index 2 of 5 entries removes entries 3 and 4.
		if ((Transporter.mRedirectFlowData != null) && (!Transporter.mRedirectFlowData.mFromMenu) && (returnAnswer)) {
			FragmentDataUtil.deleteFragmentDataFromIndex(Transporter.mFragmentIndex + 1);
		}
		
		// Runs after the trim, so when a trim took place the last entry checked is the one just
		// answered.
		boolean removed = FragmentDataUtil.removeUnTracked();
		
		// Exactly one branch runs, in this order: menu redirect, landing request, normal redirect,
		// fall back to the last saved screen, or log when there is nowhere to go.
		if ((Transporter.mRedirectFlowData != null) && (Transporter.mRedirectFlowData.mFromMenu)) {
			// A menu redirect navigates to the last entry's page, not to the redirect's own page.
			FragmentData data = FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size() - 1);
			//setJob information
			FragmentDataUtil.setJobStateForJobFlowFragment(context, currentJob);
			//Load and show Redirect Fragment
			director.goTo(data.mFragment);
			
		} else if (FragmentDataUtil.doLandingScreen) {
			FragmentDataUtil.doLandingScreen = false;
			// Marks the current entry as changed only when it survived removeUnTracked. The save
			// then uses clear true, which empties mFragments after the write.
			if (!removed) FragmentDataUtil.setStateChanged(true);//set change for quick service
			FragmentDataUtil.saveFlowDataToSqlite(true); // to and save info to sqlite
			director.goTo(FlowPage.Landing);
		} else if (Transporter.mRedirectFlowData != null) {
			//add to end of new flow list
			FragmentDataUtil.addFlowFragment(currentJob, Transporter.mRedirectFlowData);
			// The redirect entry is appended, or the index advanced, before saving so the stored
			// flow includes it. The job state is then aligned with the new index before
			// navigating.
			FragmentDataUtil.saveFlowDataToSqlite(false); // to and save info to sqlite
			//setJob information
			FragmentDataUtil.setJobStateForJobFlowFragment(context, currentJob);
			director.goTo(Transporter.mRedirectFlowData.mFragment);
		} else if ((FragmentDataUtil.getFlowFragments().size() > 0) && (Transporter.mRedirectFlowData == null)) {
			// Reached when there is no redirect but the flow has entries.
			Notify.with(context).toast().text("SaveData.Redirect.LastFragment: mRedirectFlowData==null").show();
			//load last screen saved in flow
			FragmentDataUtil.NavigateToLastFragment();
			
		} else {
			Notify.with(context).toast().text("SaveData.Redirect: mRedirectFlowData==null").show();
			App.Log.e(LOG, "FlowEditor: SaveData.Redirect No Action:, mRedirectFlowData==null, FlowSize=" + FragmentDataUtil.getFlowFragments().size() + " JobId=" + String.valueOf(currentJob.getId()) + " CurrentScreen=" + Transporter.CurrentScreen);
		}
	}
	
	@SuppressWarnings("unused")
	public static void SaveSqliteData(Context context, final EnumTypes.AnswerType answerType, final List<String> answer, boolean returnAnswer, JobHelper helper) {
		
		// Writes only when the index is within the list, a non-menu redirect exists, and the
		// current entry belongs to PreviousScreen; otherwise nothing is stored. The snapshot holds
		// temp state, state id and job information read from the helper.
		if ((FragmentDataUtil.getFlowFragments().size() > 0) && (FragmentDataUtil.getFlowFragments().size() - 1 >= Transporter.mFragmentIndex)) {
			if (Transporter.mRedirectFlowData != null) {
				if (!Transporter.mRedirectFlowData.mFromMenu) {

					FragmentData data = Transporter.mFragments.get(Transporter.mFragmentIndex);//get fragment from Index Screen
					if (data.mFragment == Transporter.PreviousScreen) {
					/*JobInfo*/

						data.mAnswer = answer;
						data.mAnswerType = answerType;
						data.mTempState = helper.getTempState();
						data.mState = helper.getStateId();
						data.mJobInformation = helper.getJobInformationString();

					}
				}
			}
		}
	}
	
	public static void SaveSqliteDataOnly(Context context, final EnumTypes.AnswerType answerType, final List<String> answer, boolean returnAnswer, JobHelper helper) {
		
		// Same snapshot as SaveSqliteData, but the entry must belong to CurrentScreen and no
		// redirect is required. setAnswerOnly returns before reaching this when the index is -1.
		if ((FragmentDataUtil.getFlowFragments().size() > 0) && (FragmentDataUtil.getFlowFragments().size() - 1 >= Transporter.mFragmentIndex)) {
				FragmentData data = Transporter.mFragments.get(Transporter.mFragmentIndex);//get fragment from Index Screen
				if (data.mFragment == Transporter.CurrentScreen) {
					/*JobInfo*/
					
					data.mAnswer = answer;
					data.mAnswerType = answerType;
					data.mTempState = helper.getTempState();
					data.mState = helper.getStateId();
					data.mJobInformation = helper.getJobInformationString();
				}
		}
	}

	
	// Checks the last entry's track flag but removes from the current index: the old index is
	// passed, then the index is decremented. Example: index 3 of 4 entries with the last one
	// untracked removes entry 3 and leaves the index at 2. The returned flag tells SaveData
	// whether to mark the state as changed.
	public static boolean removeUnTracked() {
		boolean removed = false;
		if (FragmentDataUtil.getFlowFragments().size() > 0) {
			boolean untracked = !FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size() - 1).mTrack;
			if (untracked) {
				FragmentDataUtil.deleteFragmentDataFromIndex(Transporter.mFragmentIndex--);
				removed = true; //set change for QA method
			}
		}
		return removed;
	}
	
	// Sets the flag on the current entry only; with an index of -1 nothing changes.
	static void setStateChanged(boolean stateChanged) {
		if (FragmentDataUtil.getFlowFragments() != null) {
			if (!Transporter.mFragments.isEmpty()) {
				if (Transporter.mFragmentIndex >= 0) {
					Transporter.mFragments.get(Transporter.mFragmentIndex).mStateChanged = stateChanged;
				}
			}
		}
	}
	
	// Linear search for the first entry whose page equals page, so later duplicates are not
	// reported. Returns -1 when the page is absent or the flow is empty.
	public static int getFragmentIndex(FlowPage page) {
		int index = -1;
		
		if (FragmentDataUtil.getFlowFragments().size() > 0) {
			for (int i = 0; i < Transporter.mFragments.size(); i++) {
				if (Transporter.mFragments.get(i).mFragment.equals(page)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	// Decides whether data's page already counts as part of the flow. Review always counts, so it
	// is never appended. PhotoCapture is checked only for a menu entry or when a current entry
	// exists; if the page is found in the flow, the result is true only when the current entry is
	// itself PhotoCapture. Any other page counts when any entry has the same page. A null data
	// gives false.
	static boolean hasFragment(FragmentData data) {
		FragmentData indexFragment = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
		if (data == null) {
			return false;
		} else if (data.mFragment.equals(FlowPage.Review)) {
			return true;
		} else if (data.mFragment.equals(FlowPage.PhotoCapture)) {
			//#Do not save PhotoCapture
			boolean gateMenu = data.mFromMenu;
			if ((gateMenu) || (indexFragment != null)) {
				//check if there has been one or more fragments selected so user can has come from FlowEditor
				//and not only have a picture save in the system
				if (FragmentDataUtil.getFlowFragments().size() > 0) {
					for (FragmentData flowData : Transporter.mFragments) {
						if (flowData.mFragment.equals(data.mFragment)) {
							// A single-case switch: any current page other than PhotoCapture falls
							// through to false.
							switch (indexFragment.mFragment) {
								case PhotoCapture:
									return true;
							}
							return false;
						}
					}
				}
			}
		} else if ((FragmentDataUtil.getFlowFragments().size() > 0) && (data != null)) {
			for (FragmentData flowData : Transporter.mFragments) {
				if (flowData.mFragment.equals(data.mFragment)) {
					return true;
				}
			}
		}
		return false;
	}
	
	// Checks mRedirectFlowData, not the entry being added, and advances the index only when that
	// redirect page is not yet in the flow.
	static void IncreaseFragmentFlowIndex() {
		//if fragment doesnt exist increase index
		if (!hasFragment(Transporter.mRedirectFlowData)) {
			Transporter.mFragmentIndex++;
			
		}
	}
	
	// Makes the last entry the redirect and restores the index it stored in mIndex before showing
	// its page.
	public static void NavigateToLastFragment() {
		if (FragmentDataUtil.getFlowFragments().size() > 0) {
			FragmentData data = FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size() - 1);
			Transporter.mRedirectFlowData = data;
			Transporter.mFragmentIndex = data.mIndex;
			director.goTo(data.mFragment);
		}
	}
	
	// At index 0, a tracked first entry restores the original snapshot taken when the flow
	// started. Otherwise the entry before the current one supplies the values, with the case
	// chosen in this order: WorkPaused screen, Review screen, current entry marked changed,
	// previous entry tracked; if none applies, the job is left as it is. A temp state of 0 skips
	// the save-with-callback form, a state id of 0 is never written, and job information is
	// written only while updateOffLineCacheToService is false.
	public static void setJobStateForJobFlowFragment(Context context, Job currentJob) {
		if (FragmentDataUtil.getFlowFragments().size() > 0) {
			if (Transporter.mFragmentIndex == 0) {// dealing with first step in flow
				FragmentData fragmentBefore = null;
				//Creates Fragment Data
				FragmentData fData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
				fragmentBefore = fData;
				if (fragmentBefore.mTrack) {
					currentJob.helper.setStateId_OLD(context, fData.mOriginalState);
					// The temp state is saved first; the job information is set only in the
					// completion callback.
					int tempState = fData.mOriginalTempState;
					currentJob.helper.setTempStateAndSave(context, tempState, true, x->{
						currentJob.setJobInformationString(fData.mOriginalJobInformation);
						return Unit.INSTANCE;
					});
				}
			} else {
				FragmentData stateBefore = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex - 1);
				FragmentData stateCurrent = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
				
				if ((stateBefore != null) && (stateCurrent != null)) {
					// WorkPaused differs from the other cases: when the previous temp state is
					// non-zero, the temp state and state id come from the current entry, while the
					// job information still comes from the previous one.
					if (Transporter.CurrentScreen == FlowPage.WorkPaused) {
						if (stateBefore.mTempState != 0) {
							currentJob.helper.setTempStateAndSave(context, stateCurrent.mTempState, true, x->{
								if (stateCurrent.mState != 0) //avoid setting 0 values #
									currentJob.helper.setStateId_OLD(context, stateCurrent.mState);
								if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line#
									currentJob.setJobInformationString(stateBefore.mJobInformation);
								return Unit.INSTANCE;
							});
						} else {
							if (stateBefore.mState != 0) //avoid setting 0 values
								currentJob.helper.setStateId_OLD(context, stateBefore.mState);
							if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
								currentJob.setJobInformationString(stateBefore.mJobInformation);
						}
					} else if (Transporter.CurrentScreen.equals(FlowPage.Review)) {
						if (stateBefore.mTempState != 0) {
							currentJob.helper.setTempStateAndSave(context, stateBefore.mTempState, true, x->{
								if (stateBefore.mState != 0) //avoid setting 0 values
									currentJob.helper.setStateId_OLD(context, stateBefore.mState);
								if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
									currentJob.setJobInformationString(stateBefore.mJobInformation);
								return Unit.INSTANCE;
							});
						} else {
							if (stateBefore.mState != 0) //avoid setting 0 values
								currentJob.helper.setStateId_OLD(context, stateBefore.mState);
							if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
								currentJob.setJobInformationString(stateBefore.mJobInformation);
						}
					} else if (stateCurrent.mStateChanged) {
						if (stateBefore.mTempState != 0) {
							currentJob.helper.setTempStateAndSave(context, stateBefore.mTempState, true, x->{
								if (stateBefore.mState != 0) //avoid setting 0 values
									currentJob.helper.setStateId_OLD(context, stateBefore.mState);
								if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
									currentJob.setJobInformationString(stateBefore.mJobInformation);
								return Unit.INSTANCE;
							});
						} else {
							if (stateBefore.mState != 0) //avoid setting 0 values
								currentJob.helper.setStateId_OLD(context, stateBefore.mState);
							if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
								currentJob.setJobInformationString(stateBefore.mJobInformation);
						}
					} else if (stateBefore.mTrack) {
						if (stateBefore.mTempState != 0) {
							currentJob.helper.setTempStateAndSave(context, stateBefore.mTempState, true, x->{
								if (stateBefore.mState != 0) //avoid setting 0 values
									currentJob.helper.setStateId_OLD(context, stateBefore.mState);
								if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
									currentJob.setJobInformationString(stateBefore.mJobInformation);
								return Unit.INSTANCE;
							});
						} else {
							if (stateBefore.mState != 0) //avoid setting 0 values
								currentJob.helper.setStateId_OLD(context, stateBefore.mState);
							if (!currentJob.updateOffLineCacheToService) //avoid saving job info if user is not on-line
								currentJob.setJobInformationString(stateBefore.mJobInformation);
						}
					}
				}
			}
		}
		
		// Verbose trace of the page and of whether the redirect is tracked; it runs only when both
		// a redirect and a current screen are set.
		if ((Transporter.mRedirectFlowData != null) && (Transporter.CurrentScreen != null)) {
			App.Log.v(LOG, "setJobStateForJobFlowFragment: Current page: " + Transporter.CurrentScreen.name() + ", Tracking: " + ((Transporter.mRedirectFlowData.mTrack) ? "Yes" : "No"));
		}
	}
	
	// clear true makes SaveFlowToSQLite drop the in-memory list after the write. With no current
	// job id, nothing is written.
	public static void saveFlowDataToSqlite(boolean clear) {
		tblXml xmlData = buildFragmentFlowData(FragmentDataUtil.getFlowFragments(), clear);
		if (xmlData != null) {
			FragmentDataUtil.SaveFlowToSQLite(xmlData);
		}
	}
	
	// A page not yet in the flow has three outcomes. An empty flow gets its first entry, with the
	// original snapshot that setJobStateForJobFlowFragment restores at index 0. When no entry
	// exists at the advanced index, a plain snapshot is appended. Otherwise nothing is added, and
	// menu entries are never added. A page already in the flow moves the index forward one only
	// when the next entry has that same page, which replays an existing path.
	public static void addFlowFragment(Job currentJob, FragmentData fragmentData) {
		if (fragmentData == null) {
			return;
		}
		if (!FragmentDataUtil.hasFragment(fragmentData)) {
			JobHelper helper = currentJob.helper;
			//increase index for new fragment
			FragmentDataUtil.IncreaseFragmentFlowIndex();
			//get this fragment
			FragmentData currentFragmentData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
			
			// The index was already advanced above, but the first entry always gets mIndex 0.
			if ((FragmentDataUtil.getFlowFragments().size() == 0) && (!fragmentData.mFromMenu)) {
				//TRACK: Only when Redirect Data is not from Menu will
				//The First fragment data be set to flow
				
				//Start Creating flow

				fragmentData.mIndex = 0;
				fragmentData.mOriginalJobInformation = helper.getJobInformationString();
				fragmentData.mOriginalState = helper.getStateId();
				if (fragmentData.mOriginalState == 0) {
					// A fresh exception is passed only to capture a stack trace in the log; the
					// entry is still added.
					App.Log.e(fragmentData, "Setting 0 state into fragmentData!", new Exception("this exception is to see stacktrace"));
				}
				fragmentData.mOriginalTempState = helper.getTempState();
				fragmentData.mState = helper.getStateId();
				fragmentData.mJobId = currentJob.getId();
				fragmentData.mJobInformation = helper.getJobInformationString();

				fragmentData.mTempState = helper.getTempState();

				Transporter.mFragments.add(fragmentData);
				FragmentDataUtil.saveFlowDataToSqlite(false); // to and save info to sqlite
			} else if ((currentFragmentData == null) && (!fragmentData.mFromMenu)) {
				//TRACK: Only when Redirect Data is not from Menu will
				//The first fragmentData fragment data be set to flow
				try {
					
					// mIndex records the index at insertion; NavigateToLastFragment later restores
					// mFragmentIndex from it.
					fragmentData.mIndex = Transporter.mFragmentIndex;
					fragmentData.mState = helper.getStateId();
					fragmentData.mJobId = currentJob.getId();
					fragmentData.mJobInformation = helper.getJobInformationString();
					fragmentData.mTempState = helper.getTempState();
					
					Transporter.mFragments.add(fragmentData);
					FragmentDataUtil.saveFlowDataToSqlite(false); // to and save info to sqlite
				} catch (Exception e) {
					String msg = e.getMessage();
				}
			}
		} else {
			// Only move on if the fragment is not the review page
			if (!fragmentData.mFragment.equals(FlowPage.Review)) {
				// Example: index 1, entries [A, B, C] and page C. size - 1 is 2, which is greater
				// than 1, and entry 2 is C, so the index becomes 2. For a page D only a debug line
				// is logged.
				if (((FragmentDataUtil.getFlowFragments().size() - 1) > Transporter.mFragmentIndex) && (FragmentDataUtil.getByIndex(Transporter.mFragmentIndex + 1).mFragment.equals(fragmentData.mFragment))) {
					Transporter.mFragmentIndex++;
				} else {
					App.Log.d(LOG, "addFlowFragment: You discovered an new way of Navigation.");
				}
			}
		}
	}
	
	/**
	 * Add to END/BOTTOM of flow list
	 */
	public static void addFlowFragmentOrOverwrite(Context context, Job currentJob, FragmentData fragmentData) {
		// The steps below match addFlowFragment: the same three outcomes for a new page and the
		// same index advance for a known one. Existing entries are not replaced.
		if (fragmentData == null) {
			return;
		}
		if (!FragmentDataUtil.hasFragment(fragmentData)) {
			JobHelper helper = currentJob.helper;
			//increase index for new fragment
			FragmentDataUtil.IncreaseFragmentFlowIndex();
			//get this fragment
			FragmentData currentFragmentData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);
			
			if ((FragmentDataUtil.getFlowFragments().size() == 0) && (!fragmentData.mFromMenu)) {
				//TRACK: Only when Redirect Data is not from Menu will
				//The First fragment data be set to flow
				
				//Start Creating flow
				
				fragmentData.mIndex = 0;
				fragmentData.mOriginalJobInformation = helper.getJobInformationString();
				fragmentData.mOriginalState = helper.getStateId();
				if (fragmentData.mOriginalState == 0) {
					App.Log.e(fragmentData, "Setting 0 state into fragmentData!", new Exception("this exception is to see stacktrace"));
				}
				fragmentData.mOriginalTempState = helper.getTempState();
				fragmentData.mState = helper.getStateId();
				fragmentData.mJobId = currentJob.getId();
				fragmentData.mJobInformation = helper.getJobInformationString();
				
				fragmentData.mTempState = helper.getTempState();
				
				Transporter.mFragments.add(fragmentData);
				FragmentDataUtil.saveFlowDataToSqlite(false); // to and save info to sqlite
			} else if ((currentFragmentData == null) && (!fragmentData.mFromMenu)) {
				//TRACK: Only when Redirect Data is not from Menu will
				//The first fragmentData fragment data be set to flow
				try {
					
					fragmentData.mIndex = Transporter.mFragmentIndex;
					fragmentData.mState = helper.getStateId();
					fragmentData.mJobId = currentJob.getId();
					fragmentData.mJobInformation = helper.getJobInformationString();
					fragmentData.mTempState = helper.getTempState();
					
					Transporter.mFragments.add(fragmentData);
					FragmentDataUtil.saveFlowDataToSqlite(false); // to and save info to sqlite
				} catch (Exception e) {
					String msg = e.getMessage();
				}
			}
		} else {
			// Only move on if the fragment is not the review page
			if (!fragmentData.mFragment.equals(FlowPage.Review)) {
				if (((FragmentDataUtil.getFlowFragments().size() - 1) > Transporter.mFragmentIndex) && (FragmentDataUtil.getByIndex(Transporter.mFragmentIndex + 1).mFragment.equals(fragmentData.mFragment))) {
					Transporter.mFragmentIndex++;
				} else {
					App.Log.d(LOG, "addFlowFragment: You discovered an new way of Navigation.");
				}
			}
		}

	}
	
	// Returns null when the user has no current job id, so saveFlowDataToSqlite skips the write.
	// Untracked entries are left out and the tracked ones are serialized as JSON into the Xml
	// field. An empty string is stored when none are tracked.
	static tblXml buildFragmentFlowData(List<FragmentData> fragmentDataList, boolean reset) {
		tblXml xmlData = null;
		User user = User.getInstance();
		if (user.getJobId() != 0) // if we have no job, we cannot really save
		{
			xmlData = new tblXml();
			
			xmlData.JobId = user.getJobId();
			xmlData.Username = user.getUsername();
			xmlData.USERNAME_4SURE_ID = user.getId();
			xmlData.DateTime = DateUtil.getDate().getTime();
			// Fixed key naming this record as flow data.
			xmlData.Key = "FlowData";
			List<FragmentData> trackedFragments = new ArrayList<>();
			for (FragmentData data : fragmentDataList) {
				if (data.mTrack) // only track if fragment must be tracked
				{
					trackedFragments.add(data); // build new list with track data only
				}
			}
			if (trackedFragments.size() > 0) {
				ConvertUtil<List<FragmentData>> convertor = new ConvertUtil<>();
				
				xmlData.Xml = convertor.toJson(trackedFragments);
			} else {
				xmlData.Xml = "";
			}
			xmlData.CLEAR = reset;
		}
		return xmlData;
	}
	
	// The base activity supplies the context for XmlSource. After a save with CLEAR the list is
	// set to null; the next getFlowFragments call creates an empty one, while mFragmentIndex keeps
	// its value.
	static void SaveFlowToSQLite(tblXml xml) {
		XmlSource ds = new XmlSource(BaseFragment.Companion.getBaseActivity());
		ds.save(xml);
		if (xml.CLEAR) {
			Transporter.mFragments = null;
		}
	}
	
	// Seeds the pending tag object from the newest entry with non-empty job information: first the
	// last entry, then the one before it, then the helper's current job information. Nothing
	// happens when there is no current job or the flow is empty. A parse failure of the stored XML
	// is printed, and the pending object keeps its old value.
	public static void getJobInformation_AddTags(Context context) {
		User user = User.getInstance();
		Job currentJob = null;
		try {
			currentJob = user.getCurrentJob(context);
			if (currentJob != null) {
				JobHelper helper = currentJob.helper;
				
				if (FragmentDataUtil.getFlowFragments().size() > 0) {
					FragmentData data = FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size() - 1);
					// An empty string counts as missing, so the lookup moves on to the earlier
					// entry.
					if ((data.mJobInformation != null) && !(data.mJobInformation.equals(""))) {
						Transporter.mTempJobInformation_AddTags = new DataObject(data.mJobInformation);
					} else {
						if (FragmentDataUtil.getFlowFragments().size() > 1) {
							FragmentData data2 = FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size() - 2);
							if ((data2.mJobInformation != null) && !(data2.mJobInformation.equals(""))) {
								Transporter.mTempJobInformation_AddTags = new DataObject(data2.mJobInformation);
							} else
								Transporter.mTempJobInformation_AddTags = helper.getJobInformation();
						} else {
							Transporter.mTempJobInformation_AddTags = helper.getJobInformation();
						}
					}
				}
			}
		} catch (ParsingException e) {
			e.printStackTrace();
		}
	}
	
	// Creates the shared list on first use so callers can call size() without a null check. The
	// shared list itself is returned.
	public static List<FragmentData> getFlowFragments() {
		if (Transporter.mFragments == null) {
			Transporter.mFragments = new ArrayList<>(); //list not null
		}
		return Transporter.mFragments;
	}
	
	// Range-checked lookup that returns null instead of throwing. Example: with 2 entries, indexes
	// 0 and 1 return entries, while 2 and -1 return null.
	public static FragmentData getByIndex(int index) {
		FragmentData fragmentData = null;
		if ((index >= 0) && (FragmentDataUtil.getFlowFragments() != null) && (Transporter.mFragments.size() > 0) && (Transporter.mFragments.size() - 1 >= index)) {
			fragmentData = Transporter.mFragments.get(index);
		}
		return fragmentData;
	}
	
	// Applies the tag to the stored job information of each entry from the current index up to,
	// but not including, the last one, then to the pending tag object. Example: 5 entries with
	// index 1 updates entries 1, 2 and 3. When the current entry is the last one, the loop is
	// skipped.
	public static void updateJobInformation_AddTags(String tag, String data, boolean doEmbed) {
		//Loop thru all coming Fragments and update Job Information
		if ((Transporter.mFragments != null) && (Transporter.mFragments.size() - 1 != Transporter.mFragmentIndex)) {
			for (int index = Transporter.mFragmentIndex; index < Transporter.mFragments.size() - 1; index++) {
				FragmentDataUtil.updateJobInformation_recursive_AddTags(null, index, tag, data, doEmbed);
			}
		}
		
		//Update Job Information
		FragmentDataUtil.updateJobInformation_recursive_AddTags(Transporter.mTempJobInformation_AddTags, 0, tag, data, doEmbed);
	}
	
	@SuppressWarnings("all") // hiding of IntelliJ warnings
	static void updateJobInformation_recursive_AddTags(DataObject Job_Info, int Index, String tag, String data, boolean doEmbed) {
		try {
			if (FragmentDataUtil.getFlowFragments().size() > 0) {
				
				if (Job_Info == null) {
					// Entries keep job information as an XML string, so it is parsed, updated and
					// written back. Any exception, including a parse failure or an index with no
					// entry, is printed and leaves the entry unchanged.
					DataObject dataObject = new DataObject(FragmentDataUtil.getByIndex(Index).mJobInformation);
					dataObject.update(tag, data, doEmbed);
					FragmentDataUtil.setJobInformation(dataObject.toXML(), Index);
				} else {
					// With a non-null Job_Info, the shared pending object is updated in place and
					// the argument acts only as a switch. When the pending object is null, the
					// caller's final call passes null and so updates entry 0 instead.
					Transporter.mTempJobInformation_AddTags.update(tag, data, doEmbed);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// Overwrites one entry's XML; the index must exist, because get throws otherwise.
	static void setJobInformation(String xml, int Index) {
		if (FragmentDataUtil.getFlowFragments() != null) {
			Transporter.mFragments.get(Index).mJobInformation = xml;
		}
	}
	
	// Same sweep as updateJobInformation_AddTags, but each update goes into the geyser element
	// chosen by type.
	public static void updateJobInformation_updateGeyserInfo_AddTags(EnumTypes.GeyserType type, String tag, String data) {
		//Loop thru all coming Fragments and update Job Information
		if (FragmentDataUtil.getFlowFragments().size() - 1 != Transporter.mFragmentIndex) {
			for (int index = Transporter.mFragmentIndex; index < Transporter.mFragments.size() - 1; index++) {
				FragmentDataUtil.updateJobInformation_updateGeyserInfo_recursive_AddTags(null, index, type, tag, data);
			}
		}
		
		//Update Job Information
		FragmentDataUtil.updateJobInformation_updateGeyserInfo_recursive_AddTags(Transporter.mTempJobInformation_AddTags, 0, type, tag, data);
	}
	
	// Same sweep again, writing into the installation_report_info element.
	public static void updateJobInformation_updateInstallationReportInfo_AddTags(String tag, String data) {
		//Loop thru all coming Fragments and update Job Information
		if (FragmentDataUtil.getFlowFragments().size() - 1 != Transporter.mFragmentIndex) {
			for (int index = Transporter.mFragmentIndex; index < Transporter.mFragments.size() - 1; index++) {
				FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_recursive_AddTags(null, index, tag, data);
			}
		}
		
		//Update Job Information
		FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_recursive_AddTags(Transporter.mTempJobInformation_AddTags, 0, tag, data);
	}
	
	// Each type maps to its own element, created when missing, with a type marker child and the
	// tag child. A type with no case leaves the data unchanged but still writes it back. The
	// result goes to the entry's XML, or replaces the pending object when Job_Info was given.
	@SuppressWarnings("all") // hiding of IntelliJ warnings
	static void updateJobInformation_updateGeyserInfo_recursive_AddTags(DataObject Job_Info, int Index, EnumTypes.GeyserType type, String tag, String data) {
		
		DataObject dataObject;
		if (Job_Info == null) {
			try {
				dataObject = new DataObject(FragmentDataUtil.getByIndex(Index).mJobInformation);
			} catch (ParsingException ex) {
				ex.printStackTrace();
				return;
			}
		} else {
			dataObject = Job_Info;
		}
		
		DataElement element;
		
		switch (type) {
			case New:
				element = dataObject.getOrCreate("geyser_replacement");
				element.update(new DataElement("type", "replacement", false));
				element.update(new DataElement(tag, data, true));
				break;
			case Old:
				element = dataObject.getOrCreate("geyser_original");
				element.update(new DataElement("type", "original", false));
				element.update(new DataElement(tag, data, true));
				break;
			case Warranty:
				element = dataObject.getOrCreate("geyser_warranty");
				element.update(new DataElement("type", "warranty", false));
				element.update(new DataElement(tag, data, true));
				break;
			default:
				break;
		}
		
		if (Job_Info == null) {
			FragmentDataUtil.setJobInformation(dataObject.toXML(), Index);
		} else {
			Transporter.mTempJobInformation_AddTags = dataObject;
		}
	}
	
	// Always writes into installation_report_info. A parse failure is printed and leaves the
	// target unchanged.
	static void updateJobInformation_updateInstallationReportInfo_recursive_AddTags(DataObject Job_Info, int Index, String tag, String data) {
		try {
			DataObject dataObject;
			if (Job_Info == null) {
				dataObject = new DataObject(FragmentDataUtil.getByIndex(Index).mJobInformation);
			} else {
				dataObject = Job_Info;
			}
			DataElement element = dataObject.getOrCreate("installation_report_info");
			element.update(new DataElement(tag, data, true));
			
			if (Job_Info == null) {
				FragmentDataUtil.setJobInformation(dataObject.toXML(), Index);
			} else {
				Transporter.mTempJobInformation_AddTags = dataObject;
			}
		} catch (ParsingException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Check if an new Instance of Activity must be created,
	 * This is meant when a Fragment with the same type has been added to the
	 * FlowPageList<FragmentData> mFragments. Therefore the creation of a new instance is allowed and the visible
	 * View will not be taken as base for this instance (=return true)
	 */
	public static boolean doNewInstance() {
		// Short-circuits on a null redirect, so CurrentScreen is compared only when a redirect
		// exists.
		return Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData.mFragment.equals(Transporter.CurrentScreen);
	}
	
	// Reads the current job's XML job information. Returns false only when plumblink_stock equals
	// 1 and supplier_id is above 0; inside that branch hasPlumbLink is already true, so the
	// consignment tag does not change the result. Example: plumblink_stock 1 with supplier_id 7
	// gives false, and supplier_id 0 gives true.
	static boolean canResetJobInfoFromFlowEdit(Context context) {
		
		boolean result = true;
		User user = User.getInstance();
		Job currentJob = user.getCurrentJob(context);
		JobHelper helper = currentJob.helper;
		
		// get from job-information
		String job_info = helper.getJobInformationString();
		
		boolean hasPlumbLink = getTagEqual(job_info, "plumblink_stock", 1);
		
		if (hasPlumbLink) // only change values if job information has values set
		{
			boolean isConsignment = getTagEqual(job_info, "used_consignment", 1);
			boolean noConsignment = getTagGreater(job_info, "supplier_id", 0);
			
			if (noConsignment && (isConsignment || hasPlumbLink)) {
				result = false;
			}
		}
		return result;
	}
	
	// A missing or non-numeric value gives false instead of throwing.
	static boolean getTagEqual(String job_info, String tag, int maxVal) {
		String val = getTag(job_info, tag);
		boolean result = false;
		if (val != null && StringUtil.isNumber(val)) {
			result = (Integer.parseInt(val) == maxVal);
		}
		return result;
	}
	
	static boolean getTagGreater(String job_info, String tag, int maxVal) {
		String val = getTag(job_info, tag);
		boolean result = false;
		if (val != null && StringUtil.isNumber(val)) {
			result = (Integer.parseInt(val) > maxVal);
		}
		return result;
	}
	
	// Uses the first occurrence of each tag without any XML parsing, so an opening tag with
	// attributes is not matched. Returns null when either tag is absent.
	static String getTag(String job_info, String tag) {
		// given an example xml of "<plumblink_stock>1</plumblink_stock>" the result is "1"
		String openTag = "<" + tag + ">";
		int start = job_info.indexOf(openTag);
		int end = job_info.indexOf("</" + tag + ">");
		if (start < 0 || end < 0) {
			return null;
		}
		// value begins just after the start tag and ends just before the end tag
		String result = job_info.substring(start + openTag.length(), end);
		return result;
	}
	
	// Resets the three shared fields. An index of -1 marks that no entry is current, and the list
	// is recreated on the next getFlowFragments call. The toast is shown on the base activity.
	public static void clear() {
		Notify.with(BaseFragment.Companion.getBaseActivity()).toast().text("RESET FLOW DATA TO STATE").show();
		Transporter.mFragments = null;
		Transporter.mFragmentIndex = -1;
		Transporter.mRedirectFlowData = null;
	}
	
	// PreviousScreen changes only when a different screen is set, so reporting the same screen
	// twice keeps the earlier previous screen. The first call leaves PreviousScreen as it was.
	public static void setCurrentScreen(FlowPage screen) {
		if (Transporter.CurrentScreen == null) {
			Transporter.CurrentScreen = screen;
		} else if (Transporter.CurrentScreen != screen) {
			Transporter.PreviousScreen = Transporter.CurrentScreen;
			Transporter.CurrentScreen = screen;
		}
	}
}
