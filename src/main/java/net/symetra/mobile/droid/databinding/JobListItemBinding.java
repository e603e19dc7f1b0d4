/*
 * Exposes typed references to the views with ids in the job_list_item layout and builds them
 * either by inflating that layout or by binding a view that already has it. The references are
 * kept in final fields that the protected constructor sets once. Most content sections repeat one
 * shape: a ConstraintLayout container, a title text view and a value text view, often with a
 * toggle text view and with numbered separator images between sections. jobItemContracted is
 * itself a binding rather than a view. Each inflate or bind overload without a component forwards
 * to its component variant, passing DataBindingUtil's default component.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import net.symetra.mobile.droid.R;

/**
 * Abstract, so a subclass must locate the views and pass them to the protected constructor. The
 * factory methods return an instance of that subclass through the library.
 */
public abstract class JobListItemBinding extends ViewDataBinding {
  /**
   * Like every field below, this one is final and marked non-null, so it can be read without a
   * null check once the binding exists. The fields are ordered by name in character-code order:
   * uppercase letters sort before lowercase, which is why jceiExToggle comes before
   * jceiExcessInstruction.
   */
  @NonNull
  public final ProgressBar actionProgressbar;

  /**
   * container and actionProgressbar carry no jcei or jci prefix, unlike the section views.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A text view whose name pairs it with the LinearLayoutCompat below. It is the only toggle that
   * has a container field of its own.
   */
  @NonNull
  public final AppCompatTextView jceiAllToggle;

  @NonNull
  public final LinearLayoutCompat jceiAllToggleContainer;

  /**
   * An ImageView rather than a text view, so it takes a drawable, not text.
   */
  @NonNull
  public final ImageView jceiCdPhone;

  @NonNull
  public final AppCompatTextView jceiCdToggle;

  @NonNull
  public final AppCompatTextView jceiCiToggle;

  /**
   * The claim number section has a value, a container, a Space and a title. The Space, like
   * jceiJobidSpace, is a spacer view that draws nothing.
   */
  @NonNull
  public final AppCompatTextView jceiClaimNumber;

  @NonNull
  public final ConstraintLayout jceiClaimNumberContainer;

  @NonNull
  public final Space jceiClaimNumberSpace;

  @NonNull
  public final AppCompatTextView jceiClaimNumberTitle;

  @NonNull
  public final AppCompatTextView jceiConsignmentInfo;

  @NonNull
  public final ConstraintLayout jceiConsignmentInfoContainer;

  @NonNull
  public final AppCompatTextView jceiConsignmentInfoTitle;

  @NonNull
  public final AppCompatTextView jceiCustomerDetails;

  @NonNull
  public final ConstraintLayout jceiCustomerDetailsContainer;

  @NonNull
  public final AppCompatTextView jceiCustomerDetailsTitle;

  /**
   * A toggle text view. Because of the ordering rule, it sorts ahead of the excess instruction
   * section fields.
   */
  @NonNull
  public final AppCompatTextView jceiExToggle;

  @NonNull
  public final AppCompatTextView jceiExcessInstruction;

  @NonNull
  public final ConstraintLayout jceiExcessInstructionContainer;

  @NonNull
  public final AppCompatTextView jceiExcessInstructionTitle;

  /**
   * The Ia reason section uses jceiIarToggle; the lowercase r after Ia places it after
   * jceiIaReasonTitle.
   */
  @NonNull
  public final AppCompatTextView jceiIaReason;

  @NonNull
  public final ConstraintLayout jceiIaReasonContainer;

  @NonNull
  public final AppCompatTextView jceiIaReasonTitle;

  @NonNull
  public final AppCompatTextView jceiIarToggle;

  @NonNull
  public final ConstraintLayout jceiJobIdContainer;

  @NonNull
  public final AppCompatTextView jceiJobid;

  @NonNull
  public final Space jceiJobidSpace;

  @NonNull
  public final AppCompatTextView jceiJobidTitle;

  /**
   * The photos section has only a container and a title, with no value text view or toggle.
   */
  @NonNull
  public final ConstraintLayout jceiPhotosContainer;

  @NonNull
  public final AppCompatTextView jceiPhotosTitle;

