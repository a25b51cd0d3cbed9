/*
 * Shows one question with its replies, plus an input box for asking a question, all from sample
 * data set in onLoad and init. onLoad binds the views and fills questionReplyBeanList. It shows
 * the first reply inline and, when more exist, puts the rest in a collapsible list with a count
 * and an arrow. A text watcher on the input cuts text until AppUtil.calculateLength is 60 or less.
 * The send button and the keyboard's send action both go through editQuestionOver.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.bean.QuestionReplyBean;
import com.ixrotro.smell.ui.adapter.QuestionReplyAdapter;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractiveNewsInfoFragment extends ShowFragment {
    @BindView(R.id.interactive_news_info_frag_edit_question)
    public EditText editQuestion;
    @BindView(R.id.interactive_news_info_frag_show_question_content)
    public TextView showQuestionContent;
    @BindView(R.id.interactive_news_info_frag_show_question_time)
    public TextView showQuestionTime;


    @BindView(R.id.interactive_news_info_frag_show_all_reply_question_layout)
    public LinearLayout showAllReplyQuestionLayout;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_time)
    public TextView showReplyQuestionTime;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_content)
    public TextView showReplyQuestionContent;


    @BindView(R.id.interactive_news_info_frag_show_reply_question_more_layout)
    public LinearLayout showReplyQuestionLayout;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_more_sum)
    public TextView showReplyQuestionSum;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_more_arrow)
    public ImageView replyQuestionMoreArrow;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_more_list_layout)
    public RelativeLayout replyQuestionMoreListLayout;
    @BindView(R.id.interactive_news_info_frag_show_reply_question_more_list)
    public RecyclerView replyQuestionMoreList;

    /**
     * Filled only by init. Index 0 is the reply shown inline, and index 1 onward feeds the
     * expandable list.
     */
    private List<QuestionReplyBean> questionReplyBeanList = new ArrayList<>();

    /**
     * Only IME_ACTION_SEND is handled. For any other action, or a null field, it returns false so
     * the default handling applies; otherwise it returns whatever editQuestionOver returns.
     */
    @OnEditorAction(R.id.interactive_news_info_frag_edit_question)
    public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (editQuestion != null) {
                return editQuestionOver(editQuestion);
            }
        }
        return false;
    }

    /**
     * The result of editQuestionOver is ignored here, since a click has nothing to consume.
     */
    @OnClick(R.id.interactive_news_info_frag_send_question)
    public void sendQuestion() {
        if (editQuestion != null) {
            editQuestionOver(editQuestion);
        }
    }

    @OnClick(R.id.interactive_news_info_frag_back)
    public void fragBack(View view) {
        back();
    }

    @OnClick(R.id.interactive_news_info_frag_close_all)
    public void fragCloseAll(View view) {
        close();
    }

    public static InteractiveNewsInfoFragment newInstance() {
        return new InteractiveNewsInfoFragment();
    }

    public static InteractiveNewsInfoFragment newInstance(Intent intent) {
        InteractiveNewsInfoFragment interactiveNewsInfoFragment = new InteractiveNewsInfoFragment();
        if (intent != null) {
            interactiveNewsInfoFragment.setArguments(ProductUtil.intentToBundle(intent));
        }
        return interactiveNewsInfoFragment;
    }

    /**
     * Removes this fragment from mainActivityUtil when canUserUtil() allows it. onLoad here
     * registers no scroll view of its own.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (canUserUtil()) {
            mainActivityUtil.removeScrollViewFragment(this);
        }
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_interactive_news_info, null);
        ButterKnife.bind(this, view);
        init();
        showQuestionContent.setText("会掉毛吗？");
        showQuestionTime.setText("2019/01/12");
        // There are three cases. With no replies, the whole reply section is hidden. With exactly
        // one, it shows inline and the "more" row is hidden. With two or more, the first shows
        // inline and the rest go into the expandable list.
        if (questionReplyBeanList != null && questionReplyBeanList.size() > 0) {
            UiUtil.visible(showAllReplyQuestionLayout);
            showReplyQuestionContent.setText(questionReplyBeanList.get(0).getContent());
            showReplyQuestionTime.setText(questionReplyBeanList.get(0).getTime());
            if (questionReplyBeanList.size() > 1) {
                List<QuestionReplyBean> moreQuestionList = new ArrayList<>();
                // subList is backed by questionReplyBeanList. Copying into a separate list keeps
                // the adapter's data apart from later clear() calls on the backing list. With the
                // four sample replies this copy holds three.
                moreQuestionList.addAll(questionReplyBeanList.subList(1, questionReplyBeanList.size()));
                if (moreQuestionList.size() > 0) {
                    UiUtil.visible(showReplyQuestionLayout);
                    UiUtil.visible(replyQuestionMoreListLayout);

                    // The adapter and layout manager are set only when the RecyclerView has no
                    // adapter yet.
                    if (replyQuestionMoreList.getAdapter() == null) {
                        replyQuestionMoreList.setAdapter(new QuestionReplyAdapter(getActivity(), moreQuestionList));
                        replyQuestionMoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }

                    // The count uses the full list size, first reply included. With four sample
                    // replies the label shows 4, while the expandable list holds 3.
                    showReplyQuestionSum.setText("全部" + questionReplyBeanList.size() + "个回答");
                    // Rotation 0 marks the expanded state, matching the list made visible just
                    // above. The click handler below uses 180 for collapsed.
                    replyQuestionMoreArrow.setRotation(0);

                    showReplyQuestionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap flips between the two states: it hides or shows the list
                            // and animates the arrow to match.
                            if (replyQuestionMoreListLayout.getVisibility() == View.VISIBLE) {
                                UiUtil.gone(replyQuestionMoreListLayout);
                                replyQuestionMoreArrow.animate().rotation(180);
                            } else {
                                UiUtil.visible(replyQuestionMoreListLayout);
                                replyQuestionMoreArrow.animate().rotation(0);
                            }
                        }
                    });

                } else {
                    UiUtil.gone(showReplyQuestionLayout);
                }
            } else {
                UiUtil.gone(showReplyQuestionLayout);
            }
        } else {
            UiUtil.gone(showAllReplyQuestionLayout);
        }

        editQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // After a keystroke the selection start and end sit at the caret. The loop
                    // below deletes the character just before the caret and moves both ends back
                    // one on each pass.
                    int editStart = editQuestion.getSelectionStart();
                    int editEnd = editQuestion.getSelectionEnd();

                    boolean trimmed = false;
                    // The watcher removes itself before editing, so its own deletions and setText
                    // do not trigger onTextChanged again. It adds itself back at the end.
                    editQuestion.removeTextChangedListener(this);
                    if (!TextUtils.isEmpty(editQuestion.getText())) {
                        Editable editable = editQuestion.getText();

                        // Keeps deleting while the measured length is over 60. How much each
                        // deletion lowers the measure depends on AppUtil.calculateLength. Example:
                        // with the caret at 20 and the text over the limit, the first pass deletes
                        // range 19 to 20 and the caret moves to 19, and this repeats until the
                        // text fits.
                        while (AppUtil.calculateLength(s.toString()) > 60) {
                            editable.delete(editStart - 1, editEnd);
                            trimmed = true;
                            editStart = editStart - 1;
                            editEnd = editEnd - 1;
                        }
                    }
                    // The text is reset, and the caret moved to where the deleted characters were,
                    // only when something was cut.
                    if (trimmed) {
                        editQuestion.setText(s);
                        editQuestion.setSelection(editStart);
                    }
                    editQuestion.addTextChangedListener(this);
                } catch (Exception e) {
                    // If anything fails, such as the caret reaching the start so delete gets a
                    // negative index, the error is logged. The watcher is removed and added again,
                    // so it is attached exactly once for the next edit.
                    Clog.e(e);
                    editQuestion.removeTextChangedListener(this);
                    editQuestion.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // The null check and clear mean each onLoad starts from exactly the four sample replies.
        if (questionReplyBeanList == null) {
            questionReplyBeanList = new ArrayList<>();
        }
        questionReplyBeanList.clear();

        questionReplyBeanList.add(new QuestionReplyBean("会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗？啊大大是件大事空间的掉毛吗", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗会啊大大是件大事空间的掉毛吗？啊大大是件大事空间的掉毛吗", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊", "2019/01/12"));
        questionReplyBeanList.add(new QuestionReplyBean("会啊", "2019/01/12"));
    }

    /**
     * 编辑提问
     */
    private boolean editQuestionOver(EditText editText) {
        // When ProductUtil.isNull reports the text empty, it shows a toast and returns true, which
        // consumes the send action. Otherwise it returns false and does nothing more.
        if (ProductUtil.isNull(editText.getText().toString())) {
            UiUtil.toast(getContext(), "回答内容不能为空");
            return true;
        }
        return false;
    }
}
