/*
 * Keeps the full text in mOrigText but displays a derived text. In the shrink state, text that
 * wraps past mMaxLinesOnShrink lines is cut inside the last allowed line so the ellipsis, a gap
 * and the expand hint still fit, and the hint becomes a clickable span that forwards to
 * onClickMoreTextListener. Each setText call recomputes this, taking the width from the layout,
 * the view, or a width passed through updateForRecyclerView. A one-shot global layout listener
 * redoes the work after the first layout, for text that was set while no width was known.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 收缩状态下文本超过最多显示行数时，在末尾显示省略号和可点击的展开按钮
 */
public class ReadMoreTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;//收缩状态
    public static final int STATE_EXPAND = 1;//展开状态
    private static final boolean SHOW_TO_EXPAND_HINT = true;//用户默认文本是否显示展开按钮
    private static final boolean SHOW_TO_SHRINK_HINT = true;//用户默认文本是否显示收缩按钮

    private static final String ELLIPSIS_HINT = "...";//省略号显示
    private static final String GAP_TO_EXPAND_HINT = " ";//省略号和展开按钮的间距
    private static final String GAP_TO_SHRINK_HINT = " ";//默认文本和收起按钮的间隔
    private static final int MAX_LINES_ON_SHRINK = 2;//最多显示行数

    private CharSequence mOrigText;//原始显示文本
    private String mEllipsisHint;//省略符号
    private String mGapToExpandHint;//省略符号和展开按钮间隔
    private String mGapToShrinkHint;//默认文本和收缩按钮的间隔
    private String mToExpandHint;//更多按钮显示文本
    private boolean mShowToExpandHint;//是否显示展开按钮
    private boolean mShowToShrinkHint;//是否显示收缩按钮
    private int mMaxLinesOnShrink;//最多显示行数
    private TouchableSpan mTouchableSpan;//更多按钮点击事件
    private TextPaint mTextPaint;//原始显示字体
    private Layout mLayout;//布局
    private OnClickListener onClickMoreTextListener = null;//更多按钮点击监听
    /**
     * Chooses which branch getNewTextByConfig builds; in this class only updateForRecyclerView
     * changes it.
     */
    private int mCurrState = STATE_SHRINK;//是否展开标识
    private BufferType mBufferType = BufferType.NORMAL;//Default
    /**
     * Stays at -1 until a DynamicLayout of the full text has been measured.
     */
    private int mTextLineCount = -1;//行数
    /**
     * Text area width in pixels, without padding; a positive value is kept and reused when no
     * layout exists yet.
     */
    private int mLayoutWidth = 0;//默认布局宽度
    /**
     * Zero means no width was given, and unmeasured text is then shown uncut.
     */
    private int mFutureTextViewWidth = 0;

    public ReadMoreTextView(Context context) {
        super(context);
        init();
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttr(context, attrs);
        init();
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttr(context, attrs);
        init();
    }

    public void setOnClickMoreTextListener(OnClickListener onClickMoreTextListener) {
        this.onClickMoreTextListener = onClickMoreTextListener;
    }

    //初始化设置
    private void init() {
        mGapToExpandHint = GAP_TO_EXPAND_HINT;
        mGapToShrinkHint = GAP_TO_SHRINK_HINT;
        mShowToExpandHint = SHOW_TO_EXPAND_HINT;
        mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
        mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
        // A transparent highlight hides the colour flash that would otherwise appear when the hint
        // is tapped.
        setHighlightColor(Color.TRANSPARENT);//默认不显示边框
        mTouchableSpan = new TouchableSpan();//展开按钮点击区域
        // Without LinkMovementMethod the ClickableSpan on the hint would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());

        if (TextUtils.isEmpty(mEllipsisHint)) {
            mEllipsisHint = ELLIPSIS_HINT;
        }

        if (TextUtils.isEmpty(mToExpandHint)) {
            mToExpandHint = "展开";
        }
        //具体的一些操作在树被构建完后再进行
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so it runs only once; later text changes go through setText.
                ReadMoreTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // By now the view has a layout, so the width is known and the saved buffer type is
                // reused.
                setTextInternal(getNewTextByConfig(), mBufferType);
            }
        });

    }

    /**
     * Sets the width and state before setText so a recycled, still-unmeasured row is cut for the
     * right state and width at once.
     */
    public void updateForRecyclerView(CharSequence charSequence, int futureTextViewWidth, int expandState) {
        mFutureTextViewWidth = futureTextViewWidth;
        mCurrState = expandState;
        setText(charSequence);
    }

    /**
     * Keeps the current expand state; only the width hint and text change.
     */
    public void updateForRecyclerView(CharSequence charSequence, BufferType bufferType, int futureTextViewWidth) {
        mFutureTextViewWidth = futureTextViewWidth;
        setText(charSequence, bufferType);
    }

    public void updateForRecyclerView(CharSequence charSequence, int futureTextViewWidth) {
        mFutureTextViewWidth = futureTextViewWidth;
        setText(charSequence);
    }

    public int getExpandState() {
        return mCurrState;
    }

    //设置文本信息
    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned unchanged.
        if (TextUtils.isEmpty(mOrigText)) {
            return mOrigText;
        }
        mLayout = getLayout();
        if (null != mLayout) {
            mLayoutWidth = mLayout.getWidth();
        }
        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                // No width from any source, so the text is shown uncut for now; the layout
                // listener can cut it after the first layout.
                if (mFutureTextViewWidth == 0) {
                    return mOrigText;
                } else {
                    mLayoutWidth = mFutureTextViewWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        mTextPaint = getPaint();
        mTextLineCount = -1;

        switch (mCurrState) {
            case STATE_SHRINK: {
                //这里计算最少显示到第几行
                mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                mTextLineCount = mLayout.getLineCount();

                if (mTextLineCount <= mMaxLinesOnShrink) {
                    return mOrigText;
                }
                // Takes the bounds of the last line allowed. The first guess for the cut moves
                // back by the suffix length in characters ("..." 3 + "展开" 2 + " " 1 = 6), so a
                // line spanning 20 to 45 starts at 39. That guess is used only if it stays after
                // the line start.
                int indexEnd = getValidLayout().getLineEnd(mMaxLinesOnShrink - 1);
                int indexStart = getValidLayout().getLineStart(mMaxLinesOnShrink - 1);
                int indexTemp = indexEnd - getLengthOfString(mEllipsisHint) - (mShowToExpandHint ? (getLengthOfString(mToExpandHint) + getLengthOfString(mGapToExpandHint)) : 0);
                if (indexTemp > indexStart) {
                    indexEnd = indexTemp;
                }
                //计算右边剩余位置宽度
                int dataFillwidth = (int) (mTextPaint.measureText(mOrigText.subSequence(indexStart, indexEnd).toString()) + 0.5);
                int restFillwidth = getValidLayout().getWidth() - dataFillwidth;

                // Width of everything appended after the cut; the order differs from the appended
                // text, but the total width is the same.
                float appendWidth = mTextPaint.measureText(getContentOfString(mEllipsisHint) + (mShowToExpandHint ? (getContentOfString(mToExpandHint) + getContentOfString(mGapToExpandHint)) : ""));
                if (restFillwidth > appendWidth) {
                    //剩余宽度足够时向后追加字符，直到放不下省略号和展开按钮
                    int index = 0;
                    int tempEnd;
                    // Adds one character at a time until the next one would leave no room for the
                    // suffix; the final -1 drops that character. Stops at the end of the text or at
                    // a line break.
                    for (int extraWidth = 0; restFillwidth > extraWidth + appendWidth; extraWidth = (int) (mTextPaint.measureText(mOrigText.subSequence(indexEnd, tempEnd).toString()) + 0.5)) {
                        ++index;
                        tempEnd = indexEnd + index;
                        if (tempEnd > mOrigText.length() || TextUtils.indexOf(mOrigText, '\n', indexStart, tempEnd) >= 0) {
                            break;  //防止越界
                        }
                    }
                    // If the first added character already fails, index is 1 and the cut stays
                    // where it was.
                    indexEnd = indexEnd + index - 1;
                } else {
                    //剩余宽度不够时向前删减字符，直到能放下省略号和展开按钮
                    int index = 0;
                    int tempEnd;
                    // Steps back one character at a time, measuring the removed run, until that
                    // run plus the free space can hold the suffix, or the line start is reached.
                    // With 10px free, a 40px suffix and 15px characters, it stops after removing
                    // two.
                    for (int removedWidth = 0; removedWidth + restFillwidth < appendWidth; removedWidth = (int) (mTextPaint.measureText(mOrigText.subSequence(tempEnd, indexEnd).toString()) + 0.5)) {
                        --index;
                        tempEnd = indexEnd + index;
                        if (tempEnd <= indexStart) {
                            break;  //防止越界
                        }
                    }
                    indexEnd = indexEnd + index;
                }

                // Converting to String drops any spans of the original text from the cut part, and
                // removing trailing line breaks keeps the ellipsis on the last visible line.
                String newText = removeEndLineBreak(mOrigText.subSequence(0, indexEnd)); //删除结尾的换行符

                SpannableStringBuilder ssbuilder = new SpannableStringBuilder(newText)
                        .append(mEllipsisHint);//省略符不可点击
                if (mShowToExpandHint) {
                    ssbuilder.append(getContentOfString(mGapToExpandHint) + getContentOfString(mToExpandHint));
                    // The span covers only the hint characters, not the gap before them.
                    ssbuilder.setSpan(mTouchableSpan, ssbuilder.length() - getLengthOfString(mToExpandHint), ssbuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return ssbuilder;
            }
            case STATE_EXPAND: {
                if (!mShowToShrinkHint) {
                    return mOrigText;
                }
                //1、计算按原始的TextView的宽度来计算总行数
                mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                mTextLineCount = mLayout.getLineCount();
                if (mTextLineCount <= mMaxLinesOnShrink) {
                    return mOrigText;
                }

                // Only the gap is appended here; no shrink label text is added after the full
                // text.
                SpannableStringBuilder ssbuilder = new SpannableStringBuilder(mOrigText)
                        .append(mGapToShrinkHint);

                ssbuilder.setSpan(mTouchableSpan, ssbuilder.length(), ssbuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//收起不可点击
                return ssbuilder;
            }
            default:
                break;
        }

        return mOrigText;
    }

    //删除结尾的换行符
    private String removeEndLineBreak(CharSequence text) {
        String str = text.toString();
        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    //有效的布局
    private Layout getValidLayout() {
        // Falls back to the view's own layout when no DynamicLayout has been built.
        return mLayout != null ? mLayout : getLayout();
    }

    //设置文本
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The full text is kept so the cut can be recomputed later at a new width or state.
        mOrigText = text;
        mBufferType = type;
        setTextInternal(getNewTextByConfig(), type);
    }

    //添加文本信息
    private void setTextInternal(CharSequence text, BufferType type) {
        // Calls super directly so the shortened text is displayed without overwriting mOrigText
        // through the override above.
        super.setText(text, type);
    }

    //获取文本长度
    private int getLengthOfString(String str) {
        // A null hint counts as zero characters, and the next helper turns it into an empty
        // string.
        if (str == null) {
            return 0;
        }
        return str.length();
    }

    //获取要显示的文本
    private String getContentOfString(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * 内部点击事件监听
     */
    private class TouchableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // With no listener set, a tap on the hint does nothing.
            if(null != onClickMoreTextListener){
                onClickMoreTextListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super.updateDrawState means the span gets no default link colour or
            // underline, only white text.
            ds.setColor(Color.parseColor("#ffffff"));
        }
    }

    //初始化属性表设置
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
    }
}
