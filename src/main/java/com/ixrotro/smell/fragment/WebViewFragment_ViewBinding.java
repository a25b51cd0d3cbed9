/*
 * Binds a WebViewFragment's web view, title and progress bar fields, and wires two clickable views
 * to its clickBack and clickAll methods. unbind reverses each step. The constructor must run on
 * the UI thread once the fragment's layout exists. unbind can succeed only once per binding.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.SmellWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Kept so that unbind can detach the back view's listener; the view below plays the same role
   * for the close-all view.
   */
  private View view7f09069f;

  private View view7f0906a0;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source, and the quoted text names
    // the field in that error.
    target.smellWebView = Utils.findRequiredViewAsType(source, R.id.webview_frag_smell_web_view, "field 'smellWebView'", SmellWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.webview_frag_title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_frag_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.webview_frag_back, "method 'clickBack'");
    view7f09069f = view;
    // DebouncingOnClickListener ignores repeated taps until it re-enables on the next main-thread
    // pass, so a fast double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_frag_close_all, "method 'clickAll'");
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smellWebView = null;
    target.title = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so views that
    // outlive it do not keep it reachable.
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
  }
}
