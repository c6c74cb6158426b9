/*
 * Shows a member study card page in a WebView and lets that page send the user to other screens.
 * initViewAndEvents sets up the WebView, wires the title bar's right button and calls load, which
 * builds the page address from the logged-in member's start and end times. The page calls btnSkip
 * through the "android" bridge, and every such call ends this screen. An "event_close_check_card"
 * EventBus message also closes it.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.flutter.FlutterAppActivity;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//实体学习卡

public class CheckStudyCardActivity extends BaseActivity<EntityCardPresenter, EntityCardModel> {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView webView;


    /**
     * Opens this screen with no extras; what it shows comes from the current user held by QjyApp.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckStudyCardActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_check_study_card;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置支持js
        webView.addJavascriptInterface(this, "android");
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        // The right title button opens MyStudyCardNewActivity and leaves this screen open
        // underneath.
        titleBar.setOnRightClickListener(view -> {
            MyStudyCardNewActivity.start(this);
        });

        load();
    }

    private void load() {
        // The member's start_time and end_time go after "#" joined by "-"; for example, start 100
        // and end 200 give the fragment "100-200".
        String url = "https://web.example/webview/member/index.html#"
                + QjyApp.getUserInfo().member.start_time + "-"
                + QjyApp.getUserInfo().member.end_time;
        webView.loadUrl(url);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called from page script with a code. "0", "1" and "3" set MainActivity.pageType to 0, 1 and
     * 2, open the matching screen and post the tab-index event. "2" only posts the live-tab event
     * and leaves pageType unchanged.
     */
    @JavascriptInterface
    public void btnSkip(String which) {
        Logger.e( "asdf" );
        switch (which) {
            case "0":
                MainActivity.pageType = 0;
                EngIndexActivity.start(this);
                EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_index"));
                break;
            case "1":
                MainActivity.pageType = 1;
                FlutterAppActivity.start(this, "poetry_test");
                EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_index"));
                break;
            case "2":
                EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_live"));
                break;
            case "3":
                MainActivity.pageType = 2;
                MemoryToolIndexActivity.start(this);//记忆工具
                EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_index"));
                break;
            default:
                break;
        }

        // Runs for every code, unknown ones included, so any bridge call closes this screen.
        finish();
    }

    /**
     * Closes this screen on the main thread when "event_close_check_card" is posted; other message
     * types fall through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        String eventCode = baseBean.msgType;
        switch (eventCode) {
            case "event_close_check_card":

                finish();
                break;
        }
    }
}
