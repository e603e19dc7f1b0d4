/*
 * View Binding for fragment_barcode_scanner: it inflates the layout and collects six required
 * child views, plus the root, into final fields. inflate always inflates without attaching, adds
 * the view to the parent itself only when asked, and ends in bind. bind looks up each view by id
 * in a fixed order and throws as soon as one is missing, naming that id's resource. A layout that
 * lacks a view therefore fails at bind time instead of on first use.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public final class FragmentBarcodeScannerBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout camActionCloseOuter;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final View view;

  private FragmentBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout camActionCloseOuter, @NonNull PreviewView cameraPreview,
      @NonNull AppCompatImageButton close, @NonNull ImageView image,
      @NonNull ProgressOverlay progressOverlay, @NonNull View view) {
    this.rootView = rootView;
    this.camActionCloseOuter = camActionCloseOuter;
    this.cameraPreview = cameraPreview;
    this.close = close;
    this.image = image;
    this.progressOverlay = progressOverlay;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching: the result has no parent and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. Attaching by
    // hand afterwards keeps root pointing at the inflated view rather than at the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the id of the view that was not found. For
    // example, if camera_preview is absent, id still holds R.id.camera_preview when control
    // reaches the throw.
    missingId: {
      id = R.id.cam_action_close_outer;
      ConstraintLayout camActionCloseOuter = ViewBindings.findChildViewById(rootView, id);
      if (camActionCloseOuter == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      ProgressOverlay progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentBarcodeScannerBinding((ConstraintLayout) rootView, camActionCloseOuter,
          cameraPreview, close, image, progressOverlay, view);
    }
    // Converts the numeric id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
