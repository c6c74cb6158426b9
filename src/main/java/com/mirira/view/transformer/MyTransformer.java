/*
 * Scales and fades ViewPager pages by their distance from the centre, going linearly from full
 * size and full opacity at position 0 to 0.8 scale and 0.5 alpha at one page away.
 */
package com.mirira.view.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float ALPHA_SCALE = 0.5f;
    @Override
    public void transformPage(@NonNull View page, float position) {

        page.getWidth();
        //缩放比例
        float scale = MIN_SCALE+(1-Math.abs(position))*(1-MIN_SCALE);
        //透明度
        float alpha = ALPHA_SCALE + (1 - Math.abs(position)) * ( 1 - ALPHA_SCALE);

        // A left page at -0.5 gets scale 0.9 and alpha 0.75; negative positions past -1 keep
        // shrinking because nothing bounds them, while pages past 1 are left as they were.
        if (position<0){
            //位于中间页面左侧的页面
            page.setScaleY(scale);
            page.setScaleX(scale);
            page.setAlpha(alpha);
        }else if (position==0){
            //中间页面默认设置
            page.setScaleY(1);
            page.setScaleX(1);
            page.setAlpha(1);
        }else if (position<=1){
            //位于中间页面右侧的页面
            page.setScaleY(scale);
            page.setScaleX(scale);
            page.setAlpha(alpha);
        }
    }
}
