/*
 * Binds a layout with a LinearLayout root and seven AppCompatTextView fields, with ids mcc, mnc,
 * lac, cid, gsmcelllocation, geo and remark. Nothing is bound from variables or observed fields,
 * so setVariable, onFieldChange and executeBindings leave the views untouched.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityCellTowersBindingImpl extends ActivityCellTowersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The super call takes the slots as 4, 6, 5, 3, 1, 2, 7, which puts the ids in alphabetical
    // order (cid, geo, gsmcelllocation, lac, mcc, mnc, remark) rather than this table's order. A
    // new view must be added both here and in that argument list.
    sViewsWithIds.put(R.id.mcc, 1);
    sViewsWithIds.put(R.id.mnc, 2);
    sViewsWithIds.put(R.id.lac, 3);
    sViewsWithIds.put(R.id.cid, 4);
    sViewsWithIds.put(R.id.gsmcelllocation, 5);
    sViewsWithIds.put(R.id.geo, 6);
    sViewsWithIds.put(R.id.remark, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityCellTowersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 8 slots: the root at 0 and the seven text views at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityCellTowersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // The cast requires the layout's root to remain a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the one dirty bit and schedules a rebind.
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work is clearing the dirty flags.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so a binding counts as pending before its first execution.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
