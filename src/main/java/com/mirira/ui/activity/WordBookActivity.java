package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.SynthesizeBookAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExamSummaryBean;
import com.mirira.bean.SelectBookBean;
import com.mirira.bean.WordBookBean;
import com.mirira.bean.dto.WordBookDTO;
import com.mirira.module.classroom.wordbook.SynthesizeBookModel;
import com.mirira.module.classroom.wordbook.SynthesizeBookPresenter;
import com.mirira.module.classroom.wordbook.WordBookContract;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 习题册: the class tests (测验) and practices (练习, test_type 2) of the current book. An unfinished
 * practice starts at once; an unfinished test first shows its summary on TestPrepareActivity; a
 * finished one opens its report (fromWhere "8" for a practice, "2" for a test). "切换教材" picks
 * another class book and the list follows it.
 */
public class WordBookActivity extends BaseActivity<SynthesizeBookPresenter, SynthesizeBookModel> implements WordBookContract.View {

    private SynthesizeBookAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WordBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_book;
    }

    @Override
    protected void initViewAndEvents() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(v -> SelectBookActivity.start(this, 1));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SynthesizeBookAdapter(this, null);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            WordBookBean item = adapter.getItem(position);
            // 0 未开始 and 1 未完成 are still to do; 2, 3 and 4 are finished.
            if (item.status == 0 || item.status == 1) {
                if (item.test_type == 2) {
                    ExerciseActivity.start(this, item.id, ExerciseActivity.START_TYPE_FOR_CLASSROOM_EXERCISE, 0);
                } else {
                    mPresenter.getExamSummary(item.id + "");
                }
            } else {
                ExerciseResultActivity.start(this, item.test_type == 2 ? "8" : "2", "", "消灭错词", item.id);
            }
        });
        adapter.addChildClickViewIds(R.id.show_rank);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            WordBookBean item = adapter.getItem(position);
            TestRankListActivity.start(this, item.id, item.class_id, item.title);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        QjyApp.currentStatisticsKey = "test";
        QjyApp.put("test");
        loadList();
    }

    /**
     * The exercise screens read the book and class from QjyApp, so they are set before loading.
     */
    private void loadList() {
        QjyApp.currentExerciseBookId = QjyApp.getCurrentUserProgress().book_id;
        QjyApp.currentExerciseClassId = QjyApp.getCurrentClasses().id;
        Map<String, Object> map = new HashMap<>();
        map.put("class_id", QjyApp.currentExerciseClassId);
        mPresenter.getClassTestList(QjyApp.currentExerciseBookId, map);
    }

    @Override
    public void setView(WordBookDTO wordBookDTO) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView tvContent = emptyView.findViewById(R.id.empty_content);
        tvContent.setText("暂无习题哦～");
        adapter.setEmptyView(emptyView);
        adapter.setNewData(wordBookDTO.list);
    }

    @Override
    public void showData(ExamSummaryBean examSummaryBean) {
        ExamSummaryBean.ExamSummaryResult result = examSummaryBean.result;
        TestPrepareActivity.start(this, result.id, result.title, result.duration, result.question_count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            case "event_switch_classroom_book":
                // Posted by SelectBookActivity with the picked book.
                Map<String, Object> map = new HashMap<>();
                map.put("book_id", ((SelectBookBean.BookBean) event).id);
                mPresenter.switchClassroomBook(map);
                break;
            case "event_switch_classroom_book_success":
                // The presenter has already stored the new book in the user's progress.
                loadList();
                break;
            case "event_refresh_wrong_word_list":
                // Posted by StudySectionPresenter when a test, practice or elimination is handed in.
                loadList();
                break;
        }
    }
}
