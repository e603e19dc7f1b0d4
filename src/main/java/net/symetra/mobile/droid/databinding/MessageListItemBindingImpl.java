/*
 * Concrete binding for message_list_item whose only content is the included job card binding,
 * which it keeps in step with its own state. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the nested binding, so one call on this object covers both.
 * A change reported by the nested binding sets bit 0x1 of mDirtyFlags, while bit 0x2 marks a full
 * invalidation.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.BR;
import net.symetra.mobile.droid.R;

public class MessageListItemBindingImpl extends MessageListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Two slots: slot 0 holds the root CardView, and the include entry tells mapBindings to bind
    // the job_card_basic layout under the root and place its binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"job_card_basic"},
            new int[] {1},
            new int[] {R.layout.job_card_basic});
    // Null because the layout has no other views with ids to collect.
    sViewsWithIds = null;
  }

  public MessageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private MessageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (net.symetra.mobile.droid.databinding.JobCardBasicBinding) bindings[1]
        );
    // Clears the tag left on the root during inflation, then registers the nested binding as
    // contained so its changes report to onFieldChange as local field 0.
    this.jciRoot.setTag(null);
    setContainedBinding(this.jobItemContracted);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation; bit 0x1 is reserved for changes coming from the
        // nested binding.
        mDirtyFlags = 0x2L;
    }
    jobItemContracted.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts, so a caller checking only this object still
    // sees the included card's unbound changes.
    if (jobItemContracted.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any variable id without storing anything, since the layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same owner as this binding.
    jobItemContracted.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeJobItemContracted((net.symetra.mobile.droid.databinding.JobCardBasicBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeJobItemContracted(JobCardBasicBinding JobItemContracted, int fieldId) {
    switch (fieldId) {
      // Only a whole-binding change (BR._all) from the nested card is handled, marking flag 0x1
      // and returning true so a rebind is requested; any other field id returns false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the nested binding's pending bindings after this object's flags are cleared, so the
    // included card is updated in the same pass.
    executeBindingsOn(jobItemContracted);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): jobItemContracted
    flag mapping end*/
}
