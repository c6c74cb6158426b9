/*
 * Shows the result of a word exercise or test and sends the learner to the next step. The intent
 * extra fromWhere, one of the code constants below, and the optional beginWhere tag decide the
 * title, where the result data comes from, and what each button does. initViewAndEvents reads the
 * extras first. initData then either asks the presenter to fetch the result by testId, with the
 * answer arriving in getTestResult, or builds the list from a result stored in DataHolder. Both
 * paths end in setView, which shows a full-marks panel or a list of items, and requests share text
 * that getShareInfo stores for the share dialog.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;
import com.mirira.adapter.ExerciseResultAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.classroom.study.ExerciseResultContract;
import com.mirira.module.classroom.study.ExerciseResultModel;
import com.mirira.module.classroom.study.ExerciseResultPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.utils.ShareUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习结果页
 */
public class ExerciseResultActivity extends BaseActivity<ExerciseResultPresenter, ExerciseResultModel> implements ExerciseResultContract.View {

    /**
     * fromWhere codes are compared as strings. Several methods also test bare literals such as
     * "6", "7" or "10", so a value changed here must also be changed in those literals.
     */
    public static final String from_class_exercise = "1";//老师课堂测试

    public static final String from_book_test_report = "2";//课本测试报告

    public static final String from_try_again_exercise_xiaod = "3";//小D课本练习

    public static final String from_class_wrong_book = "12";//课堂错词本

    public static final String from_self_wrong_book = "13";//课前自学错词本

    public static final String from_self_study = "4";

    public static final String from_class_review = "5";

    public static final String from_class_warm = "6";

    public static final String from_class_formal = "7";

    public static final String from_book_exercise_report = "8";//课本练习报告

    //录播海豚课后练习再练一次结果
    public static final String from_try_again_review_class_hait = "9";

    //试卷小D再练一次的结果
    public static final String from_try_again_test_result_xiaod = "10";

    //海豚自学再考一次的结果
    public static final String from_try_again_self_class_hait = "11";

    /**
     * Built in setView's list branch only. Its display type is chosen there from fromWhere and
     * beginWhere.
     */
    private ExerciseResultAdapter resultAdapter;
    /**
     * Rows handed to the adapter. initData fills this list through the presenter's createBean, or
     * getTestResult replaces it whole.
     */
    private List<ExerciseAllListBean> exerciseAllListBeans;
    private String fromWhere;
    private int testId;
    /**
     * Created only in setView's list branch. The scroll listener reads it, and scroll events
     * arrive only once the list has this layout manager.
     */
    private LinearLayoutManager manager;
    /**
     * Chosen once in initViewAndEvents and reused by the full-marks title bar and by the list's
     * header title bar.
     */
    private String centerString;
    /**
     * Button labels from the intent. clickLeftButton and clickRightButton compare the current
     * label text against fixed words, so the label itself picks the action, and setView may
     * overwrite it.
     */
    private String leftString;
    private String rightString;
    /**
     * Overwritten in setView from result.is_first_time, so the intent value only holds until a
     * result is shown.
     */
    private boolean isFirstIn;
    /**
     * Starts as an empty bean in initData. It is then replaced by the DataHolder value, which can
     * be null, or by the presenter's result.
     */
    private ExerciseResultBean resultBean;
    /**
     * Second routing tag. In setView its checks run after the fromWhere checks, so where both
     * apply, its labels and visibilities win.
     */
    private String beginWhere;

    @BindView(R.id.exercise_result_title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.exercise_result_recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.exercise_result_left)
    HollowTextView leftButton;
    @BindView(R.id.exercise_result_right)
    CommonTextView rightButton;

    //100%
    @BindView(R.id.exercise_result_ll_100)
    LinearLayout lL100;
    /**
     * Views of the full-marks panel. setView fills them only when it chooses the panel instead of
     * the list.
     */
    @BindView(R.id.exercise_result_title_100)
    CommonTitleBar title100;
    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;
    @BindView(R.id.right_100)
    TextView right100;
    @BindView(R.id.time_100)
    TextView time100;
    @BindView(R.id.clean_100)
    TextView clean100;
    @BindView(R.id.exercise_share_100)
    TextView exerciseShare100;
    @BindView(R.id.exercise_result_left_100)
    TextView buttonLeft100;
    @BindView(R.id.exercise_result_button_100)
    TextView buttonRight100;
    @BindView(R.id.exercise_bottom_share_100)
    TextView exerciseBottomShare100;

