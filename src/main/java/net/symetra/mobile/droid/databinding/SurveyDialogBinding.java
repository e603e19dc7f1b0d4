/*
 * Holds the nine required child views of the survey_dialog layout and its RelativeLayout root, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * each child up by resource ID in a fixed order and builds the binding only after every lookup
 * succeeds. Each field is final and set once in the private constructor, so an instance never
 * changes after bind returns it.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class SurveyDialogBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to RelativeLayout, so the top
   * element of the layout must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout surveyAcknowledgementContainer;

  @NonNull
  public final AppCompatTextView surveyAddress;

  @NonNull
  public final ConstraintLayout surveyContainer;

  @NonNull
  public final AppCompatTextView surveyDescription;

  @NonNull
  public final Button surveyDidNotUseMapResponseButton;

  @NonNull
  public final Button surveyNoResponseButton;

  @NonNull
  public final AppCompatImageView surveyTick;

  @NonNull
  public final AppCompatTextView surveyTitle;

  @NonNull
  public final Button surveyYesResponseButton;

  /**
   * bind is the only caller, and it passes every view only after confirming that its lookup found
   * it.
   */
  private SurveyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout surveyAcknowledgementContainer,
      @NonNull AppCompatTextView surveyAddress, @NonNull ConstraintLayout surveyContainer,
      @NonNull AppCompatTextView surveyDescription,
      @NonNull Button surveyDidNotUseMapResponseButton, @NonNull Button surveyNoResponseButton,
      @NonNull AppCompatImageView surveyTick, @NonNull AppCompatTextView surveyTitle,
      @NonNull Button surveyYesResponseButton) {
    this.rootView = rootView;
    this.surveyAcknowledgementContainer = surveyAcknowledgementContainer;
    this.surveyAddress = surveyAddress;
    this.surveyContainer = surveyContainer;
    this.surveyDescription = surveyDescription;
    this.surveyDidNotUseMapResponseButton = surveyDidNotUseMapResponseButton;
    this.surveyNoResponseButton = surveyNoResponseButton;
    this.surveyTick = surveyTick;
    this.surveyTitle = surveyTitle;
    this.surveyYesResponseButton = surveyYesResponseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated view detached and without parent layout params.
    // The caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If parent is non-null, it is still used to build
    // layout params for the root. Attaching is done below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.survey_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup. When a lookup fails and the block is left, id
    // names exactly the view that was missing.
    int id;
    // Each break leaves this labeled block early. Control reaches the return only when all nine
    // lookups find a view.
    missingId: {
      id = R.id.survey_acknowledgement_container;
      // Lookups run in field order. For example, if survey_address is absent, this check passes,
      // the next one breaks, and the error names survey_address even if later views are also
      // missing.
      ConstraintLayout surveyAcknowledgementContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyAcknowledgementContainer == null) {
        break missingId;
      }

      id = R.id.survey_address;
      AppCompatTextView surveyAddress = ViewBindings.findChildViewById(rootView, id);
      if (surveyAddress == null) {
        break missingId;
      }

      id = R.id.survey_container;
      ConstraintLayout surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
        break missingId;
      }

      id = R.id.survey_description;
      AppCompatTextView surveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (surveyDescription == null) {
        break missingId;
      }

      id = R.id.survey_did_not_use_map_response_button;
      Button surveyDidNotUseMapResponseButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyDidNotUseMapResponseButton == null) {
        break missingId;
      }

      id = R.id.survey_no_response_button;
      Button surveyNoResponseButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoResponseButton == null) {
        break missingId;
      }

      id = R.id.survey_tick;
      AppCompatImageView surveyTick = ViewBindings.findChildViewById(rootView, id);
      if (surveyTick == null) {
        break missingId;
      }

      id = R.id.survey_title;
      AppCompatTextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.survey_yes_response_button;
      Button surveyYesResponseButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyYesResponseButton == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if rootView is not a RelativeLayout.
      return new SurveyDialogBinding((RelativeLayout) rootView, surveyAcknowledgementContainer,
          surveyAddress, surveyContainer, surveyDescription, surveyDidNotUseMapResponseButton,
          surveyNoResponseButton, surveyTick, surveyTitle, surveyYesResponseButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
