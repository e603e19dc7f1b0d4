/*
 * Wraps a category with a selection flag for a pick list; the flag drives the background drawable,
 * toString and equality. Items built by makeList and copies made by copy() all start unselected.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.BoqCategory;

public class BoqCategoryListItem {

	public final BoqCategory category;
	private final AtomicBoolean selected;

	public BoqCategoryListItem(BoqCategory category) { this(category, false); }
	public BoqCategoryListItem(BoqCategory category, boolean selected) {
		this.category = category;
		this.selected = new AtomicBoolean(selected);
	}

	public static List<BoqCategoryListItem> makeList(List<BoqCategory> categories) {

		List<BoqCategoryListItem> list = new ArrayList<>();
		for (BoqCategory category : categories)
			list.add(new BoqCategoryListItem(category));
		return list;
	}

	public boolean isSelected() { return selected.get(); }
	public void select() { setSelected(true); }
	/**
	 * Both setters lock on the flag, so the read-then-write in toggleSelected cannot interleave
	 * with a set.
	 */
	private void setSelected(boolean isSelected) { synchronized (selected) { selected.set(isSelected); } }
	public void deselect() { setSelected(false); }
	public void toggleSelected() { synchronized (selected) { selected.set(!selected.get()); } }

	/**
	 * Equality and hashCode include the selection flag, so toggling an item changes its hash. An
	 * item kept in a hash-based set or map can then no longer be found.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BoqCategoryListItem BoqCategoryListItem = (BoqCategoryListItem) o;
		return	Objects.equals(category, BoqCategoryListItem.category) &&
				selected.get() == BoqCategoryListItem.selected.get();
	}
	@Override
	public int hashCode() { return Objects.hash(category, selected.get()); }
	public int getBackgroundResId() { return selected.get() ? getSelectedBGRes() : getUnSelectedBGRes(); }
	@Override
	public String toString() { return category.toString() + ", " + (isSelected() ? "is" : "not") + " selected"; }
	/**
	 * Carries over only the category; the copy starts unselected whatever this item's state.
	 */
	public BoqCategoryListItem copy() { return new BoqCategoryListItem(category); }

	public int getSelectedBGRes() { return R.drawable.dark_border_rounded_light_blue_fill; }
	public int getUnSelectedBGRes() { return R.drawable.dark_border_rounded_light_grey_fill; }
}
