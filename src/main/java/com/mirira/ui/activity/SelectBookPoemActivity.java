/*
 * Lets the user redeem one book from the goods tied to a card text. initData reads the card text,
 * asks the presenter for the goods and loads a web page. showGoodsList then fills a scaled pager
 * and renders the first item, and each page change renders the item under it. Rendering sets
 * currentGoods, the title and the exchange button, and passes the description to the page's
 * setInfo script. A confirmed exchange goes to the presenter; on success the success screen opens,
 * a refresh event is posted and this screen finishes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.entitycard.EntityCardContract;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;
import com.mirira.view.ScaleTextView;
import com.mirira.viewpager.SelectPoemBookAdapter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBookPoemActivity extends BaseActivity<EntityCardPresenter, EntityCardModel> implements EntityCardContract.CardDetailView {

    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_exchange)
    ScaleTextView tvExchange;

    private SelectPoemBookAdapter poemBookAdapter;

    /**
     * Read from the intent in initData and sent again with every exchange request.
     */
    String card_text;
    /**
     * The item rendered last. The web client and the exchange click read this field when they run,
     * not the bean they were set up with.
     */
    ExchangeGoodsBean currentGoods;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_select_book_poem;
    }

    public static void start(Context context, String card_text) {
        Intent intent = new Intent(context, SelectBookPoemActivity.class);
        intent.putExtra("card_text", card_text);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // Each page takes half the pager width, so the neighbouring pages show at the sides.
        ultraViewpager.setMultiScreen(0.5f);
        ultraViewpager.setPageTransformer(false, new UltraScaleTransformer());
        ultraViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("position-----" + position);
                ExchangeGoodsBean tempBean = poemBookAdapter.getItem(position);
                renderData(tempBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initWebView();
    }

    private void initWebView() {
        // JavaScript has to be on for the javascript: URLs that call setInfo to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // renderData may call setInfo before the page has loaded, and that call can have
                // no effect. Sending the current description again once loading finishes makes the
                // page show it either way.
                if (currentGoods != null) {
                    String url = "javascript:setInfo('" + escapeJs(currentGoods.description) + "')";
                    webView.loadUrl(url);
                }
            }
        });
    }

    // keeps the text inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // Backslashes are doubled first, so the ones added for quotes and line breaks are not
        // doubled again; for example, it's becomes it\'s. A null text becomes the string "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void initData() {
        card_text = getIntent().getStringExtra("card_text");
        mPresenter.getExchangeGoodsList(card_text);
        webView.loadUrl("https://web.learning-app.example/webview/selectBook/index.html");
    }

    @Override
    public void showGoodsList(List<ExchangeGoodsBean> bookList) {
        poemBookAdapter = new SelectPoemBookAdapter(this, bookList);
        ultraViewpager.setAdapter(poemBookAdapter);
        // With an empty list the pager gets an empty adapter and nothing is rendered, so
        // currentGoods stays null.
        if (!ListUtil.isEmpty(bookList)) {
            renderData(bookList.get(0));
        }
    }

    private void renderData(ExchangeGoodsBean bean) {
        currentGoods = bean;

        tvName.setText(bean.title);

        String url = "javascript:setInfo('" + escapeJs(bean.description) + "')";
        webView.loadUrl(url);

        // An item not yet exchanged gets a button that opens a confirm dialog. An exchanged item
        // gets the other label and background, and its listener is removed so the previous item's
        // click cannot fire.
        if (!bean.has_exchange) {
            tvExchange.setText("立即兑换");
            tvExchange.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rect_shape_44_ff8c00));
            tvExchange.setOnClickListener(v -> MyDialog.getInstance(19)
                    .showExchangeBookDialog(getSupportFragmentManager(), currentGoods.title, currentGoods.img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The goods id is sent as a string, together with the card text from
                            // the intent.
                            mPresenter.exchangeGoods(card_text, currentGoods.id + "");
                        }
                    }));
        } else {
            tvExchange.setText("您已兑换过此词书");
            tvExchange.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rect_shape_44_ebdaab));
            tvExchange.setOnClickListener(null);
        }
    }

    @Override
    public void exchangeGoodsSuccess(ExchangeGoodsBean data) {
        EntityCardExchangeSuccessActivity.start(this, data.title, 1);
        // Subscribers to the study-card refresh message are notified before this screen closes.
        EventBus.getDefault().post(new BaseBean("EVENT_STUDY_CARD_REFRESH"));
        finish();
    }
}
