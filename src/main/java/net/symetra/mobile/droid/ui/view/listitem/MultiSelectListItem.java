/*
 * A selectable list item built with its initial selection, shown pastel blue when selected and
 * light grey otherwise.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem;

public class MultiSelectListItem extends SelectableListItem {

    public MultiSelectListItem(String name, boolean selected) {
        super(name, selected);
    }

    @Override
    public int getBGDrawableRes() {
        return isSelected()? R.color.pastel_blue: R.color.light_grey;
    }
}
