/*
 * Holds typed references to the views of the chat_view layout. These are the progress bar,
 * container layouts, reply banner, a floating date text, the message box and send button, the
 * message ListView, an empty-list text, and the included page header as its own PageHeaderBinding.
 * The class is abstract and extends ViewDataBinding, so callers get instances from its static
 * factories, which either inflate chat_view or bind an existing tree of it. The overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads
 * that give the layout id to ViewDataBinding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public abstract class ChatViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar chatProgressbar;

  @NonNull
  public final RelativeLayout chatViewContainer;

  @NonNull
  public final RelativeLayout chatViewMessageBoxContainer;

  @NonNull
  public final RelativeLayout chatViewMessageBoxInner;

  @NonNull
  public final AppCompatTextView chatViewReplyClose;

  @NonNull
  public final RelativeLayout chatViewReplyContainer;

  @NonNull
  public final AppCompatTextView chatViewReplyMessage;

  @NonNull
  public final AppCompatTextView chatViewReplyTitle;

  /**
   * Present in this layout but absent from ChatAssessmentNotesBinding, which otherwise carries the
   * same chat views.
   */
  @NonNull
  public final AppCompatTextView floatingDate;

  @NonNull
  public final ISO8859EditText messageBox;

  @NonNull
  public final RelativeLayout messageContainer;

  /**
   * A ListView here, whereas ChatAssessmentNotesBinding's messagelist is a RecyclerView, so code
   * serving both screens cannot treat this field as the same type.
   */
  @NonNull
  public final ListView messagelist;

  @NonNull
  public final AppCompatTextView noMessageText;

  /**
   * Nested binding for the header include; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ImageButton sendBtn;

  /**
   * Receives views already resolved by the data binding library, so none are looked up here, and
   * each field is final and set once.
   */
  protected ChatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar chatProgressbar, RelativeLayout chatViewContainer,
      RelativeLayout chatViewMessageBoxContainer, RelativeLayout chatViewMessageBoxInner,
      AppCompatTextView chatViewReplyClose, RelativeLayout chatViewReplyContainer,
      AppCompatTextView chatViewReplyMessage, AppCompatTextView chatViewReplyTitle,
      AppCompatTextView floatingDate, ISO8859EditText messageBox, RelativeLayout messageContainer,
      ListView messagelist, AppCompatTextView noMessageText, PageHeaderBinding pageHeader,
      ImageButton sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatProgressbar = chatProgressbar;
    this.chatViewContainer = chatViewContainer;
    this.chatViewMessageBoxContainer = chatViewMessageBoxContainer;
    this.chatViewMessageBoxInner = chatViewMessageBoxInner;
    this.chatViewReplyClose = chatViewReplyClose;
    this.chatViewReplyContainer = chatViewReplyContainer;
    this.chatViewReplyMessage = chatViewReplyMessage;
    this.chatViewReplyTitle = chatViewReplyTitle;
    this.floatingDate = floatingDate;
    this.messageBox = messageBox;
    this.messageContainer = messageContainer;
    this.messagelist = messagelist;
    this.noMessageText = noMessageText;
    this.pageHeader = pageHeader;
    this.sendBtn = sendBtn;
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding to ViewDataBinding using the chat_view layout id; root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<ChatViewBinding>inflateInternal(inflater, R.layout.chat_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree stays detached until the caller adds getRoot() somewhere.
    return ViewDataBinding.<ChatViewBinding>inflateInternal(inflater, R.layout.chat_view, null, false, component);
  }

  public static ChatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds over a tree that already exists. The layout id tells ViewDataBinding which binding to
    // build, and the result is cast back to this type.
    return (ChatViewBinding)bind(component, view, R.layout.chat_view);
  }
}
