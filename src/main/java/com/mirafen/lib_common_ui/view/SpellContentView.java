/*
 * Renders a fill-in-the-blank line in a FlowLayout. Each '_' or '3' in a template becomes a
 * one-character EditText, and every other character becomes its own TextView. setText sizes the
 * editTexts and answerArr arrays, then drawContent builds the views and wires up focus-forward
 * watchers and delete-key handlers. Typed characters go into answerArr by box index, and the
 * listener is told when all boxes are filled or all are cleared. setEditAble and setEditText read
 * the arrays that setText creates, so setText must run first.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.R;

public class SpellContentView extends RelativeLayout {

    /**
     * Held in dip after conversion in init, and passed straight to setTextSize for both the boxes
     * and the fixed characters.
     */
    private int textSize;
    /**
     * Width in pixels given to every input box; it defaults to 25dp.
     */
    private float lineWith;
    private int textColor;
    private boolean editAble;
    private Drawable editBackGround;
    private FlowLayout mContainer;
    /**
     * One box per blank, in left-to-right order; index i here matches index i in answerArr.
     */
    private EditText[] editTexts;
    private Context context;
    private String beforeTextStr;
    /**
     * The current character of each box, written by the text watchers and by setEditText; a null
     * or empty entry means the box is blank.
     */
    private String[] answerArr;
    private OnFinishListener listener;

    public SpellContentView(Context context) {
        this(context, null);
    }

    public SpellContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpellContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.spellView);
        // The attribute dimension arrives in pixels (default 14dp) and is turned back into dip
        // before it is stored.
        textSize = DisplayUtils.px2dip(getContext(), typedArray.getDimension(R.styleable.spellView_text_size,
                DisplayUtils.dip2px(getContext(), 14)));
        lineWith = typedArray.getDimension(R.styleable.spellView_line_width, DisplayUtils.dip2px(context, 25));
        textColor = typedArray.getColor(R.styleable.spellView_text_color, Color.BLACK);
        editBackGround = typedArray.getDrawable(R.styleable.spellView_edit_background_res);
        editAble = typedArray.getBoolean(R.styleable.spellView_editable, true);
        typedArray.recycle();
        // Inflating attaches the layout to this view, so the FlowLayout lookup below only succeeds
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.view_spell_content, this);
        mContainer = findViewById(R.id.single_edit_view_container);

    }

    /**
     * 内容，字符 '3' 处放置输入框
     */
    private void drawContent(String content) {
        // Clearing first lets setText be called again with a new template without leaving old
        // views behind.
        mContainer.removeAllViews();

        int i = 0;
        for (char dataChar : content.toCharArray()) {
            // Each '3' becomes a box and advances i; any other character becomes its own TextView,
            // so "c3t" gives a TextView, a box and a TextView.
            if ('3' == dataChar) {
                EditText local = new EditText(context);
                local.setFocusable(true);
                local.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                local.setTextSize(textSize);
                local.setTextColor(textColor);
                local.setBackground(editBackGround);
                local.setWidth((int) lineWith);
                local.setHeight(DisplayUtils.dip2px(context, 25));
                local.setPadding(0, 0, 0, 0);
                local.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                local.setLayoutParams(params);
                // Limits each box to one character, which lets afterTextChanged move focus after a
                // single keystroke.
                InputFilter[] inputFilters = {new InputFilter.LengthFilter(1)};
                local.setFilters(inputFilters);
                // editTexts must already be sized by setText to the count of '3's, or this index
                // runs past the end of the array.
                editTexts[i] = local;
                local.setEnabled(editAble);
                local.setFocusable(editAble);
                mContainer.addView(local);
                i++;
            } else {
                TextView textView = new TextView(context);
                textView.setText(dataChar + "");
                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.BOTTOM);
                textView.setHeight(DisplayUtils.dip2px(context, 28));
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mContainer.addView(textView);
            }
        }
        // Listeners are attached only after every box exists, because both handlers reach
        // neighbouring boxes by index.
        setNextFocus();
        setDeleteEvent();
    }

    private void setNextFocus() {
        for (int i = 0; i < editTexts.length; i++) {
            int finalI = i;
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Logger.i("beforeTextChanged----" + editTexts[finalI].getText().toString());
                    beforeTextStr = charSequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Logger.i("afterTextChanged---" + editTexts[finalI].getText().toString());
                    answerArr[finalI] = editable.toString();   
                    // The listener fires both when every box is filled and when every box is
                    // cleared, so receivers get the array in either state and must tell the two
                    // apart themselves.
                    if ((isFinish() || isEmpty()) && listener != null) {
                        listener.onFinish(answerArr);
                    }

                    // After a non-empty entry in any box but the last, focus jumps to the next
                    // box; clearing a box leaves focus where it is.
                    if (finalI != editTexts.length - 1 && !"".equals(editable.toString())) {
                        editTexts[finalI].clearFocus();
                        editTexts[finalI + 1].setFocusable(true);
                        editTexts[finalI + 1].requestFocus();
                    }

                }
            });
        }
    }

    private void setDeleteEvent() {
        for (int i = 0; i < editTexts.length; i++) {
            int finalI = i;
            editTexts[i].setOnKeyListener((view, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Clearing runs the text watcher, which writes "" into answerArr and may fire
                    // onFinish if this leaves every box empty.
                    editTexts[finalI].setText("");
                    // The first box has no predecessor, so there the key is only consumed.
                    if (finalI < 1) {
                        return true;
                    }
                    editTexts[finalI - 1].requestFocus();
                    editTexts[finalI - 1].setFocusable(true);
                    // Returning true consumes the delete, so the box does not also handle the key
                    // itself.
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 以_ 代替输入框
     *
     * @param text 内容
     */
    public void setText(String text) {
        if (text != null) {
            // A literal '3' already in the text also becomes a box, since after this replacement
            // the two are treated alike.
            String replaceText = text.replace("_", "3");
            // The box count is the length lost by removing every '3'; for "c_t_" that is 4 − 2 =
            // 2.
            int lengh = replaceText.toCharArray().length - replaceText.replace("3", "").toCharArray().length;
            editTexts = new EditText[lengh];
            answerArr = new String[lengh];
            drawContent(replaceText);
        }

    }

    /**
     * 设置输入框是否可以编辑
     *
     * @param editAble 输入框是否可以编辑
     */
    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
        // Reads editTexts, so setText must have run first.
        for (EditText editText : editTexts) {
            editText.setEnabled(this.editAble);
            editText.setFocusable(this.editAble);
        }
    }

    /**
     * 在输入框设置文字答案
     *
     * @param data 输入框要显示的数据
     */
    public void setEditText(String[] data) {
        // An array longer than the number of boxes is ignored entirely; a shorter one fills boxes
        // from index 0 and leaves the rest untouched.
        if (data != null && data.length <= editTexts.length) {
            for (int i = 0; i < data.length; i++) {
                // Setting the text triggers the watcher, which may move focus forward and fire
                // onFinish.
                editTexts[i].setText(data[i]);
                answerArr[i] = data[i];
            }
        }
    }

    /**
     * 在输入框设置文字答案
     *
     * @param data 输入框要显示的数据
     */
    public void setEditText(char[] data) {
        // Follows the same rules as the String[] version, with one char per box.
        if (data != null && data.length <= editTexts.length) {
            for (int i = 0; i < data.length; i++) {
                editTexts[i].setText(String.valueOf(data[i]));
                answerArr[i] = String.valueOf(data[i]);

            }
        }
    }

    /**
     * 获得完整文字内容
     */
    public String getText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // The cast works for every child because EditText extends TextView, so a box adds its
            // typed character; for "c_t" with "a" typed the result is "cat", and an empty box adds
            // nothing, giving "ct".
            stringBuilder.append(((TextView) mContainer.getChildAt(i)).getText().toString());
        }
        return stringBuilder.toString();
    }


    /**
     * 获得完整文字内容，输入框位置以答案字符填充
     */
    public String getText(char[] answer) {
        if (answer == null) return "";

        StringBuilder stringBuilder = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            // EditText is tested before TextView because every box is also a TextView; answer must
            // hold at least one char per box, used in order.
            if (view instanceof EditText) {
                stringBuilder.append(answer[pos]);
                pos++;
            } else if (view instanceof TextView) {
                stringBuilder.append(((TextView) view).getText().toString());
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 所有的编辑位置有输入内容
     */
    private boolean isFinish() {
        // Null entries, from boxes never typed into, count as empty; with zero boxes both this
        // method and isEmpty return true.
        for (String s : answerArr) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 所有编辑位置没内容
     */
    private boolean isEmpty() {
        for (String s : answerArr) {
            if (!TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    public void setOnFinishListener(OnFinishListener l) {
        this.listener = l;
    }

    /**
     * Receives the view's own answerArr array, one entry per box in left-to-right order.
     */
    public interface OnFinishListener {

        void onFinish(String[] answer);
    }
}
