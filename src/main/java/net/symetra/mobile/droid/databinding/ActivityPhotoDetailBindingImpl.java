/*
 * Concrete binding for activity_photo_detail. It fills an eleven-slot array from the layout,
 * passes ten views to the parent constructor in field order, and keeps the ConstraintLayout root
 * privately. It binds no variables, so the rest of the class only sets, reads and clears one dirty
 * flag under the instance lock.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityPhotoDetailBindingImpl extends ActivityPhotoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 10, and slot 0 is the root. For example, R.id.image_detail_btn_delete
    // goes to slot 10, which becomes imageDetailBtnDelete.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_detail_title_parent, 1);
    sViewsWithIds.put(R.id.photo_detail_title, 2);
    sViewsWithIds.put(R.id.activity_photo_detail_image_status, 3);
    sViewsWithIds.put(R.id.close_photo_detail, 4);
    sViewsWithIds.put(R.id.image_detail_image, 5);
    sViewsWithIds.put(R.id.image_detail_progbar, 6);
    sViewsWithIds.put(R.id.cam_actions_background, 7);
    sViewsWithIds.put(R.id.image_detail_btn_reTake, 8);
    sViewsWithIds.put(R.id.image_detail_btn_EditDescription, 9);
    sViewsWithIds.put(R.id.image_detail_btn_delete, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPhotoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots, covering the root at index 0 and the ten listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityPhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pick slots by field order, not by slot order. For example, the first argument is
    // slot 3, the status image, and the last is slot 1, the title parent.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's tag comes before setRootTag, which then records this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no separate variables to track. requestRebind asks the
      // base class to run executeBindings.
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
    // Returns true for any id, and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work is clearing the flag, which ends the pending state that hasPendingBindings
      // reports.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
