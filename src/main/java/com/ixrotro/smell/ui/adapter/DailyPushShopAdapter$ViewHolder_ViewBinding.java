/*
 * Binds a DailyPushShopAdapter.ViewHolder to its row layout. The constructor looks up seven child
 * views by id and stores them in the holder's public fields. It also routes clicks on the parent
 * layout to clickParent(). unbind() undoes this by nulling the fields and detaching the click
 * listener, and it may run only once per binding object.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class DailyPushShopAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind() sets this to null, which is how a second unbind()
     * call is detected.
     */
    private DailyPushShopAdapter.ViewHolder target;

    /**
     * Kept so unbind() can remove the click listener that the constructor attached to this view.
     */
    private View parentLayout;

    @UiThread
    public DailyPushShopAdapter$ViewHolder_ViewBinding(final DailyPushShopAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view has the wrong type. A layout missing any of these views
        // therefore fails when the holder is created, not later when the field is used.
        target.showImage01 = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_image_01, "field 'showImage01'", ImageView.class);
        target.showImage02 = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_image_02, "field 'showImage02'", ImageView.class);
        target.showImage03 = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_image_03, "field 'showImage03'", ImageView.class);
        target.showIcon = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_icon, "field 'showIcon'", ImageView.class);
        target.showName = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_name, "field 'showName'", TextView.class);
        target.showFollow = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_follow, "field 'showFollow'", TextView.class);
        target.showDistance = Utils.findRequiredViewAsType(source, R.id.daily_push_shop_item_show_distance, "field 'showDistance'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.daily_push_shop_parent_layout, "method 'clickParent'");
        parentLayout = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap calls clickParent() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickParent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyPushShopAdapter.ViewHolder target = this.target;
        // This check runs before anything is cleared, so a second call fails here instead of
        // reaching parentLayout, which by then is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showImage01 = null;
        target.showImage02 = null;
        target.showImage03 = null;
        target.showIcon = null;
        target.showName = null;
        target.showFollow = null;
        target.showDistance = null;

        // Detaching the listener also drops the anonymous listener's reference to the holder.
        parentLayout.setOnClickListener(null);
        parentLayout = null;
    }
}
