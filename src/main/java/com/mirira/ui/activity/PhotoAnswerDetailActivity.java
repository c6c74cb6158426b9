/*
 * Shows the graded result of a photo-memory paper and lets the user save a note on it. initData
 * passes paperId to the presenter. The presenter's answer comes back through showAnswerDetail,
 * which fills the grid and the score, rate, timing and submit-time texts. The note field sits in a
 * footer added to the adapter in getAdapter. Its send button calls commitRememberNote, and on
 * success the screen broadcasts the photo-list refresh event and closes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.PhotoAnswerDetailAdapter;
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

public class PhotoAnswerDetailActivity extends BaseListActivity<MemoryPresenter, MemoryModel, PhotoAnswerDetailAdapter, RememberPaperBean.ListBean> implements MemoryContract.AnswerDeTailView {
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
    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayoutTop;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Belongs to the footer, not the bound layout, so getAdapter assigns it. showAnswerDetail
     * needs getAdapter to have run first.
     */
    private EditText etNote;
    /**
     * Filled in initData. The footer's send button reads it when it submits the note.
     */
    private int paperId;

    public static void start(Context context, int paperId) {
        Intent intent = new Intent(context, PhotoAnswerDetailActivity.class);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_photo_answer_detail;
    }

    @Override
    public void initView() {
        // Panning keeps the focused note field visible above the keyboard instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // This screen has no refresh layout.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    public PhotoAnswerDetailAdapter getAdapter() {
        PhotoAnswerDetailAdapter photoAnswerDetailAdapter = new PhotoAnswerDetailAdapter(null, false);
        View inflate = View.inflate(this, R.layout.layout_answer_note, null);
        etNote = inflate.findViewById(R.id.et_note);
        inflate.findViewById(R.id.tv_go).setOnClickListener((View.OnClickListener) v -> {
            String s = etNote.getText().toString();
            // The check counts characters. Text over 500 only shows a toast and is not sent.
            if (s.length() > 500) {
                ToastUtils.showCenterToast("最多500个汉字");
            } else {
                mPresenter.commitRememberNote(paperId, s == null ? "" : s);
            }
        });
        photoAnswerDetailAdapter.addFooterView(inflate);
        return photoAnswerDetailAdapter;

    }

    @Override
    protected void initData() {
        // Defaults to 0 if the extra is missing.
        paperId = getIntent().getIntExtra("paperId", 0);
        mPresenter.getAnswerDetail(paperId);
    }

    @Override
    public void showAnswerDetail(RememberResultBean bean) {
        adapter.setNewData(bean.list);
        tvResults.setText("成绩：" + bean.paper.right_num + "/" + bean.paper.question_num);
        DecimalFormat df = new DecimalFormat("#0.0");
        // Multiplying by 0.1 and then by 1000 gives a percentage. For example, 7 right of 9 gives
        // 0.0778 × 1000 = 77.78, formatted as "77.8".
        double v = bean.paper.right_num * 0.1 / (double) bean.paper.question_num;
        v = v * 1000.0;
        tvRightRate.setText("正确率：" + Util.getNonZeroFloat(df.format(v)) + "%");
        tvMemoryTime.setText("记忆用时：" + TimeUtils.parseSecondToM2(bean.paper.memory_time_used + ""));
        tvAnswerTime.setText("作答用时：" + TimeUtils.parseSecondToM2(bean.paper.answer_time_used + ""));
        tvCommitTime.setText("提交时间：" + bean.paper.test_finish_ts);
        // The stored note is loaded into the footer field for editing.
        etNote.setText(bean.paper.note);
        // Puts the cursor at the end of the loaded note.
        etNote.setSelection(etNote.getText().toString().length());
    }

    //上传笔记通过
    @Override
    public void commitRememberNoteView(Object result) {
        // Uses the same event string as the answering screen so the photo list refreshes.
        EventBus.getDefault().post(new BaseBean("event_memory_refresh_photo_list"));
        finish();
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
