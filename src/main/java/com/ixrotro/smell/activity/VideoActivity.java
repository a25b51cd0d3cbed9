/*
 * Shows the device's videos in a four-column grid once storage permission is held, switching among
 * four mutually exclusive panels (no videos, no permission, loading, list) through showView.
 * onCreate hides every panel, starts the loading animation and hands the permission check to
 * VideoActivityPermissionsDispatcher; a grant reaches selectAllVideo, which queries videos on an
 * IO thread and then runs updateVideoList on the main thread to fill or refresh the adapter. A
 * permanent denial shows the no-permission panel, whose button opens the app's settings, and
 * onResume reloads once the permission has been granted there. Tapping a video of at least five
 * seconds opens VideoSelectActivity with that video's path.
 */
package com.ixrotro.smell.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.VideoBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.VideoActivityVideoListAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PhoneFileUtil;
import com.ixrotro.smell.util.RxJava.OnIoThreadCode;
import com.ixrotro.smell.util.RxJava.OnMainThreadCode;
import com.ixrotro.smell.util.RxJava.RxJavaThread;
import com.ixrotro.smell.util.UiUtil;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * VideoActivityPermissionsDispatcher calls the four permission-annotated methods below directly
 * from the same package, so they must not be made private.
 */
@RuntimePermissions
public class VideoActivity extends BaseActivity {
    /**
     * VideoActivity_ViewBinding assigns these fields from outside the class, so they must stay
     * non-private.
     */
    @BindView(R.id.video_act_not_video_layout)
    public ViewGroup notVideoLayout;
    @BindView(R.id.video_act_not_authority_layout)
    public ViewGroup notAuthorityLayout;
    @BindView(R.id.video_act_loading_layout)
    public ViewGroup loadingLayout;
    @BindView(R.id.not_authority_open)
    public View notAuthorityOpen;
    @BindView(R.id.video_act_show_image_layout)
    public ViewGroup showVideoLayout;
    @BindView(R.id.video_act_show_image_list)
    public RecyclerView showVideoList;
    @BindView(R.id.photo_loading_layout_show_loading)
    public ImageView showLoading;
    @BindView(R.id.not_file_layout_not_file_msg)
    public TextView notFile;

    @OnClick(R.id.video_act_back)
    public void backAct(View v) {
        finish();
    }

    @OnClick(R.id.not_authority_open)
    public void clickNotAuthorityOpen() {
        // The settings shortcut only acts while its button is visible.
        if (notAuthorityOpen.getVisibility() == View.VISIBLE) {
            AppUtil.toSelfSetting(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(VideoActivity.this);
        notFile.setText("你还没有视频哦~");
        // Passing null matches none of the four panels, so all of them start hidden.
        showView(null);
        GlideUtil.show(this, showLoading, R.drawable.photo_act_loading);
        // If the permission is already held, toVideo runs right away and loading starts inside
        // onCreate.
        VideoActivityPermissionsDispatcher.toVideoWithPermissionCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the app's settings, load the videos if storage permission is now held.
        if (notAuthorityLayout.getVisibility() == View.VISIBLE
                && PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectAllVideo();
        }
    }

    /**
     * The toast explains the need and request.proceed() reissues the system request at once, so
     * the user is given no cancel path at this step.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showRationaleForRecord(PermissionRequest request) {
        UiUtil.toast(VideoActivity.this, "选择视频需要存储权限");
        request.proceed();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void toVideo() {
        selectAllVideo();
    }

    /**
     * After a denial that can still be asked again, this re-runs the check, so the prompt keeps
     * coming back until the user grants it or picks never ask again.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRecordDenied() {
        UiUtil.toast(VideoActivity.this, "拒绝存储权限将无法选择视频");
        VideoActivityPermissionsDispatcher.toVideoWithPermissionCheck(this);
    }

    /**
     * From here on, recovery depends on the user granting the permission in settings and onResume
     * noticing it.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onRecordNeverAskAgain() {
        showView(notAuthorityLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code 7 and ignores any other code.
        VideoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Starts empty and is replaced as a whole by the IO-thread query; the click listener reads
     * this field at tap time, so it always sees the latest list.
     */
    private List<VideoBean> allVideoList = new ArrayList<>();

    private void selectAllVideo() {
        // The loading panel stays visible until updateVideoList swaps it for the list or the empty
        // panel.
        showView(loadingLayout);
        new RxJavaThread().ioToMain(new OnIoThreadCode() {
                                        @Override
                                        public void onIoThread(ObservableEmitter e, RxJavaThread cancel) {
                                            PhoneFileUtil util = PhoneFileUtil.getInstance(VideoActivity.this);
                                            // When no util instance is returned, the list keeps
                                            // its previous contents, so the screen shows the last
                                            // result (empty on the first load).
                                            if (util != null) {
                                                allVideoList = util.getAllVideo();
                                            }
                                        }
                                    }, new OnMainThreadCode() {
                                        @Override
                                        public void onMainThread(RxJavaThread cancel) {
                                            updateVideoList();
                                        }
                                    }
        );
    }

    /**
     * Built on the first non-empty load; later loads pass the new list through updateList, so the
     * grid and its click listener are set up only once.
     */
    private VideoActivityVideoListAdapter videoListAdapter = null;

    private void updateVideoList() {
        // A null or empty list falls through to the no-video panel.
        if (allVideoList != null && allVideoList.size() > 0) {
            showView(showVideoLayout);
            if (videoListAdapter == null) {
                videoListAdapter = new VideoActivityVideoListAdapter(this, allVideoList);
                showVideoList.setAdapter(videoListAdapter);
                // Four columns per row in the grid.
                showVideoList.setLayoutManager(new GridLayoutManager(this, 4));
                videoListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // The position is checked against the current list so a stale tap after a
                        // refresh cannot index past its end.
                        if (pos >= 0 && pos < allVideoList.size()) {
                            VideoBean bean = allVideoList.get(pos);
                            if (bean != null) {
                                // Videos shorter than 5 seconds (5000 ms) cannot be selected
                                if (bean.getDuration() < 5000L) {
                                    UiUtil.toast(VideoActivity.this, "视频长度需大于等于" + 5L + "秒");
                                } else {
                                    Intent intent = new Intent(VideoActivity.this, VideoSelectActivity.class);
                                    // The chosen video's path travels to VideoSelectActivity as
                                    // the extra "file_path".
                                    intent.putExtra("file_path", bean.getVideoPath());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            } else {
                videoListAdapter.updateList(allVideoList);
            }
        } else {
            showView(notVideoLayout);
        }
    }

    /**
     * Makes exactly the panel equal to v visible and hides the other three; for example
     * showView(loadingLayout) shows only the loading panel, while null or any other view hides all
     * four.
     */
    private void showView(View v) {
        if (v == notVideoLayout)
            UiUtil.visible(notVideoLayout);
        else
            UiUtil.gone(notVideoLayout);
        if (v == notAuthorityLayout)
            UiUtil.visible(notAuthorityLayout);
        else
            UiUtil.gone(notAuthorityLayout);
        if (v == loadingLayout)
            UiUtil.visible(loadingLayout);
        else
            UiUtil.gone(loadingLayout);
        if (v == showVideoLayout)
            UiUtil.visible(showVideoLayout);
        else
            UiUtil.gone(showVideoLayout);
    }
}
