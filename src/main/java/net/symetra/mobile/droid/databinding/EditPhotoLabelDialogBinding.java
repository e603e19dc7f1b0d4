/*
 * Gives typed fields for the edit photo label dialog: a close icon, an ISO8859EditText for the
 * description, and a save button. Instances come from the inflate overloads, which build the
 * layout, or from bind, which wraps views that already exist. Each route goes through
 * ViewDataBinding with edit_photo_label_dialog and returns the concrete subclass that fills the
 * fields.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

import net.symetra.mobile.droid.R;

public abstract class EditPhotoLabelDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeEditPhotoLabelDialog;

  @NonNull
  public final ISO8859EditText imageDetailEdtUserDescription;

  @NonNull
  public final Button savePhotoDescription;

  /**
   * Only subclasses call this, passing the views they located. The fields cannot change
   * afterwards.
   */
  protected EditPhotoLabelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeEditPhotoLabelDialog, ISO8859EditText imageDetailEdtUserDescription, Button savePhotoDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeEditPhotoLabelDialog = closeEditPhotoLabelDialog;
    this.imageDetailEdtUserDescription = imageDetailEdtUserDescription;
    this.savePhotoDescription = savePhotoDescription;
  }

  @NonNull
  public static EditPhotoLabelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component argument through to ViewDataBinding. The non-deprecated overload supplies
   * DataBindingUtil's default instead.
   */
  @NonNull
  @Deprecated
  public static EditPhotoLabelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditPhotoLabelDialogBinding>inflateInternal(inflater, R.layout.edit_photo_label_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditPhotoLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPhotoLabelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<EditPhotoLabelDialogBinding>inflateInternal(inflater, R.layout.edit_photo_label_dialog, null, false, component);
  }

  public static EditPhotoLabelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPhotoLabelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the returned binding to this type; the view must be the root of an
    // edit_photo_label_dialog layout.
    return (EditPhotoLabelDialogBinding)bind(component, view, R.layout.edit_photo_label_dialog);
  }
}