    /**
     * Filled by getShareInfo after the presenter answers, and null until then. showShareDialog
     * passes whatever they hold at the moment a target is picked.
     */
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImageUrl;

    @Override
    protected void initViewAndEvents() {

        mMultipleStateView.setFitsSystemWindows(false);
        fromWhere = getIntent().getStringExtra("fromWhere");
        beginWhere = getIntent().getStringExtra("beginWhere");

        // Codes "12" and "13" and any unknown code match no branch, so centerString stays null
        // unless the beginWhere check below sets it. For example, fromWhere "10" gets the
        // test-report title.
        if (TextUtils.equals(from_class_exercise, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的练习小结";
        } else if (TextUtils.equals(from_book_test_report, fromWhere) || TextUtils.equals(from_try_again_test_result_xiaod, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的测验报告";
        } else if (TextUtils.equals(from_try_again_exercise_xiaod, fromWhere) || TextUtils.equals(from_try_again_review_class_hait, fromWhere) || TextUtils.equals(from_try_again_self_class_hait, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的练习报告";
        } else if (TextUtils.equals(from_self_study, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的自学练习";
        } else if (TextUtils.equals(from_class_review, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的复习练习";
        } else if (TextUtils.equals(from_class_warm, fromWhere) || TextUtils.equals(from_class_formal, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的练习报告";
        } else if (TextUtils.equals(from_book_exercise_report, fromWhere)) {
            centerString = QjyApp.getUser_2().name + "的练习报告";
        }

        //课堂错词本 课前错词本 标题不一样
        if ("begin_class_wrong_word".equals(beginWhere) || "begin_self_wrong_word".equals(beginWhere)) {
            centerString = QjyApp.getUser_2().name + "的错词消除报告";
        }



        titleBar.setCenterString(centerString);
        titleBar.setRightImageResource(R.mipmap.icon_exercise_result_share_gray);
        // The share icon in the fixed title bar opens the same dialog as the panel's share links.
        titleBar.setOnRightClickListener(new CommonTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View rightView) {
                showShareDialog();
            }
        });


        leftString = getIntent().getStringExtra("leftString");
        rightString = getIntent().getStringExtra("rightString");
        // testId defaults to 0 when absent. It is only sent to the presenter for the codes listed
        // in initData.
        testId = getIntent().getIntExtra("testId", 0);
        isFirstIn = getIntent().getBooleanExtra("isFirstIn", false);

        // The left button becomes visible only when a non-empty label was passed. Otherwise it
        // keeps its layout visibility until setView changes it.
        if (!TextUtils.isEmpty(leftString)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftString);
        }
        rightButton.setText(rightString);

        // Swaps between the header row's own title bar and the fixed top bar. When the first row's
        // top is more than 10 pixels above the list top (getY below -10), the fixed bar shows on
        // white and the header bar hides. When the row is back at 0 or lower, the header shows
        // again. Between -10 and 0 neither branch runs, so the last state is kept.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first row carries the header. Once it has scrolled out of view the
                // position is above 0, and the bars stay as they were last set.
                int position = manager.findFirstVisibleItemPosition();
                if (position == 0) {
                    View itemView = manager.findViewByPosition(position);
                    if (itemView != null) {
                        CommonTitleBar headTitleBar = itemView.findViewById(R.id.exercise_result_head_title_bar);
                        headTitleBar.setCenterString(centerString);
                        if (itemView.getY() < -10) {
                            titleBar.setVisibility(View.VISIBLE);
                            ColorDrawable colorDrawable = new ColorDrawable();
                            colorDrawable.setColor(Color.WHITE);
                            titleBar.setBackground(colorDrawable);
                            headTitleBar.setVisibility(View.INVISIBLE);
                        } else if (itemView.getY() >= 0) {
                            titleBar.setVisibility(View.INVISIBLE);
                            headTitleBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    private void showShareDialog() {
        // Index 1 to 4 from the dialog picks one of four ShareUtil targets. Any other index does
        // nothing. Targets 3 and 4 also pass the image URL.
        MyDialog.getInstance(7).showShareDialog(getSupportFragmentManager(), index -> {
            switch (index) {
                case 1:
                    ShareUtil.shareToWeChat(this, shareTitle, shareSummary, shareUrl);
                    break;
                case 2:
                    ShareUtil.shareToWeChatCircle(this, shareTitle, shareSummary, shareUrl);
                    break;

                case 3:
                    ShareUtil.shareToQQ(this, shareTitle, shareSummary, shareUrl, shareImageUrl);
                    break;
                case 4:
                    ShareUtil.shareToQQZone(this, shareTitle, shareSummary, shareUrl, shareImageUrl);
                    break;
                default:
                    break;

            }

        });
    }

    @Override
    protected void initData() {

        resultBean = new ExerciseResultBean();
        exerciseAllListBeans = new ArrayList<>();
        // Codes 1, 2, 8, 3 and 10 load the result from the server by testId, and the presenter
        // later calls getTestResult. Every other code reads a result left in DataHolder under
        // "testResultData".
        if (TextUtils.equals(from_class_exercise, fromWhere) || TextUtils.equals(from_book_test_report, fromWhere) || TextUtils.equals(from_book_exercise_report, fromWhere) || TextUtils.equals(from_try_again_exercise_xiaod, fromWhere) || TextUtils.equals(from_try_again_test_result_xiaod, fromWhere)) {
            mPresenter.getTestResult(testId);
        } else {
            // If nothing is stored, resultBean becomes null and setView is never called, so
            // neither the panel nor the list is filled.
            resultBean = (ExerciseResultBean) DataHolder.getInstance().getData("testResultData");
            if (resultBean != null) {
                // Each non-empty group is appended by createBean in call order: errors (type 1),
                // then not_done (type 3), then phonics (type 2). List order therefore follows
                // these calls, not the type numbers.
                if (resultBean.result.errors != null && resultBean.result.errors.size() != 0) {
                    mPresenter.createBean(resultBean.result.errors, exerciseAllListBeans, 1);
                }
                if (resultBean.result.not_done != null && resultBean.result.not_done.size() != 0) {
                    mPresenter.createBean(resultBean.result.not_done, exerciseAllListBeans, 3);
                }
                if (resultBean.result.phonics != null && resultBean.result.phonics.size() != 0) {
                    mPresenter.createBean(resultBean.result.phonics, exerciseAllListBeans, 2);
                }

                setView();
            }
        }
        //尾部加一个空白占位图，避免遮挡
        recycleView.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_bottom_space, null));

        // Runs the left-button action, then the right-button action. Each one decides from its own
        // current label whether to start ExerciseActivity, and each ends by calling finish().
        LiveEventBus.get().with("event_exercise_result_to_detail").observe(this, o -> {
            clickLeftButton();
            clickRightButton();
        });
    }

    public static void start(Context context, String fromWhere, String leftString, String rightString, Integer testId) {
        // Passes "" as beginWhere, which matches none of the beginWhere tags tested elsewhere.
        start(context, fromWhere, leftString, rightString, testId, "");
    }

    public static void start(Context context, String fromWhere, String leftString, String rightString, Integer testId, String beginWhere) {
        Intent starter = new Intent(context, ExerciseResultActivity.class);
        starter.putExtra("fromWhere", fromWhere);
        starter.putExtra("leftString", leftString);
        starter.putExtra("rightString", rightString);
        // A null testId is stored as null, and getIntExtra then reads it back as the default 0.
        starter.putExtra("testId", testId);
        starter.putExtra("beginWhere", beginWhere);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_result;
    }


    /**
     * One handler serves both the list-mode buttons and the full-marks panel's buttons, gift icon
     * and share links.
     */
    @OnClick({
            R.id.exercise_result_left,
            R.id.exercise_result_right,
            R.id.exercise_result_left_100,
            R.id.exercise_result_button_100,
            R.id.iv_gift_big,
            R.id.exercise_bottom_share_100,
            R.id.exercise_share_100
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.exercise_result_left:
                clickLeftButton();
                break;
            case R.id.exercise_result_left_100:
                // Panel left button: unless the source is self-study (code "4" or the self-study
                // tag), it opens word mode selection. In every case it closes this screen.
                if (!"4".equals(fromWhere) && !"begin_self_study_word".equals(beginWhere)) {
                    ClassWordSelectModeActivity.start(this);
                }
                finish();
                break;
            case R.id.exercise_result_right:
                clickRightButton();
                break;
            case R.id.exercise_share_100:
            case R.id.exercise_bottom_share_100:
                showShareDialog();
                break;
            case R.id.exercise_result_button_100:

                // Panel right button. Formal practice builds a fresh request with review_type 13
                // for the current section and exercise book. Warm-up posts an event so another
                // screen can start formal practice. Self-study returns to word selection with "1".
                // Any other source just closes.
                if("7".equals(fromWhere) || "begin_class_study_formal".equals(beginWhere))   {
                    //正式练习 再练一次
                    RequestExerciseBodyBean body = new RequestExerciseBodyBean();
                    body.section_id = QjyApp.getCurrentUserProgress().section_id;
                    body.book_id = QjyApp.currentExerciseBookId;
                    body.mode = new RequestExerciseBodyBean.Mode();
                    body.mode.review_type = 13;
                    ExerciseActivity.start(this, body, ExerciseActivity.START_TYPE_FOR_CLASS_STUDY_FORMAL, "begin_class_study_formal");
                } else if ("6".equals(fromWhere) || "begin_class_study_warm".equals(beginWhere)) {
                    //正式练习
                    EventBus.getDefault().post(new BaseBean("event_result_to_exercise"));
                }else if("4".equals(fromWhere) || "begin_self_study_word".equals(beginWhere)) {
                    //返回单词选择
                    ClassWordSelectModeActivity.start(this, "1");
                }
                finish();
                break;
            case R.id.iv_gift_big:
                // The gift icon passes points_info.points as the score, so a score of 0 leads to
                // the no-gift dialog in clickGiftBtn.
                if(null != resultBean)
                    clickGiftBtn(ivGiftBig,resultBean.points_info.points);
                break;
            default:
                break;
        }
    }

    public void clickLeftButton() {

        // Acts only on the label meaning "eliminate wrong words". Codes 6, 7 and 9 restart with
        // the review-result type and info_id, while code 1 uses the classroom-result type and
        // test_sheet_id. Any other label or code just closes.
        if("消灭错词".equals(leftButton.getText().toString().trim())) {

            if("6".equals(fromWhere) || "7".equals(fromWhere) || "9".equals(fromWhere)) {
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_REVIEW_RESULT, resultBean.result.info_id, beginWhere);
            }else if("1".equals(fromWhere)){
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_CLASSROOM_RESULT, resultBean.result.test_sheet_id, beginWhere);
            }

        }

        finish();
    }

    public void clickRightButton() {

        // The label picks the group, and fromWhere picks the start type and whether info_id or
        // test_sheet_id is sent. For example, label "继续消灭错词" with fromWhere "13" starts the
        // self-result type with info_id, and codes 2 and 10 pass the literal start type "12".
        if(TextUtils.equals(rightButton.getText().toString().trim(),"消灭错词") ||"继续消灭错词".equals(rightButton.getText().toString().trim())) {
            if(from_class_review.equals(fromWhere)) {
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_REVIEW_RESULT, resultBean.result.info_id, beginWhere);

            }else if(from_self_study.equals(fromWhere)) {
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_SELF_RESULT, resultBean.result.info_id, beginWhere);

            }else if(from_class_wrong_book.equals(fromWhere)) {//课堂
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_REVIEW_RESULT, resultBean.result.info_id, beginWhere);
            }else if(from_self_wrong_book.equals(fromWhere)){//自主消灭错词再测一次结果页
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_SELF_RESULT, resultBean.result.info_id, beginWhere);
            }else if ("1".equals(fromWhere) || "8".equals(fromWhere) || from_try_again_exercise_xiaod.equals(fromWhere)) {
                ExerciseActivity.start(this,testId,ExerciseActivity.START_TYPE_FOR_CLASSROOM_RESULT,resultBean.result.test_sheet_id, beginWhere);
            } else if ("2".equals(fromWhere) || "10".equals(fromWhere)) {
                ExerciseActivity.start(this,testId,"12",resultBean.result.test_sheet_id, beginWhere);
            } else if ("6".equals(fromWhere) || "7".equals(fromWhere) || "9".equals(fromWhere)) {
                ExerciseActivity.start(this,testId,ExerciseActivity.START_TYPE_FOR_REVIEW_RESULT,resultBean.result.info_id, beginWhere);
            }  else if ("11".equals(fromWhere)) {
                ExerciseActivity.start(this,testId,ExerciseActivity.START_TYPE_FOR_SELF_RESULT,resultBean.result.info_id, beginWhere);
            }

        }else if(TextUtils.equals(rightButton.getText().toString().trim(),"再练一次")) {
            // Labelled "practise again", this starts a new classroom exercise only for code 1.
            if("1".equals(fromWhere)) {
                ExerciseActivity.start(this,testId,ExerciseActivity.START_TYPE_FOR_CLASSROOM_EXERCISE,resultBean.result.test_sheet_id, beginWhere);
            }
        }else if(TextUtils.equals(rightButton.getText().toString().trim(),"正式练习")) {
            if ("6".equals(fromWhere) || "begin_class_study_warm".equals(beginWhere)) {
                //正式练习
                EventBus.getDefault().post(new BaseBean("event_result_to_exercise"));
            }
        }
        // Reached for every label, so a label that matches none of the words above, such as
        // "返回列表", only closes the screen.
        finish();
    }

    @Override
    public void getTestResult(ExerciseResultBean bean, List<ExerciseAllListBean> exerciseAllListBeans) {
        // Presenter callback for the server path. It replaces both the list and the bean before
        // building the view.
        this.exerciseAllListBeans = exerciseAllListBeans;
        this.resultBean = bean;
        setView();
    }

    public void setView() {
        // Any non-zero is_first_time counts as first time. The flag is handed to the adapter in
        // the list branch.
        isFirstIn = resultBean.result.is_first_time != 0;
        // With no errors, the list's right button reads "return to list". clickRightButton has no
        // action for that label, so tapping it only closes.
        if (resultBean.result.errors == null || resultBean.result.errors.size() == 0) {
            rightButton.setText("返回列表");
        }
        // The panel is shown when errors is null or empty, or when right_rate is 100 with no
        // phonics items. For example, a rate of 90 with empty errors still shows the panel. A rate
        // of 100 with two phonics items and one error shows the list.
        if ((resultBean.result.right_rate == 100 && (resultBean.result.phonics == null || resultBean.result.phonics.size() == 0)) || resultBean.result.errors == null || (resultBean.result.errors.size() == 0)) {
            //全对情况
            lL100.setVisibility(View.VISIBLE);
            // The gift icon's visibility changes only when points_info exists. Otherwise it keeps
            // its layout setting.
            if (null != resultBean.points_info) {
                if (resultBean.points_info.show_icon == 1) {
                    ivGiftBig.setVisibility(View.VISIBLE);
                } else {
                    ivGiftBig.setVisibility(View.GONE);
                }
            }
            title100.setLeftViewGone();
            title100.setRightImageResource(R.mipmap.icon_common_dialog_close);
            // The close icon in the panel title simply finishes the screen.
            title100.setOnRightClickListener(view -> finish());
            title100.setCenterString(centerString);
            // With an empty spend_time, the time line is set to an empty string.
            String timeString = null;
            if (!TextUtils.isEmpty(resultBean.result.spend_time)) {
                timeString = "用时：" + resultBean.result.spend_time;
            }
            right100.setText("正确率：" + resultBean.result.right_rate + "%");
            time100.setText(timeString != null ? timeString : "");
            // The encouragement text is set only when there are no errors. A panel reached through
            // a rate of 100 while errors remain keeps the layout's text.
            if (resultBean.result.errors == null || resultBean.result.errors.size() == 0) {
                //没有错词
                if("10".equals(fromWhere)){
                    clean100.setText("错词全部消灭了，优秀~");
                }else{
                    clean100.setText("优秀喔，继续保持~");
                }
            }

            // Wrong-word sources replace the accuracy line with the count of words cleared.
            if ("begin_class_wrong_word".equals(beginWhere) || "begin_self_wrong_word".equals(beginWhere)) {
                //课堂学错词 课前学错词 100%情况 显示一个有多少个错词
                right100.setText("成功消除"+resultBean.result.total_cleared+"个错词");
            }

            //底部按钮
            if ("6".equals(fromWhere)) {
                // Each code gets its own panel button setup: warm-up (6) shows both buttons,
                // formal (7) offers practising again, self-study (4) adds a way back, and report
                // codes show the top share link.
                buttonLeft100.setVisibility(View.VISIBLE);
                buttonRight100.setText("正式练习");
            } else if ("7".equals(fromWhere)) {
                buttonRight100.setText("再练一次");
            } else if ("4".equals(fromWhere)) {
                buttonLeft100.setVisibility(View.VISIBLE);//课前自学 按钮增加一个返回单词自学
                buttonLeft100.setText("返回单词自学");
                buttonRight100.setText("再次练习");
            } else if ("2".equals(fromWhere) || "8".equals(fromWhere) || "10".equals(fromWhere) || "9".equals(fromWhere)||
                    "3".equals(fromWhere)||"11".equals(fromWhere)) {
                exerciseShare100.setVisibility(View.VISIBLE);
            }

            // Runs after the fromWhere setup, so these tags override it. Warm-up also trades the
            // top share link for the bottom one.
            if ("begin_class_study_warm".equals(beginWhere)) {
                buttonLeft100.setVisibility(View.VISIBLE);
                buttonLeft100.setText("再练一次");
                buttonRight100.setText("正式练习");

                if(exerciseShare100.getVisibility() == View.VISIBLE)
                    exerciseShare100.setVisibility(View.GONE);

                exerciseBottomShare100.setVisibility(View.VISIBLE);

            } else if ("begin_class_study_formal".equals(beginWhere)) {
                //正式练习 再练一次
                buttonRight100.setText("再练一次");
                exerciseShare100.setVisibility(View.VISIBLE);
            } else if ("begin_class_wrong_word".equals(beginWhere)) {
                buttonLeft100.setVisibility(View.GONE);
                buttonRight100.setText("返回错词本");
            } else if ("begin_self_wrong_word".equals(beginWhere)) {
                buttonLeft100.setVisibility(View.GONE);
                buttonRight100.setText("返回错词本");
            } else if ("begin_self_study_word".equals(beginWhere)) {
                buttonLeft100.setVisibility(View.VISIBLE);//课前自学 按钮增加一个返回单词自学
                buttonLeft100.setText("返回单词自学");
                buttonRight100.setText("再次练习");
            }

        } else {
            //不是全对情况
            rightButton.setVisibility(View.VISIBLE);
            // List mode. The layout manager must exist before the scroll listener can find the
            // header row.
            manager = new LinearLayoutManager(this);
            recycleView.setLayoutManager(manager);
            int right_rate = resultBean.result.right_rate;

            // Warm-up puts word removal on the left and formal practice on the right. Wrong-word
            // tags relabel the right button "keep removing", which clickRightButton treats like
            // the plain removal label.
            if ("begin_class_study_warm".equals(beginWhere)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("消灭错词");

                rightButton.setText("正式练习");

            } else if ("begin_class_wrong_word".equals(beginWhere) || "begin_self_wrong_word".equals(beginWhere)) {
                rightButton.setText("继续消灭错词");

            }
            // 按来源选择结果列表的展示类型
            if ("2".equals(fromWhere)) {
                // The fourth argument is the adapter's display type: 1 for codes 2 and 10, 2 for
                // code 8, 4 for the wrong-word tags, and 3 otherwise. Types 1 and 4 also receive
                // total_cleared. fromWhere is checked first, so code 2 with a wrong-word tag still
                // gets type 1.
                resultAdapter = new ExerciseResultAdapter(this, exerciseAllListBeans, right_rate, 1, resultBean.result.spend_time, resultBean.result.total_cleared, isFirstIn, resultBean.points_info);
            }else if ("8".equals(fromWhere)) {
                resultAdapter = new ExerciseResultAdapter(this, exerciseAllListBeans, right_rate, 2, resultBean.result.spend_time, isFirstIn, resultBean.points_info);
            }else if ("10".equals(fromWhere)) {
                resultAdapter = new ExerciseResultAdapter(this, exerciseAllListBeans, right_rate, 1, resultBean.result.spend_time, resultBean.result.total_cleared, isFirstIn, resultBean.points_info);
            }else if ("begin_class_wrong_word".equals(beginWhere) || "begin_self_wrong_word".equals(beginWhere)) {
                resultAdapter = new ExerciseResultAdapter(this, exerciseAllListBeans, right_rate, 4, resultBean.result.spend_time, resultBean.result.total_cleared, isFirstIn, resultBean.points_info);
            }else{
                resultAdapter = new ExerciseResultAdapter(this, exerciseAllListBeans, right_rate, 3, resultBean.result.spend_time, isFirstIn, resultBean.points_info);
            }

            // The adapter's gift and share clicks are routed to the same clickGiftBtn and share
            // dialog used by the panel.
            recycleView.setAdapter(resultAdapter);
            //设置领取果冻的接口回调
            resultAdapter.setOnGetGiftClickListener(new ExerciseResultAdapter.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker(ImageView ivGift, float score) {
                    clickGiftBtn(ivGift, score);
                }

                @Override
                public void onShareBtnClicker() {
                    //分享
                    showShareDialog();

                }
            });
        }

        //获取分享页分享信息内容
        Map<String, Object> shareParams = new HashMap<>();
        // Requested in both modes. points is added only when points_info exists, and the reply
        // arrives in getShareInfo.
        shareParams.put("right_rate", resultBean.result.right_rate);
        shareParams.put("duration", resultBean.result.duration);
        if (resultBean.points_info != null) {
            shareParams.put("points", resultBean.points_info.points);
        }
        mPresenter.getShareInfo(shareParams);
    }

    @Override
    public void getExchangePoint(ExerciseResultBean.PointInfoBean info) {

    }

    @Override
    public void getTestNewResult(ExerciseResultBean bean) {

    }

    /**
     * Both branches read resultBean.points_info, so it must be non-null when this runs. A score of
     * exactly 0 opens the no-gift dialog, and any other score opens the claim dialog.
     */
    private void clickGiftBtn(ImageView sImg, float score) {

        if (score == 0f) {//没有领取果冻的资格
            MyDialog dialog = MyDialog.getInstance(9);
            // The dialog's button runs the word-removal action of whichever button carries that
            // exact, untrimmed label, checking the left button first. That action finishes the
            // screen, and the dialog is then dismissed.
            dialog.showNoGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {


                @Override
                public void onNoGetGiftClicker() {
                    //消灭错词
                    if ("消灭错词".equals(leftButton.getText().toString())) {
                        clickLeftButton();
                    } else if ("消灭错词".equals(rightButton.getText().toString())) {
                        clickRightButton();
                    }
                    dialog.dismiss();

                }

                @Override
                public void onGetGiftClicker() {
                }
            });

        } else {
            MyDialog dialog = MyDialog.getInstance(8);
            // Claiming sends exchange_token to the presenter. The icon is hidden right away rather
            // than after the server replies, so the same token is not offered twice from this
            // icon.
            dialog.showGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {
                    //领取果冻
                    Map<String, Object> params = new HashMap<>();
                    params.put("exchange_token", resultBean.points_info.exchange_token);
                    mPresenter.getExchangePoint(params);
                    sImg.setVisibility(View.GONE);
                    dialog.dismiss();
                }

                @Override
                public void onNoGetGiftClicker() {

                }
            });
        }
    }

    @Override
    public void getShareInfo(ShareInfoBean info) {
        // Stores the four share fields, which are used the next time a target is picked from the
        // share dialog.
        shareTitle = info.share_info.title;
        shareSummary = info.share_info.description;
        shareUrl = info.share_info.url;
        shareImageUrl = info.share_info.img_url;
    }

}
