/*
 * Wires a PoiSearchListAdapter.ViewHolder to its row layout through ButterKnife. The constructor
 * looks up the icon and the two text views by id and stores them in the holder's public fields. It
 * then routes clicks on the row's parent layout to clickParentLayout. unbind reverses both steps
 * and may run only once.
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

public class PoiSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PoiSearchListAdapter.ViewHolder target;

    private View view7f090394;

    @UiThread
    public PoiSearchListAdapter$ViewHolder_ViewBinding(final PoiSearchListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.showIcon = Utils.findRequiredViewAsType(source, R.id.poi_search_list_item_show_icon, "field 'showIcon'", ImageView.class);
        target.showPoiName = Utils.findRequiredViewAsType(source, R.id.poi_search_list_item_show_poi_name, "field 'showPoiName'", TextView.class);
        target.showStreetName = Utils.findRequiredViewAsType(source, R.id.poi_search_list_item_show_street_name, "field 'showStreetName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.poi_search_list_item_parent_layout, "method 'clickParentLayout'");
        view7f090394 = view;
        // The debouncing listener drops rapid repeat clicks before it forwards one to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickParentLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiSearchListAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showIcon = null;
        target.showPoiName = null;
        target.showStreetName = null;

        // Detaching the listener stops the row view from keeping a reference to the holder through
        // the anonymous listener.
        view7f090394.setOnClickListener(null);
        view7f090394 = null;
    }
}
