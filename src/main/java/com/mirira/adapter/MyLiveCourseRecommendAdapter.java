/*
 * Fills each recommended course row with subject, title, a last-studied badge, a lesson summary,
 * learning progress and up to two teacher avatars. initTeachersView sets which avatar slots show
 * from the teacher count before the loop fills them.
 */
package com.mirira.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.VideoCourseBean;
import com.mirira.utils.WordUtils;

import java.util.List;

/**
 * @描述 我的课程视频课推荐
 */
public class MyLiveCourseRecommendAdapter extends BaseQuickAdapter<VideoCourseBean, QjyViewHolder> {

    public MyLiveCourseRecommendAdapter(List<VideoCourseBean> data) {
        super(R.layout.item_my_live_course_recommend, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, VideoCourseBean item) {

        helper.setText(R.id.book_subject, item.subject_title);
        helper.setText(R.id.book_name, WordUtils.getSpaceStringByText(item.subject_title, item.title));
        // The badge shows only on the first row and only when that item was the last one viewed;
        // every other row hides it.
        helper.setGone(R.id.last_study, !(helper.getAdapterPosition() == 0 && item.isLastViewed()));

        // Example: an empty period with 12 lessons gives "共12讲"; a non-empty period is put first,
        // then a grey separator, rendered through Html.fromHtml.
        helper.setText(R.id.video_time, Html.fromHtml(TextUtils.isEmpty(item.period) ? "共" + item.lessons_count + "讲" :
                item.period + "  <font color=\"#d8d8d8\">|</font>  共" + item.lessons_count + "讲"));

        // Equal counts are treated as finished, so an item with 0 lessons and 0 learned also shows
        // the review label.
        helper.setText(R.id.go_study, item.learned_count == item.lessons_count ? "去复习" : "去学习");
        // Example with 12 lessons: 12 learned gives the finished text, 0 gives the not-started
        // text, 5 gives "已学 5/12讲" with the 5 in green.
        helper.setText(R.id.learned_count, Html.fromHtml(item.learned_count == item.lessons_count ? "太棒了，已学完" :
                item.learned_count == 0 ? "未学习" :
                        "已学 <font color=\"#5BAD17\">" + item.learned_count + "</font>/" + item.lessons_count + "讲"));//已学习节数

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setProgress(item.getLearnedProgress());

        initTeachersView(helper.getView(R.id.avatarCon1), helper.getView(R.id.avatarCon2),
                helper.getView(R.id.teacher_more), item.teachers == null ? 0 : item.teachers.size());
        // With no teachers all slots were already hidden above, so binding stops here.
        if(item.teachers == null) return;
        for (int i = 0, len = item.teachers.size(); i < len; i++) {
            // Only indexes 0 and 1 are filled; a third teacher only switches on the more indicator
            // through initTeachersView.
            if (i > 2) break;
            if (i == 0) {
                ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar1), item.teachers.get(i).avatar);
                helper.setText(R.id.teacher1, item.teachers.get(i).name);
            }
            if (i == 1) {
                ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.avatar2), item.teachers.get(i).avatar);
                helper.setText(R.id.teacher2, item.teachers.get(i).name);
            }
        }
    }


    /**
     * Maps the teacher count to slot visibility: 0 hides all, 1 shows the first slot, 2 both
     * slots, 3 or more also the more indicator; INVISIBLE keeps the layout width fixed.
     */
    private void initTeachersView(View av_1_con, View av_2_con, View av_more, int length) {
        switch (length) {
            case 0:
                av_1_con.setVisibility(View.INVISIBLE);
                av_2_con.setVisibility(View.INVISIBLE);
                av_more.setVisibility(View.INVISIBLE);
                break;
            case 1:
                av_1_con.setVisibility(View.VISIBLE);
                av_2_con.setVisibility(View.INVISIBLE);
                av_more.setVisibility(View.INVISIBLE);
                break;
            case 2:
                av_1_con.setVisibility(View.VISIBLE);
                av_2_con.setVisibility(View.VISIBLE);
                av_more.setVisibility(View.INVISIBLE);
                break;
            default:
                av_1_con.setVisibility(View.VISIBLE);
                av_2_con.setVisibility(View.VISIBLE);
                av_more.setVisibility(View.VISIBLE);
                break;
        }
    }

}
