/*
 * Binds the button_list_page layout to final fields that are resolved once, at bind time. The
 * layout has a header, a list, a progress overlay and two call rows, each made of a layout, an
 * icon and two text views. inflate builds the tree and then calls bind, which looks up every view
 * by id in a fixed order and builds the binding only if all of them are present. Otherwise it
 * throws, naming the first id that was not found. The page header is wrapped in its own
 * PageHeaderBinding, so its inner views are reached through that nested binding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public final class ButtonListPageBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callAltCustomerLayout;

  @NonNull
  public final AppCompatImageView callAltIcon;

  @NonNull
  public final ConstraintLayout callCustomerLayout;

  @NonNull
  public final AppCompatImageView callIcon;

  /**
   * Nested binding for the included header, built by PageHeaderBinding.bind over the view found
   * under R.id.page_header.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ListView poplistList;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final AppCompatTextView txtAltCustomerNumber;

  @NonNull
  public final AppCompatTextView txtCallAltCustomer;

  @NonNull
  public final AppCompatTextView txtCallCustomer;

  @NonNull
  public final AppCompatTextView txtCustomerNumber;

  private ButtonListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callAltCustomerLayout, @NonNull AppCompatImageView callAltIcon,
      @NonNull ConstraintLayout callCustomerLayout, @NonNull AppCompatImageView callIcon,
      @NonNull PageHeaderBinding pageHeader, @NonNull ListView poplistList,
      @NonNull ProgressOverlay progressOverlay, @NonNull AppCompatTextView txtAltCustomerNumber,
      @NonNull AppCompatTextView txtCallAltCustomer, @NonNull AppCompatTextView txtCallCustomer,
      @NonNull AppCompatTextView txtCustomerNumber) {
    this.rootView = rootView;
    this.callAltCustomerLayout = callAltCustomerLayout;
    this.callAltIcon = callAltIcon;
    this.callCustomerLayout = callCustomerLayout;
    this.callIcon = callIcon;
    this.pageHeader = pageHeader;
    this.poplistList = poplistList;
    this.progressOverlay = progressOverlay;
    this.txtAltCustomerNumber = txtAltCustomerNumber;
    this.txtCallAltCustomer = txtCallAltCustomer;
    this.txtCallCustomer = txtCallCustomer;
    this.txtCustomerNumber = txtCustomerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent, no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it returns the parent
    // instead of the layout's own root, and bind needs the layout's root. Attaching is done by
    // hand below, so when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.button_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first failure. For example, if call_alt_icon is
    // absent, call_alt_customer_layout has already been found, id holds R.id.call_alt_icon, and
    // nothing after it is searched.
    missingId: {
      id = R.id.call_alt_customer_layout;
      ConstraintLayout callAltCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callAltCustomerLayout == null) {
        break missingId;
      }

      id = R.id.call_alt_icon;
      AppCompatImageView callAltIcon = ViewBindings.findChildViewById(rootView, id);
      if (callAltIcon == null) {
        break missingId;
      }

      id = R.id.call_customer_layout;
      ConstraintLayout callCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callCustomerLayout == null) {
        break missingId;
      }

      id = R.id.call_icon;
      AppCompatImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      id = R.id.poplist_list;
      ListView poplistList = ViewBindings.findChildViewById(rootView, id);
      if (poplistList == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      ProgressOverlay progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.txt_alt_customer_number;
      AppCompatTextView txtAltCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAltCustomerNumber == null) {
        break missingId;
      }

      id = R.id.txt_call_alt_customer;
      AppCompatTextView txtCallAltCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCallAltCustomer == null) {
        break missingId;
      }

      id = R.id.txt_call_customer;
      AppCompatTextView txtCallCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCallCustomer == null) {
        break missingId;
      }

      id = R.id.txt_customer_number;
      AppCompatTextView txtCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ButtonListPageBinding((ConstraintLayout) rootView, callAltCustomerLayout,
          callAltIcon, callCustomerLayout, callIcon, binding_pageHeader, poplistList,
          progressOverlay, txtAltCustomerNumber, txtCallAltCustomer, txtCallCustomer,
          txtCustomerNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view. It ends in id/call_icon when call_icon was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException even though nothing was dereferenced, so
    // callers that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
