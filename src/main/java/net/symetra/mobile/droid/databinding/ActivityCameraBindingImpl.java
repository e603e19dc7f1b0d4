/*
 * Concrete binding for activity_camera that locates its views by ID, passes them to
 * ActivityCameraBinding, and otherwise has no expressions to evaluate. sViewsWithIds maps each
 * view ID to a slot in a 25-entry array that mapBindings fills from the view tree, with slot 0
 * holding the root. The private constructor casts each slot into the superclass parameters. Dirty
 * tracking is a single bit set by invalidateAll and cleared by executeBindings, so a rebind only
 * resets that state.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings fills only the root slot and the IDs registered below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 24 follow. For example, R.id.cam_view_finder is slot 4, which the constructor
    // casts to CameraView and passes as camViewFinder.
    sViewsWithIds.put(R.id.cam_action_close_outer, 1);
    sViewsWithIds.put(R.id.cam_cancel, 2);
    sViewsWithIds.put(R.id.cam_flash, 3);
    sViewsWithIds.put(R.id.cam_view_finder, 4);
    sViewsWithIds.put(R.id.cam_progress_bar, 5);
    sViewsWithIds.put(R.id.cam_actions_background, 6);
    sViewsWithIds.put(R.id.photos_layout, 7);
    sViewsWithIds.put(R.id.cam_photo_count, 8);
    sViewsWithIds.put(R.id.cam_preview, 9);
    sViewsWithIds.put(R.id.cam_preview_text, 10);
    sViewsWithIds.put(R.id.first_space, 11);
    sViewsWithIds.put(R.id.take_picture_layout, 12);
    sViewsWithIds.put(R.id.cam_capture, 13);
    sViewsWithIds.put(R.id.cam_capture_text, 14);
    sViewsWithIds.put(R.id.cam_preview_space, 15);
    sViewsWithIds.put(R.id.cam_done, 16);
    sViewsWithIds.put(R.id.cam_flash_text, 17);
    sViewsWithIds.put(R.id.cam_preview_full_container, 18);
    sViewsWithIds.put(R.id.cam_preview_full, 19);
    sViewsWithIds.put(R.id.cam_preview_full_reject, 20);
    sViewsWithIds.put(R.id.cam_preview_full_accept, 21);
    sViewsWithIds.put(R.id.edit_label_text, 22);
    sViewsWithIds.put(R.id.exposure_icon, 23);
    sViewsWithIds.put(R.id.exposure_seekBar, 24);
  }

  public ActivityCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the slot count: the root at 0 plus the 24 registered IDs. A slot for a view not found
    // in the tree stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields, matching onFieldChange returning false.
    // Arguments follow ActivityCameraBinding's parameter order, not slot order; bindings[0], the
    // root, goes into camContainer.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
        , (android.widget.Space) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.ProgressBar) bindings[5]
        , (io.fotoapparat.view.CameraView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
        , (android.widget.Space) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        );
    // Clears the root view's tag; no other view's tag is touched here.
    this.camContainer.setTag(null);
    // Tags root with this binding so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag. Setting it makes hasPendingBindings true until the next
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it immediately.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so executing only resets the flag to 0.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
