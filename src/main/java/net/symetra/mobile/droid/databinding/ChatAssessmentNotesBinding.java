/*
 * Binds the chat_assessment_notes layout, a RelativeLayout page that holds several groups of
 * views. These are a header, a RecyclerView of messages with an empty-list text and a progress
 * bar, a reply banner with title, message and close, and a message box with a send button. inflate
 * creates the tree and passes its root to bind. bind resolves each required view by id in a fixed
 * order, wraps the header in a PageHeaderBinding, and throws naming the first id it could not
 * find. The root view serves both as getRoot() and as chatViewContainer, so those two fields refer
 * to one object.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public final class ChatAssessmentNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Declared as ISO8859EditText rather than a plain EditText. The generic lookup is cast to that
   * type on assignment, so a layout entry of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ISO8859EditText messageBox;

  @NonNull
  public final RelativeLayout messageContainer;

  /**
   * A RecyclerView here, while ChatViewBinding holds a ListView under the same name.
   */
  @NonNull
  public final RecyclerView messagelist;

  @NonNull
  public final AppCompatTextView noMessageText;

  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ImageButton sendBtn;

  private ChatAssessmentNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar chatProgressbar, @NonNull RelativeLayout chatViewContainer,
      @NonNull RelativeLayout chatViewMessageBoxContainer,
      @NonNull RelativeLayout chatViewMessageBoxInner,
      @NonNull AppCompatTextView chatViewReplyClose,
      @NonNull RelativeLayout chatViewReplyContainer,
      @NonNull AppCompatTextView chatViewReplyMessage,
      @NonNull AppCompatTextView chatViewReplyTitle, @NonNull ISO8859EditText messageBox,
      @NonNull RelativeLayout messageContainer, @NonNull RecyclerView messagelist,
      @NonNull AppCompatTextView noMessageText, @NonNull PageHeaderBinding pageHeader,
      @NonNull ImageButton sendBtn) {
    this.rootView = rootView;
    this.chatProgressbar = chatProgressbar;
    this.chatViewContainer = chatViewContainer;
    this.chatViewMessageBoxContainer = chatViewMessageBoxContainer;
    this.chatViewMessageBoxInner = chatViewMessageBoxInner;
    this.chatViewReplyClose = chatViewReplyClose;
    this.chatViewReplyContainer = chatViewReplyContainer;
    this.chatViewReplyMessage = chatViewReplyMessage;
    this.chatViewReplyTitle = chatViewReplyTitle;
    this.messageBox = messageBox;
    this.messageContainer = messageContainer;
    this.messagelist = messagelist;
    this.noMessageText = noMessageText;
    this.pageHeader = pageHeader;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAssessmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAssessmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root for bind. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.chat_assessment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAssessmentNotesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first absent view, so only that one is reported; chat_progressbar is
    // checked first and send_btn last.
    missingId: {
      id = R.id.chat_progressbar;
      ProgressBar chatProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressbar == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing. This cast
      // throws ClassCastException if the root is not a RelativeLayout, before any later lookup
      // runs.
      RelativeLayout chatViewContainer = (RelativeLayout) rootView;

      id = R.id.chat_view_message_box_container;
      RelativeLayout chatViewMessageBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewMessageBoxContainer == null) {
        break missingId;
      }

      id = R.id.chat_view_message_box_inner;
      RelativeLayout chatViewMessageBoxInner = ViewBindings.findChildViewById(rootView, id);
      if (chatViewMessageBoxInner == null) {
        break missingId;
      }

      id = R.id.chat_view_reply_close;
      AppCompatTextView chatViewReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (chatViewReplyClose == null) {
        break missingId;
      }

      id = R.id.chat_view_reply_container;
      RelativeLayout chatViewReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewReplyContainer == null) {
        break missingId;
      }

      id = R.id.chat_view_reply_message;
      AppCompatTextView chatViewReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatViewReplyMessage == null) {
        break missingId;
      }

      id = R.id.chat_view_reply_title;
      AppCompatTextView chatViewReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatViewReplyTitle == null) {
        break missingId;
      }

      id = R.id.message_box;
      ISO8859EditText messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messagelist;
      RecyclerView messagelist = ViewBindings.findChildViewById(rootView, id);
      if (messagelist == null) {
        break missingId;
      }

      id = R.id.no_message_text;
      AppCompatTextView noMessageText = ViewBindings.findChildViewById(rootView, id);
      if (noMessageText == null) {
        break missingId;
      }

      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      // The header's own views go into a separate binding, which is kept in the pageHeader field.
      PageHeaderBinding binding_pageHeader = PageHeaderBinding.bind(pageHeader);

      id = R.id.send_btn;
      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as rootView and again as chatViewContainer.
      return new ChatAssessmentNotesBinding((RelativeLayout) rootView, chatProgressbar,
          chatViewContainer, chatViewMessageBoxContainer, chatViewMessageBoxInner,
          chatViewReplyClose, chatViewReplyContainer, chatViewReplyMessage, chatViewReplyTitle,
          messageBox, messageContainer, messagelist, noMessageText, binding_pageHeader, sendBtn);
    }
    // Resolves the id of the failed lookup to its resource name, which ends in id/send_btn when
    // only the send button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
