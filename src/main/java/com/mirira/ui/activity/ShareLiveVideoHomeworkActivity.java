/*
 * Shows a homework report page in a WebView and lets the user share a screenshot of it as a
 * picture. Startup reads the homework id from the intent and loads a fixed page. When that page
 * finishes loading, the WebView client calls a page script with the share API base, the saved user
 * token and the homework id. Tapping share swaps the share button for a code image, then opens a
 * dialog whose callback captures the container layout to a JPEG in the external cache and hands
 * its path to ShareUtil for the chosen target.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.application.QjyConfig;
import com.mirira.dialog.MyDialog;
import com.mirira.utils.ShareUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareLiveVideoHomeworkActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.share_code)
    ImageView share_code;


    /**
     * Read from the "homework_id" extra in initViewAndEvents and joined into the page script in
     * onPageFinished; a missing extra is joined as the text null.
     */
    private String homework_id;

    public static void start(Context context, String homework_id) {
        Intent intent = new Intent(context, ShareLiveVideoHomeworkActivity.class);
        intent.putExtra("homework_id", homework_id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_share_live_homework;
    }

    @Override
    protected void initViewAndEvents() {
        homework_id = getIntent().getStringExtra("homework_id");
        load();
        web_view.setWebViewClient(new MyWebViewClient());
        web_view.setWebChromeClient(new MyChromeClient());
        // JavaScript must be on both for the page itself and for the javascript: URL sent in
        // onPageFinished.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setBackgroundColor(getResources().getColor(R.color.color_ffbe00));
    }

    private void load(){
        web_view.loadUrl("https://web.homework-report.example/webview/testResultReport/index.html");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.share})
    public void onClickView(View view) {
        // The views are swapped before the dialog opens, so the later screenshot of container
        // shows the code image in place of the button.
        share.setVisibility(View.GONE);
        share_code.setVisibility(View.VISIBLE);
        showShareDialog();
    }

    private void showShareDialog() {
        // Types 1 to 4 each map to one ShareUtil call with the saved file path; any other value
        // shares nothing but still dismisses the dialog.
        MyDialog.getInstance(7).showShareDialog(getSupportFragmentManager(), type -> {
            // The capture runs before the switch so getFiePath names the file just written; if
            // writing failed, picSaved is false and the dialog closes without sharing.
            cropCreen();
            if (!picSaved) {
                dismissDialog();
                return;
            }
            switch (type) {
                case 1:
                    ShareUtil.sharePicToWeChat(ShareLiveVideoHomeworkActivity.this, getFiePath());
                    break;
                case 2:
                    ShareUtil.sharePicToWeChatCircle(ShareLiveVideoHomeworkActivity.this, getFiePath());
                    break;
                case 3:
                    ShareUtil.sharePicToQQ(ShareLiveVideoHomeworkActivity.this, getFiePath());
                    break;
                case 4:
                    ShareUtil.sharePicToQQZone(ShareLiveVideoHomeworkActivity.this, getFiePath());
                    break;
            }
            dismissDialog();
        });
    }

    /**
     * The drawing cache is only valid between enabling and disabling it, so saveBitmap has to
     * finish with the bitmap before the cache is turned off.
     */
    public void cropCreen() {
        //把要截图的布局设置为可以截图
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();//调用此方法，获得当前视图的快照
        //通过控件的getDrawingCache()方法获取到位图
        Bitmap bitmap = container.getDrawingCache();

        //保存该Bitmap到文件
        saveBitmap(bitmap);

        //释放截图所占用的缓存
        container.setDrawingCacheEnabled(false);
    }

    /**
     * Used as the file name in saveBitmap and rebuilt by getFiePath, so the two agree only while
     * no other save happens between them.
     */
    private long currentTimeMillis;

    /**
     * True only when the last saveBitmap call wrote the whole image.
     */
    private boolean picSaved;

    //将指定的内容保存为图片
    public void saveBitmap(Bitmap mBitmap) {
        // Reset first so that an exception thrown below leaves the flag false.
        picSaved = false;
        try {
            String shareDir = getExternalCacheDir() + "/share_pic/";
            File file = new File(shareDir);
            // An existing folder is emptied before each save, so it holds at most the latest
            // picture.
            if (!file.exists()) {
                file.mkdirs();
            } else {
                File[] oldPics = file.listFiles();
                if (oldPics != null) {
                    for (File oldPic : oldPics) {
                        oldPic.delete();
                    }
                }
            }
            currentTimeMillis = System.currentTimeMillis();
            File filePic = new File(shareDir, currentTimeMillis + ".jpg");
            FileOutputStream out = new FileOutputStream(filePic);
            // Quality 100 is the highest JPEG setting; the compress result becomes picSaved only
            // after the stream has been flushed and closed.
            boolean compressed = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            picSaved = compressed;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the same folder and timestamp name that saveBitmap used; before any save it names
     * 0.jpg.
     */
    public String getFiePath() {
        String shareDir = getExternalCacheDir().getAbsolutePath() + "/share_pic/";
        return shareDir + currentTimeMillis + ".jpg";
    }

    /**
     * Coming back to this screen restores the share button and hides the code image.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        share.setVisibility(View.VISIBLE);
        share_code.setVisibility(View.GONE);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page load and passes three single-quoted string arguments
            // to the page script.
            String str = "javascript:getTestResultReport('" + QjyConfig.HOMEWORK_SHARE_API + "','" + QjyApp.getUserInfo().token + "','" + homework_id + "')";
            web_view.loadUrl(str);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Returning true keeps any link the page tries to open from loading, so the WebView stays
         * on the report.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }
}
