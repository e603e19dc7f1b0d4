/*
 * Holds the views of the home assist warning layout through plain view binding, looking each one
 * up by id once. Both inflate overloads inflate the layout detached and hand the root to bind.
 * bind checks the four required children in a fixed order, wraps the page header view in its own
 * binding, and builds the instance. A missing child stops the lookup and raises a
 * NullPointerException naming that id's resource.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class HomeAsistWaringFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView noJobsText;

  @NonNull
  public final PageHeaderBinding pageHeader;

  private HomeAsistWaringFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView imageView,
      @NonNull AppCompatTextView noJobsText, @NonNull PageHeaderBinding pageHeader) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.imageView = imageView;
    this.noJobsText = noJobsText;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HomeAsistWaringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAsistWaringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; when attachment is asked for, the root is added to
    // the parent afterwards.
    View root = inflater.inflate(R.layout.home_asist_waring_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAsistWaringFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the view that was
    // not found, which skips the constructor call.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_jobs_text;
      AppCompatTextView noJobsText = ViewBindings.findChildViewById(rootView, id);
      if (noJobsText == null) {
        break missingId;
      }

      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      // The header include is found as a plain View and then wrapped, so its own required views
      // are checked by PageHeaderBinding.bind.
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      return new HomeAsistWaringFragmentBinding((ConstraintLayout) rootView, continueBtn, imageView,
          noJobsText, binding_pageHeader);
    }
    // Reached only after a break; getResourceName turns the int id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
