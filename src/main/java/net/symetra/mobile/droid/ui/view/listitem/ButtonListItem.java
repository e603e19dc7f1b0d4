/*
 * Represents one button in a list of choices, with a background drawable resource and a label. The
 * label is free text, an OtherJob's skill or a staff member's full name. The Gson names let the
 * item be stored as JSON. getView binds it to an inflated or reused row and shows a check mark
 * when the label is among the answers already stored for the current fragment.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.classes.FragmentDataUtil;
import net.symetra.mobile.droid.database.tables.StaffMember;
import net.symetra.mobile.droid.datacontracts.structure.FragmentData;
import net.symetra.mobile.droid.datacontracts.structure.Transporter;
import net.symetra.mobile.droid.model.OtherJob;
import net.symetra.mobile.droid.ui.adapter.holders.ButtonListViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class ButtonListItem extends ListItem<ButtonListViewHolder> {

	//region || Properties ||

	@SerializedName("text") public String text;
	@SerializedName("background") public int background;
	@SerializedName("isMarked") public boolean isMarked;
	@SerializedName("other_job") public OtherJob otherJob;
	@SerializedName("staff_member") public StaffMember staffmember;

	//endregion

	//region || Initialization ||

	public ButtonListItem(StaffMember staffmember, int background) {
		this.staffmember = staffmember;
		this.text = staffmember.getFullNameValue();
		this.background = background;
	}
	public ButtonListItem(String text, int background, OtherJob otherJob, boolean isMarked) {
		this.text = text;
		this.background = background;
		this.isMarked = isMarked;
		this.otherJob = otherJob;
	}
	/**
	 * These constructors all pass through the four-argument one. Items built from an OtherJob take
	 * its skill as the label, and isMarked defaults to false.
	 */
	public ButtonListItem(String text, int background) { this(text, background, null, false); }
	public ButtonListItem(OtherJob otherjob, int background) { this(otherjob.skill, background, otherjob, false); }
	public ButtonListItem(String text, int background, boolean isMarked) { this(text, background, null, isMarked); }
	public ButtonListItem(OtherJob otherjob, int background, boolean isMarked) { this(otherjob.skill, background, otherjob, isMarked); }

	//endregion

	//region || Object Overrides ||

	public boolean equals(String str) { return text.equals(str); }
	public boolean equalsIgnoreCase(String str) { return text.equalsIgnoreCase(str); }
	@Override public String toString() { return text; }

	//endregion

	//region || ListItem Implementation ||

	@Override public View getView(final Context context, final int pos, View itemView, ViewGroup parent) {

		// Is the view empty?
		if (itemView == null) {
			// Prepare the view.
			itemView = LayoutInflater.from(context).inflate(R.layout.button_list_item, parent, false);
			holder = new ButtonListViewHolder(itemView);
			// Store the view in the tag and set the layout.
			itemView.setTag(holder);
		} else {
			// Recycle existing view.
			holder = (ButtonListViewHolder) itemView.getTag();
		}

		final boolean wasPreviouslySelected = wasPreviouslySelected();

		// When selected, the check mark goes at the start and its invisible counterpart at the
		// end. Otherwise both sides are cleared, so a recycled row shows no leftover mark.
		holder.the_button.setCompoundDrawablesRelativeWithIntrinsicBounds(wasPreviouslySelected ? R.drawable.btn_check_mark : 0, 0, wasPreviouslySelected ? R.drawable.btn_check_mark_invisible : 0, 0);

		// Bind this to the button so we can get at it
		holder.the_button.setTag(this);

		// Set the name.
		holder.the_button.setText(text);
		holder.the_button.setBackgroundResource(background);


		return itemView;
	}

	/**
	 * Reads the shared answer data for the fragment index held in Transporter. Returns true only
	 * for SingleButton or MultiButton answers whose list holds this exact label, and false when
	 * there is no data or no answer list.
	 */
	private boolean wasPreviouslySelected() {
		FragmentData t = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex);

		if (t != null && t.mAnswer != null) {
			List<String> list = t.mAnswer;

			switch (t.mAnswerType) {
				case SingleButton:
				case MultiButton:
					if (list.contains(text)) return true;
			}
		}

		return false;
	}

	//endregion
}
