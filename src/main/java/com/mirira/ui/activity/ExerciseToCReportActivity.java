/*
 * Shows the result of an exercise session. It asks the presenter for a report by info id, fills in
 * the accuracy rate and description text, then loads a web page that draws a chart from three
 * dimension scores. The scores travel from getExerciseReport through the voice, spell and
 * definition fields into a JavaScript call made once the page has finished loading, so load must
 * run only after those fields are set. The continue button asks the presenter to start a study
 * exercise, and getStartExercise picks the next screen from the reply and closes this one.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class ExerciseToCReportActivity extends BaseActivity<ExerciseToCPresenter, ExerciseToCModel>
                            implements ExerciseToCContract.ExerciseReportView, ExerciseToCContract.ExerciseToCView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.photo_report)
    WebView photoReport;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Dimension scores kept as text between the report callback and onPageFinished; they stay null
     * until a report arrives.
     */
    private String voice, spell, definition;
    private String supplementDay;

    /**
     * The supplementDay value is passed to the presenter when continue is pressed, and on one
     * branch of getStartExercise it is passed to the next screen.
     */
    public static void start(Context context, String info_id,String supplementDay){
        Intent intent = new Intent(context, ExerciseToCReportActivity.class);
        intent.putExtra("infoId",info_id);
        intent.putExtra("supplementDay",supplementDay);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // Kept in a field because both onViewClicked and getStartExercise read it later.
        supplementDay =  getIntent().getStringExtra("supplementDay");
        Map<String ,Object> map =new HashMap<>();
        // Sent under the key info_id, although the Intent extra is named infoId.
        map.put("info_id",getIntent().getStringExtra("infoId"));
        mPresenter.getExerciseReport(map);

        photoReport.setWebViewClient(new MyWebViewClient());
        photoReport.setWebChromeClient(new MyChromeClient());
        // The page's renderCanvas function is called through a javascript: URL, which needs
        // JavaScript turned on.
        photoReport.getSettings().setJavaScriptEnabled(true);
        photoReport.setBackgroundColor(getResources().getColor(R.color.color_342080));

    }

    private void load() {
         photoReport.loadUrl("https://web.app.example/webview/shape/index.html");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_to_c_report;
    }

    @OnClick(R.id.tv_continue)
    public void onViewClicked() {
        mPresenter.startStudyExercise("study", -5,-1,supplementDay );
    }
    @Override
    public void getExerciseReport(ExerciseToCReportBean bean) {
         // A right_rate of 80 shows as the label followed by "80%".
         tvRightRate.setText("正确率："+bean.result.right_rate+"%");
        StringBuilder builder = new StringBuilder();
        // Each description line is followed by a newline, including the last; an empty list leaves
        // the text empty.
        for(String s :bean.result.description_list){
            builder.append(s);
            builder.append("\n");
        }
        tvContent.setText(builder);

        // Each score is divided by 100.0 and turned into text, so a score of 85 becomes "0.85".
        voice = bean.result.dimension.voice/100.0+"";
        spell = bean.result.dimension.spell/100.0+"";
        definition = bean.result.dimension.definition/100.0+"";
        load();

    }

    @Override
    public void getStartExercise(ExerciseToCBean bean) {
        // When show_new_word_list is 0 the flag is stored in DataHolder before the exercise screen
        // opens; any other value goes to RemoveMasterWordActivity with the flag passed directly.
        // Both paths close this screen afterwards.
        if(bean.info.show_new_word_list == 0){

            DataHolder.getInstance().setData("hide_new_word_list",bean.info.show_new_word_list );
            ExerciseToCActivity.start(this, "to_c_begin_index_start_study", "to_c_begin_index_start_study", bean.info.first_review_id);
        }else {
            RemoveMasterWordActivity.start(this,bean.info.first_review_id, supplementDay,bean.info.show_new_word_list);
        }
        this.finish();

    }
    private  class  MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each score is wrapped in single quotes, so scores "0.85", "0.6" and "0.9" give
            // renderCanvas('0.85','0.6','0.9').
            String javascript = "javascript:renderCanvas('"+voice+"','"+spell+"','"+definition+"')";
            photoReport.loadUrl(javascript);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
         }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
         }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading anything keeps the page from navigating away inside
            // this WebView.
            return true;
        }
    }

    private  class  MyChromeClient extends WebChromeClient {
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
