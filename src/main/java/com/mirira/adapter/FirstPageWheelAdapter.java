/*
 * Feeds a ViewPager with banner pages, each an image loaded from the bean's address. Tapping a
 * page opens a live course detail screen for COURSE banners or a web page for WAP banners, and
 * other types do nothing. Pages are added to the container in instantiateItem and removed in
 * destroyItem, with the view itself serving as the page key.
 */
package com.mirira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.FirstWheelBean;
import com.mirira.ui.activity.LiveCourseDetailActivity;
import com.mirira.ui.activity.WebViewActivity;

import java.util.List;

public class FirstPageWheelAdapter extends PagerAdapter {

    private List<FirstWheelBean> guildList;
    private Context context;


    public FirstPageWheelAdapter(Context context, List<FirstWheelBean> list) {
        this.context = context;
        this.guildList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return guildList == null ? 0 : guildList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, so the explicit addView below is the only attach.
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_page_wheel, container, false);
        ImageLoaderManager.display((SimpleDraweeView) view.findViewById(R.id.img), guildList.get(position).address);
        // The bean is read again by position at tap time, so the list must still hold that
        // position.
        view.setOnClickListener(v -> {
            FirstWheelBean wheelBean = guildList.get(position);
            if (wheelBean.type.equals("COURSE")) {
                LiveCourseDetailActivity.start(context, wheelBean.params.goods_id);
            } else if (wheelBean.type.equals("WAP")) {
                WebViewActivity.start(context, wheelBean.params.url);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; object is the view returned there.
        container.removeView((View) object);
    }

}
