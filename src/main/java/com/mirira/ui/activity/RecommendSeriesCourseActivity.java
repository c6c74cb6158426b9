/*
 * Shows one course series: a title, an HTML description in a WebView, a horizontal teacher list
 * and a list of lessons that can be thumbed up or opened. initView reads the course id and guide
 * flag from the intent and prepares the WebView. initData then requests the lessons, and
 * getCourseLessons fills the whole screen and keeps the response for later row clicks. A thumb tap
 * stores the tapped row's views, position and direction in fields. courseLessonThumb then applies
 * the returned count to whatever those fields hold when the reply arrives.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.RecommendLessonAdapter;
import com.mirira.adapter.RecommendTeacherAdapter;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.module.classroom.recommend.RecommendCourseContract;
import com.mirira.module.classroom.recommend.RecommendCourseModel;
import com.mirira.module.classroom.recommend.RecommendCoursePresenter;
import com.mirira.module.common.CommonPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class RecommendSeriesCourseActivity
        extends BaseListActivity<RecommendCoursePresenter, RecommendCourseModel, RecommendLessonAdapter, RecommendCourseLessonBean.ListBean>
        implements RecommendCourseContract.LessonView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.course_desc)
    WebView courseDesc;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.recycle_view_teacher)
    RecyclerView recycleViewTeacher;
    /**
     * Taken from the intent extra and sent as course_id.
     */
    private String courseId;
    private boolean isGuideCourse;
    /**
     * The last lessons response. onItemClicker reads lessonBean.course.id from it, so row clicks
     * depend on getCourseLessons having run.
     */
    private RecommendCourseLessonBean lessonBean;
    /**
     * State of the latest thumb tap, read by courseLessonThumb. A newer tap overwrites it.
     */
    private TextView thumbCountTv;
    private ImageView thumbIv;
    private int thumbPosition;
    private boolean thumbUp;
    private RecommendLessonAdapter recommendLessonAdapter;

    //isGuideCourse 用户引导
    public static void start(Context context, String id, boolean isGuideCourse) {
        Intent intent = new Intent(context, RecommendSeriesCourseActivity.class);
        intent.putExtra("courseId", id);
        intent.putExtra("isGuideCourse", isGuideCourse);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, plus a title that initView shows at once. getCourseLessons
     * later replaces it with data.course.title.
     */
    public static void start(Context context, String id, boolean isGuideCourse, String courseName) {
        Intent intent = new Intent(context, RecommendSeriesCourseActivity.class);
        intent.putExtra("courseId", id);
        intent.putExtra("isGuideCourse", isGuideCourse);
        intent.putExtra("title", courseName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The guide flag defaults to false when the extra is absent.
        isGuideCourse = getIntent().getBooleanExtra("isGuideCourse", false);
        courseId = getIntent().getStringExtra("courseId");

        if (Build.VERSION.SDK_INT >= 21) {//这段代码，加在创建webview之后，触发loadUrl之前
            courseDesc.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        courseDesc.setBackgroundColor(Color.TRANSPARENT);//这一行代码，可以让webview透明——透明度变为0
        courseDesc.getBackground().setAlpha(0);//同上——透明度变为0
        courseDesc.setHorizontalScrollBarEnabled(false);//设置禁用水平滑动条
        courseDesc.setVerticalScrollBarEnabled(false);//垂直滚动条设置
        courseDesc.getSettings().setBlockNetworkImage(false);//解决图片不显示

        courseDesc.setVisibility(View.VISIBLE);

        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the title bar as the layout set it.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setCenterString(title);
        }
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null: this screen supplies no refresh layout.
        return null;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecommendLessonAdapter getAdapter() {
        // The adapter is kept in a field so courseLessonThumb can update its data.
        recommendLessonAdapter = new RecommendLessonAdapter(null);
        recommendLessonAdapter.setOnThumbClickListener(new RecommendLessonAdapter.OnThumbClickListener() {
            @Override
            public void onUp(ImageView thumbIv, int lessonId, TextView thumbCountTv, int position) {
                RecommendSeriesCourseActivity.this.thumbCountTv = thumbCountTv;
                RecommendSeriesCourseActivity.this.thumbIv = thumbIv;
                // The position and direction are remembered because the reply carries only the new
                // count.
                thumbPosition = position;
                thumbUp = true;
                Map<String, Object> map = new HashMap<>();
                map.put("lesson_id", lessonId);
                // The type is either "up" or "cancel"; one presenter call serves both actions.
                map.put("type", "up");
                mPresenter.courseLessonThumb(map);
            }

            @Override
            public void onCancel(ImageView thumbIv, int lessonId, TextView thumbCountTv, int position) {
                RecommendSeriesCourseActivity.this.thumbCountTv = thumbCountTv;
                RecommendSeriesCourseActivity.this.thumbIv = thumbIv;
                thumbPosition = position;
                thumbUp = false;
                Map<String, Object> map = new HashMap<>();
                map.put("lesson_id", lessonId);
                map.put("type", "cancel");
                mPresenter.courseLessonThumb(map);
            }

            @Override
            public void onItemClicker(int lessonId) {
                // In guide mode, the lesson is reported as finished before its video opens.
                if (isGuideCourse) {
                    new CommonPresenter().finishGuideCourse(lessonBean.course.id, lessonId);
                }
                // Opens the video detail with both the course id and the lesson id. Its last two
                // flags are true and false, where the course list passes true and true.
                VideoDetailActivity.start(RecommendSeriesCourseActivity.this, lessonBean.course.id + "", lessonId + "", true, false);
            }
        });
        return recommendLessonAdapter;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", courseId);
        mPresenter.getCourseLessons(map);
    }

    @Override
    public void getCourseLessons(RecommendCourseLessonBean data) {
        lessonBean = data;
        titleBar.setCenterString(data.course.title);
        courseDesc.loadUrl(data.course.description_url);
        // The teacher list scrolls horizontally, and its adapter is rebuilt on each response.
        recycleViewTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecommendTeacherAdapter recommendTeacherAdapter = new RecommendTeacherAdapter(data.course.teachers, false);
        recycleViewTeacher.setAdapter(recommendTeacherAdapter);
        showListData(data.list);
    }

    @Override
    public void courseLessonThumb(Integer data) {
        // Sets thumbed to 1 for up and 0 for cancel, so the row keeps that state when it is
        // rebound. For example, a cancel on row 3 with a reply of 12 sets row 3 to 0, shows "12"
        // and sets the gray icon.
        recommendLessonAdapter.getData().get(thumbPosition).thumbed = thumbUp ? 1 : 0;
        if (thumbCountTv != null) {
            thumbCountTv.setText(data + "");
        }
        // The highlighted icon is set only for an up tap, and the gray one for a cancel. A null
        // image view is skipped.
        if (thumbIv != null && thumbUp) {
            thumbIv.setImageResource(R.mipmap.icon_lesson_video_praise);
        } else if (thumbIv != null) {
            thumbIv.setImageResource(R.mipmap.icon_video_praise_gray);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_serise_lesson;
    }
}
