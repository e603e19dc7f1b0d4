/*
 * Shows the photos stored for the current job in a two-column staggered grid and lets the user
 * take more with a camera screen. init loads the job's images from the local database through
 * setUpHandler, reverses the order the query returns, and replaces photos with the result.
 * onViewCreate hides the submit area and shows a progress bar; onSetUpReady, the handler's
 * completion callback, then binds the adapter and hides the progress bar. Returning from the
 * camera or the photo detail screen reloads the photos. While the fragment is resumed, a local
 * broadcast receiver swaps in each image reported as uploaded, and submit passes an array of photo
 * ids to module.onSelected.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NotImplementedError;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.database.AppDatabase;
import net.symetra.mobile.droid.datacontracts.receive.JobImage;
import net.symetra.mobile.droid.helper.PhotosHelperUtil;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.PhotoCaptureModule;
import net.symetra.mobile.droid.ui.SetUpHandler;
import net.symetra.mobile.droid.ui.activity.CameraActivityMulti;
import net.symetra.mobile.droid.ui.activity.PhotoDetailActivity;
import net.symetra.mobile.droid.ui.adapter.JobImageListAdapter;
import net.symetra.mobile.droid.util.Notify;
import net.symetra.mobile.droid.worker.background.jobintentservice.ImageUploadService;

public class PhotoCaptureModuleFragment
        extends BaseModuleFragment<PhotoCaptureModule>
        implements
        SetUpHandler.OnSepUpCompleteListener {

    private RecyclerView imageRecyclerView;
    private JobImageListAdapter mAdapter;
    private Button btnSubmit;
    private LinearLayout picture_layout_btn_submit_parent;
    private ProgressBar progressBar;
    /**
     * Width cap handed to JobImageListAdapter, computed once in onCreate from the activity by
     * PhotosHelperUtil.getMaxDimen.
     */
    private int maxWidth;

    /**
     * Starts empty and is replaced by each init load; updateImageStatus edits it in place, and
     * initPhotoAdapter submits it to the adapter.
     */
    private List<JobImage> photos = new ArrayList<>();
    private SetUpHandler<PhotoCaptureModuleFragment> setUpHandler = new SetUpHandler<>(this);


    @Override
    public PhotoCaptureModule getEmptyModule() {
        return new PhotoCaptureModule();
    }

    @Override
    public Class<PhotoCaptureModule> getModuleClass() {
        return PhotoCaptureModule.class;
    }

    @Override
    public View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_layout, container, false);

        imageRecyclerView = view.findViewById(R.id.recycler_view);
        AppCompatImageButton pic_open_cam = view.findViewById(R.id.pic_open_cam);
        AppCompatImageButton pic_bin = view.findViewById(R.id.pic_bin);
        picture_layout_btn_submit_parent = view.findViewById(R.id.picture_layout_btn_submit_parent);
        btnSubmit = view.findViewById(R.id.picture_layout_btn_submit);
        // The submit area stays hidden until checkAndSetSubmitVisibility shows it, and the
        // progress bar stays visible until onSetUpReady hides it.
        picture_layout_btn_submit_parent.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.picture_layout_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Reports to setUpHandler that the views have been found; onSetUpReady later uses
        // imageRecyclerView and progressBar.
        setUpHandler.onUiSetupDone();
        // Goes through the base onClick; the submit id is not an arrow id, so it reaches onClicked
        // below.
        btnSubmit.setOnClickListener(v -> PhotoCaptureModuleFragment.super.onClick(v));

        pic_bin.setOnClickListener(this::onDeleteClick);
        pic_open_cam.setOnClickListener(this::onOpenCameraClick);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxWidth = PhotosHelperUtil.getMaxDimen(activity, 4.0, 20.0F);
        // The load starts in onCreate, before any view exists; its result is put on screen when
        // onSetUpReady builds the adapter.
        init();
    }

    @Override
    public void onSetUpReady() {
        checkSubmitVisibility();
        initPhotoAdapter();
        checkAndSetSubmitVisibility();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initPhotoAdapter() {
        mAdapter = new JobImageListAdapter(activity, maxWidth);
        // Two vertical columns whose items can differ in height.
        imageRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        imageRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((image, index) -> {
            Intent detailsIntent = PhotoDetailActivity.makeIntent(activity, image);
            // DetailCode brings control back to onActivityResult, which reloads the photos when
            // the detail screen closes.
            startActivityForResult(detailsIntent, PhotosHelperUtil.DetailCode);
        });

        mAdapter.setOnItemLongClickListener((image, index) -> {
            throw new NotImplementedError("Implement photo selection for delete");
        });

        mAdapter.submitList(photos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For these two request codes any result code, including a cancel, triggers a reload; all
        // other request codes go to the default handling.
        switch (requestCode) {
            // camera or photo detail closed: reload the photos
            case PhotosHelperUtil.CameraCode:
            case PhotosHelperUtil.DetailCode:
                init();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onOpenCameraClick(View view) {
        // Reads the current module from the activity again, and passes its purpose, title and
        // subtitle along with the job id to the camera screen.
        PhotoCaptureModule module = (PhotoCaptureModule) activity.getCurrentModule();
        DynamicFlowHistory flowHistory = activity.getFlowHistory();
        Intent intent = CameraActivityMulti.Companion.makeIntent(
                activity,
                flowHistory.job.getId(),
                module.purpose,
                module.title,
                module.subTitle,
                4);
        // CameraCode makes onActivityResult reload the photos from the database once the camera
        // screen closes.
        startActivityForResult(intent, PhotosHelperUtil.CameraCode);
    }

    private void onDeleteClick(View view) {
        throw new NotImplementedError("implement Delete");

    }

    private void checkAndSetSubmitVisibility() {
        // btnSubmit is null until onViewCreate runs, and onResume also calls this; the parent
        // layout is toggled together with the button.
        if (btnSubmit != null) {
            boolean showBtn = checkSubmitVisibility();
            btnSubmit.setVisibility(showBtn ? View.VISIBLE : View.GONE);
            picture_layout_btn_submit_parent.setVisibility(showBtn ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so upload broadcasts update the grid only
        // while the fragment is resumed.
        Notify.with(activity)
                .localBroadcast()
                .registerReceiver(receiver, ImageUploadService.getSuccessBroadcastFilter());
        checkAndSetSubmitVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        Notify.with(activity)
                .localBroadcast()
                .unregisterReceiver(receiver);
    }

    /**
     * local broadcastReceiver to receive upload messages
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the success action is handled; its extra is expected to hold the uploaded
            // JobImage.
            if ("ImageUploadService.upload_success".equals(intent.getAction())) {
                JobImage image = (JobImage) intent.getSerializableExtra("ImageUploadService.image");
                updateImageStatus(image);
            }
        }
    };

    private boolean checkSubmitVisibility() {
        // Submit is shown when the stored answer holds at least one entry; otherwise this returns
        // false.
        if (module.history.option.length > 0) return true;
        for (int i = 0; i < photos.size(); i++) {
            JobImage image = photos.get(i);
        }
        return false;
    }

    @Override
    public void onClicked(View view) {
        // The submit button is the only id handled here.
        if (view.getId() == R.id.picture_layout_btn_submit) {
            Long[] photoIds = checkAndSendImages();
            module.onSelected(photoIds, getFlowHistory());
        }
    }

    private Long[] checkAndSendImages() {
        ArrayList<Long> list = new ArrayList<>();
        return list.toArray(new Long[list.size()]);
    }

    private void init() {
        // The query runs through setUpHandler, whose completion leads to onSetUpReady; photos is
        // replaced by the new list rather than filled in.
        setUpHandler.doBackgroundWorkOld(() -> {
            AppDatabase db = AppDatabase.getDb(activity.getApplicationContext());
            List<JobImage> images = db.getImageDao().getByJobId(activity.getFlowHistory().job.getId());
            // Reverses the order in which the DAO returns the job's images.
            Collections.reverse(images);
            photos = images;
        });
    }

    private void updateImageStatus(JobImage image) {
        int getIndex = -1;
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            // Finds the first photo with the same id; an image that is not in the list is ignored,
            // though the adapter is still told to redraw.
            if (photos.get(i).getId() == image.getId()) {
                getIndex = i;
                break;
            }
        }
        if (getIndex != -1) {
            // Replaces the entry with the copy from the broadcast so its new upload status is
            // shown.
            photos.set(getIndex, image);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
