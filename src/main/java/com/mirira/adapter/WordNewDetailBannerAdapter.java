/*
 * Builds the pages of a word-detail banner. Each page shows one WordDetailBean's word, syllable
 * split and definition, either pronunciation rows or a single audio button, and clickable
 * reference notes. Audio taps play through the host WordNewDetailActivity's player and run a frame
 * animation on the tapped icon until playback completes. One animDrawable field is shared by every
 * page and button, so no new playback starts while it is running. After layout, each page's height
 * is summed into bannerHeights from four posted measurements plus fixed padding. The listener is
 * told once page 0's four measurements are in, so the host can size the banner from
 * getAutoMeasureHeight.
 */
package com.mirira.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.listener.AutoMeasureBannerHeightListener;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirira.R;
import com.mirira.bean.WordDetailBean;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WordNewDetailBannerAdapter extends PagerAdapter {
    private Context context;
    private List<WordDetailBean> data;
    /**
     * Holds one entry per data item, where 0 means not measured yet; the constructor sizes it so
     * that set(position, ...) works for every page.
     */
    private List<Integer> bannerHeights = new ArrayList<>();
    /**
     * Shared by all pages and buttons, so a running animation anywhere blocks every audio tap in
     * the banner.
     */
    AnimationDrawable animDrawable;
    private AutoMeasureBannerHeightListener bannerHeightListener;

    /**
     * data must be non-null here because its size is read directly to seed bannerHeights.
     */
    public WordNewDetailBannerAdapter(Context context, List<WordDetailBean> data) {
        this.context = context;
        this.data = data;
        bannerHeights.clear();
        for (int i = 0; i < data.size(); i++) {
            bannerHeights.add(0);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The object passed in is the page View returned by instantiateItem, which is never equal to a
     * WordDetailBean in data. POSITION_NONE is therefore returned, and ViewPager rebuilds every
     * page on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (data.contains(object)) {
            return data.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_view, container, false);
        initViewAndListener(itemView, position);
        container.addView(itemView);
        return  itemView;
    }


    private void initViewAndListener(View itemView, int position) {
        WordDetailBean itemData;
        // A null item leaves the inflated page blank, with no text or listeners bound.
        if (data.get(position) == null) return;
        itemData = data.get(position);
        LinearLayout pronCont = itemView.findViewById(R.id.pron_cont);
        TextView definitionTv = itemView.findViewById(R.id.definition);
        TextView wordNameSplitTv = itemView.findViewById(R.id.word_name_split);
        TextView wordNameTv = itemView.findViewById(R.id.word_name);

        ImageView bannerIndexBgIv = itemView.findViewById(R.id.banner_index_bg);
        TextView bannerIndexTv = itemView.findViewById(R.id.banner_index);
        ImageView ameIv = itemView.findViewById(R.id.ame_iv);

        // A single-page banner hides the index badge background; INVISIBLE still keeps its space
        // in the layout.
        if (data.size() <= 1) {
            bannerIndexBgIv.setVisibility(View.INVISIBLE);
        } else {
            bannerIndexBgIv.setVisibility(View.VISIBLE);
        }
        // Pronunciation rows are added again below, so the container is emptied first.
        pronCont.removeAllViews();
        wordNameTv.setText(itemData.entry.entry_text);
        definitionTv.setText(itemData.definition);



        if (!TextUtils.isEmpty(itemData.entry.syllable_split)) {
            wordNameSplitTv.setVisibility(View.VISIBLE);
            wordNameSplitTv.setText(itemData.entry.syllable_split);
        } else {
            wordNameSplitTv.setVisibility(View.GONE);
        }

        // The badge shows a 1-based page number, for example 3 for position 2.
        bannerIndexTv.setText(String.valueOf(position + 1));

        // Entries of type 2 or 3 that have an American audio URL get the single speaker icon in
        // place of the pronunciation rows. The icon itself is made visible only when defaultVoice
        // returns a non-empty URL.
        if ((itemData.entry.entry_type == 2 ||itemData.entry.entry_type == 3)   && !TextUtils.isEmpty(itemData.entry.ame_audio_url)) {
            if (!TextUtils.isEmpty(WordUtils.defaultVoice(itemData.entry.ame_audio_url, itemData.entry.bre_audio_url))) {
                ameIv.setVisibility(View.VISIBLE);
            }
            pronCont.setVisibility(View.GONE);
            ameIv.setOnClickListener(view -> {
                // A tap is ignored while any animation from this adapter is running.
                if (animDrawable != null && animDrawable.isRunning()) {
                    return;
                }
                animDrawable = AnimUtil.getAnimDrawableY(context, null, ameIv);
                ((WordNewDetailActivity) context).instance.playWithTimes(WordUtils.defaultVoice(itemData.entry.ame_audio_url, itemData.entry.bre_audio_url), 1);
                animDrawable.start();
                ((WordNewDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                    @Override
                    public void isPlayingChanged(boolean isPlaying) {
                    }

                    @Override
                    public void isPlayingComplete() {
                        animDrawable.stop();
                    }
                });
            });
        } else {
            ameIv.setVisibility(View.GONE);
            pronCont.setVisibility(View.VISIBLE);

            // The main entry comes first, followed by any more_pron entries. For example, an entry
            // with two more_pron items builds three rows, each American label prefixed with its
            // main_pos_title; a lone row gets no prefix.
            List<WordDetailBean.EntryBean> pronList = new ArrayList<>();
            pronList.add(itemData.entry);
            if (itemData.entry.more_pron != null && itemData.entry.more_pron.size() > 0)
                pronList.addAll(itemData.entry.more_pron);


            for (WordDetailBean.EntryBean pronBean : pronList) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_pron, pronCont, false);
                LinearLayout ame_container_view = v.findViewById(R.id.ame_container);
                LinearLayout bre_container_view = v.findViewById(R.id.bre_container);
                TextView ameTv = v.findViewById(R.id.ame_text);
                ImageView ameIconIv = v.findViewById(R.id.ame_iv);
                TextView breTv = v.findViewById(R.id.bre_text);
                ImageView breIconIv = v.findViewById(R.id.bre_iv);
                if (!TextUtils.isEmpty(pronBean.ame_pron) ||  !TextUtils.isEmpty(pronBean.ame_audio_url)) {
                    // The American label is set only when there is pronunciation text or audio;
                    // otherwise the row keeps whatever text its layout declares.
                    ameTv.setText((pronList.size() == 1 ? "" : pronBean.main_pos_title) + "美" + WordUtils.formatPron(pronBean.ame_pron));
                }
                // The icons follow the presence of each audio URL, but the click listeners below
                // are attached to both containers regardless.
                ameIconIv.setVisibility(TextUtils.isEmpty(pronBean.ame_audio_url) ? View.GONE : View.VISIBLE);
                breIconIv.setVisibility(TextUtils.isEmpty(pronBean.bre_audio_url) ? View.GONE : View.VISIBLE);

                ame_container_view.setOnClickListener(view -> {
                    if (animDrawable != null && animDrawable.isRunning()) {
                        return;
                    }
                    animDrawable = AnimUtil.getAnimDrawableY(context, null, ameIconIv);
                    ((WordNewDetailActivity) context).instance.playWithTimes(pronBean.ame_audio_url, 1);
                    animDrawable.start();
                    ((WordNewDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingChanged(boolean isPlaying) {
                        }

                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }
                    });
                });

                if (!TextUtils.isEmpty(pronBean.bre_pron) ||  !TextUtils.isEmpty(pronBean.bre_audio_url)) {
                    // The British label never carries a part-of-speech prefix, unlike the American
                    // one.
                    breTv.setText("英" + WordUtils.formatPron(pronBean.bre_pron));
                }

                bre_container_view.setOnClickListener(view -> {
                    if (animDrawable != null && animDrawable.isRunning()) {
                        return;
                    }
                    animDrawable = AnimUtil.getAnimDrawableY(context, null, breIconIv);
                    ((WordNewDetailActivity) context).instance.playWithTimes(pronBean.bre_audio_url, 1);
                    animDrawable.start();
                    ((WordNewDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingChanged(boolean isPlaying) {
                        }

                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }
                    });
                });
                pronCont.addView(v);
            }
        }




        List<String> refer = data.get(position).refer;
        ConstraintLayout referContainer = itemView.findViewById(R.id.refer_container);
        LinearLayout referCon = itemView.findViewById(R.id.refer_con);
        // The refer section is hidden when the list is null or empty.
        if (refer == null || refer.size() == 0) {

            referContainer.setVisibility(View.GONE);
        }else {
            referContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < refer.size(); i++) {
                String referNote = refer.get(i);
                // Inflating with a null parent means layout params on the item layout's root are
                // not applied when the view is added to referCon.
                TextView textView = (TextView) View.inflate(context, R.layout.item_word_new_user_note_refer, null);
                textView.setText(referNote);
                // The tag stores the note's index, which a click passes to ReferClickListener. A
                // click does nothing while no listener is set.
                textView.setTag(i);
                textView.setOnClickListener(view -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onClickRefer((Integer) view.getTag());
                });
                referCon.addView(textView);
            }
        }

        //界面加载完成后，自动调整大小
        if (bannerHeights.get(position) == 0) {
            // Counts completed posts; AtomicInteger serves as a mutable holder that the lambdas
            // can capture.
            AtomicInteger index = new AtomicInteger();
            wordNameTv.post(() -> {
                bannerHeights.set(position, bannerHeights.get(position) + wordNameTv.getMeasuredHeight());
                index.getAndIncrement();
                // The callback fires only for page 0, and only in the fourth post to run, whatever
                // order the four run in. Other pages never notify.
                if (index.get() == 4 && bannerHeightListener != null && position == 0) {
                    bannerHeightListener.finishAutoMeasureHeight();
                }
            });
            wordNameSplitTv.post(() -> {
                bannerHeights.set(position, bannerHeights.get(position) + wordNameSplitTv.getMeasuredHeight() + DisplayUtils.dip2px(10));
                index.getAndIncrement();
                if (index.get() == 4 && bannerHeightListener != null && position == 0) {
                    bannerHeightListener.finishAutoMeasureHeight();
                }
            });
            pronCont.post(() -> {
                int i = pronCont.getMeasuredHeight();
                bannerHeights.set(position, bannerHeights.get(position) + i);
                index.getAndIncrement();
                if (index.get() == 4 && bannerHeightListener != null && position == 0) {
                    bannerHeightListener.finishAutoMeasureHeight();
                }
            });
            definitionTv.post(() -> {
                bannerHeights.set(position, bannerHeights.get(position) + definitionTv.getMeasuredHeight() + DisplayUtils.dip2px(10));
                index.getAndIncrement();
                if (index.get() == 4 && bannerHeightListener != null && position == 0) {
                    bannerHeightListener.finishAutoMeasureHeight();
                }
            });
            // The fixed 60dp is added at once, before any posted measurement has run.
            bannerHeights.set(position, bannerHeights.get(position) + DisplayUtils.dip2px(60f));


            if (refer != null && refer.size() > 0) {
                bannerHeights.set(position, bannerHeights.get(position) + DisplayUtils.dip2px(40f));
            }
        }



    }

    /**
     * Returns 0 for a page not yet measured, and a partial sum if some of its posted measurements
     * have not run yet.
     */
    public int getAutoMeasureHeight(int position) {
        return bannerHeights.get(position);
    }


    /**
     * Click lambdas read this field when clicked, so a listener set after pages are built still
     * receives clicks.
     */
    private ReferClickListener listener;


    /**
     * Item点击事件回调
     */
    public interface ReferClickListener {
        void onClickRefer(int data);
    }

    public void setReferClickListener(ReferClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before page 0's four posted measurements finish, or the one-time callback is
     * missed.
     */
    public void setAutoMeasureBannerHeightListener(AutoMeasureBannerHeightListener bannerHeightListener) {
        this.bannerHeightListener = bannerHeightListener;
    }
}
