/*
 * Receiver for the hourly send-notes alarm. When it fires, it enqueues SendNotesService with an
 * explicit intent. Its onReceive does not schedule the next alarm.
 */
package net.symetra.mobile.droid.worker.background.receiver;

import android.content.Context;
import android.content.Intent;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.worker.background.jobintentservice.SendNotesService;

public class SendNotesReceiver extends BaseReceiver {

    public SendNotesReceiver() {
        super();
    }

    public SendNotesReceiver(Context context) {
        super(context);
    }

    @Override
    public long getSleepDuration() {
        return BaseReceiver.SLEEP_SEND_NOTES;
    }

    @Override
    public int getRequestCode() {
        return BaseReceiver.REQUEST_SEND_NOTES;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super stores the context so that alarm methods called on this instance afterwards have
        // one.
        super.onReceive(context, intent);

        try {
            // An IllegalStateException from enqueueing is logged, not rethrown, so a failed start
            // ends the broadcast quietly.
            SendNotesService.enqueueWork(context, new Intent(context, SendNotesService.class));
        } catch (IllegalStateException e) {
            App.Log.e(this, "Error starting SendNotesService: ", e);
        }
    }
}
