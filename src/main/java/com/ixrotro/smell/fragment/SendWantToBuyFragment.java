/*
 * Fragment screen for composing a post with a title, body text, uploaded images, one label, an
 * optional location and up to five goods, then publishing it or saving it as a draft. Labels and
 * goods arrive from other screens as EventBus messages, while the location and picked photos
 * return through onActivityResult. Each source sets a field and then calls the matching update
 * method to redraw its section. Picked photos are uploaded first and only the returned URLs are
 * kept, so sending uses server URLs rather than local paths. A positive grassId makes the screen
 * load that post into the same fields, and leaving with unsaved input goes through canBack and a
 * save-draft dialog.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.EventBusManager;
import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.PhotoActivity;
import com.ixrotro.smell.activity.SelectLocationActivity;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.LabelBean;
import com.ixrotro.smell.bean.PoiSaveBean;
import com.ixrotro.smell.bean.UploadTitleImageBean;
import com.ixrotro.smell.bean.WTBGoodBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.OnKeyUpListener;
import com.ixrotro.smell.ui.ShowGridLayoutManager;
import com.ixrotro.smell.ui.ShowLinearLayoutManager;
import com.ixrotro.smell.ui.adapter.SendWantToBuyCollectionGoodAdapter;
import com.ixrotro.smell.ui.adapter.ShowSelectImageAdapter;
import com.ixrotro.smell.ui.dialog.SendWantToBuyFragSaveDraftDialog;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * State lives in the fields below; every update method reads them and redraws one section, so
 * changing a field without calling its update method leaves the view stale.
 */
public class SendWantToBuyFragment extends ShowFragment {
    @BindView(R.id.send_want_to_buy_frag_scroll_view)
    public ScrollView            scrollView;
    @BindView(R.id.send_want_to_buy_frag_parent_layout)
    public RelativeLayout        parentLayout;
    @BindView(R.id.send_want_to_buy_frag_edit_title)
    public EditText              editTitle;
    @BindView(R.id.send_want_to_buy_frag_edit_content_text)
    public EditText              editContentText;
    @BindView(R.id.send_want_to_buy_frag_show_title_image_list)
    public RecyclerView          titleImageList;
    @BindView(R.id.send_want_to_buy_frag_click_show_label_layout)
    public ViewGroup             showLabelLayout;
    @BindView(R.id.send_want_to_buy_frag_click_show_label_text)
    public TextView              showLabelText;
    @BindView(R.id.send_want_to_buy_frag_click_show_distance_layout)
    public ViewGroup             showDistanceLayout;
    @BindView(R.id.send_want_to_buy_frag_click_show_distance_title_text)
    public TextView              showDistanceTitleText;
    @BindView(R.id.send_want_to_buy_frag_click_search_distance_layout)
    public ViewGroup             searchDistanceLayout;
    @BindView(R.id.send_want_to_buy_frag_click_show_distance_text)
    public TextView              showDistanceText;
    @BindView(R.id.send_want_to_buy_frag_click_search_label_layout)
    public ViewGroup             searchLabelLayout;
    @BindView(R.id.send_want_to_buy_frag_show_collection_good_list)
    public RecyclerView          showCollectionGoodList;
    /**
     * Default caption for the location row. It is loaded from resources in init and restored by
     * updateLocation whenever no location is set.
     */
    private String               distanceTitleText             = "";
    /**
     * These two limits are only starting values; init replaces both with integer resources, so the
     * resources take effect once onLoad has run.
     */
    private int                  WANT_TO_BUY_TITLE_MAX_LENGTH = 60;//标题文本限制数
    private int                  WANT_TO_BUY_CONTEXT_TEXT_MAX_LENGTH = 2000;//内容文本限制数
    /**
     * Enforced in two places: toSearchCollectionGood refuses to open the picker at this count, and
     * updateGoodList trims anything beyond it.
     */
    private final int WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM = 5;//包含商品香草最大数
    /**
     * -1 marks a new post. Any value above zero means edit mode: updateGrassInfo loads the post,
     * sendWTB sends the id, and a successful send posts a delete for that draft.
     */
    private long grassId = -1;//修改香草id
    /**
     * Created on the first updateImageList call; canBack treats a null adapter as having no
     * images.
     */
    private ShowSelectImageAdapter titleImageAdapter = null;
    private SendWantToBuyCollectionGoodAdapter collectionGoodAdapter = null;
    /**
     * This list object is handed to titleImageAdapter when the adapter is created; later changes
     * edit it in place and then call update on the adapter.
     */
    private List<UploadTitleImageBean> imageList = new ArrayList<>();//标题图片数据列表
    private LabelBean labelBean = null;//标签
    /**
     * Null means no location. A non-null value with isShowLocation false is drawn by
     * updateLocation as the hidden-address state.
     */
    private PoiSaveBean distance = null;//距离
    /**
     * Handed to collectionGoodAdapter on creation; updateGoodList and updateGrassUi clear and
     * refill it in place rather than reassigning it.
     */
    private List<WTBGoodBean> collectionGoodList = new ArrayList<>();//包含商品列表

