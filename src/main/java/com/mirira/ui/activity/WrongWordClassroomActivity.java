/*
 * Lists a book's wrong words and starts a review exercise over them. initView reads the book from
 * the "bookBean" extra, and initData copies its id into currentBookId and loads the list. Every
 * load goes through getWordList with orderType, the order chosen by the checkbox: the first load,
 * each checkbox toggle and the event-bus refresh message. The presenter answers in
 * setReviewWrongWord, which fills the adapter and shows the menu and start button only when the
 * list has items. The button and a live-bus event both start the exercise with every listed word
 * id.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.ClassroomWrongWordAdapter;
import com.mirira.bean.BookBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.UnitWordBean;
import com.mirira.module.classroom.review.ClassReviewContract;
import com.mirira.module.classroom.review.ClassReviewModel;
import com.mirira.module.classroom.review.ClassReviewPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错词
 */
public class WrongWordClassroomActivity extends BaseListActivity<ClassReviewPresenter, ClassReviewModel, ClassroomWrongWordAdapter, ReviewWrongWordBean.ListBean> implements
        OnItemClickListener, ClassReviewContract.View {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;

    /**
     * Checked means order by wrong count ("wrong_num"); unchecked means "normal".
     */
    @BindView(R.id.lately_study_check)
    CheckBox WrongWord;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.menu_view)
    ConstraintLayout menuView;

    @BindView(R.id.start_study)
    TextView tvStart;

    /**
     * 当前书籍
     */
    private int currentBookId;
    /**
     * 当前单元
     */
    private int currentUnitId;
    /**
     * 当前单元列表
     */
    private List<Integer> currentUnitList;

    private int pass_word;
    private int wrong_word;

    private BookBean bookBean;

    /**
     * Kept so that refreshes from events reuse the order last chosen with the checkbox.
     */
    private String orderType = "normal";

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    protected void initViewAndEvents() {
        recyclerView.setOnItemClickListener(this);
        super.initViewAndEvents();
    }

    @Override
    protected void initData() {
        // bookBean is set in initView, so initView must run first; a missing extra leaves it null
        // and this line throws NullPointerException.
        currentBookId = bookBean.book_id;
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_content);
        tvEmpty.setText("暂无错词哦~");
        // The adapter shows this view whenever its data is empty, e.g. after a reply with no
        // words.
        adapter.setEmptyView(emptyView);
        getWordList(orderType);
    }

    @Override
    public void loadPageListData(int page) {
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_self_studying_wrong_word;
    }


    @Override
    public void initView() {
        bookBean = (BookBean) getIntent().getSerializableExtra("bookBean");
        // Each toggle reloads the list from the presenter; checking the box sends order
        // "wrong_num", and unchecking sends "normal".
        WrongWord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                orderType = "wrong_num";
            } else {
                orderType = "normal";
            }
            getWordList(orderType);
        });

        // This event starts the review just as the start button does; the observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get().with("event_finish_study_review_wrong").observe(this, o -> eliminateWrongWord());
    }

    /**
     * Runs on the main thread; a refresh reloads with the current order, and either close message
     * finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean baseBean) {
        switch (baseBean.msgType) {
            case "event_refresh_wrong_word_list":
                getWordList(orderType);
                break;
            case "exercise_exit_for_half":
            case "event_close_wrong_book":
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public ClassroomWrongWordAdapter getAdapter() {
        return new ClassroomWrongWordAdapter(null);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void refreshComplete() {

    }


    @Override
    public void getUnitSection(List<UnitSectionsBean> baseIDList) {
    }

    /**
     * Sends keys book_id and order; the result comes back through setReviewWrongWord.
     */
    private void getWordList(String order) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", currentBookId);
        map.put("order", order);
        mPresenter.getReviewWrongWord(map);
    }

    /**
     * 点击跳转单词详情
     *
     * @param view     The view that was clicked.
     * @param position The position of the view in the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (ListUtil.isEmpty(adapter.getData())) {
            return;
        }
        // Ids are collected in adapter order, so the clicked position points at the same word in
        // the list handed to the detail screen.
        ArrayList<String> list = new ArrayList<>();
        for (ReviewWrongWordBean.ListBean node : adapter.getData()) {
            list.add("" + node.id);
        }
        WordNewDetailActivity.start(this, list, position, 2);
    }

    @OnClick(R.id.start_study)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.start_study:
                eliminateWrongWord();
                break;
            default:
                break;
        }
    }

    /**
     * 从错词本筛选学习记录
     */
    public void eliminateWrongWord() {
        // With no words there is nothing to review, so no exercise starts.
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        RequestExerciseBodyBean exerciseBodyBean = new RequestExerciseBodyBean();
        // Uses bookBean.book_id, the same value initData stored in currentBookId.
        exerciseBodyBean.book_id = bookBean.book_id;
        exerciseBodyBean.node_id_list = new ArrayList<>();
        // Every word currently shown goes into the exercise, in list order.
        for (ReviewWrongWordBean.ListBean bean : adapter.getData()) {
            exerciseBodyBean.node_id_list.add(Integer.valueOf(bean.id));
        }
        exerciseBodyBean.mode = new RequestExerciseBodyBean.Mode();
        exerciseBodyBean.mode.review_type = 2;
        ExerciseActivity.start(this, exerciseBodyBean, ExerciseActivity.START_TYPE_FOR_REVIEW_STUDY_WRONG, "begin_class_wrong_word");
    }

    /**
     * BookBean must be Serializable, since initView reads it back with getSerializableExtra.
     */
    public static void start(Context context, BookBean bookBean) {
        Intent intent = new Intent(context, WrongWordClassroomActivity.class);
        intent.putExtra("bookBean", bookBean);
        context.startActivity(intent);
    }

    @Override
    public void setReviewUnitTest(UnitWordBean unitWordBean) {

    }

    @Override
    public void setReviewWrongWord(ReviewWrongWordBean reviewWrongWordBean) {
        // setNewData replaces the whole list, so a new order or a refresh never appends to old
        // rows.
        adapter.setNewData(reviewWrongWordBean.list);
        if (ListUtil.isEmpty(reviewWrongWordBean.list)) {
            menuView.setVisibility(View.GONE);
            tvStart.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.VISIBLE);
            tvStart.setVisibility(View.VISIBLE);
        }
    }
}
