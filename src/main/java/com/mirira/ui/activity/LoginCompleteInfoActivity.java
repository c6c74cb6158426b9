/*
 * Collects the user's name, school stage, grade and area, then submits them through the presenter;
 * when that succeeds it stores the returned user info and opens MainActivity. initData asks the
 * presenter for the stage list and the area tree, and the results come back through getMessageList
 * and getSysArea. Choosing a stage shows the grade list, and choosing a grade shows the address
 * row. The address picker opens only after the area tree has been flattened on a worker thread.
 * postData checks the fields in order and sends nothing until all four are set.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirira.R;
import com.mirira.adapter.CompleteInfoGradeListAdapter;
import com.mirira.adapter.CompleteInfoStageListAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.MessageListBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.module.login.LoginContract;
import com.mirira.module.login.LoginModel;
import com.mirira.module.login.LoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能模块：完善信息
 */
public class LoginCompleteInfoActivity extends BaseActivity<LoginPresenter, LoginModel>
    implements LoginContract.CompleteInfoView {
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.tv_phase) TextView tvPhase;
  @BindView(R.id.recycler_view_phase) RecyclerView recyclerViewPhase;
  @BindView(R.id.tv_grade) TextView tvGrade;
  @BindView(R.id.recycler_view_grade) RecyclerView recyclerViewGrade;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_address_title) TextView tvAddressTitle;
  @BindView(R.id.tv_go) TextView tvGo;

  private CompleteInfoStageListAdapter stageListAdapter;
  private CompleteInfoGradeListAdapter gradeListAdapter;

  //省市区列表
  private List<SysAreaBean> options1Items = new ArrayList<>();
  /**
   * Index-aligned with options1Items for the three-column picker: options2Items[i] holds province
   * i's cities and options3Items[i][j] holds city j's areas.
   */
  private ArrayList<ArrayList<SysAreaBean>> options2Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<SysAreaBean>>> options3Items = new ArrayList<>();
  /**
   * Null until the picker reports a choice; postData refuses to submit while it is empty.
   */
  private String areacode;
  /**
   * -1 marks "not chosen" for both stage and grade; postData checks against this value.
   */
  private int stage_id = -1;
  private int grade_id = -1;
  private int edition_id = -1;
  /**
   * Set on the pool thread only after parsing has finished, so the picker never opens on
   * half-built lists.
   */
  private boolean isAreaDataReady = false;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.act_complete_info;
  }

  @Override
  protected void initViewAndEvents() {
    mMultipleStateView.setFitsSystemWindows(false);
  }

  @Override
  protected void initData() {

    // Both requests go out first; their results come back through getMessageList and getSysArea.
    mPresenter.getMsgList();
    mPresenter.getSysArea();

    // The lambda reads gradeListAdapter when a stage is clicked, not when it is created, so
    // assigning that adapter a few lines below is fine. Resetting the previous position before
    // loading the new stage's grades keeps a highlight from carrying over.
    stageListAdapter = new CompleteInfoStageListAdapter(null, bean -> {
      stage_id = bean.stage_id;
      tvGrade.setVisibility(View.VISIBLE);
      recyclerViewGrade.setVisibility(View.VISIBLE);
      gradeListAdapter.resetPreviousPos();
      gradeListAdapter.setNewData(bean.child);
      // The grade shown checked in this stage's list, if any; a grade of another stage never stays.
      MessageListBean.StageBean.ChildBean checkedGrade = gradeListAdapter.getCheckedBean();
      grade_id = checkedGrade == null ? -1 : checkedGrade.grade_id;
    });

    // Picking a grade only records grade_id and shows the address row; it does not open the
    // picker.
    gradeListAdapter = new CompleteInfoGradeListAdapter(null, bean -> {
      grade_id = bean.grade_id;
      tvAddress.setVisibility(View.VISIBLE);
      tvAddressTitle.setVisibility(View.VISIBLE);
    });

    recyclerViewPhase.setAdapter(stageListAdapter);
    recyclerViewGrade.setAdapter(gradeListAdapter);
  }

  @Override
  public void getMessageList(MessageListBean bean) {
    // Replaces the whole stage list; grades appear only after a stage is tapped.
    stageListAdapter.setNewData(bean.stage);
  }

  @Override
  public void getSysArea(List<SysAreaBean> sysAreaBeanList) {
    // Flattening the tree runs off the UI thread, and the ready flag is set only after it
    // completes.
    QjyThreadPool.execute(() -> {
      parseAreaData(sysAreaBeanList);
      isAreaDataReady = true;
    });
  }

  /**
   * Example: province A with cities B (areas C, D) and E (area F) adds [B, E] to options2Items and
   * [[C, D], [F]] to options3Items. A province P with no children adds [P] and [[P]], so the
   * picker shows P in all three columns. Each call appends to the existing lists.
   */
  private void parseAreaData(List<SysAreaBean> sysAreaBeanList) {
    options1Items = sysAreaBeanList;

    for (int i = 0; i < sysAreaBeanList.size(); i++) {
      ArrayList<SysAreaBean> sysAreaBeanArrayList = new ArrayList<>();
      ArrayList<ArrayList<SysAreaBean>> CityList = new ArrayList<>();

      if (sysAreaBeanList.get(i).child != null && sysAreaBeanList.get(i).child.size() != 0) {
        for (int j = 0; j < sysAreaBeanList.get(i).child.size(); j++) {
          SysAreaBean sysAreaBean = sysAreaBeanList.get(i).child.get(j);
          sysAreaBeanArrayList.add(sysAreaBean);
          ArrayList<SysAreaBean> little = new ArrayList<>();
          little.addAll(sysAreaBean.child);
          CityList.add(little);
        }
      } else {
        sysAreaBeanArrayList.add(sysAreaBeanList.get(i));
        ArrayList<SysAreaBean> little = new ArrayList<>();
        little.add(sysAreaBeanList.get(i));
        CityList.add(little);
      }
      options2Items.add(sysAreaBeanArrayList);
      options3Items.add(CityList);
    }
  }

  @Override
  public void postMsgInfoSuccess(UserInfoDTO userInfoDTO) {
    // A null result still counts as success: the stored user info is left unchanged and navigation
    // goes ahead.
    if (userInfoDTO != null) {
      QjyApp.setUserInfo(userInfoDTO);
    }
    ToastUtils.showCenterToast("完善信息成功");
    MainActivity.start(LoginCompleteInfoActivity.this);
    // Finishing here means Back from the main screen does not return to this form.
    finish();
  }

  @OnClick({R.id.tv_address, R.id.tv_go})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_address:
        // Until the area tree is ready, a tap only shows a toast and the picker is not opened.
        if (isAreaDataReady) {
          showPickerView();
        } else {
          ToastUtils.showCenterToast("网络较差，请稍后重试");
        }
        break;
      case R.id.tv_go:
        postData();
        break;
    }
  }

  /**
   * POST上传信息
   */
  private void postData() {
    // Hides the keyboard first so it does not cover the centered toast.
    UIUtil.hideSoftKey(LoginCompleteInfoActivity.this);
    String name = etName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showCenterToast("请填写姓名后提交");
      return;
    }

    if (stage_id == -1) {
      ToastUtils.showCenterToast("请选择学段后提交");
      return;
    }
    if (grade_id == -1) {
      ToastUtils.showCenterToast("请选择年级后提交");
      return;
    }
    if (TextUtils.isEmpty(areacode)) {
      ToastUtils.showCenterToast("请选择地址后提交");
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("name", name);
    map.put("stage_id", stage_id);
    map.put("grade_id", grade_id);
    map.put("areacode", areacode);
    mPresenter.postMsgInfo(map);
  }

  /**
   * 跳转
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, LoginCompleteInfoActivity.class);
    context.startActivity(intent);
  }

  /**
   * 显示选择器
   */
  private void showPickerView() {// 弹出选择器
    // The picker passes three indices into the aligned lists built by parseAreaData.
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        SysAreaBean province = new SysAreaBean();
        if (options1Items.size() > 0) {
          province = options1Items.get(options1);
        }
        SysAreaBean city = new SysAreaBean();
        if (options2Items.size() > 0
            && options2Items.get(options1) != null
            && options2Items.get(options1).size() > 0) {
          city = options2Items.get(options1).get(options2);
        }
        SysAreaBean area = new SysAreaBean();
        if (options2Items.size() > 0
            && options2Items.get(options1) != null
            && options3Items.get(options1).size() > 0
            && options3Items.get(options1).get(options2) != null
            && options3Items.get(options1).get(options2).size() > 0) {
          area = options3Items.get(options1).get(options2).get(options3);
        }
        //拿到areacode代表的就是地区的id
        String address = province.name + "，" + city.name + ((area.name == null) ? "" : "，" + area.name);
        // Prefers the third-level code and falls back to the city's code when the area has none.
        if (TextUtils.isEmpty(area.areacode)) {
          areacode = city.areacode;
        } else {
          areacode = area.areacode;
        }
        tvAddress.setText(address);
      }
    })
        .setTitleText("城市选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(18)
        .build();

    // The three lists must stay index-aligned, or the picker's nested indices point at the wrong
    // entries.
    pvOptions.setPicker(options1Items, options2Items, options3Items);
    pvOptions.show();
  }
}
