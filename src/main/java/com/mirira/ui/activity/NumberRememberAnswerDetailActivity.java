/*
 * Shows the answer details of one number-memory paper. initData reads the paper id from the intent
 * and asks the presenter for the detail. The presenter answers through showAnswerDetail, which
 * fills the header texts, the note field and the list of numbers. getAdapter builds the note
 * footer and keeps its EditText in etNote, so the adapter must exist before showAnswerDetail
 * writes the note. The back key, the back icon and the saved-note callback all leave through
 * clickBack, which posts a refresh event before finishing.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.NumberRememberAnswerDetailAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数字记忆作答明细页
 */
public class NumberRememberAnswerDetailActivity extends BaseListActivity<MemoryPresenter, MemoryModel, NumberRememberAnswerDetailAdapter, List<RememberPaperBean.ListBean>> implements MemoryContract.AnswerDeTailView {
    @BindView(R.id.tv_results)
    TextView tvResults;
    @BindView(R.id.tv_memory_time)
    TextView tvMemoryTime;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayoutTop;
    @BindView(R.id.tv_1)
    TextView tv1;
    /**
     * Paper id taken from the "paperId" extra; it is used both to load the detail and to submit
     * the note.
     */
    private int pageId;


    /**
     * Stores the id under "paperId", the same key initData reads back.
     */
    public static void start(Context context, int pageId) {
        Intent fragment = new Intent(context, NumberRememberAnswerDetailActivity.class);
        fragment.putExtra("paperId", pageId);
        context.startActivity(fragment);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_number_answer_detail;
    }

    @Override
    public void initView() {
        // Pans the window when the keyboard opens, so the note field in the list footer can stay
        // in view while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No pull-to-refresh layout is given for this page.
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

    /**
     * Left empty because the whole list arrives in one call to showAnswerDetail, so there are no
     * further pages to load.
     */
    @Override
    public void loadPageListData(int currentPage) {

    }

    /**
     * Set when getAdapter inflates the footer; the submit click reads it and showAnswerDetail
     * fills it with the saved note.
     */
    private EditText etNote;

    @Override
    public NumberRememberAnswerDetailAdapter getAdapter() {
        // Starts with no data; showAnswerDetail fills the rows later through showListData.
        NumberRememberAnswerDetailAdapter adapter = new NumberRememberAnswerDetailAdapter(null);
        View footerView = View.inflate(this, R.layout.layout_answer_note, null);
        etNote = footerView.findViewById(R.id.et_note);
        footerView.findViewById(R.id.tv_go).setOnClickListener(v -> {
            String content = etNote.getText().toString();
            // length() counts chars, so a note over 500 is refused with a toast and is not sent to
            // the presenter.
            if (content.length() > 500) {
                ToastUtils.showCenterToast("最多500个汉字");
                return;
            }
            mPresenter.commitRememberNote(pageId, content);
        });
        adapter.addFooterView(footerView);
        return adapter;
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected void initData() {
        // Falls back to -1 when the extra is missing, and that value still goes to the presenter.
        pageId = getIntent().getIntExtra("paperId", -1);
        mPresenter.getAnswerDetail(pageId);
    }

    @Override
    public void showAnswerDetail(RememberResultBean data) {
        tvCommitTime.setText("提交时间：" + data.paper.test_finish_ts);
        tvResults.setText("成绩：" + data.paper.right_num + "/" + data.paper.question_num);
        DecimalFormat df = new DecimalFormat("#0.0");
        // The rate comes from right * 0.1 / total * 1000, which is right / total * 100; for 7 of 9
        // this gives 0.7 / 9 * 1000 ≈ 77.78, formatted as "77.8". The division is done in double,
        // so a total of zero does not throw.
        double zeng = data.paper.right_num;
        zeng *= 0.1;
        zeng = zeng / data.paper.question_num;
        zeng *= 1000;
        tvRightRate.setText("正确率：" + Util.getNonZeroFloat(df.format(zeng)) + "%");

        // Used times are passed as strings of seconds.
        tvMemoryTime.setText("记忆用时：" + TimeUtils.parseSecondToM2("" + data.paper.memory_time_used));
        tvAnswerTime.setText("作答用时：" + TimeUtils.parseSecondToM2("" + data.paper.answer_time_used));
        // Needs etNote, so getAdapter must already have run.
        etNote.setText(data.paper.note);

        showListData(data.getNumberList());
    }

    @Override
    public void commitRememberNoteView(Object o) {
        // Called once the presenter has saved the note; the page closes through clickBack so the
        // list page is told to refresh.
        clickBack();
    }

    @Override
    public void onBackPressed() {
        // Goes through clickBack instead of super, so the refresh event is also posted on the back
        // key.
        clickBack();
    }

    private void clickBack() {//发送event_memory_refresh_number_list事件，通知数字记忆列表刷新数据
        BaseBean baseBean = new BaseBean();
        baseBean.msgType = "event_memory_refresh_number_list";
        EventBus.getDefault().post(baseBean);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        clickBack();
    }

}
