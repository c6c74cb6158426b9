/*
 * Redeems a study card from a typed code. Tapping the conversion button sends the trimmed text as
 * "card_text" to studyCardExchange. The success callback posts an "event_close_check_card"
 * EventBus message and requests the profile and settings. Their callback, getProfile, opens
 * CheckStudyCardActivity and finishes this screen. On wide screens the top image is swapped for a
 * larger one.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.bean.StudyCardExchangeBean;
import com.mirira.module.entitycard.EntityCardContract;
import com.mirira.module.entitycard.EntityCardModel;
import com.mirira.module.entitycard.EntityCardPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyStudyCardNewActivity extends BaseActivity<EntityCardPresenter, EntityCardModel> implements EntityCardContract.StudyCardExchangeView, EntityCardContract.ProfileView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.btn_conversion)
    TextView btnConversion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyStudyCardNewActivity.class));
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_study_card_new;
    }

    /**
     * Nothing is loaded on entry; every request starts from the conversion button.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {
        int screenWidth = DisplayUtils.getScreenWidth(this);

        Logger.e(screenWidth + "screenWidth");
        // Screens wider than 1400 get the pad top image with fixed 1407 by 698 pixel layout
        // params; narrower screens keep the layout's own image and size.
        if (screenWidth > 1400) {
            ivTop.setBackgroundResource(R.mipmap.icon_my_study_card_top_pad);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1407, 698);
            ivTop.setLayoutParams(layoutParams);
        }
    }

    @OnClick(R.id.btn_conversion)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_conversion:
                // Empty or whitespace-only input shows a centered toast and sends nothing; for
                // example "  " trims to "" and is rejected.
                if (TextUtils.isEmpty(etCardNum.getText().toString().trim())) {
                    ToastUtils.showCenterToast("请输入兑换码");
                } else {
                    // The trimmed text that passed the check is sent as the only entry, under
                    // "card_text".
                    Map<String, Object> map = new HashMap<>();
                    map.put("card_text", etCardNum.getText().toString().trim());
                    mPresenter.studyCardExchange(map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void studyCardExchange(StudyCardExchangeBean bean) {
        // The returned bean is not read; success only posts the close message and then asks for
        // the profile, which leads on to getProfile.
        EventBus.getDefault().post(new BaseBean("event_close_check_card"));
        mPresenter.getMyProfileAndSetting();
    }

    @Override
    public void getProfile() {
        //检测学习卡权限
        CheckStudyCardActivity.start(this);
        // Finishing removes this screen, so going back from CheckStudyCardActivity does not return
        // to the code entry.
        finish();
    }
}
