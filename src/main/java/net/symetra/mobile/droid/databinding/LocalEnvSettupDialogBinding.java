/*
 * Holds typed references to the views of the local_env_settup_dialog layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * constructor only stores the views it is handed, and the concrete subclass in the next file is
 * what locates them and passes them in. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload passes
 * the layout resource id to ViewDataBinding's inflateInternal or bind helper.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

/**
 * Abstract: this type carries only the view fields and factories, while
 * LocalEnvSettupDialogBindingImpl finds the views and supplies the dirty-flag and rebinding hooks
 * that ViewDataBinding declares.
 */
public abstract class LocalEnvSettupDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier lesBtnBarrier;

  @NonNull
  public final Button lesBtnCancel;

  @NonNull
  public final Button lesBtnSave;

  @NonNull
  public final Barrier lesContentBarrier01;

  @NonNull
  public final Barrier lesContentBarrier02;

  @NonNull
  public final Barrier lesContentBarrierInput;

  @NonNull
  public final Barrier lesContentBarrierInputUrl;

  @NonNull
  public final Barrier lesContentBarrierUrl;

  @NonNull
  public final Group lesContentGroupInput;

  @NonNull
  public final EditText lesEt1;

  @NonNull
  public final EditText lesEt2;

  @NonNull
  public final EditText lesEt3;

  @NonNull
  public final EditText lesEt4;

  @NonNull
  public final EditText lesEtPort;

  @NonNull
  public final EditText lesEtUrl;

  @NonNull
  public final RadioButton lesRadHttp;

  @NonNull
  public final RadioButton lesRadHttps;

  @NonNull
  public final RadioButton lesRadIp;

  @NonNull
  public final RadioButton lesRadUrl;

  @NonNull
  public final RadioGroup lesRgProtocol;

  @NonNull
  public final RadioGroup lesRgType;

  @NonNull
  public final AppCompatTextView lesTitle;

  @NonNull
  public final AppCompatTextView lesTvColon;

  @NonNull
  public final AppCompatTextView lesTvDot1;

  @NonNull
  public final AppCompatTextView lesTvDot2;

  @NonNull
  public final AppCompatTextView lesTvDot3;

  @NonNull
  public final AppCompatTextView lesTvUrl;

  /**
   * Each argument is stored unchanged in the field of the same name, so a subclass must pass the
   * views in exactly this parameter order; swapping two arguments of the same type, such as
   * lesBtnCancel and lesBtnSave, would compile but point each field at the wrong button.
   */
  protected LocalEnvSettupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier lesBtnBarrier, Button lesBtnCancel, Button lesBtnSave, Barrier lesContentBarrier01,
      Barrier lesContentBarrier02, Barrier lesContentBarrierInput,
      Barrier lesContentBarrierInputUrl, Barrier lesContentBarrierUrl, Group lesContentGroupInput,
      EditText lesEt1, EditText lesEt2, EditText lesEt3, EditText lesEt4, EditText lesEtPort,
      EditText lesEtUrl, RadioButton lesRadHttp, RadioButton lesRadHttps, RadioButton lesRadIp,
      RadioButton lesRadUrl, RadioGroup lesRgProtocol, RadioGroup lesRgType,
      AppCompatTextView lesTitle, AppCompatTextView lesTvColon, AppCompatTextView lesTvDot1,
      AppCompatTextView lesTvDot2, AppCompatTextView lesTvDot3, AppCompatTextView lesTvUrl) {
    // _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0
    // because this layout binds no expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.lesBtnBarrier = lesBtnBarrier;
    this.lesBtnCancel = lesBtnCancel;
    this.lesBtnSave = lesBtnSave;
    this.lesContentBarrier01 = lesContentBarrier01;
    this.lesContentBarrier02 = lesContentBarrier02;
    this.lesContentBarrierInput = lesContentBarrierInput;
    this.lesContentBarrierInputUrl = lesContentBarrierInputUrl;
    this.lesContentBarrierUrl = lesContentBarrierUrl;
    this.lesContentGroupInput = lesContentGroupInput;
    this.lesEt1 = lesEt1;
    this.lesEt2 = lesEt2;
    this.lesEt3 = lesEt3;
    this.lesEt4 = lesEt4;
    this.lesEtPort = lesEtPort;
    this.lesEtUrl = lesEtUrl;
    this.lesRadHttp = lesRadHttp;
    this.lesRadHttps = lesRadHttps;
    this.lesRadIp = lesRadIp;
    this.lesRadUrl = lesRadUrl;
    this.lesRgProtocol = lesRgProtocol;
    this.lesRgType = lesRgType;
    this.lesTitle = lesTitle;
    this.lesTvColon = lesTvColon;
    this.lesTvDot1 = lesTvDot1;
    this.lesTvDot2 = lesTvDot2;
    this.lesTvDot3 = lesTvDot3;
    this.lesTvUrl = lesTvUrl;
  }

  /**
   * With no parent, the layout root is inflated detached, so any layout_ attributes on it are not
   * applied until the caller adds it to a container.
   */
  @NonNull
  public static LocalEnvSettupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToParent false to inflateInternal, which inflates
   * R.layout.local_env_settup_dialog and returns the binding created for its root.
   */
  @NonNull
  @Deprecated
  public static LocalEnvSettupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalEnvSettupDialogBinding>inflateInternal(inflater, R.layout.local_env_settup_dialog, null, false, component);
  }

  /**
   * When attachToParent is true the inflated root is added to parent; when false, parent only
   * supplies layout parameters and the caller must add the root itself.
   */
  @NonNull
  public static LocalEnvSettupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalEnvSettupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LocalEnvSettupDialogBinding>inflateInternal(inflater, R.layout.local_env_settup_dialog, parent, attachToParent, component);
  }

  /**
   * For a view that was already inflated from R.layout.local_env_settup_dialog; the other overload
   * does the lookup.
   */
  public static LocalEnvSettupDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalEnvSettupDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this layout id is a
    // LocalEnvSettupDialogBinding.
    return (LocalEnvSettupDialogBinding)bind(component, view, R.layout.local_env_settup_dialog);
  }
}
