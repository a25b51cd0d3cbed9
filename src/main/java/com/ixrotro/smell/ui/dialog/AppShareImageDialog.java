/*
 * Builds a share card that shows either a product (image, name and price) or a shop image,
 * together with a QR code. When a target in the four-entry grid is tapped, it saves the card view
 * as a JPEG and passes the file path to an optional listener. The constructor's type decides the
 * card: 0 for a product, 1 for a shop, and -1 when only a context is given. onCreate anchors the
 * window at the bottom and calls init, which rebuilds the list, wires the adapter, and loads
 * images through GlideUtil. After the first layout pass, init also sizes the top layout to match
 * the image layout. The snapshot is taken at tap time, so it holds whatever the card shows at that
 * moment.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.AppShareAdapter;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * App内接入的分享弹框
 */

public class AppShareImageDialog extends BaseDialog {
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.app_share_image_dialog_show_share_list)
    public RecyclerView showShareList;
    @BindView(R.id.app_share_image_dialog_show_qrcode)
    public ImageView showQrcode;
    @BindView(R.id.app_share_image_dialog_show_top_layout)
    public ViewGroup showTopLayout;
    @BindView(R.id.app_share_image_dialog_show_image_layout)
    public ViewGroup showImageLayout;
    @BindView(R.id.share_view)
    View shareView;

    private AppShareAdapter shareAdapter = null;
    /**
     * Starts non-null and is cleared and refilled on every init call, so entries never pile up if
     * onCreate runs again.
     */
    private List<ShareBean> shareList = new ArrayList<>();

    private OnClickShareItemListener onClickShareItemListener = null;
    private Context context;
    private String goodUrl, shopUrl;
    private String goodName, goodPrice;
    private String qrCodeUrl;
    /**
     * Chosen by the constructor and read once in init. 0 shows the product block, and any other
     * value (1 or -1) shows the shop image.
     */
    private int type;
    /**
     * Holds the latest snapshot and is replaced on each valid tap.
     */
    private Bitmap bitmap;

    @OnClick(R.id.app_share_image_dialog_close)
    public void close(View v) {
        dismiss();
    }

    public void setOnClickShareItemListener(OnClickShareItemListener onClickShareItemListener) {
        this.onClickShareItemListener = onClickShareItemListener;
    }

    public interface OnClickShareItemListener {
        void clickShare(int _pos, ShareBean shareBean, String filePath);
    }

    public AppShareImageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // No URLs are set here, so the shop branch in init runs and GlideUtil receives null URLs.
        type = -1;
    }

    public AppShareImageDialog(@NonNull Context context, String shopUrl, String qrCodeUrl) {
        super(context);
        this.context = context;
        this.shopUrl = shopUrl;
        this.qrCodeUrl = qrCodeUrl;
        type = 1;
    }

    public AppShareImageDialog(@NonNull Context context, String goodUrl, String goodName, String goodPrice, String qrCodeUrl) {
        super(context);
        this.context = context;
        this.goodUrl = goodUrl;
        this.qrCodeUrl = qrCodeUrl;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        type = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_share_image_dialog_layout);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams wl = window.getAttributes();
        if (wl != null) {
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
        init();
    }


    /**
     * Reads bound views, so it can only run after ButterKnife.bind in onCreate.
     */
    private void init() {
        if (shareList == null) {
            shareList = new ArrayList<>();
        }
        shareList.clear();

        shareList.add(new ShareBean("\u5fae\u4fe1\u597d\u53cb", ShareBean.ShareType.WE_CHAT_FRIENDS));
        shareList.add(new ShareBean("\u5fae\u4fe1\u670b\u53cb\u5708", ShareBean.ShareType.WE_CHAT_FRIENDS_SHIP));
        shareList.add(new ShareBean("QQ\u597d\u53cb", ShareBean.ShareType.QQ_FRIENDS));
        shareList.add(new ShareBean("QQ\u7a7a\u95f4", ShareBean.ShareType.QQ_ZONE));


        shareAdapter = new AppShareAdapter(getContext(), shareList);
        showShareList.setAdapter(shareAdapter);
        showShareList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        shareAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View v, int _pos) {
                // A position outside the list skips the snapshot and the listener, but the dialog
                // still dismisses.
                if (_pos >= 0 && _pos < shareList.size()) {
                    ShareBean shareBean = shareList.get(_pos);
                    // With the drawing cache enabled, shareView is rendered into a bitmap. The
                    // copy is made before the cache is turned off, because turning it off releases
                    // the cached bitmap.
                    shareView.setDrawingCacheEnabled(true);
                    bitmap = shareView.getDrawingCache();
                    bitmap = Bitmap.createBitmap(bitmap);
                    shareView.setDrawingCacheEnabled(false);
                    // The rendered view can contain transparent pixels, which JPEG cannot store.
                    // Drawing the view over white decides their color in the saved file.
                    bitmap = drawableBitmapOnWhiteBg(bitmap, context);
                    // Every tap writes the same file name under AppStr.sdFilePath, so each share
                    // overwrites the previous image.
                    File f = new File(AppStr.sdFilePath, "share.jpg");
                    FileOutputStream fos = null;
                    try {
                        // An existing file is deleted first. The FileOutputStream opened below
                        // creates the file in either case.
                        if (f.exists()) {
                            f.delete();
                        }
                        else{
                            f.createNewFile();
                        }
                        fos = new FileOutputStream(f);
                        // JPEG at quality 90 on a 0–100 scale, written through the stream that the
                        // finally block closes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (onClickShareItemListener != null && shareBean != null) {
                        onClickShareItemListener.clickShare(_pos, shareBean, f.getAbsolutePath());
                    }
                    dismiss();
                } else {
                    dismiss();
                }

            }
        });


        // Product mode hides the shop image and fills in the name, price and product image. Every
        // other type shows only the shop image.
        if (type == 0) {
            imgShop.setVisibility(View.GONE);
            llGood.setVisibility(View.VISIBLE);
            tvGoodName.setText(goodName);
            // The price text is a fixed escaped prefix followed by goodPrice exactly as passed,
            // with no number formatting.
            tvPrice.setText("\u00a5" + goodPrice);
            GlideUtil.show(getContext(), imgGood, goodUrl);
        } else {
            llGood.setVisibility(View.GONE);
            imgShop.setVisibility(View.VISIBLE);
            GlideUtil.show(getContext(), imgShop, shopUrl);
        }
        // The QR code is loaded in both modes.
        GlideUtil.show(getContext(), showQrcode, qrCodeUrl);

        // Heights are known only after layout. The listener waits for the first global layout,
        // removes itself so it runs once, and then copies showImageLayout's height onto
        // showTopLayout.
        showImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                UiUtil.setViewHeight(showTopLayout, showImageLayout.getHeight());
            }
        });
    }

    /**
     * 在一张白色背景上画一张图片
     *
     * @param old     原来的bitmap
     * @param context 上下文
     * @return 返回画好的bitmap
     */
    public Bitmap drawableBitmapOnWhiteBg(Bitmap old, Context context) {
        // 获取原始图片的宽与高
        int oldWidth = old.getWidth();
        int oldHeight = old.getHeight();
        // The new bitmap has the same size as the old one and uses ARGB_8888. Drawing the old
        // image at 0,0 covers it exactly, so white shows only where the old image is transparent.
        Bitmap newb = Bitmap.createBitmap(oldWidth, oldHeight, Bitmap.Config.ARGB_8888);
        // 创建新图像
        Canvas canvas = new Canvas(newb);
        // 在画布上绘制一个白色的图片
        canvas.drawColor(context.getResources().getColor(R.color.white));
        // 在画布上绘制你需要的图片
        canvas.drawBitmap(old, 0, 0, new Paint());
        // The input bitmap is left untouched, and the caller gets a separate bitmap.
        return newb;
    }
}
