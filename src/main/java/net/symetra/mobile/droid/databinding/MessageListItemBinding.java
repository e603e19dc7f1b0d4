/*
 * Exposes the message_list_item layout, a CardView root with an included job card, through the
 * same static inflate and bind factories as the other bindings. The included part is held as a
 * nested JobCardBasicBinding rather than as a view, so callers reach its views through that
 * object.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class MessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView jciRoot;

  /**
   * A nested binding for the included job_card_basic layout, not a view; its lifecycle,
   * invalidation and pending state are driven from MessageListItemBindingImpl.
   */
  @NonNull
  public final JobCardBasicBinding jobItemContracted;

  /**
   * The subclass passes a local field count of 1 because it observes jobItemContracted as local
   * field 0.
   */
  protected MessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView jciRoot, JobCardBasicBinding jobItemContracted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jciRoot = jciRoot;
    this.jobItemContracted = jobItemContracted;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation with a null parent leaves the CardView root detached.
    return ViewDataBinding.<MessageListItemBinding>inflateInternal(inflater, R.layout.message_list_item, null, false, component);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MessageListItemBinding>inflateInternal(inflater, R.layout.message_list_item, parent, attachToParent, component);
  }

  /**
   * Expects a view inflated from R.layout.message_list_item.
   */
  public static MessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageListItemBinding)bind(component, view, R.layout.message_list_item);
  }
}
