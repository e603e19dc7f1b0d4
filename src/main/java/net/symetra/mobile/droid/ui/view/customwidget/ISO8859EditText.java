/*
 * Keeps an ISO_8859_1_InputFilter among this edit text's input filters. Each constructor adds it
 * to the filters the superclass set up, and setFilters adds it again to any replacement array.
 */
package net.symetra.mobile.droid.ui.view.customwidget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.symetra.mobile.droid.classes.ISO_8859_1_InputFilter;
import net.symetra.mobile.droid.util.ArrayUtil;

public class ISO8859EditText extends AppCompatEditText {

	public ISO8859EditText(Context context) {
		super(context);
		applyFilter();
	}

	public ISO8859EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFilter();
	}

	public ISO8859EditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyFilter();
	}

	private void applyFilter() {
		super.setFilters(checkAndAdd(super.getFilters()));
	}

	@Override
	public void setFilters(InputFilter[] filters) {
		super.setFilters(checkAndAdd(filters));
	}

	/**
	 * Returns the given array unchanged when it already holds an ISO_8859_1_InputFilter or a
	 * subclass of it, so repeated calls never stack duplicates; otherwise it passes the array and
	 * a fresh filter through ArrayUtil.add.
	 */
	private InputFilter[] checkAndAdd(InputFilter[] filters) {

		boolean hasOurFilter = false;
		for (InputFilter filter : filters)
			if (filter instanceof ISO_8859_1_InputFilter) {
				hasOurFilter = true;
				break;
			}

		return !hasOurFilter ? ArrayUtil.add(InputFilter.class, filters, new ISO_8859_1_InputFilter()) : filters;
	}

}
