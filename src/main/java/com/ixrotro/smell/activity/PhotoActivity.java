/*
 * Lets the user pick up to a caller-given number of photos from device storage and returns their
 * paths as a JSON string array. onCreate reads the limit, finishing when it is missing or not
 * positive, then asks for storage permission. Once permission is held, a background thread loads
 * the photo list and posts an event bus message, and onEventBus fills the grid. Taps on grid items
 * add or remove photos in selectPhotoList and renumber the selection order. The album chooser and
 * preview screens return through onActivityResult, and showView keeps at most one of four layers
 * visible.
 */
package com.ixrotro.smell.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.ui.RadiusTextView;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.PhotoBean;
import com.ixrotro.smell.bean.PhotoPathBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.PhotoActivityImageListAdapter;
import com.ixrotro.smell.ui.dialog.PhotoSelectMaxDialog;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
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
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhotoActivity extends BaseActivity {

    /**
     * 文件名标题
     */
    @BindView(R.id.photo_act_file_name_title)
    public TextView fileNameTitle;

    /**
     * 图片展示层
     */
    @BindView(R.id.photo_act_show_image_layout)
    public ViewGroup showImageLayout;

    /**
     * 图片展示列表
     */
    @BindView(R.id.photo_act_show_image_list)
    public RecyclerView showImageList;

    /**
     * 未发现图片层
     */
    @BindView(R.id.photo_act_not_image_layout)
    public ViewGroup notImageLayout;

    /**
     * Message view inside the no-photo layer; onCreate sets its text.
     */
    @BindView(R.id.not_file_layout_not_file_msg)
    public TextView notFile;

    /**
     * 展示图片列表可选择的最大数量
     */
    private int selectMaxImageSum = 6;

    /**
     * 展示图片列表Adapter
     */
    private PhotoActivityImageListAdapter imageListAdapter = null;


    /**
     * Loading控制层
     */
    @BindView(R.id.photo_act_loading_layout)
    public ViewGroup loadingLayout;

    /**
     * Loading动画
     */
    @BindView(R.id.photo_loading_layout_show_loading)
    public ImageView showLoading;

    /**
     * 无存储权限层
     */
    @BindView(R.id.photo_act_not_authority_layout)
    public ViewGroup notAuthorityLayout;

    /**
     * 无存储权限层前往开启
     */
    @BindView(R.id.not_authority_open)
    public View notAuthorityOpen;

    /**
     * 选择完成
     */
    @BindView(R.id.photo_act_click_select_over)
    public RadiusTextView clickSelectOver;

    /**
     * Preview button. It is hidden when the caller passes false for the preview extra, and its
     * label shows the selection count once anything is selected.
     */
    @BindView(R.id.photo_act_preview_text)
    public TextView previewText;


    /**
     * 当前选中的图片地址文件夹
     */
    private PhotoPathBean selectPathBean = null;

    /**
     * 显示的图片列表
     */
    List<PhotoBean> showPhotoList = new ArrayList<>();

    /**
     * 选中的图片列表
     */
    List<PhotoBean> selectPhotoList = new ArrayList<>();

    /**
     * Does nothing when nothing is selected. Otherwise it sends the selected photos' paths, in
     * selection order, as a JSON array to the preview screen under request code 259, which
     * onActivityResult handles.
     */
    @OnClick(R.id.photo_act_preview_text)
    public void toPhotoPreviewAct(View view) {
        if (selectPhotoList == null) selectPhotoList = new ArrayList<>();
        if (selectPhotoList.size() <= 0) return;

        Intent intent = new Intent(this, PhotoPreviewActivity.class);

        List<String> toPreviewPathList = new ArrayList<>();

        for (int i = 0; i < selectPhotoList.size(); i++)
            toPreviewPathList.add(selectPhotoList.get(i).getImagePath());

        intent.putExtra("PHOTO_ACTIVITY_TO_PREVIEW_LIST", JSON.toJSONString(toPreviewPathList));

        startActivityForResult(intent, 259);
    }

    /**
     * Opens the album chooser under request code 257; the chosen folder comes back through
     * onActivityResult.
     */
    @OnClick(R.id.photo_act_click_file_name_layout)
    public void toPhotoAlbumAct(View view) {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        startActivityForResult(intent, 257);
    }

    @OnClick({R.id.photo_act_title_back, R.id.photo_act_click_back})
    public void backAct(View view) {
        finish();
    }

    /**
     * Opens this app's settings page only while the button itself is visible; onResume picks up a
     * permission granted there.
     */
    @OnClick(R.id.not_authority_open)
    public void clickNotAuthorityOpen() {
        if (notAuthorityOpen.getVisibility() == View.VISIBLE) {
            AppUtil.toSelfSetting(this);
        }
    }

    /**
     * With an empty selection it only shows a toast. Otherwise it returns the selected paths as a
     * JSON array with result code 258 and finishes. It is also called with a null view from
     * onActivityResult after preview.
     */
    @OnClick(R.id.photo_act_click_select_over)
    public void clickSelectOver(View view) {
        if (selectPhotoList.size() <= 0) {
            UiUtil.toast(this, "请选择图片");
        }
        else {
            List<String> selectList = new ArrayList<>();
            for (int i = 0; i < selectPhotoList.size(); i++) selectList.add(selectPhotoList.get(i).getImagePath());
            // The launching intent is reused as the result data, so its incoming extras go back
            // along with the selection.
            Intent intent = getIntent();
            intent.putExtra("PHOTO_ACTIVITY_SELECT_BACK_STR", JSON.toJSONString(selectList));
            setResult(258, intent);
            finish();
        }
   }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // A missing or non-positive limit, such as the default 0, ends the screen before the
        // layout is set or any view is bound.
        int paramSelectImageMax = intent.getIntExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", 0);
        if (paramSelectImageMax <= 0) {
            finish();
            return;
        }
        else {
            this.selectMaxImageSum = paramSelectImageMax;
        }

        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        notFile.setText("你还没有照片哦~");

        // Preview is shown by default when the extra is absent.
        boolean paramIsPreview = intent.getBooleanExtra("PHOTO_ACTIVITY_SELECT_IS_PREVIEW", true);

        if (!paramIsPreview) UiUtil.invisible(previewText);
        else UiUtil.visible(previewText);

        // Hides every layer and gives the buttons their empty-selection look before loading
        // starts.
        showView(null);
        updateUi();

        GlideUtil.show(this, showLoading, R.drawable.photo_act_loading);

        // Loads photos immediately if storage permission is held; otherwise it starts the
        // permission flow handled by the annotated methods below.
        PhotoActivityPermissionsDispatcher.toImageWithPermissionCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the app's settings, load the photos if storage permission is now held.
        if (notAuthorityLayout != null && notAuthorityLayout.getVisibility() == View.VISIBLE
                && PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectAllPhoto();
        }
    }

    /**
     * 用户第一次拒绝了 必须有权限
     */
    @OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE })
    public void showRationaleForRecord(PermissionRequest request) {
        UiUtil.toast(this, "选择图片需要存储权限");
        // Continues the request right after the toast, without waiting for the user.
        request.proceed();
    }

    /**
     * Reached only once storage permission is held, either directly or after a granted request.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void toImage() {
        selectAllPhoto();
    }

    /**
     * 用户拒绝了存储权限
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRecordDenied() {
        UiUtil.toast(this, "拒绝存储权限将无法选择图片");
        // Asks again right after a plain denial, so the prompt returns until the user grants or
        // chooses never ask again.
        PhotoActivityPermissionsDispatcher.toImageWithPermissionCheck(this);
    }

    /**
     * 用户拒绝了存储权限且不再提醒
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onRecordNeverAskAgain() {
        // Leaves only the no-permission layer visible, with its button to open settings.
        showView(notAuthorityLayout);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, permission results never reach toImage or the denial handlers.
        PhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows the loading layer, then reads all photos off the main thread. The list is assigned on
     * the worker thread, and the posted event makes onEventBus rebuild the grid. When no
     * PhoneFileUtil is available, showPhotoList keeps its previous contents.
     */
    private void selectAllPhoto() {
        showView(loadingLayout);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhoneFileUtil fileUtil = PhoneFileUtil.getInstance(PhotoActivity.this);
                if (fileUtil != null) showPhotoList = fileUtil.getAllPhoto().getPhotoList();
                // No title string is set on this event, unlike the folder reload in
                // onActivityResult.
                EventBusManager.getInstance().post(new MainThreadBean("PHOTO_ACTIVITY_UPDATE_IMAGE_LIST"));
            }
        }).start();
    }

    @Override
    public void onEventBus(MainThreadBean bean) {
        super.onEventBus(bean);
        // Only the update-list flag is handled here; other flags are left to the base class. The
        // optional string is the chosen folder's name, shown in the header.
        String functionFlag = bean.getFunctionFlag();
        switch (functionFlag) {
            case "PHOTO_ACTIVITY_UPDATE_IMAGE_LIST":
                updateImageList();
                String title = bean.getStr();
                if (!ProductUtil.isNull(title)) fileNameTitle.setText(title);
                break;
        }
    }

    /**
     * 更新显示图片列表
     */
    private void updateImageList() {
        // A null or empty list shows the no-photo layer and stops before the selection or adapter
        // is touched.
        if (showPhotoList == null || showPhotoList.size() <= 0) {
            showView(notImageLayout);
            return;
        }

        if (selectPhotoList == null) selectPhotoList = new ArrayList<>();
        // The selection is cleared because the list may be a new folder whose beans differ from
        // the old picks.
        selectPhotoList.clear();

        updateUi();

        showView(showImageLayout);

        // The adapter, 4-column grid and click handler are created only on the first call; later
        // calls just hand the adapter the new list.
        if (imageListAdapter == null) {
            imageListAdapter = new PhotoActivityImageListAdapter(this, showPhotoList);
            showImageList.setAdapter(imageListAdapter);
            showImageList.setLayoutManager(new GridLayoutManager(this, 4));
            imageListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (selectPhotoList == null) selectPhotoList = new ArrayList<>();

                    // Ignores positions outside the current list, which can change under a reload.
                    if (position < 0 || position >= showPhotoList.size()) return;

                    PhotoBean clickBean = showPhotoList.get(position);

                    if (clickBean == null) return;

                    if (!clickBean.isSelect()) {

                        // At the limit, a tap on an unselected photo opens the limit dialog and
                        // selects nothing. For example, with a limit of 6 and 6 picked, a seventh
                        // tap changes nothing.
                        if (selectPhotoList.size() >= selectMaxImageSum) {
                            if (selectPhotoList.size() > selectMaxImageSum) {
                                for (int i = selectMaxImageSum; i < selectPhotoList.size(); i++) {
                                    selectPhotoList.remove(i);
                                }
                            }
                            openSelectMaxDialog();
                            return;
                        }

                        // The new photo gets its 1-based order in the selection; for example, the
                        // third pick gets 3.
                        selectPhotoList.add(clickBean);
                        showPhotoList.get(position).setSelectPosition(selectPhotoList.size());
                    }
                    else {
                        // Deselecting removes the photo and renumbers the rest so the orders stay
                        // contiguous; for example, picks 1, 2 and 3 with 2 removed become 1 and 2.
                        selectPhotoList.remove(clickBean);
                        showPhotoList.get(position).setSelect(false);
                        updateSelectList();
                    }

                    updateUi();

                    // Redraws every cell because any order number may have changed.
                    imageListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            imageListAdapter.updateList(showPhotoList);
        }
    }

    /**
     * 更新选择列表
     */
    private void updateSelectList() {
        // Gives each selected photo its index in selectPhotoList plus one. Matching by identity
        // works because both lists hold the same bean objects.
        for (int i = 0; i < showPhotoList.size(); i++) {
            PhotoBean checkBean = showPhotoList.get(i);

            if (!checkBean.isSelect()) continue;

            if (!selectPhotoList.contains(checkBean)) continue;

            for (int j = 0; j < selectPhotoList.size(); j++) {
                PhotoBean sBean = selectPhotoList.get(j);
                if (sBean == checkBean) {
                    showPhotoList.get(i).setSelectPosition(j + 1);
                    break;
                }
            }
        }
    }

    /**
     * 更新当前activity 选择 预览 按钮状态
     */
    private void updateUi() {
        if (selectPhotoList == null) selectPhotoList = new ArrayList<>();
        // With an empty selection the preview label and done button take the unselected colors.
        // Otherwise they take the selected colors and the label gets the count appended, as in the
        // label followed by "(3)" for three picks.
        if (selectPhotoList.size() == 0) {
            previewText.setTextColor(ContextCompat.getColor(this,
                    R.color.photo_act_not_select_preview_color));
            previewText.setText(getResources().getString(R.string.photo_act_preview_text));


            clickSelectOver.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.photo_act_not_select_click_background));
            clickSelectOver.setTextColor(ContextCompat.getColor(this,
                    R.color.photo_act_not_select_click_text_color));

        }
        else {
            previewText.setTextColor(ContextCompat.getColor(this,
                    R.color.photo_act_select_preview_color));
            previewText.setText(getResources().getString(R.string.photo_act_preview_text) + "(" + selectPhotoList.size() + ")");

            clickSelectOver.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.photo_act_select_click_background));
            clickSelectOver.setTextColor(ContextCompat.getColor(this,
                    R.color.photo_act_select_click_text_color));

        }
    }

    /**
     * 显示指定的层，隐藏其余的层
     */
    private void showView(View paramView) {
        // Compares by identity against the four layers; passing null or any other view hides all
        // of them.
        if (paramView == notImageLayout) {
            UiUtil.visible(notImageLayout);
        }
        else {
            UiUtil.gone(notImageLayout);
        }

        if (paramView == notAuthorityLayout) {
            UiUtil.visible(notAuthorityLayout);
        }
        else {
            UiUtil.gone(notAuthorityLayout);
        }

        if (paramView == loadingLayout) {
            UiUtil.visible(loadingLayout);
        }
        else {
            UiUtil.gone(loadingLayout);
        }

        if (paramView == showImageLayout) {
            UiUtil.visible(showImageLayout);
        }
        else {
            UiUtil.gone(showImageLayout);
        }
    }

    /**
     * 选择文件夹及预览返回
     */
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 257 is the album chooser and 259 is the preview screen; other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
         switch (requestCode) {
             case 257:
                 // 返回选择的文件夹
                 if (data == null) return;
                 // The folder comes back as a PhotoPathBean in JSON. A missing string returns
                 // early, and a parse failure is logged while the current list stays as it is.
                 String selectStr = data.getStringExtra("PHOTO_ALBUM_ACTIVITY_SLEECT_BACK");
                 if (ProductUtil.isNull(selectStr)) return;
                 try {
                     final PhotoPathBean pathBean = JSON.parseObject(selectStr, PhotoPathBean.class);
                     if (pathBean == null) return;

                     // selectPathBean holds the chosen folder only until the worker finishes and
                     // resets it to null.
                     selectPathBean = pathBean;

                     showView(loadingLayout);

                     // 检索该路径下的图片
                     new Thread(new Runnable() {
                         @Override
                         public void run() {
                             PhoneFileUtil fileUtil = PhoneFileUtil.getInstance(PhotoActivity.this);
                             PhotoPathBean selectPathBean = pathBean;

                             // Both lists are emptied before reloading. So if there is no file
                             // helper, or the folder type matches none of the three cases, the
                             // result is the no-photo layer and an empty selection.
                             if (showPhotoList == null) showPhotoList = new ArrayList<>();
                             showPhotoList.clear();

                             if (selectPhotoList == null) selectPhotoList = new ArrayList<>();
                             selectPhotoList.clear();

                             if (fileUtil != null) {

                                 if (selectPathBean.getPathType() == PhotoPathBean.PathType.ALL_PHOTO) {
                                     showPhotoList = fileUtil.getAllPhoto().getPhotoList();
                                 }
                                 else if (selectPathBean.getPathType() == PhotoPathBean.PathType.NEARBY_PHOTO) {
                                     showPhotoList = fileUtil.getNearbyPhoto().getPhotoList();
                                 }
                                 else if (selectPathBean.getPathType() == PhotoPathBean.PathType.PHOTO) {
                                     showPhotoList = fileUtil.getPathPhoto(
                                             selectPathBean.getId(),
                                             selectPathBean.getImagePath(),
                                             selectPathBean.getName()
                                     ).getPhotoList();
                                 }
                             }

                             // The folder name travels as the event's string, so onEventBus can
                             // put it in the header.
                             EventBusManager.getInstance().post(new MainThreadBean(PhotoActivity.this, "PHOTO_ACTIVITY_UPDATE_IMAGE_LIST").setStr(selectPathBean.getName()));

                             PhotoActivity.this.selectPathBean = null;
                         }
                     }).start();

                 }
                 catch (Exception e) {
                     Clog.e(e);
                 }
                 break;

             case 259:
                 // Only a returned intent counts as confirmation. In that case the current
                 // selection is sent back as if the done button were tapped.
                 if (data == null) return;
                 clickSelectOver(null);
                 break;
         }
    }

    /**
     * 打开超出最大选择数量弹框
     */
    private void openSelectMaxDialog() {
        // Shown instead of selecting when a tap would exceed the limit; the dialog receives the
        // limit.
        new PhotoSelectMaxDialog(this, selectMaxImageSum).show();
    }

}
