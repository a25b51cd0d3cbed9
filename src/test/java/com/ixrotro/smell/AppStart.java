/*
 * Drives the launch chain with AppTest helpers: next builds whatever activity the current one
 * started, settle lets server answers arrive, and the last activity's decor view is dumped as text
 * and drawn into a bitmap.
 */
package com.ixrotro.smell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrotro.smell.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app from WelcomeActivity against the backend
 * replacement, follows the screens it opens, prints the one it reaches and saves target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Stops at the first activity that starts nothing; settle gives each new screen a second
        // of looper time before the loop asks what it started.
        for (Activity opened = next(activity); opened != null; opened = next(activity)) {
            activity = opened;
            settle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen: " + activity.getClass().getSimpleName() + "\n" + screenText(root));
        // Both sides are raised to at least 1 because createBitmap rejects a zero size, which an
        // unmeasured root would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/screen.png");
    }
}
