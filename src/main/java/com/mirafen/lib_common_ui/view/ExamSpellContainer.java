/*
 * Lays out a spelling question inside a FlowLayout, turning underscores into blank TextView slots
 * and every other part into plain text. Each call to setContainerChild rebuilds two lists: tvs
 * holds every created view and tvSpace only the blanks, in on-screen order, and the filling and
 * reading methods all work on tvSpace. setChildString fills blanks and tags them with the chosen
 * SpellSelectBean, and setSpellWordString fills them directly. deleteText and a tap on a blank
 * empty them again, and getTvLists and getInputCount read them back. setContainerChild must run
 * before setChildString, setSpellWordString, getTvLists or getInputCount, which use tvSpace
 * without a null check.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.bean.SpellSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ExamSpellContainer extends RelativeLayout {

    private Context mContext;
    private FlowLayout mContainer;
    private int textSize;
    /**
     * This is true only when the size attribute is present. textSize is always computed, from a
     * 14dp default when the attribute is absent, but it is only used when this is true.
     */
    private boolean hasTextSize;
    private int textColor;
    private Drawable editBackGround;

    private List<TextView> tvs;
    /**
     * Holds the blank slots only, a subset of tvs in the same order; the positions given to
     * setSingleTvColorRed and the order of getTvLists follow this list.
     */
    private List<TextView> tvSpace;
    private OnClickItemListener onClickItemListener;

    public ExamSpellContainer(Context context) {
        this(context, null);
    }

    public ExamSpellContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamSpellContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.examSpellContainer);
        // The dimension comes back in pixels and is turned back into dp, so applyTextSize can set
        // it with the dp unit.
        textSize = DisplayUtils.px2dip(getContext(), typedArray.getDimension(R.styleable.examSpellContainer_text_size1, DisplayUtils.dip2px(getContext(), 14)));
        hasTextSize = typedArray.hasValue(R.styleable.examSpellContainer_text_size1);
        textColor = typedArray.getColor(R.styleable.examSpellContainer_text_color1, Color.parseColor("#15232E"));
        editBackGround = typedArray.getDrawable(R.styleable.examSpellContainer_edit_background_res1);
        typedArray.recycle();

        // The layout is inflated with this as root, so it is attached here and the FlowLayout can
        // be found right after.
        LayoutInflater.from(mContext).inflate(R.layout.single_input_edit, this);
        mContainer = findViewById(R.id.single_edit_view_container);
    }

    private void applyTextSize(TextView tv) {
        if (hasTextSize) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } else {
            // Unit 2 is scaled pixels, so the fallback is 20sp.
            tv.setTextSize(2, 20);
        }
    }

    public void setContainerChild(String question, boolean isPlay) {
        // An empty or null question returns before removeAllViews, so the previous question's
        // views and lists stay.
        if (question == null || "".equals(question)) {
            return;
        }
        mContainer.removeAllViews();
        tvSpace = new ArrayList<>();
        tvs = new ArrayList<>();
        // A question with a space is handled word by word; one without a space goes to the else
        // branch below, which works character by character and ignores isPlay.
        if(question!=null&&question.contains(" ")){
            String[] strings=question.split(" ");
            if(strings.length!=0){
                for (int i = 0; i <strings.length ; i++) {
                    if(strings[i].contains("_")){
                        // In play mode a word containing underscores becomes one wider blank
                        // however many underscores it has, e.g. "_pp__" gives a single 38dp blank.
                        if(isPlay){
                            TextView tv=new TextView(mContext);
                            applyTextSize(tv);
                            tv.setGravity(Gravity.CENTER);
                            // The listener runs first, so it still sees the blank's text and tag;
                            // the text is then cleared and the color reset, while the tag stays.
                            tv.setOnClickListener(v -> {
                                if(onClickItemListener!=null){
                                    onClickItemListener.onClickItemListener(tv);
                                    tv.setTextColor(textColor);
                                    tv.setText("");
                                }
                            });
                            tv.setMinWidth(DisplayUtils.dip2px(mContext,38));
                            tv.setHeight(DisplayUtils.dip2px(mContext,28));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Margins here are in pixels, not dp.
                            params.setMargins(4, 0, 4, 0);
                            tv.setLayoutParams(params);
                            if (editBackGround == null) {
                                tv.setBackground(getResources().getDrawable(R.drawable.bg_shape_spell_text));
                            } else {
                                tv.setBackground(editBackGround);
                            }
                            tv.setTextColor(textColor);
                            tvSpace.add(tv);
                            mContainer.addView(tv);
                            tvs.add(tv);
                        }else{
                            // Outside play mode each underscore becomes its own 28dp blank and
                            // each other character its own margin-free TextView. For example,
                            // "_ap_le" gives blank, a, p, blank, l, e, adding two entries to
                            // tvSpace and six to tvs.
                            char[] array=strings[i].replace("_","3").toCharArray();
                            for (int j = 0; j < array.length; j++) {
                                TextView tv=new TextView(mContext);
                                applyTextSize(tv);
                                tv.setGravity(Gravity.CENTER);
                                if('3'==array[j]){
                                    tv.setOnClickListener(v -> {
                                        if(onClickItemListener!=null){
                                            onClickItemListener.onClickItemListener(tv);
                                            tv.setTextColor(textColor);
                                            tv.setText("");
                                        }
                                    });
                                    tv.setMinWidth(DisplayUtils.dip2px(mContext,28));
                                    tv.setHeight(DisplayUtils.dip2px(mContext,28));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(4, 0, 4, 0);
                                    tv.setLayoutParams(params);
                                    if (editBackGround == null) {
                                        tv.setBackground(getResources().getDrawable(R.drawable.bg_shape_spell_text));
                                    } else {
                                        tv.setBackground(editBackGround);
                                    }
                                    tv.setTextColor(textColor);
                                    tvSpace.add(tv);
                                }else{
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tv.setTextColor(getResources().getColor(R.color.color_15232e));
                                    tv.setLayoutParams(params);
                                    tv.setText(array[j]+"");
                                }
                                tvs.add(tv);
                                mContainer.addView(tv);
                            }
                        }
                    }else{
                        // A word with no underscore is shown whole with 10px side margins; an
                        // empty token from two spaces in a row still becomes an empty TextView.
                        TextView tv=new TextView(mContext);
                        applyTextSize(tv);
                        tv.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        tv.setLayoutParams(params);
                        tv.setText(strings[i]);
                        tv.setTextColor(getResources().getColor(R.color.color_15232e));
                        tvs.add(tv);
                        mContainer.addView(tv);
                    }
                }
            }
        }else{
            // Questions without a space always use per-character blanks, with wider 14px side
            // margins than the word branch.
            char[] array=question.replace("_","3").toCharArray();
            for (int i = 0; i < array.length; i++) {
                TextView tv=new TextView(mContext);
                applyTextSize(tv);
                tv.setGravity(Gravity.CENTER);
                if('3'==array[i]){
                    tv.setOnClickListener(v -> {
                        if(onClickItemListener!=null){
                            onClickItemListener.onClickItemListener(tv);
                            tv.setTextColor(textColor);
                            tv.setText("");
                        }
                    });
                    tv.setMinWidth(DisplayUtils.dip2px(mContext,28));
                    tv.setHeight(DisplayUtils.dip2px(mContext,28));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(14, 0, 14, 0);
                    tv.setLayoutParams(params);
                    if (editBackGround == null) {
                        tv.setBackground(getResources().getDrawable(R.drawable.bg_shape_spell_text));
                    } else {
                        tv.setBackground(editBackGround);
                    }
                    tv.setTextColor(textColor);
                    tvSpace.add(tv);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setLayoutParams(params);
                    tv.setText(array[i]+"");
                    tv.setTextColor(getResources().getColor(R.color.color_15232e));
                }
                tvs.add(tv);
                mContainer.addView(tv);
            }
        }
    }

    public interface OnClickItemListener {
        void onClickItemListener(TextView textView);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    //给第一个空着的空格填入选中的拼写
    public void setChildString(SpellSelectBean bean) {
        // Blanks are scanned in order and only the first empty one is filled; when every blank
        // holds text the bean is dropped. The tag lets deleteText find this slot later.
        for (TextView textView : tvSpace) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                textView.setText(bean.selectWord);
                textView.setTag(bean);
                break;
            }
        }
    }

    /**
     * Positions index tvSpace, so 0 is the first blank, not the first character.
     */
    public void setSingleTvColorRed(List<Integer> positions) {
        if (positions == null || tvSpace == null){
            return;
        }
        for (int i = 0; i < positions.size(); i++) {
            tvSpace.get(positions.get(i)).setTextColor(getResources().getColor(R.color.color_f15249));
        }
    }

    //给空格的背景设置
    public void setTextBackground(int res) {
        if(tvSpace == null) {
            return;
        }
        for (TextView tag : tvSpace) {
            tag.setBackground(getResources().getDrawable(res));
        }
    }

    //直接给空格中设置值
    public void setSpellWordString(String result,int isNetResult) {
        // When isNetResult is 1, character i of result goes into blank i, so "ab" with three
        // blanks fills the first two and leaves the third. With more characters than blanks, the
        // extra characters throw once the blanks run out; this is caught and logged, and the
        // earlier blanks stay set.
        try {
            if(isNetResult==1){
                char[] array=result.toCharArray();
                for (int i = 0; i < array.length; i++) {
                    tvSpace.get(i).setText(array[i]+"");
                }
            }else{
                // Any other value puts the whole result into every blank.
                for (TextView textView : tvSpace) {
                    textView.setText(result);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.e("⚠️角标越界啦---选项："+result+"，空格个数："+tvSpace.size());
        }
    }

    /**
     * Empty blanks add nothing, so blanks holding "a", "" and "c" give "ac", and later letters
     * shift left.
     */
    public String getTvLists() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tvSpace.size(); i++) {
            sb.append(tvSpace.get(i).getText().toString());
        }
        return sb.toString();
    }

    //删除指定内容选项的指定位置
    public void deleteText(SpellSelectBean bean) {
        if(tvSpace == null){
            return;
        }
        for (TextView textView : tvSpace) {
            SpellSelectBean tag = (SpellSelectBean) textView.getTag();
            // Matching is by selectPosition only and stops at the first match; the text is cleared
            // but the tag stays on the view.
            if (tag.selectPosition == bean.selectPosition) {
                textView.setText("");
                break;
            }
        }
    }

    public int getInputCount() {
        int count = 0;
        for (TextView textView : tvSpace) {
            // Text made only of whitespace counts as empty because of the trim.
            if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                count++;
            }
        }
        return count;
    }

    public void cleanTextString() {
        if(tvSpace == null){
            return;
        }
        for (TextView textView : tvSpace) {
            if (textView != null) {
                textView.setText("");
                // Colors reset to the fixed dark resource, not the configurable textColor used
                // when the blanks were built; tags are left in place.
                textView.setTextColor(getResources().getColor(R.color.color_15232e));
            }
        }
    }
}
