/*
 * Binds an ExperienceAdapter.ViewHolder to its row. The constructor finds the title, time and
 * divider views by id, stores them in the holder, and routes debounced clicks on the parent layout
 * to clickSpeech(). unbind() clears those references and the listener, and throws if called a
 * second time.
 */
package com.ixrotro.smell.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class ExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExperienceAdapter.ViewHolder target;

    private View parentLayout;

    @UiThread
    public ExperienceAdapter$ViewHolder_ViewBinding(final ExperienceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.showTitle = Utils.findRequiredViewAsType(source, R.id.experience_list_item_show_title, "field 'showTitle'", TextView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.experience_list_item_show_time, "field 'showTime'", TextView.class);
        // The divider is looked up as a plain View because only its visibility is used.
        // findRequiredView still throws if the id is absent.
        target.showLine = Utils.findRequiredView(source, R.id.experience_list_item_show_line, "field 'showLine'");
        View view;
        view = Utils.findRequiredView(source, R.id.experience_list_item_parent_layout, "method 'clickSpeech'");
        parentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSpeech();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showTitle = null;
        target.showTime = null;
        target.showLine = null;

        // Only the parent layout received a listener, so it is the one view whose listener must be
        // removed.
        parentLayout.setOnClickListener(null);
        parentLayout = null;
    }
}
