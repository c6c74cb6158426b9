/*
 * Builds one ViewPager page per WordDetailBean, showing the word, definition, optional syllable
 * split and a 1-based index badge hidden when there is only one page. A page works in one of two
 * modes. One is a list of pronunciation rows, one for the main entry and one for each more_pron
 * entry, each with US and UK labels and speaker icons. The other is a single speaker playing
 * WordUtils.defaultVoice of the two audio URLs. Playback goes through the player held by the
 * hosting WordDetailActivity, and one animDrawable field shared by all pages blocks new taps while
 * the last speaker animation runs.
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
import androidx.viewpager.widget.PagerAdapter;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirira.R;
import com.mirira.bean.WordDetailBean;
import com.mirira.ui.activity.WordDetailActivity;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词详情 banner View
 */

public class WordDetailBannerAdapter extends PagerAdapter {

    /**
     * Must be a WordDetailActivity, as the click handlers cast it to reach its player; also used
     * to inflate pages and rows.
     */
    private Context context;
    private List<WordDetailBean> bannerList;
    /**
     * The speaker animation started last on any page or row; while it is running, every speaker
     * tap is ignored, and the completion callback stops it.
     */
    AnimationDrawable animDrawable;

    public WordDetailBannerAdapter(Context context, List<WordDetailBean> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Any object not found in bannerList gets POSITION_NONE, which tells the ViewPager to
        // destroy and recreate that page after notifyDataSetChanged.
        if (bannerList.contains(object)) {
            return bannerList.indexOf(object);
        }
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added explicitly; the returned view itself is the key
        // that isViewFromObject compares against.
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_view, container, false);