    @OnClick(R.id.send_want_to_buy_frag_back_btn)
    public void fragBack(View view){
        // Same decision the hardware back key makes through the listener registered in init: leave
        // at once only when nothing has been entered, otherwise offer the save-draft dialog.
        if(canBack()){
            back();
        }else{
            saveDraft();
        }
    }

    /**
     * 点击发送按钮
     */
    @OnClick(R.id.send_want_to_buy_frag_send_wtb_layout)
    public void clickSendWTB(){
        // true selects publishing, which requires every field; the draft path in saveDraft passes
        // false and needs only images.
        sendWTB(true);
    }

    /**
     * 跳转选择标签
     * @param view
     */
    @OnClick(R.id.send_want_to_buy_frag_click_search_label_layout)
    public void toSearchLabel(View view){
        // Without mainActivityUtil the click does nothing. The chosen label is applied later, when
        // a SEND_WANT_TO_BUY_ADD_LABEL event reaches onEventBus.
        if(canUserUtil()){
            mainActivityUtil.switchFragment(SearchLabelFragment.newInstance());
        }
    }

    /**
     * 跳转选择地址
     * @param view
     */
    @OnClick(R.id.send_want_to_buy_frag_click_search_distance_layout)
    public void toDistanceLabel(View view){
        Intent intent = new Intent(getContext(), SelectLocationActivity.class);
        // Request code 320 routes the result to the location branch of onActivityResult, which
        // also requires result code 313.
        startActivityForResult(intent, 320);
    }

    /**
     * 跳转选择商品
     * @param view
     */
    @OnClick(R.id.send_want_to_buy_frag_good_sub_add_layout)
    public void toSearchCollectionGood(View view){
        // At the cap the picker is not opened. If the list has somehow grown past five, the call
        // also trims it back before returning.
        if(collectionGoodList.size() >= WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM){
            UiUtil.toast(getContext(), "已添加" + WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM + "个商品,无法继续添加");
            if(collectionGoodList.size() > WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM){
                updateGoodList();
            }
            return;
        }
        if(canUserUtil()){
            mainActivityUtil.switchFragment(SearchCollectionGoodFragment.newInstance());
        }
    }

    /**
     * 删除标签
     * @param view
     */
    @OnClick(R.id.send_want_to_buy_frag_delete_label_btn)
    public void clickLabelDelete(View view){
        // The visibility check makes the delete a no-op when no label is currently shown.
        if(showLabelLayout.getVisibility() == View.VISIBLE){
            labelBean = null;
            UiUtil.visible(searchLabelLayout);
            UiUtil.gone(showLabelLayout);
            showLabelText.setText("");
        }
    }

