/*
 * Lists points of interest as button rows and re-sorts them once a second while their distances
 * are still being filled in. The first getView starts a Timer whose thread posts a message each
 * second to a Handler. The handler sorts the shared list, refreshes the rows, and cancels the
 * timer once no item reports a distance of -1.
 */
package net.symetra.mobile.droid.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.symetra.mobile.droid.ui.adapter.holders.ButtonListViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.PointOfInterestListItem;

/**
 * Special version of ButtonListItem that is merged with a Timer to update location every second.
 */
public class PointOfInterestItemAdapter extends BaseListAdapter<PointOfInterestListItem, ButtonListViewHolder> {
	/**
	 * This is the same list given to the base ArrayAdapter, so sorting it in place reorders the
	 * rows.
	 */
	private final List<PointOfInterestListItem> items;
	private final View.OnClickListener clickListener;

	public PointOfInterestItemAdapter(Context context, List<PointOfInterestListItem> objects, View.OnClickListener clickListener) {
		super(context, objects);
		this.items = objects;
		this.clickListener = clickListener;
		// The no-argument Handler binds to the Looper of the constructing thread, so when it is
		// built on the main thread, sorting and refreshing run there and not on the timer thread.
		this.myHandler = new TimerUpdateHandler(this);
		this.timerTask = new TimerTask() {
			@Override
			public void run() {
				PointOfInterestItemAdapter.this.myHandler.obtainMessage().sendToTarget();
			}
		};
		this.timer = new Timer();
	}

	@Override
	public void preGetView(final int position) {
		// The flag stops the task from being scheduled twice, because scheduling a TimerTask again
		// throws IllegalStateException.
		if (PointOfInterestItemAdapter.this.started) return;

		PointOfInterestItemAdapter.this.started = true;
		PointOfInterestItemAdapter.this.timer.scheduleAtFixedRate(PointOfInterestItemAdapter.this.timerTask, 1000, 1000);
	}

	@Override
	public void postGetView(PointOfInterestListItem listItem, ButtonListViewHolder holder, int position, View convertView,
	                        ViewGroup parent) {
		holder.the_button.setOnClickListener(this.clickListener);
	}

	/** Stops the timer and its thread; the screen calls this when its list goes. */
	public void stop() {
		timer.cancel();
	}

	private boolean started = false;
	private Handler myHandler;
	private TimerTask timerTask;
	private Timer timer;

	private static class TimerUpdateHandler extends Handler {
		/**
		 * The weak reference lets the adapter be collected while messages are still queued, and
		 * later ticks then do nothing.
		 */
		private final WeakReference<PointOfInterestItemAdapter> ref;

		public TimerUpdateHandler(PointOfInterestItemAdapter pointOfInterestItemAdapter) {
			super();
			this.ref = new WeakReference<>(pointOfInterestItemAdapter);
		}

		@Override
		public void handleMessage(final Message msg) {
			PointOfInterestItemAdapter adapter = this.ref.get();
			if (adapter == null) return;

			// check to see if all distances have been filled in
			boolean missing = false;
			for (PointOfInterestListItem item : adapter.items) {
				// With distances 120, -1 and 45 the timer keeps running. Once no item reports -1
				// the timer is cancelled, and that last tick still sorts and refreshes.
				if (item.getDistance() == -1D) {
					missing = true;
					break;
				}
			}
			// if all have been calculate, stop this timer and its thread
			if (!missing) adapter.timer.cancel();

			PointOfInterestListItem.sortList(adapter.items);
			adapter.notifyDataSetChanged();
		}
	}
}
