/*
 * Gives every screen shared behaviour. It keeps a navigation activity and the application context
 * in static fields, asks for runtime permissions, tracks location, routes activity results to
 * listeners by request code, and drives both Azure and plain logout. While resumed, screens that
 * allow it listen for local broadcasts and show one bottom sheet at a time: a job ping first,
 * otherwise a job waiting for team leader allocation. App's static fields record which sheet and
 * job are showing, so every screen agrees on them. Sheet text is loaded on a background thread,
 * and dismissing a sheet clears that state and checks the queues again.
 */
package net.symetra.mobile.droid.ui.activity.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.classes.JobNotificationQueue;
import net.symetra.mobile.droid.constant.Constants;
import net.symetra.mobile.droid.database.AppDatabase;
import net.symetra.mobile.droid.datacontracts.interfaces.IMenuAction;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.datacontracts.structure.Transporter;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.helper.UserHelper;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage;
import net.symetra.mobile.droid.model.PushJob;
import net.symetra.mobile.droid.model.enums.JobListType;
import net.symetra.mobile.droid.ui.activity.AllocateTeamLeaderActivity;
import net.symetra.mobile.droid.ui.activity.AzureLoginActivity;
import net.symetra.mobile.droid.ui.activity.SplashScreen;
import net.symetra.mobile.droid.ui.adapter.holders.JobPingSheetViewHolder;
import net.symetra.mobile.droid.ui.adapter.holders.JobToAllocateTLSheetViewHolder;
import net.symetra.mobile.droid.ui.fragment.Director;
import net.symetra.mobile.droid.util.Notify;
import net.symetra.mobile.droid.util.UserPreferences;
import net.symetra.mobile.droid.worker.background.service.JobPingService;
import net.symetra.mobile.droid.worker.location.LocationRetriever;

