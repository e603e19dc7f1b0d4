/*
 * A selectable list item whose background is pastel blue when selected and light grey otherwise;
 * both constructors pass straight to SelectableListItem.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.listitem.base.SelectableListItem;

public class GeyserComponentSelectableListItem extends SelectableListItem{

    public GeyserComponentSelectableListItem(String name) {
        super(name);
    }

    public GeyserComponentSelectableListItem(String name, boolean isSelected) {
        super(name, isSelected);
    }

    @Override
    public int getBGDrawableRes() {
        return isSelected()? R.color.pastel_blue: R.color.light_grey;
    }
}
