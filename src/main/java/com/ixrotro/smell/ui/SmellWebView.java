/*
 * Each constructor runs init, which routes every navigation back into this same view. It also
 * applies a fixed set of web settings: scripts, DOM storage and databases on; zoom, scroll bars
 * and saved passwords off; caching disabled. It then syncs cookies. onScrollChanged turns vertical
 * scroll changes into up, down and height callbacks. It also records the latest vertical offset,
 * which getScrollHeight returns clamped to zero or above.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixrotro.smell.util.Clog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SmellWebView extends WebView {
    public OnScrollListener onScrollListener;
    /**
     * Latest vertical scroll offset, updated on every scroll change whether or not a listener is
     * set.
     */
    public int scrollHeight = 0;

    public SmellWebView(Context context) {
        super(context);

        init(context, this);
    }

    public SmellWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context, this);
    }

    public SmellWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        init(context, this);
    }

    public SmellWebView(Context context, AttributeSet attributeSet, int i, Map<String, Object> map, boolean flag) {
        super(context, attributeSet, i, map, flag);

        init(context, this);
    }

    public SmellWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);

        init(context, this);
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Negative offsets are reported as 0, so callers never see a value below zero.
     */
    public int getScrollHeight() {
        if (scrollHeight < 0) {
            return 0;
        } else {
            return scrollHeight;
        }
    }

    public void init(Context context, SmellWebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Clog.i("shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no practical size limit on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCacheEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the cache, database and geolocation folders are
        // private app directories.
        webSettings.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(context.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 2: no cache
        webSettings.setCacheMode(2);

        // The setter can be called directly from API 16. Below that it is looked up by reflection,
        // and any reflection failure is only printed, leaving the setting unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method ruleSet = webSettings.getClass().
                        getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (ruleSet != null) {
                    ruleSet.invoke(webView.getSettings(), new Object[]{false});
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // createInstance must run before CookieSyncManager.getInstance; from API 21,
        // CookieManager.flush is used instead.
        CookieSyncManager.createInstance(context);
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        // Leaves no listener after construction; callers must set one afterwards.
        webView.setOnScrollListener(null);
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int x, int y) {
        super.onScrollChanged(newX, newY, x, y);

        if (onScrollListener != null) {
            // A difference of 2px or more is needed for a direction callback. Going from 100 to
            // 103 reports down, while 100 to 101 reports neither, though scrollHeight(101) is
            // still sent.
            if (newY - y >= 2) {
                onScrollListener.onScrollDown();
            }
            if (y - newY >= 2) {
                onScrollListener.onScrollUp();
            }

            onScrollListener.scrollHeight(newY);
        }

        scrollHeight = newY;
    }

    public interface OnScrollListener {
        void onScrollUp();
        void onScrollDown();
        void scrollHeight(int height);
    }
}
