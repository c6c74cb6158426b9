/*
 * Builds a type-in spelling question inside a FlowLayout. setContainerCount splits the question on
 * spaces and shows each underscore as an editable box from ExerciseEditText and every other
 * character or word as a TextView. It keeps the inner EditTexts in editTexts in on-screen order.
 * After building, it wires typing to move focus forward and the delete key to clear a box or move
 * back, then focuses the first box and opens the keyboard once layout has happened. The context
 * must be an Activity because the keyboard calls cast it, and setContainerCount must run before
 * getInputCount or getInputString, which read editTexts without a null check.
 */
package com.mirafen.lib_common_ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.utils.OnTextCountChange;
import com.mirafen.lib_common_ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamSpellInputContainer extends RelativeLayout {

    /**
     * Holds the inner EditTexts of the boxes in question order; the indices used by the focus,
     * delete and color code all refer to this list.
     */
    private List<EditText> editTexts;
    private FlowLayout mContainer;
    private int textSize;//文字大小
    private int textColor;//文字颜色
    private Drawable editBackGround;//空格背景
    private Context context;

    private OnTextCountChange onTextCountChange;

    private int inputCount;

    /**
     * Kept so the one-time layout listener can reach the box it opens the keyboard for.
     */
    private EditText firstEditText;

    public ExamSpellInputContainer(Context context) {
        this(context, null);
    }

    public ExamSpellInputContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamSpellInputContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.examSpellInputContainer);
        textSize = DisplayUtils.px2dip(getContext(), typedArray.getDimension(R.styleable.examSpellInputContainer_text_size2, DisplayUtils.dip2px(getContext(), 14)));
        textColor = typedArray.getColor(R.styleable.examSpellInputContainer_text_color2, Color.parseColor("#15232E"));
        editBackGround = typedArray.getDrawable(R.styleable.examSpellInputContainer_edit_background_res2);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.single_input_edit, this);
        mContainer = findViewById(R.id.single_edit_view_container);
    }

    public void setContainerCount(int count, String question) {
        mContainer.removeAllViews();
        this.inputCount = count;
        // The list is reused and cleared rather than replaced; the old boxes were removed from the
        // container just above.
        if (editTexts != null) {
            editTexts.clear();
        } else {
            editTexts = new ArrayList<>();
        }

        // question must be non-null. For "b_g cat", the first word gives " b ", a box, " g " and a
        // two-space spacer, and the second gives one " cat " TextView with no spacer after it.
        String[] strings = question.split(" ");
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].contains("_")) {
                char[] array = strings[i].toCharArray();
                for (int j = 0; j < array.length; j++) {
                    // Each underscore becomes its own box, so the box count equals the number of
                    // underscores found in words that contain one.
                    if (!"_".equals(array[j]+"")) {
                        TextView textView=new TextView(context);
                        textView.setTextSize(2,20);
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(params);
                        textView.setText(" "+array[j] + " ");
                        textView.setTextColor(getResources().getColor(R.color.color_15232e));
                        mContainer.addView(textView);
                    } else {
                        ExerciseEditText editText = new ExerciseEditText(context);
                        editText.getEditText().setTextColor(textColor);
                        if (editBackGround == null) {
                            editText.getEditText().setBackgroundResource(R.drawable.bg_shape_spell_text);
                        } else {
                            editText.getEditText().setBackground(editBackGround);
                        }
                        editTexts.add(editText.getEditText());
                        mContainer.addView(editText);
                    }
                    //在最后加空格
                    if(j==array.length-1){
                        // The spacer is added only after words that contain an underscore,
                        // separating them from whatever follows.
                        TextView textView=new TextView(context);
                        textView.setTextSize(2,20);
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(params);
                        textView.setText("  ");
                        textView.setTextColor(getResources().getColor(R.color.color_15232e));
                        mContainer.addView(textView);
                    }
                }
            } else {
                TextView textView=new TextView(context);
                textView.setTextSize(2,20);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setText(" "+strings[i] + " ");
                textView.setTextColor(getResources().getColor(R.color.color_15232e));
                mContainer.addView(textView);
            }
        }
        // Listener setup must follow building, since each listener captures its box's index in
        // editTexts.
        setNextFocus();
        setDeleteEvent();
        setSoftEvent();
    }

    private void setSoftEvent() {
        if(editTexts==null || editTexts.size()==0){
            //没有输入框时不做处理
            return;
        }
        // This is reached only when at least one box exists.
        firstEditText = editTexts.get(0);
        //第一个输入框获取焦点并弹出软键盘
        firstEditText.setFocusable(true);
        firstEditText.setFocusableInTouchMode(true);
        firstEditText.requestFocus();

        try {
            // The keyboard is requested on the next global layout, when the box is attached and
            // focused, and the listener removes itself so it runs only once per build.
            firstEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UIUtil.showInputMethod(((Activity) context));
                    firstEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }catch (Exception e){
            Logger.e("全拼输入监听出错");
        }
    }

    /**
     * 输入后焦点自动跳到下一个输入框，最后一个输入后收起软键盘
     */
    private void setNextFocus(){
        for (int i = 0; i < editTexts.size(); i++) {
            int finalI = i;
            editTexts.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The callback always gets 0, so a listener has to recount through
                    // getInputCount.
                    if(onTextCountChange!=null){
                        onTextCountChange.onTextCountChange(0);
                    }
                    // Non-empty text in any box but the last moves focus to the next box, e.g.
                    // typing in box 1 of 3 focuses box 2. Non-empty text in the last box hides the
                    // keyboard, and clearing a box moves nothing.
                    if(finalI !=editTexts.size()-1&&!"".equals(s.toString())){
                        editTexts.get(finalI +1).setFocusable(true);
                        editTexts.get(finalI +1).requestFocus();
                    }else if(finalI ==editTexts.size()-1&&!"".equals(s.toString())){
                        UIUtil.hideInputMethod(((Activity) context));
                    }
                }
            });
        }
    }

    /**
     * 设置回退事件
     *
     */
    private void setDeleteEvent() {
        for (int i = 0; i < editTexts.size(); i++) {
            int finalI = i;
            editTexts.get(i).setOnKeyListener((v, keyCode, event) -> {
                // Only the key-down of delete is handled. The callback fires first, then a
                // non-empty box is cleared in one step and keeps focus, which also triggers
                // afterTextChanged above.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(onTextCountChange!=null){
                        onTextCountChange.onTextCountChange(0);
                    }
                    if (!"".equals(editTexts.get(finalI).getText().toString())) {
                        editTexts.get(finalI).setText("");
                    } else {
                        if(finalI<1){
                            // 第一个View,再按只能返回，不能跳转了
                            return true;
                        }else{
                            // 自然地让焦点指向上一个EditText
                            editTexts.get(finalI -1).requestFocus();
                            // The previous box keeps its text; a second delete there clears it.
                            editTexts.get(finalI -1).setFocusable(true);
                        }
                    }
                    // Returning true consumes the delete so the EditText's own deletion does not
                    // also run; other keys return false and behave normally.
                    return true;
                }
                return false;
            });
        }
    }

    public void setOnTextCountChange(OnTextCountChange onTextCountChange) {
        this.onTextCountChange = onTextCountChange;
    }

    public int getInputCount() {
        int count = 0;
        for (int i = 0; i < editTexts.size(); i++) {
            // A box holding only spaces counts as empty because of the trim.
            if (!TextUtils.equals(editTexts.get(i).getText().toString().trim(), "")) {
                count++;
            }
        }
        return count;
    }

    public void setSingleTvColorRed(List<Integer> positions) {
        if (positions == null || editTexts == null){
            return;
        }
        for (int i = 0; i < positions.size(); i++) {
            // Positions index editTexts, so 0 is the first box.
            editTexts.get(positions.get(i)).setTextColor(getResources().getColor(R.color.color_f15249));
        }
    }

    public String getInputString() {
        StringBuffer sb = new StringBuffer();
        for (EditText editText : editTexts) {
            // Empty boxes add nothing, so the result can be shorter than the number of boxes.
            sb.append(editText.getText().toString());
        }
        return sb.toString();
    }

    //清除所有输入框的焦点
    public void setFocusLoss() {
        if(editTexts != null){
            for (EditText view : editTexts) {
                view.clearFocus();
            }
        }
    }

    public void setTextBackground(int res) {
        if(editTexts == null) {
            return;
        }
        for (EditText text : editTexts) {
            // res is a drawable resource id applied to every box, replacing the background chosen
            // at build time.
            text.setBackground(getResources().getDrawable(res));
        }
    }

}
