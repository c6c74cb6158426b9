/*
 * Lists the class PK tests for the current class and book, and sends each tap to a screen chosen
 * by the test's status. initView and initData read the current class and book from QjyApp. Every
 * load calls the presenter's getPkOneClassList, whose result returns through showTestList; this
 * covers the first load, refresh through loadPageListData, and each event. EventBus messages keep
 * currentClassId and currentBookId in step with the class and book pickers. The list also reloads
 * when the result screen posts event_commit_pk_one_class_data_success. Load-more is switched off
 * after each result, so the whole list comes from one request.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PkOneClassIndexAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ClassAndBookModel;
import com.mirira.bean.PkOneClassIndexItem;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkOneClassIndexActivity extends BaseListActivity<PkPresenter, PkModel, PkOneClassIndexAdapter, PkOneClassIndexItem> implements PkContract.PKOneClassIndexView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_total_ranking)
    TextView tvTotalRanking;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    /**
     * Both ids are kept as strings. currentClassId and currentBookId must hold digits, because the
     * title button and the book tap parse them with Integer.parseInt.
     */
    private String currentClassId;
    private String currentBookId;

    public static void start(Context context) {
        Intent intent = new Intent(context, PkOneClassIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_one_class_index;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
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
    public void loadPageListData(int page) {
        // The page number is ignored, and each call reloads the full list for the current class
        // and book.
        mPresenter.getPkOneClassList(currentClassId, currentBookId);
    }

    @Override
    public PkOneClassIndexAdapter getAdapter() {
        // The adapter starts with no data, and showTestList fills it.
        PkOneClassIndexAdapter adapter = new PkOneClassIndexAdapter(null);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            PkOneClassIndexItem indexItem = adapter.getItem(position);
            // Status 0 or 1 opens the detail screen and status 2 opens the result screen. Any
            // other value opens the single-test ranking with a second argument of 1.
            if (indexItem.status == 0 || indexItem.status == 1) {
                PkOneClassDetailActivity.start(PkOneClassIndexActivity.this, indexItem.id, currentClassId, currentBookId);
            } else if (indexItem.status == 2) {
                PkOneClassResultActivity.start(PkOneClassIndexActivity.this, indexItem.id + "");
            } else {
                PkRankSingleActivity.start(PkOneClassIndexActivity.this, indexItem.id + "", 1);
            }
        });
        return adapter;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        currentClassId = QjyApp.getCurrentClasses().id + "";
        // The class picker gets currentClassId parsed back to an int when the button is tapped, so
        // it sees the latest value set by events.
        titleBar.setOnRightClickListener(view -> ChangeClassActivity.start(PkOneClassIndexActivity.this, Integer.parseInt(currentClassId)));
    }

    @Override
    protected void initData() {
        currentClassId = QjyApp.getCurrentClasses().id + "";
        currentBookId = QjyApp.getCurrentUserProgress().book_id + "";
        mPresenter.getPkOneClassList(currentClassId, currentBookId);
        tvBookName.setText(QjyApp.getCurrentUserProgress().book_title);
    }

    @Override
    public void showTestList(List<PkOneClassIndexItem> list) {
        // A new empty view is inflated for each list result and handed to the adapter, which shows
        // it when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView textView = emptyView.findViewById(R.id.empty_content);
        ImageView imageView = emptyView.findViewById(R.id.empty_img);
        imageView.setImageResource(R.mipmap.icon_empty_pk_one_class);
        textView.setText("暂无同班对战哦～");
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_c3ebfe));
        adapter.setEmptyView(emptyView);
        showListData(list);
        // Switching off load-more after each result keeps the list to one page.
        setLoadMoreEnable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        switch (baseBean.msgType) {
            case "event_commit_pk_one_class_data_success":
                mPresenter.getPkOneClassList(currentClassId, currentBookId);
                break;
            // A class change updates the book label and both ids, then reloads with the new pair.
            case "event_select_class_success":
                ClassAndBookModel event = (ClassAndBookModel) baseBean;
                tvBookName.setText(event.bookName);
                currentClassId = event.classId + "";
                currentBookId = event.bookId + "";
                mPresenter.getPkOneClassList(event.classId + "", event.bookId + "");
                break;
            // A book change keeps the current class and swaps only the book id.
            case "event_select_book_success":
                ClassAndBookModel event1 = (ClassAndBookModel) baseBean;
                tvBookName.setText(event1.bookName);
                currentBookId = event1.bookId + "";
                mPresenter.getPkOneClassList(currentClassId + "", event1.bookId + "");
                break;
        }
    }

    @OnClick({R.id.tv_total_ranking, R.id.tv_select_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_total_ranking:
                PkRankTotalActivity.start(this, currentClassId);
                break;
            case R.id.tv_select_book:
                // currentBookId must parse as an int here, or Integer.parseInt throws
                // NumberFormatException. The leading 1 is passed through to SelectBookActivity
                // unchanged.
                SelectBookActivity.start(PkOneClassIndexActivity.this, 1, currentClassId, Integer.parseInt(currentBookId));
                break;
        }
    }
}
