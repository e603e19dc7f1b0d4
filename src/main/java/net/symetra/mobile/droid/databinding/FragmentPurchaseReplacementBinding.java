/*
 * Holds the view references for the purchase-replacement fragment layout and the static factories
 * that create or attach a binding for it. The library inflates fragment_purchase_replacement or
 * wraps an existing view, builds the concrete subclass, and returns it as this type. The protected
 * constructor stores the eight views it receives. The plain overloads supply
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones forward a caller-supplied
 * Object component unchanged.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPurchaseReplacementBinding extends ViewDataBinding {
    /**
     * btnLayout holds the two buttons below it in the layout; their fields are kept separately so
     * callers can reach them directly.
     */
    @NonNull
    public final LinearLayoutCompat btnLayout;
    @NonNull
    public final Button checkVoucheredDecoderNoStock;
    @NonNull
    public final RecyclerView deviceListView;
    @NonNull
    public final Button itemsPurchased;
    @NonNull
    public final AppCompatTextView noDeviceText;
    @NonNull
    public final net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader;
    @NonNull
    public final AppCompatTextView pageSubHeader;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Parameters come in field order, which is alphabetical by name rather than layout order; the
     * subclass maps its view slots onto this order, so adding a view means changing both
     * signatures.
     */
    protected FragmentPurchaseReplacementBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayoutCompat btnLayout, Button checkVoucheredDecoderNoStock,
        RecyclerView deviceListView, Button itemsPurchased, AppCompatTextView noDeviceText,
        net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader,
        AppCompatTextView pageSubHeader, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLayout = btnLayout;
        this.checkVoucheredDecoderNoStock = checkVoucheredDecoderNoStock;
        this.deviceListView = deviceListView;
        this.itemsPurchased = itemsPurchased;
        this.noDeviceText = noDeviceText;
        this.pageHeader = pageHeader;
        this.pageSubHeader = pageSubHeader;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentPurchaseReplacementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseReplacementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates with root as parent and attaches the result only when attachToRoot is true;
        // with false, root just shapes the layout parameters.
        return ViewDataBinding.<FragmentPurchaseReplacementBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_purchase_replacement, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPurchaseReplacementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the result is a detached layout that the caller must add to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseReplacementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false is the only combination accepted without a parent.
        return ViewDataBinding.<FragmentPurchaseReplacementBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_purchase_replacement, null, false, component);
    }

    @NonNull
    public static FragmentPurchaseReplacementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPurchaseReplacementBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view is the root of fragment_purchase_replacement, so that the
        // library hands back this layout's binding type.
        return (FragmentPurchaseReplacementBinding)bind(component, view, net.symetra.mobile.droid.R.layout.fragment_purchase_replacement);
    }
}
