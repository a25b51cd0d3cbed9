/* Stand-in for the youth banner 1.4 Transformer list, written from the app's callers (stubs/, not the real library). */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations for Banner.setBannerAnimation; only the plain slide is used.
 */
public class Transformer {

    /**
     * The pager's own sideways slide, with nothing added.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
