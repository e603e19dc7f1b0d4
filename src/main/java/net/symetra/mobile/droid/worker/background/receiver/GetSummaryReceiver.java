/*
 * Receiver that re-arms its own alarm on each delivery and then enqueues GetSummaryService, so
 * summaries are fetched repeatedly at the interval read from CustomSettingsHelper.
 */
package net.symetra.mobile.droid.worker.background.receiver;

import android.content.Context;
import android.content.Intent;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.helper.CustomSettingsHelper;
import net.symetra.mobile.droid.worker.background.jobintentservice.GetSummaryService;

public class GetSummaryReceiver extends BaseReceiver {

    public GetSummaryReceiver() {
        super();
    }

    public GetSummaryReceiver(Context context) {
        super(context);
    }

    @Override
    public long getSleepDuration() {
        return CustomSettingsHelper.with(this.context).getSUMMARY_FETCH_INTERVAL_mills();
    }

    @Override
    public int getRequestCode() {
        return BaseReceiver.REQUEST_GET_SUMMARY;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super stores the context first, because getSleepDuration, reached through createAlarm,
        // reads settings through it.
        super.onReceive(context, intent);

        // Re-arming before enqueueing keeps the schedule going even when enqueueing throws and is
        // only logged.
        createAlarm();

        try {
            GetSummaryService.enqueueScheduledWork(context);
        } catch (IllegalStateException e) {
            App.Log.e(this, "Error starting GetSummaryService: ", e);
        }
    }
}
