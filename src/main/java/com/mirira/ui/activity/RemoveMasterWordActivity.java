/*
 * Shows a day's new words as tappable orange chips and lets the user move words they already know
 * into a mastered list before studying. initData reads the launch extras and asks the presenter
 * for the word list. showWordData stores the returned lists and renderView draws one chip per new
 * word. Tapping a chip moves its item from newWordList to masterWordList. The continue button
 * sends the ids in masterWordList to the presenter, and setSuccess then routes to sharing, word
 * detail or exercises based on what is left in newWordList.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.MasterWordSetModel;
import com.mirira.bean.NewWordMasterBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.view.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新单词列表
 */
public class RemoveMasterWordActivity extends BaseActivity<NewStudyFlowPresenter, NewStudyFlowModel> implements NewStudyFlowContract.RemoveMasterWordView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.tv_know)
    ScaleTextView tvKnow;
    @BindView(R.id.tv_go_on)
    ScaleTextView tvGoOn;
    /**
     * Words still shown as chips; replaced by the server's new_list in showWordData and shrunk as
     * chips are tapped, so by setSuccess it holds only the words left to study.
     */
    public List<NewWordMasterBean.WordItemBean> newWordList = new ArrayList<>();
    /**
     * Words to be marked as mastered: the server's mastered_list plus every chip the user tapped;
     * getWordNodeIds reads its ids for the save request.
     */
    public List<NewWordMasterBean.WordItemBean> masterWordList = new ArrayList<>();
    private String supplement_day;
    private int first_review_id;
    /**
     * Only stored here and handed on to DataHolder in setSuccess when the flow continues to study;
     * defaults to 0 when the extra is absent.
     */
    private int hide_new_word_list;//是否隐藏新单词列表

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_master_word;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        // supplement_day is null when the extra is missing; setSuccess treats null and "" alike
        // through TextUtils.isEmpty.
        supplement_day = getIntent().getStringExtra("supplement_day");
        first_review_id = getIntent().getIntExtra("first_review_id", 0);
        hide_new_word_list = getIntent().getIntExtra("hide_new_word_list", 0);
        mPresenter.getNewWordList(first_review_id, supplement_day);
    }

    /**
     * Builds one chip with a fixed 44dp height, a 180dp maximum width and a single line, so a long
     * entry is cut with a trailing ellipsis rather than wrapping.
     */
    private ScaleTextView newTextView(Context context, String text) {
        ScaleTextView tv = new ScaleTextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(44)));
        tv.setMaxWidth(DisplayUtils.dip2px(180));
        tv.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        tv.setPadding(DisplayUtils.dip2px(20), 0, DisplayUtils.dip2px(20), 0);
        tv.setTextSize(20);//字体大小
        tv.setTextColor(Color.parseColor("#ffffff"));//字体颜色
        tv.setBackgroundResource(R.drawable.rect_shape_22_ff8c00);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        return tv;
    }

    /**
     * renderView only appends chips, so the layout must be cleared first or every remaining word
     * would appear twice.
     */
    public void notifyNewWordList() {
        flowLayout.removeAllViews();
        renderView();
    }

    @OnClick({R.id.iv_back, R.id.tv_go_on, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_on:
                // The request carries the mastered ids, and the date is null when the screen was
                // opened without a supplement_day.
                MasterWordSetModel wordSetModel = new MasterWordSetModel();
                wordSetModel.first_review_id = first_review_id;
                wordSetModel.node_id_list = getWordNodeIds();
                wordSetModel.study_date = supplement_day;
                mPresenter.setNewWordMasterList(wordSetModel);

                break;
            case R.id.tv_know:
                MyDialog.getInstance(13).showRemoveMasterDialog(getSupportFragmentManager(), this);
                break;
        }
    }

    /**
     * The three extras written here are the keys initData reads back.
     */
    public static void start(Context context, int first_review_id, String supplement_day, int hide_new_word_list) {
        Intent intent = new Intent(context, RemoveMasterWordActivity.class);
        intent.putExtra("first_review_id", first_review_id);
        intent.putExtra("supplement_day", supplement_day);
        intent.putExtra("hide_new_word_list", hide_new_word_list);
        context.startActivity(intent);
    }

    @Override
    public void showWordData(NewWordMasterBean newWordMasterBean) {
        // When new_list is empty, both lists keep their previous values and no chip is drawn, so
        // masterWordList stays as it was.
        if (!ListUtil.isEmpty(newWordMasterBean.new_list)) {
            newWordList = newWordMasterBean.new_list;
            masterWordList = newWordMasterBean.mastered_list;
            renderView();
        }
    }

    /**
     * Each chip carries its WordItemBean as its tag, so the click handler can find the same object
     * in both lists without using the loop index, which would be out of date after earlier
     * removals.
     */
    private void renderView() {
        for (int i = 0; i < newWordList.size(); i++) {
            NewWordMasterBean.WordItemBean itemBean = newWordList.get(i);
            ScaleTextView tv = newTextView(this, itemBean.entry_text);
            tv.setTag(itemBean);
            // 点击后将单词移入已掌握列表
            tv.setOnClickListener(v -> {
                // The move runs in a Runnable posted to the chip's queue, so it happens after the
                // current click has finished.
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        flowLayout.removeView(tv);
                        masterWordList.add((NewWordMasterBean.WordItemBean) tv.getTag());
                        // remove(Object) drops the first list element equal to the tag; with the
                        // same instance this is the item that was tapped.
                        newWordList.remove(tv.getTag());
                    }
                });
            });
            flowLayout.addView(tv);
        }
    }

    @Override
    public void setSuccess() {
        // A plan of type 2 with every new word marked as mastered skips study, opens the share
        // screen and posts two refresh events. For example, with new words A, B and C and only B
        // tapped, this branch is skipped and the detail screen gets the ids of A and C.
        if (QjyApp.userPlan.plan_info.plan_type == 2 && ListUtil.isEmpty(newWordList)) {
            ShareActivity.start(this, 1, QjyApp.userPlan.plan_info.plan_id + "");
            EventBus.getDefault().post(new BaseBean("event_refresh_user_calendar"));
            EventBus.getDefault().post(new BaseBean("event_refresh_user_plan"));
        } else {
            DataHolder.getInstance().setData("hide_new_word_list", hide_new_word_list);
            // Remaining word ids are turned into strings for the detail screen, and an empty
            // supplement_day is passed as null.
            if (newWordList.size() != 0) {
                ArrayList<String> nodeIds = new ArrayList<>();
                for (NewWordMasterBean.WordItemBean itemBean : newWordList) {
                    nodeIds.add(itemBean.id + "");
                }
                WordNewDetailActivity.start(this, nodeIds, 11, TextUtils.isEmpty(supplement_day) ? null : supplement_day, first_review_id);
            } else {
                // With no words left, the exercise entry point depends on whether a supplement day
                // was given; only the calendar path stores that day in DataHolder.
                if (TextUtils.isEmpty(supplement_day)) {
                    ExerciseToCActivity.start(this,"to_c_begin_index_start_study","to_c_begin_index_start_study", first_review_id);
                } else {
                    DataHolder.getInstance().setData("supplement_day", supplement_day);
                    ExerciseToCActivity.start(this,"to_c_begin_calender_start_study","to_c_begin_calender_start_study", first_review_id);
                }
            }
        }
        // Every branch finishes this screen, so the back stack never returns here after a save.
        this.finish();
    }

    /**
     * 需要去除的单词
     */
    private List<Integer> getWordNodeIds() {
        // Order follows masterWordList: the server's mastered items first, then tapped words in
        // tap order.
        List<Integer> nodeIds = new ArrayList<>();
        for (NewWordMasterBean.WordItemBean bean : masterWordList) {
            nodeIds.add(bean.id);
        }
        return nodeIds;
    }

}
