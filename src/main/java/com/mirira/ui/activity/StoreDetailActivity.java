/*
 * Shows one store item's detail page in a WebView and lets the user exchange it. The item arrives
 * as a serializable intent extra put there by start. Once the web page finishes loading, a
 * JavaScript call passes it the API base URL, the user token and the item's gift id, so the page
 * can fetch the item itself. Tapping the apply button does one of two things. For vouchers it
 * confirms and submits the exchange through the presenter, whose success callback opens the
 * exchange record detail and closes this screen; for other gift types it opens ExchangeActivity.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.bean.ApplyExchangeModel;
import com.mirira.bean.StoreListItemBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;
import com.mirira.view.ScaleTextView;

import java.util.ArrayList;

public class StoreDetailActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.ApplyExchangeView {

    @BindView(R.id.progress_bar)
    QjySeekBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_apply)
    ScaleTextView tvApply;

    /**
     * Item being viewed. It is read from the "goodModel" extra in initData and used by the
     * page-finished callback, the apply click and applySuccess.
     */
    private StoreListItemBean goodModel;

    /**
     * The extra key set here must match the one read in initData.
     */
    public static void start(Context context, StoreListItemBean goodModel) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("goodModel", goodModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_store_detail;
    }

    @Override
    protected void initViewAndEvents() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // progressBar is set to null when the view bindings are cleared, so progress
                // callbacks that arrive afterwards skip it.
                if (null != progressBar) {
                    // At 100 the bar is hidden; any lower value, e.g. 40, shows the bar and sets
                    // it to 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the page's getGoodsInfo function with three single-quoted string
                // arguments. It runs on every finished page load and dereferences goodModel, so
                // the item must already have been read from the intent by then.
                String jsMethod = "javascript:getGoodsInfo" + "('" + QjyConfig.GOOD_API_URL + "','" + QjyApp.getUserInfo().token + "','" + goodModel.gift_id + "')";
                webView.loadUrl(jsMethod);
            }
        });

    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for both the page and the injected getGoodsInfo call to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //允许加载图片
        webSettings.setBlockNetworkImage(false);
        //以兼容模式加载http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl("https://web.store.example/webview/goods/index.html");

        // Read after loadUrl has started; the page-finished callback, not this method, is the
        // first code that needs it.
        goodModel = (StoreListItemBean) getIntent().getSerializableExtra("goodModel");
    }

    @Override
    public void showAddress(UserAddressBean bean) {

    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // gift_type 2 skips address entry, and a confirm dialog submits the exchange directly. Any
        // other type hands the item to ExchangeActivity.
        if (goodModel.gift_type == 2) {  //如果是代金券兑换直接提交 不需要填选地址信息
            DialogBean dialogBean = new DialogBean();
            dialogBean.showCommonDialog(this, 0, "确定兑换此代金券?", "", "取消", "确定", null, view -> {
                // The request carries a one-item gift_list whose gift_id is the item's id as a
                // string, e.g. 57 becomes "57".
                ApplyExchangeModel applyExchangeModel = new ApplyExchangeModel();
                applyExchangeModel.gift_list = new ArrayList<>();
                ApplyExchangeModel.ApplyExchangeItem applyExchange = new ApplyExchangeModel.ApplyExchangeItem();
                applyExchange.gift_id = goodModel.gift_id + "";
                applyExchangeModel.gift_list.add(applyExchange);
                mPresenter.applyExchange(applyExchangeModel);
            });
            DialogUtils dialogUtils = new DialogUtils(dialogBean);
            dialogUtils.show();
        } else {
            ExchangeActivity.start(this, goodModel);
        }
    }

    @Override
    public void applySuccess(String orderId) {
        //提交成功 跳转到兑换详情页
        ExchangeRecordDetailActivity.start(this, orderId, goodModel.gift_type, true);
        // Closes this detail page once the exchange record detail has been started.
        finish();
    }
}
