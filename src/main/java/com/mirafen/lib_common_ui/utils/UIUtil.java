package com.mirafen.lib_common_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;

public class UIUtil {

    /**
     * Opens the soft keyboard for the view that has the focus in the activity.
     */
    public static void showInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the soft keyboard of the activity's window.
     */
    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Closes the soft keyboard opened for the view that has the focus.
     */
    public static void hideSoftKey(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A new answer option for a LinearLayout of options: full width, 20dp below the one before,
     * its second line hidden until the caller shows it after an answer.
     */
    public static ExamToCSelectTextView getToCSelectTv(Context context) {
        ExamToCSelectTextView view = new ExamToCSelectTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(params);
        view.setShowSecond(false);
        return view;
    }
}
