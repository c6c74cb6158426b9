/*
 * A compound exam-option view: it inflates a layout holding a word line, an optional second symbol
 * line, an answer icon and a bottom background image, and adds it as its only child. The right and
 * wrong flags come from XML attributes or the setters, and they choose which icon and bottom
 * background are shown. A touch handler on the inflated child plays a shrink animation and shows a
 * pressed background on press. On release it plays an enlarge animation, restores the background
 * from the flags and calls the custom click listener.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirafen.lib_common_ui.R;

public class ExamSelectTextView extends LinearLayout {

    private LayoutInflater inflater;

    private TextView examWordTv;
    private TextView examSymbolTv;
    private ImageView answerIv;
    private ImageView bottomIv;

    /**
     * These are independent flags, read both at build time and on every touch release; neither
     * setter clears the other one.
     */
    private boolean isRight;
    private boolean isWrong;
    private String wordString;
    private String wordSymbol;
    private boolean isShowSecond;

    /**
     * The custom listener is null until set, and only the release branch of the touch handler
     * calls it.
     */
    private OnClickListener listener;

    public ExamSelectTextView(Context context) {
        this(context, null);
    }

    public ExamSelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read once here. Unset booleans default to false, false and true, and
        // unset strings give null, which the TextViews show as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExamSelectTextView, defStyleAttr, 0);
        isRight = typedArray.getBoolean(R.styleable.ExamSelectTextView_isRight, false);
        isWrong = typedArray.getBoolean(R.styleable.ExamSelectTextView_isWrong, false);
        isShowSecond = typedArray.getBoolean(R.styleable.ExamSelectTextView_isShowSecond, true);
        wordString = typedArray.getString(R.styleable.ExamSelectTextView_wordString);
        wordSymbol = typedArray.getString(R.styleable.ExamSelectTextView_wordSymbol);
        typedArray.recycle();

        inflater = LayoutInflater.from(context);

        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent, so its root's own layout attributes are dropped
        // and addView at the end gives the child this LinearLayout's default params.
        View view = inflater.inflate(R.layout.exam_select_view, null);

        examWordTv = view.findViewById(R.id.exam_text_word);
        examSymbolTv = view.findViewById(R.id.exam_text_symbol);
        answerIv = view.findViewById(R.id.exam_answer_iv);
        bottomIv = view.findViewById(R.id.exam_bottom_iv);

        if(isRight) {
            answerIv.setImageResource(R.drawable.icon_exam_right);
            bottomIv.setImageResource(R.drawable.bg_bottom_exam_right);
        }
        // This runs after the right branch, so if both flags are set the wrong images end up
        // showing.
        if(isWrong) {
            answerIv.setImageResource(R.drawable.icon_exam_wrong);
            bottomIv.setImageResource(R.drawable.bg_bottom_exam_wrong);
        }

        if(isShowSecond) {
            examSymbolTv.setVisibility(VISIBLE);
            examSymbolTv.setText(wordSymbol);
        } else {
            examSymbolTv.setVisibility(GONE);
        }

        examWordTv.setText(wordString);

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_reduce));
                        bottomIv.setImageResource(R.drawable.bg_bottom_exam_push);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_enlarge));

                        if(isRight) {
                            bottomIv.setImageResource(R.drawable.bg_bottom_exam_right);
                        } else if(isWrong) {
                            bottomIv.setImageResource(R.drawable.bg_bottom_exam_wrong);
                        } else {
                            // With neither flag set, resource 0 clears the bottom image instead of
                            // leaving the pressed one on screen.
                            bottomIv.setImageResource(0);
                        }

                        if(listener != null) {
                            listener.onClick(v);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action makes the inner view consume the whole gesture,
                // so the custom listener is how callers learn of a tap.
                return true;
            }
        });

        addView(view);
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * The parameter is the nested interface, so this overloads View's setOnClickListener rather
     * than replacing it, and it sets the listener that the touch handler calls.
     */
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Passing false only stores the flag; the images already shown stay until another setter
     * changes them, while the next release picks its background from the flags.
     */
    public void setRight(boolean right) {
        isRight = right;
        if(isRight) {
            answerIv.setImageResource(R.drawable.icon_exam_right);
            bottomIv.setImageResource(R.drawable.bg_bottom_exam_right);
        }
    }

    public void setWrong(boolean wrong) {
        isWrong = wrong;
        if(isWrong) {
            answerIv.setImageResource(R.drawable.icon_exam_wrong);
            bottomIv.setImageResource(R.drawable.bg_bottom_exam_wrong);
        }
    }

    public void setWordString(String wordString) {
        this.wordString = wordString;
        examWordTv.setText(wordString);
    }

    public void setWordSymbol(String wordSymbol) {
        this.wordSymbol = wordSymbol;
        examSymbolTv.setText(wordSymbol);
    }

    /**
     * This reads the displayed text, trimmed, rather than the stored field, so it also reflects
     * text set after construction.
     */
    public String getWordString() {
        return examWordTv.getText().toString().trim();
    }

    public void setShowSecond(boolean showSecond) {
        if(showSecond) {
            examSymbolTv.setVisibility(VISIBLE);
        } else {
            examSymbolTv.setVisibility(GONE);
        }
    }

    /**
     * False clears the bottom image rather than restoring the right or wrong background.
     */
    public void setSelectImg(boolean isSelect) {
        if(isSelect) {
            bottomIv.setImageResource(R.drawable.bg_bottom_exam_push);
        } else {
            bottomIv.setImageResource(0);
        }
    }

}
