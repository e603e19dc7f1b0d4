/*
 * Receiver for a one-minute alarm under its own request code. When the alarm fires, it starts
 * ImageUploadService on a separate thread. Its onReceive does not schedule a further alarm.
 */
package net.symetra.mobile.droid.worker.background.receiver;

import android.content.Context;
import android.content.Intent;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.worker.background.jobintentservice.ImageUploadService;

public class ImageUploadReceiver extends BaseReceiver {

    /**
     * Differs from the 7160 to 7163 codes in BaseReceiver, so this alarm's PendingIntent stays
     * separate from theirs.
     */
    private static int IMAGE_UPLOAD_REQUEST_CODE = 2044;

    /**
     * 60 × 1000 = 60,000 ms, one minute.
     */
    private static long SLEEP_DURATION_MILLISECONDS = 60 * 1000;

    public ImageUploadReceiver() {
        super();
    }

    public ImageUploadReceiver(Context context) {
        super(context);
    }

    @Override
    public int getRequestCode() {
        return IMAGE_UPLOAD_REQUEST_CODE;
    }

    @Override
    public long getSleepDuration() {
        return SLEEP_DURATION_MILLISECONDS;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            // The service starts on a new thread, so its exceptions are caught inside run; the
            // outer catch never sees them.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageUploadService.startImageUploadService(context);
                    } catch (IllegalStateException e) {
                        App.Log.e(ImageUploadReceiver.this, "Error starting ImageUploadService: ", e);
                    }
                }
            });
            t.start();
        } catch (IllegalStateException e) {
            App.Log.e(this, "Error starting ImageUploadService: ", e);
        }
    }
}
