/*
 * Shows a nearby item's H5 page in an embedded web view with a title bar and progress bar. onLoad
 * leaves at once when the item or its link is missing; otherwise init loads the link, wires page
 * and progress callbacks, registers the web view and a back-key listener with the main activity,
 * and reports a view of the linked official event. Back steps through web history before leaving
 * the fragment, and onFinish unregisters what init registered and clears cache and history.
 */
package com.ixrotro.smell.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.NearBean;
import com.ixrotro.smell.ui.OnKeyUpListener;
import com.ixrotro.smell.ui.SmellWebView;
import com.ixrotro.smell.util.UiUtil;
import com.ixrotro.smell.util.http.HttpUtil;

public class WebViewFragment extends ShowFragment {
    @BindView(R.id.webview_frag_title) public TextView title;
    @BindView(R.id.webview_frag_progress) public ProgressBar progressBar;

    @BindView(R.id.webview_frag_smell_web_view) public SmellWebView smellWebView;

    /**
     * Must carry a non-empty H5 link before onLoad, or the fragment closes itself.
     */
    private NearBean nearBean = null;// 周边信息

    public NearBean getNearBean() {
        return nearBean;
    }

    public void setNearBean(NearBean nearBean) {
        this.nearBean = nearBean;
    }

    /**
     * Goes one page back in the web history first and leaves the fragment only when there is
     * nothing to go back to.
     */
    @OnClick(R.id.webview_frag_back) public void clickBack() {
        if (smellWebView.canGoBack()) {
            smellWebView.goBack();
        } else {
            back();
        }
    }

    /**
     * Leaves directly, skipping any web history.
     */
    @OnClick(R.id.webview_frag_close_all) public void clickAll() {
        back();
    }

    public static WebViewFragment newInstance(NearBean nearBean) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setNearBean(nearBean);
        return webViewFragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, view);

        // Without a link there is nothing to load, so the fragment goes back and init is skipped.
        if (nearBean == null || ProductUtil.isNull(nearBean.getH5Link())) {
            back();
            return view;
        }

        init();
        return view;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            // Undoes init's registrations, under the same helper check that init used.
            mainActivityUtil.removeListFixedView(smellWebView);
            mainActivityUtil.getActivity().removeOnKeyUpListener(this);
        }

        smellWebView.clearCache(true);
        smellWebView.clearHistory();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses page work while the fragment is hidden; onResume restarts it.
        smellWebView.onPause();
        smellWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        smellWebView.resumeTimers();
        smellWebView.onResume();
    }

    private void init() {
        smellWebView.loadUrl(nearBean.getH5Link());
        smellWebView.setWebViewClient(new WebViewClient() {
            // 忽略加载错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                UiUtil.visible(progressBar);

                // Each new page restarts the bar at 0; onProgressChanged then moves it forward.
                setLoading(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The title bar shows the page's own title once loading finishes.
                title.setText(view.getTitle());

                UiUtil.invisible(progressBar);
            }
        });
        smellWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);
            }
        });

        if (canUserUtil()) {
            mainActivityUtil.addListFixedView(smellWebView, this);
            // Registered with this fragment as owner; the back key runs clickBack and is consumed,
            // other keys pass through.
            mainActivityUtil.getActivity().addOnKeyUpListener(new OnKeyUpListener() {
                @Override
                public boolean onKeyUp(int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的是返回键
                        clickBack();
                        return true;
                    }
                    return false;
                }
            },this);
        }

        setLoading(0);// 设置进度

        addOfficialEventsBrowse();
    }

    // 设置进度
    private void setLoading(int progress) {
        // Values outside 0 to 100 are ignored rather than clamped.
        if (progress >= 0 && progress <= 100) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 新增官方活动浏览
     */
    private void addOfficialEventsBrowse() {
        if (nearBean == null) {
            return;
        }

        // Records a view of the linked official event; with a null callback the result is not
        // handled here.
        HttpUtil.addOfficialEventsBrowse(getActivity(), nearBean.getOfficialEventsId(), null);
    }
}
