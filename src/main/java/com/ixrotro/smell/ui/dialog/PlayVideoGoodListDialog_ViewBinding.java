/*
 * Wires PlayVideoGoodListDialog to its layout. The constructor stores the required RecyclerView in
 * showGoodsList and routes debounced clicks on the close view to clickClose. unbind clears both,
 * and a second call throws IllegalStateException.
 */
package com.ixrotro.smell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class PlayVideoGoodListDialog_ViewBinding implements Unbinder {
    private PlayVideoGoodListDialog target;
    private View view7f090390;

    @UiThread
    public PlayVideoGoodListDialog_ViewBinding(PlayVideoGoodListDialog target) {
        // Looks up views in the window's decor view, so this must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoGoodListDialog_ViewBinding(final PlayVideoGoodListDialog target, View source) {
        this.target = target;

        View view;
        target.showGoodsList = Utils.findRequiredViewAsType(source, R.id.play_video_good_list_dialog_layout_good_list, "field 'showGoodsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.play_video_good_list_dialog_layout_click_close, "method 'clickClose'");
        view7f090390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoGoodListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showGoodsList = null;

        // Removing the listener drops the close view's reference to the dialog.
        view7f090390.setOnClickListener(null);
        view7f090390 = null;
    }
}
