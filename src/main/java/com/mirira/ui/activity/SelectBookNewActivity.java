/*
 * Shows a book list beneath seven category tabs, of which one at a time is drawn as selected. A
 * single MyClickListener serves all the tabs and keeps the chosen tab in currentSel. It restyles
 * the previous tab before highlighting the new one. The list is filled once in initData;
 * loadPageListData is empty and no refresh layout is returned, so there is no paging or refresh.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.SelectBookNewAdapter;
import com.mirira.bean.BookEditionBean;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBookNewActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, SelectBookNewAdapter, BookEditionBean> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_primary_school)
    TextView tvPrimarySchool;
    @BindView(R.id.tv_junior_high_school)
    TextView tvJuniorHighSchool;
    @BindView(R.id.tv_high_school)
    TextView tvHighSchool;
    @BindView(R.id.tv_4_6)
    TextView tv46;
    @BindView(R.id.tv_new_concept)
    TextView tvNewConcept;
    @BindView(R.id.tv_graduate)
    TextView tvGraduate;
    @BindView(R.id.tv_other)
    TextView tvOther;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectBookNewActivity.class));
    }

    @Override
    protected void initData() {
        // The list holds one BookEditionBean added four times, so all four rows share the same
        // object and a change to one row's bean shows in all of them.
        List<BookEditionBean> list = new ArrayList<>();
        BookEditionBean bookEditionBean = new BookEditionBean();
        list.add(bookEditionBean);
        list.add(bookEditionBean);
        list.add(bookEditionBean);
        list.add(bookEditionBean);
        showListData(list);
    }

    @Override
    public void initView() {
        // One listener instance serves all seven tabs and tells them apart by view id.
        MyClickListener myClickListener = new MyClickListener();
        tvPrimarySchool.setOnClickListener(myClickListener);
        tvJuniorHighSchool.setOnClickListener(myClickListener);
        tvHighSchool.setOnClickListener(myClickListener);
        tv46.setOnClickListener(myClickListener);
        tvNewConcept.setOnClickListener(myClickListener);
        tvGraduate.setOnClickListener(myClickListener);
        tvOther.setOnClickListener(myClickListener);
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
    public SelectBookNewAdapter getAdapter() {
        SelectBookNewAdapter selectBookNewAdapter = new SelectBookNewAdapter(null);
        // Registering tv_switch lets its taps reach the child click listener below; taps on other
        // parts of a row are not delivered there.
        selectBookNewAdapter.addChildClickViewIds(R.id.tv_switch);
        selectBookNewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_switch:
                        break;
                }
            }
        });
        return selectBookNewAdapter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_select_book_new;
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
     * Holds the tab drawn as selected; it is null until the first tap, so the first click has
     * nothing to restore.
     */
    private TextView currentSel;

    /**
     * An inner class, so it can reach the activity's tab fields and currentSel directly.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The previous tab first gets back the eae8da stroke background and color_15232e text.
            // If the same tab is tapped again it is reset and then re-highlighted, so it stays
            // selected.
            if (currentSel != null) {
                currentSel.setBackgroundResource(R.drawable.rect_shape_15_eae8da_stroke);
                currentSel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_15232e));
            }
            // Each case gives its tab the ff8c00 stroke background and color_ff8c00 text and
            // records it as currentSel. An id outside these seven would only clear the old
            // highlight while currentSel keeps pointing at the old tab.
            switch (v.getId()) {
                case R.id.tv_primary_school:
                    tvPrimarySchool.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvPrimarySchool.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvPrimarySchool;
                    break;
                case R.id.tv_junior_high_school:
                    tvJuniorHighSchool.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvJuniorHighSchool.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvJuniorHighSchool;
                    break;
                case R.id.tv_high_school:
                    tvHighSchool.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvHighSchool.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvHighSchool;
                    break;
                case R.id.tv_4_6:
                    tv46.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tv46.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tv46;
                    break;
                case R.id.tv_new_concept:
                    tvNewConcept.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvNewConcept.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvNewConcept;
                    break;
                case R.id.tv_graduate:
                    tvGraduate.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvGraduate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvGraduate;
                    break;
                case R.id.tv_other:
                    tvOther.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tvOther.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff8c00));
                    currentSel = tvOther;
                    break;
            }
        }
    }
}
