/*
 * Shows a bottom-anchored, undimmed list of goods for a video. The list passed in before show()
 * feeds PlayVideoDialogGoodsListAdapter. A tap on any row switches the main screen through the
 * MainActivityUtil singleton, and the route depends only on the list size, not on the tapped
 * position. With more than one good, every good is turned into a SearchBean and
 * WantToBuyGoodsListFragment opens with them; otherwise GoodInfoFragment opens. The dialog then
 * dismisses.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.GoodInfoBean;
import com.ixrotro.smell.bean.SearchBean;
import com.ixrotro.smell.fragment.GoodInfoFragment;
import com.ixrotro.smell.fragment.WantToBuyGoodsListFragment;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.PlayVideoDialogGoodsListAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.MainActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoGoodListDialog extends BaseDialog {

    /**
     * Fetched in onCreate; canUserUtil fetches it again if it is still null.
     */
    public MainActivityUtil mainActivityUtil = null;
    @BindView(R.id.play_video_good_list_dialog_layout_good_list)
    public RecyclerView showGoodsList;
    private PlayVideoDialogGoodsListAdapter goodsListAdapter = null;
    /**
     * Starts empty; setGoodsList may replace it, even with null, and in that case row taps do
     * nothing.
     */
    private List<GoodInfoBean> goodsList = new ArrayList<>();

    @OnClick(R.id.play_video_good_list_dialog_layout_click_close)
    public void clickClose(View v) {
        dismiss();
    }

    public PlayVideoGoodListDialog(@NonNull Context context) {
        super(context);
    }

    public PlayVideoGoodListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the reference as is; it must be called before onCreate for the adapter to receive it.
     */
    public PlayVideoGoodListDialog setGoodsList(List<GoodInfoBean> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video_good_list_dialog_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setWindowAnimations(R.style.BottomDialogInOutAnim);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置dialog的背景色透明度（0.0-1.0  0表示完全透明， 1表示完全不透明）
        win.setDimAmount(0.0f);
        WindowManager.LayoutParams lp = win.getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
        mainActivityUtil = MainActivityUtil.getInstance();
        goodsListAdapter = new PlayVideoDialogGoodsListAdapter(getContext(), goodsList);
        showGoodsList.setAdapter(goodsListAdapter);
        showGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));

        goodsListAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (goodsList != null) {
                    // For example, three goods open the list fragment with three SearchBean
                    // entries, while one good opens the detail fragment.
                    if (goodsList.size() > 1) {
                        if (canUserUtil()) {
                            List<SearchBean> searchList = new ArrayList<>();
                            for (int i = 0; i < goodsList.size(); i++) {
                                GoodInfoBean goodInfoBean = goodsList.get(i);
                                SearchBean searchBean = new SearchBean(goodInfoBean.getImage(), goodInfoBean.getName(),
                                        goodInfoBean.getPrice(), goodInfoBean.getShopName(), goodInfoBean.getDistance());
                                // Each entry gets coordinates from AppUtil.nextDouble, called with
                                // the fixed pairs of bounds shown, rather than from the
                                // GoodInfoBean.
                                searchBean.setLatLng(AppUtil.nextDouble(28.709503, 28.722695), AppUtil.nextDouble(115.973954, 115.987536));
                                searchList.add(searchBean);
                            }
                            mainActivityUtil.switchFragment(WantToBuyGoodsListFragment.newInstance().setGoodsList(searchList));
                        }
                    } else {
                        if (canUserUtil()) {
                            mainActivityUtil.switchFragment(GoodInfoFragment.newInstance());
                        }
                    }
                    // Dismisses even when canUserUtil fails and no fragment was switched.
                    dismiss();
                }
            }
        });
    }

    /**
     * Reports whether the singleton is available, retrying getInstance once when the cached field
     * is null.
     */
    public boolean canUserUtil() {
        if (mainActivityUtil == null) {
            mainActivityUtil = MainActivityUtil.getInstance();
        }

        return mainActivityUtil != null;
    }

}
