/*
 * Declares the typed view references for the geyser component selection layout, including the
 * binding of its page header include, and the static factories that build an instance. Each
 * inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. That twin then calls ViewDataBinding with
 * R.layout.geyser_component_selection, and the concrete subclass fills the final fields through
 * the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class GeyserComponentSelectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ersRoot;
    @NonNull
    public final Button gcsAction;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gcsFooter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gcsList;
    @NonNull
    public final net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader;

    /**
     * Arguments are taken by position, so a subclass must pass each view in exactly this order or
     * the wrong field gets the view.
     */
    protected GeyserComponentSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ersRoot, Button gcsAction
        , androidx.constraintlayout.widget.ConstraintLayout gcsFooter, androidx.recyclerview.widget.RecyclerView gcsList
        , net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ersRoot = ersRoot;
        this.gcsAction = gcsAction;
        this.gcsFooter = gcsFooter;
        this.gcsList = gcsList;
        this.pageHeader = pageHeader;
    }

  @NonNull
  public static GeyserComponentSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Keeps root and attachToRoot as given and only supplies the default component.
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static GeyserComponentSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeyserComponentSelectionBinding>inflateInternal(inflater, R.layout.geyser_component_selection, root, attachToRoot, component);
  }

  /**
   * Without a parent the view is inflated detached, as the null root and false flag in the
   * overload it calls show.
   */
  @NonNull
  public static GeyserComponentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static GeyserComponentSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GeyserComponentSelectionBinding>inflateInternal(inflater, R.layout.geyser_component_selection, null, false, component);
  }

  @NonNull
  public static GeyserComponentSelectionBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static GeyserComponentSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id, and the cast assumes the view really came from
    // geyser_component_selection.
    return (GeyserComponentSelectionBinding)bind(component, view, R.layout.geyser_component_selection);
  }
}
