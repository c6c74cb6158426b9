/*
 * Shows textbooks for the user to choose from: a row of grade tabs, a group of edition check
 * boxes, a summary of the current plan's book and a list of books, with a button to confirm the
 * chosen book. initData reads the edition and stage ids passed in and asks the presenter for book
 * info. The presenter answers through getBookInfo, which rebuilds the tabs, check boxes and list
 * from scratch. Tapping a grade tab or an edition check box changes stage_id or edition_id and
 * asks again, so every change goes through the same fetch-and-rebuild path. Scrolling the outer
 * view collapses or reopens the edition area, and confirming either opens MyPlanActivity or posts
 * a SwitchBookEvent.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.adapter.SwitchBookAdapter;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.event.SwitchBookEvent;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchBookNewActivity extends BaseListActivity<NewStudyFlowPresenter,
        NewStudyFlowModel, SwitchBookAdapter, NewBookInfoBean.ListBean> implements NewStudyFlowContract.SwitchBookView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar)
    ConstraintLayout title_bar;

    /**
     * Ids of the grade (stage) and edition sent with each book-info request; both are 0 when the
     * screen was started without extras.
     */
    private int edition_id = 0;
    private int stage_id = 0;
    /**
     * While true, the highlighted tab and check box follow the server's is_current flags; after
     * the first edition check box change it is false and they follow stage_id and edition_id
     * instead.
     */
    private boolean showDefaultSelect = true;
    //当前活跃的年级
    private View currentGradeView;
    //当前教材的View
    private View currentBookView;
    //当前活跃的教材
    private NewBookInfoBean.ListBean currentBook;
    @BindView(R.id.grad_menu)
    LinearLayout grad_menu;
    @BindView(R.id.book_menu)
    FlowLayout book_menu;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.scrollview_book)
    JudgeNestedScrollView scrollview_book;

    @BindView(R.id.iv_book)
    SimpleDraweeView iv_book;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_word_num)
    TextView tv_word_num;
    @BindView(R.id.arrow_more)
    ImageView arrow_more;
    @BindView(R.id.change)
    TextView change;



    /**
     * 0 while the edition area is fully open, 1 after hideBook collapsed it; the scroll listener
     * reads it to avoid redoing the same layout change.
     */
    private int currentBookState = 0;
    /**
     * toolBarPositionY is the screen y of the title bar's top plus 56dp. needScrollHeight is how
     * far the edition scroller must move so the checked edition stays in view when collapsed.
     * currentSelectBookId is the list book picked for confirmation, with 0 meaning none.
     */
    private int toolBarPositionY;
    private int needScrollHeight = 0;
    private int currentSelectBookId = 0;

    private NewBookInfoBean newBookInfo;
    /**
     * 0为默认
     * 1点击了年级的切换
     * 2点击了教材的切换
     */
    private int clickState = 0;

    private LinearLayoutManager layoutManagerOpen = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        @Override
        public boolean canScrollVertically() {
            return true;
        }
    };

    private LinearLayoutManager layoutManagerClose = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchBookNewActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int bookId, int edition_id, int stage_id) {
        Intent intent = new Intent(context, SwitchBookNewActivity.class);
        // currentEditionId and currentStageId are read back in initData; an intent without them
        // makes both ids 0.
        intent.putExtra("currentBookId", bookId);
        intent.putExtra("currentEditionId", edition_id);
        intent.putExtra("currentStageId", stage_id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_switch_book_new;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }


    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void loadPageListData(int pageNo) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }
    @Override
    public SwitchBookAdapter getAdapter() {
        // Starts with no data; getBookInfo supplies the list later through setNewInstance.
        final SwitchBookAdapter switchBookAdapter = new SwitchBookAdapter(null);
        switchBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap marks the book as chosen: the confirm button switches to its active
                // background, and the adapter highlights rows by the stored id.
                // notifyDataSetChanged redraws every row so the previous highlight disappears.
                setChangeButtonState();
                NewBookInfoBean.ListBean item = switchBookAdapter.getItem(position);
                currentSelectBookId = item.id;
                switchBookAdapter.setCurrentBookId(currentSelectBookId);
                switchBookAdapter.notifyDataSetChanged();
            }
        });
        return switchBookAdapter;
    }

    @Override
    protected void initData() {
        scrollview_book.setNeedScroll(false);
        edition_id = getIntent().getIntExtra("currentEditionId", 0);
        stage_id = getIntent().getIntExtra("currentStageId", 0);
        clickState = 0;
        mPresenter.getBookInfo(edition_id, stage_id);
        setScrollViewListener();
    }

    @Override
    public void getBookInfo(NewBookInfoBean bookInfoBean) {
        // Order matters: initViewState runs first, then the current plan's book is picked once and
        // the list and empty view are set. The tabs and check boxes are rebuilt next, and only
        // then are sizes measured, because measureScrollBookView needs currentBookView, which
        // handleEditionSelection sets.
        initViewState();
        newBookInfo = bookInfoBean;
        filterCurrentBook(bookInfoBean.list);
        adapter.setNewInstance(bookInfoBean.list);
        // Shown by the adapter when the list for the chosen grade and edition is empty.
        View emptyView = View.inflate(getApplicationContext(), R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        handStageSelection(bookInfoBean.stage_list);
        handleEditionSelection(bookInfoBean.edition_list);
        measureScrollview();
        measureScrollBookView();
    }


    private void initViewState() {
        // After a grade change or the first load the edition scroller goes back to the top; after
        // an edition change (clickState 2) it keeps its offset. Posting waits for the pending
        // layout.
        if (clickState != 2) {
            scrollview_book.post(() ->{
                scrollview_book.scrollTo(0,0);
            });
        }
        //没有选择书籍进行展示
        if (currentSelectBookId == 0) {
            clearChangeButtonState();
        }else {
            setChangeButtonState();
        }
    }

    private void clearChangeButtonState(){
        change.setBackground(ContextCompat.getDrawable(this,R.drawable.rect_shape_44_ffc476));
    }

    private void setChangeButtonState(){
        change.setBackground(ContextCompat.getDrawable(this,R.drawable.rect_shape_44_ff8c00));
    }

    private void setScrollViewListener() {
        // Consuming every touch keeps the user from scrolling the edition area by hand; only the
        // scrollTo calls in this class move it.
        scrollview_book.setOnTouchListener((v, event) -> {
            return true;
        });
        recyclerView.setNestedScrollingEnabled(false);
        // Posted so the title bar has been laid out before its screen position is read. Example: a
        // title bar top at 72px on a screen where dip2px(56) gives 168 yields toolBarPositionY
        // 240.
        title_bar.post(() -> {
            int[] location = new int[2];
            title_bar.getLocationOnScreen(location);
            int y = location[1];
            toolBarPositionY = y + DisplayUtils.dip2px(56);
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the grade tabs reach toolBarPositionY, the edition area collapses and the
                // list takes over nested scrolling. Below that point, the outer scroll view
                // regains scrolling and the area reopens. The early returns skip work when the
                // state already matches, since this runs on every scroll step.
                int[] location = new int[2];
                grad_menu.getLocationOnScreen(location);
                int y = location[1];
                //当tab（年级的tab）标签栏滑到距离顶部56的时候会触发
                if (y <= toolBarPositionY) {
                    if (currentBookState == 1 && recyclerView.isNestedScrollingEnabled()) {
                        return;
                    }
                    scrollView.setNeedScroll(false);
                    hideBook();
                    //在这里先让recyclerview获取滚动事件
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    if (currentBookState == 0 && !recyclerView.isNestedScrollingEnabled()) {
                        return;
                    }
                    //否则就让recyclerview不获取，让NestedScrollView获取
                    scrollView.setNeedScroll(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    openBook();
                }
            }
        });
    }

    /**
     * 把教材附近的部分隐藏起来
     */
    private void hideBook() {
        arrow_more.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview_book.getLayoutParams();
        // Shrinks the edition area to 58dp and, after layout, scrolls it by needScrollHeight so
        // the checked edition row is the part left visible. For example, a checked row 150px below
        // the scroller's top is scrolled up to its top.
        layoutParams.height = DisplayUtils.dip2px(58);
        scrollview_book.setLayoutParams(layoutParams);
        scrollview_book.post(() -> {
            scrollview_book.scrollTo(0, needScrollHeight);
        });
        currentBookState = 1;
    }


    /**
     * 把教材附近的部分重新显示出来
     */
    private void openBook() {
        arrow_more.setVisibility(View.GONE);
        // Restores wrap-content height; the 200ms AutoTransition animates the area growing back.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollview_book.setLayoutParams(layoutParams);
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(200);
        TransitionManager.beginDelayedTransition(scrollview_book, autoTransition);
        currentBookState = 0;

    }

    /**
     * 获取生成的recyclerview的高度
     */
    private void measureScrollview() {
        // Sizes the book list after layout from the confirm button's position. Example: a button
        // top of 1800, with 9dp as 27px, 127dp as 381px and toolBarPositionY 240, gives 1800 - 27
        // - 381 - 240 = 1152px.
        grad_menu.post(() -> {
            int[] location = new int[2];
            change.getLocationOnScreen(location);
            int y = location[1] - DisplayUtils.dip2px(9);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            int measureHeight = y - DisplayUtils.dip2px(127) - toolBarPositionY;
            layoutParams.height = measureHeight;
            recyclerView.setLayoutParams(layoutParams);
        });
    }

    /**
     * 获取需要滚动的距离
     */
    private void measureScrollBookView() {
        // No checked edition means there is no row to keep in view, so needScrollHeight keeps its
        // old value.
        if (currentBookView == null) {
            return;
        }
        currentBookView.post(() -> {
            int[] location = new int[2];
            scrollview_book.getLocationOnScreen(location);
            int startY = location[1];
            int[] location1 = new int[2];
            currentBookView.getLocationOnScreen(location1);
            int endY = location1[1];
            // Distance from the scroller's top to the checked edition row, e.g. 400 - 250 = 150px,
            // used later by hideBook.
            needScrollHeight = endY - startY;
        });
    }

    private void filterCurrentBook(List<NewBookInfoBean.ListBean> list) {
        // Runs only until a current book is found: the first entry whose plan.is_current is 1
        // fills the summary, and later loads leave it untouched. If none matches, the next load
        // tries again.
        if (currentBook != null) {
            return;
        }
        for (NewBookInfoBean.ListBean bean : list) {
            if (bean.plan.is_current == 1) {
                currentBook = bean;
                refreshCurrentBook();
                break;
            }
        }
    }

    /**
     * 刷新当前计划的view
     */
    private void refreshCurrentBook() {
        ImageLoaderManager.display(iv_book, currentBook.cover_url);
        tv_book_name.setText(currentBook.title);
        tv_word_num.setText("单词数：" + currentBook.word_num + "个");
    }


    @OnClick({R.id.arrow_more, R.id.iv_back, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_more:
                //打开教材的书本
                openBook();
                break;
            case R.id.change:
                // Confirm does nothing until a book has been tapped in the list.
                if (currentSelectBookId == 0) {
                    return;
                }
                //切换某一个标签
                changeBook();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void changeBook() {
       // When ActivityUtils reports that neither MyPlanActivity nor SpecialExerciseActivity is
       // open, MyPlanActivity is started with the chosen book id. Otherwise the choice goes out as
       // an EventBus event.
       if (!ActivityUtils.get().isActivityExist(MyPlanActivity.class)
               &&!ActivityUtils.get().isActivityExist(SpecialExerciseActivity.class)
       ){
           MyPlanActivity.start(this, currentSelectBookId);
           finish();
           return;
       }
        SwitchBookEvent switchBookEvent = new SwitchBookEvent();
        switchBookEvent.msgType = "event_switch_book_new";
        switchBookEvent.bookId = currentSelectBookId;
        // Any subscriber registered for SwitchBookEvent receives bookId, with msgType
        // "event_switch_book_new" to tell this event apart.
        EventBus.getDefault().post(switchBookEvent);
        finish();
    }


    /**
     * 处理年级的选择
     */
    private void handStageSelection(List<NewBookInfoBean.StageListBean> newClassList) {
        // Tabs are rebuilt on every response, and currentGradeView is reassigned whenever a tab
        // matches the highlight rule below.
        grad_menu.removeAllViews();
        for (int i = 0; i < newClassList.size(); i++) {
            NewBookInfoBean.StageListBean stageListBean = newClassList.get(i);
            View view = View.inflate(getApplicationContext(), R.layout.common_text_yellow_tab_view_w10, null);
            TextView texView = view.findViewById(R.id.tv_common_tab);
            View viewById = view.findViewById(R.id.iv_common_tab);
            texView.setText(stageListBean.title);
            view.setTag(stageListBean.is_current);
            // With showDefaultSelect still true, the server's is_current marks the active tab;
            // afterwards the tab whose id equals stage_id does.
            if (showDefaultSelect && stageListBean.is_current == 1) {
                texView.getPaint().setFakeBoldText(true);
                viewById.setVisibility(View.VISIBLE);
                currentGradeView = view;
            } else if (!showDefaultSelect && stageListBean.id == stage_id) {
                texView.getPaint().setFakeBoldText(true);
                viewById.setVisibility(View.VISIBLE);
                currentGradeView = view;
            }
            view.setOnClickListener(v -> {
                // Tapping the already active tab does nothing; the same two rules decide which tab
                // that is.
                if (showDefaultSelect && stageListBean.is_current == 1) {
                    return;
                }
                if (!showDefaultSelect && stageListBean.id == stage_id) {
                    return;
                }
                //抽离上一个tab
                if (currentGradeView != null) {
                    TextView last = currentGradeView.findViewById(R.id.tv_common_tab);
                    View lastView = currentGradeView.findViewById(R.id.iv_common_tab);
                    last.getPaint().setFakeBoldText(false);
                    lastView.setVisibility(View.GONE);
                }
                //教材的选择设置为-1
                stage_id = stageListBean.id;
                // The chosen book is also cleared, so initViewState puts the confirm button back
                // in its inactive state when the response is drawn.
                edition_id = -1;
                clickState = 1;
                currentSelectBookId = 0;
                mPresenter.getBookInfo(edition_id, stage_id);
            });
            grad_menu.addView(view);
        }
    }

    /**
     * 处理没有年级的选择(直接显示书籍)
     */
    private void handleEditionSelection(List<NewBookInfoBean.EditionListBean> list) {
        book_menu.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            NewBookInfoBean.EditionListBean editionListBean =list.get(i);
            View view = View.inflate(getApplicationContext(), R.layout.item_select_stage_new, null);
            CheckBox checkBox = view.findViewById(R.id.cb_stage);
            checkBox.setText(editionListBean.title);
            // Each check box's checked state follows the same two rules as the grade tabs.
            if (showDefaultSelect) {
                checkBox.setChecked(editionListBean.is_current == 1);
            } else {
                checkBox.setChecked(editionListBean.id == edition_id);
            }
            if (checkBox.isChecked()) {
                //初始化当前的view（当前选中的book）
                if (currentSelectBookId != 0) {
                    setChangeButtonState();
                }
                currentBookView = view;
                // The checked box is disabled so tapping it cannot uncheck it; the only way to
                // change it is to check another edition.
                checkBox.setEnabled(false);
            }
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    //把另一个选中的抽出来
                    CheckBox viewById = currentBookView.findViewById(R.id.cb_stage);
                    // Unchecking the previous box fires its listener with isChecked false, which
                    // does nothing, so only one request is sent.
                    viewById.setChecked(false);
                    //把另外一个选中的取消，选中当前的
                    showDefaultSelect = false;
                    edition_id = editionListBean.id;
                    clickState = 2;
                    currentSelectBookId = 0;
                    mPresenter.getBookInfo(edition_id, stage_id);
                }
            });
            book_menu.addView(view);
        }
    }
}
