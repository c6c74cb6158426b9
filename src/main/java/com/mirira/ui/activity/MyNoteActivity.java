/*
 * Shows the user's notes as a list whose items open a word search. initData records a statistics
 * key, asks the UserPresenter for the notes and, when the start intent carried a "tip" extra,
 * shows it as a centred toast. Results come back through getMyNoteView. That method shows or hides
 * the empty layout, passes the list to showListData, enables pull-to-refresh and turns off
 * load-more. Tapping a note opens WordNewDetailActivity with that note's node_id.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.MyNoteAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyNoteActivity extends BaseListActivity<UserPresenter, UserModel, MyNoteAdapter, UserNoteBean> implements UserContract.MyNoteView {


    @BindView(R.id.recycler_view)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The placeholder shown when the notes list is null or empty.
     */
    @BindView(R.id.empty)
    ConstraintLayout empty;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyNoteActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tips text is stored under the key "tip", which initData reads back.
     */
    public static void start(Context context, String tips) {
        Intent intent = new Intent(context, MyNoteActivity.class);
        intent.putExtra("tip", tips);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_note;
    }

    @Override
    public void initView() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return swipeRecyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // context is supplied by the base class.
        return new LinearLayoutManager(context);
    }

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();

    }

    @Override
    public void loadPageListData(int page) {
        // The page number is not passed on: every page request fetches the whole note list again,
        // which fits with load-more being turned off in getMyNoteView.
        mPresenter.getMyNote();
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public MyNoteAdapter getAdapter() {
        // The click listener is attached before the adapter is returned, so the base class gets an
        // adapter that is already wired.
        MyNoteAdapter myNoteAdapter = new MyNoteAdapter(null);
        myNoteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is the index of the tapped item in the adapter's current data.
                UserNoteBean userNoteBean = (UserNoteBean) adapter.getData().get(position);
                // node_id is turned into a string by concatenation, so a node_id of 42 becomes
                // "42".
                WordNewDetailActivity.startSearch(context, userNoteBean.node_id + "", 0);
            }
        });
        return myNoteAdapter;
    }

    @Override
    protected void initData() {
        // The same "my_notes" key is set as QjyApp's current statistics key and also passed to
        // QjyApp.put, before the notes are requested.
        QjyApp.currentStatisticsKey = "my_notes";
        QjyApp.put("my_notes");
        this.mPresenter.getMyNote();
        // TextUtils.isEmpty treats both null and "" as empty, so start(Context), which adds no
        // extra, shows no toast.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tip"))) {
            ToastUtils.showCenterToast(getIntent().getStringExtra("tip"));
        }
    }

    @Override
    public void getMyNoteView(ListDTO<UserNoteBean> data) {

        // For example, a null list or a list of size 0 shows the empty layout, and a list of three
        // notes hides it.
        if (data.list == null || data.list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        // data.list is passed on even when it is null or empty.
        this.showListData(data.list);
        this.smartRefreshLayout.setEnableRefresh(true);
        // Load-more is turned off because one request returns every note.
        setLoadMoreEnable(false);
    }
}
