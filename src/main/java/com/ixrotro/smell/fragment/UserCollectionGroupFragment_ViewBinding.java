/*
 * ButterKnife binding for UserCollectionGroupFragment. The constructor writes views into the
 * fragment's public fields. Two views are both fields and click targets: selectAll is stored as a
 * plain View, and the manage view is cast to TextView for manageText. Back, delete and param are
 * click-only. Every clickable view is kept in a private field of this class, and unbind clears the
 * fragment's fields and detaches exactly those five listeners. All handlers receive the clicked
 * view through a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds UserCollectionGroupFragment's eleven view fields and its five click handlers. unbind()
 * undoes this once.
 */
public class UserCollectionGroupFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the unbind check relies on.
     */
    private UserCollectionGroupFragment target;

    /**
     * These five fields hold the views that carry click listeners, so unbind can remove them
     * without another lookup.
     */
    private View selectAllView;

    private View manageView;

    private View backView;

    private View deleteView;

    private View paramView;

    @UiThread
    public UserCollectionGroupFragment_ViewBinding(final UserCollectionGroupFragment target, View source) {
        this.target = target;

        // A single local is reused for each clickable view in turn.
        View view;
        // Each findRequiredViewAsType throws IllegalStateException when its id is missing from
        // source or the view has the wrong type.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The same object becomes the fragment's selectAll field and this class's selectAllView,
        // so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.user_collection_group_frag_select_all, "field 'selectAll' and method 'selectAll'");
        target.selectAll = view;
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll(p0);
            }
        });
        target.selectSum = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_show_select_sum, "field 'selectSum'", TextView.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_show_data_layout, "field 'swipParentLayout'", FrameLayout.class);
        target.selectlayout = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_select_layout, "field 'selectlayout'", LinearLayout.class);
        target.showTitle = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_show_title, "field 'showTitle'", TextView.class);
        target.showLayout = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_show_layout, "field 'showLayout'", ViewGroup.class);
        // The view is looked up once untyped, then castView checks it is a TextView for the field.
        // The untyped reference carries the listener.
        view = Utils.findRequiredView(source, R.id.user_collection_group_frag_manage, "field 'manageText' and method 'clickManage'");
        target.manageText = Utils.castView(view, R.id.user_collection_group_frag_manage, "field 'manageText'", TextView.class);
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickManage(p0);
            }
        });
        target.showSum = Utils.findRequiredViewAsType(source, R.id.user_collection_group_frag_show_sum, "field 'showSum'", TextView.class);
        // The back, delete and param views are not exposed as fragment fields; they only forward
        // clicks.
        view = Utils.findRequiredView(source, R.id.user_collection_group_frag_back, "method 'fragBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_collection_group_frag_delete, "method 'deleteSelect'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteSelect(p0);
            }
        });
        // The param view forwards to moveGroup.
        view = Utils.findRequiredView(source, R.id.user_collection_group_frag_param, "method 'moveGroup'");
        paramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveGroup(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCollectionGroupFragment target = this.target;
        // The target field is nulled before the cleanup below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eleven fragment view fields are cleared, including selectAll and manageText, which
        // also carry listeners.
        target.parentLayout = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.selectAll = null;
        target.selectSum = null;
        target.swipParentLayout = null;
        target.selectlayout = null;
        target.showTitle = null;
        target.showLayout = null;
        target.manageText = null;
        target.showSum = null;

        // Only the five clicked views had listeners. Each listener captured the fragment, so
        // removing them stops the views from holding it after unbind.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        manageView.setOnClickListener(null);
        manageView = null;
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        paramView.setOnClickListener(null);
        paramView = null;
    }
}