  /**
   * The repudiation section's toggle, jceiRepudiationInfoToggle, is an ImageView, unlike the
   * text-view toggles of the other sections.
   */
  @NonNull
  public final AppCompatTextView jceiRepudationInfo;

  @NonNull
  public final ConstraintLayout jceiRepudiationInfoContainer;

  @NonNull
  public final AppCompatTextView jceiRepudiationInfoTitle;

  @NonNull
  public final ImageView jceiRepudiationInfoToggle;

  /**
   * Three Buttons whose names pair them with the jceiRequestsActions ConstraintLayout.
   * jceiTakeAction is a fourth Button outside that group.
   */
  @NonNull
  public final Button jceiReqAvailable;

  @NonNull
  public final Button jceiReqDecline;

  @NonNull
  public final Button jceiReqIgnore;

  @NonNull
  public final ConstraintLayout jceiRequestsActions;

  @NonNull
  public final AppCompatTextView jceiReworkReason;

  @NonNull
  public final ConstraintLayout jceiReworkReasonContainer;

  @NonNull
  public final AppCompatTextView jceiReworkReasonTitle;

  @NonNull
  public final AppCompatTextView jceiRrToggle;

  /**
   * There are twelve separator images, numbered 02 to 13; no jceiSeparator01 field exists.
   */
  @NonNull
  public final ImageView jceiSeparator02;

  @NonNull
  public final ImageView jceiSeparator03;

  @NonNull
  public final ImageView jceiSeparator04;

  @NonNull
  public final ImageView jceiSeparator05;

  @NonNull
  public final ImageView jceiSeparator06;

  @NonNull
  public final ImageView jceiSeparator07;

  @NonNull
  public final ImageView jceiSeparator08;

  @NonNull
  public final ImageView jceiSeparator09;

  @NonNull
  public final ImageView jceiSeparator10;

  @NonNull
  public final ImageView jceiSeparator11;

  @NonNull
  public final ImageView jceiSeparator12;

  @NonNull
  public final ImageView jceiSeparator13;

  @NonNull
  public final AppCompatTextView jceiSiToggle;

  @NonNull
  public final AppCompatTextView jceiSpecialInstructions;

  @NonNull
  public final ConstraintLayout jceiSpecialInstructionsContainer;

  @NonNull
  public final AppCompatTextView jceiSpecialInstructionsTitle;

  @NonNull
  public final AppCompatTextView jceiSumInsured;

  @NonNull
  public final ConstraintLayout jceiSumInsuredContainer;

  @NonNull
  public final AppCompatTextView jceiSumInsuredTitle;

  /**
   * The sum insured section is one of the sections with the full shape: value, container, title
   * and toggle.
   */
  @NonNull
  public final AppCompatTextView jceiSumInsuredToggle;

  @NonNull
  public final Button jceiTakeAction;

  @NonNull
  public final AppCompatTextView jceiTasks;

  @NonNull
  public final ConstraintLayout jceiTasksContainer;

  @NonNull
  public final AppCompatTextView jceiTasksTitle;

  @NonNull
  public final AppCompatTextView jceiTasksToggle;

  @NonNull
  public final AppCompatTextView jceiWhatMatters;

  @NonNull
  public final ConstraintLayout jceiWhatMattersContainer;

  @NonNull
  public final AppCompatTextView jceiWhatMattersTitle;

  @NonNull
  public final AppCompatTextView jceiWmToggle;

  @NonNull
  public final CardView jciRoot;

