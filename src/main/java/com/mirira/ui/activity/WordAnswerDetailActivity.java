/*
 * Shows the graded result of a submitted word-memory paper and lets the user save a note on it.
 * The paper id comes from the start intent, and initData asks the presenter for the result.
 * showAnswerDetail fills the summary lines, loads the saved note into the footer editor and lays
 * the words out column by column in a three-column grid. Tapping the footer's go button sends the
 * note; once the presenter reports success, the word-list refresh event is posted and the screen
 * finishes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.WordAnswerDetailAdapter;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.TimeUtils;
import com.mirira.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordAnswerDetailActivity extends BaseListActivity<MemoryPresenter, MemoryModel, WordAnswerDetailAdapter, RememberPaperBean.ListBean> implements MemoryContract.AnswerDeTailView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.tv_results)
    TextView tvResults;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_memory_time)
    TextView tvMemoryTime;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;

    /**
     * Set in getAdapter from the footer layout. showAnswerDetail writes the saved note into it,
     * and the go button reads it back.
     */
    private EditText etNote;


    public static void start(Context context, int paperId) {
        Intent intent = new Intent(context, WordAnswerDetailActivity.class);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // Pan mode moves the window for the keyboard instead of resizing it, so the focused note
        // field in the footer stays in view.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    public WordAnswerDetailAdapter getAdapter() {
        // Created with no data; rows arrive later from showListData in showAnswerDetail.
        WordAnswerDetailAdapter adapter = new WordAnswerDetailAdapter(null);

        View footerView = View.inflate(this, R.layout.layout_answer_note, null);
        etNote = footerView.findViewById(R.id.et_note);
        footerView.findViewById(R.id.tv_go).setOnClickListener((View v) -> {

            String noteStr = etNote.getText().toString();
            // A missing paperId extra falls back to -1, the same default that initData uses.
            mPresenter.commitRememberNote(getIntent().getIntExtra("paperId", -1), noteStr == null ? "" : noteStr);

        });

        adapter.addFooterView(footerView);
        return adapter;
    }

    @Override
    protected void initData() {
        // The result comes back through showAnswerDetail.
        mPresenter.getAnswerDetail(getIntent().getIntExtra("paperId", -1));

    }

    @Override
    public void showAnswerDetail(RememberResultBean rememberResultBean) {
        tvCommitTime.setText("提交时间：" + rememberResultBean.paper.test_finish_ts);
        tvResults.setText("成绩：" + rememberResultBean.paper.right_num + "/" + rememberResultBean.paper.question_num);
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        //rate = 0.1 * answer_right_count / paper_total_each_count * 1000
        double rate = 0.1 * rememberResultBean.paper.right_num / rememberResultBean.paper.question_num * 1000.0;
        tvRightRate.setText("正确率：" + Util.getNonZeroFloat(decimalFormat.format(rate)) + "%");
        tvMemoryTime.setText("记忆用时：" + TimeUtils.parseSecondToM2(rememberResultBean.paper.memory_time_used + ""));
        tvAnswerTime.setText("作答用时：" + TimeUtils.parseSecondToM2(rememberResultBean.paper.answer_time_used + ""));
        etNote.setText(rememberResultBean.paper.note);
        // Moves the cursor to the end of the loaded note so typing continues after it.
        etNote.setSelection(etNote.getText().toString().length());
        showListData(handleData(rememberResultBean.list));
    }

    @Override
    public void commitRememberNoteView(Object o) {
        //通知上个页面刷新数据
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_word_list"));
        finish();

    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    /**
     * 将数据按列重新排列到三列网格中，空位用空对象填充
     *
     * @param dataList
     * @return
     */
    private List<RememberPaperBean.ListBean> handleData(List<RememberPaperBean.ListBean> dataList) {
        List<RememberPaperBean.ListBean> tempList = new ArrayList<>();
        // When ListUtil reports the list empty, an empty list is returned and no placeholders are
        // created.
        if (ListUtil.isEmpty(dataList)) {
            return tempList;
        }

        // Rows per column use the same rounding as getLine1Num in WordAnswerActivity. The grid has
        // rows*3 cells, which is at least the word count, and placeholders fill any cells left
        // over.
        int listNum = dataList.size();
        int line1Num;
        if (listNum % 12 == 0) {
            line1Num = listNum / 12;
        } else {
            line1Num = listNum / 12 + 1;
        }
        line1Num = line1Num * 4;

        //生成空列表
        for (int index = 0; index < line1Num * 3; index++) {
            tempList.add(new RememberPaperBean.ListBean());
        }

        //填充数据
        for (int i = 0; i < listNum; i++) {
            // Words fill column 0 top to bottom, then column 1, then column 2, each at index
            // row*3+column. Example with 10 words: there are 4 rows, so words 0–3 land at 0,3,6,9,
            // words 4–7 at 1,4,7,10 and words 8–9 at 2,5. Cells 8 and 11 keep their placeholders.
            if (i < line1Num) {
                tempList.set(i * 3, dataList.get(i));
            } else if (i >= line1Num * 2) {
                tempList.set((i - line1Num * 2) * 3 + 2, dataList.get(i));
            } else {
                tempList.set((i - line1Num) * 3 + 1, dataList.get(i));
            }

        }
        return tempList;

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_answer_detail;
    }


    @OnClick(R.id.imageView_back)
    public void onViewClicked() {
        finish();
    }
}
