/*
 * Gives typed access to the views of the contact details dialog layout: a cancel button, two
 * dividers, and three matching groups for a primary, a secondary and an on-site person, each with
 * a container, a title, a number and a call icon. inflate builds the view tree and passes its root
 * to bind, which looks up each required id in turn and returns a binding holding every view. If
 * any id is absent, bind stops at the first one and throws NullPointerException naming it, so a
 * returned binding never holds a null view.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class ContactDetailsDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts it to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView onSitePersonContactsCallIcon;

  @NonNull
  public final TextView onSitePersonContactsNumber;

  @NonNull
  public final TextView onSitePersonContactsTitle;

  @NonNull
  public final ConstraintLayout onSitePersonContainer;

  @NonNull
  public final AppCompatImageView primaryPersonContactsCallIcon;

  @NonNull
  public final TextView primaryPersonContactsNumber;

  @NonNull
  public final TextView primaryPersonContactsTitle;

  @NonNull
  public final ConstraintLayout primaryPersonContainer;

  @NonNull
  public final AppCompatImageView secondaryPersonContactsCallIcon;

  @NonNull
  public final TextView secondaryPersonContactsNumber;

  @NonNull
  public final TextView secondaryPersonContactsTitle;

  @NonNull
  public final ConstraintLayout secondaryPersonContainer;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ContactDetailsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull AppCompatImageView onSitePersonContactsCallIcon,
      @NonNull TextView onSitePersonContactsNumber, @NonNull TextView onSitePersonContactsTitle,
      @NonNull ConstraintLayout onSitePersonContainer,
      @NonNull AppCompatImageView primaryPersonContactsCallIcon,
      @NonNull TextView primaryPersonContactsNumber,
      @NonNull TextView primaryPersonContactsTitle,
      @NonNull ConstraintLayout primaryPersonContainer,
      @NonNull AppCompatImageView secondaryPersonContactsCallIcon,
      @NonNull TextView secondaryPersonContactsNumber,
      @NonNull TextView secondaryPersonContactsTitle,
      @NonNull ConstraintLayout secondaryPersonContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.onSitePersonContactsCallIcon = onSitePersonContactsCallIcon;
    this.onSitePersonContactsNumber = onSitePersonContactsNumber;
    this.onSitePersonContactsTitle = onSitePersonContactsTitle;
    this.onSitePersonContainer = onSitePersonContainer;
    this.primaryPersonContactsCallIcon = primaryPersonContactsCallIcon;
    this.primaryPersonContactsNumber = primaryPersonContactsNumber;
    this.primaryPersonContactsTitle = primaryPersonContactsTitle;
    this.primaryPersonContainer = primaryPersonContainer;
    this.secondaryPersonContactsCallIcon = secondaryPersonContactsCallIcon;
    this.secondaryPersonContactsNumber = secondaryPersonContactsNumber;
    this.secondaryPersonContactsTitle = secondaryPersonContactsTitle;
    this.secondaryPersonContainer = secondaryPersonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the dialog's own root rather
    // than the parent, while passing parent still lets the root's layout parameters be built for
    // that container; attaching is done by hand below.
    View root = inflater.inflate(R.layout.contact_details_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsDialogBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of the block to the
    // error path, skipping all later lookups. For example, if divider_2 is absent, cancel_button
    // and divider_1 are found, the break leaves id set to divider_2, and none of the person views
    // are searched.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns the view with this id under rootView or null, typed by the
      // assignment target; a view of another type with the same id throws ClassCastException here.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.on_site_person_contacts_call_icon;
      AppCompatImageView onSitePersonContactsCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (onSitePersonContactsCallIcon == null) {
        break missingId;
      }

      id = R.id.on_site_person_contacts_number;
      TextView onSitePersonContactsNumber = ViewBindings.findChildViewById(rootView, id);
      if (onSitePersonContactsNumber == null) {
        break missingId;
      }

      id = R.id.on_site_person_contacts_title;
      TextView onSitePersonContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (onSitePersonContactsTitle == null) {
        break missingId;
      }

      id = R.id.on_site_person_container;
      ConstraintLayout onSitePersonContainer = ViewBindings.findChildViewById(rootView, id);
      if (onSitePersonContainer == null) {
        break missingId;
      }

      id = R.id.primary_person_contacts_call_icon;
      AppCompatImageView primaryPersonContactsCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryPersonContactsCallIcon == null) {
        break missingId;
      }

      id = R.id.primary_person_contacts_number;
      TextView primaryPersonContactsNumber = ViewBindings.findChildViewById(rootView, id);
      if (primaryPersonContactsNumber == null) {
        break missingId;
      }

      id = R.id.primary_person_contacts_title;
      TextView primaryPersonContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryPersonContactsTitle == null) {
        break missingId;
      }

      id = R.id.primary_person_container;
      ConstraintLayout primaryPersonContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryPersonContainer == null) {
        break missingId;
      }

      id = R.id.secondary_person_contacts_call_icon;
      AppCompatImageView secondaryPersonContactsCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPersonContactsCallIcon == null) {
        break missingId;
      }

      id = R.id.secondary_person_contacts_number;
      TextView secondaryPersonContactsNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPersonContactsNumber == null) {
        break missingId;
      }

      id = R.id.secondary_person_contacts_title;
      TextView secondaryPersonContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPersonContactsTitle == null) {
        break missingId;
      }

      id = R.id.secondary_person_container;
      ConstraintLayout secondaryPersonContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPersonContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views.
      return new ContactDetailsDialogBinding((ConstraintLayout) rootView, cancelButton, divider1,
          divider2, onSitePersonContactsCallIcon, onSitePersonContactsNumber,
          onSitePersonContactsTitle, onSitePersonContainer, primaryPersonContactsCallIcon,
          primaryPersonContactsNumber, primaryPersonContactsTitle, primaryPersonContainer,
          secondaryPersonContactsCallIcon, secondaryPersonContactsNumber,
          secondaryPersonContactsTitle, secondaryPersonContainer);
    }
    // getResourceName gives the full name of the form package:id/entry, so in the example above
    // the message ends in id/divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
