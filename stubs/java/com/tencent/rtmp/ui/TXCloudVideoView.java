/* Stand-in for the Tencent LiteAV player's TXCloudVideoView (stubs/, not the real SDK: no video decoder here). A plain view that shows the player's state and address. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 视频画面控件
 */
public class TXCloudVideoView extends FrameLayout {
    private final TextView stateText;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示播放状态，null 为清空画面
     */
    public void showState(String state) {
        stateText.setText(state);
    }

    public void onDestroy() {
        showState(null);
    }
}
