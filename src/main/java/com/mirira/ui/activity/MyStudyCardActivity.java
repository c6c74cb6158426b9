/*
 * Lists the study cards the user has redeemed and lets them redeem a new one. initData asks the
 * presenter for the card list, and the presenter answers through showCardList. That method shows
 * one of the two exchange buttons and passes the list to the base list's showListData. Either
 * button opens a study-card dialog whose input goes to exchangeCard; success dismisses the dialog,
 * reloads the list and opens a screen by card type, while an error flags the dialog. An EventBus
 * message with msgType "EVENT_STUDY_CARD_REFRESH" also reloads the list.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirira.R;
import com.mirira.adapter.MyStudyCardAdapter;
import com.mirira.bean.EntityCardBean;
import com.mirira.module.entitycard.EntityCardContract;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStudyCardActivity extends BaseListActivity<EntityCardPresenter, EntityCardModel, MyStudyCardAdapter, EntityCardBean> implements EntityCardContract.CardListView {


    @BindView(R.id.recycler_view)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.exchange1)
    TextView exchange1;
    @BindView(R.id.exchange2)
    TextView exchange2;
    /**
     * A new dialog is made on each exchange-button click; exchangeCardSuccess and
     * exchangeCardError both act on the one made by the latest click.
     */
    private DialogUtils dialogUtils;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyStudyCardActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_study_card;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return swipeRecyclerView;
    }

    /**
     * Returns null, so this list supplies no SmartRefreshLayout to the base class.
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();

    }

    @Override
    public MyStudyCardAdapter getAdapter() {
        // Starts with null data; rows arrive later through showListData in showCardList.
        MyStudyCardAdapter adapter = new MyStudyCardAdapter(null);
        // Only taps on the check_book child view of a row reach the listener below.
        adapter.addChildClickViewIds(R.id.check_book);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            EntityCardBean entityCardBean = adapter.getItem(position);
            // The card's type picks the screen: 1 opens SelectBookPoemActivity and 2 opens
            // SelectBookCardActivity, both with card_text; 3 opens
            // EntityCardExchangeSuccessActivity with a fixed title and the type; any other type
            // does nothing.
            if (entityCardBean.type == 1) {
                SelectBookPoemActivity.start(context, entityCardBean.card_text);
            } else if (entityCardBean.type == 2) {
                SelectBookCardActivity.start(this, entityCardBean.card_text);
            } else if (entityCardBean.type == 3) {
                EntityCardExchangeSuccessActivity.start(this, "记忆工具使用权限", entityCardBean.type);
            }
        });
        return adapter;
    }

    /**
     * Left empty, so paging through the base list triggers no request; loading happens only
     * through getEntityCardList.
     */
    @Override
    public void loadPageListData(int pageNo) {

    }

    @Override
    protected void initData() {
        mPresenter.getEntityCardList();
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick({R.id.exchange1, R.id.exchange2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.exchange1:
            case R.id.exchange2:
                DialogBean dialogBean = new DialogBean();
                // The dialog gets 11 and a callback. The entered text is split on "-", and the
                // first two parts go to exchangeCard, so "AB-12" sends "AB" and "12".
                dialogBean.showStudyCardDialog(this, 11, inputText -> {
                    String[] actions = inputText.split("-");
                    mPresenter.exchangeCard(actions[0], actions[1]);
                });
                dialogUtils = new DialogUtils(dialogBean);
                dialogUtils.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCardList(List<EntityCardBean> entityCardBeanList) {
        // A null or empty list shows only exchange2, and a non-empty one shows only exchange1, so
        // exactly one button is visible.
        if (entityCardBeanList == null || entityCardBeanList.size() == 0) {
            exchange1.setVisibility(View.GONE);
            exchange2.setVisibility(View.VISIBLE);
        } else {
            exchange1.setVisibility(View.VISIBLE);
            exchange2.setVisibility(View.GONE);
        }
        // A fresh empty view with its message is inflated on every call and set before
        // showListData, so an empty result shows that message.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        emptyContent.setText("您还没有使用学习卡兑换过词书");
        emptyContent.setTextColor(getResources().getColor(R.color.color_6a3600));
        adapter.setEmptyView(emptyView);
        showListData(entityCardBeanList);
    }

    @Override
    public void exchangeCardSuccess(EntityCardBean entityCardBean) {
        // Dismisses the dialog from the last click and reloads the list so the new card appears.
        // It then opens the same type-based screen as tapping a row.
        dialogUtils.dismiss();
        mPresenter.getEntityCardList();
        if (entityCardBean.type == 1) {
            SelectBookPoemActivity.start(context, entityCardBean.card_text);
        } else if (entityCardBean.type == 2) {
            SelectBookCardActivity.start(this, entityCardBean.card_text);
        } else if (entityCardBean.type == 3) {
            EntityCardExchangeSuccessActivity.start(this, "记忆工具使用权限", entityCardBean.type);
        }
    }

    @Override
    public void exchangeCardError() {
        // Keeps the dialog open and sets its study-card error flag instead of dismissing it.
        dialogUtils.setStudyCardErrorAction(true);
    }

    /**
     * Delivered on the main thread; only "EVENT_STUDY_CARD_REFRESH" triggers a reload, and other
     * msgTypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        switch (baseBean.msgType) {
            case "EVENT_STUDY_CARD_REFRESH":
                mPresenter.getEntityCardList();
                break;
            default:
                break;
        }
    }
}
