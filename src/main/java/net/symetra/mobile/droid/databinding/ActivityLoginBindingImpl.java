/*
 * Concrete binding for activity_login. It collects the layout's views into an array, hands them to
 * the abstract parent's constructor in field order, and tracks one dirty flag. No variables or
 * observable fields are bound, so a rebind does nothing but clear that flag.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_username, 1);
    sViewsWithIds.put(R.id.edt_password, 2);
    sViewsWithIds.put(R.id.btnlogin, 3);
    sViewsWithIds.put(R.id.btnazurelogin, 4);
    sViewsWithIds.put(R.id.forgot_password, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.app_version, 7);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 covers slot 0 for the root plus slots 1 to 7 listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.EditText) bindings[1]
        );
    // Here the root is the background field itself, so its tag is cleared before setRootTag
    // records this binding on the root.
    this.background.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the flag to 1 marks one pending rebind under the instance lock. requestRebind then
      // asks the base class to run executeBindings.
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
    // Accepts any variable id and reports success without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing only clears the flag, and hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set. The constructor's call to invalidateAll replaces this value with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