  /**
   * A nested binding object rather than a view. Its views are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final JobCardBasicBinding jobItemContracted;

  @NonNull
  public final LinearLayout jobItemExpansion;

  /**
   * Takes 75 references after the three base parameters, in the same order as the fields, and
   * stores each one in the field of the same name. Many parameters share a type, so swapping two
   * of them compiles without error but wires the wrong view. Callers must keep the order exactly.
   */
  protected JobListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar actionProgressbar,
      LinearLayout container,
      AppCompatTextView jceiAllToggle,
      LinearLayoutCompat jceiAllToggleContainer,
      ImageView jceiCdPhone,
      AppCompatTextView jceiCdToggle,
      AppCompatTextView jceiCiToggle,
      AppCompatTextView jceiClaimNumber,
      ConstraintLayout jceiClaimNumberContainer,
      Space jceiClaimNumberSpace,
      AppCompatTextView jceiClaimNumberTitle,
      AppCompatTextView jceiConsignmentInfo,
      ConstraintLayout jceiConsignmentInfoContainer,
      AppCompatTextView jceiConsignmentInfoTitle,
      AppCompatTextView jceiCustomerDetails,
      ConstraintLayout jceiCustomerDetailsContainer,
      AppCompatTextView jceiCustomerDetailsTitle,
      AppCompatTextView jceiExToggle,
      AppCompatTextView jceiExcessInstruction,
      ConstraintLayout jceiExcessInstructionContainer,
      AppCompatTextView jceiExcessInstructionTitle,
      AppCompatTextView jceiIaReason,
      ConstraintLayout jceiIaReasonContainer,
      AppCompatTextView jceiIaReasonTitle,
      AppCompatTextView jceiIarToggle,
      ConstraintLayout jceiJobIdContainer,
      AppCompatTextView jceiJobid,
      Space jceiJobidSpace,
      AppCompatTextView jceiJobidTitle,
      ConstraintLayout jceiPhotosContainer,
      AppCompatTextView jceiPhotosTitle,
      AppCompatTextView jceiRepudationInfo,
      ConstraintLayout jceiRepudiationInfoContainer,
      AppCompatTextView jceiRepudiationInfoTitle,
      ImageView jceiRepudiationInfoToggle,
      Button jceiReqAvailable,
      Button jceiReqDecline,
      Button jceiReqIgnore,
      ConstraintLayout jceiRequestsActions,
      AppCompatTextView jceiReworkReason,
      ConstraintLayout jceiReworkReasonContainer,
      AppCompatTextView jceiReworkReasonTitle,
      AppCompatTextView jceiRrToggle,
      ImageView jceiSeparator02,
      ImageView jceiSeparator03,
      ImageView jceiSeparator04,
      ImageView jceiSeparator05,
      ImageView jceiSeparator06,
      ImageView jceiSeparator07,
      ImageView jceiSeparator08,
      ImageView jceiSeparator09,
      ImageView jceiSeparator10,
      ImageView jceiSeparator11,
      ImageView jceiSeparator12,
      ImageView jceiSeparator13,
      AppCompatTextView jceiSiToggle,
      AppCompatTextView jceiSpecialInstructions,
      ConstraintLayout jceiSpecialInstructionsContainer,
      AppCompatTextView jceiSpecialInstructionsTitle,
      AppCompatTextView jceiSumInsured,
      ConstraintLayout jceiSumInsuredContainer,
      AppCompatTextView jceiSumInsuredTitle,
      AppCompatTextView jceiSumInsuredToggle,
      Button jceiTakeAction,
      AppCompatTextView jceiTasks,
      ConstraintLayout jceiTasksContainer,
      AppCompatTextView jceiTasksTitle,
      AppCompatTextView jceiTasksToggle,
      AppCompatTextView jceiWhatMatters,
      ConstraintLayout jceiWhatMattersContainer,
      AppCompatTextView jceiWhatMattersTitle,
      AppCompatTextView jceiWmToggle,
      CardView jciRoot,
      JobCardBasicBinding jobItemContracted,
      LinearLayout jobItemExpansion) {
    // The superclass records the component, the root and the number of observable local fields
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionProgressbar = actionProgressbar;
    this.container = container;
    this.jceiAllToggle = jceiAllToggle;
    this.jceiAllToggleContainer = jceiAllToggleContainer;
    this.jceiCdPhone = jceiCdPhone;
    this.jceiCdToggle = jceiCdToggle;
    this.jceiCiToggle = jceiCiToggle;
    this.jceiClaimNumber = jceiClaimNumber;
    this.jceiClaimNumberContainer = jceiClaimNumberContainer;
    this.jceiClaimNumberSpace = jceiClaimNumberSpace;
    this.jceiClaimNumberTitle = jceiClaimNumberTitle;
    this.jceiConsignmentInfo = jceiConsignmentInfo;
    this.jceiConsignmentInfoContainer = jceiConsignmentInfoContainer;
    this.jceiConsignmentInfoTitle = jceiConsignmentInfoTitle;
    this.jceiCustomerDetails = jceiCustomerDetails;
    this.jceiCustomerDetailsContainer = jceiCustomerDetailsContainer;
    this.jceiCustomerDetailsTitle = jceiCustomerDetailsTitle;
    this.jceiExToggle = jceiExToggle;
    this.jceiExcessInstruction = jceiExcessInstruction;
    this.jceiExcessInstructionContainer = jceiExcessInstructionContainer;
    this.jceiExcessInstructionTitle = jceiExcessInstructionTitle;
    this.jceiIaReason = jceiIaReason;
    this.jceiIaReasonContainer = jceiIaReasonContainer;
    this.jceiIaReasonTitle = jceiIaReasonTitle;
    this.jceiIarToggle = jceiIarToggle;
    this.jceiJobIdContainer = jceiJobIdContainer;
    this.jceiJobid = jceiJobid;
    this.jceiJobidSpace = jceiJobidSpace;
    this.jceiJobidTitle = jceiJobidTitle;
    this.jceiPhotosContainer = jceiPhotosContainer;
    this.jceiPhotosTitle = jceiPhotosTitle;
    this.jceiRepudationInfo = jceiRepudationInfo;
    this.jceiRepudiationInfoContainer = jceiRepudiationInfoContainer;
    this.jceiRepudiationInfoTitle = jceiRepudiationInfoTitle;
    this.jceiRepudiationInfoToggle = jceiRepudiationInfoToggle;
    this.jceiReqAvailable = jceiReqAvailable;
    this.jceiReqDecline = jceiReqDecline;
    this.jceiReqIgnore = jceiReqIgnore;
    this.jceiRequestsActions = jceiRequestsActions;
    this.jceiReworkReason = jceiReworkReason;
    this.jceiReworkReasonContainer = jceiReworkReasonContainer;
    this.jceiReworkReasonTitle = jceiReworkReasonTitle;
    this.jceiRrToggle = jceiRrToggle;
    this.jceiSeparator02 = jceiSeparator02;
    this.jceiSeparator03 = jceiSeparator03;
    this.jceiSeparator04 = jceiSeparator04;
    this.jceiSeparator05 = jceiSeparator05;
    this.jceiSeparator06 = jceiSeparator06;
    this.jceiSeparator07 = jceiSeparator07;
    this.jceiSeparator08 = jceiSeparator08;
    this.jceiSeparator09 = jceiSeparator09;
    this.jceiSeparator10 = jceiSeparator10;
    this.jceiSeparator11 = jceiSeparator11;
    this.jceiSeparator12 = jceiSeparator12;
    this.jceiSeparator13 = jceiSeparator13;
    this.jceiSiToggle = jceiSiToggle;
    this.jceiSpecialInstructions = jceiSpecialInstructions;
    this.jceiSpecialInstructionsContainer = jceiSpecialInstructionsContainer;
    this.jceiSpecialInstructionsTitle = jceiSpecialInstructionsTitle;
    this.jceiSumInsured = jceiSumInsured;
    this.jceiSumInsuredContainer = jceiSumInsuredContainer;
    this.jceiSumInsuredTitle = jceiSumInsuredTitle;
    this.jceiSumInsuredToggle = jceiSumInsuredToggle;
    this.jceiTakeAction = jceiTakeAction;
    this.jceiTasks = jceiTasks;
    this.jceiTasksContainer = jceiTasksContainer;
    this.jceiTasksTitle = jceiTasksTitle;
    this.jceiTasksToggle = jceiTasksToggle;
    this.jceiWhatMatters = jceiWhatMatters;
    this.jceiWhatMattersContainer = jceiWhatMattersContainer;
    this.jceiWhatMattersTitle = jceiWhatMattersTitle;
    this.jceiWmToggle = jceiWmToggle;
    this.jciRoot = jciRoot;
    this.jobItemContracted = jobItemContracted;
    this.jobItemExpansion = jobItemExpansion;
  }

  @NonNull
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.job_list_item through the library. The type argument casts the returned
    // binding to this type.
    return ViewDataBinding.<JobListItemBinding>inflateInternal(inflater, R.layout.job_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and has no layout parameters
    // taken from a parent.
    return ViewDataBinding.<JobListItemBinding>inflateInternal(inflater, R.layout.job_list_item, null, false, component);
  }

  public static JobListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated job_list_item layout. The cast assumes the binding
    // found for that view has this type.
    return (JobListItemBinding)bind(component, view, R.layout.job_list_item);
  }
}
