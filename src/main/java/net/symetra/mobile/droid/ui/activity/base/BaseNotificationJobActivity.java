package net.symetra.mobile.droid.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.ui.SetUpHandler;
import net.symetra.mobile.droid.ui.activity.LoginActivity;
import net.symetra.mobile.droid.ui.activity.SplashScreen;
import net.symetra.mobile.droid.util.Notify;

/**
 * Base for screens tied to one job. The static trackers below are shared by every subclass, so
 * only one job/type pair counts as open at a time.
 */
public abstract class BaseNotificationJobActivity extends BaseActivity implements SetUpHandler.OnSepUpCompleteListener {

    // these flags will keep a trace of the current instance (prevents launching multiple activities at once)
    // use this types if you are creating a new activity based on BaseNotificationJobActivity

    /**
     * no activity type is active
     */
    public static final int TYPE_NONE = 0;

    /**
     * this activity instance is of the PingJobActivity type
     */
    public static final int TYPE_PING_ACTIVITY = 1;

    /**
     * this activity instance is of the TeamleaderJobAssignActivity type
     */
    public static final int TYPE_TL_ASSIGN_ACTIVITY = 2;

    // only allow one instance of this activity a time.
    public static final AtomicBoolean isOpen = new AtomicBoolean(false);
    /**
     * Starts at -1 but is reset to 0 by unsetTrackers. A screen that passed doOnCreate never holds
     * jobID 0.
     */
    public static final AtomicLong activeJobID = new AtomicLong(-1);
    /**
     * Holds one of the TYPE_ constants, and 0 is TYPE_NONE.
     */
    public static final AtomicInteger activeType = new AtomicInteger(0);

    protected final SetUpHandler<BaseNotificationJobActivity> setUpHandler = new SetUpHandler<>(this);
    // the currently active job ID
    protected long jobID = 0;
    // job info
    protected JobHelper jobHelper;
    /**
     * Kept so that doOnCreate, run after login, still gets the state from the first onCreate.
     */
    private Bundle mysavedInstanceState;

    // closes this screen when another notification screen asks for it
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without job_id gives -1, which matches no screen still at its initial
            // jobID of 0.
            long fromJob = intent.getLongExtra("job_id", -1);
            String action = intent.getAction();
            if (action != null)
                if (action.equals("ACTION.CLOSE.NOTIFICATION.SCREEN")) {
                    // only if this is the correct id...
                    if (jobID == fromJob) finish();
                }
        }
    };

    // these two methods are the main methods to mind when creating a subactivity
    // final - use onCreate(Bundle, Intent) instead in the children
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When nobody is logged in, subclass creation is put off until LoginActivity returns
        // through onActivityResult.
        if (this.user.isLoggedIn()) this.doOnCreate(savedInstanceState);
        else {
            mysavedInstanceState = savedInstanceState;
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1001) {
            // Only result 1012 resumes creation. Any other result from the login screen closes
            // this screen.
            if (resultCode == App.RC_LOGIN_SUCCESS) this.doOnCreate(this.mysavedInstanceState);
            else this.finish();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finish() so the trackers and the receiver are cleared.
        finish();
    }

    // on resume, pause, finish, methods will keep record of the flags for the launch once
    // and register notifications to close this screen as needed
    @Override
    protected void onResume() {
        // Set again on every resume, because another screen's finish() clears the shared trackers
        // even when it was not the tracked one.
        this.setTrackers();
        Notify.with(this).localBroadcast().registerReceiver(receiver,
                new IntentFilter("ACTION.CLOSE.NOTIFICATION.SCREEN"));
        super.onResume();
    }

    private void setTrackers() {
        isOpen.set(true);
        activeType.set(this.getTypeIdentifier());
        activeJobID.set(this.jobID);
    }

    @Override
    public void finish() {
        // Cleared before super.finish() so a screen launched next sees nothing open. This runs
        // unconditionally, so a duplicate that finishes also clears the entry of the screen it
        // left open until that screen resumes.
        this.unsetTrackers();
        Notify.with(this).localBroadcast().unregisterReceiver(receiver);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        Notify.with(this).localBroadcast().unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void unsetTrackers() {
        isOpen.set(false);
        activeType.set(TYPE_NONE);
        activeJobID.set(0);
    }

    /**
     * Order matters. The saved state wins over the intent, jobID must be non-zero, duplicates are
     * settled next, and only then are the trackers set and the subclass created.
     */
    private void doOnCreate(Bundle savedInstanceState) {
        // check if the job ID is current available in the saved instance state
        if (savedInstanceState != null && savedInstanceState.containsKey("job_id")) {
            // if it exists, take the job ID from there
            this.jobID = savedInstanceState.getLong("job_id", 0);
        }
        // check if the ID is present in the intent
        Intent intent = this.getIntent();
        // in case we didn't get the job ID from the previous instance state, set jobID here
        if (this.jobID == 0 && intent != null && intent.hasExtra("job_id")) {
            // A job_id extra that is not a long gives 0 here and is rejected below.
            this.jobID = intent.getLongExtra("job_id", 0);
        }
        // check the ID provided was valid
        if (this.jobID == 0) {
            // if invalid, then show a message on a dialog and do not start the activity
            App.Log.e(this, "Invalid! Intent does not contain valid Job ID");
            this.showOopsAndFinish();
            return;
        }

        // check flags and finish activity in case a duplicate is launched...
        if (isOpen.get() && (activeJobID.get() != this.jobID || activeType.get() != this.getTypeIdentifier())) {
            // A different job or type is open: it is asked to close, and this screen carries on.
            Notify.with(this).localBroadcast()
                    .send(new Intent("ACTION.CLOSE.NOTIFICATION.SCREEN").putExtra("job_id", activeJobID.get()));

        } else if (savedInstanceState == null && isOpen.get() && activeJobID.get() == this.jobID && activeType.get() == this.getTypeIdentifier()) {
            // The same job and type are already open, so this new copy closes itself.
            this.finish();
            return;
        }

        // lastly set current activity trackers
        this.setTrackers();
        // activity from this point - start the subactivity
        this.onCreate(savedInstanceState, intent);
    }

    /**
     * Save the current job ID to the bundle
     *
     * @param outState the bundle to save into
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back first in doOnCreate, so a recreated screen keeps its job even if the intent
        // differs.
        outState.putLong("job_id", this.jobID);
    }

    /**
     * Show a generic oops message and finish the requested activity.
     * Use this to stop a screen from opening after it was created.
     */
    protected void showOopsAndFinish() {
        Notify.with(this).dialog().title(R.string.oops)
                .message(R.string.something_gone_wrong)
                .positive((dialogInterface, i) -> {
                    // OK sends the user back to SplashScreen and closes this screen.
                    this.startActivity(new Intent(this, SplashScreen.class));
                    this.finish();
                }, R.string.notify_ok)
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        App.Log.v(this, "Got new intent");
    }

    /**
     * Code to be executed within the onCreate method of the extending class.
     *
     * @param savedInstanceState the saved instance state
     * @param intent             the intent supplied
     */
    protected abstract void onCreate(Bundle savedInstanceState, Intent intent);

    protected void loadJob() {
        Job job = JobHelper.getJobNow(this, this.jobID);
        // If the job is not found, jobHelper keeps its earlier value and may still be null.
        if (job != null) this.jobHelper = job.helper;
    }

    @Override
    public boolean canShowBottomSheet() {
        return false;
    }

    /**
     * Must return a TYPE_ constant unique to the subclass. It is compared with activeType to spot
     * duplicates.
     */
    protected abstract int getTypeIdentifier();
}
