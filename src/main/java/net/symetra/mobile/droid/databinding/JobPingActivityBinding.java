/*
 * Holds the views of the job_ping_activity layout as final fields and provides the static ways to
 * obtain one. The inflate overloads create the views, while the bind overloads wrap views that
 * already exist. Each non-deprecated form passes the default binding component to its deprecated
 * twin, which does the work. JobPingActivityBindingImpl supplies the view references through the
 * protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

/**
 * Keeps one non-null reference per view with an id. The fields are set once, so a binding never
 * switches to another view.
 */
@SuppressWarnings("unchecked")
public abstract class JobPingActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptAction;
    @NonNull
    public final ConstraintLayout actionsContainer;
    @NonNull
    public final Button declineAction;
    @NonNull
    public final Button ignoreAction;
    @NonNull
    public final AppCompatTextView jobInfo;
    @NonNull
    public final ConstraintLayout jobPingRoot;
    @NonNull
    public final ConstraintLayout pageHeader;
    /**
     * A ConstraintLayout Group; it controls the visibility of its member views together rather
     * than laying them out.
     */
    @NonNull
    public final Group textAndActions;
    @NonNull
    public final AppCompatTextView title;

    /**
     * The parameters must arrive in the order the subclass casts its slots. _localFieldCount is
     * the number of observed fields the subclass tracks.
     */
    protected JobPingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button acceptAction, ConstraintLayout actionsContainer, Button declineAction
        , Button ignoreAction, AppCompatTextView jobInfo, ConstraintLayout jobPingRoot
        , ConstraintLayout pageHeader, Group textAndActions, AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptAction = acceptAction;
        this.actionsContainer = actionsContainer;
        this.declineAction = declineAction;
        this.ignoreAction = ignoreAction;
        this.jobInfo = jobInfo;
        this.jobPingRoot = jobPingRoot;
        this.pageHeader = pageHeader;
        this.textAndActions = textAndActions;
        this.title = title;
    }

    /**
     * Inflates the layout and attaches it to root only if attachToRoot is true. root may be null,
     * in which case no parent layout params are applied.
     */
    @NonNull
    public static JobPingActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static JobPingActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
        // The cast expects inflateInternal to build the binding registered for
        // R.layout.job_ping_activity.
        return (JobPingActivityBinding)inflateInternal(inflater, R.layout.job_ping_activity, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, like calling the three-argument form with
     * null and false.
     */
    @NonNull
    public static JobPingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static JobPingActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        return (JobPingActivityBinding)inflateInternal(inflater, R.layout.job_ping_activity, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from job_ping_activity instead of inflating a new one.
     */
    @NonNull
    public static JobPingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    @NonNull
    public static JobPingActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class is built for the view, and the cast expects it
        // to be this one.
        return (JobPingActivityBinding)bind(bindingComponent, view, R.layout.job_ping_activity);
    }
}
