/*
 * Shows the training-summary list vertically, paging through the presenter and borrowing its
 * refresh layout from the host activity. lazyLoadData and the "event_memory_refresh_number_list"
 * event both go through refreshData, which resets to page 1, while loadPageListData requests later
 * pages; results return through showTrainSectionList into showListData. Tapping the show-more icon
 * or text expands or collapses a row, and tapping a row opens the answer detail for its paper_id.
 * The fragment must be hosted by NumberMemoryIndexActivity, because the refresh layout is obtained
 * by casting getActivity().
 */
package com.mirira.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.TrainSectionAdapter;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.ui.activity.NumberMemoryIndexActivity;
import com.mirira.ui.activity.NumberRememberAnswerDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//训练小结
public class NumberMemoryPracticeFrag extends BaseListFragment<MemoryPresenter, MemoryModel, TrainSectionAdapter, TrainSectionItemBean>
        implements MemoryContract.TrainSectionView {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recycler_view;

    /**
     * Holds the refresh layout owned by the host activity; it is fetched again on each
     * getSmartRefreshLayout call.
     */
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public void initView() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // The cast throws ClassCastException if this fragment is placed in any other activity.
        smartRefreshLayout = ((NumberMemoryIndexActivity) getActivity()).getSmartRefreshLayout();
        return smartRefreshLayout;
    }


    @Override
    public RecyclerView getRecyclerView() {
        return recycler_view;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public void loadPageListData(int page) {
        // Passes the page it is given straight to the presenter; refreshData makes the same call
        // with loadPageNum set to 1.
        mPresenter.getTrainSectionList("1", page, pageNo);
    }


    @Override
    public TrainSectionAdapter getAdapter() {
        TrainSectionAdapter  trainSectionAdapter= new TrainSectionAdapter(null);
        // Both ids report child clicks, and a tap on either one toggles the row.
        trainSectionAdapter.addChildClickViewIds(R.id.iv_show_more,R.id.tv_show_more);
        trainSectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_show_more || view.getId() == R.id.tv_show_more) {
                // Only the tapped item's openShow flag flips, and only that row is redrawn, so the
                // other rows keep their expanded or collapsed state.
                trainSectionAdapter.getData().get(position).openShow = !trainSectionAdapter.getData().get(position).openShow;
                trainSectionAdapter.notifyItemChanged(position);
            }
        });


        trainSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            NumberRememberAnswerDetailActivity.start(getContext(), trainSectionAdapter.getItem(position).paper_id); //跳转详情 id
        });



        // The placeholder is attached when the adapter is created, so its text is in place before
        // the first result arrives.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty_top, null);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        emptyContent.setText("暂无训练小结");
        trainSectionAdapter.setEmptyView(emptyView);
        // A spacer layout is added as a footer below the last row.
        trainSectionAdapter.addFooterView(View.inflate(getContext(), R.layout.layout_bottom_space_40, null));
        return trainSectionAdapter;
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected void lazyLoadData() {
        refreshData();
    }

    private void refreshData() {
        // Resetting loadPageNum first makes every refresh start again from page 1.
        loadPageNum = 1;
        mPresenter.getTrainSectionList("1", loadPageNum, pageNo);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.recycle_view;
    }


    @Override
    public void showTrainSectionList(List<TrainSectionItemBean> trainSectionAllListBeans) {
        // The placeholder is rebuilt with the same text on every null or empty result, and the
        // list is still passed on to showListData.
        if ((trainSectionAllListBeans == null) || (trainSectionAllListBeans.size() == 0)) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_top, null);
            TextView emptyContent = emptyView.findViewById(R.id.empty_content);
            emptyContent.setText("暂无训练小结");
            adapter.setEmptyView(emptyView);
        }
        showListData(trainSectionAllListBeans);
    }

    /**
     * 更新训练小结列表
     * @param baseBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void OnEventMain(BaseBean baseBean) {
        // Only this message type reloads the list; every other msgType falls through the switch
        // with no effect.
        switch (baseBean.msgType) {
            //刷新训练小结列表
            case "event_memory_refresh_number_list":
                refreshData();
                break;
        }
    }
}
