/*
 * Lists user notes for one word inside WordDetailActivity, page by page. The word id arrives
 * through a sticky LiveEventBus channel keyed by the host activity's hash code, and each new id
 * triggers a page-1 request. BaseListFragment calls loadPageListData for later pages. Replies land
 * in getWordUserNoteView, which toggles the empty view and passes the list on, while sticky and
 * cancel-sticky replies show the server message and ask the activity to refresh.
 */
package com.mirira.ui.fragment;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.R;
import com.mirira.adapter.WordUserNoteAdapter;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.ui.activity.WordDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Map;
import java.util.Objects;

public class WordUserNoteFrag extends BaseListFragment<WordDetailPresenter, WordDetailModel,WordUserNoteAdapter,UserNoteBean> implements WordDetailContract.WordUserNoteView {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.empty)
    ConstraintLayout empty;
    /**
     * Word id from the latest event. It is null until one arrives, yet it is sent with every page
     * request.
     */
    private String id;

    @Override
    public void initView() {
        recyclerView.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_space,null));
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initData() {
        super.initData();
        // observeSticky also delivers the last id posted before subscription, so a tab opened
        // later still loads notes for the current word. The activity hash code in the key limits
        // events to this host.
        LiveEventBus.get().with("event_refresh_word_detail_id" + getActivity().hashCode(), String.class).observeSticky(this, id -> {
            this.id = id;
            refreshPage(1);
            if (adapter != null) {
                adapter.setNodeId(id);
            }
        });
    }

    private void refreshPage(int pageNum) {
        Map<String,Object> params = new ArrayMap<>();
        params.put("page_num",pageNum);
        // Page size is fixed at 10.
        params.put("page_size",10);
        mPresenter.getWordUserNote(id, params);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_word_user_note;
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // The pull-to-refresh layout belongs to the host activity, so this fragment must sit in a
        // WordDetailActivity or the cast throws.
        return ((WordDetailActivity)getActivity()).getSmartRefreshLayout();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void loadPageListData(int pageNum) {
        refreshPage(pageNum);
    }

    @Override
    public WordUserNoteAdapter getAdapter() {
        // Creates a new adapter with no data and gives it the presenter.
        return new WordUserNoteAdapter(null,mPresenter);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void getWordUserNoteView(ListDTO<UserNoteBean> data) {
        // The empty view is only updated for the first page of a reply whose total_page is
        // non-zero; later pages leave it as it is.
        if (data.total_page!=0&&loadPageNum==1){
            if (data.list==null||data.list.size()==0){
                empty.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.GONE);
            }
        }
        showListData(data.list);
    }

    @Override
    public void stickyView(BaseHttpResponse<Object> response) {
        ToastUtils.showCenterToast(response.message);
        // Both sticky replies reload the whole activity page, not just this list.
        Objects.requireNonNull(((WordDetailActivity)getActivity())).refreshPage();
    }

    @Override
    public void cancelStickyView(BaseHttpResponse<Object> response) {
        ToastUtils.showCenterToast(response.message);
        Objects.requireNonNull(((WordDetailActivity)getActivity())).refreshPage();
    }


}
