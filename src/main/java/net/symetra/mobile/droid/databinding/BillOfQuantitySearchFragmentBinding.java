/*
 * Binds the views of the bill_of_quantity_search_fragment layout to typed fields: a search box, a
 * results RecyclerView, a footer, a no-items text, a progress bar and an included category
 * selector. Callers either inflate the layout through an inflate overload or pass an already
 * inflated root to bind, and both paths end in bind. bind looks up each required child by id and
 * builds the binding only once all of them are found. Included layouts are wrapped in their own
 * binding classes, so their children are reached through boqCategory and boqListViewFooter.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class BillOfQuantitySearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included category selector, created by BoqCategorySelectListUiBinding.bind on
   * the child found under boq_category.
   */
  @NonNull
  public final BoqCategorySelectListUiBinding boqCategory;

  @NonNull
  public final RecyclerView boqList;

  /**
   * Binding for the included list footer; its views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final ListFooterBinding boqListViewFooter;

  @NonNull
  public final TextView boqNoItemsTxt;

  @NonNull
  public final ProgressBar boqProgressBar;

  @NonNull
  public final SearchView boqSearchView;

  private BillOfQuantitySearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoqCategorySelectListUiBinding boqCategory, @NonNull RecyclerView boqList,
      @NonNull ListFooterBinding boqListViewFooter, @NonNull TextView boqNoItemsTxt,
      @NonNull ProgressBar boqProgressBar, @NonNull SearchView boqSearchView) {
    this.rootView = rootView;
    this.boqCategory = boqCategory;
    this.boqList = boqList;
    this.boqListViewFooter = boqListViewFooter;
    this.boqNoItemsTxt = boqNoItemsTxt;
    this.boqProgressBar = boqProgressBar;
    this.boqSearchView = boqSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillOfQuantitySearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillOfQuantitySearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.bill_of_quantity_search_fragment, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillOfQuantitySearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boq_category;
      View boqCategory = ViewBindings.findChildViewById(rootView, id);
      if (boqCategory == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining ids are
      // checked.
      BoqCategorySelectListUiBinding binding_boqCategory = BoqCategorySelectListUiBinding.bind(boqCategory);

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
      ListFooterBinding binding_boqListViewFooter = ListFooterBinding.bind(boqListViewFooter);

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

      id = R.id.boq_search_view;
      SearchView boqSearchView = ViewBindings.findChildViewById(rootView, id);
      if (boqSearchView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new BillOfQuantitySearchFragmentBinding((ConstraintLayout) rootView, binding_boqCategory,
          boqList, binding_boqListViewFooter, boqNoItemsTxt, boqProgressBar, boqSearchView);
    }
    // id still holds the lookup that failed: if boq_list_view_footer is absent, id equals
    // R.id.boq_list_view_footer and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
