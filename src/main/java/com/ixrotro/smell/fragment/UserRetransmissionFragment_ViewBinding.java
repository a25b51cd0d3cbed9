/*
 * ButterKnife binding that fills UserRetransmissionFragment's recyclerView from source.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

/**
 * Binds UserRetransmissionFragment's list. unbind() undoes this once.
 */
public class UserRetransmissionFragment_ViewBinding implements Unbinder {
    private UserRetransmissionFragment target;

    @UiThread
    public UserRetransmissionFragment_ViewBinding(UserRetransmissionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_item_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRetransmissionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the field makes a repeated call stop at the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
