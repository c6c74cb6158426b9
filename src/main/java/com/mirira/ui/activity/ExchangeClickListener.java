/*
 * Click handler for the exchange confirmation: it asks the owning activity's presenter to redeem
 * the activity's card text for the chosen book's id.
 */
package com.mirira.ui.activity;

import android.view.View;

import com.mirira.bean.CardWordBookBean;

/**
 * 立即兑换回调
 */
class ExchangeClickListener implements View.OnClickListener {
    final SelectBookCardActivity activity;
    final CardWordBookBean item;

    ExchangeClickListener(SelectBookCardActivity activity, CardWordBookBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.exchangeGoods(activity.card_text, item.id + "");
    }
}
