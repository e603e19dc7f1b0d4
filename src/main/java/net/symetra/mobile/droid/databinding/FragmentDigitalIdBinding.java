/*
 * Declares the typed view holder for fragment_digital_id, exposing 27 views of that layout as
 * non-null final fields. They include text views, image views, cards, linear, relative and
 * constraint layouts, one button and one plain View. It holds no included binding, only direct
 * views. Every static inflate and bind method ends in ViewDataBinding with this layout's id. The
 * overloads without a component supply DataBindingUtil's default one.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentDigitalIdBinding extends ViewDataBinding {

  @NonNull
  public final TextView accreditationNumber;

  @NonNull
  public final Button btnDigitalIdDone;

  /**
   * Exposed as a ConstraintLayout, so constraint-specific calls need no cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView digitalCardImage;

  /**
   * One of three CardView fields, together with digitalIdImageZoomContainer and zoomOutContainer.
   * They share a type, so code reaching them has to go by name rather than by class.
   */
  @NonNull
  public final CardView digitalCardImageContainerInner;

  @NonNull
  public final RelativeLayout digitalCardImageLayout;

  @NonNull
  public final RelativeLayout digitalCardImageZoomLayout;

  @NonNull
  public final LinearLayout digitalCardView;

  @NonNull
  public final LinearLayout digitalCardViewContent;

  @NonNull
  public final LinearLayout digitalCardViewDetails;

  @NonNull
  public final LinearLayout digitalCardViewHeader;

  @NonNull
  public final TextView digitalCardViewName;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View digitalCardViewTagHole;

  @NonNull
  public final TextView digitalIdCardSubLogo;

  @NonNull
  public final CardView digitalIdImageZoomContainer;

  /**
   * A separate ImageView from digitalCardImage, so setting one image leaves the other unchanged.
   */
  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final TextView installerName;

  @NonNull
  public final TextView jobMid;

  /**
   * A LinearLayout held apart from the jobMid text view, so each has its own reference.
   */
  @NonNull
  public final LinearLayout jobMidContainer;

  @NonNull
  public final TextView jobRef;

  @NonNull
  public final ConstraintLayout profilePictureLayout;

  @NonNull
  public final TextView qualificationLevel;

  @NonNull
  public final TextView qualificationNumber;

  @NonNull
  public final ImageView zoomIcon;

  /**
   * A RelativeLayout rather than an image; the icon inside the zoom-out area is the separate
   * zoomOutIcon field.
   */
  @NonNull
  public final RelativeLayout zoomOut;

  @NonNull
  public final CardView zoomOutContainer;

  @NonNull
  public final ImageView zoomOutIcon;

  /**
   * Parameters come in alphabetical field order and are stored unchanged. Many share a type, such
   * as the TextViews and LinearLayouts, so a subclass passing them out of order would not fail a
   * cast; it would silently wire the wrong views.
   */
  protected FragmentDigitalIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accreditationNumber, Button btnDigitalIdDone, ConstraintLayout container,
      ImageView digitalCardImage, CardView digitalCardImageContainerInner,
      RelativeLayout digitalCardImageLayout, RelativeLayout digitalCardImageZoomLayout,
      LinearLayout digitalCardView, LinearLayout digitalCardViewContent,
      LinearLayout digitalCardViewDetails, LinearLayout digitalCardViewHeader,
      TextView digitalCardViewName, View digitalCardViewTagHole, TextView digitalIdCardSubLogo,
      CardView digitalIdImageZoomContainer, ImageView expandedImage, TextView installerName,
      TextView jobMid, LinearLayout jobMidContainer, TextView jobRef,
      ConstraintLayout profilePictureLayout, TextView qualificationLevel,
      TextView qualificationNumber, ImageView zoomIcon, RelativeLayout zoomOut,
      CardView zoomOutContainer, ImageView zoomOutIcon) {
    // _localFieldCount is the number of observed fields the subclass declares; it goes only to the
    // base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.accreditationNumber = accreditationNumber;
    this.btnDigitalIdDone = btnDigitalIdDone;
    this.container = container;
    this.digitalCardImage = digitalCardImage;
    this.digitalCardImageContainerInner = digitalCardImageContainerInner;
    this.digitalCardImageLayout = digitalCardImageLayout;
    this.digitalCardImageZoomLayout = digitalCardImageZoomLayout;
    this.digitalCardView = digitalCardView;
    this.digitalCardViewContent = digitalCardViewContent;
    this.digitalCardViewDetails = digitalCardViewDetails;
    this.digitalCardViewHeader = digitalCardViewHeader;
    this.digitalCardViewName = digitalCardViewName;
    this.digitalCardViewTagHole = digitalCardViewTagHole;
    this.digitalIdCardSubLogo = digitalIdCardSubLogo;
    this.digitalIdImageZoomContainer = digitalIdImageZoomContainer;
    this.expandedImage = expandedImage;
    this.installerName = installerName;
    this.jobMid = jobMid;
    this.jobMidContainer = jobMidContainer;
    this.jobRef = jobRef;
    this.profilePictureLayout = profilePictureLayout;
    this.qualificationLevel = qualificationLevel;
    this.qualificationNumber = qualificationNumber;
    this.zoomIcon = zoomIcon;
    this.zoomOut = zoomOut;
    this.zoomOutContainer = zoomOutContainer;
    this.zoomOutIcon = zoomOutIcon;
  }

  @NonNull
  public static FragmentDigitalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true and root is non-null, the inflated
    // tree is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id with the caller's component. The result is the library's binding for
    // fragment_digital_id, typed as this class.
    return ViewDataBinding.<FragmentDigitalIdBinding>inflateInternal(inflater, R.layout.fragment_digital_id, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDigitalIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and gets no
    // container layout parameters.
    return ViewDataBinding.<FragmentDigitalIdBinding>inflateInternal(inflater, R.layout.fragment_digital_id, null, false, component);
  }

  @NonNull
  public static FragmentDigitalIdBinding bind(@NonNull View view) {
    // Binds an existing view with the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigitalIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps fragment_digital_id to this binding type, so the view must
    // come from that layout.
    return (FragmentDigitalIdBinding)bind(component, view, R.layout.fragment_digital_id);
  }
}
