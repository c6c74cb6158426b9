/*
 * Shows the result of one answered paper: it requests the answer detail for the paper id in the
 * launching intent, fills a list and summary labels when the presenter calls back, and lets the
 * user save a note. The note editor is a footer view built inside getAdapter, so showAnswerDetail
 * depends on getAdapter having already run. Saving goes through the presenter; its callback
 * broadcasts a list-refresh event and closes the screen. Paging and pull-to-refresh are unused:
 * there is no refresh layout and the page hooks are empty.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.DateEventDetailAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class DateEventDetailActivity extends BaseListActivity<MemoryPresenter, MemoryModel, DateEventDetailAdapter, RememberPaperBean.ListBean> implements MemoryContract.AnswerDeTailView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_results)
    TextView tvResults;
    @BindView(R.id.tv_memory_time)
    TextView tvMemoryTime;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayoutTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    private EditText etNote;

    /**
     * The paper id travels as an int extra under "paperId"; initView and the note button both read
     * it back.
     */
    public static void start(Context context, int paperId) {
        Intent intent = new Intent(context, DateEventDetailActivity.class);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // A missing extra gives -1, which is still passed to the presenter.
        int paperId = getIntent().getIntExtra("paperId", -1);
        mPresenter.getAnswerDetail(paperId);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public DateEventDetailAdapter getAdapter() {
        // The adapter starts with no data; rows arrive later through showListData in
        // showAnswerDetail.
        DateEventDetailAdapter adapter = new DateEventDetailAdapter(null);
        View notView = View.inflate(this, R.layout.layout_answer_note, null);
        etNote = notView.findViewById(R.id.et_note);
        etNote.setBackgroundColor(getResources().getColor(R.color.color_f6f4e6));
        // The id is read from the intent again at click time rather than from a stored field.
        notView.findViewById(R.id.tv_go).setOnClickListener(v -> {
            String noteMsg = etNote.getText().toString();
            int paperId = getIntent().getIntExtra("paperId", -1);
            mPresenter.commitRememberNote(paperId, noteMsg == null ? "" : noteMsg);
        });
        // As a footer, the note box appears after the last answer row.
        adapter.addFooterView(notView);
        return adapter;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refreshComplete() {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_date_event_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the ids up in the window's decor view, so it runs after
        // super.onCreate.
        ButterKnife.bind(this);
    }


    @Override
    public void showAnswerDetail(RememberResultBean resultBean) {
        showListData(resultBean.list);
        // Values from the paper are shown as received; only the right rate and the two durations
        // are reformatted.
        tvCommitTime.setText("提交时间：" + resultBean.paper.test_finish_ts);
        tvResults.setText("成绩：" + resultBean.paper.score + "/" + resultBean.paper.question_num);
        DecimalFormat df = new DecimalFormat("#0.00");
        // The 0.1 and 1000 factors give the percentage in double arithmetic: right_num 7 of
        // question_num 9 gives 0.7 / 9 * 1000 = 77.78 after "#0.00" formatting.
        double rightRateFloat = resultBean.paper.right_num * 0.1 / resultBean.paper.question_num * 1000;
        String rightBet = Util.getNonZeroFloat(df.format(rightRateFloat));
        tvRightRate.setText("正确率：" + rightBet + "%");
        // TimeUtils takes the seconds as a string, hence the + "" conversion.
        tvMemoryTime.setText("记忆用时：" + TimeUtils.parseSecondToM2(resultBean.paper.memory_time_used + ""));
        tvAnswerTime.setText("作答用时：" + TimeUtils.parseSecondToM2(resultBean.paper.answer_time_used + ""));
        etNote.setText(resultBean.paper.note);
        // Moves the cursor to the end of the loaded note so typing appends to it.
        etNote.setSelection(etNote.getText().toString().length());
    }

    @Override
    public void commitRememberNoteView(Object object) {
        // Broadcasts the refresh event before finishing so that any list that subscribes can
        // reload once this screen closes.
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_date_list"));
        finish();
    }
}
