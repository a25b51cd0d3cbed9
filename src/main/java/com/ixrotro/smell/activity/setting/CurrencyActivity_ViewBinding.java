/*
 * Wires CurrencyActivity to its layout by looking up the cache-size text view into the activity's
 * field and sending clicks on the back view and the clean-cache layout to actBack and
 * cleanCacheLayout. unbind undoes all of this and may run only once per binding.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * Binds the cache size view and the back and clear-cache click handlers of CurrencyActivity and
 * releases them again in unbind.
 */
public class CurrencyActivity_ViewBinding implements Unbinder {
  private CurrencyActivity target;

  private View backView;
  private View cleanCacheLayoutView;

  @UiThread
  public CurrencyActivity_ViewBinding(CurrencyActivity target) {
    // Uses the window's decor view as the root, so every id looked up below has to be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrencyActivity_ViewBinding(final CurrencyActivity target, View source) {
    this.target = target;

    View view;
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.currency_act_cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currency_act_back, "method 'actBack'");
    backView = view;
    // The debouncing listener drops a second click on any debounced view until the main thread
    // runs its re-enable post, so a quick double tap calls actBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_act_clean_cache_layout, "method 'cleanCacheLayout'");
    cleanCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCacheLayout(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cacheSize = null;
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    cleanCacheLayoutView.setOnClickListener(null);
    cleanCacheLayoutView = null;
  }
}
