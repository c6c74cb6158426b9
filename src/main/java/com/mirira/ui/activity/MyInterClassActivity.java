/*
 * Shows the list of classes the user has joined, built on BaseListActivity and driven by an
 * InterClassPresenter. initData asks the presenter for the joined classes. The data comes back
 * through getMyInterClass, which this activity implements as an
 * InterClassContract.MyInterClassView. When the list is empty, that method first puts an
 * empty-state view on the adapter and then passes the list to showListData. onCreate binds the
 * title bar and recycler view fields with ButterKnife.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MyInterClassAdapter;
import com.mirira.bean.MyInterClassBean;
import com.mirira.module.my.inter_class.InterClassContract;
import com.mirira.module.my.inter_class.InterClassModel;
import com.mirira.module.my.inter_class.InterClassPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyInterClassActivity extends BaseListActivity<InterClassPresenter, InterClassModel, MyInterClassAdapter, MyInterClassBean.ClassListBean>
        implements InterClassContract.MyInterClassView {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;


    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, MyInterClassActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_inter_class;
    }

    @Override
    protected void initData() {
        mPresenter.getMyJoinClass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only here, after super.onCreate has returned.
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Gives the base list class the bound SwipeRecyclerView to host the adapter.
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public MyInterClassAdapter getAdapter() {
        // The adapter starts with no data, and the rows arrive later through showListData.
        return new MyInterClassAdapter(null);

    }

    @Override
    public void getMyInterClass(MyInterClassBean data) {

        // When class_list is null, nothing is shown and no empty view is set.
        if(data.class_list != null){
            if(data.class_list.size() == 0){
                // The layout is inflated with no parent because the adapter is the one that places
                // it.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
                TextView tips = emptyView.findViewById(R.id.empty_content);
                tips.setText("暂无加入的班级哦～");
                // For example, if class_list has size 0, this empty view is set and then
                // showListData still gets the empty list.
                adapter.setEmptyView(emptyView);
            }
            this.showListData(data.class_list);
        }
    }
}
