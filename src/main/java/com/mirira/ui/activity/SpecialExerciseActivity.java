package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.adapter.NodeTreeAdapter;
import com.mirira.adapter.SpecialExerciseBookListAdapter;
import com.mirira.bean.UnitSectionWordBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.event.SwitchBookEvent;
import com.mirira.bean.tree.FirstNode;
import com.mirira.bean.tree.SecondNode;
import com.mirira.bean.tree.ThirdNode;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenter contracts: the book list, the chosen book's study plan, and
 * its unit/section/word tree. All three results are delivered to this activity.
 */
public class SpecialExerciseActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, SpecialExerciseBookListAdapter, WordBookItemBean>
        implements NewStudyFlowContract.WordBookListView, NewStudyFlowContract.BookPlanView, NewStudyFlowContract.UnitSectionWordsView {
    @BindView(R.id.constraintLayout_cn_en)
    ConstraintLayout constraintLayoutCnEn;
    @BindView(R.id.constraintLayout_en_cn)
    ConstraintLayout constraintLayoutEnCn;
    @BindView(R.id.constraintLayout_full_spell)
    ConstraintLayout constraintLayoutFullSpell;
    @BindView(R.id.constraintLayout_listen_select)
    ConstraintLayout constraintLayoutListenSelect;
    @BindView(R.id.constraintLayout_phonics)
    ConstraintLayout constraintLayoutPhonics;
    @BindView(R.id.constraintLayout_self_voice)
    ConstraintLayout constraintLayoutSelfVoice;
    @BindView(R.id.constraintLayout_simple_spell)
    ConstraintLayout constraintLayoutSimpleSpell;
    @BindView(R.id.constraintLayout_word_listen)
    ConstraintLayout constraintLayoutWordListen;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_book)
    SimpleDraweeView ivBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.constraint_book)
    ConstraintLayout constraintBook;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_confirm)
    ScaleTextView tvConfirm;
    @BindView(R.id.recycler_view_section)
    RecyclerView recyclerViewSection;
    @BindView(R.id.tv_learned_num)
    TextView tvLearnedNum;
    @BindView(R.id.tv_unlearned_num)
    TextView tvUnlearnedNum;
    @BindView(R.id.tv_collected_num)
    TextView tvCollectedNum;
    @BindView(R.id.tv_wrong_num)
    TextView tvWrongdNum;
    @BindView(R.id.constraintLayout_learned_word)
    ConstraintLayout constraintLayoutLearnedWord;
    @BindView(R.id.constraintLayout_unlearned_word)
    ConstraintLayout constraintLayoutUnlearnedWord;
    @BindView(R.id.constraintLayout_collected_word)
    ConstraintLayout constraintLayoutCollectedWord;
    @BindView(R.id.constraintLayout_wrong_word)
    ConstraintLayout constraintLayoutWrongWord;
    @BindView(R.id.tv_plan_type)
    TextView tvPlanType;
    @BindView(R.id.tv_plan_plan)
    TextView tvPlanPlan;
    @BindView(R.id.tv_plan_book)
    TextView tvPlanBook;
    @BindView(R.id.tv_plan_empty)
    TextView tvPlanEmpty;
    /**
     * Holds the plan-type tab that is highlighted now, either tvPlanBook or tvPlanPlan, or null
     * when neither is. Its background is reset before another tab is highlighted and when a new
     * plan arrives.
     */
    private TextView currentPlanTypeSel;
    private ConstraintLayout currentQuestionSel;
    /**
     * Set by MyClickListener1 as follows: en_cn 1, cn_en 2, simple_spell 3, full_spell 4,
     * listen_select 5, phonics 6, self_voice 8, word_listen 9. showCurrentStudyPlan resets it to
     * 0.
     */
    private int question_type;//题型
    /**
     * Set by MyClickListener2 to "learned", "unlearned", "collected" or "wrong", and cleared to
     * null whenever a new plan is shown.
     */
    private String word_list_type;//词表类型

    private WordBookItemBean currentBook;//当前选中的book
    private UserStudyPlanBean bookPlan;//当前学习的计划
    private int bookId;//当前选中的学习计划bookid
    /**
     * A value of 0 means no book was picked on the switch page, so showWordBookList falls back to
     * the book whose plan is marked current.
     */
    private int switchBookId = 0; //切书页面选中的bookId

    /**
     * The first-level nodes last given to nodeTreeAdapter. getCheckedIds reads the check states
     * straight from these node objects.
     */
    private List<BaseNode> entityList;
    /**
     * getEntity passes this flag to every first- and second-level node it builds, so the tree
     * starts collapsed.
     */
    private boolean isExpand = false; // 默认是不展开
    /**
     * getEntity marks a word node as checked when its node_id is in this list, which keeps earlier
     * checks when the tree is rebuilt.
     */
    public List<Integer> checkedIds = new ArrayList<>();
    private NodeTreeAdapter nodeTreeAdapter;

    /**
     * Puts pageType into the intent. initView treats a missing extra as 1, which shows the book
     * header and the switch-book button.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, SpecialExerciseActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_special_exercise;
    }

    @Override
    public void initView() {
        // Both branches hide the horizontal book list. pageType only controls the book header, the
        // name, tv1 and the title bar's right button.
        int pageType = getIntent().getIntExtra("pageType", 1);
        if (pageType == 1) {
            constraintBook.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvBookName.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            titleBar.setRightVisible(true);
        } else {
            constraintBook.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvBookName.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            titleBar.setRightVisible(false);
        }
        // Three listener groups: question-type tiles, plan word-list tiles, and the two plan-type
        // tabs. Each dispatches on the tapped view's id.
        MyClickListener1 clickListener1 = new MyClickListener1();
        MyClickListener2 clickListener2 = new MyClickListener2();
        MyClickListener3 clickListener3 = new MyClickListener3();
        constraintLayoutCnEn.setOnClickListener(clickListener1);
        constraintLayoutEnCn.setOnClickListener(clickListener1);
        constraintLayoutSelfVoice.setOnClickListener(clickListener1);
        constraintLayoutPhonics.setOnClickListener(clickListener1);
        constraintLayoutListenSelect.setOnClickListener(clickListener1);
        constraintLayoutSimpleSpell.setOnClickListener(clickListener1);
        constraintLayoutFullSpell.setOnClickListener(clickListener1);
        constraintLayoutWordListen.setOnClickListener(clickListener1);
        constraintLayoutLearnedWord.setOnClickListener(clickListener2);
        constraintLayoutUnlearnedWord.setOnClickListener(clickListener2);
        constraintLayoutCollectedWord.setOnClickListener(clickListener2);
        constraintLayoutWrongWord.setOnClickListener(clickListener2);//词表选择

        tvPlanBook.setOnClickListener(clickListener3);//课程
        tvPlanPlan.setOnClickListener(clickListener3);//词表

        // The word-list tiles stay hidden until switchView shows them for a book without a
        // plan/course choice, or until the plan tab is tapped.
        tv3.setVisibility(View.GONE);
        constraintLayoutLearnedWord.setVisibility(View.GONE);
        constraintLayoutUnlearnedWord.setVisibility(View.GONE);
        constraintLayoutCollectedWord.setVisibility(View.GONE);
        constraintLayoutWrongWord.setVisibility(View.GONE);

        nodeTreeAdapter = new NodeTreeAdapter();
        recyclerViewSection.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSection.setAdapter(nodeTreeAdapter);
        // Does nothing until a book has been chosen. The switch page gets the current bookId,
        // edition and stage, and its choice returns through onEventMain.
        titleBar.setOnRightClickListener(v -> {
            if (currentBook == null) return;
            SwitchBookNewActivity.start(this, bookId, currentBook.edition_id, currentBook.stage_code);
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The book list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    public SpecialExerciseBookListAdapter getAdapter() {
        // Each tap on a book card repeats the steps of showWordBookList for that book. It
        // highlights the card, stores currentBook and bookId, asks for the plan and the tree (ids
        // sent as strings), and sets the visible sections.
        SpecialExerciseBookListAdapter adapter = new SpecialExerciseBookListAdapter(null, false);
        adapter.addChildClickViewIds(R.id.constraintLayout);
        // Only the child view registered above, R.id.constraintLayout, is handled, so taps
        // elsewhere in a card do nothing here.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.constraintLayout) {
                adapter.setSelectedPosition(position);
                currentBook = adapter.getItem(position);
                bookId = currentBook.id;
                mPresenter.getUserCurrentStudyPlan(currentBook.id);
                mPresenter.getSectionWithWords(currentBook.id + "", currentBook.class_id + "");
                switchView(currentBook.textbook_vac);
            }
        });
        return adapter;
    }

    /**
     * Returns no refresh layout, so there is no pull-to-refresh. The book list is not paged
     * either: it is requested whole from initData and again after a SwitchBookEvent, which is why
     * the two methods below are empty.
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    /**
     * Starts the chain: the book list arrives in showWordBookList, which then triggers the plan
     * and tree requests.
     */
    @Override
    protected void initData() {
        mPresenter.getUserAllBookList();
    }

    @Override
    public void loadPageListData(int pageIndex) {

    }

    @Override
    public void refreshComplete() {

    }

    private class MyClickListener1 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each case first restores the previous tile's normal background, then highlights the
            // tapped tile, so at most one tile looks selected at a time.
            switch (v.getId()) {
                case R.id.constraintLayout_cn_en:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutCnEn.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutCnEn;
                    question_type = 2;
                    break;
                case R.id.constraintLayout_en_cn:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutEnCn.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutEnCn;
                    question_type = 1;
                    break;
                case R.id.constraintLayout_full_spell:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutFullSpell.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutFullSpell;
                    question_type = 4;
                    break;
                case R.id.constraintLayout_listen_select:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutListenSelect.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutListenSelect;
                    question_type = 5;
                    break;
                case R.id.constraintLayout_phonics:
                    // Phonics is accepted only for books with stage_code 1 or 2. For example, a
                    // stage_code 3 book gets a toast, and the earlier selection and question_type
                    // stay as they were. Before any book is loaded, the tap is ignored.
                    if (currentBook == null) return;
                    if (currentBook.stage_code != 1 && currentBook.stage_code != 2) {
                        ToastUtils.showCenterToast("该书暂无此题型");
                        return;
                    }
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutPhonics.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutPhonics;
                    question_type = 6;
                    break;
                case R.id.constraintLayout_self_voice:
                    if (currentBook == null) return;
                    // Self voice is the opposite case: it is offered only when stage_code is 3,
                    // and any other stage gets a toast with the selection unchanged.
                    if (currentBook.stage_code == 3) {
                        if (currentQuestionSel != null) {
                            currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                        }
                        constraintLayoutSelfVoice.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                        currentQuestionSel = constraintLayoutSelfVoice;
                        question_type = 8;
                    } else {
                        ToastUtils.showCenterToast("该书暂无此题型");
                    }
                    break;
                case R.id.constraintLayout_simple_spell:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutSimpleSpell.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutSimpleSpell;
                    question_type = 3;
                    break;
                case R.id.constraintLayout_word_listen:
                    if (currentQuestionSel != null) {
                        currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    constraintLayoutWordListen.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentQuestionSel = constraintLayoutWordListen;
                    question_type = 9;
                    break;
            }
        }
    }

    private class MyClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.constraintLayout_learned_word:
                    if (bookPlan == null) return;
                    if (bookPlan.plan_info.total_learned == 0) {
                        ToastUtils.showCenterToast("该词书下无已学单词");
                        return;
                    }
                    word_list_type = "learned";
                    todoExercise();
                    break;
                case R.id.constraintLayout_unlearned_word:
                    if (bookPlan == null) return;
                    // The unlearned count is derived as word_num minus total_learned. For example,
                    // 500 words with 500 learned gives 0 and shows the toast.
                    if (bookPlan.book_info.word_num - bookPlan.plan_info.total_learned == 0) {
                        ToastUtils.showCenterToast("该词书下无未学单词");
                        return;
                    }
                    word_list_type = "unlearned";
                    todoExercise();
                    break;
                case R.id.constraintLayout_collected_word:
                    if (bookPlan == null) return;
                    if (bookPlan.plan_info.total_collected == 0) {
                        ToastUtils.showCenterToast("该词书下无收藏单词");
                        return;
                    }
                    word_list_type = "collected";
                    todoExercise();
                    break;
                case R.id.constraintLayout_wrong_word:
                    if (bookPlan == null) return;
                    if (bookPlan.plan_info.total_wrong == 0) {
                        ToastUtils.showCenterToast("该词书下无高频错词");
                        return;
                    }
                    word_list_type = "wrong";
                    todoExercise();
                    break;
            }
        }
    }

    private class MyClickListener3 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The book tab shows the checkable section tree together with tv4 and the confirm
                // button, and hides the word-list tiles. This switches the screen to checked-word
                // practice through onViewClicked.
                case R.id.tv_plan_book:
                    if (currentPlanTypeSel != null) {
                        currentPlanTypeSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    tvPlanBook.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentPlanTypeSel = tvPlanBook;
                    tv3.setVisibility(View.GONE);
                    constraintLayoutLearnedWord.setVisibility(View.GONE);
                    constraintLayoutUnlearnedWord.setVisibility(View.GONE);
                    constraintLayoutCollectedWord.setVisibility(View.GONE);
                    constraintLayoutWrongWord.setVisibility(View.GONE);
                    recyclerViewSection.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_plan_plan:
                    if (currentPlanTypeSel != null) {
                        currentPlanTypeSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
                    }
                    tvPlanPlan.setBackgroundResource(R.drawable.rect_shape_10_dddccc);
                    currentPlanTypeSel = tvPlanPlan;
                    tv3.setVisibility(View.VISIBLE);
                    constraintLayoutLearnedWord.setVisibility(View.VISIBLE);
                    constraintLayoutUnlearnedWord.setVisibility(View.VISIBLE);
                    constraintLayoutCollectedWord.setVisibility(View.VISIBLE);
                    constraintLayoutWrongWord.setVisibility(View.VISIBLE);
                    recyclerViewSection.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showWordBookList(List<WordBookItemBean> data) {
        // Scans in list order and stops at the first match. If no book matches, currentBook and
        // every view stay as they were.
        for (int i = 0; i < data.size(); i++) {
            // With no pending switch, the first book whose plan.is_current is 1 wins. Otherwise
            // the id must equal switchBookId. For example, switchBookId 12 with ids [5, 12]
            // selects the second book, even if the first is current.
            if (switchBookId == 0 && data.get(i).plan.is_current == 1) {
                currentBook = data.get(i);
                bookId = data.get(i).id;
                mPresenter.getUserCurrentStudyPlan(data.get(i).id);
                mPresenter.getSectionWithWords(currentBook.id + "", currentBook.class_id + "");
                switchView(currentBook.textbook_vac);
                break;
            } else if (data.get(i).id == switchBookId) {
                currentBook = data.get(i);
                bookId = data.get(i).id;
                mPresenter.getUserCurrentStudyPlan(data.get(i).id);
                mPresenter.getSectionWithWords(currentBook.id + "", currentBook.class_id + "");
                switchView(currentBook.textbook_vac);
                break;
            }
        }
    }

    @Override
    public void showCurrentStudyPlan(UserStudyPlanBean bean) {
        bookPlan = bean;
        // The header fields and the counts below all come from the plan's book_info and plan_info,
        // not from currentBook.
        tvBookName.setText(bean.book_info.title);
        tvWordNum.setText("单词数 " + bean.book_info.word_num + "个");
        ImageLoaderManager.display(ivBook, bean.book_info.cover_url);
        tvLearnedNum.setText(bean.plan_info.total_learned + "个");
        // Example: word_num 800 with total_learned 120 shows "680个".
        tvUnlearnedNum.setText((bean.book_info.word_num - bean.plan_info.total_learned) + "个");
        tvCollectedNum.setText(bean.plan_info.total_collected + "个");
        tvWrongdNum.setText(bean.plan_info.total_wrong + "个");
        // Clears the question type, plan tab and word-list type, so each newly shown book starts
        // with nothing selected and must be set up again before launching.
        if (currentQuestionSel != null) {
            currentQuestionSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
            question_type = 0;
            currentQuestionSel = null;
        }
        if (currentPlanTypeSel != null) {
            currentPlanTypeSel.setBackgroundResource(R.drawable.rect_shape_10_f6f4e6);
            currentPlanTypeSel = null;
        }
        word_list_type = null;
    }

    @Override
    public void showUnitSectionWords(List<UnitSectionWordBean> beans) {
        // Replaces the adapter's data with the rebuilt tree and keeps the same list in entityList,
        // so getCheckedIds sees the nodes that are displayed.
        entityList = getEntity(beans);
        nodeTreeAdapter.setNewInstance(entityList);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Launches checked-word practice for the book tab. It needs a question type and at least
        // one checked word node, and each missing part stops the launch with its own toast.
        if (currentQuestionSel == null) {
            ToastUtils.showCenterToast("请选择练习题型");
            return;
        }
        // The ids are gathered from the tree in order, unit by unit and section by section. Only
        // nodes with checkStatus 1 are included.
        List<Integer> checkIds = getCheckedIds();
        if (ListUtil.isEmpty(checkIds)) {
            ToastUtils.showCenterToast("请勾选单词后继续");
            return;
        }
        // The request is fixed to the textbook start type with 10 items per page. The node ids go
        // in as a List<Integer>.
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("node_id_array", checkIds);
        map.put("question_type", question_type);
        map.put("start_type", "textbook");
        map.put("page_size", 10);
        // The map is stored under "special_book" before the exercise activity is started with -5.
        DataHolder.getInstance().setData("special_book", map);
        ExerciseToCActivity.start(this, "to_c_begin_special_book", "to_c_begin_special_book", -5);
    }

    private void todoExercise() {
        // Word-list practice needs a chosen question type. word_list_type has already been set by
        // the tapped tile.
        if (currentQuestionSel == null) {
            ToastUtils.showCenterToast("请选择练习题型");
            return;
        }
        // The map is stored under "special_exercise" before the activity starts with -2.
        // first_review_id is always 0 and page_size 10 here.
        DataHolder dataHolder = DataHolder.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("question_type", question_type);
        map.put("word_list_type", word_list_type);
        map.put("page_size", 10);
        map.put("first_review_id", 0);
        dataHolder.setData("special_exercise", map);
        ExerciseToCActivity.start(this, "to_c_begin_special_exercise", "to_c_begin_special_exercise", -2);
    }

    private List<BaseNode> getEntity(List<UnitSectionWordBean> responseList) {
        // This block only prints the first two remembered ids, and any exception from it is
        // ignored. The tree is built afterwards either way.
        try {
            String checkId1 = "";
            String checkId2 = "";
            if (checkedIds.size() > 0) {
                checkId1 = checkId1 + checkedIds.get(0);
            }
            if (checkedIds.size() > 1) {
                checkId2 = checkId2 + checkedIds.get(1);
            }
            System.out.println("-----getEntity-----" + checkId1 + "-----" + checkId2);
        } catch (Exception e) {
        }
        // Builds three levels: each response item becomes a first-level node, each of its children
        // a second-level node, and each grandchild a word node. Check states are worked out
        // bottom-up.
        List<BaseNode> firstNode = new ArrayList<>();
        FirstNode firstNodeTitle;
        SecondNode secondNodeTitle;
        ThirdNode thirdNode;

        for (int i = 0; i < responseList.size(); i++) {
            UnitSectionWordBean data = responseList.get(i);
            List<BaseNode> secondNode = new ArrayList<>();
            for (int j = 0; j < data.children.size(); j++) {
                UnitSectionWordBean.ChildrenBeanX child = data.children.get(j);
                List<BaseNode> thirdNodeList = new ArrayList<>();
                for (int k = 0; k < child.children.size(); k++) {
                    UnitSectionWordBean.ChildrenBeanX.ChildrenBean bean = child.children.get(k);
                    thirdNode = new ThirdNode();
                    thirdNode.entry_text = bean.entry_text;
                    thirdNode.definition = bean.definition;
                    thirdNode.node_id = bean.node_id;
                    // A word is checked only when its node_id is already in checkedIds. Otherwise
                    // it starts unchecked.
                    if (checkedIds.contains(thirdNode.node_id)) {
                        thirdNode.checkStatus = 1;
                    } else {
                        thirdNode.checkStatus = 0;
                    }
                    thirdNodeList.add(thirdNode);
                }

                secondNodeTitle = new SecondNode();
                secondNodeTitle.children = thirdNodeList;
                secondNodeTitle.title = child.title;
                secondNodeTitle.word_num = child.word_num;
                secondNodeTitle.is_open = child.is_open;
                // Second-level state is 0 when no words are checked, 1 when all are, and 2 when
                // some are. For example, 2 of 3 checked gives 2. A node with no words gives 0,
                // because the first test matches before the size comparison.
                int checkSize = getCheckedSize(thirdNodeList);
                if (checkSize == 0) {
                    secondNodeTitle.checkStatus = 0;
                } else if (checkSize == thirdNodeList.size()) {
                    secondNodeTitle.checkStatus = 1;
                } else {
                    secondNodeTitle.checkStatus = 2;
                }
                // Nodes start collapsed because isExpand is false.
                secondNodeTitle.setExpanded(isExpand);
                secondNode.add(secondNodeTitle);
            }

            firstNodeTitle = new FirstNode();
            firstNodeTitle.children = secondNode;
            firstNodeTitle.title = data.title;
            firstNodeTitle.is_open = data.is_open;
            firstNodeTitle.word_num = data.word_num;
            // The first-level state is derived from its second-level nodes by getSecCheckStatus.
            firstNodeTitle.checkStatus = getSecCheckStatus(secondNode);
            firstNodeTitle.setExpanded(isExpand);
            firstNode.add(firstNodeTitle);
        }
        return firstNode;
    }

    // 获取二级的全选状态
    public int getSecCheckStatus(List<BaseNode> baseNodeList) {
        // An empty or null list reports 0. Every element is cast to SecondNode.
        if (ListUtil.isEmpty(baseNodeList)) return 0;
        int count = 0, count2 = 0;
        // count2 counts second-level nodes with is_open 1, and count counts fully checked ones.
        // Any partly checked node returns 2 at once.
        for (BaseNode baseNode : baseNodeList) {
            SecondNode node = (SecondNode) baseNode;
            if (node.is_open == 1) {
                count2++;
            }
            if (node.checkStatus == 2) {
                return 2;
            }
            if (node.checkStatus == 1) {
                count++;
            }
        }
        // Example: nodes A and B are open and fully checked, and C is closed and unchecked, so
        // count 2 equals count2 2 and the result is 1. With no open and no checked nodes, 0 equals
        // 0, which also gives 1.
        if (count == count2) return 1;//当遍历出来的选中,等于一级总共可以选中时,显示全选,否则显示未选
        return 0;
    }

    // 获取三级勾选的ID
    private List<Integer> getCheckedIds() {
        // Walks entityList down to the third level, casting each level to its node type. It
        // returns an empty list before the tree has loaded.
        List<Integer> ids = new ArrayList<>();

        if (entityList == null) {
            return ids;
        }
        FirstNode firstNode;
        for (int i = 0; i < entityList.size(); i++) {
            firstNode = (FirstNode) (entityList.get(i));
            for (int j = 0; j < firstNode.children.size(); j++) {
                SecondNode secondNode = (SecondNode) firstNode.children.get(j);
                for (int k = 0; k < secondNode.children.size(); k++) {
                    ThirdNode thirdNode = (ThirdNode) (secondNode.children.get(k));
                    if (thirdNode.checkStatus == 1) {
                        ids.add(thirdNode.node_id);
                    }
                }
            }
        }
        return ids;
    }

    // 获取勾选的三级节点数
    private int getCheckedSize(List<BaseNode> thirdNodeList) {
        // Counts only fully checked word nodes (status 1). An empty or null list gives 0.
        if (ListUtil.isEmpty(thirdNodeList)) {
            return 0;
        }
        int checkSize = 0;
        for (BaseNode thirdNode1 : thirdNodeList) {
            ThirdNode thirdNode = (ThirdNode) thirdNode1;
            if (thirdNode.checkStatus == 1) {
                checkSize += 1;
            }
        }
        return checkSize;
    }

    private void switchView(int textbook_vac) {
        // A textbook_vac of 1 offers the plan/course tabs and keeps the word-list tiles hidden
        // until the plan tab is tapped. Any other value hides the tabs and shows the tiles at
        // once.
        if (textbook_vac == 1) {//显示计划和课程
            tvPlanType.setVisibility(View.VISIBLE);
            tvPlanPlan.setVisibility(View.VISIBLE);
            tvPlanBook.setVisibility(View.VISIBLE);
            // INVISIBLE keeps this placeholder's space in the layout, while GONE in the other
            // branch removes it.
            tvPlanEmpty.setVisibility(View.INVISIBLE);
            tv3.setVisibility(View.GONE);
            constraintLayoutLearnedWord.setVisibility(View.GONE);
            constraintLayoutUnlearnedWord.setVisibility(View.GONE);
            constraintLayoutCollectedWord.setVisibility(View.GONE);
            constraintLayoutWrongWord.setVisibility(View.GONE);
        } else {
            tvPlanType.setVisibility(View.GONE);
            tvPlanPlan.setVisibility(View.GONE);
            tvPlanBook.setVisibility(View.GONE);
            tvPlanEmpty.setVisibility(View.GONE);
            tv3.setVisibility(View.VISIBLE);
            constraintLayoutLearnedWord.setVisibility(View.VISIBLE);
            constraintLayoutUnlearnedWord.setVisibility(View.VISIBLE);
            constraintLayoutCollectedWord.setVisibility(View.VISIBLE);
            constraintLayoutWrongWord.setVisibility(View.VISIBLE);
        }
        // Both branches hide the tree, tv4 and the confirm button, so checked-word practice is
        // reachable only by tapping the book tab afterwards.
        recyclerViewSection.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(SwitchBookEvent switchBookEvent) {
        // Records the book picked on the switch page. EventBus delivers this on the main thread,
        // so the views can be touched.
        switchBookId = switchBookEvent.bookId;
        // Reloads the whole list. showWordBookList then selects the book whose id equals
        // switchBookId instead of the current-plan book.
        mPresenter.getUserAllBookList();
    }
}
