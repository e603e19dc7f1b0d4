/*
 * Declares the data-binding holder for the select_next_skills screen: a list, two action buttons,
 * the root layout and a nested binding for an included page header. Construction, inflation and
 * binding follow one pattern. Each overload without a component fills in DataBindingUtil's default
 * component and calls the deprecated Object-taking overload, which goes through ViewDataBinding
 * with this layout id.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class SelectNextSkillsBinding extends ViewDataBinding {
  /**
   * A binding rather than a view, because the included header layout has its own holder; callers
   * reach its views through it.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final Button snsActionAdd;

  @NonNull
  public final Button snsActionNotify;

  @NonNull
  public final ListView snsList;

  /**
   * The root ConstraintLayout of the layout.
   */
  @NonNull
  public final ConstraintLayout snsRoot;

  /**
   * The fields are assigned from the views the subclass passes in, so their order must match the
   * subclass's super call.
   */
  protected SelectNextSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageHeaderBinding pageHeader, Button snsActionAdd, Button snsActionNotify, ListView snsList,
      ConstraintLayout snsRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.snsActionAdd = snsActionAdd;
    this.snsActionNotify = snsActionNotify;
    this.snsList = snsList;
    this.snsRoot = snsRoot;
  }

  @NonNull
  public static SelectNextSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectNextSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates select_next_skills into root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<SelectNextSkillsBinding>inflateInternal(inflater, R.layout.select_next_skills, root, attachToRoot, component);
  }

  @NonNull
  public static SelectNextSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectNextSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view.
    return ViewDataBinding.<SelectNextSkillsBinding>inflateInternal(inflater, R.layout.select_next_skills, null, false, component);
  }

  @NonNull
  public static SelectNextSkillsBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectNextSkillsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a select_next_skills layout.
    return (SelectNextSkillsBinding)bind(component, view, R.layout.select_next_skills);
  }
}
