/*
 * Builds share-card pages for a ViewPager and can save one card as a JPEG. instantiateItem fills
 * each page with a background image, today's date and either check-in statistics (type 1) or book
 * progress (type 2). It also records the page's container view by position in consMap. cropCreen
 * later renders that container to a bitmap and passes it to saveBitmap, which empties the
 * share_pic cache folder and writes a timestamped file. getFiePath rebuilds that file's path from
 * the same timestamp, so it points at a saved image only after a save.
 */
package com.mirira.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.ShareDataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SharePagerAdapter extends MyBasePagerAdapter<ShareDataModel> {

    /**
     * Holds the background view of the most recently instantiated page; each call overwrites it.
     */
    private SimpleDraweeView ivShare;
    /**
     * Timestamp of the last save, shared by saveBitmap and getFiePath; it stays 0 until a save
     * runs.
     */
    private long currentTimeMillis;
    /**
     * Maps a page position to its capture container; rebuilding a position replaces its entry, and
     * nothing removes entries when pages are destroyed.
     */
    private Map<Integer, ConstraintLayout> consMap = new HashMap<>();

    public SharePagerAdapter(Context context, List<ShareDataModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ConstraintLayout itemView = (ConstraintLayout) mInflater.inflate(R.layout.item_pager_share, null);
        ivShare = itemView.findViewById(R.id.iv_share);
        ConstraintLayout consDay = itemView.findViewById(R.id.constraintLayout_day);
        ConstraintLayout consBook = itemView.findViewById(R.id.constraintLayout_book);
        TextView tvMonth = itemView.findViewById(R.id.tv_month);
        TextView tvDay = itemView.findViewById(R.id.tv_day);


        ShareDataModel shareDataModel = getItem(position);
        ImageLoaderManager.display(ivShare, shareDataModel.bgUrl);
        // Both date labels use the device's current date, not any date from the data.
        setCurrentMonth(tvMonth);
        setCurrentDay(tvDay);
        // Only type 1 or 2 makes a section visible here; for any other type neither section is set
        // visible.
        if (shareDataModel.type == 1) {
            consDay.setVisibility(View.VISIBLE);
            TextView tvContinuousDay = itemView.findViewById(R.id.tv_continuous_day);
            TextView tvTotalDay = itemView.findViewById(R.id.tv_total_day);
            TextView tvStudyNum = itemView.findViewById(R.id.tv_study_num);
            SimpleDraweeView ivAvatar = itemView.findViewById(R.id.iv_avatar);
            TextView tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTotalDay.setText("" + shareDataModel.dayBean.total_days);
            tvContinuousDay.setText(shareDataModel.dayBean.total_checked + "");
            tvStudyNum.setText("" + shareDataModel.dayBean.total_today);
            tvUserName.setText(shareDataModel.dayBean.user_name);
            ImageLoaderManager.display(ivAvatar, shareDataModel.dayBean.user_avatar);

        } else if (shareDataModel.type == 2) {
            consBook.setVisibility(View.VISIBLE);
            TextView tvBookName = itemView.findViewById(R.id.tv_book_name);
            TextView tvBookStudyDayNum = itemView.findViewById(R.id.tv_book_study_day_num);
            TextView tvBookWordNum = itemView.findViewById(R.id.tv_book_word_num);
            TextView tvGoldCoinNum = itemView.findViewById(R.id.tv_gold_coin_num);
            SimpleDraweeView ivAvatar1 = itemView.findViewById(R.id.iv_avatar1);
            TextView tvUserName1 = itemView.findViewById(R.id.tv_user_name1);

            tvBookName.setText("《" + shareDataModel.bookBean.book_title + "》");
            tvBookStudyDayNum.setText(shareDataModel.bookBean.full_days + "");
            tvBookWordNum.setText("" + shareDataModel.bookBean.word_num);
            tvGoldCoinNum.setText(shareDataModel.bookBean.receive_points);
            tvUserName1.setText(shareDataModel.bookBean.user_name);
            ImageLoaderManager.display(ivAvatar1, shareDataModel.bookBean.user_avatar);

        }

        ConstraintLayout consContainer = itemView.findViewById(R.id.constraintLayout_container);
        // Capture uses this inner container rather than the whole inflated item, so only the card
        // area is saved.
        consMap.put(position, consContainer);


        container.addView(itemView);
        return itemView;
    }

    public void cropCreen(int position) {
        // The position must already have been instantiated, because the map lookup is used
        // directly.
        consMap.get(position).setDrawingCacheEnabled(true);
        consMap.get(position).buildDrawingCache();
        // The cache is built before it is read, and it is destroyed and disabled only after
        // saveBitmap has written the bitmap, since destroyDrawingCache releases that bitmap.
        Bitmap bitmap = consMap.get(position).getDrawingCache();
        saveBitmap(bitmap);
        consMap.get(position).destroyDrawingCache();
        consMap.get(position).setDrawingCacheEnabled(false);
    }

    public void saveBitmap(Bitmap bitmap) {
        try {
            String filePath = mContext.getExternalCacheDir() + "/share_pic/";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();//如果不存在就创建file对应的目录
            } else {
                // Every existing file in the folder is deleted, so the new image replaces earlier
                // ones.
                File[] files = file.listFiles();
                for (File f : files) {
                    f.delete();
                }
            }
            //以当前时间简单命名
            currentTimeMillis = System.currentTimeMillis();
            // The millisecond timestamp names the file as <millis>.jpg and is kept for getFiePath.
            file = new File(filePath, currentTimeMillis + ".jpg");
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            // Quality 80 on JPEG's 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            // Errors are only printed, and saveBitmap returns normally either way.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFiePath() {
        // Must match the path built in saveBitmap: the absolute cache path plus the last saved
        // timestamp.
        return mContext.getExternalCacheDir().getAbsolutePath() + "/share_pic/" + currentTimeMillis + ".jpg";
    }

    private void setCurrentMonth(TextView tv) {
        // Gives the short English month name, a slash and the four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.ENGLISH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        tv.setText(format.format(new Date()) + "/" + year);
    }

    private void setCurrentDay(TextView tv) {
        // Day of month without padding, from 1 to 31.
        tv.setText("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

}