        initViewAndListener(view, position);
        container.addView(view);
        return view;
    }

    private void initViewAndListener(View view, int position) {

        // A null bean leaves the page inflated but unfilled.
        if (bannerList.get(position) == null) {

            return;
        }

        WordDetailBean wordDetailBean = bannerList.get(position);
        LinearLayout pronCont = view.findViewById(R.id.pron_cont);
        TextView definition = view.findViewById(R.id.definition);
        TextView wordNameSplit = view.findViewById(R.id.word_name_split);
        TextView wordName = view.findViewById(R.id.word_name);
        ImageView ameIv = view.findViewById(R.id.banner_index_bg);
        TextView bannerIndex = view.findViewById(R.id.banner_index);
        ImageView ameIvBanner = view.findViewById(R.id.ame_iv);
        if (bannerList.size() <= 1) {
            ameIv.setVisibility(View.INVISIBLE);
        } else
            ameIv.setVisibility(View.VISIBLE);

        pronCont.removeAllViews();
        wordName.setText(wordDetailBean.entry.entry_text);
        definition.setText(wordDetailBean.definition);
        if (!TextUtils.isEmpty(wordDetailBean.entry.syllable_split)) {
            wordNameSplit.setVisibility(View.VISIBLE);
            wordNameSplit.setText(wordDetailBean.entry.syllable_split);
        } else wordNameSplit.setVisibility(View.GONE);
        // Position 0 shows "1".
        bannerIndex.setText(String.valueOf(position + 1));
        // Examples: entry_type 1 uses the row list; entry_type 2 with an empty ame_audio_url also
        // uses it; entry_type 3 with an ame_audio_url uses the single speaker.
        if ((wordDetailBean.entry.entry_type != 2 && wordDetailBean.entry.entry_type != 3)
                || TextUtils.isEmpty(wordDetailBean.entry.ame_audio_url)) {
            ameIvBanner.setVisibility(View.GONE);
            pronCont.setVisibility(View.VISIBLE);
            // The main entry comes first; the list size later decides whether the US label carries
            // main_pos_title.
            List<WordDetailBean.EntryBean> realList = new ArrayList<>();
            realList.add(wordDetailBean.entry);
            if (wordDetailBean.entry.more_pron != null && wordDetailBean.entry.more_pron.size() > 0) {
                realList.addAll(wordDetailBean.entry.more_pron);
            }
            for (WordDetailBean.EntryBean entryBean : realList) {
                View wordHView = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_pron, pronCont, false);
                LinearLayout ameContainer = wordHView.findViewById(R.id.ame_container);
                LinearLayout breContainer = wordHView.findViewById(R.id.bre_container);
                TextView ameText = wordHView.findViewById(R.id.ame_text);
                ImageView ameIvText = wordHView.findViewById(R.id.ame_iv);
                TextView breText = wordHView.findViewById(R.id.bre_text);
                ImageView breIvText = wordHView.findViewById(R.id.bre_iv);
                // The label is written only when a pronunciation or an audio URL exists; otherwise
                // the layout's text stays.
                if (!TextUtils.isEmpty(entryBean.ame_pron) || !TextUtils.isEmpty(entryBean.ame_audio_url)) {
                    // With one entry the label is " 美" plus the formatted pronunciation; with two
                    // or more, each row's label starts with its main_pos_title.
                    ameText.setText((realList.size() == 1 ? "" : entryBean.main_pos_title) + " 美" + WordUtils.formatPron(entryBean.ame_pron));
                }
                // Each speaker icon shows only when its own audio URL is non-empty.
                ameIvText.setVisibility(!TextUtils.isEmpty(entryBean.ame_audio_url) ? View.VISIBLE : View.GONE);
                breIvText.setVisibility(!TextUtils.isEmpty(entryBean.bre_audio_url) ? View.VISIBLE : View.GONE);
                // A tap starts an animation on this row's US icon, plays ame_audio_url through the
                // activity's player and registers a listener whose completion callback stops the
                // animation. It does nothing while the previous animation is running.
                ameContainer.setOnClickListener(v -> {
                    if (animDrawable != null && animDrawable.isRunning()) {
                    } else {
                        animDrawable = AnimUtil.getAnimDrawable(context, null, ameIvText);
                        ((WordDetailActivity) context).instance.playWithTimes(entryBean.ame_audio_url, 1);
                        animDrawable.start();
                        ((WordDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                            @Override
                            public void isPlayingComplete() {
                                animDrawable.stop();
                            }

                            @Override
                            public void isPlayingChanged(boolean isPlaying) {
                            }
                        });
                    }
                });
                if (!TextUtils.isEmpty(entryBean.bre_pron) || !TextUtils.isEmpty(entryBean.bre_audio_url)) {
                    breText.setText("英" + WordUtils.formatPron(entryBean.bre_pron));
                }
                // Same flow as the US row, using bre_audio_url and the UK icon.
                breContainer.setOnClickListener(v -> {
                    if (animDrawable != null && animDrawable.isRunning()) {
                    } else {
                        animDrawable = AnimUtil.getAnimDrawable(context, null, breIvText);
                        ((WordDetailActivity) context).instance.playWithTimes(entryBean.bre_audio_url, 1);
                        animDrawable.start();
                        ((WordDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                            @Override
                            public void isPlayingComplete() {
                                animDrawable.stop();
                            }

                            @Override
                            public void isPlayingChanged(boolean isPlaying) {
                            }
                        });
                    }
                });
                pronCont.addView(wordHView);
            }
        } else {
            // The single speaker is made visible only when defaultVoice returns a non-empty URL;
            // otherwise its visibility stays as inflated.
            if (!TextUtils.isEmpty(WordUtils.defaultVoice(wordDetailBean.entry.ame_audio_url, wordDetailBean.entry.bre_audio_url)))
                ameIvBanner.setVisibility(View.VISIBLE);
            pronCont.setVisibility(View.GONE);
            // Plays the same defaultVoice URL checked above, with the same skip-while-animating
            // rule and completion stop as the row speakers.
            ameIvBanner.setOnClickListener(view1 -> {
                if (animDrawable != null && animDrawable.isRunning()) {
                } else {
                    animDrawable = AnimUtil.getAnimDrawable(context, null, ameIvBanner);
                    ((WordDetailActivity) context).instance.playWithTimes(WordUtils.defaultVoice(wordDetailBean.entry.ame_audio_url, wordDetailBean.entry.bre_audio_url), 1);
                    animDrawable.start();
                    ((WordDetailActivity) context).instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }

                        @Override
                        public void isPlayingChanged(boolean isPlaying) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added to the container.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }


}
