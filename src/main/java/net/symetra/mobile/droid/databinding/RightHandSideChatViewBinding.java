/*
 * Holds typed references to the views of the right_hand_side_chat_view layout. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each required child by id
 * and either builds the holder or throws, naming the first id it could not find. The root view is
 * stored twice, as rootView and as layoutMe, because the layout's root is itself the layout_me
 * container.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class RightHandSideChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMe;

  @NonNull
  public final AppCompatTextView fullnameMe;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout layoutMe;

  @NonNull
  public final AppCompatTextView messageMe;

  @NonNull
  public final ConstraintLayout oddBubbleMe;

  @NonNull
  public final AppCompatTextView spNameMe;

  @NonNull
  public final AppCompatTextView timeMe;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private RightHandSideChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMe, @NonNull AppCompatTextView fullnameMe,
      @NonNull ImageView ivCheck, @NonNull ConstraintLayout layoutMe,
      @NonNull AppCompatTextView messageMe, @NonNull ConstraintLayout oddBubbleMe,
      @NonNull AppCompatTextView spNameMe, @NonNull AppCompatTextView timeMe) {
    this.rootView = rootView;
    this.constraintLayoutMe = constraintLayoutMe;
    this.fullnameMe = fullnameMe;
    this.ivCheck = ivCheck;
    this.layoutMe = layoutMe;
    this.messageMe = messageMe;
    this.oddBubbleMe = oddBubbleMe;
    this.spNameMe = spNameMe;
    this.timeMe = timeMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightHandSideChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightHandSideChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always gets the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null for
    // addView to work.
    View root = inflater.inflate(R.layout.right_hand_side_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightHandSideChatViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message can name it.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only when all lookups
    // succeed does the block return.
    missingId: {
      id = R.id.constraintLayout_me;
      // findChildViewById searches beneath rootView and returns null when no view has this id.
      ConstraintLayout constraintLayoutMe = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMe == null) {
        break missingId;
      }

      id = R.id.fullname_me;
      AppCompatTextView fullnameMe = ViewBindings.findChildViewById(rootView, id);
      if (fullnameMe == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // layout_me is the root itself, so it is cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutMe = (ConstraintLayout) rootView;

      id = R.id.message_me;
      AppCompatTextView messageMe = ViewBindings.findChildViewById(rootView, id);
      if (messageMe == null) {
        break missingId;
      }

      id = R.id.odd_bubble_me;
      ConstraintLayout oddBubbleMe = ViewBindings.findChildViewById(rootView, id);
      if (oddBubbleMe == null) {
        break missingId;
      }

      id = R.id.sp_name_me;
      AppCompatTextView spNameMe = ViewBindings.findChildViewById(rootView, id);
      if (spNameMe == null) {
        break missingId;
      }

      id = R.id.time_me;
      AppCompatTextView timeMe = ViewBindings.findChildViewById(rootView, id);
      if (timeMe == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the root passed both as rootView
      // and as layoutMe.
      return new RightHandSideChatViewBinding((ConstraintLayout) rootView, constraintLayoutMe,
          fullnameMe, ivCheck, layoutMe, messageMe, oddBubbleMe, spNameMe, timeMe);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
