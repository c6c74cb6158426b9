/*
 * Builds a selectable answer option from an inflated layout that holds a word, an optional second
 * line and two status icons, one for "mine" and one for "other". The constructor reads starting
 * values from XML attributes, then init inflates the layout and applies them. After that, callers
 * change the look through setMineStatus, setOneClassMineStatus and setOtherStatus. All three write
 * the same container background, so whichever runs last decides it. A press on the inflated
 * content plays a shrink animation, a release plays a grow animation, and a release also reports
 * to the nested OnClickListener.
 */
package com.mirira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirira.R;

public class PkExamSelectTextView extends LinearLayout {

    /**
     * Typed as the nested OnClickListener interface, not View.OnClickListener; the touch handler
     * in init is the only place it is called.
     */
    private OnClickListener listener;

    private LayoutInflater inflater;
    private TextView examWordTv;
    private TextView examSymbolTv;
    private RelativeLayout rlContainer;
    private ImageView answerIvMine;
    private ImageView answerIvOther;

    //int型模式
    //1：正确答案
    //2：错误答案
    private int mineStatus;
    /**
     * Read from XML and compared with 0 in setOtherStatus to decide whether the other icon fades
     * in; init does not draw anything from it.
     */
    private int otherStatus;
    private boolean isShowSecond;
    private String wordString;
    private String wordSymbol;

    public PkExamSelectTextView(Context context) {
        this(context, null);
    }

    public PkExamSelectTextView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkExamSelectTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is indexed by position in the PkExamSelectTextView styleable array: index
        // 0 is the second-line flag (default true), 1 and 2 are the two statuses (default 0), and
        // 3 and 4 are the word and its symbol. Reordering that array changes what each index
        // reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PkExamSelectTextView, defStyleAttr, 0);
        //基本属性获取
        mineStatus = array.getInt(1, 0);
        otherStatus = array.getInt(2, 0);
        isShowSecond = array.getBoolean(0, true);
        wordString = array.getString(3);
        wordSymbol = array.getString(4);

        // Every read must happen before recycle, because the TypedArray goes back to the pool
        // here.
        array.recycle();

