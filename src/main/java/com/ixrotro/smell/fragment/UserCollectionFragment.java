/*
 * Loads the user's collection groups page by page through HttpUtil.searchLike into one shared list
 * that backs a UserInfoCollectionAdapter. It switches between the swipe-to-load list and a
 * placeholder layout, and that placeholder serves as the loading, empty and error screen.
 * Event-bus messages replace or remove rows by grouping id, and tapping a row or its edit control
 * opens another fragment through mainActivityUtil. The create-group dialog posts a new group and
 * then reloads from page 1. The isHttp flag is set in the request's start callback and cleared in
 * end, and it blocks overlapping requests; nowPage advances only when a page succeeds.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.eventBus.MainThreadBean;
import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.UserCollectionBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.UserInfoCollectionAdapter;
import com.ixrotro.smell.ui.dialog.AddCollectionGroupDialog;
import com.ixrotro.smell.ui.swipetoloadlayout.OnLoadMoreListener;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrotro.smell.util.MemoryDataUtil;
import com.ixrotro.smell.util.PanelFragmentUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户收藏页
 */
public class UserCollectionFragment extends ShowFragment {

    @BindView(R.id.user_collection_frag_parent_layout)
    public FrameLayout swipParentLayout;//刷新控件外层

    @BindView(R.id.user_collection_frag_swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;//刷新控件

    @BindView(R.id.user_collection_frag_all_layout)
    public RelativeLayout parentLayout;

    @BindView(R.id.user_collection_frag_show_layout)
    public ViewGroup showLayout;

    @BindView(R.id.user_collection_frag_recycler_view)
    public RecyclerView recyclerView;//显示列表

    /**
     * The last page that loaded successfully; load-more asks for nowPage + 1, so after a failed
     * request the same next page is asked for again.
     */
    private int nowPage = 1;//当前页
    /**
     * True between a request's start and end callbacks; while it is set, getData returns at once,
     * so a pull, a placeholder tap and a post-create reload cannot run two requests together.
     */
    private boolean isHttp = false;
    /**
     * The adapter receives this same list object in updateRecyclerView, so it is changed in place
     * (clear, addAll, set, remove) and each change is followed by the matching notify call.
     */
    private List<UserCollectionBean> list = new ArrayList<>();
    private UserInfoCollectionAdapter collectionAdapter = null;
    /**
     * Stays null until createNullLayout first runs, which happens on the first call to show with
     * this field.
     */
    private View showNullLayout;

    public static UserCollectionFragment newInstance() {
        return new UserCollectionFragment();
    }

    /**
     * Copies the intent's extras into the argument bundle; a null intent gives a fragment with no
     * arguments, just like newInstance().
     */
    public static UserCollectionFragment newInstance(Intent intent) {
        UserCollectionFragment fragment = new UserCollectionFragment();
        if (intent != null) {
            Bundle bundle = ProductUtil.intentToBundle(intent);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Removes the recycler view registration made in onLoad, under the same canUserUtil guard.
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstantState) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_user_collection, null);
        // Binding has to come before init, because init uses swipeToLoadLayout straight away.
        ButterKnife.bind(this, view);
        init();
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(recyclerView,this);
        }
        return view;
    }

    /**
     * Empties the list, wires load-more to fetch the page after nowPage, shows the loading
     * placeholder and asks for page 1.
     */
    private void init() {
        if (list == null) {
            list = new ArrayList<UserCollectionBean>();
        }
        list.clear();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, once page 2 has loaded, nowPage is 2 and this asks for page 3.
                getData(nowPage + 1);
            }
        });
        //加载初始化页面
        showNullLoading();
        //请求数据
        getData(1);
    }

    private void clickCollection(UserCollectionBean bean) {
        if (bean == null) {
            return;
        }
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(
                    UserCollectionGroupFragment.newInstance(bean));
        }
    }

    private void clickEdit(UserCollectionBean bean) {
        if (bean == null) {
            return;
        }
        if (canUserUtil()) {
            mainActivityUtil.switchFragment(
                    UserEditCollectionGroupFragment.newInstance(bean));
        }
    }

    @Override
    public void onEventBus(MainThreadBean mainThreadBean) {
        super.onEventBus(mainThreadBean);
        UserCollectionBean bean = null;
        // Flags other than these two get only the super handling; in both cases only the first row
        // whose positive grouping id matches is changed, and a non-positive id on either side
        // never matches.
        switch (mainThreadBean.getFunctionFlag()) {
            case "USER_COLLECTION_FRAGMENT_UPDATE_ITEM":
                bean = (UserCollectionBean) mainThreadBean.getObject();
                // The event's bean replaces the matching row at the same position, so only that
                // one row is rebound.
                if (bean != null&&bean.getGroupingId()>0&&!ProductUtil.isNull(list)) {
                    for(int i = 0;i<list.size();i++) {
                        UserCollectionBean item = list.get(i);
                        if(item!=null&&item.getGroupingId()>0
                                &&item.getGroupingId()==bean.getGroupingId()) {
                            if(collectionAdapter==null) {
                                updateRecyclerView();
                            }else {
                                list.set(i,bean);
                                collectionAdapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                }
                break;
            case "USER_COLLECTION_FRAGMENT_DELETE_ITEM":
                // For a delete, the long number carries the grouping id of the removed group.
                long num = mainThreadBean.getLongNum();//删除的id
                if(num>0&&!ProductUtil.isNull(list)) {
                    for(int i = 0;i<list.size();i++) {
                        bean = list.get(i);
                        if(bean!=null&&bean.getGroupingId()>0
                                &&bean.getGroupingId()==num) {
                            if(collectionAdapter==null) {
                                updateRecyclerView();
                            }else {
                                // The row is removed before notifyItemRemoved(i) so the adapter
                                // sees the new size; removing position 3 of 10 leaves 9 rows, and
                                // the later ones move up by one.
                                list.remove(i);
                                collectionAdapter.notifyItemRemoved(i);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 更新列表数据
     */
    private void updateRecyclerView() {
        // The first call creates the adapter with edit controls shown, a vertical layout and two
        // click listeners; later calls only refresh all rows.
        if (collectionAdapter == null) {
            collectionAdapter = new UserInfoCollectionAdapter(
                    getActivity(), list);
            collectionAdapter.setShowEdit(true);
            recyclerView.setAdapter(collectionAdapter);
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext()));
            collectionAdapter.setOnAdapterItemClickListener(
                    new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // The position is checked against the list's current size before indexing, so
                    // an out-of-range position is ignored rather than throwing.
                    if(pos>=0&&pos<list.size()) {
                        UserCollectionBean bean = list.get(pos);
                        if(bean!=null) {
                            clickCollection(bean);
                        }
                    }
                }
            });
            collectionAdapter.setOnClickEditListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if(pos>=0&&pos<list.size()) {
                        UserCollectionBean bean = list.get(pos);
                        if(bean!=null) {
                            clickEdit(bean);
                        }
                    }
                }
            });
        } else {
            collectionAdapter.notifyDataSetChanged();
        }
    }

    //显示页面
    private void show(View view) {
        // Afterwards exactly one of the placeholder and the swipe layout is visible; passing any
        // other view hides both. The placeholder is created lazily the first time it is asked for.
        if (view == showNullLayout) {
            createNullLayout();
            UiUtil.visible(showNullLayout);
        } else {
            UiUtil.gone(showNullLayout);
        }
        if (view == swipeToLoadLayout) {
            UiUtil.visible(swipeToLoadLayout);
        } else {
            UiUtil.gone(swipeToLoadLayout);
        }
    }

    private void createNullLayout() {
        // Returns early if it already exists or the container is not yet bound; getNullLayoutRes
        // as written never returns -1.
        if (showNullLayout != null) {
            return;
        }
        if (swipParentLayout == null) {
            return;
        }
        if (getNullLayoutRes() == -1) {
            return;
        }
        // Reuses a placeholder that is already in the container under this id; otherwise it
        // inflates one that fills the container and adds it at index 0, so it is drawn beneath the
        // swipe layout.
        View view = swipParentLayout.findViewById(R.id.fragment_null_layout);
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(getNullLayoutRes(), null);
            view.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            view.setId(R.id.fragment_null_layout);
            swipParentLayout.addView(view, 0);
        }
        showNullLayout = view;
        initNullView(showNullLayout);
    }

    //显示空页面文字
    private void showNullText(String first, int topDp, int marginTopDp,
                              int width, int height, int imageRes) {
        // Does nothing if the placeholder could not be created; topDp and marginTopDp are turned
        // into pixels, while width, height and imageRes pass straight to UiUtil.
        if (showNullLayout != null) {
            TextView nulltextView = (TextView) showNullLayout
                    .findViewById(R.id.fragment_null_layout_text);
            ImageView image = (ImageView) showNullLayout
                    .findViewById(R.id.fragment_null_layout_image);
            UiUtil.showNullLayoutImage(
                    getContext(), image, width, height, imageRes);
            UiUtil.setMarginTop(image, ProductUtil.dpToPxInt(getContext(),
                    topDp));
            UiUtil.setMarginTop(nulltextView, ProductUtil.dpToPxInt(getContext(),
                    marginTopDp));
            nulltextView.setText(first);
        }
    }

    private void initNullView(View view) {
        if (view == null) {
            return;
        }
        // A tap anywhere on the placeholder restarts from page 1; getData ignores the tap while a
        // request is still running.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNullLoading();
                getData(1);
            }
        });
        ImageView image = (ImageView) view
                .findViewById(R.id.fragment_null_layout_image);
        TextView text = (TextView) view
                .findViewById(R.id.fragment_null_layout_text);
        // Default image of 84 by 57 and blank text, which showNullText overwrites each time a
        // placeholder state is shown.
        UiUtil.showNullLayoutImage(getContext(), image,
                84, 57, R.drawable.main_layout_frag_null_data);
        text.setText("");
    }

    /**
     * 请求数据
     *
     * @param page 请求的页数
     */
    private void getData(final int page) {
        // A page of zero or less, or a request already in flight, only stops the refresh and
        // load-more animations so the spinner does not hang.
        if (page <= 0 || isHttp) {
            closeLoadLayout();
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        HttpHelper httpHelper = new HttpHelper(fragmentActivity);
        // The helper's own loading display is turned off; progress shows through the placeholder
        // text and the swipe layout instead.
        httpHelper.setShowLoading(false);
        HttpUtil.searchLike(fragmentActivity, page,
                new OnHttpCallBack(httpHelper) {
            @Override
            public void start() {
                super.start();
                isHttp = true;
            }

            @Override
            public void end() {
                super.end();
                isHttp = false;
                closeLoadLayout();
            }

            @Override
            public void success(Call call, Response response,
                                JSONObject data, String msg) {
                super.success(call, response, data, msg);
                // The inner "data" object carries "list", a JSON array parsed into beans, and
                // "hasNextPage", which enables or disables load-more; a missing or empty object
                // counts as an error.
                data = data.getJSONObject("data");
                if (ProductUtil.isNull(data)) {
                    httpError();
                    return;
                }
                // Page 1 replaces the contents, so oldSize below becomes 0 for a refresh.
                if (page == 1) {
                    list.clear();
                }
                // oldSize equals the size before appending. For example, 10 items give oldSize
                // 10, so new rows are inserted from position 10.
                int oldSize = list.size();

                // A missing or empty array leaves the list unchanged, and nowPage still moves to
                // this page; nollNewData shows its message only while load-more is running.
                List<UserCollectionBean> newBeanList =
                        JSON.parseArray(data.getString("list"),
                                UserCollectionBean.class);

                //判断是否有新的数据
                if (ProductUtil.isNull(newBeanList)) {
                    //没有新的数据了...
                    nollNewData();
                } else {
                    //添加数据
                    list.addAll(newBeanList);
                }
                // An empty list after merging, such as a first page with no rows, shows the empty
                // placeholder. Otherwise the list is shown and the adapter refreshes fully for
                // page 1 or inserts a range for later pages: 10 old rows plus 5 new gives
                // notifyItemRangeInserted(10, 5).
                if (ProductUtil.isNull(list)) {
                    showNullData();
                } else {
                    show(swipeToLoadLayout);
                    if (collectionAdapter == null) {
                        updateRecyclerView();
                    } else {
                        if (page == 1) {
                            collectionAdapter.notifyDataSetChanged();
                        } else {
                            //刷新列表
                            collectionAdapter.notifyItemRangeInserted(
                                    oldSize, newBeanList == null ? 0 : newBeanList.size());
                        }
                    }
                }

                //更新全局请求页
                nowPage = page;
                //关闭加载
                closeLoadLayout();
                //是否有更多数据
                boolean hasNextPage = data.getBooleanValue("hasNextPage");
                //设置能否继续加载
                swipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
            }

            // Server rejection, HTTP failure and thrown errors all show the error placeholder, and
            // this hides the list even when only a load-more failed; a tap on it reloads from page
            // 1.
            @Override
            public void operationFail(Call call, Response response, JSONObject
                    data, String msg, int code, String cmdKey) {
                super.operationFail(call, response, data, msg, code, cmdKey);
                httpError();
            }

            @Override
            public void fail(Call call, Response response, int code) {
                super.fail(call, response, code);
                httpError();
            }

            @Override
            public void error(Call call, Throwable ex) {
                super.error(call, ex);
                httpError();
            }
        });
    }

    //关闭加载动画
    private void closeLoadLayout() {
        // Ends both the refresh and the load-more animation, so it is safe to call whichever one
        // is running.
        swipeToLoadLayout.stopAll();
    }

    /**
     * 没有新的数据了...
     */
    private void nollNewData() {
        // The message is tied to load-more, so a first page that comes back empty shows only the
        // placeholder.
        if (swipeToLoadLayout.isLoadingMore()) {
            UiUtil.alert(getContext(), "没有更多数据了...");
        }
    }

    private void httpError() {
        // Error variant: a 150 by 117 image placed 56dp from the top, with the text 12dp below it.
        showNullLayout("啊哦~加载失败了", 56, 12, 150, 117,
                R.drawable.main_layout_frag_http_error);
    }

    //显示空数据页面
    private void showNullData() {
        showNullLayout("这里暂无收藏喔~");
    }

    //显示空数据页面
    private void showNullLayout(String text) {
        // Default variant for the loading and empty states: a 47 by 71 image at 50dp, with the
        // text 12dp below.
        showNullLayout(text, 50, 12, 47, 71,
                R.drawable.want_to_buy_null_icon);
    }

    private void showNullLayout(String text, int topImage, int marginTopText,
                                int width, int height, int imageRes) {
        // show creates the placeholder first, so showNullText can then find its image and text
        // views.
        show(showNullLayout);
        showNullText(text, topImage, marginTopText, width,
                height, imageRes);
    }

    @OnClick(R.id.user_collection_frag_back)
    public void fragBack(View v) {
        back();
    }

    @OnClick(R.id.user_collection_frag_click_create_group)
    public void clickCreateGroup(View v) {
        AddCollectionGroupDialog addGroupDialog = new AddCollectionGroupDialog(getContext());
        addGroupDialog.setOnClickAddGroupOverListener(new AddCollectionGroupDialog.OnClickAddGroupOverListener() {
            @Override
            public boolean addGroupOver(EditText editText) {
                // A missing field or an empty title returns without dismissing the dialog; a
                // non-empty title sends the request and dismisses the dialog right here.
                if(editText==null) {
                    return true;
                }
                String name = editText.getText().toString();
                if(ProductUtil.isNull(name)) {
                    UiUtil.toast(getContext(),"分组标题不能为空");
                    return true;
                }
                FragmentActivity context = getActivity();
                HttpHelper httpHelper = new HttpHelper(context, "添加分组");
                httpHelper.setShowLoading(false);
                HttpUtil.addUserGroup(context, name, new OnHttpCallBack(httpHelper){
                    @Override
                    public void start() {
                        super.start();
                        // A loading overlay covers parentLayout from start until end, whatever the
                        // outcome.
                        PanelFragmentUtil.showLoadingLayout(parentLayout,showLayout,"添加分组中...");
                    }

                    @Override
                    public void end() {
                        super.end();
                        PanelFragmentUtil.hideLoadingLayout(parentLayout);
                    }

                    @Override
                    public void success(Call call, Response response, JSONObject data, String msg) {
                        super.success(call, response, data, msg);
                        // Once the group is added, the cached group list is cleared and this list
                        // reloads from page 1 so the new group shows up.
                        MemoryDataUtil.getInstance().cleanUserLikeGroupList();//清理缓存
                        showNullLoading();
                        getData(1);
                    }
                });
                addGroupDialog.dismiss();
                return false;
            }
        });
        addGroupDialog.show();
    }

    @OnClick(R.id.user_collection_frag_close_all)
    public void fragCloseAll(View v) {
        close();
    }

    @LayoutRes
    private int getNullLayoutRes() {
        // The layout has to contain fragment_null_layout_image and fragment_null_layout_text,
        // which initNullView and showNullText look up and use without null checks.
        return R.layout.app_page_null_layout;
    }

    //显示加载中
    private void showNullLoading() {
        showNullLayout("加载收藏中...");
    }
}
