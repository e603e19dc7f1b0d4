/*
 * Holds one page of a job flow as a Gson data contract and also draws that page as a row of a
 * review list. Each constructor fills the fields one kind of page needs and leaves the rest at
 * their defaults. The two constructors that take a Boolean instead build a separate instance and
 * store it in Transporter.mRedirectFlowData. getView gets a ReviewViewHolder for the row and then
 * runs doTitleAndHeader and doAnswer, which read the fields and write the title, header and
 * answer; any exception from them is logged instead of thrown. equals and hashCode use the same
 * six fields.
 */
package net.symetra.mobile.droid.datacontracts.structure;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.lib.types.StringUtil;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;
import net.symetra.mobile.droid.ui.adapter.holders.ReviewViewHolder;
import net.symetra.mobile.droid.ui.fragment.Director;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class FragmentData extends ListItem<ReviewViewHolder> {

    @SerializedName("is_voucher_invalid")
    public boolean isVoucherInvalid;

    /**
     * Leaves every field at its declared default, for example mTrack true and all four state
     * counters 0; Gson can build instances through this constructor when reading JSON.
     */
    public FragmentData() {
    }

    public FragmentData(EnumTypes.FlowPage mFragmentEnum) {
        mFragment = mFragmentEnum;
    }

    /**
     * Sets only the page, the task and purpose text and the three report strings; every boolean
     * keeps its default.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pTaskDescription, String pPurpose, String pReportInstruction, String pReportPrefix, String pReportSuffix, boolean pPromptOnly) {
        this.mFragment = pFragmentEnum;
        this.mTaskDescription = pTaskDescription;
        this.mPurpose = pPurpose;
        this.mReportInstruction = pReportInstruction;
        this.mReportPrefix = pReportPrefix;
        this.mReportSuffix = pReportSuffix;
    }

    /**
     * Marks the page as a prompt-only report key and gives it a fixed input type, so callers of
     * this form do not choose the input type.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pReportInstruction, String pReportPrefix, String pReportSuffix) {
        this.mFragment = pFragmentEnum;
        this.mReportPrefix = pReportPrefix;
        this.mReportSuffix = pReportSuffix;
        this.mReportInstruction = pReportInstruction;
        this.mIsReportKey = true;
        this.mInputType = 147457;
        this.mPromptOnly = true;
    }

    /**
     * A null or empty title is stored as "", so mTitle is never null here; doTitleAndHeader then
     * uses mReportInstruction as the row title. pTrack is stored in mPromptOnly, not mTrack.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pTitle, String pReportInstruction, boolean pTrack) {
        mFragment = pFragmentEnum;
        mTitle = ((pTitle == null) || (pTitle.equals(""))) ? "" : pTitle;
        mReportInstruction = pReportInstruction;
        mPromptOnly = pTrack;
    }

    /**
     * Same as the four-argument form, but the caller also picks mInputType.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pTitle, String pReportInstruction, boolean pTrack, int pInputType) {
        mFragment = pFragmentEnum;
        mTitle = ((pTitle == null) || (pTitle.equals(""))) ? "" : pTitle;
        mReportInstruction = pReportInstruction;
        mInputType = pInputType;
        mPromptOnly = pTrack;
    }

    /**
     * mTitle is stored as given and may be null, in which case doTitleAndHeader uses mListPrompt
     * as the row title.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pTitle, String pListPrompt, boolean pPromptOnly, ButtonListItem[] pList) {
        mFragment = pFragmentEnum;
        mButtonItems = pList;
        mTitle = pTitle;
        mListPrompt = pListPrompt;
        mPromptOnly = pPromptOnly;
    }

    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pTitle, String pListPrompt, boolean pPromptOnly, ButtonListItem[] pList, String pSelected, boolean pForce) {
        mFragment = pFragmentEnum;
        mButtonItems = pList;
        mTitle = pTitle;
        mListPrompt = pListPrompt;
        mPromptOnly = pPromptOnly;
        // A null or empty selection leaves mSelected null, so "" is never stored as a selection.
        if (!(pSelected == null) && !pSelected.equals("")) {
            mSelected = pSelected;
        }
        mForced = pForce;
    }

    // The created instance is handed over as the redirect page; this instance stays empty
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, Boolean pTrack) {
        FragmentData flowData = new FragmentData(pFragmentEnum, "", "", false);
        flowData.mTrack = pTrack;
        Transporter.mRedirectFlowData = flowData;
    }

    /**
     * Builds the redirect page through the four-argument constructor with an empty title and
     * instruction, marks it prompt-only and puts pPage in its mTaskDescription; this instance
     * itself stays empty.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, Boolean pTrack, String pPage) {
        FragmentData flowData = new FragmentData(pFragmentEnum, "", "", false);
        flowData.mIsReportKey = false;
        flowData.mTrack = pTrack;
        flowData.mPromptOnly = true;
        flowData.mTaskDescription = pPage;
        Transporter.mRedirectFlowData = flowData;
    }

    /**
     * Passes empty other-title and other-prompt strings to the fuller constructor.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther, ButtonListItem[] pList, int pInputType) {
        this(pFragmentEnum, pListPrompt, pPromptOnly, pDoOther, "", "", pList, pInputType);
    }

    /**
     * Passes no selection and not forced, so mSelected stays null and mForced false.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther, String pTitleOther,
                        String pListPromptOther, ButtonListItem[] pList, int pInputType) {
        this(pFragmentEnum, pListPrompt, pPromptOnly, pDoOther, pTitleOther, pListPromptOther, pList, pInputType, "", false);
    }

    /**
     * Goes through the nine-argument form below, which supplies a fixed input type.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther,
                        String pTitleOther, String pListPromptOther, ButtonListItem[] pList) {
        this(pFragmentEnum, pListPrompt, pPromptOnly, pDoOther, pTitleOther, pListPromptOther, pList, "", false);
    }

    /**
     * All the list constructors end here. mTitle is never set, so it stays null and the generic
     * branch of doTitleAndHeader shows mListPrompt as the title.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther, String pTitleOther, String pListPromptOther,
                        ButtonListItem[] pList, int pInputType, String pSelected, boolean pForce) {
        mFragment = pFragmentEnum;
        mButtonItems = pList;
        mListPrompt = pListPrompt;
        mPromptOnly = pPromptOnly;
        mDoOther = pDoOther;
        mListPromptOther = pListPromptOther;
        mTitleOther = pTitleOther;
        mInputType = pInputType;
        if (!(pSelected == null) && !pSelected.equals("")) {
            mSelected = pSelected;
        }
        mForced = pForce;
    }

    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther, ButtonListItem[] pList, int pInputType, String pSelected, boolean pForce) {
        this(pFragmentEnum, pListPrompt, pPromptOnly, pDoOther, "", "", pList, pInputType, pSelected, pForce);
    }

    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, boolean pDoOther, String pTitleOther,
                        String pListPromptOther, ButtonListItem[] pList, String pSelected, boolean pForce) {
        this(pFragmentEnum, pListPrompt, pPromptOnly, pDoOther, pTitleOther, pListPromptOther, pList, 16385, pSelected, pForce);
    }

    /**
     * Delegates with an empty title, not null, so doTitleAndHeader shows mReportInstruction if one
     * is set, and it takes the header from mListPrompt.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, ButtonListItem[] pList, String pSelected, boolean pForce) {
        this(pFragmentEnum, "", pListPrompt, pPromptOnly, pList, pSelected, pForce);
    }

    /**
     * Sets no title, so mTitle stays null and the row title comes from mListPrompt.
     */
    public FragmentData(EnumTypes.FlowPage pFragmentEnum, String pListPrompt, boolean pPromptOnly, ButtonListItem[] pList) {
        mFragment = pFragmentEnum;
        mListPrompt = pListPrompt;
        mPromptOnly = pPromptOnly;
        this.mButtonItems = pList;
    }

    /**
     * Selects the branch in doTitleAndHeader and the case in its switch; a null value throws
     * inside getView's try block and is only logged.
     */
    @SerializedName("mFragment")
    public EnumTypes.FlowPage mFragment;

    /**
     * doAnswer shows only the first entry for single-answer types and every entry for MultiButton.
     */
    @SerializedName("mAnswer")
    public List<String> mAnswer;

    /**
     * When null, doAnswer leaves the answer text blank.
     */
    @SerializedName("mAnswerType")
    public EnumTypes.AnswerType mAnswerType;

    @SerializedName("mIndex")
    public int mIndex;

    @SerializedName("mPosition")
    public int mPosition;

    @SerializedName("mDoDialog")
    public boolean mDoDialog;

    @SerializedName("mSerializedList")
    public String mSerializedList;

    @SerializedName("mFromMenu")
    public boolean mFromMenu;

    @SerializedName("mOriginalState")
    public int mOriginalState = 0;

    @SerializedName("mState")
    public int mState = 0;

    @SerializedName("mTempState")
    public int mTempState = 0;

    @SerializedName("mOriginalTempState")
    public int mOriginalTempState = 0;

    @SerializedName("mStateChanged")
    public boolean mStateChanged;

    @SerializedName("mDialogueCase")
    public String mDialogueCase = "";

    /**
     * Only the two redirect constructors change this on the instance they build.
     */
    @SerializedName("mTrack")
    public boolean mTrack = true;

    @SerializedName("mDoReport")
    public boolean mDoReport;

    /**
     * Read and written under the JSON key "mIsNew".
     */
    @SerializedName("mIsNew")
    public EnumTypes.GeyserType mGeyserType;

    @SerializedName("mIsReportKey")
    public boolean mIsReportKey;

    @SerializedName("mPromptOnly")
    public boolean mPromptOnly;

    @SerializedName("mTaskDescription")
    public String mTaskDescription;

    @SerializedName("mReportPrefix")
    public String mReportPrefix;

    @SerializedName("mReportSuffix")
    public String mReportSuffix;

    @SerializedName("mReportInstruction")
    public String mReportInstruction;

    /**
     * Stays 0 unless a constructor sets it.
     */
    @SerializedName("mInputType")
    public int mInputType;

    @SerializedName("mOriginalJobInformation")
    public String mOriginalJobInformation;

    @SerializedName("mPurpose")
    public String mPurpose;

    @SerializedName("mTitle")
    public String mTitle;

    @SerializedName("mButtons")
    public ButtonListItem[] mButtonItems;

    @SerializedName("mListPrompt")
    public String mListPrompt;

    @SerializedName("mSelected")
    public String mSelected;

    @SerializedName("mForced")
    public boolean mForced;

    @SerializedName("mDoOther")
    public boolean mDoOther;

    @SerializedName("mListPromptOther")
    public String mListPromptOther;

    @SerializedName("mTitleOther")
    public String mTitleOther;

    @SerializedName("mIsPartial")
    public boolean mIsPartial;

    @SerializedName("mJobInformation")
    public String mJobInformation;

    @SerializedName("mJobId")
    public long mJobId;

    /**
     * Example: page Review with a null answer and tracking on prints Page: "Review", Answer:
     * "null", Tracking: "true".
     */
    @Override
    public String toString() {
        return "Page: " + "\"" + mFragment + "\"" + ", Answer: " + "\"" + mAnswer + "\"" + ", Tracking: " + "\"" + mTrack + "\"";
    }

    /**
     * The holder field is replaced on every call, so the two fill methods always write into the
     * row being shown. A new row is inflated and tagged with its holder; a reused row gets its
     * holder back from the tag.
     */
    @Override
    public View getView(Context context, final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
            holder = new ReviewViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ReviewViewHolder) view.getTag();
        }
        try {
            // The title runs first because the Review branch sets mAnswerType and mAnswer, and
            // doAnswer then shows them.
            doTitleAndHeader();
            doAnswer();
        } catch (Exception e) {
            App.Log.e("FragmentData", "Encountered an error in getView: ", e);
        }

        return view;
    }

    /**
     * Works in two passes: the if-chain sets a first title and header for each page kind, then the
     * switch lets certain pages replace them.
     */
    public void doTitleAndHeader() {
        String title = "";
        String header = "";
        // Clears values left over from a reused row before anything new is set.
        holder.title.setText("");
        holder.header = "";

        // The Review row changes its own answer fields. Transporter.mFragments must be non-null;
        // with 3 entries the answer becomes "3 actions to review".
        if (mFragment.equals(EnumTypes.FlowPage.Review)) {
            title = Director.getPageTitle();
            holder.title.setText(title);
            mAnswerType = EnumTypes.AnswerType.SingleText;
            mAnswer = StringUtil.toList(String.valueOf(Transporter.mFragments.size()) + " actions to review");

        } else if (mFragment.equals(EnumTypes.FlowPage.PhotoCapture)) {
            // mTaskDescription must be non-null. Example: "Front\nCheck meter" gives the title
            // "Front" and the header "Check meter".
            title = mTaskDescription;

            // first line is the title, the rest becomes the header
            if (title.contains("\n")) {
                int index = title.indexOf('\n');
                header = title.substring(index + 1);
                title = title.substring(0, index);
            }

            holder.title.setText(title);
            holder.header = header;
        } else if (mFragment.equals(EnumTypes.FlowPage.WriteReport)) {
            // The title is a fixed string resource, and the report instruction becomes the header.
            title = BaseFragment.getaString(R.string.write_report);
            header = mReportInstruction;

            holder.title.setText(title);
            holder.header = header;
        } else if (mFragment.equals(EnumTypes.FlowPage.PhotoCapture)) {
            holder.title.setText(mTitle.substring(0, mTitle.indexOf('\n')));
        } else {
            // With a null title the header stays "".
            if (mTitle == null) {
                title = mListPrompt;
                holder.title.setText(title);
            } else {
                // A non-empty title wins. An empty title falls back to mReportInstruction, and
                // when that is null too the title stays blank for the switch's default case to
                // fill.
                if (!mTitle.isEmpty()) {
                    title = mTitle;
                    holder.title.setText(title);

                } else {
                    if (mReportInstruction != null) {
                        title = mReportInstruction;
                        holder.title.setText(title);
                    }
                }

                // With no list prompt, the title becomes both the header and mListPrompt, so
                // switch cases that read mListPrompt then see the title.
                if ((mListPrompt == null) || mListPrompt.isEmpty()) {
                    header = mTitle;
                    mListPrompt = mTitle;
                } else {
                    header = mListPrompt;
                }

                holder.header = header;
            }
        }

        // The empty case blocks have no break. WorkDone, AskDripTray and AskNRV fall through to
        // the group below and show the header as the title. RepudiationOther falls through to
        // RepairCost.
        switch (mFragment) {

            case WorkDone: {
            }

            case AskDripTray:
            case AskNRV: {
            }

            case ToBeDoneGeyser:
            case ToBeDoneGlass:
            case ToBeDoneGeneral:
            case CanCompleteAssessment:
            case GeyserStock:
            case CheckExcess: {
                holder.title.setText(holder.header);
                break;
            }

            case Repudiation: {
                holder.title.setText(mListPrompt);
                break;
            }

            // Changes only the header; the title from the first pass stays.
            case RequestNewJob: {
                holder.header = mListPrompt;
                break;
            }

            case OnSiteCheck:
            case OnSiteForce:
            case CheckPipesLeaks:
            case IsAnotherSPNeeded: {
                holder.title.setText(mListPrompt);
                break;
            }

            case RepudiationWriteDiagnosis: {
                holder.title.setText(mTitle);
                break;
            }

            case RepudiationOther: {
            }

            case RepairCost: {
                holder.title.setText(mReportInstruction);
                break;
            }

            // Fills the title only if the first pass left it blank, using the header first and
            // then mListPrompt.
            default: {
                if (holder.title.getText().toString().equals("")) {
                    if (!(holder.header == null) && !(holder.header.equals("")))
                        holder.title.setText(holder.header);
                    else
                        holder.title.setText(mListPrompt);
                }
            }
        }
    }

    public void doAnswer() {
        String answer = "";

        // A recycled row's answer is cleared first, so an item with no answer type shows none.
        holder.answer.setText("");
        // Any answer type not listed below also leaves the answer blank.
        if (!(mAnswerType == null)) {
            switch (mAnswerType) {
                case SingleText:
                case SingleButton:
                case OtherText: {
                    // Only the first answer is shown, and mAnswer must hold at least one entry.
                    // &#8226; is the HTML bullet entity.
                    answer = "&#8226; " + mAnswer.get(0);
                    holder.answer.setText(Html.fromHtml(answer));
                    break;
                }

                case MultiButton: {
                    StringBuilder sb = new StringBuilder();
                    for (String text : mAnswer) {
                        sb.append("&#8226; " + text + "</br>");

                    }
                    // Example: answers "A" and "B" build "&#8226; A</br>&#8226; B</br>", and the
                    // last 5 characters are then cut. An empty mAnswer makes the cut throw, which
                    // getView logs.
                    answer = sb.toString();
                    // drop the trailing "</br>"
                    answer = answer.substring(0, answer.length() - 5);
                    holder.answer.setText(Html.fromHtml(answer));
                    break;
                }
            }

            // For SelectItemsToRepair the answer is always replaced by a fixed "multiple answers"
            // string; this happens only when mAnswerType is non-null.
            switch (mFragment) {
                case SelectItemsToRepair: {
                    holder.answer.setText(Html.fromHtml("&#8226; " + BaseFragment.getaString(R.string.multiple_answers)));
                    break;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal items hash alike; mIndex is boxed into
        // the array.
        return Arrays.hashCode(new Object[]{mFragment, mTitle, mTitleOther, mAnswer, mIndex, mPurpose});
    }

    private static boolean same(Object a, Object b) {
        // Null-safe equality: two nulls count as equal, and a null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false; // default to false

        // is object not null and of the same type?
        if (object != null && object.getClass() == this.getClass()) {
            FragmentData flowData = (FragmentData) object;

            // mFragment is an enum, so == is enough; the other object fields go through same so
            // nulls are allowed.
            if (flowData.mFragment == this.mFragment && same(flowData.mTitleOther, this.mTitleOther) && same(flowData.mAnswer, this.mAnswer) &&
                    same(flowData.mTitle, this.mTitle) && flowData.mIndex == this.mIndex && same(flowData.mPurpose, this.mPurpose)) {
                equal = true;
            }
        }
        return equal;
    }
}
