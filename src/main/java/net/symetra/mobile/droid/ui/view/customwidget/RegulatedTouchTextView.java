/*
 * Turns a press on this text view into repeated callbacks. ACTION_DOWN calls the regulated
 * listener at once, again after the initial interval, then every second interval until ACTION_UP,
 * ACTION_CANCEL or detachment from the window. With the defaults, calls come at 0, 500, 700, 900
 * ms and so on, and each call passes the same copied down event.
 */
package net.symetra.mobile.droid.ui.view.customwidget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class RegulatedTouchTextView extends AppCompatTextView implements View.OnTouchListener {

	public interface RegulatedOnTouchListener { void regulatedOnTouch(View v, MotionEvent event); }

	MotionEvent event;
	View v;
	private RegulatedOnTouchListener mTouchListener = null;
	private int mInitialInterval = 500; 
	private int mSecondInterval = 200; 
	private boolean doneInitial = false;
	private boolean running = false;

	/**
	 * Reposts itself in finally, so a listener that throws does not end the repeat. Removing
	 * pending posts first keeps at most one post queued.
	 */
	private Runnable delayedTouch = new Runnable() {
		@Override
		public void run() {
			try {
				if (mTouchListener != null && v != null && event != null)
					mTouchListener.regulatedOnTouch(v, event);
			}
			finally {
				mHandler.removeCallbacks(delayedTouch);
				if (!doneInitial) {
					doneInitial = true;
					mHandler.postDelayed(delayedTouch, mInitialInterval);
				}
				else
					mHandler.postDelayed(delayedTouch, mSecondInterval);
			}
		}
	};

	private Handler mHandler = new Handler();

	public RegulatedTouchTextView(Context context) {
        super(context);
    }

    public RegulatedTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegulatedTouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public void setInitialInterval(int milliseconds) { this.mInitialInterval = milliseconds; }
	public void setSecondInterval(int milliseconds) { this.mSecondInterval = milliseconds; }

	/**
	 * Registers this view as its own touch listener. Clearing only nulls the callback, so a
	 * running repeat keeps posting but skips the call.
	 */
	public void setRegulatedOnTouchListener(RegulatedOnTouchListener regulatedOnTouchListener) {
		this.mTouchListener = regulatedOnTouchListener;
		this.setOnTouchListener(this);
	}
	public void clearRegulatedOnTouchListener() { this.mTouchListener = null; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			// Returning true for the down event is what makes the later up or cancel arrive here.
			// A second down while running is ignored.
			case MotionEvent.ACTION_DOWN:
				if (!running)
					start(v, event);
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (running)
					stop();
				return true;
			}

		return false;
	}

	private void start(View v, MotionEvent event) {
		this.v = v;
		// Copied because the passed event may be recycled after dispatch; stop() recycles this
		// copy.
		this.event = MotionEvent.obtain(event);
		this.running = true;
		delayedTouch.run();
	}

	private void stop() {
		mHandler.removeCallbacks(delayedTouch);
		running = doneInitial = false;
		v = null;
		if (event != null)
			event.recycle();
		event = null;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		stop();
	}
}
