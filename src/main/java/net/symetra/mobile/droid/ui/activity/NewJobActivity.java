/*
 * Routes a tap on a new-jobs notification: a logged-in user is sent to FragmentFrameActivity and
 * anyone else to LoginActivity, with Transporter.NotificationPage set to the new-jobs page in both
 * cases, after which the jobs notification is cancelled. The same routing runs for the launching
 * intent and for any later one delivered through onNewIntent.
 */
package net.symetra.mobile.droid.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import net.symetra.mobile.droid.datacontracts.structure.Transporter;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;
import net.symetra.mobile.droid.ui.activity.base.BaseActivity;
import net.symetra.mobile.droid.util.Notify;

public class NewJobActivity extends BaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        mActivity = this;
        mContext = this;
        super.onCreate (savedInstanceState);

        ProcessIntent (getIntent ());

    }

    /**
     * The intent argument is never read; routing depends only on the user's login state.
     */
    void ProcessIntent (Intent intent) {

        Intent newIntent;

        if (user.isLoggedIn ()) {

            newIntent = new Intent (mActivity, FragmentFrameActivity.class);

            Transporter.NotificationPage = EnumTypes.FlowPage.NewJobs;
            // Resets the stored job id to 0L before the jobs screen opens; the login branch leaves
            // it unchanged.
            user.setJobId (0L);

            startActivity (newIntent);

        } else {

            newIntent = new Intent (mActivity, LoginActivity.class);
            Transporter.NotificationPage = EnumTypes.FlowPage.NewJobs;
            // Started for a result with request code 1001, but this class does not override
            // onActivityResult.
            startActivityForResult (newIntent, 1001);

        }

        // Cancel the launch notification
        Notify.with (this).notification ().cancel (Notify.ID_JOBS);

    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent (intent);
        ProcessIntent (intent);
    }

}
