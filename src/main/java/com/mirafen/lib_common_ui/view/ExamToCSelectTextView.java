/*
 * A selectable answer option for an exam screen: it inflates a rounded container holding a main
 * word and an optional second line of text. It colours the container according to right, wrong or
 * selected state, and plays a press animation on touch. Initial text, state and visibility come
 * from the ExamSelectTextView XML attributes and are applied once in init. Later the setters and
 * resetView repaint the same three child views. A completed touch is reported through the class's
 * own OnClickListener interface.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.R;

/**
 * 考试toc select view
 */
public class ExamToCSelectTextView extends LinearLayout {
    /**
     * Kept from the constructor so init can inflate the option layout.
     */
    private LayoutInflater inflater;

    /**
     * Only receives calls from the touch handler on a finished ACTION_UP; null means touches just
     * animate.
     */
    private OnClickListener listener;

    /**
     * isRight and isWrong are independent flags, so both can be true; init and the touch handler
     * resolve that case in opposite orders.
     */
    private boolean isRight;//是否是正确答案
    private boolean isWrong;//是否式错误答案
    private boolean isShowSecond;//是否有第二个taextview
    private String wordString;//第一个textview的string
    private String wordSymbol;//第二个textview的string

    private TextView examWordTv;//第一个textview的显示
    private TextView examSymbolTv;//第二个textview的显示
    private RelativeLayout rlContainer;//整个容器

    public ExamToCSelectTextView(Context context) {
        this(context, null);
    }

    public ExamToCSelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init runs, because init applies isRight, isWrong,
     * isShowSecond and the two strings to the inflated views.
     */
    public ExamToCSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化参数
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExamSelectTextView, defStyleAttr, 0);

        isRight = attributes.getBoolean(R.styleable.ExamSelectTextView_isRight, false);
        isWrong = attributes.getBoolean(R.styleable.ExamSelectTextView_isWrong, false);
        // Defaults to true, so the second text line shows unless the XML turns it off.
        isShowSecond = attributes.getBoolean(R.styleable.ExamSelectTextView_isShowSecond, true);
        wordString = attributes.getString(R.styleable.ExamSelectTextView_wordString);
        wordSymbol = attributes.getString(R.styleable.ExamSelectTextView_wordSymbol);

        //回收
        attributes.recycle();

        inflater = LayoutInflater.from(context);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the layout's own root params are dropped and replaced just
        // below.
        View view = inflater.inflate(R.layout.exam_to_c_select_view, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with a 15dp inset on the left and right, converted to pixels for the current
        // screen density.
        layoutParams.setMargins(DisplayUtils.dip2px(15.0F), 0, DisplayUtils.dip2px(15.0F), 0);
        view.setLayoutParams(layoutParams);

        examWordTv = view.findViewById(R.id.exam_text_word);
        examSymbolTv = view.findViewById(R.id.exam_text_symbol);
        rlContainer = view.findViewById(R.id.rl_container);

        //判断是否是正确或者错误的答案或者都不是
        if (isRight) {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_7ed321);
        }
        // Checked after isRight, so if both flags are set the wrong background is the one that
        // stays.
        if (isWrong) {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_f96900);
        }

        //是否显示第二个字
        if (isShowSecond) {
            examSymbolTv.setVisibility(VISIBLE);
            examSymbolTv.setText(wordSymbol);
        } else {
            examSymbolTv.setVisibility(GONE);
        }

        //第一个字显示
        examWordTv.setText(wordString);

        //容器点击事件
        final Point point = new Point();
        // Returning true for every action consumes the whole gesture, so the view's own click
        // handling never runs. Presses reach callers only through the custom listener.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Shrinks the option while the finger is down; each ACTION_MOVE then
                        // restarts the enlarge animation.
                        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_reduce));
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_enlarge));
                        break;
                    }
                    // Cancel restores the view like up. Only up fires the listener, even when
                    // the finger was dragged away.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_enlarge));

                        // Re-applies the answer colour after each press, so a right or wrong
                        // option keeps its colour even if setSelectState changed it. Here isRight
                        // wins when both flags are set.
                        if (isRight) {
                            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_7ed321);
                        } else if (isWrong) {
                            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_f96900);
                        }

                        if (null != listener && event.getAction() == MotionEvent.ACTION_UP) {
                            // The argument is the inflated child view, not this
                            // ExamToCSelectTextView.
                            listener.onClick(view);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });

        addView(view);
    }

    public interface OnClickListener {
        void onClick(View v);
    }

    /**
     * Takes this class's OnClickListener type, so it is an overload and does not replace
     * View.setOnClickListener.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing false only clears the flag; the current colours stay until resetView or
     * setSelectState repaints them.
     */
    public void setRight(boolean isRight) {
        this.isRight = isRight;

        if (isRight) {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_7ed321);
            examWordTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            examSymbolTv.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    public void setWrong(boolean isWrong) {
        this.isWrong = isWrong;

        if (isWrong) {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_f96900);
            examWordTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            examSymbolTv.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Returns the option to its neutral look: both flags are cleared, so later touches no longer
     * restore a right or wrong background.
     */
    public void resetView() {
        isRight = false;
        isWrong = false;
        rlContainer.setBackgroundResource(R.drawable.rect_shape_28_f1ecdf);
        examWordTv.setTextColor(getResources().getColor(R.color.color_15232e));
        examSymbolTv.setTextColor(getResources().getColor(R.color.color_5f5f5f));
    }

    public void setWordString(String wordString) {
        this.wordString = wordString;
        examWordTv.setText(wordString);
    }

    public void setWordSymbol(String wordSymbol) {
        this.wordSymbol = wordSymbol;
        examSymbolTv.setText(wordSymbol);
    }

    public String getWordString() {
        // Reads the shown text rather than the wordString field and trims surrounding whitespace,
        // so " cat " comes back as "cat".
        return examWordTv.getText().toString().trim();
    }

    /**
     * Changes visibility only; the isShowSecond field set from XML is left as it was.
     */
    public void setShowSecond(boolean second) {
        if (second) {
            examSymbolTv.setVisibility(VISIBLE);
        } else {
            examSymbolTv.setVisibility(GONE);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Changes only the background and main word colour, leaving the flags and the second line's
     * colour as they are.
     */
    public void setSelectState(boolean isChecked) {
        if (isChecked) {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_ffd199);
            examWordTv.setTextColor(getContext().getResources().getColor(R.color.color_ff8c00));
        } else {
            rlContainer.setBackgroundResource(R.drawable.rect_shape_28_f1ecdf);
            examWordTv.setTextColor(getContext().getResources().getColor(R.color.color_15232e));

        }
    }
}
