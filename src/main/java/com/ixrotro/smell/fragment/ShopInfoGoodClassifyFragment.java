/*
 * Shows a store's goods categories as two linked lists: a left list of top-level categories and a
 * right list whose items have a title and child entries. onLoad binds the views, shows a loading
 * placeholder and requests the store's categories. A successful reply refills classifyList, which
 * both adapters read, and refreshes both lists; any failure shows an error placeholder that
 * retries when tapped. Tapping a left entry scrolls the right list to that category, scrolling the
 * right list moves the left selection, and tapping a title or child opens a ClassifyGoodFragment
 * for it.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.bean.ChildClassifyBean;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.ui.ClassifyChildrenRecyclerView;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.ClassifyLeftAdapter;
import com.ixrotro.smell.ui.adapter.ShopClassifyChildrenListAdapter;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopInfoGoodClassifyFragment extends BaseFragment {

	@BindView(R.id.shop_info_good_classify_frag_classify_list)
	public RecyclerView classifyLeftList;
	@BindView(R.id.shop_info_good_classify_frag_classify_children_list)
	public ClassifyChildrenRecyclerView childrenList;

	@BindView(R.id.shop_info_good_classify_frag_parent_layout)
	public FrameLayout parentLayout;
	@BindView(R.id.shop_info_good_classify_frag_show_layout)
	public ViewGroup showLayout;

	private View showNullLayout;
	/**
	 * -1 means no store; getData sends no request unless storeId is zero or more.
	 */
	private long storeId = -1;
	/**
	 * True from the request's start callback to its end callback; getData skips new requests while
	 * it is set, so retry taps during a load start no second request.
	 */
	private boolean isHttp = false;

	public long getStoreId() {
		return storeId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	public static ShopInfoGoodClassifyFragment newInstance(long storeId) {
		ShopInfoGoodClassifyFragment frag = new ShopInfoGoodClassifyFragment();
		frag.setStoreId(storeId);
		return frag;
	}

	/**
	 * This overload copies the intent into arguments and takes storeId from its extra (-1 if absent).
	 */
	public static ShopInfoGoodClassifyFragment newInstance(Intent intent) {
		ShopInfoGoodClassifyFragment frag = new ShopInfoGoodClassifyFragment();
		if (intent != null) {
			frag.setArguments(ProductUtil.intentToBundle(intent));
			frag.setStoreId(intent.getLongExtra("storeId", -1));
		}
		return frag;
	}

	/**
	 * Returns this so it can be chained after newInstance. The fragment is passed with both lists
	 * to addListScrollView in onLoad, so it has effect only if set before the view loads.
	 */
	public ShopInfoGoodClassifyFragment setShopInfoFragment(ShopInfoFragment fragment) {
		shopInfoFragment = fragment;
		return this;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Undoes the registrations made in onLoad; it runs whenever canUserUtil allows, even if
		// onLoad skipped registering because shopInfoFragment was null.
		if (canUserUtil()) {
			mainActivityUtil.removeListScrollView(classifyLeftList);
			mainActivityUtil.removeListScrollView(childrenList);
		}
	}

	private ShopInfoFragment shopInfoFragment = null;

	@Override
	public View onLoad(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shop_info_good_classify, null);
		ButterKnife.bind(this, view);
		// Adapters are dropped so the first reply after a reload builds new ones for the freshly
		// inflated lists instead of notifying adapters attached to old views.
		classifyLeftAdapter = null;
		childrenAdapter = null;

		if (canUserUtil() && shopInfoFragment != null) {
			mainActivityUtil.addListScrollView(classifyLeftList, shopInfoFragment);
			mainActivityUtil.addListScrollView(childrenList, shopInfoFragment);
		}
		if (classifyList == null) {
			classifyList = new ArrayList<>();
		}
		// Categories from an earlier load are dropped before the loading placeholder appears.
		classifyList.clear();
		showNullLoading();

		getData();
		return view;
	}

	private ClassifyLeftAdapter classifyLeftAdapter = null;
	private ShopClassifyChildrenListAdapter childrenAdapter = null;

	/**
	 * Called after each successful load. It switches between placeholder and content, then either
	 * creates the left adapter over classifyList with the first entry selected (first call) or
	 * just notifies it. It always ends by refreshing the right list.
	 */
	private void updateLeftRecyclerView() {
		// An empty reply shows the no-content placeholder, but the adapters are still created or
		// notified below.
		if (ProductUtil.isNull(classifyList)) {
			showNullData();
		} else {
			show(showLayout);
		}
		if (classifyLeftAdapter == null) {
			classifyLeftAdapter = new ClassifyLeftAdapter(getActivity(), classifyList, false);
			classifyLeftAdapter.bindRecyclerView(classifyLeftList);
			classifyLeftList.setAdapter(classifyLeftAdapter);
			classifyLeftList.setLayoutManager(new LinearLayoutManager(getActivity()));
			classifyLeftAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					clickLeftPosition(position);
				}
			});
			classifyLeftAdapter.setSelectPosition(0);
		} else {
			classifyLeftAdapter.notifyDataSetChanged();
		}
		updateChildRecyclerView();
	}

	private void updateChildRecyclerView() {
		if (childrenAdapter == null) {
			childrenAdapter = new ShopClassifyChildrenListAdapter(getActivity(), classifyList);
			childrenList.setAdapter(childrenAdapter);
			childrenList.setLayoutManager(new LinearLayoutManager(getActivity()));
			childrenAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
				}
			});
			// Keeps the left selection in step with scrolling: when the right list reports
			// position p as its new top item, the left list highlights p.
			childrenList.setOnScrollTopItemListener(new ClassifyChildrenRecyclerView.OnScrollTopItemListener() {
				@Override
				public void scrollTop(int position) {
					classifyLeftAdapter.setSelectPosition(position);
				}
			});
			childrenAdapter.setOnAdapterItemClickChildListener(new OnAdapterItemClickChildListener() {
				@Override
				public void onItemClick(View view, int parent, int children) {
					clickClassifyChildItem(parent, children);
				}

				@Override
				public void onGrandItemClick(View view, int parent, int children, int grandChildren) {
				}
			});
			childrenAdapter.setOnClickTitleListener(new OnAdapterItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					clickClassifyItem(position);
				}
			});
		} else {
			childrenAdapter.notifyDataSetChanged();
			clickLeftPosition(classifyLeftAdapter.getSelectPosition());
		}
	}

	/**
	 * Opens the goods page for a whole top-level category. The position is checked against the
	 * right adapter's item count before classifyList is indexed.
	 */
	private void clickClassifyItem(int position) {
		if (childrenAdapter != null && position >= 0 && position < childrenAdapter.getItemCount()) {
			ClassifyBean classifyBean = classifyList.get(position);
			if (canUserUtil() && classifyBean != null) {
				mainActivityUtil.switchFragment(ClassifyGoodFragment.newInstance(classifyBean.getId(), classifyBean.getName()).setStopClassify(true));
			}
		}
	}

	/**
	 * Opens the goods page for one child category, passing the parent's id together with the
	 * child's id and name.
	 */
	private void clickClassifyChildItem(int parent, int children) {
		if (childrenAdapter != null && parent >= 0 && parent < childrenAdapter.getItemCount()) {
			ClassifyBean classifyBean = classifyList.get(parent);
			ChildClassifyBean childClassifyBean = classifyList.get(parent).getChildren().get(children);
			if (canUserUtil() && classifyBean != null && childClassifyBean != null) {
				mainActivityUtil.switchFragment(ClassifyGoodFragment.newInstance(classifyBean.getId(), childClassifyBean.getId(), childClassifyBean.getName()).setStopClassify(true));
			}
		}
	}

	/**
	 * Example: with five categories and entry 1 selected, tapping entry 3 selects 3 and
	 * smooth-scrolls the right list to category 3. Tapping entry 1 again, or an index outside
	 * 0..4, does nothing.
	 */
	private void clickLeftPosition(int position) {
		if (classifyLeftAdapter != null && childrenList != null) {
			if (position >= 0 && position < classifyList.size() && position != classifyLeftAdapter.getSelectPosition()) {
				classifyLeftAdapter.setSelectPosition(position);
				childrenList.smoothMoveToPosition(position, false);
			}
		}
	}

	/**
	 * Default placeholder: top margins of 90 for the image and 14 for the text, both passed
	 * through dpToPxInt, and a 77 by 56 image using the goods-empty drawable.
	 */
	private void showNullLayout(String content) {
		showNullLayout(content, 90, 14, 77, 56, R.drawable.app_good_null);
	}

	private void showNullLayout(String content, int img_margin, int content_margin, int width, int height, @DrawableRes int res) {
		show(showNullLayout);
		showNullText(content, img_margin, content_margin, width, height, res);
	}

	/**
	 * Leaves at most one of the placeholder and showLayout visible. Passing showNullLayout creates
	 * the placeholder if needed and shows it while hiding the content. Passing showLayout hides
	 * the placeholder. Passing anything else hides both.
	 */
	private void show(View view) {
		if (view == showNullLayout) {
			createNullLayout();
			UiUtil.visible(showNullLayout);
		} else {
			UiUtil.gone(showNullLayout);
		}

		if (view == showLayout) {
			UiUtil.visible(showLayout);
		} else {
			UiUtil.gone(showLayout);
		}
	}

	private void createNullLayout() {
		// Looks inside parentLayout for a placeholder with the shared id before inflating a new
		// one. An inflated placeholder fills the FrameLayout and is added at index 0, so it is
		// drawn beneath the other children.
		if (showNullLayout == null && parentLayout != null && getNullLayoutRes() != -1) {
			showNullLayout = parentLayout.findViewById(R.id.fragment_null_layout);
			if (showNullLayout == null) {
				showNullLayout = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
				showNullLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				showNullLayout.setId(R.id.fragment_null_layout);
				parentLayout.addView(showNullLayout, 0);
			}
			// Reached for both found and inflated placeholders, so either one gets the retry
			// listener and the default image.
			initNullView(showNullLayout);
		}
	}

	private void showNullText(String content, int img_margin, int content_margin, int width, int height, @DrawableRes int res) {
		// Does nothing if the placeholder could not be created, for example before parentLayout is
		// bound.
		if (showNullLayout != null) {
			TextView nullText = showNullLayout.findViewById(R.id.fragment_null_layout_text);
			ImageView imageView = showNullLayout.findViewById(R.id.fragment_null_layout_image);
			UiUtil.showNullLayoutImage(getContext(), imageView, width, height, res);
			UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), img_margin));
			UiUtil.setMarginTop(nullText, ProductUtil.dpToPxInt(getContext(), content_margin));
			nullText.setText(content);
		}
	}

	private void initNullView(View view) {
		if (view == null) {
			return;
		}
		// Tapping the placeholder retries loading
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNullLoading();
				getData();
			}
		});

		// Default image of 84 by 57 and empty text; in the normal path through showNullLayout,
		// showNullText replaces both right after.
		ImageView imageView = view.findViewById(R.id.fragment_null_layout_image);
		TextView nullText = view.findViewById(R.id.fragment_null_layout_text);
		UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
		nullText.setText("");
	}

	@LayoutRes
	private int getNullLayoutRes() {
		return R.layout.app_page_null_layout;
	}

	/**
	 * Shared by the operation-fail, HTTP-fail and error callbacks; it uses a larger 150 by 117
	 * image with top margins of 56 and 12.
	 */
	private void httpError() {
		showNullLayout("啊哦~加载失败了", 56, 12, 150, 117, R.drawable.main_layout_frag_http_error);
	}

	private void showNullData() {
		showNullLayout("这里暂无内容喔~");
	}

	private void showNullLoading() {
		showNullLayout("加载店铺分类中...");
	}

	private List<ClassifyBean> classifyList = new ArrayList<>();

	/**
	 * Does nothing when no store is set or a request is already running; otherwise it asks
	 * HttpUtil for this store's categories and handles the reply in the callbacks below.
	 */
	private void getData() {
		if (storeId >= 0 && !isHttp) {
			FragmentActivity context = getActivity();
			HttpUtil.getStoreClassifyList(context, storeId, new OnHttpCallBack(new HttpHelper(context)) {
				@Override
				public void start() {
					super.start();
					isHttp = true;
				}

				@Override
				public void end() {
					super.end();
					isHttp = false;
				}

				@Override
				public void success(Call call, Response response, JSONObject json, String messages) {
					super.success(call, response, json, messages);
					// Cleared and refilled in place because both adapters hold this list instance;
					// the reply's "data" field is parsed as an array of ClassifyBean.
					classifyList.clear();
					classifyList.addAll(JSONArray.parseArray(json.getString("data"), ClassifyBean.class));
					updateLeftRecyclerView();
				}

				@Override
				public void operationFail(Call call, Response response, JSONObject json, String messages, int code, String errorMsg) {
					super.operationFail(call, response, json, messages, code, errorMsg);
					httpError();
				}

				@Override
				public void fail(Call call, Response response, int code) {
					super.fail(call, response, code);
					httpError();
				}

				@Override
				public void error(Call call, Throwable throwable) {
					super.error(call, throwable);
					httpError();
				}
			});
		}
	}
}
