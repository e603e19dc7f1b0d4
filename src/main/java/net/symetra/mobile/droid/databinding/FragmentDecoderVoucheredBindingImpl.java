/*
 * Builds the vouchered screen's binding from an inflated tree and keeps its dirty state tied to
 * the included page header. mapBindings fills a seven-slot array once. The constructor casts each
 * slot into a base field, links the header as a child and marks everything dirty. Afterwards,
 * header changes set a bit and hasPendingBindings checks both bindings. executeBindings clears the
 * bits and runs only the header's bindings.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.symetra.mobile.droid.R;

public class FragmentDecoderVoucheredBindingImpl extends FragmentDecoderVoucheredBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root, 1 the included page_header, and 2 through 6 the image, text view
    // and three buttons in the order put below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"page_header"},
        new int[] {1},
        new int[] {R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pricelock_sticker_imageview, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.button_yes, 4);
    sViewsWithIds.put(R.id.button_no, 5);
    sViewsWithIds.put(R.id.button_check_diva, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * 0x1 records a header change and 0x2 a full invalidation. The constructor's invalidateAll
   * replaces the starting -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentDecoderVoucheredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentDecoderVoucheredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot-to-argument mapping: [6] is buttonCheckDiva, [5] buttonNo, [4] buttonYes, [1] the
    // header, [2] the image and [3] the text view. A wrong index among the buttons would not fail
    // a cast; it would wire the wrong button.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes the header a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.pageHeader);
    setRootTag(root);
    // Runs after all fields and tags are set, because it touches pageHeader and schedules a
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Marks the header dirty too, so a full rebind refreshes both bindings.
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header alone is enough to report true.
    if (pageHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the header's lifecycle-aware observers on the same owner as this binding.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Example: 0x2 becomes 0x3. Header field ids other than 0 leave the flags untouched
            // and return false.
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
      // Cleared before delegating, so a header change during execution sets a bit again rather
      // than being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(pageHeader);
  }
}
