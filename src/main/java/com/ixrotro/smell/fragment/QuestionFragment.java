/*
 * Shows a question screen: an input field for a new question above a list of questions with their
 * replies. onLoad inflates the layout, binds the views, fills questionList through init, and then
 * hands that list to a QuestionAdapter. A text watcher on the input trims text before the cursor
 * while AppUtil.calculateLength reports more than 60. Both the send button and the keyboard's send
 * action go through editQuestionOver, which warns when the input is empty. Back and close-all
 * clicks delegate to back() and close() from ShowFragment.
 */
package com.ixrotro.smell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.QuestionBean;
import com.ixrotro.smell.bean.QuestionReplyBean;
import com.ixrotro.smell.ui.adapter.QuestionAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *@Project:smell
 *@Title:问题界面
 *@packageName:com.ixrotro.smell.fragment
 *@className:QuestionFragment
 */
public class QuestionFragment extends ShowFragment {

    /**
     * Filled in by QuestionFragment_ViewBinding during ButterKnife.bind in onLoad, so these fields
     * are null until then and again after unbind.
     */
    @BindView(R.id.question_frag_edit_question)
    public EditText editQuestion;
    @BindView(R.id.question_frag_show_question_list)
    public RecyclerView questionListView;

    /**
     * The list instance itself is passed to QuestionAdapter, so the adapter's data comes from
     * changes made to this list.
     */
    private List<QuestionBean> questionList = new ArrayList<>();
    private QuestionAdapter questionAdapter = null;

    /**
     * Only IME_ACTION_SEND is handled. The return value tells the editor whether the action was
     * consumed: it is true only when editQuestionOver rejects empty text, and any other action
     * returns false so the default handling continues.
     */
    @OnEditorAction(R.id.question_frag_edit_question)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (editQuestion != null) {
                return editQuestionOver(editQuestion);
            }
        }
        return false;
    }

    /**
     * The result of editQuestionOver is ignored here, because a button click has nothing to
     * consume.
     */
    @OnClick(R.id.question_frag_send_question)
    public void sendQuestion() {
        if (editQuestion != null) {
            editQuestionOver(editQuestion);
        }
    }

    @OnClick(R.id.question_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.question_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    /**
     * Intent extras become the fragment's arguments through ProductUtil.intentToBundle; a null
     * intent leaves the arguments unset.
     */
    public static QuestionFragment newInstance(Intent intent) {
        QuestionFragment fragment = new QuestionFragment();
        if (intent != null) {
            fragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return fragment;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_question, null);
        // Binding must come before any use of editQuestion or questionListView below, because
        // those fields are null until this call.
        ButterKnife.bind(this, view);
        // init runs before the adapter is created, so the adapter starts with the entries init
        // added.
        init();

        editQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The selection is captured before any edit so the cursor can be put back
                    // after the text is trimmed.
                    int editStart= editQuestion.getSelectionStart();
                    int editEnd = editQuestion.getSelectionEnd();

                    // setText and delete would call this watcher again, so it is detached first
                    // and re-attached at the end to avoid recursive calls.
                    editQuestion.removeTextChangedListener(this);
                    if(!TextUtils.isEmpty(editQuestion.getText())){
                        Editable editable=editQuestion.getText();
                        // trim characters before the cursor until the text fits the length limit
                        while (AppUtil.calculateLength(s.toString())>60){
                            // Each pass deletes the single character just before the cursor and
                            // moves both ends back by one. For example, with the cursor at 63,
                            // delete(62, 63) runs and the cursor becomes 62.
                            editable.delete(editStart-1, editEnd);
                            editStart--;
                            editEnd--;
                        }
                    }
                    editQuestion.setText(s);
                    // The cursor is restored to the position after trimming, minus the number of
                    // characters removed.
                    editQuestion.setSelection(editStart);
                    editQuestion.addTextChangedListener(this);
                } catch (Exception e) {
                    // On any failure the error is logged, and the listener is removed and then
                    // added again, so it stays attached exactly once.
                    Clog.e(e);
                    editQuestion.removeTextChangedListener(this);
                    editQuestion.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        questionAdapter = new QuestionAdapter(getActivity(), questionList);
        questionListView.setAdapter(questionAdapter);
        // Items are laid out in a vertical linear list.
        questionListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list is registered with mainActivityUtil only when canUserUtil() returns true.
        if (canUserUtil()) {
            mainActivityUtil.addListScrollView(questionListView, this);
        }
        return view;
    }

    /**
     * Recreates the list if it is null, then clears it so repeated calls don't add duplicate
     * entries. One reply list of four QuestionReplyBean entries is built and shared by all three
     * QuestionBean entries, so a change to it shows under every question.
     */
    private void init() {
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        questionList.clear();
        List<QuestionReplyBean> questionReplyBeanList = new ArrayList<>();
        questionReplyBeanList.add(new QuestionReplyBean("会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗？" +
                "啊大大是件大事空间的掉毛吗", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗" +
                "会啊大大是件大事空间的掉毛吗？" +
                "啊大大是件大事空间的掉毛吗", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊", "2019/01/12"));

        for (int i = 0; i < 3; i++) {
            questionList.add(new QuestionBean("会掉毛吗？", "2019/01/12", questionReplyBeanList));
        }
    }

    /**
     * Returns true and shows a toast when ProductUtil.isNull reports the input as null; otherwise
     * it returns false and takes no other action.
     */
    private boolean editQuestionOver(EditText editText) {
        if (ProductUtil.isNull(editText.getText().toString())) {
            UiUtil.toast(getContext(), "问题不能为空");
            return true;
        }
        return false;
    }
}
