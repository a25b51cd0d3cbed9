/*
 * Finishes the activity after five minutes without an onActivity call. Each call reposts the
 * delayed finish; onPause and shutdown cancel it, and onResume restarts the count.
 */
package com.ixrotro.smell.ui.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页面无操作5分钟后自动关闭
 */
final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    InactivityTimer(Activity activity) {
        finishTask = activity::finish;
    }

    /**
     * 有操作时重新计时
     */
    void onActivity() {
        // Removing first keeps at most one finish pending.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    void onPause() {
        handler.removeCallbacks(finishTask);
    }

    void onResume() {
        onActivity();
    }

    void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
