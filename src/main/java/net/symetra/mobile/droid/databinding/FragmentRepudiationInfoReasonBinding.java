/*
 * Wraps the repudiation-info-reason fragment layout with plain view binding: the instance just
 * holds direct references to nine child views plus the root ConstraintLayout. Callers get an
 * instance through inflate, which builds the view tree, or through bind, which looks up each
 * required child by id in a fixed order. The included page header is wrapped in its own
 * PageHeaderBinding. There are no dirty flags, variables or observers; after construction the
 * fields are fixed, and bind fails fast when any required view is absent.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class FragmentRepudiationInfoReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAcknowledge;

  @NonNull
  public final AppCompatTextView importantNote;

  @NonNull
  public final LinearLayoutCompat importantNoteContainer;

  @NonNull
  public final AppCompatTextView importantNoteTextview;

  /**
   * Wrapped binding for the included header rather than the raw header view.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final AppCompatTextView repudiationReason;

  @NonNull
  public final ConstraintLayout repudiationReasonLayout;

  @NonNull
  public final LinearLayoutCompat repudiationReasonNoteContainer;

  @NonNull
  public final AppCompatTextView repudiationReasonTextview;

  /**
   * Private so that bind is the sole way to build an instance, ensuring every reference has been
   * found.
   */
  private FragmentRepudiationInfoReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAcknowledge, @NonNull AppCompatTextView importantNote,
      @NonNull LinearLayoutCompat importantNoteContainer,
      @NonNull AppCompatTextView importantNoteTextview, @NonNull PageHeaderBinding pageHeader,
      @NonNull AppCompatTextView repudiationReason,
      @NonNull ConstraintLayout repudiationReasonLayout,
      @NonNull LinearLayoutCompat repudiationReasonNoteContainer,
      @NonNull AppCompatTextView repudiationReasonTextview) {
    this.rootView = rootView;
    this.buttonAcknowledge = buttonAcknowledge;
    this.importantNote = importantNote;
    this.importantNoteContainer = importantNoteContainer;
    this.importantNoteTextview = importantNoteTextview;
    this.pageHeader = pageHeader;
    this.repudiationReason = repudiationReason;
    this.repudiationReasonLayout = repudiationReasonLayout;
    this.repudiationReasonNoteContainer = repudiationReasonNoteContainer;
    this.repudiationReasonTextview = repudiationReasonTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepudiationInfoReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepudiationInfoReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; attaching is
    // done by hand below, once the inflate has finished.
    View root = inflater.inflate(R.layout.fragment_repudiation_info_reason, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing a required id fails here with its
    // resource name.
    return bind(root);
  }

  @NonNull
  public static FragmentRepudiationInfoReasonBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its id for the error message.
    int id;
    // The labeled block lets any lookup break out with id still holding the failing resource, so
    // the code after the block reports exactly that id.
    missingId: {
      id = R.id.button_acknowledge;
      Button buttonAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcknowledge == null) {
        break missingId;
      }

      id = R.id.important_note;
      AppCompatTextView importantNote = ViewBindings.findChildViewById(rootView, id);
      if (importantNote == null) {
        break missingId;
      }

      id = R.id.important_note_container;
      LinearLayoutCompat importantNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (importantNoteContainer == null) {
        break missingId;
      }

      id = R.id.important_note_textview;
      AppCompatTextView importantNoteTextview = ViewBindings.findChildViewById(rootView, id);
      if (importantNoteTextview == null) {
        break missingId;
      }

      id = R.id.page_header;
      // The header is looked up as a plain View and then wrapped, since the field holds a
      // PageHeaderBinding, not a view.
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      id = R.id.repudiation_reason;
      AppCompatTextView repudiationReason = ViewBindings.findChildViewById(rootView, id);
      if (repudiationReason == null) {
        break missingId;
      }

      id = R.id.repudiation_reason_layout;
      ConstraintLayout repudiationReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (repudiationReasonLayout == null) {
        break missingId;
      }

      id = R.id.repudiation_reason_note_container;
      LinearLayoutCompat repudiationReasonNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (repudiationReasonNoteContainer == null) {
        break missingId;
      }

      id = R.id.repudiation_reason_textview;
      AppCompatTextView repudiationReasonTextview = ViewBindings.findChildViewById(rootView, id);
      if (repudiationReasonTextview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires rootView to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new FragmentRepudiationInfoReasonBinding((ConstraintLayout) rootView, buttonAcknowledge,
          importantNote, importantNoteContainer, importantNoteTextview, binding_pageHeader,
          repudiationReason, repudiationReasonLayout, repudiationReasonNoteContainer,
          repudiationReasonTextview);
    }
    // getResourceName gives the full package:type/name form, for example a missing
    // button_acknowledge is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the name of the first absent view in lookup order; later
    // views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
