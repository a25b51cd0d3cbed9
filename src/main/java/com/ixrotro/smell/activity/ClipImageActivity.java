/*
 * Lets the user crop one local image and returns the cropped file's path to the caller. onCreate
 * reads the source path, save folder, box type and size from the launching Intent, configures the
 * ClipImageView and loads the image into it. The confirm tap crops on an IO thread and then, on
 * the main thread, writes a PNG and finishes with the result. The clipBitmap field carries the
 * crop from the IO callback to the main-thread callback, and saveFile carries the written file
 * from saveBitmap back to actOver.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.ui.ClipImageView;
import com.ixrotro.smell.util.AppStatusUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.FileUtil;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.RxJava.OnIoThreadCode;
import com.ixrotro.smell.util.RxJava.OnMainThreadCode;
import com.ixrotro.smell.util.RxJava.RxJavaThread;
import com.ixrotro.smell.util.UiUtil;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * description: 图片裁剪页面
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * 参数传递：
     *
     *      1.需要裁剪的图片本地地址 CLIP_IMAGE_PATH（String）：path
     *
     *      2.裁剪后图片文件夹地址  CLIP_IMAGE_SAVE_PATH（String）：path（不传时使用默认保存路径）
     *
     *      3.裁剪框的类型 CLIP_IMAGE_TYPE：类型（int）
     *
     *          1).圆形裁剪框 CLIP_TYPE_CIRCLE_CLIP_BOX（int）
     *
     *          2).正方形裁剪框 CLIP_TYPE_RECT_CLIP_BOX（int）
     *
     *      4.裁剪宽高 CLIP_IMAGE_SIZE（px）：裁剪宽高（int）
     *
     * return：值传递（Intent）：
     *
     *      1.CLIP_IMAGE_ACT_SAVE_PATH:保存的本地路径
     */

    /**需要裁剪的图片本地地址*/
    public static final String CLIP_IMAGE_PATH = "CLIP_IMAGE_PATH";

    /**保存路径*/
    public static final String CLIP_IMAGE_SAVE_PATH = "CLIP_IMAGE_SAVE_PATH";

    /**裁剪宽高*/
    public static final String CLIP_IMAGE_SIZE = "CLIP_IMAGE_SIZE";

    /**裁剪类型*/
    public static final String CLIP_IMAGE_TYPE = "CLIP_IMAGE_TYPE";

    /**圆形裁剪框*/
    public static final int CLIP_TYPE_CIRCLE_CLIP_BOX = 1;

    /**正方形/矩形裁剪框*/
    public static final int CLIP_TYPE_RECT_CLIP_BOX = 2;

    /**需要裁剪的图片资源地址*/
    private String path = "";

    /**系统的裁剪图片存储路径*/
    private String savePath = "";

    /**裁剪后存储到的文件 */
    private File saveFile = null;

    /**裁剪后的图片Bitmap*/
    private Bitmap clipBitmap = null;

    /**
     * Filled by ButterKnife.bind in onCreate; onCreate and actOver both rely on it being set
     * before they run.
     */
    @BindView(R.id.clip_image_act_clip_image_view)
    public ClipImageView clipImageView;

    @OnClick({R.id.clip_image_act_back})
    public void actBack(View view){
        finish();
    }

    /**
     * The crop runs off the main thread, but saving, setting the result and the toasts all happen
     * in the main-thread callback, which runs after the IO step.
     */
    @OnClick({R.id.clip_image_act_over})
    public void actOver(View view){

        if(null != clipImageView){

            new RxJavaThread().ioToMain(new OnIoThreadCode() {
                @Override
                public void onIoThread(ObservableEmitter subscribe, RxJavaThread rxJavaThread) {
                   clipBitmap = clipImageView.clip();
                }
            }, new OnMainThreadCode() {
                @Override
                public void onMainThread(RxJavaThread rxJavaThread) {
                   // A failure at any step (no bitmap, write failed, file missing) shows the same
                   // failure toast and leaves the activity open so the user can retry.
                   if(null != clipBitmap){
                       if(saveBitmap(clipBitmap)){
                           if(null != saveFile && saveFile.exists()){
                               Intent intent = getIntent();
                               // The caller must read the key CLIP_IMAGE_ACT_SAVE_PATH and expect
                               // result code 321; neither is one of the constants declared above.
                               intent.putExtra("CLIP_IMAGE_ACT_SAVE_PATH", saveFile.getAbsolutePath());
                               setResult(321, intent);
                               finish();
                               UiUtil.toast(ClipImageActivity.this, "裁剪图片成功");
                               finish();
                           }else{
                               UiUtil.toast(ClipImageActivity.this, "裁剪图片失败");
                           }
                       }else{
                           UiUtil.toast(ClipImageActivity.this, "裁剪图片失败");
                       }
                   }else{
                       UiUtil.toast(ClipImageActivity.this, "裁剪图片失败");
                   }

                   // Cleared whatever the outcome, so a later tap cannot reuse a bitmap from an
                   // earlier crop.
                   clipBitmap = null;
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no Intent there are no parameters to read, so the page closes at once.
        if(null == intent){
            UiUtil.toast(this, "裁剪参数错误");
            finish();
            return;
        }
        path = intent.getStringExtra(CLIP_IMAGE_PATH);
        savePath = intent.getStringExtra(CLIP_IMAGE_SAVE_PATH);
        // The default folder is applied before validation, so the check below fails only when the
        // default is empty too.
        if(ProductUtil.isNull(savePath)){
            savePath = AppStr.clipImageFilePath;
        }
        if(ProductUtil.isNull(path)){
            UiUtil.toast(ClipImageActivity.this, "裁剪图片路径有误");
            finish();
            return;
        }
        if(ProductUtil.isNull(savePath)){
            UiUtil.toast(ClipImageActivity.this, "裁剪图片保存路径有误");
            finish();
            return;
        }

        // Missing extras default to a square box of 200dp.
        int clipType = intent.getIntExtra(CLIP_IMAGE_TYPE, CLIP_TYPE_RECT_CLIP_BOX);
        int size = intent.getIntExtra(CLIP_IMAGE_SIZE, ProductUtil.dpToPxInt(this, 200));
        int displayMaxSize = ProductUtil.getDisplayWidth(this);
        // A size wider than the screen is cut to the screen width minus 20dp on each side; e.g.
        // width 1080px at density 3 with size 1200 gives 1080 − 2×60 = 960. A size exactly equal
        // to the width is kept, because the test is strict.
        if(size > displayMaxSize){
            size = displayMaxSize - ProductUtil.dpToPxInt(this, 20) *2;
        }
        // Any type other than the two constants closes the page, so callers must pass one of them.
        if(clipType == CLIP_TYPE_CIRCLE_CLIP_BOX){
            clipImageView.setClipBoxType(clipType);
            clipImageView.setCircleRadii(size);
        }else if(clipType == CLIP_TYPE_RECT_CLIP_BOX){
            clipImageView.setClipBoxType(clipType);
            clipImageView.setRectWidth(size);
            clipImageView.setRectHeight(size);
        }else{
            UiUtil.toast(ClipImageActivity.this, "裁剪参数错误");
            finish();
            return;
        }
        AppStatusUtil.whiteFont(this);
        // The image is loaded only after the box is configured and every parameter check has
        // passed.
        GlideUtil.show(this, clipImageView, path);
    }

    /**
     * 清空保存路径后把裁剪后的图片保存为png文件
     *
     * @param photo Bitmap
     *
     * @return 是否保存成功
     */
    private boolean saveBitmap(Bitmap photo) {
        // Returns false without touching saveFile, so actOver treats it as a failure before
        // reading that field.
        if (photo == null || ProductUtil.isNull(savePath)) {
            return false;
        }
        boolean success = false;
        FileOutputStream outStream = null;
        try {
            File systemFile = new File(savePath);
            if(!systemFile.exists()){
                systemFile.mkdirs();
            }
            // FileUtil.cleanFolder is called on the folder before the new file is created, so
            // whatever it removes cannot include the PNG written next.
            FileUtil.cleanFolder(systemFile.getAbsolutePath());
            // A random UUID name keeps one crop from reusing another's file name; the exists check
            // covers a collision anyway.
            saveFile = new File(systemFile, UUID.randomUUID().toString() + ".png");
            if (saveFile.exists())
                saveFile.delete();
            outStream = new FileOutputStream(
                    saveFile);
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            photo.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Set only once compress, flush and close have all run without throwing.
            success = true;
        } catch (Exception exception) {
            Clog.e(exception);
        } finally {
            // On the success path the stream is already closed, so this repeats flush and close;
            // any exception here is only logged and does not change the returned value.
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (Exception exception) {
                    Clog.e(exception);
                }
            }
        }
        return success;
    }
}
