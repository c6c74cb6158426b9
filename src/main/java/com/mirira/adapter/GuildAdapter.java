/*
 * Pages through a list of image resources, one page each, and shows a start button only on the
 * last page. That button opens MainActivity and then finishes the host, which requires the
 * constructor's context to be a GuildActivity or the cast fails.
 */
package com.mirira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mirira.R;
import com.mirira.ui.activity.GuildActivity;
import com.mirira.ui.activity.MainActivity;

import java.util.List;

public class GuildAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> guildList;

    public GuildAdapter(Context context, List<Integer> guildList) {
        this.context = context;
        this.guildList = guildList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return guildList == null ? 0 : guildList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as its key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guild, container, false);
        ImageView imgGuild = view.findViewById(R.id.guild);
        TextView tvStart = view.findViewById(R.id.start);
        imgGuild.setBackgroundResource(guildList.get(position));
        // With three images, only position 2 shows the button; earlier pages hide it with GONE so
        // it takes no space.
        if (position == guildList.size() - 1) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.GONE);
        }

        tvStart.setOnClickListener(v -> {
            MainActivity.start(context);
            ((GuildActivity) context).finish();
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup contaniner, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        contaniner.removeView((View) object);
    }
}
