/*
 * Gives typed access to a text field layout with a floating hint: an outer container, a Material
 * TextInputLayout wrapping its TextInputEditText, a validation suggestion text, a QR icon and a
 * validation icon. inflate requires a parent, inflates the layout into it and binds against that
 * parent, which becomes the binding's root. bind looks up the six ids in a fixed order and throws
 * NullPointerException naming the first one absent, so a returned binding holds no null views.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.symetra.mobile.droid.R;

public final class CustomFloatingHintTextInputLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so a caller that adds the field to a container
   * gets that container back from getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout floatingHintContainer;

  /**
   * The edit text and its TextInputLayout wrapper are separate fields: hint, error and end icon
   * settings of Material text fields are made on the layout, while the typed text is read from the
   * edit text.
   */
  @NonNull
  public final TextInputEditText floatingHintTextInput;

  @NonNull
  public final TextInputLayout floatingHintTextInputContainer;

  @NonNull
  public final AppCompatTextView floatingHintTextValidationSuggestion;

  @NonNull
  public final AppCompatImageView qrIcon;

  @NonNull
  public final AppCompatImageView validationIcon;

  private CustomFloatingHintTextInputLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout floatingHintContainer,
      @NonNull TextInputEditText floatingHintTextInput,
      @NonNull TextInputLayout floatingHintTextInputContainer,
      @NonNull AppCompatTextView floatingHintTextValidationSuggestion,
      @NonNull AppCompatImageView qrIcon, @NonNull AppCompatImageView validationIcon) {
    this.rootView = rootView;
    this.floatingHintContainer = floatingHintContainer;
    this.floatingHintTextInput = floatingHintTextInput;
    this.floatingHintTextInputContainer = floatingHintTextInputContainer;
    this.floatingHintTextValidationSuggestion = floatingHintTextValidationSuggestion;
    this.qrIcon = qrIcon;
    this.validationIcon = validationIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFloatingHintTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated directly into parent, so a null parent is rejected up front with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; bind is then given parent, so every search starts there.
    inflater.inflate(R.layout.custom_floating_hint_text_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomFloatingHintTextInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, and a failed lookup breaks out with it still set; if qr_icon is
    // absent, the error names qr_icon and validation_icon is never looked up.
    missingId: {
      id = R.id.floating_hint_container;
      ConstraintLayout floatingHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingHintContainer == null) {
        break missingId;
      }

      id = R.id.floating_hint_text_input;
      TextInputEditText floatingHintTextInput = ViewBindings.findChildViewById(rootView, id);
      if (floatingHintTextInput == null) {
        break missingId;
      }

      id = R.id.floating_hint_text_input_container;
      TextInputLayout floatingHintTextInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingHintTextInputContainer == null) {
        break missingId;
      }

      id = R.id.floating_hint_text_validation_suggestion;
      AppCompatTextView floatingHintTextValidationSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (floatingHintTextValidationSuggestion == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      AppCompatImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      id = R.id.validation_icon;
      AppCompatImageView validationIcon = ViewBindings.findChildViewById(rootView, id);
      if (validationIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views.
      return new CustomFloatingHintTextInputLayoutBinding(rootView, floatingHintContainer,
          floatingHintTextInput, floatingHintTextInputContainer, floatingHintTextValidationSuggestion,
          qrIcon, validationIcon);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
