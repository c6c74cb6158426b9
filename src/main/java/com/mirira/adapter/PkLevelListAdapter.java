/*
 * Renders each level of a level list. The row background and level icon are looked up by a name
 * built from the level number, and a lock icon shows whether the level can be played. Stars appear
 * in one of three forms, chosen by the star count and by whether the level is playable.
 */
package com.mirira.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.PkLevelItemBean;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class PkLevelListAdapter extends BaseQuickAdapter<PkLevelItemBean, QjyViewHolder> {
    Context context;
    public PkLevelListAdapter(Context context, List<PkLevelItemBean> data) {
        super(R.layout.item_pk_level_list, data);
        this.context = context;
    }

    @Override
    protected void convert(QjyViewHolder helper, PkLevelItemBean item) {
        // Holders are never recycled, so each row keeps the views and listeners set up for its own
        // item.
        helper.setIsRecyclable(false);
        // getIdentifier builds a mipmap name from the level, so level 2 gives "bg_pk_level_2"; it
        // returns 0 when no such resource exists.
        helper.setBackgroundResource(R.id.constraint_item, context.getResources().getIdentifier("bg_pk_level_" + item.level, "mipmap", context.getPackageName()));
        helper.setImageResource(R.id.iv_level, context.getResources().getIdentifier("icon_pos_" + item.level , "mipmap", context.getPackageName()));
        ScaleRatingBar rating = helper.getView(R.id.rating_bar);
        // Consuming every touch keeps the rating bar display-only.
        rating.setOnTouchListener((v, event) -> {return true;});
        if (item.can_play) {
            helper.setImageResource(R.id.iv_lock, R.mipmap.icon_pk_unlock);
        } else {
            helper.setImageResource(R.id.iv_lock, R.mipmap.icon_pk_lock);
        }
        helper.setText(R.id.tv_level_name, item.level_name);
        // Up to 5 stars use the star bar. Above that, a playable level shows earned over total as
        // text, for example "3" and "/8" for 3 of 8 stars, while a locked one shows only the
        // total.
        if (item.level_stars <= 5) {
            helper.setVisible(R.id.rating_bar, true);
            helper.setGone(R.id.ll_rating_bar, true);
            helper.setGone(R.id.tv_rating_bar, true);
            rating.setNumStars(item.level_stars);
            rating.setRating(item.user_stars);
        } else if(item.can_play){
            helper.setVisible(R.id.ll_rating_bar, true);
            helper.setGone(R.id.rating_bar,true);
            helper.setGone(R.id.tv_rating_bar, true);
            helper.setText(R.id.tv_user_star,item.user_stars+"");
            helper.setText(R.id.tv_level_star, "/"+item.level_stars);
        } else{
            helper.setVisible(R.id.tv_rating_bar, true);
            helper.setGone(R.id.rating_bar,true);
            helper.setGone(R.id.ll_rating_bar, true);
            helper.setText(R.id.tv_rating_bar, item.level_stars+"");
        }
    }
}
