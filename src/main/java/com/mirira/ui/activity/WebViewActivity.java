/*
 * Shows a web page in an embedded WebView under a title bar, with an optional bottom bar holding a
 * call button. Callers launch it through one of the start helpers, which put the title, URL and
 * bottom-bar flag into the intent. initData reads these back, applies the title and bar
 * visibility, and then loads the URL. The WebView client cancels loads that hit SSL errors and
 * hands tel: links to the system. The chrome client copies the page title into the title bar only
 * when no title was passed in.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.frame_bottom)
    FrameLayout frameBottom;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView webView;

    private String mTitle;

    /**
     * Opens the page with a fixed title. Because mTitle is then non-empty, titles reported by the
     * page are ignored.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the page without a title or bottom bar, so the title bar shows whatever title the page
     * reports.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * When isActivity is true, initData shows the bottom frame holding the call button. When it is
     * false or absent, the frame is hidden.
     */
    public static void start(Context context, String url, boolean isActivity) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isActivity", isActivity);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Keeps the screen awake while this activity's window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initViewAndEvents() {
        WebSettings webSettings = webView.getSettings();
        //允许运行与JavaScript
        webSettings.setJavaScriptEnabled(true);
        //创建新的WebViewClient对象


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load instead of continuing past a certificate error, so
                // such pages are not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to whichever app handles ACTION_VIEW for that URI, and every other
                // URL is loaded in this same WebView. Returning true tells WebView the load was
                // handled here in both cases.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleBar is set to null when the view bindings are cleared, so a title that
                // arrives after that returns early.
                if (titleBar == null) return;
                // A title from the intent takes priority. The page title is used only when it is
                // non-empty and no title was passed.
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mTitle)) {
                    titleBar.setCenterString(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }

    @Override
    protected void initData() {
        // mTitle is read before loadUrl below, so it is already set when the page-title callback
        // fires.
        mTitle = getIntent().getStringExtra("title");
        boolean isActivity = getIntent().getBooleanExtra("isActivity", false);
        if (isActivity) {
            frameBottom.setVisibility(View.VISIBLE);
        } else {
            frameBottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            titleBar.setCenterString(mTitle);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_web;
    }

    @OnClick(R.id.tv_call)
    public void onViewClicked(View view) {
        int i = view.getId();
        // Only tv_call is bound to this handler, and the id check keeps any other view passed in
        // from dialing.
        if (i != R.id.tv_call) {
            return;
        }


        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
