/*
 * Declares the view handles for one job card list item. Each public final field holds either a
 * view or, for the included basic card, a nested binding, and the constructor assigns each one
 * once. The inflate overloads create the item through ViewDataBinding.inflateInternal with
 * job_card_list_item_layout, and the bind overloads attach to a view that is already inflated.
 * Overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class JobCardListItemLayoutBinding extends ViewDataBinding {
    /**
     * Slot 1 of the views mapped by the implementing class; it is the view that holds the included
     * job_card_basic layout.
     */
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.Button jceiReqAvailable;
    @NonNull
    public final android.widget.Button jceiReqDecline;
    @NonNull
    public final android.widget.Button jceiReqIgnore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout jceiRequestsActions;
    @NonNull
    public final android.widget.ImageView jceiSeparator10;
    @NonNull
    public final android.widget.Button jceiTakeAction;
    /**
     * Root of the item layout, taken from slot 0 in the implementing class.
     */
    @NonNull
    public final androidx.cardview.widget.CardView jciRoot;
    @NonNull
    public final android.widget.LinearLayout jobCardContentsLinearLayout;
    @NonNull
    public final android.widget.LinearLayout jobCardDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView jobClaimIdTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView jobClaimIdTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView jobIdTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView jobIdTitle;
    /**
     * This is a nested binding for the included job_card_basic layout, not a plain view. The
     * implementing class passes invalidation, pending checks and the lifecycle owner down to it.
     */
    @NonNull
    public final net.symetra.mobile.droid.databinding.JobCardBasicBinding jobItemContracted;
    @NonNull
    public final android.widget.ProgressBar progressbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toggleAllTextView;
    /**
     * _localFieldCount tells the base class how many observed local fields this binding has; the
     * shown implementation passes 1, for the nested card binding. Arguments must arrive in this
     * declared order, even though the implementation reads them from the slot array in a different
     * index order.
     */
    protected JobCardListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.Button jceiReqAvailable
        , android.widget.Button jceiReqDecline
        , android.widget.Button jceiReqIgnore
        , androidx.constraintlayout.widget.ConstraintLayout jceiRequestsActions
        , android.widget.ImageView jceiSeparator10
        , android.widget.Button jceiTakeAction
        , androidx.cardview.widget.CardView jciRoot
        , android.widget.LinearLayout jobCardContentsLinearLayout
        , android.widget.LinearLayout jobCardDetails
        , androidx.appcompat.widget.AppCompatTextView jobClaimIdTextView
        , androidx.appcompat.widget.AppCompatTextView jobClaimIdTitle
        , androidx.appcompat.widget.AppCompatTextView jobIdTextView
        , androidx.appcompat.widget.AppCompatTextView jobIdTitle
        , net.symetra.mobile.droid.databinding.JobCardBasicBinding jobItemContracted
        , android.widget.ProgressBar progressbar
        , androidx.appcompat.widget.AppCompatTextView toggleAllTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.jceiReqAvailable = jceiReqAvailable;
        this.jceiReqDecline = jceiReqDecline;
        this.jceiReqIgnore = jceiReqIgnore;
        this.jceiRequestsActions = jceiRequestsActions;
        this.jceiSeparator10 = jceiSeparator10;
        this.jceiTakeAction = jceiTakeAction;
        this.jciRoot = jciRoot;
        this.jobCardContentsLinearLayout = jobCardContentsLinearLayout;
        this.jobCardDetails = jobCardDetails;
        this.jobClaimIdTextView = jobClaimIdTextView;
        this.jobClaimIdTitle = jobClaimIdTitle;
        this.jobIdTextView = jobIdTextView;
        this.jobIdTitle = jobIdTitle;
        this.jobItemContracted = jobItemContracted;
        this.progressbar = progressbar;
        this.toggleAllTextView = toggleAllTextView;
    }
    @NonNull
    public static JobCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JobCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JobCardListItemLayoutBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.job_card_list_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static JobCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JobCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the view is left detached and its root
        // layout attributes are not applied against any parent.
        return ViewDataBinding.<JobCardListItemLayoutBinding>inflateInternal(inflater, net.symetra.mobile.droid.R.layout.job_card_list_item_layout, null, false, component);
    }
    /**
     * Wraps a view already inflated from job_card_list_item_layout, using the default component.
     */
    public static JobCardListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JobCardListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (JobCardListItemLayoutBinding)bind(component, view, net.symetra.mobile.droid.R.layout.job_card_list_item_layout);
    }
}
