/*
 * Declares the typed view fields of the repair_item_item layout and the static ways to obtain a
 * binding for it. The inflate overloads that take no component pass DataBindingUtil's default
 * component to the overloads that do take one. Those overloads inflate R.layout.repair_item_item
 * through inflateInternal. The bind overloads follow the same delegation for a view that is
 * already inflated. Every field is final and is set only in the protected constructor, which a
 * concrete subclass calls with the views it has already looked up.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView;

public abstract class RepairItemItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView repairItemItemContainer;

  /**
   * The count field is an EditText, unlike the name field, so the user can type into it directly.
   */
  @NonNull
  public final EditText riiCount;

  @NonNull
  public final RegulatedTouchTextView riiDec;

  @NonNull
  public final RegulatedTouchTextView riiInc;

  @NonNull
  public final AppCompatTextView riiName;

  protected RepairItemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView repairItemItemContainer,
      EditText riiCount,
      RegulatedTouchTextView riiDec,
      RegulatedTouchTextView riiInc,
      AppCompatTextView riiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.repairItemItemContainer = repairItemItemContainer;
    this.riiCount = riiCount;
    this.riiDec = riiDec;
    this.riiInc = riiInc;
    this.riiName = riiName;
  }

  @NonNull
  public static RepairItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new view is added to root. When it is false, root only supplies
   * the layout parameters.
   */
  @NonNull
  @Deprecated
  public static RepairItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairItemItemBinding>inflateInternal(inflater, R.layout.repair_item_item, root, attachToRoot, component);
  }

  @NonNull
  public static RepairItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are passed, so the inflated view is never attached and takes no layout
   * parameters from a parent.
   */
  @NonNull
  @Deprecated
  public static RepairItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RepairItemItemBinding>inflateInternal(inflater, R.layout.repair_item_item, null, false, component);
  }

  public static RepairItemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairItemItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view was inflated from repair_item_item, because the lookup goes
    // by that layout id.
    return (RepairItemItemBinding)bind(component, view, R.layout.repair_item_item);
  }
}
