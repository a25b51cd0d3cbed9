/* Stand-in for the youth banner 1.4 OnBannerListener, written from the app's callers (stubs/, not the real library). */
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