        inflater = LayoutInflater.from(context);
        // The fields above must be set before this call, since init reads mineStatus,
        // isShowSecond, wordString and wordSymbol.
        init(context);
    }

    private void init(final Context context) {
        // Inflating with a null root drops the layout_ attributes of the XML root, and addView
        // below gives the view this LinearLayout's default layout params instead.
        View view = inflater.inflate(R.layout.exam_select_view_pk, null);

        examWordTv = view.findViewById(R.id.exam_text_word);
        examSymbolTv = view.findViewById(R.id.exam_text_symbol);
        rlContainer = view.findViewById(R.id.rl_container);
        answerIvMine = view.findViewById(R.id.exam_answer_iv_mine);
        answerIvOther = view.findViewById(R.id.exam_answer_iv_other);

        // Only the icon image is chosen from the XML status; its visibility and the container
        // background stay as the layout defines them until a setter runs.
        if (mineStatus == 1) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_right);
        }

        if (mineStatus == 2) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_wrong);
        }

        if (isShowSecond) {
            examSymbolTv.setVisibility(VISIBLE);
            examSymbolTv.setText(wordSymbol);
        } else {
            examSymbolTv.setVisibility(GONE);
        }

        examWordTv.setText(wordString);

        // Returning true consumes the whole gesture on the inflated child. CANCEL and UP both play
        // the grow animation, but only UP reports a click, and it passes the inflated child rather
        // than this view.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_reduce));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scan_enlarge));
                        if (listener != null && action == MotionEvent.ACTION_UP) {
                            listener.onClick(v);
                        }
                        break;
                }
                return true;
            }
        });
        addView(view);
    }

    /**
     * An overload taking the nested interface; a View.OnClickListener argument resolves to the
     * inherited method instead, and the touch handler never calls it.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fade-in plays only when the stored mineStatus is still 0, checked before the field is
     * overwritten, so 0 then 1 animates but 1 then 2 does not. Status 1 shows the right icon and
     * background, 2 shows the wrong ones, and any other value hides the icon and restores the
     * common background.
     */
    public void setMineStatus(final int status) {
        if (mineStatus == 0) {
            Animation animA = AnimationUtils.loadAnimation(getContext(),
                    R.anim.alpha_scale_0_1);
            animA.setDuration(300);
            answerIvMine.startAnimation(animA);
        }

        this.mineStatus = status;
        if (status == 1) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_right);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_right);
            answerIvMine.setVisibility(VISIBLE);
        } else if (status == 2) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_wrong);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_wrong);
            answerIvMine.setVisibility(VISIBLE);
        } else {
            answerIvMine.setVisibility(INVISIBLE);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_common);
        }
    }

    public void setOneClassMineStatus(final int status) {
        setOneClassMineStatus(status, null);
    }

    /**
     * Unlike setMineStatus, the fade-in plays for every status of 1 or 2 whatever came before, and
     * mineStatus is never updated. The listener fires when that animation ends, so for statuses 3,
     * 4 or others it is never called. Status 3 hides the icon over the selected background.
     */
    public void setOneClassMineStatus(final int status, final onAnimationFinishListener listener) {
        if (status == 1 || status == 2) {
            Animation animA = AnimationUtils.loadAnimation(getContext(),
                    R.anim.alpha_scale_0_1);
            animA.setDuration(300);
            answerIvMine.startAnimation(animA);
            animA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null)
                        listener.onAnimationFinish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (status == 1) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_right);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_right);
            answerIvMine.setVisibility(VISIBLE);
        } else if (status == 2) {
            answerIvMine.setImageResource(R.drawable.icon_pk_option_wrong);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_wrong);
            answerIvMine.setVisibility(VISIBLE);
        } else if (status == 3) {
            answerIvMine.setVisibility(INVISIBLE);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_selected);
        } else if (status == 4) {
			//显示正确样式的背景，不显示图标
			answerIvMine.setVisibility(INVISIBLE);
			rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_right);
		} else {
            answerIvMine.setVisibility(INVISIBLE);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_common);
        }
    }

    /**
     * Works like setMineStatus but uses its own otherStatus history and the other icon. It writes
     * the same rlContainer background, so a later mine-status call replaces the background chosen
     * here.
     */
    public void setOtherStatus(final int status) {
        if (otherStatus == 0) {
            Animation animA = AnimationUtils.loadAnimation(getContext(),
                    R.anim.alpha_scale_0_1);
            animA.setDuration(300);
            answerIvOther.startAnimation(animA);
        }

        this.otherStatus = status;
        if (status == 1) {
            answerIvOther.setImageResource(R.drawable.icon_pk_option_right);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_right);
            answerIvOther.setVisibility(VISIBLE);
        } else if (status == 2) {
            answerIvOther.setImageResource(R.drawable.icon_pk_option_wrong);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_wrong);
            answerIvOther.setVisibility(VISIBLE);
        } else {
            answerIvOther.setVisibility(INVISIBLE);
            rlContainer.setBackgroundResource(R.mipmap.bg_pk_option_common);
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
     * Returns the displayed text trimmed, not the wordString field, so leading or trailing spaces
     * passed to setWordString are dropped here.
     */
    public String getWordString() {
        return examWordTv.getText().toString().trim();
    }

    /**
     * Only toggles visibility; isShowSecond is left unchanged and the symbol text stays whatever
     * was last set.
     */
    public void setShowSecond(boolean showSecond) {
        if (showSecond) {
            examSymbolTv.setVisibility(VISIBLE);
        } else {
            examSymbolTv.setVisibility(GONE);
        }
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * Passed to setOneClassMineStatus and fired when its icon fade-in ends.
     */
    public interface onAnimationFinishListener {
        public void onAnimationFinish();
    }
}
