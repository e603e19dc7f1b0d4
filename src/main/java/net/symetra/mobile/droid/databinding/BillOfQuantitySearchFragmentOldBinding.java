/*
 * Binds the views of the bill_of_quantity_search_fragment_old layout: a done button, a ListView of
 * results, a no-items text, a progress bar, and two included layouts wrapped in
 * BoqCategorySelectListUiBinding and PageHeaderBinding. Both inflate overloads inflate the layout
 * and hand the root to bind. bind resolves every required child by id in a fixed order. It either
 * returns a fully populated binding or throws, naming the first id it could not find.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class BillOfQuantitySearchFragmentOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoqCategorySelectListUiBinding boqCategory;

  @NonNull
  public final Button boqDone;

  /**
   * A plain ListView, unlike the RecyclerView that BillOfQuantitySearchFragmentBinding binds under
   * the same id.
   */
  @NonNull
  public final ListView boqList;

  @NonNull
  public final TextView boqNoItemsTxt;

  @NonNull
  public final ProgressBar boqProgressBar;

  /**
   * Binding for the included page header, built from the child with id page_header.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  private BillOfQuantitySearchFragmentOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoqCategorySelectListUiBinding boqCategory, @NonNull Button boqDone,
      @NonNull ListView boqList, @NonNull TextView boqNoItemsTxt,
      @NonNull ProgressBar boqProgressBar, @NonNull PageHeaderBinding pageHeader) {
    this.rootView = rootView;
    this.boqCategory = boqCategory;
    this.boqDone = boqDone;
    this.boqList = boqList;
    this.boqNoItemsTxt = boqNoItemsTxt;
    this.boqProgressBar = boqProgressBar;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillOfQuantitySearchFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no layout parameters come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillOfQuantitySearchFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is this layout's root; attaching,
    // when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.bill_of_quantity_search_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillOfQuantitySearchFragmentOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path below; the block itself
    // can only end in the return.
    missingId: {
      id = R.id.boq_category;
      View boqCategory = ViewBindings.findChildViewById(rootView, id);
      if (boqCategory == null) {
        break missingId;
      }
      BoqCategorySelectListUiBinding binding_boqCategory = BoqCategorySelectListUiBinding.bind(boqCategory);

      id = R.id.boq_done;
      Button boqDone = ViewBindings.findChildViewById(rootView, id);
      if (boqDone == null) {
        break missingId;
      }

      id = R.id.boq_list;
      ListView boqList = ViewBindings.findChildViewById(rootView, id);
      if (boqList == null) {
        break missingId;
      }

      id = R.id.boq_no_items_txt;
      TextView boqNoItemsTxt = ViewBindings.findChildViewById(rootView, id);
      if (boqNoItemsTxt == null) {
        break missingId;
      }

      id = R.id.boq_progress_bar;
      ProgressBar boqProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boqProgressBar == null) {
        break missingId;
      }

      // The page header is checked last, so when several views are missing the message names the
      // earliest one in this order, starting with boq_category.
      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      // Requires the root to be a ConstraintLayout; the nested bindings are passed in place of
      // their raw views.
      return new BillOfQuantitySearchFragmentOldBinding((ConstraintLayout) rootView, binding_boqCategory,
          boqDone, boqList, boqNoItemsTxt, boqProgressBar, binding_pageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
