/*
 * Declares the views of the job_card_basic layout as final fields: several text views, a guideline
 * and three constraint layouts. JobCardBasicBindingImpl maps the layout and fills these fields
 * through the protected constructor. Callers get an instance from inflate, which inflates the
 * layout, or from bind, which wraps a view tree that already exists. Overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated ones.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class JobCardBasicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView jciDate;

  /**
   * A Guideline is a constraint-layout positioning helper and draws nothing itself.
   */
  @NonNull
  public final Guideline jciGuideline;

  @NonNull
  public final ConstraintLayout jciLeft;

  @NonNull
  public final ConstraintLayout jciRight;

  @NonNull
  public final AppCompatTextView jciSkill;

  @NonNull
  public final AppCompatTextView jciState;

  @NonNull
  public final AppCompatTextView jciSuburb;

  @NonNull
  public final AppCompatTextView jciTime;

  @NonNull
  public final AppCompatTextView jciUnreadTitle;

  @NonNull
  public final ConstraintLayout jobItemContracted;

  /**
   * Parameters run in alphabetical order of the field names, not in slot order.
   * JobCardBasicBindingImpl therefore hands over its array slots out of sequence, for example slot
   * 7 first for jciDate and slot 0 last for jobItemContracted.
   */
  protected JobCardBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView jciDate, Guideline jciGuideline, ConstraintLayout jciLeft,
      ConstraintLayout jciRight, AppCompatTextView jciSkill, AppCompatTextView jciState,
      AppCompatTextView jciSuburb, AppCompatTextView jciTime, AppCompatTextView jciUnreadTitle,
      ConstraintLayout jobItemContracted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jciDate = jciDate;
    this.jciGuideline = jciGuideline;
    this.jciLeft = jciLeft;
    this.jciRight = jciRight;
    this.jciSkill = jciSkill;
    this.jciState = jciState;
    this.jciSuburb = jciSuburb;
    this.jciTime = jciTime;
    this.jciUnreadTitle = jciUnreadTitle;
    this.jobItemContracted = jobItemContracted;
  }

  @NonNull
  public static JobCardBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates job_card_basic through ViewDataBinding, adding it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<JobCardBasicBinding>inflateInternal(inflater, R.layout.job_card_basic, root, attachToRoot, component);
  }

  @NonNull
  public static JobCardBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the views come back detached.
    return ViewDataBinding.<JobCardBasicBinding>inflateInternal(inflater, R.layout.job_card_basic, null, false, component);
  }

  public static JobCardBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobCardBasicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated job_card_basic tree. The cast assumes that
    // binding is this type.
    return (JobCardBasicBinding)bind(component, view, R.layout.job_card_basic);
  }
}
