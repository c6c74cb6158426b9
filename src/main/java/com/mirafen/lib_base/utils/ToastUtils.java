/*
 * Shows short centred text toasts and long bottom-positioned toasts that use a view the caller
 * passes in. Each kind uses one Toast, created lazily, kept in a static field and reused on every
 * later call. The centred toast inflates its layout only once and afterwards just swaps the text
 * in the shared TextView.
 */
package com.mirafen.lib_base.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirafen.lib_base.LibBaseHelper;
import com.mirafen.lib_base.R;

public class ToastUtils {

    /**
     * Created on the first showCenterToast call and kept for the life of the process; it holds the
     * Context given on that first call, and later contexts are ignored.
     */
    private static Toast mCenterToast;
    private static Toast mSelfDefToast;
    private static TextView tvContent;


    // 提示语居中显示
    public static void showCenterToast(Context context, String text) {
        if (mCenterToast == null) {
            mCenterToast = new Toast(context);
            mCenterToast.setGravity(Gravity.CENTER, 0, 0);
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_show_center, null);
            tvContent = layout.findViewById(R.id.tv_message_toast);
            tvContent.setText(text);
            mCenterToast.setView(layout);
            mCenterToast.setDuration(Toast.LENGTH_SHORT);
        }
        tvContent.setText(text);
        mCenterToast.show();
    }

    // 自定义提示
    public static void showSelfDefToast(View selfView) {
        if (mSelfDefToast == null) {
            mSelfDefToast = new Toast(LibBaseHelper.getContext());
            mSelfDefToast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dip2px(50.0F));
            mSelfDefToast.setDuration(Toast.LENGTH_LONG);
        }
        // Gravity (50dp converted to pixels above the bottom) and LENGTH_LONG are set only at
        // creation, while the view is replaced on every call.
        mSelfDefToast.setView(selfView);
        mSelfDefToast.show();
    }



    public static void showCenterToast(String mString) {
        showCenterToast(LibBaseHelper.getContext(), mString);
    }


}