/**
 * Base of every screen: the shared activity and context, the fragment navigator, permission and
 * camera checks, and the job ping / team leader allocation bottom sheets fed by App's queues.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Ties onRequestPermissionsResult to checkAndRequestAllPermissions; results for other codes
     * leave permissionsChecked alone.
     */
    private static final int REQUEST_PERMISSIONS = 1200;

    /** The activity that hosts navigation; set by the main screens, else by the first one created. */
    public static BaseActivity mActivity;
    /**
     * Set from the first screen's application context and never reset in this class, so it
     * outlives any single activity.
     */
    public static Context mContext;

    public static boolean canMakeSmores() {
        return App.canMakeSmores();
    }

    protected User user = User.getInstance();
    protected Director director = Director.getInstance();
    public final FragmentNavigator Navigator = new FragmentNavigator();
    /**
     * Default title handler. It sets this screen's title and returns Unit so Kotlin callers can
     * invoke it as a function.
     */
    public Function1<String, Unit> doTitle = title -> {
        setTitle(title);
        return Unit.INSTANCE;
    };
    /** False until checkAndRequestAllPermissions has an answer for every permission it asks. */
    public final AtomicBoolean permissionsChecked = new AtomicBoolean(false);
    /**
     * Null until setupLocationListener delivers a first update.
     */
    protected Location currentLocation;
    private LocationRetriever locationRetriever;
    private JobListType currentJobListType = JobListType.ALL_JOBS;
    /**
     * Holds one listener per request code; registering again for a code replaces the earlier
     * listener.
     */
    private final HashMap<Integer, OnActivityResultListener> onActivityResultListeners = new HashMap<>();
    /**
     * True between onResume and onPause; checkQueues shows nothing while it is false.
     */
    private boolean resumed;
    /**
     * Set by Logout for Azure sign-ins, so the Azure sign-out result finishes the logout instead
     * of starting a new sign-in.
     */
    private boolean loggingOut;

    /** Handles a result for a request code registered with registerOnActivityResultListener. */
    public interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final BroadcastReceiver sheetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Notify.ACTION_CLOSE_BOTTOM_SHEET.equals(intent.getAction())) {
                // Dismisses only when the job and sheet type match what is showing now, so a stale
                // close for another job leaves the current sheet alone. Any other action is the
                // check-queues broadcast.
                if (App.activeBottomSheetJob.get() == intent.getLongExtra(Notify.JOB_ID_EXTRA, -1)
                        && App.activeBottomSheetType.get() == intent.getIntExtra(Notify.SHEET_TYPE, App.NONE)) {
                    dismissBottomSheet();
                }
            } else checkQueues();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A finishing host is replaced by the next screen created; otherwise the earlier screen
        // keeps the role.
        if (mActivity == null || mActivity.isFinishing()) mActivity = this;
        if (mContext == null) mContext = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // onPause unregisters under the same canShowBottomSheet test, so a screen must give the
        // same answer in both. The check right after registering picks up jobs queued while no
        // screen was listening.
        if (canShowBottomSheet()) {
            IntentFilter filter = new IntentFilter(Notify.ACTION_CHECK_QUEUES);
            filter.addAction(Notify.ACTION_CLOSE_BOTTOM_SHEET);
            Notify.with(this).localBroadcast().registerReceiver(sheetReceiver, filter);
            checkQueues();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        if (canShowBottomSheet()) Notify.with(this).localBroadcast().unregisterReceiver(sheetReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates this screen started.
        if (locationRetriever != null) locationRetriever.stopListening();
        Notify.NotifyBottomSheetDialog sheet = App.activeBottomSheetDialogRef.get();
        // Only the screen that owns the dialog dismisses it, so destroying an older screen leaves
        // a sheet shown by a newer one.
        if (sheet != null && sheet.getBottomSheetDialog() != null && isThisActivity(sheet.getBottomSheetDialog().getContext())) dismissBottomSheet();
        super.onDestroy();
    }

    private boolean isThisActivity(Context context) {
        while (context != this && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context == this;
    }

    public void setCurrentJobType(JobListType jobListType) {
        currentJobListType = jobListType;
    }

    public JobListType getCurrentJobListType() {
        return currentJobListType;
    }

    public boolean isCameraAvailable() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Asks for every permission the app uses that is not granted yet. permissionsChecked turns true
     * at once when none is missing, else when the user has answered.
     */
    public void checkAndRequestAllPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) permissionsChecked.set(true);
        else ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set whether the user granted or denied; callers still have to check the grants
        // themselves.
        if (requestCode == REQUEST_PERMISSIONS) permissionsChecked.set(true);
    }

    /** Keeps currentLocation (and the user's) up to date while this screen lives. */
    protected void setupLocationListener() {
        // One retriever per screen; a repeat call runs listenForUpdates again on the same one.
        if (locationRetriever == null) {
            locationRetriever = new LocationRetriever(this);
            locationRetriever.setOnLocationUpdateListener(location -> {
                currentLocation = location;
                user.setCurrentLocation(location);
            });
        }
        locationRetriever.listenForUpdates();
    }

    /** Starts the Azure screen; it reads the request code (login 18091, logout 18092) from its intent. */
    public void startAzureActivity(Intent intent, int requestCode) {
        startActivityForResult(intent.putExtra("requestCode", requestCode), requestCode);
    }

    public void setAlternativeLoginActive(boolean active) {
        UserPreferences.with(getApplicationContext()).setBoolean("AlternativeLoginActive", active);
    }

    /** The listener gets the result of that request code once; it is dropped when it handles it. */
    public void registerOnActivityResultListener(int requestCode, OnActivityResultListener listener) {
        onActivityResultListeners.put(requestCode, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultListener listener = onActivityResultListeners.get(requestCode);
        // A listener that returns false stays registered, and the result falls through to the
        // Azure and default handling below.
        if (listener != null && listener.onActivityResult(requestCode, resultCode, data)) {
            onActivityResultListeners.remove(requestCode);
        } else if (resultCode == Constants.AzureResultCode.AZURE_LOGOUT_SUCCESS || resultCode == Constants.AzureResultCode.AZURE_LOGOUT_ERROR) {
            // Signed out of Azure: end the logout, or on the login screen go on to sign in afresh.
            setAlternativeLoginActive(false);
            if (loggingOut) Navigator.UserLogout();
            else startAzureActivity(new Intent(this, AzureLoginActivity.class), Constants.AzureRequestCode.AZURE_LOGIN);
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /** Whether this screen shows the job ping and allocation sheets; screens without a user say no. */
    public boolean canShowBottomSheet() {
        return true;
    }

    /** Sends the user's answer to a job ping (ACCEPT, DECLINE or IGNORE) through JobPingService. */
    public void pingStateInterest(long jobId, String interest) {
        startService(new Intent(this, JobPingService.class)
                .setAction(interest + "_" + jobId)
                .putExtra(JobPingService.JOB_ID_EXTRA, jobId));
    }

    /** Shows the next queued job ping, else the next job to allocate, when no sheet is showing. */
    private void checkQueues() {
        // compareAndSet claims the sheet slot atomically, so only one caller goes on when
        // broadcasts or screens race. The slot is claimed as PING_SHEET and then set to the real
        // type below.
        if (!resumed || !canShowBottomSheet() || !user.isLoggedIn() || !App.activeBottomSheetType.compareAndSet(App.NONE, App.PING_SHEET)) return;
        Long jobId = next(App.jobPingQueue);
        int type = App.PING_SHEET;
        if (jobId == null) {
            // The allocation queue is tried only when the ping queue yields nothing.
            jobId = next(App.jobAllocationQueue);
            type = App.TL_ALLOC_SHEET;
        }
        if (jobId == null) {
            // Releases the claim so a later check can show a sheet.
            App.activeBottomSheetType.set(App.NONE);
            return;
        }
        final long id = jobId;
        final int sheetType = type;
        App.activeBottomSheetType.set(sheetType);
        App.activeBottomSheetJob.set(id);
        // The database is read off the main thread and the sheet is shown back on it. The slot
        // stays claimed meanwhile, so other checks return early.
        new Thread(() -> {
            String text = null;
            if (sheetType == App.PING_SHEET) {
                PushJob pushJob = AppDatabase.getDb(getApplicationContext()).getPushJobDao().getById(id);
                if (pushJob != null) text = pushJob.getDisplayText(getApplicationContext());
            } else {
                Job job = JobHelper.getJobNow(getApplicationContext(), id);
                if (job != null) text = job.getDisplayText();
            }
            // A job that is no longer stored leaves the text null, which showBottomSheet treats as
            // a skip.
            final String displayText = text;
            runOnUiThread(() -> showBottomSheet(id, sheetType, displayText));
        }).start();
    }

    private static Long next(JobNotificationQueue queue) {
        try {
            // An interruption counts as an empty queue.
            return queue.dequeueBlocking(0);
        } catch (InterruptedException e) {
            return null;
        }
    }

    private void showBottomSheet(long jobId, int sheetType, String displayText) {
        // Missing text or a closing screen drops this job without requeueing it, frees the slot
        // and tries the next job.
        if (displayText == null || isFinishing()) {
            clearActiveSheet();
            checkQueues();
            return;
        }
        View view;
        if (sheetType == App.PING_SHEET) {
            view = getLayoutInflater().inflate(R.layout.job_ping_sheet, null);
            JobPingSheetViewHolder holder = new JobPingSheetViewHolder(view);
            holder.title.setText(R.string.job_avail);
            holder.jobInfo.setText(displayText);
            // Each answer sends the interest and then dismisses. Through the dismiss listener,
            // that frees the slot and brings up the next sheet.
            holder.acceptAction.setOnClickListener(v -> answerPing(jobId, JobPingService.ACCEPT));
            holder.declineAction.setOnClickListener(v -> answerPing(jobId, JobPingService.DECLINE));
            holder.ignoreAction.setOnClickListener(v -> answerPing(jobId, JobPingService.IGNORE));
            holder.close.setOnClickListener(v -> dismissBottomSheet());
        } else {
            view = getLayoutInflater().inflate(R.layout.job_to_tl_allocation_sheet, null);
            JobToAllocateTLSheetViewHolder holder = new JobToAllocateTLSheetViewHolder(view);
            holder.title.setText(R.string.job_awarded);
            holder.jobInfo.setText(displayText);
            holder.toTLAllocation.setOnClickListener(v -> {
                dismissBottomSheet();
                // Dismisses first, so the slot is free before the allocation screen opens with the
                // job as its "job_id" extra.
                startActivity(new Intent(this, AllocateTeamLeaderActivity.class).putExtra("job_id", jobId));
            });
            holder.close.setOnClickListener(v -> dismissBottomSheet());
        }
        // The dismiss listener is where a shown sheet frees the slot. Every close path (buttons,
        // the close broadcast and onDestroy) goes through it and then on to the next queued sheet.
        App.activeBottomSheetDialogRef.set(Notify.with(this).bottomSheetDialog().view(view)
                .setOnDismissListener(dialog -> {
                    clearActiveSheet();
                    checkQueues();
                })
                .show());
    }

    private void answerPing(long jobId, String interest) {
        pingStateInterest(jobId, interest);
        dismissBottomSheet();
    }

    private void dismissBottomSheet() {
        Notify.NotifyBottomSheetDialog sheet = App.activeBottomSheetDialogRef.get();
        // With no dialog there is no dismiss listener to run, so the state is cleared directly and
        // no queue check follows.
        if (sheet != null && sheet.getBottomSheetDialog() != null) sheet.getBottomSheetDialog().dismiss();
        else clearActiveSheet();
    }

    private static void clearActiveSheet() {
        App.activeBottomSheetDialogRef.set(null);
        // 0 marks no job, and NONE frees the slot for checkQueues.
        App.activeBottomSheetJob.set(0);
        App.activeBottomSheetType.set(App.NONE);
    }

    /** Shows fragments in this screen's frameContainer and logs the user out. */
    public class FragmentNavigator {

        /** Shows the fragment, from any thread. */
        public void navigate(Fragment fragment) {
            // Off the UI thread the navigation is posted. doNavigation checks the thread again
            // itself, so callers may also call it directly.
            if (App.isUIThread()) doNavigation(fragment);
            else runOnUiThread(() -> doNavigation(fragment));
        }

        /** Opens the screen of a flow page through the director. */
        public void navigate(FlowPage page) {
            director.goTo(page);
        }

        /** Replaces the fragment in frameContainer on the main thread; the hosting screen then updates its menu. */
        public void doNavigation(Fragment fragment) {
            if (!App.isUIThread()) {
                runOnUiThread(() -> doNavigation(fragment));
                return;
            }
            // A finishing screen, or one without a frameContainer, only logs the attempt.
            if (isFinishing() || findViewById(R.id.frameContainer) == null) {
                App.Log.e(BaseActivity.this, "No frame to show " + fragment.getClass().getSimpleName());
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameContainer, fragment)
                    .commitAllowingStateLoss();
            if (BaseActivity.this instanceof IMenuAction) ((IMenuAction) BaseActivity.this).OnFragmentNavigate();
        }

        /** Logs the user out; Azure sign-ins first sign out of Azure, whose result ends the logout. */
        public void Logout() {
            // The local logout comes first. For Azure, both the sign-out success and error results
            // then end in UserLogout through onActivityResult.
            UserHelper.with(getApplicationContext()).logUserOut();
            if (UserPreferences.with(getApplicationContext()).getInteger("LoginMethod", Constants.LoginMethod.DEFAULT) == Constants.LoginMethod.AZURE) {
                loggingOut = true;
                startAzureActivity(new Intent(BaseActivity.this, AzureLoginActivity.class), Constants.AzureRequestCode.AZURE_LOGOUT);
            } else UserLogout();
        }

        /** Leaves the signed-in screens for the splash and login screens. */
        public void UserLogout() {
            user.setIsLoggedIn(false);
            user.setJobId(0L);
            // Clears the static flow state kept in Transporter, so the next login starts with no
            // fragments.
            Transporter.mFragments = null;
            Transporter.mRedirectFlowData = null;
            Transporter.mFragmentIndex = -1;
            // NEW_TASK with CLEAR_TASK removes every screen of the task, so back cannot return to
            // signed-in screens.
            startActivity(new Intent(BaseActivity.this, SplashScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
}
