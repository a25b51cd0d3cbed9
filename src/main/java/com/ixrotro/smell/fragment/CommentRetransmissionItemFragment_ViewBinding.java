/*
 * Looks up the recycler view, swipe-to-load layout and parent frame of the comment retransmission
 * item layout and stores them in the fragment's fields. unbind later nulls those fields, so the
 * fragment holds no references to a discarded view tree.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public class CommentRetransmissionItemFragment_ViewBinding implements Unbinder {
    private CommentRetransmissionItemFragment target;

    @UiThread
    public CommentRetransmissionItemFragment_ViewBinding(CommentRetransmissionItemFragment target, View source) {
        this.target = target;

        // Each lookup needs the id in source with the given class; the quoted text names the field
        // in the error raised when it is missing or of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_item_frag_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_item_frag_swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_item_frag_parent_layout, "field 'swipParentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRetransmissionItemFragment target = this.target;
        // The target reference is cleared before the fields are nulled, so a second unbind call
        // finds it null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.swipParentLayout = null;
    }
}
