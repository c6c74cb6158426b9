/*
 * An ImageView used as a three-state check box: status 0 is unchecked, 1 checked and 2 a middle
 * state, each shown by its own icon. setStatus stores the value and repaints; a click moves 0 or 2
 * to 1 and 1 to 0, then reports the new value to onStatusChangeListener. The one-argument
 * constructor skips initParam, so such an instance shows no icon until setStatus is called and
 * does not react to clicks.
 */
package com.mirira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mirira.R;

public class CenterStatusCheckBox extends ImageView implements View.OnClickListener{

    private int status;
    private onStatusChangeListener listener;

    public CenterStatusCheckBox(Context context) {
        super(context);
    }

    public CenterStatusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam(context,attrs);
    }

    public CenterStatusCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context,attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {
        // status still holds its default 0 here, so the unchecked icon is set.
        if(status == 0){
            setImageResource(R.mipmap.icon_common_circle_check_box_n);
        }
        setOnClickListener(this);
    }

    public void setStatus(int status) {
        this.status = status;
        refreshView();
    }

    private void refreshView(){
        // Any status other than 1 or 2, including negative values, shows the unchecked icon.
        if(status == 2){
            setImageResource(R.mipmap.icon_common_circle_check_box_middle);
        }else if(status == 1){
            setImageResource(R.mipmap.icon_common_circle_check_box_s);
        }else{
            setImageResource(R.mipmap.icon_common_circle_check_box_n);
        }
    }

    @Override
    public void onClick(View view) {
        // The middle state resolves to checked on click; status 1, or any value other than 0 and
        // 2, goes to 0. The listener receives the new status after the icon has changed.
        if(status == 0 || status == 2){
            setStatus(1);
            if(listener != null){
                listener.onStatusChange(1);
            }
        }else{
            setStatus(0);
            if(listener != null){
                listener.onStatusChange(0);
            }
        }
    }

    public interface onStatusChangeListener{
        public void onStatusChange(int status);
    }

    public void setOnStatusChangeListener(onStatusChangeListener listener) {
        this.listener = listener;
    }

}
