/*
 * Declares the view references and static entry points for the scan-or-capture decoder number
 * fragment layout. Binding objects come from the data binding library, either by inflating
 * fragment_scan_or_capture_decoder_number or by binding a view that already exists. The library
 * builds the concrete subclass and returns it as this type. The constructor stores the confirm
 * button, the included page header binding, a ProgressOverlay and a CustomFloatingHitInputLayout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * pass an arbitrary Object component through.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.ui.custom_components.CustomFloatingHitInputLayout;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public abstract class FragmentScanOrCaptureDecoderNumberBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader;
    @NonNull
    public final ProgressOverlay progressOverlay;
    @NonNull
    public final CustomFloatingHitInputLayout qrScannerView;
    /**
     * Views arrive in field order and are stored as given; _localFieldCount tells ViewDataBinding
     * how many observed local fields the subclass tracks.
     */
    protected FragmentScanOrCaptureDecoderNumberBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button confirmBtn,
        net.symetra.mobile.droid.databinding.PageHeaderBinding pageHeader,
        ProgressOverlay progressOverlay, CustomFloatingHitInputLayout qrScannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.pageHeader = pageHeader;
        this.progressOverlay = progressOverlay;
        this.qrScannerView = qrScannerView;
    }

    @NonNull
    public static FragmentScanOrCaptureDecoderNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers who don't use a custom DataBindingComponent
        // need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanOrCaptureDecoderNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates with root as the parent; the result is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentScanOrCaptureDecoderNumberBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_scan_or_capture_decoder_number, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScanOrCaptureDecoderNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanOrCaptureDecoderNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to place the root view.
        return ViewDataBinding.<FragmentScanOrCaptureDecoderNumberBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.fragment_scan_or_capture_decoder_number, null, false, component);
    }

    @NonNull
    public static FragmentScanOrCaptureDecoderNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScanOrCaptureDecoderNumberBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view has to be the root of fragment_scan_or_capture_decoder_number; the cast relies
        // on the library returning that layout's binding type.
        return (FragmentScanOrCaptureDecoderNumberBinding)bind(component, view, net.symetra.mobile.droid.R.layout.fragment_scan_or_capture_decoder_number);
    }
}
