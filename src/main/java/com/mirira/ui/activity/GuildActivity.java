/*
 * Guide screen that shows a horizontally swiping UltraViewPager of four images through
 * GuildAdapter, with a dot indicator over its bottom edge. All setup happens in initViewAndEvents;
 * initData does nothing.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import butterknife.BindView;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.adapter.GuildAdapter;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuildActivity extends BaseActivity {

    @BindView(R.id.banner_view)
    UltraViewPager bannerView;

    // 跳转到当前的Activity
    public static void start(Context context) {
        Intent intent = new Intent(context, GuildActivity.class);
        context.startActivity(intent);
    }

    // 重写的方法
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_guild;
    }

    @Override
    protected void initViewAndEvents() {
        // With fitsSystemWindows off, this container gets no padding for the system bars, so the
        // pager can draw beneath them.
        mMultipleStateView.setFitsSystemWindows(false);


        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Four entries, each the launcher icon; the list length sets the number of pages.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_launcher);
        list.add(R.mipmap.ic_launcher);
        list.add(R.mipmap.ic_launcher);
        list.add(R.mipmap.ic_launcher);

        GuildAdapter guildAdapter = new GuildAdapter(this, list);
        bannerView.setAdapter(guildAdapter);

        bannerView.initIndicator();
        // The dot radius is 5 dp converted to pixels using the display density, for example 10 px
        // at density 2.0. The 30 dp bottom margin lifts the dots off the bottom edge, and build()
        // applies the chained settings.
        bannerView.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.GRAY)
                .setNormalColor(Color.WHITE)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setMargin(0,0,0, DisplayUtils.dip2px(30f))
                .build();
    }

    @Override
    protected void initData() {

    }

}
