/*
 * Shows an incoming job offer and lets the user accept, decline or ignore it. Setup drops the job
 * from App.jobPingQueue, loads the PushJob for jobID in a background task, and builds the layout
 * with the text-and-actions panel hidden before telling setUpHandler that UI setup is done.
 * onSetUpReady, overridden from the base activity, either fills in and reveals the job text or
 * shows an error and finishes. Each action button reports its interest string and closes the
 * screen.
 */
package net.symetra.mobile.droid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.database.AppDatabase;
import net.symetra.mobile.droid.model.PushJob;
import net.symetra.mobile.droid.ui.activity.base.BaseNotificationJobActivity;
import net.symetra.mobile.droid.ui.adapter.holders.JobPingViewHolder;

public class JobPingActivity extends BaseNotificationJobActivity {

    @Override
    protected int getTypeIdentifier () {
        return 1;
    }

    /**
     * Written in the background task and read in onSetUpReady; it stays null when the lookup finds
     * no record, which onSetUpReady treats as an error.
     */
    private PushJob pushJob;

    private String displayText = "";

    private JobPingViewHolder viewHolder;

    @Override
    protected void onCreate (Bundle savedInstanceState, Intent intent) {
        setUpUI ();
    }

    private void setUpUI () {
        // Drops this job from App.jobPingQueue as soon as the screen opens, before its record is
        // loaded.
        App.jobPingQueue.remove (Long.valueOf (jobID));

        // The database read runs off the main thread, and its results are only stored in fields
        // here; they reach the views later, in onSetUpReady.
        setUpHandler.doBackgroundWorkOld (() -> {
            pushJob = AppDatabase
                    .getDb (getApplicationContext ())
                    .getPushJobDao ()
                    .getById (jobID);

            if (pushJob == null) {
                App.Log.e (this, "pushJob could not be found in the PushJobDao");
            } else {
                displayText = pushJob.getDisplayText (getApplicationContext ());
            }
        });

        setContentView (R.layout.job_ping_activity);
        viewHolder = new JobPingViewHolder (findViewById (R.id.job_ping_root));

        // Hide before background task is run
        viewHolder.textAndActions.setVisibility (View.GONE);

        viewHolder.title.setText (R.string.job_avail);

        // All three handlers follow one pattern: send the interest string for jobID, then finish
        // the activity; only the string differs.
        viewHolder.acceptAction.setOnClickListener (view -> {
            pingStateInterest (jobID, "ACCEPT");
            finish ();
        });

        viewHolder.declineAction.setOnClickListener (view -> {
            pingStateInterest (jobID, "DECLINE");
            finish ();
        });

        viewHolder.ignoreAction.setOnClickListener (view -> {
            pingStateInterest (jobID, "IGNORE");
            finish ();
        });
        // Called after the layout is built and every listener is attached.
        setUpHandler.onUiSetupDone ();
    }

    @Override
    public void onSetUpReady () {
        // A missing PushJob ends the screen through showOopsAndFinish instead of revealing an
        // empty panel.
        if (pushJob == null) {
            showOopsAndFinish ();
        } else {
            viewHolder.jobInfo.setText (displayText);
            viewHolder.textAndActions.setVisibility (View.VISIBLE);
        }
    }

    @Override
    protected void onResume () {
        super.onResume ();
        // Calls onSetUpReady again only when the view holder exists and neither jobInfo nor
        // textAndActions reports VISIBLE; the null checks cover onResume running before setUpUI
        // has built the views.
        if (viewHolder != null) {
            if (viewHolder.jobInfo != null
                    && viewHolder.textAndActions != null
                    && viewHolder.jobInfo.getVisibility () != View.VISIBLE
                    && viewHolder.textAndActions.getVisibility () != View.VISIBLE) {
                onSetUpReady ();
            }
        }
    }

}
