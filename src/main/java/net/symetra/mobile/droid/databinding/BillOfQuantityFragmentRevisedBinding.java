/*
 * Gives typed access to the views of bill_of_quantity_fragment_revised: a done button, a list, a
 * progress bar, a total-price label, and an included footer wrapped in its own ListFooterBinding.
 * inflate always inflates without attaching and then adds the root to the parent itself if asked.
 * Both inflate overloads finish in bind, which looks up each required child by id. If any required
 * child is missing, bind throws instead of returning a partly filled binding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class BillOfQuantityFragmentRevisedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boqDone;

  @NonNull
  public final RecyclerView boqList;

  @NonNull
  public final ListFooterBinding boqListViewFooter;

  @NonNull
  public final ProgressBar boqProgressBar;

  @NonNull
  public final TextView totalPrice;

  /**
   * Only bind calls this constructor, after every view has been found, so each final field is
   * non-null.
   */
  private BillOfQuantityFragmentRevisedBinding(@NonNull LinearLayout rootView, @NonNull Button boqDone, @NonNull RecyclerView boqList, @NonNull ListFooterBinding boqListViewFooter, @NonNull ProgressBar boqProgressBar, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.boqDone = boqDone;
    this.boqList = boqList;
    this.boqListViewFooter = boqListViewFooter;
    this.boqProgressBar = boqProgressBar;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static BillOfQuantityFragmentRevisedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillOfQuantityFragmentRevisedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the inflater from attaching it. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.bill_of_quantity_fragment_revised, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillOfQuantityFragmentRevisedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break out of the labelled block leaves id holding the view
    // that was not found.
    missingId: {
      id = R.id.boq_done;
      Button boqDone = ViewBindings.findChildViewById(rootView, id);
      if (boqDone == null) {
        break missingId;
      }

      id = R.id.boq_list;
      RecyclerView boqList = ViewBindings.findChildViewById(rootView, id);
      if (boqList == null) {
        break missingId;
      }

      id = R.id.boq_list_view_footer;
      View boqListViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (boqListViewFooter == null) {
        break missingId;
      }
      // The footer is an included layout, so its view is wrapped in its own binding, and that
      // binding's bind applies its own required-view checks.
      ListFooterBinding binding_boqListViewFooter = ListFooterBinding.bind(boqListViewFooter);

      id = R.id.boq_progress_bar;
      ProgressBar boqProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boqProgressBar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new BillOfQuantityFragmentRevisedBinding((LinearLayout) rootView, boqDone, boqList, binding_boqListViewFooter, boqProgressBar, totalPrice);
    }
    // Reached only by a break. The missing id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
