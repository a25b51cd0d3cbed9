/*
 * Lets the user pick a photo album and returns it to the caller as JSON. On create it shows a
 * loading state and checks storage permission through PhotoAlbumActivityPermissionsDispatcher.
 * Once permission is granted, a background thread builds the album list and signals completion
 * with an event bus message, which onEventBus turns into a list update. Only one of four layouts
 * (loading, no images, no permission, list) is visible at a time, switched through showView.
 * Tapping an album sets result 257 with the album in the intent and finishes.
 */
package com.ixrotro.smell.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;

import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.PhotoPathBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.PhotoAlbumActivityListAdapter;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.PhoneFileUtil;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhotoAlbumActivity extends BaseActivity {
    @BindView(R.id.photo_album_act_not_image_layout)
    public ViewGroup notImageLayout;
    @BindView(R.id.photo_album_act_not_authority_layout)
    public ViewGroup notAuthorityLayout ;
    @BindView(R.id.photo_album_act_loading_layout)
    public ViewGroup loadingLayout;
    @BindView(R.id.photo_album_act_show_image_layout)
    public ViewGroup showImageLayout;
    @BindView(R.id.photo_album_act_show_photo_album_list)
    public RecyclerView showPhotoAlbumList;
    @BindView(R.id.photo_loading_layout_show_loading)
    public ImageView showLoading;
    @BindView(R.id.not_file_layout_not_file_msg)
    public TextView notFile;

    /**
     * Created lazily on the first non-empty update and reused afterwards.
     */
    private PhotoAlbumActivityListAdapter photoAlbumActivityListAdapter = null;
    /**
     * The loader thread replaces this list wholesale. The click listener reads this field, while
     * the adapter keeps the list it was given when it was created.
     */
    private List<PhotoPathBean> photoAlbumList = new ArrayList<>();

    @Override
    public void finish() {
        super.finish();
        // Slide-out animation paired with the slide-in set in onCreate.
        overridePendingTransition(0, R.anim.slide_top_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        overridePendingTransition(R.anim.slide_top_in, 0);
        ButterKnife.bind(this);
        notFile.setText("你还没有照片哦~");
        // Passing null hides all four layouts until a state is chosen, while the loading animation
        // is started on showLoading.
        showView(null);
        GlideUtil.show(this, showLoading, R.drawable.photo_act_loading);
        PhotoAlbumActivityPermissionsDispatcher.toImageWithPermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showRationaleForRecord(PermissionRequest request) {
        UiUtil.toast(this,
                "选择图片需要存储权限");
        // The rationale is only a toast; the system request is made immediately, without waiting
        // for the user.
        request.proceed();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void toImage() {
        showPhotoAlbum();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRecordDenied() {
        UiUtil.toast(this, "拒绝存储权限将无法选择图片");
        // A denial re-runs the permission check, so the user is prompted again (with the rationale
        // toast when it applies) until they grant it or choose never ask again.
        PhotoAlbumActivityPermissionsDispatcher.toImageWithPermissionCheck(this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onRecordNeverAskAgain() {
        // The no-permission layout is shown only at never-ask-again, because the system will no
        // longer prompt.
        showView(notAuthorityLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this forwarding to see request code 5 and route the outcome.
        PhotoAlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this,
                requestCode, grantResults);
    }

    /**
     * 隐藏全部页面，显示某一具体的View
     * @param view 指定显示的view，如果指定的为NUll则全部隐藏
     */
    private void showView(View view) {
        // Each layout is compared by reference, so any view other than these four hides all of
        // them, just as null does.
        if (view == notImageLayout) {
            UiUtil.visible(notImageLayout);
        } else {
            UiUtil.gone(notImageLayout);
        }

        if (view == notAuthorityLayout) {
            UiUtil.visible(notAuthorityLayout);
        } else {
            UiUtil.gone(notAuthorityLayout);
        }

        if (view == loadingLayout) {
            UiUtil.visible(loadingLayout);
        } else {
            UiUtil.gone(loadingLayout);
        }

        if (view == showImageLayout) {
            UiUtil.visible(showImageLayout);
        } else {
            UiUtil.gone(showImageLayout);
        }
    }

    private void showPhotoAlbum(){
        showView(loadingLayout);
        if(photoAlbumList == null){
            photoAlbumList = new ArrayList<>();
        }
        // Storage is scanned off the main thread, and the result goes back through the event bus
        // rather than touching views here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhoneFileUtil phoneFileUtil = PhoneFileUtil.getInstance(PhotoAlbumActivity.this);
                if(phoneFileUtil != null ){
                    // Albums from the scan replace the field entirely; the nearby and all-photos
                    // entries are then inserted in front of them.
                    photoAlbumList = phoneFileUtil.getAllPhotoAlbumPhoto();
                    PhotoPathBean nearbyPhoto = phoneFileUtil.getNearbyPhoto();
                    if(nearbyPhoto != null && nearbyPhoto.getPhotoList().size() > 0){
                        photoAlbumList.add(0, nearbyPhoto);
                    }
                    PhotoPathBean allPhoto = phoneFileUtil.getAllPhoto();
                    if(allPhoto != null && allPhoto.getPhotoList().size() > 0){
                        // Both inserts go to index 0, so when both are present the order is all
                        // photos, then nearby, then the scanned albums; for example, albums [A, B]
                        // become [all, nearby, A, B].
                        photoAlbumList.add(0, allPhoto);
                    }
                }
                // This is posted even when PhoneFileUtil is null, so the screen still leaves the
                // loading state and falls back to the no-images layout if the list is empty.
                EventBusManager.getInstance().post(new MainThreadBean(
                        "PHOTO_ALBUM_ACTIVITY_UPDATE_IMAGE_LIST"));
            }
        }).start();
    }

    @Override
    public void onEventBus(MainThreadBean eventBusBean) {
        super.onEventBus(eventBusBean);
        switch (eventBusBean.getFunctionFlag()) {
            // The flag string must match the one posted by the loader thread exactly.
            case "PHOTO_ALBUM_ACTIVITY_UPDATE_IMAGE_LIST":
                updatePhotoAlbumList();
                break;
            default:
                break;
        }
    }

    private void updatePhotoAlbumList(){
        // A null or empty list shows the no-images layout instead of an empty list.
        if(photoAlbumList != null && photoAlbumList.size() > 0){
            showView(showImageLayout);
            if(photoAlbumActivityListAdapter == null){
                photoAlbumActivityListAdapter = new PhotoAlbumActivityListAdapter(this, photoAlbumList);
                showPhotoAlbumList.setAdapter(photoAlbumActivityListAdapter);
                showPhotoAlbumList.setLayoutManager(new LinearLayoutManager(this));
                photoAlbumActivityListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(position >= 0 && position <photoAlbumList.size()){
                            PhotoPathBean photoPathBean = photoAlbumList.get(position);
                            // Clearing the photo list keeps it out of the JSON extra; this mutates
                            // the bean still held in photoAlbumList.
                            photoPathBean.setPhotoList(null);
                            // The launching intent is reused as the result intent, so its existing
                            // extras travel back too.
                            Intent intent = getIntent();
                            intent.putExtra("PHOTO_ALBUM_ACTIVITY_SLEECT_BACK",
                                    JSONObject.toJSONString(photoPathBean));
                            setResult(257, intent);
                            finish();
                        }
                    }
                });
            }else{
                // Later loads only refresh the existing adapter.
                photoAlbumActivityListAdapter.notifyDataSetChanged();
            }
        }else{
            showView(notImageLayout);
        }
    }
}
