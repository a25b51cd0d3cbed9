/*
 * Views are looked up under the root given to the two-argument constructor, and the one-argument
 * form uses the window's decor view. Each lookup throws when its id is missing or has another
 * type. The back view is kept in a field only so unbind can remove its listener, and the cleared
 * target field marks the binding as spent.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * Binds SelectCityActivity's four view fields and its back click. unbind() undoes this once.
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SelectCityActivity target;

    private View backView;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is missing.
        target.editText = Utils.findRequiredViewAsType(source, R.id.select_city_act_edit, "field 'editText'", EditText.class);
        target.showDistance = Utils.findRequiredViewAsType(source, R.id.select_city_act_show_distance, "field 'showDistance'", TextView.class);
        target.distanceHistory = Utils.findRequiredViewAsType(source, R.id.select_city_act_distance_history, "field 'distanceHistory'", RecyclerView.class);
        target.hotCity = Utils.findRequiredViewAsType(source, R.id.select_city_act_hot_city, "field 'hotCity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_city_act_back, "method 'actBack'");
        backView = view;
        // Debouncing drops a second click that comes before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.showDistance = null;
        target.distanceHistory = null;
        target.hotCity = null;

        // The listener comes off before the reference is dropped, so the view no longer calls into
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
