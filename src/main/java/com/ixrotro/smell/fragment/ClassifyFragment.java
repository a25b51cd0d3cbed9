/*
 * Shows a two-pane category screen: a left list of top-level categories and a right list of their
 * children, both built from the one classifyList. onLoad fills that list from the in-memory cache.
 * When the cache has nothing, it shows a loading placeholder and calls getData, whose success
 * handler refills the list, stores it back in the cache and rebuilds both panes through
 * updateLeftRecyclerView and updateChildRecyclerView. Tapping a left item scrolls the right list
 * to that category, and scrolling the right list reports its top item back to move the left
 * selection. A lazily created placeholder view inside parentLayout takes turns with showLayout
 * through show(), and tapping the placeholder retries the request.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.ClassificationThree;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.manager.ScrollSpeedLinearLayoutManager;
import com.ixrotro.smell.ui.ClassifyChildrenRecyclerView;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.ClassifyChildrenAdapter;
import com.ixrotro.smell.ui.adapter.ClassifyLeftAdapter;
import com.ixrotro.smell.util.MemoryDataUtil;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpHelper;
import com.ixrotro.smell.util.http.HttpUtil;
import com.ixrotro.smell.util.http.OnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each use of mainActivityUtil here is guarded by canUserUtil() first.
 */
public class ClassifyFragment extends ShowFragment {

  @BindView(R.id.classify_frag_classify_list)
  public RecyclerView classifyLeftList;
  @BindView(R.id.classify_frag_classify_children_list)
  public ClassifyChildrenRecyclerView childrenList;
  @BindView(R.id.classify_frag_classify_parent_layout)
  public FrameLayout parentLayout;
  @BindView(R.id.classify_frag_classify_show_layout)
  public ViewGroup showLayout;
  /**
   * Stays null until createNullLayout finds or inflates the placeholder.
   */
  private View showNullLayout;

  /**
   * Set true in the request's start callback and false in end; getData returns early while it is
   * true, so repeated retry taps do not start overlapping requests.
   */
  private boolean isHttp = false;
  private ClassifyLeftAdapter classifyLeftAdapter = null;
  private ClassifyChildrenAdapter childrenAdapter = null;
  /**
   * The same list object is handed to both adapters and is refilled in place (clear, then addAll)
   * rather than reassigned.
   */
  private List<ClassifyBean> classifyList = new ArrayList<>();

  @OnClick(R.id.classify_frag_not_click_search_layout)
  public void notClickSearchLayout(View view) {
    if (canUserUtil()) {
      mainActivityUtil.switchFragment(SearchFragment.newInstance());
    }
  }

  @OnClick(R.id.classify_frag_back)
  public void fragBack() {
    back();
  }

  public static ClassifyFragment newInstance() {
    return new ClassifyFragment();
  }

  /**
   * Copies the intent's extras into the fragment arguments; a null intent leaves the arguments
   * unset.
   */
  public static ClassifyFragment newInstance(Intent intent) {
    ClassifyFragment fragment = new ClassifyFragment();
    if (intent != null) {
      fragment.setArguments(ProductUtil.intentToBundle(intent));
    }
    return fragment;
  }

  @Override
  public View onLoad(Bundle bundle) {
    // ButterKnife.bind fills the @BindView fields from this freshly inflated view.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_classify, null);
    ButterKnife.bind(this, view);
    // These are reset so updateLeftRecyclerView builds new adapters for the new views instead of
    // notifying ones attached to an earlier view tree.
    classifyLeftAdapter = null;
    childrenAdapter = null;
    showNullLayout = null;
    if (canUserUtil()) {
      mainActivityUtil.addListScrollView(classifyLeftList, this);
      mainActivityUtil.addListScrollView(childrenList, this);
    }
    if (classifyList == null) {
      classifyList = new ArrayList<>();
    }
    classifyList.clear();
    // 优先使用内存中缓存的分类数据
    List<ClassifyBean> zyClassifyList = MemoryDataUtil.getInstance().getZyClassifyList();
    // With no cached data, the loading placeholder shows until the request's callbacks replace it.
    if (ProductUtil.isNull(zyClassifyList)) {
      showNullLoading();
      getData();
    } else {
      classifyList.addAll(zyClassifyList);
      updateLeftRecyclerView();
    }
    return view;
  }

