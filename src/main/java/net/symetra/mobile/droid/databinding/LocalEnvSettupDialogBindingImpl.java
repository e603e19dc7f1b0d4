/*
 * Supplies the concrete binding for the local_env_settup_dialog layout: it walks the inflated
 * hierarchy once, hands each view to the superclass constructor, and keeps a dirty flag for the
 * rebinding cycle. A static table maps each view id to a slot in the array that mapBindings fills,
 * with slot 0 reserved for the root ConstraintLayout. Because the layout holds no binding
 * expressions, setting dirty flags and requesting a rebind only lead to executeBindings clearing
 * the flags. There are no variables to set and no observed fields to react to.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class LocalEnvSettupDialogBindingImpl extends LocalEnvSettupDialogBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slots run from 1 to 27, and the root is
   * not listed because it always fills slot 0.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.les_title, 1);
    sViewsWithIds.put(R.id.les_content_barrier_01, 2);
    sViewsWithIds.put(R.id.les_rg_protocol, 3);
    sViewsWithIds.put(R.id.les_rad_http, 4);
    sViewsWithIds.put(R.id.les_rad_https, 5);
    sViewsWithIds.put(R.id.les_content_barrier_02, 6);
    sViewsWithIds.put(R.id.les_rg_type, 7);
    sViewsWithIds.put(R.id.les_rad_url, 8);
    sViewsWithIds.put(R.id.les_rad_ip, 9);
    sViewsWithIds.put(R.id.les_content_barrier_input_url, 10);
    sViewsWithIds.put(R.id.les_et_url, 11);
    sViewsWithIds.put(R.id.les_content_barrier_input, 12);
    sViewsWithIds.put(R.id.les_content_group_input, 13);
    sViewsWithIds.put(R.id.les_et1, 14);
    sViewsWithIds.put(R.id.les_tv_dot1, 15);
    sViewsWithIds.put(R.id.les_et2, 16);
    sViewsWithIds.put(R.id.les_tv_dot2, 17);
    sViewsWithIds.put(R.id.les_et3, 18);
    sViewsWithIds.put(R.id.les_tv_dot3, 19);
    sViewsWithIds.put(R.id.les_et4, 20);
    sViewsWithIds.put(R.id.les_tv_colon, 21);
    sViewsWithIds.put(R.id.les_et_port, 22);
    sViewsWithIds.put(R.id.les_content_barrier_url, 23);
    sViewsWithIds.put(R.id.les_tv_url, 24);
    sViewsWithIds.put(R.id.les_btn_barrier, 25);
    sViewsWithIds.put(R.id.les_btn_save, 26);
    sViewsWithIds.put(R.id.les_btn_cancel, 27);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * mapBindings searches the root's hierarchy and returns an array of 28 slots, the root plus the
   * 27 views listed in sViewsWithIds.
   */
  public LocalEnvSettupDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private LocalEnvSettupDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: for example, slot 25 becomes
    // lesBtnBarrier first, and slot 27 (les_btn_cancel) is passed before slot 26 (les_btn_save).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[25]
        , (android.widget.Button) bindings[27]
        , (android.widget.Button) bindings[26]
        , (androidx.constraintlayout.widget.Barrier) bindings[2]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (androidx.constraintlayout.widget.Barrier) bindings[23]
        , (androidx.constraintlayout.widget.Group) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[22]
        , (android.widget.EditText) bindings[11]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioGroup) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root during inflation; setRootTag then tags the root with this
    // binding so a later bind call on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; any nonzero value counts as pending.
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
    // Only resets the flags; there are no expressions to evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
