/*
 * Connects the fragment's annotated view fields and back-button handler to views in an inflated
 * layout, and releases them again. The constructor finds each required view by id, casts it to the
 * field's type and assigns it to the target. Clicks on the back view go through a debouncing
 * listener to fragBack. unbind clears every field it set and detaches that listener; calling it a
 * second time throws because the target has already been cleared.
 */
package com.ixrotro.smell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.swipetoloadlayout.SwipeToLoadLayout;

public
class OtherUserCollectionGroupFragment_ViewBinding implements Unbinder{

    private
    OtherUserCollectionGroupFragment target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private
    View view2131297048;

    @UiThread
    public
    OtherUserCollectionGroupFragment_ViewBinding(final OtherUserCollectionGroupFragment target,View source){
        this.target = target;

        target.showTitle = Utils.findRequiredViewAsType(source,R.id.other_user_collection_group_frag_show_title,"field 'showTitle'",TextView.class);
        target.showSum = Utils.findRequiredViewAsType(source,R.id.other_user_collection_group_frag_show_sum,"field 'showSum'",TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.other_user_collection_group_frag_recycler_view,"field 'recyclerView'",RecyclerView.class);
        target.swipParentLayout = Utils.findRequiredViewAsType(source,R.id.other_user_collection_group_frag_parent_layout,"field 'swipParentLayout'",FrameLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source,R.id.other_user_collection_group_frag_swipe_to_load_layout,"field 'swipeToLoadLayout'",SwipeToLoadLayout.class);
        view2131297048 = Utils.findRequiredView(source,R.id.other_user_collection_group_frag_back,"method 'fragBack'");
        // The debouncing listener ignores repeat clicks arriving in quick succession, so fragBack
        // is not run twice for a double tap.
        view2131297048.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public
            void doClick(View clickedView){
                target.fragBack(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public
    void unbind(){
        OtherUserCollectionGroupFragment target = this.target;
        // A second unbind finds target already null and fails instead of silently doing nothing.
        if(target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showTitle = null;
        target.showSum = null;
        target.recyclerView = null;
        target.swipParentLayout = null;
        target.swipeToLoadLayout = null;

        // Detaching the listener drops its reference to the fragment.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
    }
}
