/*
 * Shows a dialog for choosing an appointment time in half-hour steps within that weekday's working
 * hours, together with a before, at or after choice from a spinner. The constructor reads the work
 * hours, sizes the seek bar to the number of half-hour slots and shows the start time. Each
 * progress change rewrites the label and the time field. The positive button writes that time and
 * the chosen type into the appointment, then notifies the listener if one is set.
 */
package net.symetra.mobile.droid.ui.view.customwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.Appointment;
import net.symetra.mobile.droid.model.WorkDay;
import net.symetra.mobile.droid.util.UserPreferences;

public class SetTimeView implements SeekBar.OnSeekBarChangeListener {

	public     static final int MINUTES_IN_DAY = 1_440;
	public     static final int MAX_DIVISOR    = 30;
	public     static final int WEEK_START = (8 * 60);
	public     static final int WEEK_END   = (17 * 60);
	public final static int POS_BEFORE = 0;
	public final static int POS_AT     = 1;
	public final static int POS_AFTER  = 2;

	private int workStart = WEEK_START;
	private int workEnd   = WEEK_END;

	private View        view;
	private Spinner     spinner;
	private AppCompatTextView timeTv;
	private SeekBar     seekBar;
	private Appointment appointment;

	public interface OnTimeSetListener { void onTimeSet(int hour, int minutes, Appointment a); }
	private OnTimeSetListener onTimeSetListener;

	/**
	 * Holds the chosen time as the hour plus a fraction that reads as minutes, e.g. 14.3 for
	 * 14:30. It is not a decimal hour.
	 */
	private float time;

	public SetTimeView(View view, Appointment appointment) {

		this.view = view;
		this.appointment = appointment;

		spinner = view.findViewById(R.id.view_set_time_sp);
		timeTv = view.findViewById(R.id.view_set_time_tv);
		seekBar = view.findViewById(R.id.view_set_time_sb);

		setWorkStartEnd();

		// One step per 30 minutes; with the default 08:00 to 17:00 that is (1020 - 480) / 30 = 18
		// steps.
		seekBar.setMax((workEnd - workStart) / 30);
		setTime(0);
		seekBar.setOnSeekBarChangeListener(this);
	}
	public SetTimeView(Context context, Appointment appointment) {
		this(View.inflate(context, R.layout.view_set_time, null), appointment);
	}
	public SetTimeView(Activity activity, Appointment appointment) {
		this(activity.getLayoutInflater().inflate(R.layout.view_set_time, null), appointment);
	}

	public void show() {

		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

		builder.setView(getView());
		builder.setTitle(R.string.listitem_voucher_expanded_set_quantity_appointment);
		builder.setPositiveButton(R.string.view_set_time_dialog_positive_btn, (dialog, which) -> {

			// time holds the hour plus 0.3 for a half hour, so 9.3 splits into hour 9 and
			// round(0.3 * 100) = 30 minutes.
			int hour = (int) time;
			int minutes = Math.round((time - hour) * 100);

			Calendar c = appointment.getAppointmentCalendar();
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			appointment.setTime(c.getTime());
			appointment.setType(getAppointmentType());

			if (onTimeSetListener != null)
				onTimeSetListener.onTimeSet(hour, minutes, appointment);

			dialog.dismiss();
		});
		builder.setNegativeButton(R.string.view_set_time_dialog_negative_btn, (dialog, which) -> dialog.dismiss());
		builder.show();

	}

	/**
	 * Looks up the appointment's Calendar.DAY_OF_WEEK among the saved work hours. With no match,
	 * or with the "[]" fallback, the 08:00 to 17:00 defaults stay; if several entries match, the
	 * last one wins.
	 */
	private void setWorkStartEnd() {

		Calendar calendar = appointment.getAppointmentCalendar();
		int dow = calendar.get(Calendar.DAY_OF_WEEK);
		Gson gson = new Gson();

		String json = UserPreferences.with(view.getContext()).getString("work_hours_json", "[]");
		List<WorkDay> weekDays = gson.fromJson(json, new TypeToken<List<WorkDay>>() {}.getType());

		for (WorkDay weekday : weekDays) {
			if (weekday.id == dow) {
				workStart = weekday.startTime;
				workEnd = weekday.endTime;
			}
		}
	}

	/**
	 * Counts half-hour slots from midnight. With workStart 480 and progress 3, slots = 16 + 3 =
	 * 19, which gives hour 9 with an odd remainder, the label "09:30" and time 9.3.
	 */
	private void setTime(int progress) {

		int quarters = progress + (workStart/MAX_DIVISOR);
		int minute = quarters % 2;
		int hour = 0;
		hour = (int) (quarters / 2d);

		String hourString = hour < 10 ? "0" + hour : String.valueOf(hour);

		String fmt = hourString + ":" + (minute == 0 ? "00" : "30");
		timeTv.setText(fmt);

		time = (hour);
		time += (minute == 1 ? 0.3 : 0.0);
	}

	/**
	 * Maps the spinner position to the appointment type code: POS_BEFORE gives 5, POS_AFTER gives
	 * 4, and POS_AT or any other position gives 6.
	 */
	public int getAppointmentType() {
		switch (spinner.getSelectedItemPosition()) {
			case POS_BEFORE: return 5;
			case POS_AFTER: return 4;
		}
		return 6;
	}

	public View getView() {
		return view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		setTime(progress);
	}

	public void setOnTimeSetListener(OnTimeSetListener otsl) {
		this.onTimeSetListener = otsl;
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
