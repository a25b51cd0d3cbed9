/*
 * Binds the tab layout and pager fields of a CommentRetransmissionFragment. It sends clicks on the
 * back and close-all buttons through debouncing listeners to fragBack and fragCloseAll. unbind
 * reverses all of this and throws if it is called a second time.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.FragmentSlidingTabLayout;

public class CommentRetransmissionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private CommentRetransmissionFragment target;

    /**
     * Only the two button views are kept, so that unbind can detach their listeners. The tab
     * layout and pager are bound as fields only.
     */
    private View view2131296505;
    private View view2131296506;

    @UiThread
    public CommentRetransmissionFragment_ViewBinding(final CommentRetransmissionFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_frag_tab_layout, "field 'tabLayout'", FragmentSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.comment_retransmission_frag_show_view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.comment_retransmission_frag_back, "method 'fragBack'");
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_retransmission_frag_close_all, "method 'fragCloseAll'");
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragCloseAll(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRetransmissionFragment target = this.target;
        // The guard makes unbind usable once. A second call throws instead of clearing the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners drops the fragment reference that each anonymous listener
        // captured.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
    }
}
