/* Stand-in for the youth banner 1.4 ABaseTransformer, written from the app's callers (stubs/, not the real library). */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page transformer that holds each page where the pager put it (undoing the sideways slide),
 * hides pages that are fully off screen, and lets the subclass move the page itself.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * position is the page's distance from the current page, in pages (-1 left, 0 shown, 1 right).
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
