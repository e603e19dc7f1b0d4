/*
 * View Binding for fragment_capture_decoder_number: it gathers two buttons, a progress bar, a text
 * field and a nested binding for the included page header into final fields. inflate inflates
 * without attaching, adds the view to the parent only when asked, and then calls bind. bind looks
 * up each view by id in a fixed order and throws at the first missing one, naming its resource.
 * The header is wrapped by PageHeaderBinding.bind, so its inner views are reached through
 * pageHeader.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public final class FragmentCaptureDecoderNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Button continueAsNonVoucheredBtn;

  /**
   * A binding for an included layout rather than a view, built by PageHeaderBinding.bind from the
   * view with id page_header.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ISO8859EditText voucherNumberField;

  private FragmentCaptureDecoderNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmBtn, @NonNull Button continueAsNonVoucheredBtn,
      @NonNull PageHeaderBinding pageHeader, @NonNull ProgressBar progressBar,
      @NonNull ISO8859EditText voucherNumberField) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.continueAsNonVoucheredBtn = continueAsNonVoucheredBtn;
    this.pageHeader = pageHeader;
    this.progressBar = progressBar;
    this.voucherNumberField = voucherNumberField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureDecoderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching, so the result has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureDecoderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding the view by hand afterwards keeps root
    // pointing at the inflated layout, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_capture_decoder_number, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureDecoderNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the id that was not found. For example, a
    // missing voucher_number_field leaves id equal to R.id.voucher_number_field at the throw.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.continue_as_non_vouchered_btn;
      Button continueAsNonVoucheredBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueAsNonVoucheredBtn == null) {
        break missingId;
      }

      id = R.id.page_header;
      // Looked up as a plain View, leaving the include's root type to PageHeaderBinding. The null
      // check makes a missing header report page_header here.
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      // Runs before progress_bar and voucher_number_field are looked up, so the header is bound
      // first in the lookup order.
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.voucher_number_field;
      ISO8859EditText voucherNumberField = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberField == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentCaptureDecoderNumberBinding((ConstraintLayout) rootView, confirmBtn,
          continueAsNonVoucheredBtn, binding_pageHeader, progressBar, voucherNumberField);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
