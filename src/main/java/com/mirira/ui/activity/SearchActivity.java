/*
 * Word search screen: typing into the box requests matching words from the presenter, and clearing
 * it shows a history of earlier picks. The text watcher decides which of the result list or the
 * history panel is visible and sets the list's empty view to a "not found" or offline layout.
 * Tapping a result saves it to the history chips, opens the word detail screen and clears the box.
 * The history is read from MMKV under "search_history" at startup and reset there when the user
 * confirms deletion.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_network.utils.NetUtils;
import com.mirira.R;
import com.mirira.adapter.SearchAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.SearchItemBean;
import com.mirira.bean.dto.WordSearchDTO;
import com.mirira.module.search.SearchContract;
import com.mirira.module.search.SearchModel;
import com.mirira.module.search.SearchPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

public class SearchActivity extends BaseListActivity<SearchPresenter, SearchModel, SearchAdapter, SearchItemBean> implements SearchContract.View {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Both layouts are inflated once in initView and reused as the adapter's empty view after each
     * text change.
     */
    private View emptyView, noNetworkView;
    private TextView emptyContent;
    @BindView(R.id.iv_rubbish)
    ImageView ivRubbish;
    @BindView(R.id.constraint_history)
    ConstraintLayout constraintHistory;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        emptyContent = emptyView.findViewById(R.id.empty_content);
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network_layout, null);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input only switches the panels back to history; no request is sent for an
                // empty query.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    constraintHistory.setVisibility(View.VISIBLE);

                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    constraintHistory.setVisibility(View.GONE);
                    mPresenter.getSearchList(s.toString());
                    // The highlight word is set right after the request, so the rows are marked
                    // with the text just typed.
                    adapter.setHightLightWord(s.toString());
                }
                // Checked after every change, including a change to empty text, so the empty view
                // always matches the current network state.
                if (NetUtils.isNetworkConnected(QjyApp.getContext())) {
                    adapter.setEmptyView(emptyView);
                    // For example, typing "abc" while online sets the message to 未搜索到包含"abc"的单词,
                    // which shows only if the result list comes back empty.
                    emptyContent.setText("未搜索到包含\"" + s.toString() + "\"的单词");

                } else {
                    // The reload button searches with whatever is in the box when it is tapped,
                    // not with the text that failed.
                    noNetworkView.findViewById(R.id.tv_reload).setOnClickListener(v -> {
                        mPresenter.getSearchList(etContent.getText().toString());
                    });
                    // Old results are dropped so the offline view is what the user sees.
                    adapter.setNewData(null);
                    adapter.setEmptyView(noNetworkView);
                }
            }
        });

        // Items of collinsType 2 never open the detail screen, the same rule the adapter listener
        // uses.
        mPresenter.setOnItemClickListener(item -> {
            if (item.collinsType == 2)
                return;
            WordNewDetailActivity.startSearch(context, item.id + "", 0);
        });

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
    public SearchAdapter getAdapter() {
        // The adapter is created here and stored in the inherited field that the text watcher
        // uses.
        adapter = new SearchAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SearchItemBean item = (SearchItemBean) adapter.getItem(position);
                if (item.collinsType != 2) {
                    mPresenter.addHistoryItem(flowLayout, item);
                    WordNewDetailActivity.startSearch(context, item.id + "", 0);
                    // Clearing the box fires afterTextChanged, which hides the results and shows
                    // the history again.
                    etContent.setText("");
                }
            }
        });
        return adapter;
    }

    @Override
    protected void initData() {
        QjyApp.currentStatisticsKey = "search";
        QjyApp.put("search");
        try {
            // The saved history may be absent or unreadable; any exception is printed and the
            // history area stays empty.
            WordSearchDTO wordSearchDTO = MMKV.defaultMMKV().decodeParcelable("search_history", WordSearchDTO.class);
            mPresenter.setHistoryData(flowLayout,wordSearchDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_search;
    }

    @OnClick({R.id.iv_delete, R.id.iv_rubbish, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etContent.setText("");
                break;
            case R.id.iv_rubbish:
                DialogBean fragmentBean4 = new DialogBean();
                fragmentBean4.showCommonDialog(context, 0, "确定删除全部历史记录", "", "取消", "确定", null, s -> {
                    // Confirming stores an empty WordSearchDTO in place of the saved history and
                    // removes the chips shown on screen.
                    MMKV.defaultMMKV().encode("search_history", new WordSearchDTO());
                    flowLayout.removeAllViews();
                });
                new DialogUtils(fragmentBean4).show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null, so this screen supplies no pull-to-refresh layout.
        return null;
    }

    /**
     * Left empty: results come only from the getSearchList calls made by the text watcher and the
     * reload button.
     */
    @Override
    public void loadPageListData(int pageNumber) {

    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
    }
}
