/*
 * Lets a user redeem a physical card's text for a word book. On start it requests the
 * stage/edition list and restores the last selection saved in MMKV. With a saved selection it
 * loads that book list directly; otherwise it opens the picker dialog. Picking a stage and edition
 * saves the choice back to MMKV and reloads the books. Tapping a book's exchange button opens a
 * confirmation dialog whose listener calls exchangeGoods. On success the screen opens the success
 * page, posts a refresh event and finishes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.SelectCardBookAdapter;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.CardWordBookBean;
import com.mirira.bean.CurrentStageEdition;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.entitycard.EntityCardContract;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实体卡的选择教材
 */
public class SelectBookCardActivity extends BaseListActivity<EntityCardPresenter, EntityCardModel, SelectCardBookAdapter, CardWordBookBean> implements EntityCardContract.SelectWordBookView {

    @BindView(R.id.tv_stage_edition)
    TextView tvStageEdition;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.constraint_filter)
    ConstraintLayout constraintFilter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private List<CardStageEditionBean> cardStageEditionList;
    /**
     * Both ids are strings and stay null until a saved selection is restored or the dialog picks
     * one; loadPageListData passes them on as they are.
     */
    private String currentStageId, currentEditionId;
    String card_text; // 实体卡的文字内容
    /**
     * Read once from MMKV in initData; later picks change currentStageId, currentEditionId and the
     * stored MMKV value, not this object.
     */
    private CurrentStageEdition currentStageEditionData;

    /**
     * The card text travels as the card_text extra and is later sent with every exchange request.
     */
    public static void start(Context context, String card_text) {
        Intent intent = new Intent(context, SelectBookCardActivity.class);
        intent.putExtra("card_text", card_text);
        context.startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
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
    public void loadPageListData(int pageNo) {
        mPresenter.getWordBookList(currentStageId, currentEditionId);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SelectCardBookAdapter getAdapter() {
        SelectCardBookAdapter bookAdapter = new SelectCardBookAdapter(null);
        // tv_exchange must be registered as a child click view, or the child click listener below
        // would not receive its taps.
        bookAdapter.addChildClickViewIds(R.id.tv_exchange);
        bookAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_exchange) {
                CardWordBookBean item = bookAdapter.getItem(position);
                // The dialog shows the book's title and cover; the exchange request is made only
                // when its confirm listener fires.
                MyDialog.getInstance(19).showExchangeBookDialog(getSupportFragmentManager(), item.title, item.cover_url, new ExchangeClickListener(this, item));
            }});
        return bookAdapter;
    }

    @Override
    protected void initData() {
        // card_text is read first, so it is set before any exchange can be triggered.
        card_text = getIntent().getStringExtra("card_text");
        mPresenter.getWordStageEditionList();
        // Refresh stays off until the first book list arrives in showBookList.
        setRefreshEnable(false);
        // The same key is written by the dialog callback, so a pick made here is restored on the
        // next visit; null means nothing was saved yet.
        currentStageEditionData = MMKV.defaultMMKV().decodeParcelable("current_stage_edition_data", CurrentStageEdition.class);
        if (currentStageEditionData != null) {
            currentStageId = currentStageEditionData.currentStageId;
            currentEditionId = currentStageEditionData.currentEditionId;
        }
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.tv_filter)
    public void onViewClicked() {
        // Before the stage/edition list has arrived, or if it came back empty, tapping the filter
        // does nothing.
        if (!ListUtil.isEmpty(cardStageEditionList)) {
            showDialog(cardStageEditionList);
        }
    }

    @Override
    public void showStageEditionList(List<CardStageEditionBean> cardStageEditionBeans) {
        cardStageEditionList = cardStageEditionBeans;
        // With a saved selection the label is restored and books load at once; otherwise the user
        // must choose first, so the picker opens automatically.
        if (currentStageEditionData != null) {
            tvStageEdition.setText(currentStageEditionData.currentStageName + "-" + currentStageEditionData.currentEditionName);
            mPresenter.getWordBookList(currentStageEditionData.currentStageId, currentStageEditionData.currentEditionId);
        } else {
            showDialog(cardStageEditionBeans);
        }
    }

    private void showDialog(List<CardStageEditionBean> cardStageEditionBeans) {
        // Pre-marks the saved stage and, within it, the saved edition so the dialog opens on them.
        // Ids are numbers on the beans and strings in storage, so each is turned into a string
        // before TextUtils.equals. For example, stage id 3 becomes "3" and matches a saved
        // currentStageId of "3".
        if (currentStageEditionData != null && !ListUtil.isEmpty(cardStageEditionBeans)) {
            for (int i = 0; i < cardStageEditionBeans.size(); i++) {
                CardStageEditionBean cardStageEditionBean = cardStageEditionBeans.get(i);
                if (TextUtils.equals(currentStageEditionData.currentStageId, cardStageEditionBean.id + "")) {
                    cardStageEditionBean.isSelected = true;
                    if (!ListUtil.isEmpty(cardStageEditionBean.edition_list)) {
                        for (int j = 0; j < cardStageEditionBean.edition_list.size(); j++) {
                            CardStageEditionBean.EditionBean editionBean = cardStageEditionBean.edition_list.get(j);
                            if (TextUtils.equals(currentStageEditionData.currentEditionId, editionBean.edition_id + "")) {
                                editionBean.isSelected = true;
                            }
                        }
                    }
                }
            }
        }
        // The callback receives the chosen stage and edition. It updates the label and current
        // ids, saves them under current_stage_edition_data, then reloads the book list for that
        // pair.
        MyDialog.getInstance(21).showCardStageEditionDialog(getSupportFragmentManager(), cardStageEditionBeans, (cardStageEditionBean, editionBean) -> {
            tvStageEdition.setText(cardStageEditionBean.title + "-" + editionBean.title);
            currentStageId = cardStageEditionBean.id + "";
            currentEditionId = editionBean.edition_id + "";
            CurrentStageEdition bean = new CurrentStageEdition();
            bean.currentEditionId = currentEditionId;
            bean.currentEditionName = editionBean.title;
            bean.currentStageId = currentStageId;
            bean.currentStageName = cardStageEditionBean.title;
            MMKV.defaultMMKV().encode("current_stage_edition_data", bean);
            mPresenter.getWordBookList(currentStageId, currentEditionId);
        });
    }

    @Override
    public void showBookList(List<CardWordBookBean> cardWordBookBeans) {
        // The whole list comes in one response: refresh is enabled, the rows are shown, and
        // load-more is turned off since there is no next page.
        setRefreshEnable(true);
        showListData(cardWordBookBeans);
        setLoadMoreEnable(false);
    }

    @Override
    public void exchangeGoodsSuccess(ExchangeGoodsBean exchangeGoodsBean) {
        // The success page is opened with the exchanged title and the value 2, then a BaseBean
        // refresh event is posted before this screen closes.
        EntityCardExchangeSuccessActivity.start(this, exchangeGoodsBean.title, 2);
        EventBus.getDefault().post(new BaseBean("EVENT_STUDY_CARD_REFRESH"));
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_select_book_card;
    }

}