    /**
     * 删除位置
     * @param view
     */
    @OnClick(R.id.send_want_to_buy_frag_delete_distance_btn)
    public void clickDistanceDelete(View view){
        if(showDistanceLayout.getVisibility() == View.VISIBLE){
            // With distance null, updateLocation shows the search row again with the default
            // caption.
            distance = null;
            updateLocation();
        }
    }

    /**
     * 设置修改香草id
     * @param grassId
     */
    public void setGrassId(long grassId){
        // Only takes effect if called before onLoad, because init checks grassId once through
        // updateGrassInfo.
        this.grassId = grassId;
    }

    /**
     * 新建Fragment
     * @return
     */
    public static SendWantToBuyFragment newInstance(){
        return new SendWantToBuyFragment();
    }

    /**
     * 新建修改香草Fragment
     * @param grassId 修改香草id
     * @return
     */
    public static SendWantToBuyFragment newInstance(long grassId){
        // Edit mode: for example, newInstance(42) makes init fetch post 42 and fill the form with
        // it.
        SendWantToBuyFragment fragment = new SendWantToBuyFragment();
        fragment.setGrassId(grassId);
        return fragment;
    }


    /**
     * copy信息新建Fragment
     * @param intent
     * @return
     */
    public static SendWantToBuyFragment newInstance(Intent intent){
        SendWantToBuyFragment fragment = new SendWantToBuyFragment();
        if(intent != null){
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    /**
     * 主方法
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_send_want_to_buy, null);
        // Binding must come before init, since init and every update method touch the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init(){
        WANT_TO_BUY_TITLE_MAX_LENGTH = getContext().getResources().getInteger(R.integer.want_to_buy_title_max_length);
        WANT_TO_BUY_CONTEXT_TEXT_MAX_LENGTH = getContext().getResources().getInteger(R.integer.want_to_buy_content_text_max_length);
        distanceTitleText = getActivity().getResources().getString(R.string.send_want_to_buy_frag_distance_title_text);
        if(canUserUtil()){
            // Both registrations use this fragment as the key, and onFinish removes them with the
            // same key.
            mainActivityUtil.addListScrollView(scrollView, this);
            mainActivityUtil.getActivity().addOnKeyUpListener(new OnKeyUpListener() {
                @Override
                public boolean onKeyUp(int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so the screen stays while the draft
                    // dialog is open; false lets normal back handling run.
                    if(keyCode == KeyEvent.KEYCODE_BACK && !canBack()){
                        saveDraft();
                        return true;
                    }

                    return false;
                }
            }, this);
        }
        // On a fresh fragment these draw the empty or search state of every section and create
        // both list adapters.
        updateLabel();
        updateLocation();
        updateImageList();
        updateGoodList();

        //获取香草详情
        updateGrassInfo();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Undoes the scroll-view and key-listener registrations made in init.
        if(canUserUtil()){
            mainActivityUtil.removeScrollViewFragment(this);
            mainActivityUtil.getActivity().removeOnKeyUpListener(this);
        }
    }

    /**
     * EventBus回调消息
     * @param mainThreadBean
     */
    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        // The base class sees every message first; flags other than these two are left untouched
        // here.
        switch(mainThreadBean.getFunctionFlag()){
            case "SEND_WANT_TO_BUY_ADD_LABEL"://标签回调
                // A null object or a label with an empty name leaves the search row shown, because
                // updateLabel checks both.
                labelBean = (LabelBean) mainThreadBean.getObject();
                updateLabel();
                break;
            case "SEND_WANT_TO_BUY_ADD_COLLECTION_GOOD"://商品回调
                if(collectionGoodList == null){
                    collectionGoodList = new ArrayList<>();
                }
                WTBGoodBean wtbGoodBean = (WTBGoodBean) mainThreadBean.getObject();
                if(wtbGoodBean != null){
                    // Goods are matched by getGoodsDetailsId. A repeat returns from the whole
                    // method, so nothing is redrawn.
                    if(!ProductUtil.isNull(collectionGoodList)){
                        for(WTBGoodBean existBean:collectionGoodList){
                            if(existBean != null && existBean.getGoodsDetailsId() == wtbGoodBean.getGoodsDetailsId()){
                                //商品重复添加
                                return;
                            }
                        }
                    }
                    // The cap is not checked here. With five goods present, a sixth is appended
                    // and then trimmed by updateGoodList, so the newcomer is dropped.
                    collectionGoodList.add(wtbGoodBean);
                    updateGoodList();
                }
                break;
        }
    }

    //更新标签展示
    private void updateLabel(){
        if(labelBean == null || ProductUtil.isNull(labelBean.getName())){
            UiUtil.visible(searchLabelLayout);
            UiUtil.gone(showLabelLayout);
            showLabelText.setText("");
        }else{
            UiUtil.gone(searchLabelLayout);
            UiUtil.visible(showLabelLayout);
            showLabelText.setText(labelBean.getName());
        }
    }

    //更新标题图片
    private void updateImageList(){
        // Null is replaced with an empty list before the adapter is built, so the adapter always
        // gets a list.
        if(imageList == null){
            imageList = new ArrayList<>();
        }
        if(titleImageAdapter == null){
            titleImageAdapter = new ShowSelectImageAdapter(getActivity(), imageList);
            titleImageList.setAdapter(titleImageAdapter);
            // The grid shows three images per row.
            titleImageList.setLayoutManager(new ShowGridLayoutManager(getContext(), 3));
            //添加删除图片监听
            titleImageAdapter.setClickDeleteImageListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any position outside the list is ignored instead of throwing.
                    if(position < 0 || position >= imageList.size()){
                        //防止数组越界
                        return;
                    }
                    UploadTitleImageBean deleteBean = imageList.get(position);
                    // Only entries that report a real image are removed; the adapter is refreshed
                    // in place rather than rebuilt.
                    if(deleteBean != null && !deleteBean.isNull()){
                        imageList.remove(position);
                        titleImageAdapter.update();
                    }
                }
            });
            //添加增加图片监听
            titleImageAdapter.setToAddImageListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(titleImageAdapter == null){
                        return;
                    }
                    // Remaining slots equal the adapter maximum minus real images. For example, a
                    // maximum of 9 with 4 real images passes 5 to the photo picker, and a result
                    // of 0 or less opens nothing.
                    int selectMaxSum = titleImageAdapter.getMaxImageSum() - titleImageAdapter.getRealSum();
                    if(selectMaxSum <= 0){
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PhotoActivity.class);
                    intent.putExtra("PHOTO_ACTIVITY_SELECT_MAX_SUM", selectMaxSum);
                    // Request code 272 routes the result to the image branch of onActivityResult.
                    startActivityForResult(intent, 272);
                }
            });
        }else{
            // The adapter already exists, so it only re-reads the list.
            titleImageAdapter.update();
        }
    }

    //更新包含商品
    private void updateGoodList(){
        if(collectionGoodList == null){
            collectionGoodList = new ArrayList<>();
        }
        //去除多余的商品
        if(collectionGoodList.size() > WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM){
            List<WTBGoodBean> rightList = new ArrayList<>();
            for(int i = 0; i < WANT_TO_BUY_COLLECTION_GOOD_MAX_SUM; i++){
                rightList.add(collectionGoodList.get(i));
            }
            collectionGoodList.clear();
            collectionGoodList.addAll(rightList);
        }

        // Always redraws, even when nothing was trimmed.
        updateGoodRecyclerView();
    }

    //更新包含商品recyclerView
    private void updateGoodRecyclerView(){
        // The first call creates the adapter and its delete listener; later calls only notify it
        // of changes.
        if(collectionGoodAdapter == null){
            collectionGoodAdapter = new SendWantToBuyCollectionGoodAdapter(getActivity(), collectionGoodList);
            showCollectionGoodList.setAdapter(collectionGoodAdapter);
            showCollectionGoodList.setLayoutManager(new ShowLinearLayoutManager(getContext()));
            //添加删除商品监听
            collectionGoodAdapter.setClickDeleteGoodListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(position < 0 || position >= collectionGoodList.size()){
                        //防止越界
                        return;
                    }
                    // Removal goes back through updateGoodList, so trimming and redrawing share
                    // one path.
                    collectionGoodList.remove(position);
                    updateGoodList();
                }
            });
        }else{
            collectionGoodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页面回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 272://选择图片回调
                if(data == null){
                    break;
                }
                // The extra holds a JSON array string. It is parsed, serialised again and parsed
                // into a List<String>; a missing or empty array ends the case without an upload.
                String imageListStr = data.getStringExtra("PHOTO_ACTIVITY_SELECT_BACK_STR");
                if(!ProductUtil.isNull(imageListStr)){
                    //图片转list<String>
                    JSONArray jsonArray = JSONArray.parseArray(imageListStr);
                    if(jsonArray == null || jsonArray.size() <= 0){
                        break;
                    }
                    String jsonStr = jsonArray.toJSONString();
                    List<String> stringList = JSON.parseArray(jsonStr, String.class);
                    if(!ProductUtil.isNull(stringList)){
                        uploadImageList(stringList);
                    }
                }
                break;
            case 320://地址回调
                // Only result code 313 with data is accepted; any other outcome keeps the current
                // location.
                if(resultCode != 313 || data == null){
                    break;
                }
                String distanceStr = data.getStringExtra("SELECT_LOCATION_ACTIVITY_SELECT_SUCCESS_VALUE");
                if(!ProductUtil.isNull(distanceStr)){
                    // Replaces the previous location as a whole object.
                    distance = JSON.parseObject(distanceStr, PoiSaveBean.class);
                    updateLocation();
                }
                break;
        }
    }

    //更新地址
    private void updateLocation(){
        // Three states are drawn: no location shows the search row with the default caption; a
        // shown location displays its title; a hidden location keeps the search row with the
        // no-address caption.
        if(distance != null){
            if(distance.isShowLocation()){
                UiUtil.gone(searchDistanceLayout);
                UiUtil.visible(showDistanceLayout);
                showDistanceText.setText(distance.getTitle());
                showDistanceTitleText.setText(distanceTitleText);
            }else{
                UiUtil.visible(searchDistanceLayout);
                UiUtil.gone(showDistanceLayout);
                showDistanceText.setText("");
                showDistanceTitleText.setText("不显示地址");
            }
        }else{
            UiUtil.visible(searchDistanceLayout);
            UiUtil.gone(showDistanceLayout);
            showDistanceText.setText("");
            showDistanceTitleText.setText(distanceTitleText);
        }
    }

    //判断能否直接退出
    private boolean canBack(){
        // Any label, location, good or real uploaded image means there is input to lose, so a
        // direct exit is refused.
        if(labelBean != null || distance != null || (collectionGoodList != null && collectionGoodList.size() > 0) || (titleImageAdapter != null && titleImageAdapter.getRealSum() > 0)){
            return false;
        }
        // A null getText is treated as empty text. Title or body text containing anything also
        // blocks a direct exit.
        String titleText = editTitle.getText() == null ? "" : editTitle.getText().toString();
        String contentText = editContentText.getText() == null ? "" : editContentText.getText().toString();
        if(!ProductUtil.isNull(titleText) || !ProductUtil.isNull(contentText)){
            return false;
        }
        return true;
    }


    //保存到草稿箱
    private void saveDraft(){
        SendWantToBuyFragSaveDraftDialog dialog = new SendWantToBuyFragSaveDraftDialog(getContext());
        // Cancel leaves without saving. Confirm sends the post as a draft; that exits only on
        // success, and a draft with no images shows an alert and stays.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWTB(false);
            }
        });
        dialog.show();
    }


    //上传图片
    private void uploadImageList(List<String> imagePathList){
        if(ProductUtil.isNull(imagePathList)){
            return;
        }
        // The activity is captured once and passed both to HttpHelper and to the upload call.
        FragmentActivity activity = getActivity();
        OnHttpCallBack onHttpCallBack = new OnHttpCallBack(new HttpHelper(activity, "上传种草图片")){
            @Override
            public void success(Call call, Response response, JSONObject root, String msg) {
                super.success(call, response, root, msg);
                // The data field is parsed as a JSON array of URL strings. An empty result shows
                // the error alert and adds nothing.
                String url = root.getString("data");
                List<String> stringList = JSON.parseArray(url, String.class);
                if(ProductUtil.isNull(stringList)){
                    showErrorAlert();
                    return;
                }
                for(int i = 0; i < stringList.size(); i++){
                    String urlItem = stringList.get(i);
                    // Blank URLs are skipped. New images are appended after the existing ones, so
                    // repeated uploads accumulate.
                    if(!ProductUtil.isNull(urlItem)){
                        imageList.add(new UploadTitleImageBean(urlItem));
                    }
                }
                // Works whether or not the adapter exists yet, since updateImageList handles both
                // cases.
                updateImageList();
            }
        };
        HttpUtil.uploadImage(activity, imagePathList, onHttpCallBack);
    }


    //发布种草
    private void sendWTB(boolean isPublic){
        List<String> imageUrlList = new ArrayList<>();
        // Only entries that report a real image and have a non-empty URL are sent.
        for(UploadTitleImageBean item:imageList){
            if(item != null && !item.isNull() && !ProductUtil.isNull(item.getImageUrl())){
                imageUrlList.add(item.getImageUrl());
            }
        }
        String title = editTitle.getText().toString();
        String content = editContentText.getText().toString();
        // Both publishing and drafts require at least one usable image URL; either failure shows
        // the same alert.
        if(ProductUtil.isNull(imageList)) {
            UiUtil.alert(getContext(), "请选择图片");
            return;
        }
        if(ProductUtil.isNull(imageUrlList)){
            UiUtil.alert(getContext(), "请选择图片");
            return;
        }
        // Publishing checks title, content, label, location and goods in that order, and the first
        // missing one stops with an alert.
        if(isPublic){
            if(ProductUtil.isNull(title)){
                UiUtil.alert(getContext(), "请输入种草标题");
                return;
            }
            if(ProductUtil.isNull(content)){
                UiUtil.alert(getContext(), "请输入种草内容");
                return;
            }
            if(labelBean == null){
                UiUtil.alert(getContext(), "请选择种草标签");
                return;
            }
            if(distance == null){
                UiUtil.alert(getContext(), "请选择位置");
                return;
            }
            if(ProductUtil.isNull(collectionGoodList)){
                UiUtil.alert(getContext(), "请选择种草宝贝");
                return;
            }
        }
        // The caption is used by HttpHelper to describe the request.
        String helpText = isPublic ? "发布种草" : "保存到草稿箱"; //提示文字
        FragmentActivity activity = getActivity();
        OnHttpCallBack onHttpCallBack = new OnHttpCallBack(new HttpHelper(activity, helpText)){
            @Override
            public void success(Call call, Response response, JSONObject root, String msg) {
                super.success(call, response, root, msg);
                // In edit mode a successful send posts USER_DRAFT_FRAG_DELETE_ITEM carrying
                // grassId for UserDraftFragment, before the screen closes.
                if(grassId > 0){
                    //删除草稿箱修改种草草稿,删除
                    MainThreadBean mainThreadBean = new MainThreadBean(UserDraftFragment.class, "USER_DRAFT_FRAG_DELETE_ITEM");
                    mainThreadBean.setLongNum(grassId);
                    EventBusManager.getInstance().post(mainThreadBean);
                }
                back();
            }
        };
        // Every current field is sent together with grassId; isPublic selects publish or draft.
        HttpUtil.sendGress(activity, isPublic, grassId, imageUrlList, title, content, labelBean, distance, 1, collectionGoodList, onHttpCallBack);
    }

    //获取种草信息
    private void updateGrassInfo(){
        // Zero or negative means a new post, so there is nothing to load.
        if(grassId <= 0){
            return;
        }
        FragmentActivity activity = getActivity();
        // The loading indicator is turned off for this request.
        OnHttpCallBack onHttpCallBack = new OnHttpCallBack(new HttpHelper(activity, "获取种草详情").setShowLoading(false)){
            @Override
            public void success(Call call, Response response, JSONObject root, String msg) {
                super.success(call, response, root, msg);
                JSONObject detailJSONObject = root.getJSONObject("data");
                // A missing data object shows the error alert and then leaves the screen.
                if(ProductUtil.isNull(detailJSONObject)){
                    showErrorAlert();
                    getGrassInfoError();
                    return;
                }
                updateGrassUi(detailJSONObject);
            }

            // Every failure path, including fail, error and operationFail, closes the screen
            // through getGrassInfoError.
            @Override
            public void fail(Call call, Response response, int errorCode) {
                super.fail(call, response, errorCode);
                getGrassInfoError();
            }

            @Override
            public void error(Call call, Throwable throwable) {
                super.error(call, throwable);
                getGrassInfoError();
            }

            @Override
            public void operationFail(Call call, Response response, JSONObject root, String msg, int operationFailCode, String noRootMsg) {
                super.operationFail(call, response, root, msg, operationFailCode, noRootMsg);
                getGrassInfoError();
            }
        };
        HttpUtil.getGressInfo(activity, grassId, onHttpCallBack);
    }

    //获取信息错误
    private void getGrassInfoError(){
        // Leaving here means an edit screen never stays open without the post it edits.
        back();
    }

    //刷新UI
    private void updateGrassUi(JSONObject grassDetailJSONObject){
        if(ProductUtil.isNull(grassDetailJSONObject)){
            return;
        }
        //刷新图片
        if(imageList == null){
            imageList = new ArrayList<>();
        }
        // Cleared first, so loaded images replace anything already present instead of being
        // appended.
        imageList.clear();
        String imagesStr = grassDetailJSONObject.getString("imgs");
        List<String> imageStringList = JSON.parseArray(imagesStr, String.class);
        for(String item:imageStringList){
            if(!ProductUtil.isNull(item)){
                imageList.add(new UploadTitleImageBean(item));
            }
        }
        updateImageList();
        //刷新标题
        String infoTitle = grassDetailJSONObject.getString("thetitle");
        if(!ProductUtil.isNull(infoTitle)){
            editTitle.setText(infoTitle);
        }
        //刷新描述
        String infoContent = grassDetailJSONObject.getString("content");
        if(!ProductUtil.isNull(infoContent)){
            editContentText.setText(infoContent);
        }
        //刷新位置
        double longitude = grassDetailJSONObject.getDoubleValue("longitude");
        double latitude = grassDetailJSONObject.getDoubleValue("latitude");
        // A location is restored only when both coordinates are non-zero. For example, longitude 0
        // with latitude 30 leaves distance unset.
        if(longitude != 0.0d && latitude != 0.0d){
            distance = new PoiSaveBean();
            distance.setLongitude(longitude);
            distance.setLatitude(latitude);
            distance.setTitle(grassDetailJSONObject.getString("location"));
            updateLocation();
        }
        //刷新标签
        String labelStr = grassDetailJSONObject.getString("label");
        if(!ProductUtil.isNull(labelStr)){
            // Only the label text is available here, so the bean is built from that string.
            labelBean = new LabelBean(labelStr);
            updateLabel();
        }
        //刷新香草
        String collectionStrStr = grassDetailJSONObject.getString("grassProductVOS");
        List<WTBGoodBean> goodBeanList = JSON.parseArray(collectionStrStr, WTBGoodBean.class);
        // Goods are replaced only when the loaded list is non-empty; updateGoodList then trims it
        // to at most five.
        if(!ProductUtil.isNull(goodBeanList)){
            collectionGoodList.clear();
            collectionGoodList.addAll(goodBeanList);
            updateGoodList();
        }

    }
}
