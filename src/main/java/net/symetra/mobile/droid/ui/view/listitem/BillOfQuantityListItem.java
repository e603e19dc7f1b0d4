/*
 * Binds one bill-of-quantities item to a reusable row view and keeps its amount in step with
 * edited text. getView inflates the caller's layout or reuses the tagged holder, then fills in the
 * name, the quantity and the click handlers. The category text is built once per item, until
 * unsetReadCategories resets the flag. The edit button shows only in the SELECTED view type. As a
 * TextWatcher, afterTextChanged sets the item's amount from the typed number.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.BoqCategory;
import net.symetra.mobile.droid.model.BoqItem;
import net.symetra.mobile.droid.model.BoqItemType;
import net.symetra.mobile.droid.ui.adapter.holders.BillOfQuantityItemViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class BillOfQuantityListItem extends ListItem<BillOfQuantityItemViewHolder> implements TextWatcher {

	public static  enum     ViewType                 { SELECTED, SEARCHING }
	public static  interface BOQItemActionListener   { void onItemEditAction(int pos, BillOfQuantityListItem item); void onItemDeleteAction(int pos, BillOfQuantityListItem item); void onItemCardClicked(int pos, BillOfQuantityListItem item); }

	public BoqItem boq;
	private final BoqItemType itemType;
	private ViewType viewType;
	private BOQItemActionListener actionListener;
	private String categories = "";
	private int categoryCount = 0;
	private int position;
	private final int layoutResource;
	/**
	 * Guards the one-off category build; being transient, it is left out of Java serialization
	 * and, by default, of Gson.
	 */
	private transient AtomicBoolean readCategories = new AtomicBoolean(false);

	public BillOfQuantityListItem(int layoutRes, BoqItem boq, BoqItemType type, ViewType viewType, BOQItemActionListener listener) {

		this.layoutResource = layoutRes;
		this.boq = boq;
		this.itemType = type;
		this.viewType = viewType;
		this.actionListener = listener;
	}

	@Override
	public View getView(final Context context, final int pos, View itemView, ViewGroup parent) {

		// Is the view empty?
		if (itemView == null) {
			// Prepare the view.
			itemView = LayoutInflater.from(context).inflate(layoutResource, parent, false);
			holder = new BillOfQuantityItemViewHolder(itemView);
			// Store the view in the tag and set the layout.
			itemView.setTag(holder);
		}
		else {
			// Recycle existing view.
			holder = (BillOfQuantityItemViewHolder) itemView.getTag();
		}

		position = pos;

		// Populate the item fields.
		holder.name.setText(boq.getName());

		// The layout comes from the caller, so this view and the edit view may be absent; the null
		// checks skip them.
		if (holder.categoryTitle != null) {
			holder.categoryTitle.setText(String.format("QTY - %d", boq.getAmount()));
		}

		// Built once so the same string is not rebuilt every time it is displayed
		if (!readCategories.get()) readCategories(context);

		// The click lambdas read the position field at click time, so they report the position
		// from the latest bind.
		holder.card.setOnClickListener(view -> actionListener.onItemCardClicked(position, this));

		switch (viewType) {
			case SELECTED:
				if (holder.edit != null) {
					holder.edit.setVisibility(View.VISIBLE);
					holder.edit.setOnClickListener(view -> actionListener.onItemEditAction(position, this));
				}
				break;
			case SEARCHING:
				if (holder.edit != null) holder.edit.setVisibility(View.GONE);
				break;
		}

		return itemView;
	}

	/**
	 * Joins category names with a comma and a newline. When there are two or more, each name is
	 * prefixed with the bullet_point string and a space. An empty array yields "" and a count of
	 * 0. A null array leaves the previous text and count in place but still marks the build as
	 * done.
	 */
	public void readCategories(Context context) {
		BoqCategory[] categories = this.boq.getCategories();
		boolean multiple = categories != null && categories.length > 1;

		// Store the category names.
		StringBuilder sb = null;
		if (categories != null) {
			sb = new StringBuilder();
			for (int i = 0; i < categories.length; i++) {
				if (i > 0) sb.append(",\n");
				if (multiple) {
					sb.append(context.getString(R.string.bullet_point));
					sb.append(" ");
				}
				sb.append(categories[i].getName());
			}
		}
		if (sb != null) {
			this.categories = sb.toString();
			this.categoryCount = categories.length;
		}
		readCategories.set(true);
	}

	public void unsetReadCategories() { readCategories.set(false); }
	/**
	 * Text that is not a number, including an empty field, counts as 0.
	 */
	private int getCountVal(String countValue) {
		int res = 0;
		try {
			res = Integer.valueOf(countValue);
		}
		catch (NumberFormatException e) {
			res = 0;
		}
		return res;
	}

	/**
	 * Clamps at 0, so a large negative step never leaves a negative amount.
	 */
	private void incrementCountBy(int qty) {
		this.boq.setAmount(this.boq.getAmount() + qty);
		if (this.boq.getAmount() < 0) this.boq.setAmount(0);
	}

	private String formatCount(int qty) {
		return String.format(Locale.getDefault(), "%d", qty);
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	/**
	 * Sets the amount to the typed value by adding the difference. Amount 5 with text "3" adds -2.
	 * Text "-4" is raised to 0 by zeroVal, which adds -5 to reach 0.
	 */
	@Override public void afterTextChanged(Editable s) {
		int val = getCountVal(s.toString());
		incrementCountBy(zeroVal(val) - boq.getAmount());
	}

	public void setViewType(ViewType viewType) { this.viewType = viewType; }
	public void setActionListener(BOQItemActionListener actionListener) { this.actionListener = actionListener; }
	public String getCategories() { return categories; }
	public int getCategoryCount() { return categoryCount; }

	//region || Validation ||

	private   int    zeroVal(int val) { return val >=  0 ? val :   0; }

	//endregion
}
