/*
 * Fills the activity_fragment_master binding and nests the toolbar_default layout's own binding
 * inside it. The static tables tell mapBindings to place the root ConstraintLayout in slot 0, a
 * ToolbarDefaultBinding for the included toolbar in slot 1, and the views with ids in slots 2 to
 * 15. Once the child binding is registered as contained, each lifecycle call here also reaches it:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. The parent has no
 * variables of its own, so its single dirty bit only marks that a pass is due.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.symetra.mobile.droid.R;

public class ActivityFragmentMasterBindingImpl extends ActivityFragmentMasterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 16 equals the slot count passed to mapBindings. setIncludes(0, ...) says the
    // include sits inside the slot-0 root, is named toolbar_default, goes into slot 1 and inflates
    // R.layout.toolbar_default.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0
        , new String[] {"toolbar_default"}
        , new int[] {1}
        , new int[] {R.layout.toolbar_default});
    // Slots 2 to 15 must agree with the casts in the private constructor; slot 1 is taken by the
    // include and slot 0 by the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawer_layout, 2);
    sViewsWithIds.put(R.id.frameContainer, 3);
    sViewsWithIds.put(R.id.drawerList, 4);
    sViewsWithIds.put(R.id.app_footer, 5);
    sViewsWithIds.put(R.id.app_version, 6);
    sViewsWithIds.put(R.id.ff_middle_box, 7);
    sViewsWithIds.put(R.id.ff_middle_image, 8);
    sViewsWithIds.put(R.id.ff_middle_text, 9);
    sViewsWithIds.put(R.id.ff_right_box, 10);
    sViewsWithIds.put(R.id.ff_right_image, 11);
    sViewsWithIds.put(R.id.ff_right_text, 12);
    sViewsWithIds.put(R.id.ff_left_box, 13);
    sViewsWithIds.put(R.id.ff_left_image, 14);
    sViewsWithIds.put(R.id.ff_left_text, 15);
  }
  /**
   * The root ConstraintLayout from slot 0, kept privately because the abstract class exposes no
   * root field.
   */
  @NonNull
  private final ConstraintLayout mboundView01;
  // included toolbar layout
  @NonNull
  private final ToolbarDefaultBinding mboundView0;

  public ActivityFragmentMasterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Java permits no statement before this(), so mapBindings runs inline and its array feeds the
    // private constructor that assigns the final fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityFragmentMasterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable local fields, consistent with onFieldChange returning false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
        , (android.widget.ListView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (ToolbarDefaultBinding) bindings[1];
    // Registers the child so the base class treats it as part of this binding. The cascading calls
    // below assume the child is present, so slot 1 must be filled.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view; setRootTag then stores this binding on root for later
    // lookup.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidates the child too, so both are rebuilt in the next pass.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending when only the child has work, so a caller waiting on hasPendingBindings also
    // waits for the toolbar.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the child's lifecycle-aware updates follow the same owner as the
    // parent.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        mDirtyFlags = 0;
    }
    // The flags are cleared before the child runs, and executeBindingsOn lets the child apply its
    // own pending bindings in the same pass.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
