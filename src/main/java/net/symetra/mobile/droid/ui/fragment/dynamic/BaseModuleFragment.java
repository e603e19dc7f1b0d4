/*
 * Base class for fragments that each show one step of a dynamic job flow. onCreate takes the
 * hosting JobFlowActivity and its current module, keeping the module only when it matches the
 * subclass's module class and otherwise using an empty one. The final onCreateView has the
 * subclass inflate its layout through onViewCreate, then fills the shared page header from that
 * module. Clicks on the header's forward and backward arrows go to an optional
 * OnUserClickListener, and every other click routed through onClick reaches the subclass's
 * onClicked. The static getModuleFragment picks the concrete fragment from a module's numeric
 * type.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.classes.OnSwipeTouch;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.BaseModule;
import net.symetra.mobile.droid.ui.activity.JobFlowActivity;
import net.symetra.mobile.droid.ui.activity.base.BaseActivity;

public abstract class BaseModuleFragment<T extends BaseModule> extends Fragment implements View.OnClickListener {
    JobFlowActivity activity;
    protected T module;
    private OnUserClickListener onUserClickListener;

    public DynamicFlowHistory getFlowHistory() {
        return activity.getFlowHistory();
    }

    /**
     * Falls back to getEmptyModule when the given module is not of the subclass's module class,
     * and a null module also fails isInstance, so the unchecked cast only ever applies to a module
     * of type T.
     */
    public T getModule(BaseModule module) {
        return instanceOf(module) ? (T) module : getEmptyModule();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a JobFlowActivity; activity and module are set here, so
        // subclasses that read either must call super.onCreate first.
        activity = (JobFlowActivity) getActivity();
        module = getModule(activity.getCurrentModule());
    }


    /**
     * Final so every module page gets the same header handling; the layout returned by
     * onViewCreate must contain page_header_title and page_header_subtitle, since both are used
     * without a null check.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = onViewCreate(inflater, container, savedInstanceState);
        AppCompatTextView title = view.findViewById(R.id.page_header_title);
        AppCompatTextView subTitle = view.findViewById(R.id.page_header_subtitle);
        title.setText(module.title);
        // An empty subtitle hides its view instead of leaving a blank line; subTitle must be
        // non-null for isEmpty to run.
        if (module.subTitle.isEmpty()) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setText(module.subTitle);
        }
        // Swipe handling is attached to the root of the view hierarchy, using BaseActivity's
        // static context.
        view.getRootView().setOnTouchListener(new OnSwipeTouch(BaseActivity.mContext));
        setupArrows(view);
        return view;
    }

    /**
     * override setup for optional feature to add backward and forward navigation
     */
    protected void setupArrows(View view) {
        // Arrows are optional in a layout: missing views are skipped, and present ones route their
        // clicks to onClick.
        View forward = view.findViewById(R.id.page_header_forward);
        View backward = view.findViewById(R.id.page_header_backward);
        if (forward != null) forward.setOnClickListener(this);
        if (backward != null) backward.setOnClickListener(this);
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public abstract T getEmptyModule();

    public abstract Class<T> getModuleClass();

    public boolean instanceOf(BaseModule module) {
        return getModuleClass().isInstance(module);
    }

    /**
     * override this to handle clicks on views other than the navigation arrows
     *
     * @param view the clicked view
     */
    public abstract void onClicked(View view);

    @Override
    public void onClick(View view) {
        // Only the two arrow ids are handled here, and they do nothing while no listener is set;
        // every other id is passed to the subclass's onClicked.
        switch (view.getId()) {
            case R.id.page_header_backward:
                if (onUserClickListener != null) {
                    onUserClickListener.onClickPreviousModule();
                }
                break;
            case R.id.page_header_forward:
                if (onUserClickListener != null) {
                    onUserClickListener.onClickNextModule();
                }
                break;
            default:
                onClicked(view);
        }
    }

    /**
     * create view and init code for the fragment goes here.
     *
     * @param inflater           {@link LayoutInflater}
     * @param container          {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return view that was created
     */
    public abstract View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    );

    /**
     * to get the correct fragment
     *
     * @param module the module to operate on
     * @return the fragment that the module requires
     */
    public static BaseModuleFragment getModuleFragment(BaseModule module) {
        // Maps the module's numeric type to its fragment. For example, type 5 gives
        // PhotoCaptureModuleFragment and type 8 gives ButtonListModuleFragment, while an unlisted
        // type such as 0 or 9 gets MissingModuleFragment.
        switch (module.type) {
            case 2:
            case 7:
                return new TextInputModuleFragment();
            case 4:
            case 5:
            case 6:
                return new PhotoCaptureModuleFragment();
            case 3:
                return new MultiSelectModuleFragment();
            case 1:
            case 8:
                return new ButtonListModuleFragment();
            default:
                return new MissingModuleFragment();
        }
    }

    public interface OnUserClickListener {
        void onClickNextModule();

        void onClickPreviousModule();
    }
}
