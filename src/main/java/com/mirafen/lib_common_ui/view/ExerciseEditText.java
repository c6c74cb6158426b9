/*
 * A wrapper layout that inflates a single EditText and limits its key input to ASCII letters. The
 * keyboard is given a password-style text input type. Callers reach the inner field through
 * getEditText to read or observe its text.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mirafen.lib_common_ui.R;

public class ExerciseEditText extends RelativeLayout {

    private EditText editText;
    private final LayoutInflater mInflater;

    public ExerciseEditText(Context context) {
        this(context, null);
    }

    public ExerciseEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = mInflater.inflate(R.layout.exercise_edit_text, null);
        editText = view.findViewById(R.id.et_exercise_text);

        // The listener accepts only the 52 letters a–z and A–Z, so digits, spaces and punctuation
        // keys are ignored.
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                // The password variation is the input type reported to the keyboard for this
                // field.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        addView(view);
    }

    /**
     * Returns the field created in initView; callers must use it for text, hints and watchers, as
     * the wrapper forwards none.
     */
    public EditText getEditText() {
        return editText;
    }
}
