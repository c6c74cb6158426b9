/*
 * Shows the summary after a study session: a title chosen by session type, the count of word ids
 * handed in, and buttons that continue into practice. start puts the word-id list and type into
 * the intent; initData reads them back, and clickView uses the same stored type to decide which
 * event to broadcast before closing. Leaving by the title bar's left button or the hardware back
 * key goes through a confirmation dialog rather than closing at once. Events go out on EventBus
 * for type 4 and on LiveEventBus channels for types 2, 3, 5 and 9.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FinishStudyResultActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.word_try)
    TextView wordTry;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.start_warm)
    TextView startWarm;

    /**
     * Session type from the intent, defaulting to 2; read in initData and consulted again on every
     * button click.
     */
    private int currentType;

    /**
     * Ids of the words just studied; only their count is shown here.
     */
    private List<String> wordIds;
    private CountDownTimer timer;

    public static void start(Context context, ArrayList<String> wordIds, int type) {
        Intent intent = new Intent(context, FinishStudyResultActivity.class);
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_finish_study_result;
    }

    @Override
    protected void initViewAndEvents() {
        // Routes the title bar's left button to the same confirmation the back key uses.
        titleBar.setOnLeftClickListener(view -> showFinishDialog());
    }
    @Override
    protected void initData() {
        currentType = getIntent().getIntExtra("type", 2);
        // Only type 4 reveals the warm-up button and relabels both buttons; types 5 and 9 share a
        // title, and unknown types keep the layout's title.
        if (currentType == 2) {
            titleBar.setCenterString("消灭错词");
        } else if (currentType == 3) {
            titleBar.setCenterString("完成复习");
        } else if (currentType == 4) {
            titleBar.setCenterString("完成学习");
            startWarm.setVisibility(View.VISIBLE);
            startWarm.setText("热身练习");
            start.setText("正式练习");
        } else if (currentType == 9 || currentType == 5) {
            titleBar.setCenterString("完成自学");
        }
        wordIds = getIntent().getStringArrayListExtra("wordIds");
        // A missing list is replaced by an empty one so the count reads zero instead of throwing.
        if (wordIds == null) {
            wordIds = new ArrayList<>();
        }
        wordCount.setText("共" + wordIds.size() + "个单词");
        wordTry.setText("本次学习完成，" + QjyApp.getUser_2().name + "快来小试牛刀一下吧！");
    }

    @OnClick({R.id.start, R.id.start_warm})
    public void clickView(View v) {
        switch (v.getId()) {
            // The warm-up button posts an event only for type 4; for other types it just closes
            // the screen.
            case R.id.start_warm:
                if (currentType == 4) {
                    EventBus.getDefault().post(new BaseBean("event_result_to_exercise_warm"));
                }
                finish();
                break;
            // Each type maps to one event, e.g. type 3 posts null on the review-finish channel; a
            // type with no branch still closes the activity without posting.
            case R.id.start:
                if (currentType == 4) {
                    EventBus.getDefault().post(new BaseBean("event_result_to_exercise"));
                } else if (currentType == 2) {
                    LiveEventBus.get().with("event_finish_study_review_wrong").post(null);
                } else if (currentType == 3) {
                    LiveEventBus.get().with("event_finish_study_review_finish").post(null);
                } else if (currentType == 9) {
                    LiveEventBus.get().with("event_finish_study_self_all").post(null);
                } else if (currentType == 5) {
                    LiveEventBus.get().with("event_finish_study_self_wrong").post(null);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press opens the dialog, and the event is consumed so
        // the activity is not finished directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  //按返回键
            showFinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only one callback is given to the dialog, and it finishes the activity when confirmed.
     */
    private void showFinishDialog() {
        DialogBean dialog = new DialogBean();
        dialog.showCommonDialog(
                this,
                0,
                "提示",
                "当前可以对刚学的单词开始练习，确定要退出吗？",
                "",
                "确定",
                null,
                view -> finish());
        new DialogUtils(dialog).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if one was assigned, so it cannot fire after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
