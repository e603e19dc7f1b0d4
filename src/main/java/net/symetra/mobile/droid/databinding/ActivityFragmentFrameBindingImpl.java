/*
 * Fills the activity_fragment_frame binding by looking views up by id. The static table gives each
 * id a slot, and the public constructor has mapBindings walk the root tree into an 18-slot array,
 * with slot 0 holding the root ConstraintLayout. The private constructor then casts each slot into
 * its field. Nothing is bound or observed, so the dirty flags carry only one bit: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it. Each method that touches
 * mDirtyFlags does so inside synchronized(this).
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityFragmentFrameBindingImpl extends ActivityFragmentFrameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because this layout has no included sub-layouts to map.
    sIncludes = null;
    // These slot numbers must agree with the indices cast in the private constructor. The count 18
    // passed to mapBindings is the highest slot, 17, plus one. Adding a view means a new slot, a
    // larger count and a new constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.ff_progbar, 3);
    sViewsWithIds.put(R.id.drawer_layout, 4);
    sViewsWithIds.put(R.id.frameContainer, 5);
    sViewsWithIds.put(R.id.drawerList, 6);
    sViewsWithIds.put(R.id.app_footer, 7);
    sViewsWithIds.put(R.id.app_version, 8);
    sViewsWithIds.put(R.id.ff_middle_box, 9);
    sViewsWithIds.put(R.id.ff_middle_image, 10);
    sViewsWithIds.put(R.id.ff_middle_text, 11);
    sViewsWithIds.put(R.id.ff_right_box, 12);
    sViewsWithIds.put(R.id.ff_right_image, 13);
    sViewsWithIds.put(R.id.ff_right_text, 14);
    sViewsWithIds.put(R.id.ff_left_box, 15);
    sViewsWithIds.put(R.id.ff_left_image, 16);
    sViewsWithIds.put(R.id.ff_left_text, 17);
  }

  public ActivityFragmentFrameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array is built inline as the this(...) argument, because Java allows no statement before
    // this() and the fields are final.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityFragmentFrameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.ProgressBar) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.view.View) bindings[2]
        );
    // Clears the tag on the root layout view, then setRootTag stores this binding on root so a
    // later lookup of the root's binding finds this object.
    this.fragmentFrameActivityParent.setTag(null);
    setRootTag(root);
    // Marks the binding pending so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag in the mapping below; it replaces the all-ones start value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending from invalidateAll until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value, stores nothing and reports true, because no code here reads
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags; no view is touched because the layout has no expressions.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
