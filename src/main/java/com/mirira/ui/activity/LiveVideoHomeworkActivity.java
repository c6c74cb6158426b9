/*
 * Homework screen that, in status 0, lets the student attach up to three photos or videos to each
 * question and, in statuses 1, 2 and 5, shows the submitted answers, the review's star rating and
 * remark, and a second correction round. The question list arrives from LivePresenter through
 * getHomeworkStartView or showHomeworkView. Each page change goes through refreshView, which
 * rebuilds every panel for homeworkBeans at currentHomeworkIndex. Submitting has three steps:
 * postUploadOss asks the presenter for upload credentials for each file, getUploadOssView puts
 * that file to OSS and fills the matching AnswerBean, and when uploadImgCount falls to zero the
 * answers go out through submitHomework or submitCorrectHomework. The shared firstHomework flag
 * decides whether picker results and upload callbacks touch resultBeans or correctBean.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.GlideEngine;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.aliyun_oss.OssService;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.bean.AnswerBean;
import com.mirira.bean.LiveHomeworkBean;
import com.mirira.bean.LiveHomeworkSubmitBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.dialog.BottomDialog;
import com.mirira.dialog.MyDialog;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveVideoHomeworkActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveVideoHomeworkView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.homework_title)
    TextView homework_title;
    @BindView(R.id.page_count)
    TextView page_count;
    @BindView(R.id.add_homework_con)
    ConstraintLayout add_homework_con;
    @BindView(R.id.homework_img_con)
    LinearLayout homework_img_con;
    @BindView(R.id.evaluate_con)
    ConstraintLayout evaluate_con;
    @BindView(R.id.evaluate_con2)
    ConstraintLayout evaluate_con2;
    @BindView(R.id.correct_tip_con)
    ConstraintLayout correct_tip_con;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.remark_con)
    ConstraintLayout remark_con;
    @BindView(R.id.remark_con2)
    ConstraintLayout remark_con2;
    @BindView(R.id.remark_evaluate)
    TextView remark_evaluate;
    @BindView(R.id.remark_evaluate2)
    TextView remark_evaluate2;
    @BindView(R.id.evaluate_star_con)
    LinearLayout evaluate_star_con;
    @BindView(R.id.evaluate_star_con2)
    LinearLayout evaluate_star_con2;
    @BindView(R.id.my_homework_con)
    ConstraintLayout my_homework_con;
    @BindView(R.id.my_homework_con2)
    ConstraintLayout my_homework_con2;
    @BindView(R.id.image_con)
    LinearLayout image_con;
    @BindView(R.id.my_homework_img_con)
    LinearLayout my_homework_img_con;
    @BindView(R.id.my_homework_img_con2)
    LinearLayout my_homework_img_con2;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.first_homework_menu)
    TextView first_homework_menu;
    @BindView(R.id.two_homework_menu)
    TextView two_homework_menu;
    @BindView(R.id.first_homework_container)
    ConstraintLayout first_homework_container;
    @BindView(R.id.two_homework_container)
    ConstraintLayout two_homework_container;
    @BindView(R.id.bottom_con)
    ConstraintLayout bottom_con;
    @BindView(R.id.correct_wait_con1)
    ConstraintLayout correct_wait_con1;
    @BindView(R.id.correct_wait_con2)
    ConstraintLayout correct_wait_con2;

    /**
     * Shown in the header; it arrives through the "title" extra.
     */
    private String title;
    /**
     * Sent with every presenter request and copied into submitBean and each correctBean; it
     * defaults to 0 when the extra is missing.
     */
    private int homework_id;
    /**
     * Expanded state of the first-round section, toggled by first_homework_menu and reset to true
     * by refreshContainerView on each page change.
     */
    private boolean showFirstHomework = true;
    private boolean showTwoHomework = true;
    /**
     * Selects the mode. Status 0 loads questions through getHomeworkStart and allows editing.
     * Statuses 1, 2 and 5 load read-only through showHomework. Any other value loads nothing in
     * initData.
     */
    private int homework_status;
    /**
     * Zero-based index into homeworkBeans, and in status 0 also into resultBeans. The last/next
     * buttons move it, and refreshButtonView hides whichever button would take it out of range.
     */
    private int currentHomeworkIndex = 0;
    private List<LiveHomeworkBean> homeworkBeans;
    /**
     * Taken from the showHomework response and decremented after each successful correction; only
     * the status-5 dialog displays it.
     */
    private int need_corrected_count = 0;
    private LiveHomeworkSubmitBean submitBean = new LiveHomeworkSubmitBean();
    /**
     * One entry per question, in the same order as homeworkBeans, built by formatResultBeans only
     * in status 0. It stays empty in every other status.
     */
    private List<LiveHomeworkSubmitBean.ResultBean> resultBeans = new ArrayList<>();
    private int status = 2;//2直接提交 1退出提交
    /**
     * Working picker list for the current question in status 0. After the first last/next move it
     * is the same list object as that question's resultBeans selectList, so adding or deleting
     * here changes the stored answer directly.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Cleared by the first failed or non-200 upload. While it is false, getUploadOssView ignores
     * further credential responses for the same batch; each new batch resets it to true.
     */
    private boolean uploadFileState = true;//上传阿里云是否成功
    /**
     * Answer being built for the correction dialog. A new one is made on each correct_question
     * click, and its selectList and answer lists are indexed the same way by the upload callbacks.
     */
    private LiveHomeworkSubmitBean.ResultBean correctBean;
    /**
     * True while the main answer strip drives the picker, and false while the correction dialog
     * does. onActivityResult, startCameraAction, startAlbumAction and getUploadOssView all read
     * it, so it must be set before showPhotoDialog is called.
     */
    private boolean firstHomework = true;
    /**
     * Number of files still waiting for a successful upload. It only drops on success, so after
     * any failure it never reaches zero and nothing is submitted.
     */
    private int uploadImgCount = 0;//图片全部上传后再提交
    private BottomDialog correctDialog;

    /**
     * Puts the three extras under the keys that initData reads back; the homework id travels as an
     * int.
     */
    public static void start(Context context, String title, int homeworkId, int homeworkStatus) {
        Intent intent = new Intent(context, LiveVideoHomeworkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("homework_id", homeworkId);
        intent.putExtra("homework_status", homeworkStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_video_homework;
    }

    /**
     * Wires the title bar. The left button behaves like onBackPressed, asking for confirmation
     * only in status 0, and the right button opens the share screen with the id converted to a
     * string.
     */
    @Override
    protected void initViewAndEvents() {
        titleBar.setOnLeftClickListener(v -> {
            if (homework_status == 0) {
                exitHomework();
            } else {
                finish();
            }
        });
        titleBar.setOnRightClickListener(v -> ShareLiveVideoHomeworkActivity.start(LiveVideoHomeworkActivity.this, homework_id + ""));
    }

    /**
     * Reads the launch extras and requests data for the mode. For 2 and 5, the evaluate and remark
     * panels made visible here are later re-set per question by refreshFirstView inside
     * refreshView.
     */
    @Override
    protected void initData() {
        Intent in = getIntent();
        homework_status = in.getIntExtra("homework_status", 0);
        homework_id = in.getIntExtra("homework_id", 0);
        title = in.getStringExtra("title");
        submitBean.homework_id = homework_id;
        titleTv.setText(title);
        switch (homework_status) {
            case 0://开始做题
                add_homework_con.setVisibility(View.VISIBLE);
                startHomeworkView();
                break;
            case 1:
                my_homework_con.setVisibility(View.VISIBLE);
                my_homework_img_con.setVisibility(View.VISIBLE);
                showHomeworkView();
                break;
            case 2:
            case 5:
                evaluate_con.setVisibility(View.VISIBLE);
                remark_con.setVisibility(View.VISIBLE);
                my_homework_con.setVisibility(View.VISIBLE);
                my_homework_img_con.setVisibility(View.VISIBLE);
                showHomeworkView();
                break;
        }
    }

    /**
     * Read-only load for statuses 1, 2 and 5; the presenter answers through
     * showHomeworkView(ListDTO).
     */
    private void showHomeworkView() {
        Map<String, Object> map = new HashMap<>();
        map.put("homework_id", homework_id);
        mPresenter.showHomework(map);
    }

    /**
     * Editable load for status 0; the presenter answers through getHomeworkStartView.
     */
    private void startHomeworkView() {
        Map<String, Object> map = new HashMap<>();
        map.put("homework_id", homework_id);
        mPresenter.getHomeworkStart(map);
    }

    @Override
    public void getHomeworkStartView(ListDTO<LiveHomeworkBean> bean) {
        if (bean.list == null || bean.list.size() == 0) {
            homeworkBeans = new ArrayList<>();
            ToastUtils.showCenterToast("暂无课后习题");
            finish();
        } else {
            homeworkBeans = bean.list;
            formatResultBeans();
            refreshView();
        }
    }

    @Override
    public void showHomeworkView(ListDTO<LiveHomeworkBean> bean) {
        if (bean.list == null || bean.list.size() == 0) {
            homeworkBeans = new ArrayList<>();
            ToastUtils.showCenterToast("暂无课后习题");
            finish();
        } else {
            need_corrected_count = bean.need_corrected_count;//需要订正的数量
            homeworkBeans = bean.list;
            if (need_corrected_count > 0 && homework_status == 5) {
                showNeedCorrectedDialog();
            }
            refreshView();
        }
    }

    /**
     * Rebuilds the whole page for the current question in a fixed order: section expansion, menu
     * visibility, navigation buttons and first- and second-round panels, then the shared header
     * and question images, and finally the mode-specific parts.
     */
    private void refreshView() {
        //界面刷新
        refreshContainerView();
        refreshMenuView();
        refreshButtonView();
        refreshFirstView();
        refreshTwoCorrectView();
        //界面统一
        page_count.setText(homeworkBeans.get(currentHomeworkIndex).rank + "/" + homeworkBeans.size());
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        // Falls back to question_body when body is empty or null.
        homework_title.setText(TextUtils.isEmpty(homeworkBean.body) ? homeworkBean.question_body : homeworkBean.body);
        image_con.removeAllViews();
        // The question images come from images in status 0 and from question_images in the
        // read-only modes, which is a different field from the local images list.
        List<String> images = (homework_status == 0) ? homeworkBean.images : homeworkBean.question_images;
        for (String image : images) {
            View view = View.inflate(LiveVideoHomeworkActivity.this, R.layout.item_simple_drawee_view, null);
            SimpleDraweeView img = view.findViewById(R.id.img);
            ImageLoaderManager.display(img, image);
            img.setOnClickListener(v -> MyDialog.getInstance(26).showDragPhotoPreviewDialog(getSupportFragmentManager(), image));
            image_con.addView(view);
        }
        // Status 0 redraws the student's pending uploads. The read-only statuses draw the
        // submitted answers, the review stars and the waiting tips.
        switch (homework_status) {
            case 0:
                refreshUploadImages();
                break;
            case 1:
            case 2:
            case 5:
                refreshShowHomeworkFinished();
                refreshTeacherEvaluate();
                showHomeworkTip();
                break;
        }
    }

    /**
     * Called on every refreshView, so a section collapsed on one question is expanded again, with
     * the up arrow, when the page changes.
     */
    private void refreshContainerView() {
        showFirstHomework = true;
        showTwoHomework = true;
        first_homework_container.setVisibility(View.VISIBLE);
        two_homework_container.setVisibility(View.VISIBLE);
        Drawable top = ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_common_arrow_top_999999);
        first_homework_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
        two_homework_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
    }

    /**
     * The two section headers are only shown once a correction exists with a non-zero status;
     * otherwise the page has a single round and needs no toggles.
     */
    private void refreshMenuView() {
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        if (homeworkBean.correction == null || homeworkBean.correction.status == 0) {//未开始订正
            first_homework_menu.setVisibility(View.GONE);
            two_homework_menu.setVisibility(View.GONE);
        } else {
            first_homework_menu.setVisibility(View.VISIBLE);
            two_homework_menu.setVisibility(View.VISIBLE);
        }
    }

    private void refreshFirstView() {
        if (homeworkBeans.get(currentHomeworkIndex).reviewed == 1) {
            evaluate_con.setVisibility(View.VISIBLE);
            remark_con.setVisibility(View.VISIBLE);
        } else {
            evaluate_con.setVisibility(View.GONE);
            remark_con.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the second-round panels only when a correction object exists: the answers once
     * corrected is 1, and the remark and stars once the correction is reviewed.
     */
    private void refreshTwoCorrectView() {
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        if (homeworkBean.correction == null) {
            my_homework_con2.setVisibility(View.GONE);
            remark_con2.setVisibility(View.GONE);
            evaluate_con2.setVisibility(View.GONE);
            return;
        }
        if (homeworkBean.corrected == 1) {//已订正
            my_homework_con2.setVisibility(View.VISIBLE);
        } else {
            my_homework_con2.setVisibility(View.GONE);
        }
        if (homeworkBean.correction.reviewed == 1) {
            remark_con2.setVisibility(View.VISIBLE);
            evaluate_con2.setVisibility(View.VISIBLE);
        } else {
            remark_con2.setVisibility(View.GONE);
            evaluate_con2.setVisibility(View.GONE);
        }
    }

    /**
     * Draws five star icons for the first round and, when a reviewed correction exists, for the
     * second. Any fractional part yields one half star. With star 3.5, the loop adds 3 full stars
     * and 1 half star, then adds empties from index 4 to below 5 (one empty), for 5 icons in
     * total. With star 4.0 it adds 4 full and 1 empty.
     */
    private void refreshTeacherEvaluate() {
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        evaluate_star_con.removeAllViews();
        remark_evaluate.setText(homeworkBean.opinion);
        if ((homeworkBean.star % 1.0) > 0) {
            for (int i = 0; i < (int) (homeworkBean.star / 1.0); i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                evaluate_star_con.addView(star);
            }
            ImageView star_half = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
            star_half.setImageResource(R.mipmap.icon_evaluate_star_half);
            evaluate_star_con.addView(star_half);
            for (int i = ((int) (homeworkBean.star / 1.0)) + 1; i < 5; i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                star.setImageResource(R.mipmap.icon_evaluate_star_no);
                evaluate_star_con.addView(star);
            }
        } else {
            for (int i = 0; i < (int) (homeworkBean.star / 1.0); i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                evaluate_star_con.addView(star);
            }
            for (int i = (int) (homeworkBean.star / 1.0); i < 5; i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                star.setImageResource(R.mipmap.icon_evaluate_star_no);
                evaluate_star_con.addView(star);
            }
        }
        //第二轮
        evaluate_star_con2.removeAllViews();
        remark_evaluate2.setText("");
        if (homeworkBean.correction == null || homeworkBean.correction.reviewed != 1) {
            return;
        }
        remark_evaluate2.setText(homeworkBean.correction.opinion);
        if ((homeworkBean.correction.star % 1.0) > 0) {
            for (int i = 0; i < (int) (homeworkBean.correction.star / 1.0); i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                evaluate_star_con2.addView(star);
            }
            ImageView star_half = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
            star_half.setImageResource(R.mipmap.icon_evaluate_star_half);
            evaluate_star_con2.addView(star_half);
            for (int i = ((int) (homeworkBean.correction.star / 1.0)) + 1; i < 5; i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                star.setImageResource(R.mipmap.icon_evaluate_star_no);
                evaluate_star_con2.addView(star);
            }
        } else {
            for (int i = 0; i < (int) (homeworkBean.correction.star / 1.0); i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                evaluate_star_con2.addView(star);
            }
            for (int i = (int) (homeworkBean.correction.star / 1.0); i < 5; i++) {
                ImageView star = (ImageView) View.inflate(this, R.layout.item_homework_star, null);
                star.setImageResource(R.mipmap.icon_evaluate_star_no);
                evaluate_star_con2.addView(star);
            }
        }
    }

    /**
     * Draws the submitted first-round answers from answer_format and, once corrected is 1, the
     * correction answers. Image answers load directly. Video answers get a frame from MediaUtils
     * through a callback and open in VideoActivity when tapped. The delete button is hidden
     * because these answers are read-only.
     */
    private void refreshShowHomeworkFinished() {
        my_homework_img_con.removeAllViews();
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        for (AnswerBean bean : homeworkBean.answer_format) {
            View view = View.inflate(LiveVideoHomeworkActivity.this, R.layout.item_homework_img, null);
            SimpleDraweeView img = view.findViewById(R.id.img);
            ImageView delete_img = view.findViewById(R.id.delete_img);
            ImageView open_img = view.findViewById(R.id.open_img);
            ImageView video_play = view.findViewById(R.id.video_play);
            if ("image".equals(bean.type)) {
                open_img.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.GONE);
                ImageLoaderManager.display(img, bean.src);
            } else {
                open_img.setVisibility(View.GONE);
                video_play.setVisibility(View.VISIBLE);
                MediaUtils.getImageForVideo(bean.src, new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadBitmap(Bitmap bitmap) {
                        img.setImageBitmap(bitmap);
                    }
                });
            }
            delete_img.setVisibility(View.GONE);
            img.setOnClickListener(v -> {
                if ("image".equals(bean.type)) {
                    MyDialog.getInstance(26).showDragPhotoPreviewDialog(getSupportFragmentManager(), bean.src);
                } else {
                    VideoActivity.start(LiveVideoHomeworkActivity.this, bean.src, 1);
                }
            });
            my_homework_img_con.addView(view);
        }
        //第二轮
        my_homework_img_con2.removeAllViews();
        if (homeworkBean.corrected == 1 && homeworkBean.correction != null) {
            for (AnswerBean bean : homeworkBean.correction.answer) {
                View view = View.inflate(LiveVideoHomeworkActivity.this, R.layout.item_homework_img, null);
                SimpleDraweeView img = view.findViewById(R.id.img);
                ImageView delete_img = view.findViewById(R.id.delete_img);
                ImageView open_img = view.findViewById(R.id.open_img);
                ImageView video_play = view.findViewById(R.id.video_play);
                if ("image".equals(bean.type)) {
                    open_img.setVisibility(View.VISIBLE);
                    video_play.setVisibility(View.GONE);
                    ImageLoaderManager.display(img, bean.src);
                } else {
                    open_img.setVisibility(View.GONE);
                    video_play.setVisibility(View.VISIBLE);
                    MediaUtils.getImageForVideo(bean.src, new MediaUtils.OnLoadVideoImageListener() {
                        @Override
                        public void onLoadBitmap(Bitmap bitmap) {
                            img.setImageBitmap(bitmap);
                        }
                    });
                }
                delete_img.setVisibility(View.GONE);
                ImageLoaderManager.display(img, bean.src);
                img.setOnClickListener(v -> {
                    if ("image".equals(bean.type)) {
                        MyDialog.getInstance(26).showDragPhotoPreviewDialog(getSupportFragmentManager(), bean.src);
                    } else {
                        VideoActivity.start(LiveVideoHomeworkActivity.this, bean.src, 1);
                    }
                });
                my_homework_img_con2.addView(view);
            }
        }
    }

    /**
     * Sets the three tip banners: first round waiting for review (submitted but not reviewed),
     * correction required but not yet done, and second round submitted but not reviewed.
     */
    private void showHomeworkTip() {
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        if (homeworkBean.reviewed == 0 && homeworkBean.status == 1) {//老师未批阅
            correct_wait_con1.setVisibility(View.VISIBLE);
        } else {
            correct_wait_con1.setVisibility(View.GONE);
        }
        if (homeworkBean.need_corrected == 1 && homeworkBean.corrected == 0) {
            correct_tip_con.setVisibility(View.VISIBLE);
        } else {
            correct_tip_con.setVisibility(View.GONE);
        }
        //第二轮
        if (homeworkBean.correction != null && homeworkBean.correction.reviewed == 0 && homeworkBean.correction.status == 1) {
            correct_wait_con2.setVisibility(View.VISIBLE);
        } else {
            correct_wait_con2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the navigation buttons by position. For example, with three questions: index 0 shows
     * only next, index 1 shows last and next, and index 2 shows last plus, in status 0, submit.
     * With a single question, last is hidden and, outside status 0, the whole bottom bar is
     * hidden.
     */
    private void refreshButtonView() {
        if (currentHomeworkIndex == 0 && homeworkBeans.size() > 1) {
            last.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        } else if (currentHomeworkIndex > 0 && currentHomeworkIndex < homeworkBeans.size() - 1) {
            last.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        } else {
            if (homeworkBeans.size() == 1) {
                last.setVisibility(View.GONE);
                if (homework_status != 0) {
                    bottom_con.setVisibility(View.GONE);
                }
            } else {
                last.setVisibility(View.VISIBLE);
            }
            next.setVisibility(View.GONE);
            if (homework_status == 0) {
                submit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the pending-upload strip from images. The add button is hidden once three files are
     * attached, which matches the three-file cap passed to the picker as maxSelectNum.
     */
    private void refreshUploadImages() {
        homework_img_con.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            LocalMedia localMedia = images.get(i);
            View view = View.inflate(LiveVideoHomeworkActivity.this, R.layout.item_homework_img, null);
            SimpleDraweeView img = view.findViewById(R.id.img);
            ImageView delete_img = view.findViewById(R.id.delete_img);
            ImageView open_img = view.findViewById(R.id.open_img);
            ImageView video_play = view.findViewById(R.id.video_play);
            if (localMedia.getMimeType().contains("image")) {
                open_img.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.GONE);
                ImageLoaderManager.displayLocal(img, MediaUtils.finalLocalMediaPath(localMedia));
            } else {
                open_img.setVisibility(View.GONE);
                video_play.setVisibility(View.VISIBLE);
                MediaUtils.getImageForVideo(MediaUtils.finalLocalMediaPath(localMedia), new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadBitmap(Bitmap bitmap) {
                        img.setImageBitmap(bitmap);
                    }
                });
            }
            // Each delete button carries its LocalMedia as a tag, so the click finds the file's
            // current position even after earlier deletions have shifted the list.
            delete_img.setTag(localMedia);
            img.setOnClickListener(v -> {
                if (localMedia.getMimeType().contains("image")) {
                    MyDialog.getInstance(16).showPhotoPreviewDialog(getSupportFragmentManager(), MediaUtils.finalLocalMediaPath(localMedia), true);
                } else {
                    VideoActivity.start(LiveVideoHomeworkActivity.this, MediaUtils.finalLocalMediaPath(localMedia), 0);
                }
            });
            delete_img.setOnClickListener(v -> {
                // Views were added in list order, so the same index removes both the file and its
                // thumbnail. Removing one always drops the count below three, so the add button
                // becomes visible again.
                int removeIndex = images.indexOf(v.getTag());
                images.remove(removeIndex);
                homework_img_con.removeViewAt(removeIndex);
                add_img.setVisibility(View.VISIBLE);
            });
            homework_img_con.addView(view);
        }
        if (images.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submitHomeworkView(Object bean) {
        if (status == 2) {
            EventBus.getDefault().post(new BaseBean("EVENT_MY_LIVE_DETAIL_REFRESH"));
        }
        finish();
    }

    @Override
    public void submitCorrectHomeworkView(Object bean) {
        //提交成功
        need_corrected_count--;
        LiveHomeworkBean homeworkBean = homeworkBeans.get(currentHomeworkIndex);
        homeworkBean.need_corrected = 0;
        homeworkBean.corrected = 1;
        LiveHomeworkBean.CorrectionBean correctionBean = new LiveHomeworkBean.CorrectionBean();
        for (int i = 0; i < correctBean.answer.size(); i++) {
            correctBean.answer.get(i).src = QjyConfig.OSS_URL + "/" + correctBean.answer.get(i).src;
        }
        correctionBean.answer = correctBean.answer;
        correctionBean.reviewed = 0;
        correctionBean.status = 1;
        homeworkBean.correction = correctionBean;
        refreshView();
        EventBus.getDefault().post(new BaseBean("EVENT_MY_LIVE_DETAIL_REFRESH"));
        correctDialog.dismiss();
    }

    @OnClick({R.id.add_img, R.id.correct_question, R.id.first_homework_menu, R.id.two_homework_menu, R.id.last, R.id.next, R.id.submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.add_img:
                firstHomework = true;
                showPhotoDialog();
                break;
            case R.id.correct_question://订正
                //弹窗
                LiveHomeworkBean bean = homeworkBeans.get(currentHomeworkIndex);
                // The correction answer is built from the current question's id and
                // homework_question_id, together with homework_id.
                correctBean = new LiveHomeworkSubmitBean.ResultBean(homework_id, bean.id, bean.homework_question_id);
                correctDialog = BottomDialog.getInstance(20);
                correctDialog.showHomeworkCorrectDialog(getSupportFragmentManager(), new BottomDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        DialogBean dialogBean = new DialogBean();
                        // After the confirmation, formatAnswer creates one placeholder per picked
                        // file. The upload callbacks then replace each placeholder by index j, so
                        // the two lists must have the same length before the upload starts.
                        dialogBean.showCommonDialog(context, 0, "", "请仔细检查，提交后不能再修改答案哦~", "再查一下", "马上提交", null, s -> {
                            //提交  拼接上传
                            correctBean.answer = formatAnswer(correctBean.selectList);
                            uploadCorrectHomeworkImg();
                        });
                        DialogUtils dialogUtils = new DialogUtils(dialogBean);
                        dialogUtils.show();
                    }

                    @Override
                    public void onAddImgClick() {
                        // Routes the next picker result and later uploads to correctBean instead
                        // of the main answer strip.
                        firstHomework = false;
                        showPhotoDialog();
                    }
                });
                break;
            case R.id.first_homework_menu:
                showFirstHomework = !showFirstHomework;
                Drawable arrow = showFirstHomework ? ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_common_arrow_top_999999) :
                        ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_common_arrow_bottom_999999);
                first_homework_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                first_homework_container.setVisibility(showFirstHomework ? View.VISIBLE : View.GONE);
                break;
            case R.id.two_homework_menu:
                showTwoHomework = !showTwoHomework;
                Drawable arrow2 = showTwoHomework ? ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_common_arrow_top_999999) :
                        ContextCompat.getDrawable(QjyApp.getContext(), R.mipmap.icon_common_arrow_bottom_999999);
                two_homework_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow2, null);
                two_homework_container.setVisibility(showTwoHomework ? View.VISIBLE : View.GONE);
                break;
            case R.id.last:
                if (homeworkBeans.get(currentHomeworkIndex).need_corrected == 1 && (homeworkBeans.get(currentHomeworkIndex).correction == null || homeworkBeans.get(currentHomeworkIndex).correction.status == 0)) {
                    ToastUtils.showCenterToast("此题需要重做哦，记得完成");
                }
                // In status 0, the current files are stored into the current question's result
                // before the index moves. images then takes over the previous question's stored
                // list, so that question's earlier picks come back.
                if (currentHomeworkIndex > 0 && homework_status == 0) {
                    resultBeans.get(currentHomeworkIndex).selectList = images;
                    resultBeans.get(currentHomeworkIndex).answer = formatAnswer(images);
                    currentHomeworkIndex -= 1;
                    images = resultBeans.get(currentHomeworkIndex).selectList;
                } else {
                    currentHomeworkIndex -= 1;
                }
                refreshView();
                break;
            case R.id.next:
                if (homeworkBeans.get(currentHomeworkIndex).need_corrected == 1 && (homeworkBeans.get(currentHomeworkIndex).correction == null || homeworkBeans.get(currentHomeworkIndex).correction.status == 0)) {
                    ToastUtils.showCenterToast("此题需要重做哦，记得完成");
                }
                // In status 0, the next question is only reachable with at least one file attached
                // to the current one. The save-and-swap works the same way as for the last button.
                if (homework_status == 0) {
                    if (images == null || images.size() == 0) {
                        ToastUtils.showCenterToast("请上传图片后，再进行下一题");
                        return;
                    }
                    resultBeans.get(currentHomeworkIndex).selectList = images;
                    resultBeans.get(currentHomeworkIndex).answer = formatAnswer(images);
                    currentHomeworkIndex += 1;
                    images = resultBeans.get(currentHomeworkIndex).selectList;
                } else {
                    currentHomeworkIndex += 1;
                }
                refreshView();
                break;
            case R.id.submit:
                // Only the current question's files are checked here; earlier questions were
                // already checked by the next button.
                if (images == null || images.size() == 0) {
                    ToastUtils.showCenterToast("请上传图片后，再提交");
                    return;
                }
                resultBeans.get(currentHomeworkIndex).selectList = images;
                resultBeans.get(currentHomeworkIndex).answer = formatAnswer(images);
                DialogBean dialogBean = new DialogBean();
                dialogBean.showCommonDialog(this, 0, "", "请仔细检查，提交后不能再修改答案哦~", "再查一下", "马上提交", null, s -> {
                    // Marks the submission as direct, so that submitHomeworkView posts the refresh
                    // event once the presenter confirms.
                    status = 2;
                    uploadHomeworkImg();
                });
                DialogUtils dialogUtils = new DialogUtils(dialogBean);
                dialogUtils.show();
                break;
        }
    }

    /**
     * The upload purpose string decides the media kind passed to the presenter:
     * "user_homework_video" maps to video, and any other value maps to image. The indexes i and j
     * are passed through so the credentials callback can find the file again.
     */
    private void postUploadOss(int i, int j, String type) {
        //根据资源来源获取地址
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        String mediaType = type.equals("user_homework_video") ? "video" : "image";
        mPresenter.getUploadOss(param, i, j, mediaType);
    }

    @Override
    public void onBackPressed() {
        if (homework_status != 0) {
            super.onBackPressed();
        } else {
            exitHomework();
        }
    }

    /**
     * Leaving unfinished work still uploads and submits what has been picked, marked with status
     * 1. When resultBeans is empty, which is the case outside status 0, the screen simply closes.
     */
    private void exitHomework() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "习题还未完成，确认退出", "", "取消", "确定", null, s -> {
            status = 1;//退出提交
            if (resultBeans == null || resultBeans.size() == 0) {
                finish();
            } else {
                resultBeans.get(currentHomeworkIndex).selectList = images;
                resultBeans.get(currentHomeworkIndex).answer = formatAnswer(images);
                uploadHomeworkImg();
            }
        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    /**
     * Returns one empty AnswerBean per picked file. This fixes the list size, so the upload
     * callbacks can later fill each slot with set(j).
     */
    private List<AnswerBean> formatAnswer(List<LocalMedia> images) {
        List<AnswerBean> answerBeans = new ArrayList<>();
        for (LocalMedia localMedia : images) {
            AnswerBean answerBean = new AnswerBean();
            answerBeans.add(answerBean);
        }
        return answerBeans;
    }

    /**
     * Starts one credentials request per picked file across all questions, and counts them in
     * uploadImgCount before any response can arrive. If nothing needs uploading, the screen closes
     * without sending a submit request.
     */
    private void uploadHomeworkImg() {
        uploadFileState = true;
        uploadImgCount = 0;
        mPresenter.mView.showLoadingDialog();
        for (int i = 0; i < resultBeans.size(); i++) {
            LiveHomeworkSubmitBean.ResultBean resultBean = resultBeans.get(i);
            // Files dropped by an earlier submit are already uploaded; their answers are kept.
            if (resultBean.selectList == null) {
                continue;
            }
            for (int j = 0; j < resultBean.selectList.size(); j++) {
                uploadImgCount++;
                // The purpose string depends on the file's MIME type: any type containing "image"
                // is uploaded as homework, and everything else as homework video.
                String type = resultBean.selectList.get(j).getMimeType().contains("image") ? "user_homework" : "user_homework_video";
                postUploadOss(i, j, type);
            }
        }
        if (uploadImgCount == 0) {
            finish();
        }
    }

    /**
     * Same upload flow as uploadHomeworkImg for the single correction answer. The i argument is
     * always 0 because getUploadOssView looks only at j when firstHomework is false.
     */
    private void uploadCorrectHomeworkImg() {
        uploadFileState = true;
        if (correctBean.selectList.size() == 0) {
            ToastUtils.showCenterToast("请至少上传一张图片或视频");
            return;
        }
        uploadImgCount = 0;
        mPresenter.mView.showLoadingDialog();
        for (int i = 0; i < correctBean.selectList.size(); i++) {
            uploadImgCount++;
            String type = correctBean.selectList.get(i).getMimeType().contains("image") ? "user_homework" : "user_homework_video";
            postUploadOss(0, i, type);
        }
    }

    /**
     * Only informs the user, so its confirm callback does nothing.
     */
    private void showNeedCorrectedDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "共有" + need_corrected_count + "题需要订正喔~", "", "", "我知道了", null, s -> {
        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    private void submitHomework() {
        for (LiveHomeworkSubmitBean.ResultBean resultBean : resultBeans) {
            // The local picker lists are dropped before the bean goes to the presenter. After
            // this, resultBeans can no longer feed the upload previews, and a later upload keeps
            // those questions' uploaded answers.
            resultBean.selectList = null;
        }
        submitBean.result = resultBeans;
        submitBean.status = status;
        mPresenter.submitHomework(submitBean);
    }

    /**
     * correctBean is replaced on every correction tap, so dropping its local list here affects
     * only this request.
     */
    private void submitCorrectHomework() {
        correctBean.selectList = null;
        mPresenter.submitCorrectHomework(correctBean);
    }

    @Override
    public void getUploadOssView(OssStsBean bean, int i, int j, String type) {
        if (!uploadFileState) { //前面请求的多张图片,第一张失败，那么后面的也不用执行
            return;
        }
        String selectVideoPath;
        if (firstHomework) {
            selectVideoPath = MediaUtils.finalLocalMediaPath(resultBeans.get(i).selectList.get(j));
        } else {
            selectVideoPath = MediaUtils.finalLocalMediaPath(correctBean.selectList.get(j));
        }
        String endString = StringUtils.getPathSuffix(selectVideoPath);
        // The object name is the STS prefix, a slash, the current millisecond timestamp, the
        // indexes i and j and the local file's suffix. With prefix "p", time 123456, i 0, j 1 and
        // a ".jpg" file it becomes "p/123456_0_1.jpg".
        bean.objectName = bean.prefix + "/" + DateUtils.timeStampMS() + "_" + i + "_" + j + endString;
        OssService ossService = new OssService(bean, context);
        ossService.asyncPutImage(selectVideoPath, new OssService.AsyncPutFileListener() {
            @Override
            public void asyncSuccess(PutObjectResult result) {
                // On HTTP 200 the file's placeholder answer is replaced with its object name. When
                // the last file lands, the request that matches the current flow is sent.
                if (result.getStatusCode() == 200) {
                    uploadImgCount--;
                    AnswerBean answerBean = new AnswerBean(type, bean.objectName);
                    if (firstHomework) {
                        resultBeans.get(i).answer.set(j, answerBean);
                    } else {
                        correctBean.answer.set(j, answerBean);
                    }
                    if (uploadImgCount == 0) {
                        if (firstHomework) {
                            submitHomework();
                        } else {
                            submitCorrectHomework();
                        }
                    }
                } else {
                    // Marks the batch as failed, so any credential responses still pending skip
                    // their uploads.
                    dismissDialog();
                    ToastUtils.showCenterToast("上传失败");
                    uploadFileState = false;
                }
            }

            @Override
            public void asyncFail() {
                dismissDialog();
                ToastUtils.showCenterToast("上传失败");
                uploadFileState = false;
            }
        });
    }

    /**
     * Offers photo capture, video capture and gallery (images only). The two capture options need
     * the camera permission, the gallery needs the storage permission, and any denial leads to a
     * dialog that opens the system settings.
     */
    private void showPhotoDialog() {
        com.mirafen.lib_common_ui.dialog.BottomDialog dialog = com.mirafen.lib_common_ui.dialog.BottomDialog.getInstance("拍照", "拍视频", "从手机中选择(仅照片)");
        dialog.setOnItemClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_option_top:
                    new RxPermissions(LiveVideoHomeworkActivity.this).request(Constant.HARDWEAR_CAMERA_PERMISSION)
                            .subscribe(b -> {
                                if (b) {
                                    //相机权限
                                    startCameraAction();
                                } else {
                                    showOpenPermissionDialog();
                                }
                            }, Throwable::printStackTrace);
                    break;
                case R.id.tv_option_center:
                    //拍摄视频，录音，相机
                    new RxPermissions(LiveVideoHomeworkActivity.this).request(Constant.HARDWEAR_CAMERA_PERMISSION)
                            .subscribe(b -> {
                                if (b) {
                                    //相机权限
                                    startCameraVideoAction();
                                } else {
                                    showOpenPermissionDialog();
                                }
                            }, Throwable::printStackTrace);
                    break;
                case R.id.tv_option_bottom:
                    //相册权限
                    new RxPermissions(LiveVideoHomeworkActivity.this).request(Constant.WRITE_READ_EXTERNAL_PERMISSION)
                            .subscribe(b -> {
                                if (b) {
                                    //相册权限
                                    startAlbumAction();
                                } else {
                                    showOpenPermissionDialog();
                                }
                            }, Throwable::printStackTrace);
                    break;
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Non-cancelable, so the user can only leave it through its button, which opens the app's
     * permission settings.
     */
    private void showOpenPermissionDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelable(false);
        dialogBean.setCanceledOnTouchOutside(false);
        dialogBean.showCommonDialog(this, 8, "", "请开启录音拍照及读写手机存储权限", "", "开启", null, s -> DeviceUtil.gotoPermissionSetting(LiveVideoHomeworkActivity.this));
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 188 &&
                requestCode != 909) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
        if (firstHomework) {
            images.addAll(result);
            refreshUploadImages();
        } else {
            correctBean.selectList.addAll(result);
            correctDialog.showHomeworkCorrectView(correctBean.selectList);
        }
    }

    private void startCameraAction() {
        // Caps the selection at three files in total. With two files already attached,
        // maxSelectNum is 1.
        PictureSelector.create(LiveVideoHomeworkActivity.this)
                .openCamera(PictureMimeType.ofAll())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - (firstHomework ? images.size() : correctBean.selectList.size()))
                .recordVideoSecond(60)
                .isCamera(false)
                .compress(true)
                .compressQuality(90)
                .enableCrop(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed))
                .forResult(909);
    }

    //启动摄像机
    private void startCameraVideoAction() {
        PictureSelector.create(LiveVideoHomeworkActivity.this)
                .openCamera(PictureMimeType.ofVideo())
                .isUseCustomCamera(true)
                .videoMaxSecond(60)
                .compress(true)
                .setButtonFeatures(258)
                .recordVideoSecond(60)
                .isCamera(false)
                .previewVideo(true)
                .compress(true)
                .compressQuality(90)
                .enableCrop(true)
                .cutOutQuality(90)
                .videoQuality(0)
                .videoMaxSecond(60)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed))
                .forResult(909);
    }

    //启动相册
    private void startAlbumAction() {
        // Gallery picking is limited to images and uses the same three-file cap as the camera.
        PictureSelector.create(LiveVideoHomeworkActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - (firstHomework ? images.size() : correctBean.selectList.size()))
                .isUseCustomCamera(false)
                .isCamera(false)
                .compress(true)
                .compressQuality(90)
                .enableCrop(false)//截图
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * Builds one empty result per question, in the order of homeworkBeans, so that the indexes
     * match currentHomeworkIndex. It appends without clearing and only runs once per screen, from
     * getHomeworkStartView.
     */
    private void formatResultBeans() {
        for (LiveHomeworkBean homeworkBean : homeworkBeans) {
            LiveHomeworkSubmitBean.ResultBean resultBean = new LiveHomeworkSubmitBean.ResultBean();
            resultBean.homework_question_id = homeworkBean.homework_question_id;
            resultBean.selectList = new ArrayList<>();
            resultBean.answer = new ArrayList<>();
            resultBeans.add(resultBean);
        }
    }
}
