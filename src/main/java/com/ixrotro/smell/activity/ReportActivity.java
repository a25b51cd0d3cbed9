/*
 * Report form. onCreate fills the reason list from ReportTypeBean and sets up an image grid whose
 * add slot opens PhotoActivity for as many images as still fit. The picked paths come back in
 * onActivityResult, are uploaded, and their URLs are appended to images, which the image adapter
 * shows. actSubmit needs a selected reason, collects the URLs of the non-empty entries and sends
 * them with the report type and target id from the Intent.
 */
package com.ixrotro.smell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.app.AppStr;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.ReportBean;
import com.ixrotro.smell.bean.UploadTitleImageBean;
import com.ixrotro.smell.ui.ShowGridLayoutManager;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.adapter.ReportListAdapter;
import com.ixrotro.smell.ui.adapter.ShowSelectImageAdapter;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报页面：选一个举报原因，可附图片。REPORT_TYPE 为 REPORT_USER 时举报用户，否则举报种草；
 * REPORT_ID 是被举报的用户或种草的 id。Picked images are uploaded at once, as on the send page;
 * submitting sends the reason and their URLs, and closes once the server has kept the report.
 */
public class ReportActivity extends BaseActivity {
    @BindView(R.id.report_act_title)
    public TextView title;
    @BindView(R.id.report_act_reason_list)
    public RecyclerView reasonList;
    @BindView(R.id.report_act_image_list)
    public RecyclerView imageList;

    /**
     * Holds the reason selection; getSelect() returning null means no reason is picked yet.
     */
    private ReportListAdapter reportListAdapter = null;
    private ShowSelectImageAdapter imageAdapter = null;
    //附带的图片，末尾是添加图片的空位
    private List<UploadTitleImageBean> images = new ArrayList<>();

    @OnClick(R.id.report_act_back)
    public void actBack(View view) {
        finish();
    }

    @OnClick(R.id.report_act_submit)
    public void actSubmit(View view) {
        // Without a reason nothing is sent and the page stays open.
        if (reportListAdapter.getSelect() == null) {
            UiUtil.toast(this, "请选择举报原因");
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        // Entries whose isNull() is true have no URL and are left out.
        for (UploadTitleImageBean image : images) {
            if (!image.isNull()) imageUrls.add(image.getImageUrl());
        }
        // A missing REPORT_ID is sent as -1, and the reason is sent as the enum constant's name.
        HttpUtil.report(this, getIntent().getStringExtra("REPORT_TYPE"), getIntent().getLongExtra("REPORT_ID", -1),
                reportListAdapter.getSelect().getReportTypeBean().name(), imageUrls, new OnHttpCallBack(new HttpHelper(this, "举报")) {
                    @Override
                    public void success(Call call, Response response, JSONObject jsonObject, String msg) {
                        super.success(call, response, jsonObject, msg);
                        UiUtil.toast(ReportActivity.this, "举报成功");
                        // Only this success callback closes the page.
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        // Any type other than REPORT_USER, including a missing one, gets the content title.
        title.setText("REPORT_USER".equals(getIntent().getStringExtra("REPORT_TYPE")) ? "举报用户" : "举报内容");
        // One row for each reason, NULL excepted.
        List<ReportBean> reasons = new ArrayList<>();
        // Rows follow the enum's declaration order.
        for (ReportBean.ReportTypeBean type : ReportBean.ReportTypeBean.values()) {
            if (type != ReportBean.ReportTypeBean.NULL) reasons.add(new ReportBean(type));
        }
        reportListAdapter = new ReportListAdapter(this, reasons);
        // Tapping a row makes it the selection.
        reportListAdapter.setOnAdapterItemClickListener((v, position) -> reportListAdapter.setSelectPos(position));
        reasonList.setLayoutManager(new ShowLinearLayoutManager(this));
        reasonList.setAdapter(reportListAdapter);

        imageAdapter = new ShowSelectImageAdapter(this, images);
        imageAdapter.setClickDeleteImageListener((v, position) -> {
            // The bounds and isNull checks keep an out-of-range position and the add slot from
            // being removed.
            if (position >= 0 && position < images.size() && !images.get(position).isNull()) {
                images.remove(position);
                imageAdapter.update();
            }
        });
        imageAdapter.setToAddImageListener((v, position) -> {
            // For example, with a maximum of 3 and 1 image held, PhotoActivity may pick 2; at 0 or
            // below the tap does nothing.
            int selectMaxSum = imageAdapter.getMaxImageSum() - imageAdapter.getRealSum();
            if (selectMaxSum <= 0) return;
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", selectMaxSum);
            // The same request code is matched in onActivityResult.
            startActivityForResult(intent, AppStr.REPORT_ACTIVITY_SELECT_IMAGE_BACK);
        });
        imageList.setLayoutManager(new ShowGridLayoutManager(this, 3));
        imageList.setAdapter(imageAdapter);
    }

    /**
     * PhotoActivity hands back the picked paths as a JSON array; they are uploaded, and the URLs go
     * in front of the add slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request with data attached is handled.
        if (requestCode != AppStr.REPORT_ACTIVITY_SELECT_IMAGE_BACK || data == null) return;
        String pathStr = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
        // A null or empty path string means nothing was picked, so nothing is uploaded.
        if (ProductUtil.isNull(pathStr)) return;
        HttpUtil.uploadImage(this, JSON.parseArray(pathStr, String.class), new OnHttpCallBack(new HttpHelper(this, "上传举报图片")) {
            @Override
            public void success(Call call, Response response, JSONObject jsonObject, String msg) {
                super.success(call, response, jsonObject, msg);
                // The response's data field is a JSON array of URLs, appended in the order given.
                for (String url : JSON.parseArray(jsonObject.getString("data"), String.class)) images.add(new UploadTitleImageBean(url));
                imageAdapter.update();
            }
        });
    }
}
