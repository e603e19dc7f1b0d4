/*
 * Base for broadcast receivers that schedule themselves with one-shot wall-clock wakeup alarms.
 * Each subclass supplies a request code and a delay. generateAlarm builds a broadcast
 * PendingIntent aimed at the subclass's own class and hands it to AlarmManager, so the alarm later
 * reaches that subclass's onReceive. createAlarm replaces any existing PendingIntent, updateAlarm
 * updates it in place, and cancelAlarm rebuilds the matching PendingIntent to remove the alarm.
 * All of these share the stored context.
 */
package net.symetra.mobile.droid.worker.background.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.util.ExtensionFunctionsKt;

public abstract class BaseReceiver extends BroadcastReceiver {

    /**
     * Distinct request codes keep each subclass's PendingIntent separate, so alarms for different
     * receivers neither replace nor cancel one another.
     */
    public static final int REQUEST_GET_SUMMARY = 7160;
    public static final int REQUEST_GET_ALL_INFO = 7161;
    public static final int REQUEST_SEND_NOTES = 7162;
    public static final int REQUEST_RENEW_JWT = 7163;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    public static final long SLEEP_SEND_NOTES = 60L * 60L * 1000L;

    /**
     * Must be set, by the context constructor or by onReceive, before any alarm method runs,
     * because they all use it to build intents and reach the alarm service.
     */
    Context context;

    public BaseReceiver() {
        super();
    }

    public BaseReceiver(Context context) {
        this.context = context;
    }

    public abstract int getRequestCode();

    public abstract long getSleepDuration();

    protected void generateAlarm(boolean cancelCurrentIntent) {
        generateAlarm(cancelCurrentIntent, getSleepDuration());
    }

    protected void generateAlarm(boolean cancelCurrentIntent, long timeInMills) {
        long alarmTrigger = System.currentTimeMillis() + timeInMills;

        Intent i = new Intent(context, getClass());
        PendingIntent pi = PendingIntent.getBroadcast(context, getRequestCode(), i, ExtensionFunctionsKt.updateWithImmutableFlag(cancelCurrentIntent ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));

        // Log the alarm delay broken down into hours, minutes, seconds and milliseconds
        new Thread(() -> {
            long timeLeft = timeInMills;

            long hours = 0, minutes = 0, seconds = 0, milliseconds;

            // For 3,725,500 ms the loops give 1 hour, 2 minutes and 5 seconds, leaving 500 ms. A
            // negative delay skips every loop and is logged whole as milliseconds.
            while (timeLeft >= (60L * 60L * 1000L)) {
                hours++;
                timeLeft -= (60L * 60L * 1000L);
            }

            while (timeLeft >= (60L * 1000L)) {
                minutes++;
                timeLeft -= (60L * 1000L);
            }

            while (timeLeft >= 1000L) {
                seconds++;
                timeLeft -= 1000L;
            }

            milliseconds = timeLeft;
            App.Log.d(this, "Setting an alarm for " + hours + " hours, " + minutes + " minutes, " + seconds + " seconds and " + milliseconds + " milliseconds from now.");
        }).start();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            // set is one-shot, so the alarm repeats only if the receiver calls createAlarm or
            // updateAlarm again.
            am.set(AlarmManager.RTC_WAKEUP, alarmTrigger, pi);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
    }

    public void createAlarm() {
        generateAlarm(true);
    }

    public void updateAlarm() {
        generateAlarm(false);
    }

    public void cancelAlarm() {
        // Uses the same class and request code as generateAlarm so that this PendingIntent matches
        // the one the alarm holds.
        Intent intent = new Intent(context, this.getClass());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getRequestCode(), intent, ExtensionFunctionsKt.updateWithImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            am.cancel(pendingIntent);
        }
    }
}
