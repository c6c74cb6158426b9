/*
 * Lets the user pick a textbook, filtered by edition and usage grade. The starting edition, grade
 * and current book ids come from intent extras, each defaulting to 0. Every change of filter calls
 * the presenter's getBookInfo(edition_id, stage_id), and its getBookInfo callback replaces the
 * book list and rebuilds the grade checkboxes and edition label from the response. Choosing a book
 * either notifies an open MyPlanActivity or SpecialExerciseActivity through an EventBus
 * SwitchBookEvent, or starts MyPlanActivity with that book; both paths close this screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.SwitchBookAdapter;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.event.SwitchBookEvent;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchBookActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, SwitchBookAdapter, NewBookInfoBean.ListBean> implements NewStudyFlowContract.SwitchBookView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edition_name)
    TextView tvEditionName;
    @BindView(R.id.tv_switch_edition)
    TextView tvSwitchEdition;
    //筛选使用年级
    @BindView(R.id.tv_switch_stage)
    TextView tvSwitchStage;
    @BindView(R.id.constraint_info)
    ConstraintLayout constraintInfo;
    @BindView(R.id.ll_stage)
    LinearLayout llStage;
    @BindView(R.id.constraint_stage)
    ConstraintLayout constraintStage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Last response from getBookInfo. It stays null until the first response arrives, which is why
     * the edition click checks it.
     */
    private NewBookInfoBean newBookInfo;//封装好的教材实体类

    /**
     * Both ids are sent with every getBookInfo request, so changing one filter keeps the other.
     */
    private int edition_id = 0;//版本id

    private int stage_id = 0;//使用年级id

    /**
     * Without extras, edition, grade and current book all default to 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchBookActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int bookId, int editionId, int stageId) {
        Intent intent = new Intent(context, SwitchBookActivity.class);
        intent.putExtra("currentBookId", bookId);
        intent.putExtra("currentEditionId", editionId);
        intent.putExtra("currentStageId", stageId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_switch_book;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void refreshComplete() {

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
    public SwitchBookAdapter getAdapter() {
        SwitchBookAdapter switchBookAdapter = new SwitchBookAdapter(null);
        switchBookAdapter.setCurrentBookId(getIntent().getIntExtra("currentBookId", 0));
        switchBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int bookId = switchBookAdapter.getItem(position).id;

                // If either screen is already open, it receives the new book through the event,
                // instead of a new MyPlanActivity being started.
                if (ActivityUtils.get().isActivityExist(MyPlanActivity.class) || ActivityUtils.get().isActivityExist(SpecialExerciseActivity.class)) {
                    //已打开MyPlanActivity或SpecialExerciseActivity时 通过事件通知切换
                    SwitchBookEvent switchBookEvent = new SwitchBookEvent();
                    switchBookEvent.msgType = "event_switch_book_new";
                    switchBookEvent.bookId = bookId;
                    EventBus.getDefault().post(switchBookEvent);
                    finish();
                } else {
                    //否则直接打开MyPlanActivity
                    MyPlanActivity.start(SwitchBookActivity.this, bookId);
                    finish();
                }
            }
        });
        return switchBookAdapter;
    }

    @Override
    protected void initData() {
        // Kept in fields so later filter changes can resend the unchanged id.
        edition_id = getIntent().getIntExtra("currentEditionId", 0);
        stage_id = getIntent().getIntExtra("currentStageId", 0);
        mPresenter.getBookInfo(edition_id, stage_id);
    }

    @Override
    public void getBookInfo(NewBookInfoBean newBookInfo) {
        this.newBookInfo = newBookInfo;
        // setNewInstance replaces the list rather than appending, so each filter change shows only
        // the new results.
        adapter.setNewInstance(newBookInfo.list);
        // A fresh empty view is inflated on each response and shown when the list is empty.
        View emptyView = View.inflate(getApplicationContext(), R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        // Both selectors are rebuilt from each response, so the marked grade and edition follow
        // the is_current flags it returns.
        handStageSelection(newBookInfo.stage_list);
        handleEditionSelection(newBookInfo.edition_list);
    }

    @OnClick({R.id.iv_back, R.id.tv_switch_edition, R.id.tv_switch_stage, R.id.constraint_stage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch_edition:
                if (newBookInfo != null && newBookInfo.edition_list != null) {
                    // Runs only after a response has supplied an edition list. Picking an edition
                    // updates the label at once and refetches with the new edition and the current
                    // grade.
                    MyDialog.getInstance(15).showBookEditionDialog(getSupportFragmentManager(), newBookInfo.edition_list, editionListBean -> {
                        // The full title is appended in full-width parentheses only when it is
                        // non-empty. E.g. title "A" with title_full "B" gives "A（B）", and an empty
                        // title_full gives "A".
                        String titleFull = TextUtils.isEmpty(editionListBean.title_full) ? "" : "（" + editionListBean.title_full + "）";
                        tvEditionName.setText(editionListBean.title + titleFull);

                        edition_id = editionListBean.id;
                        mPresenter.getBookInfo(edition_id, stage_id);
                    });
                }
                break;
            case R.id.tv_switch_stage:
                // The grade text toggles the grade panel; tapping the panel itself (next case)
                // only hides it.
                if (constraintStage.getVisibility() == View.VISIBLE) {
                    constraintStage.setVisibility(View.GONE);
                } else {
                    constraintStage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.constraint_stage:
                constraintStage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void handStageSelection(List<NewBookInfoBean.StageListBean> stageListBean) {
        // Old checkboxes are removed first; otherwise each response would append another full set.
        llStage.removeAllViews();
        for (int i = 0; i < stageListBean.size(); i++) {
            NewBookInfoBean.StageListBean stageListBeanModel = stageListBean.get(i);
            View stage = View.inflate(getApplicationContext(), R.layout.item_select_stage, null);
            CheckBox checkStage = stage.findViewById(R.id.cb_stage);
            checkStage.setText(stageListBeanModel.title);
            // is_current 1 marks the grade in use. Its box is checked and then disabled so it
            // cannot be re-picked, and its title becomes the grade label.
            checkStage.setChecked(stageListBeanModel.is_current == 1 ? true : false);
            if (stageListBeanModel.is_current == 1) {
                tvSwitchStage.setText(stageListBeanModel.title);
            }
            if (checkStage.isChecked()) {
                checkStage.setEnabled(false);
            }
            // Registered after setChecked, so the initial state does not trigger a fetch. Checking
            // another grade closes the panel, sets stage_id and refetches; the response then
            // rebuilds these boxes around the new current grade.
            checkStage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    constraintStage.setVisibility(View.GONE);
                    tvSwitchStage.setText(stageListBeanModel.title);
                    stage_id = stageListBeanModel.id;
                    mPresenter.getBookInfo(edition_id, stage_id);
                }
            });
            llStage.addView(stage);
        }
    }

    private void handleEditionSelection(List<NewBookInfoBean.EditionListBean> editionListBean) {
        // edition_id -1 shows the fixed label instead of searching the list.
        if (edition_id == -1) {
            tvEditionName.setText("全部");
        } else {
            // If several editions are flagged current, the last one wins; if none is, the label
            // keeps its previous text.
            for (NewBookInfoBean.EditionListBean editionListModel : editionListBean) {
                if (editionListModel.is_current == 1) {
                    String titleFull = TextUtils.isEmpty(editionListModel.title_full) ? "" : "（" + editionListModel.title_full + "）";
                    tvEditionName.setText(editionListModel.title + titleFull);
                }
            }
        }
    }

    @Override
    public void loadPageListData(int page) {

    }
}
