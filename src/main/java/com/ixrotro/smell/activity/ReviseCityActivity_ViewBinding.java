/*
 * Connects ReviseCityActivity's views and handlers. The constructor finds each required view under
 * the source view and assigns it to the activity's public fields. It also wires click,
 * editor-action and focus listeners that forward to the activity's methods. The views that carry
 * listeners are kept so unbind can detach them. unbind clears everything once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.ReviseCitySearchFlowLayout;

public class ReviseCityActivity_ViewBinding implements Unbinder {
    private ReviseCityActivity target;

    /**
     * Holds only views that received listeners. Views bound solely to fields are not kept, because
     * unbind has no listener to remove from them.
     */
    private View showCityClickView;
    private View editTextClickView;
    private View actOverClickView;
    private View cancleEditClickView;
    private View backClickView;
    private View cleanClickView;
    private View historyCleanClickView;

    @UiThread
    public ReviseCityActivity_ViewBinding(ReviseCityActivity target) {
        // Searches under the window's decor view, so it must run after setContentView, or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviseCityActivity_ViewBinding(final ReviseCityActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the view
        // is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.revise_city_act_show_city, "field 'showCity' and method 'showClick'");
        target.showCity = Utils.castView(view, R.id.revise_city_act_show_city, "field 'showCity'", TextView.class);
        showCityClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls showClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_city_act_edit, "field 'editText', method 'searchEditOnEditorAction', and method 'editOnFocusChange'");
        target.editText = Utils.castView(view, R.id.revise_city_act_edit, "field 'editText'", EditText.class);
        editTextClickView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.searchEditOnEditorAction(p0, p1, p2);
            }
        });
        // Forwards both focus gain and loss to editOnFocusChange, which shows or hides the history
        // panel.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.editOnFocusChange(p0, p1);
            }
        });
        // Views that have no handler are looked up and cast in a single call and are not kept
        // here.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.revise_city_act_map_view, "field 'mapView'", TextureMapView.class);
        target.showHistoryLayout = Utils.findRequiredViewAsType(source, R.id.revise_city_act_show_history_layout, "field 'showHistoryLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.revise_city_act_recycle_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.revise_city_act_over, "field 'actOver' and method 'actOver'");
        target.actOver = view;
        actOverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actOver(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_city_act_cancle_edit, "field 'cancleEdit' and method 'cancleEdit'");
        target.cancleEdit = view;
        cancleEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleEdit(p0);
            }
        });
        target.actTitle = Utils.findRequiredView(source, R.id.revise_city_act_title, "field 'actTitle'");
        target.searchHistoyLayout = Utils.findRequiredViewAsType(source, R.id.revise_city_act_history_layout, "field 'searchHistoyLayout'", RelativeLayout.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.revise_city_act_history, "field 'searchHistory'", ReviseCitySearchFlowLayout.class);
        target.searchHistoryMore = Utils.findRequiredView(source, R.id.revise_city_act_history_more, "field 'searchHistoryMore'");
        // Back, clean and history-clean have no activity field, so only their click views are
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.revise_city_act_back, "method 'actBack'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_city_act_clean, "method 'actClean'");
        cleanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actClean(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_city_act_history_clean, "method 'searchCleanHistory'");
        historyCleanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCleanHistory(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviseCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later call hits the guard above.
        this.target = null;

        // After this, activity code that touches these fields sees null; actClean checks editText
        // for this reason.
        target.showCity = null;
        target.editText = null;
        target.mapView = null;
        target.showHistoryLayout = null;
        target.recyclerView = null;
        target.actOver = null;
        target.cancleEdit = null;
        target.actTitle = null;
        target.searchHistoyLayout = null;
        target.searchHistory = null;
        target.searchHistoryMore = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer call into the activity.
        showCityClickView.setOnClickListener(null);
        showCityClickView = null;
        ((TextView) editTextClickView).setOnEditorActionListener(null);
        editTextClickView.setOnFocusChangeListener(null);
        editTextClickView = null;
        actOverClickView.setOnClickListener(null);
        actOverClickView = null;
        cancleEditClickView.setOnClickListener(null);
        cancleEditClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        cleanClickView.setOnClickListener(null);
        cleanClickView = null;
        historyCleanClickView.setOnClickListener(null);
        historyCleanClickView = null;
    }
}
