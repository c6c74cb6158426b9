/*
 * A screen shown after a card exchange succeeds. It displays the exchanged item's name and offers
 * a study button and a button that just closes the screen. start passes a name and an integer type
 * as extras. initData reads the type into a field, and onViewClicked later uses that field to
 * decide where the study button leads.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.flutter.FlutterAppActivity;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;
import com.mirira.view.ScaleTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 实体卡兑换成功
 */
public class EntityCardExchangeSuccessActivity extends BaseActivity<EntityCardPresenter, EntityCardModel> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_study)
    ScaleTextView tvStudy;
    @BindView(R.id.tv_exchange)
    ScaleTextView tvExchange;

    /**
     * The type chooses both the name format and the study destination: 1 and 2 wrap the name in
     * brackets, 3 shows it as is.
     */
    public static void start(Context context, String nameStr,int type) {
        Intent intent = new Intent(context, EntityCardExchangeSuccessActivity.class);
        intent.putExtra("name", nameStr);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Kept in a field because onViewClicked runs after initData and must use the same type.
     */
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exchange_success;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        // -1 is used when no type extra is present. It matches no case, so the name is not set and
        // the study button only closes screens.
        type = getIntent().getIntExtra("type", -1);
        String nameStr = getIntent().getStringExtra("name");
        switch (type) {
            case 1:
            case 2:
                // For type 1 or 2 and a name such as Book, the text shown is 《Book》.
                tvName.setText("《" + nameStr + "》");
                break;
            case 3:

                tvName.setText(nameStr);
                break;
        }
    }

    @OnClick({R.id.tv_study, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_study:
                // Type 1 opens FlutterAppActivity, type 2 switches the main screen's tab through
                // pageType and an EventBus event, and type 3 opens MemoryToolIndexActivity.
                switch (type) {
                    case 1:
                        FlutterAppActivity.start(this, "");
                        break;
                    case 2:
                        MainActivity.pageType = 0;
                        EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_index"));
                        break;
                    case 3:
                        MemoryToolIndexActivity.start(this);
                        break;
                }
                // For any type, the study button closes MyStudyCardActivity and this screen after
                // the switch above.
                ActivityUtils.get().finish(MyStudyCardActivity.class);
                finish();
                break;
            case R.id.tv_exchange:
                finish();
                break;
        }
    }

}
