/*
 * Holds the view references for the module text-input fragment layout, along with static entry
 * points that create or attach a binding for it. Callers either inflate fragment_module_text_input
 * or bind an existing view through the data binding library, which builds the concrete subclass
 * and returns it as this type. The constructor just stores the four views it is handed. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(), and the deprecated ones pass
 * their Object component straight to the library.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModuleTextInputBinding extends ViewDataBinding {
    @NonNull
    public final net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader;
    @NonNull
    public final Space spacer;
    @NonNull
    public final Button textEditPageBtnConfirm;
    @NonNull
    public final net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText textEditPageDescription;
    /**
     * _localFieldCount is the number of observed local fields the subclass tracks and goes
     * straight to ViewDataBinding; the view arguments arrive in field order and are stored as
     * given.
     */
    protected FragmentModuleTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader, Space spacer,
        Button textEditPageBtnConfirm,
        net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText textEditPageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageHeader = pageHeader;
        this.spacer = spacer;
        this.textEditPageBtnConfirm = textEditPageBtnConfirm;
        this.textEditPageDescription = textEditPageDescription;
    }

    @NonNull
    public static FragmentModuleTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModuleTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<FragmentModuleTextInputBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_module_text_input, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentModuleTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModuleTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout gets no parent layout parameters and is not attached
        // anywhere.
        return ViewDataBinding.<FragmentModuleTextInputBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_module_text_input, null, false, component);
    }

    @NonNull
    public static FragmentModuleTextInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentModuleTextInputBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a fragment_module_text_input layout; the cast relies on the
        // library returning that layout's binding.
        return (FragmentModuleTextInputBinding)bind(component, view, net.symetra.mobile.droid.R.layout.fragment_module_text_input);
    }
}
