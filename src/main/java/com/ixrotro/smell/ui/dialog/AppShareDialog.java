/*
 * Shows a bottom-anchored dialog with a four-column grid of share targets, and reports the tapped
 * entry to an optional listener before the dialog closes. onCreate first lets BaseDialog center
 * and dim the window, then moves it to the bottom. It then fills the list through init() and only
 * after that builds the adapter, so the list must be complete before show(). Every tap dismisses
 * the dialog, whether or not its position is valid.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ShareBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.AppShareAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * App内接入的分享弹框
 */

public class AppShareDialog extends BaseDialog {
    /**
     * Filled by ButterKnife.bind in onCreate, so it stays null until the dialog is first shown.
     */
    @BindView(R.id.app_share_dialog_show_share_list)
    public RecyclerView showShareList;

    private AppShareAdapter shareAdapter = null;
    /**
     * Null until a caller hands a list, so init() fills in the default entries.
     */
    private List<ShareBean> shareList = null;

    /**
     * Optional. When it is null, taps still dismiss the dialog but nothing is reported.
     */
    private OnClickShareItemListener onClickShareItemListener = null;

    @OnClick(R.id.fish_follow_share_dialog_close)
    public void close(View v) {
        dismiss();
    }

    public void setOnClickShareItemListener(OnClickShareItemListener onClickShareItemListener) {
        this.onClickShareItemListener = onClickShareItemListener;
    }

    public interface OnClickShareItemListener {
        void clickShare(int _pos, ShareBean shareBean);
    }

    public AppShareDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The given list is kept as the same reference and later read by the adapter and the click
     * handler. Passing null behaves like the one-argument constructor.
     */
    public AppShareDialog(@NonNull Context context, List<ShareBean> shareList) {
        super(context);
        this.shareList = shareList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_share_dialog_layout);
        ButterKnife.bind(this);

        // Runs after BaseDialog.onCreate, so the bottom gravity set below replaces the centered
        // gravity set there.
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams wl = window.getAttributes();
        if (wl != null) {
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }

        // Must run before the adapter is built, because both the adapter and the click handler
        // read shareList.
        init();

        shareAdapter = new AppShareAdapter(getContext(), shareList);
        showShareList.setAdapter(shareAdapter);
        // Four spans per row, so the seven default entries lay out as one full row and a second
        // row of three.
        showShareList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        shareAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View v, int _pos) {
                // A position outside 0..size-1 skips the listener, and the dialog is dismissed in
                // both branches.
                if (_pos >= 0 && _pos < shareList.size()) {
                    ShareBean shareBean = shareList.get(_pos);
                    // A null entry in a caller-supplied list is skipped without a report, but the
                    // dialog still closes.
                    if (onClickShareItemListener != null && shareBean != null) {
                        onClickShareItemListener.clickShare(_pos, shareBean);
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Seeds the seven default targets only when no list was passed. A caller's list, even an empty
     * one, is returned unchanged, so an empty list gives an empty grid.
     */
    private void init() {
        if (shareList == null) {
            shareList = new ArrayList<>();
        } else {
            return;
        }
        shareList.add(new ShareBean("\u5fae\u4fe1\u597d\u53cb", ShareBean.ShareType.WE_CHAT_FRIENDS));
        shareList.add(new ShareBean("\u5fae\u4fe1\u670b\u53cb\u5708", ShareBean.ShareType.WE_CHAT_FRIENDS_SHIP));
        shareList.add(new ShareBean("QQ\u597d\u53cb", ShareBean.ShareType.QQ_FRIENDS));
        shareList.add(new ShareBean("QQ\u7a7a\u95f4", ShareBean.ShareType.QQ_ZONE));
        shareList.add(new ShareBean("\u4e3e\u62a5", ShareBean.ShareType.REPORT));
        shareList.add(new ShareBean("\u590d\u5236\u94fe\u63a5", ShareBean.ShareType.REPLICATION_LINK));
        shareList.add(new ShareBean("\u751f\u6210\u5206\u4eab\u56fe", ShareBean.ShareType.SHARE_PICTURES));
    }
}
