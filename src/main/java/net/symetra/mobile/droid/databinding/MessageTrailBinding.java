/*
 * Holds typed references to seventeen views of the message_trail layout: seven ConstraintLayouts,
 * nine AppCompatTextViews and one ImageView. Many views come in pairs that differ by a Me or Them
 * suffix, such as message and messageMe, time and timeMe, and spNameMe and spNameThem. The
 * constructor stores the views it is given, and the static factories inflate or bind
 * R.layout.message_trail. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to its deprecated counterpart.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class MessageTrailBinding extends ViewDataBinding {
  /**
   * constraintLayoutMe and constraintLayoutThem differ only by suffix, like several other pairs
   * below, so take care to pick the intended one of each pair.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMe;

  @NonNull
  public final ConstraintLayout constraintLayoutThem;

  @NonNull
  public final ConstraintLayout date;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView fullname;

  @NonNull
  public final AppCompatTextView fullnameMe;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout layoutMe;

  @NonNull
  public final ConstraintLayout layoutThem;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView messageMe;

  @NonNull
  public final ConstraintLayout oddBubble;

  @NonNull
  public final ConstraintLayout oddBubbleMe;

  @NonNull
  public final AppCompatTextView spNameMe;

  @NonNull
  public final AppCompatTextView spNameThem;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView timeMe;

  /**
   * Seventeen views arrive in the same alphabetical order as the fields; because most share the
   * types ConstraintLayout or AppCompatTextView, swapping two arguments compiles and silently
   * crosses the fields.
   */
  protected MessageTrailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutMe, ConstraintLayout constraintLayoutThem,
      ConstraintLayout date, AppCompatTextView dateText, AppCompatTextView fullname,
      AppCompatTextView fullnameMe, ImageView ivCheck, ConstraintLayout layoutMe,
      ConstraintLayout layoutThem, AppCompatTextView message, AppCompatTextView messageMe,
      ConstraintLayout oddBubble, ConstraintLayout oddBubbleMe, AppCompatTextView spNameMe,
      AppCompatTextView spNameThem, AppCompatTextView time, AppCompatTextView timeMe) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutMe = constraintLayoutMe;
    this.constraintLayoutThem = constraintLayoutThem;
    this.date = date;
    this.dateText = dateText;
    this.fullname = fullname;
    this.fullnameMe = fullnameMe;
    this.ivCheck = ivCheck;
    this.layoutMe = layoutMe;
    this.layoutThem = layoutThem;
    this.message = message;
    this.messageMe = messageMe;
    this.oddBubble = oddBubble;
    this.oddBubbleMe = oddBubbleMe;
    this.spNameMe = spNameMe;
    this.spNameThem = spNameThem;
    this.time = time;
    this.timeMe = timeMe;
  }

  /**
   * Inflates message_trail without a parent, so the root's layout_ attributes are not applied
   * until it is added to a container.
   */
  @NonNull
  public static MessageTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageTrailBinding>inflateInternal(inflater, R.layout.message_trail, null, false, component);
  }

  /**
   * If attachToParent is false, parent only supplies layout parameters and the caller adds the
   * returned root.
   */
  @NonNull
  public static MessageTrailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageTrailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MessageTrailBinding>inflateInternal(inflater, R.layout.message_trail, parent, attachToParent, component);
  }

  /**
   * Expects a view already inflated from R.layout.message_trail.
   */
  public static MessageTrailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageTrailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a MessageTrailBinding.
    return (MessageTrailBinding)bind(component, view, R.layout.message_trail);
  }
}
