/*
 * Pages memory-clue entries into a ViewPager, one inflated page per clue, and estimates each
 * page's height so the host can size the banner. The constructor turns a null or empty list into a
 * single null entry, so there is always one page, which shows only a default image. When a page is
 * first built, initViewAndListener fills in the text and image and adds the image height plus a
 * fixed margin to that page's slot in bannerHeights. It then posts two tasks that add the code and
 * content text heights once layout has run. After both posted tasks finish for page 0, the
 * registered listener is told, and getAutoMeasureHeight can then be read.
 */
package com.mirira.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.listener.AutoMeasureBannerHeightListener;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.WordNewDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 单词详情， 记忆线索 adapter
 * <p>
 */

public class WordNewDetailMemoryAdapter extends PagerAdapter {

    private int pictureWidth; /** 图片的宽（高）度 */
    private Context context;
    private AutoMeasureBannerHeightListener bannerHeightListener;

    /**
     * One height per clue, index-aligned with memoryClueBeans; 0 means the page has not been
     * measured yet.
     */
    private List<Integer> bannerHeights = new ArrayList<>(); /** banner 高度集合 */

    private List<WordNewDetailBean.MemoryClueBean> memoryClueBeans;

    public WordNewDetailMemoryAdapter(Context context, List<WordNewDetailBean.MemoryClueBean> memoryClueBeans) {
        this.context = context;
        if (memoryClueBeans == null) {
            memoryClueBeans = new ArrayList<>();
        }
        this.bannerHeights.clear();
        if (memoryClueBeans.size() == 0) {
            // An empty list gets one null placeholder, added to the caller's own list when one was
            // passed, so getCount is at least 1 and the pager shows the default page.
            memoryClueBeans.add(null);
        }
        this.memoryClueBeans = memoryClueBeans;
        for (int i = 0; i < memoryClueBeans.size(); i++) {
            bannerHeights.add(0);
        }

        // The image height is later derived from this width, so every page shares the same image
        // width.
        this.pictureWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(74F);
    }

    @Override
    public int getCount() {
        return memoryClueBeans == null ? 0 : memoryClueBeans.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A page whose object is found in the clue list keeps its index; otherwise POSITION_NONE
        // lets the pager rebuild that page on notifyDataSetChanged.
        if (memoryClueBeans.contains(object)) {
            return memoryClueBeans.indexOf(object);
        }
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_word_new_detail_memory, container, false);
        initViewAndListener(view, position);
        container.addView(view);
        return view;
    }

    /**
     * 初始化视图及监听
     * @param view 视图
     * @param position 位置
     */
    private void initViewAndListener(View view, final int position) {
        WordNewDetailBean.MemoryClueBean item = memoryClueBeans.get(position);
        TextView codeTitleTv = view.findViewById(R.id.code_tv);
        TextView codeTv = view.findViewById(R.id.code);
        TextView contentTitleTv = view.findViewById(R.id.content_tv);
        TextView contentTv = view.findViewById(R.id.content);
        ConstraintLayout contentLayout = view.findViewById(R.id.content_con);
        SimpleDraweeView memoryImg = view.findViewById(R.id.memory_img);

        // A null item is the placeholder page, so the text block is hidden and only the default
        // image shows.
        if (item != null) {
            contentLayout.setVisibility(View.VISIBLE);
            // Each text row is hidden together with its title when its string is empty, so an item
            // can show code only, content only, both, or neither.
            if (TextUtils.isEmpty(item.content_json.code)) {
                codeTitleTv.setVisibility(View.GONE);
                codeTv.setVisibility(View.GONE);
            } else {
                codeTitleTv.setVisibility(View.VISIBLE);
                codeTv.setVisibility(View.VISIBLE);
                codeTv.setText(item.content_json.code);
            }
            if (TextUtils.isEmpty(item.content_json.content)) {
                contentTitleTv.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
            } else {
                contentTitleTv.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(item.content_json.content);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = memoryImg.getLayoutParams();
        layoutParams.width = pictureWidth;
        // An img_type of 1 or less gives a square image, while any higher type and the placeholder
        // get a 7:3 box. For a width of 700px the wide case is 700 / 7 * 3 = 300px, and because
        // the integer division runs first, a width of 705 also gives 300.
        if (item != null && item.content_json.img_type <= 1) {
            layoutParams.height = layoutParams.width;
        } else {
            layoutParams.height = (layoutParams.width / 7) * 3;
        }
        if (item != null) {
            ImageLoaderManager.display(memoryImg, item.content_json.img);
        } else {
            memoryImg.setImageResource(R.mipmap.icon_word_detail_memory_default);
        }
        // Measure only the first time this position is built; a later rebuild of the same page
        // keeps the stored height.
        if (bannerHeights.get(position) == 0) {
            // Counts the finished posted measurements. The posts run later, after layout, so the
            // measured heights are real, and whichever task runs second sees the count reach 2.
            final AtomicInteger counter = new AtomicInteger();
            codeTv.post(() -> {
                bannerHeights.set(position, bannerHeights.get(position) + codeTv.getMeasuredHeight());
                counter.getAndIncrement();
                if (counter.get() == 2) {
                    // Only page 0 notifies the listener, so the host hears once, for the first
                    // page.
                    if (bannerHeightListener != null && position == 0) {
                        bannerHeightListener.finishAutoMeasureHeight();
                    }
                }
            });
            contentTv.post(() -> {
                bannerHeights.set(position, bannerHeights.get(position) + contentTv.getMeasuredHeight());
                counter.getAndIncrement();
                if (counter.get() == 2) {
                    if (bannerHeightListener != null && position == 0) {
                        bannerHeightListener.finishAutoMeasureHeight();
                    }
                }
            });

            // Runs before either posted task, adding the image height plus 30dp at once; the
            // posted text heights are added on top later.
            bannerHeights.set(position, bannerHeights.get(position) + layoutParams.height + DisplayUtils.dip2px(30F));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 获取自动测量的记忆线索 banner 高度
     * @param position 位置
     * @return 高度
     */
    public int getAutoMeasureHeight(int position) {
        // Until the posted tasks have run, this holds only the image height and margin.
        return bannerHeights.get(position);
    }

    /**
     * 设置记忆线索 banner 自动测量高度监听
     * @param bannerHeightListener 监听
     */
    public void setAutoMeasureBannerHeightListener(AutoMeasureBannerHeightListener bannerHeightListener) {
        // Set this before page 0's posted measurements finish, otherwise the null check skips the
        // notification.
        this.bannerHeightListener = bannerHeightListener;
    }

}
