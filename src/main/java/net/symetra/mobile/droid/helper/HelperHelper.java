/*
 * Runs work off the UI thread by starting a new Thread when called on it, and otherwise runs the
 * work inline. The typed variant blocks until that thread ends, rejoining after interrupts. It
 * returns the result, or defaultItem if the work throws.
 */
package net.symetra.mobile.droid.helper;

import java.util.concurrent.atomic.AtomicReference;

import net.symetra.mobile.droid.App;

public class HelperHelper {
	public static interface Work {
		void doWork();
	}

	public static interface TypedWork<T> {
		T doWork();
	}

	public static void doWorkOffUiThread(Work work) {
		if (App.isUIThread()) {
			// Asynchronous, so the caller returns before the work finishes.
			new Thread(() -> work.doWork()).start();
		} else {
			work.doWork();
		}
	}

	@Deprecated
	public static <T> T doTypedWorkOffUiThread(TypedWork<T> work, T defaultItem) {
		if (App.isUIThread()) {
			AtomicReference<T> reference = new AtomicReference<T>(defaultItem);
			Thread thread = new Thread(() -> reference.set(work.doWork()));
			thread.start();
			boolean done = false;
			while (!done) {
				try {
					thread.join();
					done = true;
				} catch (InterruptedException e) {
					App.Log.e(work, "Error joining", e);
				}
			}
			return reference.get();
		} else {
			return work.doWork();
		}
	}
}
