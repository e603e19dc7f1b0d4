/*
 * Gives access to the views of the custom snackbar layout: an icon, a title, a message, a dismiss
 * area and a close icon, all inside a root LinearLayout. Each view is located by id when the
 * binding is built. No variables exist, so a rebind only resets the dirty flag.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class CustomSnackbarBindingImpl extends CustomSnackbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The five ids fill slots 1 to 5 and the root is slot 0, so mapBindings is asked for 6 slots.
    sViewsWithIds.put(R.id.custom_snackbar_icon, 1);
    sViewsWithIds.put(R.id.custom_snackbar_title, 2);
    sViewsWithIds.put(R.id.custom_snackbar_message, 3);
    sViewsWithIds.put(R.id.dismiss_snackbar_layout, 4);
    sViewsWithIds.put(R.id.close_custom_snackbar, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomSnackbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CustomSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order. The close icon from slot
    // 5 comes first, then the icon (1), the message (3), the title (2) and the dismiss layout (4).
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  /**
   * Nothing is written to the views; taking the lock and zeroing the flags is the whole pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
