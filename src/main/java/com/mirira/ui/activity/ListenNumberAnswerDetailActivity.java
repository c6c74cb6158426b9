/*
 * Shows the result of one listening-number test paper and lets the user save a note on it.
 * initData reads the paper id from the intent and asks the presenter for the detail, and
 * showAnswerDetail fills the summary texts, the note box and the answer list. The note editor sits
 * in a footer built in getAdapter, whose submit button sends the note through commitRememberNote.
 * Every exit path, including a saved note, goes through clickBack, which posts a refresh event
 * before finishing.
 */
package com.mirira.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.ListenNumberAnswerDetailAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListenNumberAnswerDetailActivity extends BaseListActivity<MemoryPresenter, MemoryModel, ListenNumberAnswerDetailAdapter, List<RememberPaperBean.ListBean>> implements MemoryContract.AnswerDeTailView {


    @BindView(R.id.tv_results)
    TextView tvResults;
    @BindView(R.id.tv_play_language)
    TextView tvPlayLanguage;
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.tv_listen_num)
    TextView tvListenNum;
    @BindView(R.id.tv_play_interval)
    TextView tvPlayInterval;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * -1 when the intent has no paperId; the note submit sends this same id.
     */
    private int pageId;//试卷id
    /**
     * Assigned only in getAdapter, so showAnswerDetail depends on the adapter being built before
     * the detail arrives.
     */
    private EditText etNote;//备注

    /**
     * start act
     *
     * @param mContext mContext
     * @param paperId  paperId
     */
    public static void start(Context mContext, int paperId) {
        Intent intent = new Intent(mContext, ListenNumberAnswerDetailActivity.class);
        intent.putExtra("paperId", paperId);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        // Pans the window when the keyboard opens so the footer's note field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mMultipleStateView.setFitsSystemWindows(false);
    }


    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No refresh layout is supplied for this screen.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public ListenNumberAnswerDetailAdapter getAdapter() {
        // The adapter starts with no rows; showListData fills it later.
        ListenNumberAnswerDetailAdapter adapter = new ListenNumberAnswerDetailAdapter(null);

        View bottomView = View.inflate(this, R.layout.layout_answer_note, null);

        etNote = bottomView.findViewById(R.id.et_note);
        bottomView.findViewById(R.id.tv_go).setOnClickListener(v -> {
            String note = etNote.getText().toString();
            // The length counts chars: 500 is accepted, while 501 shows a toast and nothing is
            // sent.
            if (note.length() > 500) {
                ToastUtils.showCenterToast("最多500个汉字");
                return;
            }
            mPresenter.commitRememberNote(pageId, note);
        });


        adapter.addFooterView(bottomView);
        return adapter;
    }


    @Override
    protected void initData() {
        pageId = getIntent().getIntExtra("paperId", -1);
        mPresenter.getAnswerDetail(pageId);
    }


    @Override
    public void loadPageListData(int pageIndex) {

    }


    @Override
    public void refreshComplete() {

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showAnswerDetail(RememberResultBean bean) {
        tvCommitTime.setText("提交时间：" + bean.paper.test_finish_ts);

        tvResults.setText("正确数量：" + bean.paper.right_num + "/" + bean.paper.question_num);

        DecimalFormat df = new DecimalFormat("#0.0");
        // The factors cancel to interval / 1000, so 1500 gives 1.5 and 800 gives 0.8, which "#0.0"
        // prints with one decimal.
        Double interval = (bean.paper.interval * 0.1 / 1000.0) * 10;
        tvWordScore.setText("世界赛成绩：" + bean.paper.score);
        tvListenNum.setText("听记数量：" + bean.paper.question_num);
        tvPlayInterval.setText("播报间隔：" + df.format(interval) + "秒");

        String lan = "";
        // The code "1" shows Chinese and "2" shows English; any other value, or null, leaves the
        // label empty.
        if ("1".equals(bean.paper.lan)) {
            lan = "中文";
        } else if ("2".equals(bean.paper.lan)) {
            lan = "英语";
        }
        tvPlayLanguage.setText("播报语言：" + lan);
        tvAnswerTime.setText("作答用时：" + TimeUtils.parseSecondToM2(bean.paper.answer_time_used + ""));

        // Puts the saved note into the footer box so editing starts from it.
        etNote.setText(bean.paper.note);

        showListData(bean.getListenNumberList());
    }

    @Override
    public void commitRememberNoteView(Object data) {
        // A successful note save leaves the screen the same way back does.
        clickBack();
    }


    @Override
    public void onBackPressed() {
        // The default back handling is replaced; clickBack posts the event and finishes.
        clickBack();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        clickBack();
    }

    private void clickBack() {
        // Posted before finish so any subscriber to this key can reload the listen-number list.
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_listen_number_list"));
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_listen_number_answer_detail;
    }

}
