/*
 * Pager adapter that inflates one page per word entry. Each page shows the entry's first headword,
 * that headword's pronunciations tagged by region, and a 1-based page number. Pages are added to
 * the container in instantiateItem and removed in destroyItem. The inflated view itself is the
 * page key, which isViewFromObject checks by identity.
 */
package com.mirira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mirira.R;
import com.mirira.bean.CollinsWordBean;

import java.util.List;

public class CollinsWordBannerAdapter extends PagerAdapter {
    private List<CollinsWordBean> bannerList;
    private Context context;

    public CollinsWordBannerAdapter(Context context, List<CollinsWordBean> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return bannerList == null?0:bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 返回数据在列表中的位置,不在列表中时返回 POSITION_NONE
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // When the object is not an element of the list, POSITION_NONE tells the pager to destroy
        // and recreate that page on the next notifyDataSetChanged.
        if (bannerList.contains(object)) {
            return bannerList.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collins_banner, container, false);
        initViewAndListener(view, position);
        container.addView(view);
        return view;
    }

    private void initViewAndListener(View view, int position) {
        // A null entry leaves the inflated layout with its default content.
        if(bannerList.get(position)==null){
            return;
        }
        // Only the first headword is shown, so headword must hold at least one element.
        CollinsWordBean.HeadwordBean data = bannerList.get(position).headword.get(0);
        TextView entryText = view.findViewById(R.id.word_name);
        TextView pronTextView = view.findViewById(R.id.pronunciation);
        TextView count = view.findViewById(R.id.banner_index);
        ImageView bg = view.findViewById(R.id.banner_index_bg);
        // With a single page the badge background is INVISIBLE rather than GONE, so it still takes
        // up layout space.
        if(bannerList.size() < 2){
            bg.setVisibility(View.INVISIBLE);
        } else {
            bg.setVisibility(View.VISIBLE);
        }
        count.setText(String.valueOf(position + 1));
        entryText.setText(data.text);
        if(data.pronunciation != null && data.pronunciation.size() > 0){
            String pronStr = "";
            for (CollinsWordBean.HeadwordBean.PronunciationBean pron: data.pronunciation) {
                // Each pronunciation is appended as a region tag plus slashed text, followed by
                // two non-breaking spaces. A "US" entry with text x adds "美 /x/  ".
                pronStr = pronStr + formatGeoText(pron.geo, pron.text) + "\u00a0\u00a0";
            }
            pronTextView.setText(pronStr);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Prefixes one character for US, or another for Britain and Scotland, each followed by a
     * non-breaking space, then wraps the text in slashes. Any other geo, null included, gets only
     * the slashed text, e.g. "/x/".
     */
    private String formatGeoText(String geo, String text){
        String geoText = "";
        if("US".equals(geo)){
            geoText = geoText + "美\u00a0";
        }

        if("Britain".equals(geo) || "Scotland".equals(geo)){
            geoText = geoText + "英\u00a0";
        }

        geoText = geoText + "/" + text + "/";
        return geoText;
    }
}
