/*
 * Shows one dashboard tile. The DashboardItem, set through setDashboardItem or setVariable,
 * supplies the root's background drawable plus the text and its color. Setting the item raises a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under a lock,
 * then copies the item's values onto the views. A second bit stands for a full invalidation.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.BR;
import net.symetra.mobile.droid.classes.DrawableTextPair;
import net.symetra.mobile.droid.model.DashboardItem;

public class DashboardViewItemBindingImpl extends DashboardViewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no id map, so mapBindings finds the root and the text view only through their
    // binding tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.TextView mboundView1;

  public DashboardViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DashboardViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.dashboardListItemLayout.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-invalidation flag; bit 0x1 belongs to the item.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.dashboardItem is handled. Any other id returns false and the value is ignored.
    if (BR.dashboardItem == variableId) {
      setDashboardItem((DashboardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDashboardItem(@Nullable DashboardItem DashboardItem) {
    this.mDashboardItem = DashboardItem;
    synchronized(this) {
      // ORs the item bit in, so a pending invalidation (0x2) is kept. Right after the constructor,
      // for example, the flags become 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dashboardItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a copy of the flags and clears them in one locked step. A change made while the
      // views are being updated sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DashboardItem dashboardItem = mDashboardItem;
    // Either bit is enough to trigger an update: 0x1, 0x2 and 0x3 all pass the 0x3 mask. A null
    // item skips the block, leaving the views as they were.
    if ((dirtyFlags & 0x3L) != 0 && dashboardItem != null) {
      DrawableTextPair dashboardItemTileStyle = dashboardItem.getTileStyle();
      this.dashboardListItemLayout.setBackgroundResource(dashboardItemTileStyle.getDrawable());
      this.mboundView1.setText(dashboardItem.getText());
      net.symetra.mobile.droid.ui.adapter.bindingadapters.DashboardItemBinding.setTextColor(this.mboundView1, dashboardItemTileStyle.getTextColor());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dashboardItem
      flag 1 (0x2L): null
    flag mapping end*/
}