  /**
   * Chooses between the placeholder and the content, creates the left adapter only on the first
   * call, and then always refreshes the right pane.
   */
  private void updateLeftRecyclerView() {
    if (ProductUtil.isNull(classifyList)) {
      showNullData();
    } else {
      show(showLayout);
    }
    if (classifyLeftAdapter == null) {
      classifyLeftAdapter = new ClassifyLeftAdapter(getActivity(), classifyList, false);
      classifyLeftAdapter.bindRecyclerView(classifyLeftList);
      classifyLeftList.setAdapter(classifyLeftAdapter);
      final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
      classifyLeftList.setLayoutManager(mLayoutManager);
      // calculateSpeedPerPixel returns milliseconds per pixel; at 480 dpi that is 150/480 = 0.3125
      // ms, so a 1000 px scroll takes about 312 ms. SNAP_TO_START lands the target row at the top.
      final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
          return mLayoutManager.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
          return 150.0F / metrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
          return SNAP_TO_START;
        }
      };
      classifyLeftAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // 滚动左侧列表，让点击项尽量处于可见区域中间
          int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
          int halfVisibleCount = (mLayoutManager.findLastVisibleItemPosition() - firstVisiblePosition) / 2;
          int targetPosition = position - halfVisibleCount;
          if (targetPosition <= 0) {
            smoothScroller.setTargetPosition(0);
          } else if (position + halfVisibleCount > childrenAdapter.getItemCount()) {
            smoothScroller.setTargetPosition(childrenAdapter.getItemCount() - halfVisibleCount);
          } else {
            smoothScroller.setTargetPosition(targetPosition);
          }
          classifyLeftList.getLayoutManager().startSmoothScroll(smoothScroller);
          // After the left list starts scrolling, the selection moves and the right list jumps to
          // the same category.
          clickLeftPosition(position);
        }
      });
      // Starting at 0 means a tap on row 0 is ignored by clickLeftPosition until the selection
      // moves elsewhere.
      classifyLeftAdapter.setSelectPosition(0);
    } else {
      classifyLeftAdapter.notifyDataSetChanged();
    }
    updateChildRecyclerView();
  }

  private void updateChildRecyclerView() {
    if (childrenAdapter == null) {
      childrenAdapter = new ClassifyChildrenAdapter(getActivity(), classifyList);
      childrenList.setAdapter(childrenAdapter);
      childrenList.setLayoutManager(new ScrollSpeedLinearLayoutManager(getActivity()));
      childrenAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
      });
      // As the right list scrolls, the category now at its top becomes the highlighted left item.
      childrenList.setOnScrollTopItemListener(new ClassifyChildrenRecyclerView.OnScrollTopItemListener() {
        @Override
        public void scrollTop(int position) {
          classifyLeftAdapter.setSelectPosition(position);
        }
      });
      // A tap on a third-level entry opens ClassifyGoodFragment with the top-level id and that
      // entry's id and name.
      childrenAdapter.setOnAdapterItemClickChildListener(new OnAdapterItemClickChildListener() {
        @Override
        public void onGrandItemClick(View view, int position, int childPosition, int grandChildPosition) {
          clickClassifyGrandChildItem(position, childPosition, grandChildPosition);
        }

        @Override
        public void onItemClick(View view, int position, int childPosition) {
        }
      });
      // A tap on a category header opens ClassifyGoodFragment for the whole top-level category.
      childrenAdapter.setClickTopListener(new OnAdapterItemClickListener() {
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
   * Acts only for an index inside classifyList that differs from the current selection, so tapping
   * the already-selected row changes nothing.
   */
  private void clickLeftPosition(int position) {
    if (position >= 0 && position < classifyList.size() && position != classifyLeftAdapter.getSelectPosition()) {
      classifyLeftAdapter.setSelectPosition(position);
      // scrollToPosition jumps straight to the category without animating.
      childrenList.scrollToPosition(position);
    }
  }

  /**
   * Unregisters from mainActivityUtil, pairing with the addListScrollView calls made in onLoad.
   */
  @Override
  public void onFinish() {
    super.onFinish();
    if (canUserUtil()) {
      mainActivityUtil.removeScrollViewFragment(this);
    }
  }

  /**
   * Builds the target from the top-level bean's id together with the chosen third-level entry's id
   * and name.
   */
  private void clickClassifyGrandChildItem(int position, int childPosition, int grandChildPosition) {
    if (childrenAdapter != null && position >= 0 && position < childrenAdapter.getItemCount()) {
      ClassifyBean bean = classifyList.get(position);
      ClassificationThree three = classifyList.get(position)
          .getZyClassificationTowList().get(childPosition).getZyClassificationThrees().get(grandChildPosition);
      if (canUserUtil() && bean != null && three != null) {
        mainActivityUtil.switchFragment(ClassifyGoodFragment.newInstance(bean.getClassificationOneid(),
            three.getClassificationThreeId(), three.getName()));
      }
    }
  }

  private void clickClassifyItem(int position) {
    if (childrenAdapter != null && position >= 0 && position < childrenAdapter.getItemCount()) {
      ClassifyBean bean = classifyList.get(position);
      if (canUserUtil() && bean != null) {
        mainActivityUtil.switchFragment(ClassifyGoodFragment.newInstance(bean.getClassificationOneid(),
            bean.getName()));
      }
    }
  }

  /**
   * Default placeholder layout: margins of 90 dp above the image and 14 dp above the text, with a
   * 77 by 56 image.
   */
  private void showNullLayout(String text) {
    showNullLayout(text, 90, 14, 77, 56, R.drawable.app_good_null);
  }

  private void showNullLayout(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
    show(showNullLayout);
    showNullText(text, imageMarginTop, textMarginTop, imageWidth, imageHeight, imageRes);
  }

  private void show(View view) {
    // Before the placeholder exists, both the argument and the field are null, so the first
    // placeholder call still matches and creates it. Only one of the placeholder and showLayout
    // ends up visible.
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

  /**
   * Reuses a view with the fragment_null_layout id if parentLayout already holds one; otherwise it
   * inflates one and adds it at index 0, so it is drawn beneath the FrameLayout's other children.
   */
  private void createNullLayout() {
    if (showNullLayout == null && parentLayout != null && getNullLayoutRes() != -1) {
      View view = parentLayout.findViewById(R.id.fragment_null_layout);
      if (view == null) {
        view = LayoutInflater.from(getContext()).inflate(getNullLayoutRes(), null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        view.setId(R.id.fragment_null_layout);
        parentLayout.addView(view, 0);
      }
      showNullLayout = view;
      initNullView(showNullLayout);
    }
  }

  /**
   * Margin values arrive in dp and are converted to pixels before they are applied.
   */
  private void showNullText(String text, int imageMarginTop, int textMarginTop, int imageWidth, int imageHeight, int imageRes) {
    if (showNullLayout != null) {
      TextView textView = (TextView) showNullLayout.findViewById(R.id.fragment_null_layout_text);
      ImageView imageView = (ImageView) showNullLayout.findViewById(R.id.fragment_null_layout_image);
      UiUtil.showNullLayoutImage(getContext(), imageView, imageWidth, imageHeight, imageRes);
      UiUtil.setMarginTop(imageView, ProductUtil.dpToPxInt(getContext(), imageMarginTop));
      UiUtil.setMarginTop(textView, ProductUtil.dpToPxInt(getContext(), textMarginTop));
      textView.setText(text);
    }
  }

  /**
   * Attaches the retry click and a default image with empty text; showNullLayout calls
   * showNullText right after, which replaces both.
   */
  private void initNullView(View view) {
    if (view == null) {
      return;
    }
    // 点击空页面重新加载
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showNullLoading();
        getData();
      }
    });
    ImageView imageView = (ImageView) view.findViewById(R.id.fragment_null_layout_image);
    TextView textView = (TextView) view.findViewById(R.id.fragment_null_layout_text);
    UiUtil.showNullLayoutImage(getContext(), imageView, 84, 57, R.drawable.main_layout_frag_null_data);
    textView.setText("");
  }

  /**
   * The failure placeholder uses its own image, sizes and margins (56 dp and 12 dp) instead of the
   * defaults.
   */
  private void httpError() {
    showNullLayout("\u554a\u54e6~\u52a0\u8f7d\u5931\u8d25\u4e86", 56, 12, 150, 117,
        R.drawable.main_layout_frag_http_error);
  }

  private void showNullData() {
    showNullLayout("\u8fd9\u91cc\u6682\u65e0\u5185\u5bb9\u5594~");
  }

  private void showNullLoading() {
    showNullLayout("\u52a0\u8f7d\u5e97\u94fa\u5206\u7c7b\u4e2d...");
  }

  /**
   * Requests the category list; the start and end callbacks bracket the request through isHttp.
   */
  private void getData() {
    if (isHttp) {
      return;
    }
    FragmentActivity activity = getActivity();
    HttpUtil.getZyClassifyList(activity, new OnHttpCallBack(new HttpHelper(activity)) {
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
      public void success(Call call, Response response, JSONObject object, String body) {
        super.success(call, response, object, body);
        // Parses the response's "data" array into ClassifyBean objects, then hands the list to
        // MemoryDataUtil so a later onLoad can skip the request.
        classifyList.clear();
        classifyList.addAll(JSONArray.parseArray(object.getString("data"), ClassifyBean.class));
        MemoryDataUtil.getInstance().setZyClassifyList(classifyList);
        updateLeftRecyclerView();
      }

      @Override
      public void operationFail(Call call, Response response, JSONObject object, String body, int code, String message) {
        // All three failure paths end in httpError, whose placeholder stays tappable and retries
        // through initNullView's listener.
        super.operationFail(call, response, object, body, code, message);
        httpError();
      }

      @Override
      public void fail(Call call, Response response, int code) {
        super.fail(call, response, code);
        httpError();
      }

      @Override
      public void error(Call call, Throwable e) {
        super.error(call, e);
        httpError();
      }
    });
  }

  /**
   * The layout inflated for the placeholder when parentLayout holds none yet.
   */
  @LayoutRes
  private int getNullLayoutRes() {
    return R.layout.app_page_null_layout;
  }
}
