/*
 * Static fields shared across the app for the job flow: the list of page data, the current,
 * previous and next screens, startup flags and the redirect page that FragmentData constructors
 * set. Object fields stay null until some code assigns them.
 */
package net.symetra.mobile.droid.datacontracts.structure;

import android.app.Fragment;
import android.content.Context;

import com.lorvavo.bradley.dataobject.DataObject;

import java.util.List;

import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem;

public class Transporter {
    /**
     * The Review row counts this list, so it must be set before that row is drawn.
     */
    public static List<FragmentData> mFragments;
    public static boolean StartUpJobsLoaded = false;
    public static int purpose = 1;
    public static int newJobsBeforeRefresh = -1;
    public static NewJobRequestListItem newJob;
    public static boolean mApplicationShutdown;

    public static EnumTypes.FlowPage NotificationPage;
    public static EnumTypes.FlowPage JobFlowFragment;
    public static EnumTypes.JobFlowFragmentTypes JobFlowFragmentType;
    public static EnumTypes.FlowPage CurrentScreen;
    public static EnumTypes.FlowPage PreviousScreen;
    public static Fragment nextFragment;
    public static int mFragmentIndex;

    public static DataObject mTempJobInformation_AddTags;

    public static boolean isClicked;
    public static Context serviceContext;

    /**
     * Each redirect constructor in FragmentData replaces the value held here.
     */
    public static FragmentData mRedirectFlowData;
}
