/* Stand-in for the youth banner 1.4 ImageLoader, written from the app's callers (stubs/, not the real library). */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one banner item (whatever was given to setImages) in the page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
