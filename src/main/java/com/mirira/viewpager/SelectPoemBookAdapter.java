/*
 * Builds each ViewPager page for a list of exchange goods by inflating a book item layout and
 * loading the item's img into its picture view through ImageLoaderManager.
 */
package com.mirira.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.ExchangeGoodsBean;

import java.util.List;

public class SelectPoemBookAdapter extends MyBasePagerAdapter<ExchangeGoodsBean> {


    public SelectPoemBookAdapter(Context context, List<ExchangeGoodsBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent, so the layout root's params apply only once addView attaches
        // it; a new view is inflated for every page.
        ConstraintLayout itemView = (ConstraintLayout)  mInflater.inflate(R.layout.item_select_book_poem,null);
        SimpleDraweeView ivBook = itemView.findViewById(R.id.iv_book);

        ExchangeGoodsBean goodsBean = getItem(position);

        ImageLoaderManager.display(ivBook,goodsBean.img);
        container.addView(itemView);
        return itemView;
    }


}
