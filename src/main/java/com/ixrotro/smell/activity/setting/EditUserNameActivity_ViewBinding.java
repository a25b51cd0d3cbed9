/*
 * Connects the edit-name screen's views to EditUserNameActivity. The two-argument constructor
 * finds the name field, the back view and the over view under a root view. It stores the EditText
 * in the activity and sends editor actions and clicks to the activity's handlers. unbind undoes
 * all of this and may run only once per binding.
 */
package com.ixrotro.smell.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotro.smell.R;

public class EditUserNameActivity_ViewBinding implements Unbinder {
    private EditUserNameActivity target;

    private View view7f09017a;

    private View view7f09017b;

    private View view7f090179;

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
        // The window's decor view is the search root, so the activity's layout must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserNameActivity_ViewBinding(final EditUserNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so a layout without this view breaks
        // binding at once rather than at first use.
        view = Utils.findRequiredView(source, R.id.edit_user_name_act_edit_name, "field 'editName' and method 'inputGroupEditOnEditorAction'");
        target.editName = Utils.castView(view, R.id.edit_user_name_act_edit_name, "field 'editName'", EditText.class);
        // The view is kept so that unbind can remove its editor-action listener.
        view7f09017a = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's boolean is passed straight back to the text view as "action
                // consumed".
                return target.inputGroupEditOnEditorAction(p0, p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_user_name_act_back, "method 'actBack'");
        view7f090179 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls actBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_user_name_act_over, "method 'actOver'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actOver(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;

        ((TextView) view7f09017a).setOnEditorActionListener(null);
        view7f09017a = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
    }
}
