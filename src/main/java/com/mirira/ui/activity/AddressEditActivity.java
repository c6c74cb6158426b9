/*
 * Form for adding or changing one delivery address: a receiver name, mobile number, region and
 * street go to the presenter to save. initData asks the presenter for the area tree. getSysArea
 * flattens it on a pool thread into three index-aligned lists and only then sets isAreaDataReady,
 * so the region field opens the picker only after that work is done. Picking a region writes
 * areacode and the label. save checks the four inputs in order, stops at the first bad one, and
 * saveAddressSuccess closes the screen. A passed-in address keeps its areacode, so saving without
 * picking again still passes the region check.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.RegUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirira.R;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the delivery address, or changes the one passed in. The region comes from a three-level
 * picker over the system areas; saving reports "event_edit_address_success" (StorePresenter) and
 * closes.
 */
public class AddressEditActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.editAddressView {

    private EditText etName;
    private EditText etMobile;
    private TextView tvArea;
    private EditText etStreet;

    /**
     * The code sent on save. It is filled from the passed address or from the picker, and stays
     * null for a new address until a region is picked.
     */
    private String areacode;
    /**
     * Set by the pool thread once parseAreaData returns, and read by the region field's click
     * handler.
     */
    private boolean isAreaDataReady;
    /**
     * The picker's three columns. For province i, options2Items.get(i) holds its cities and
     * options3Items.get(i).get(j) holds the districts of city j, so the lists must be filled in
     * the same order.
     */
    private List<SysAreaBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<SysAreaBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SysAreaBean>>> options3Items = new ArrayList<>();

    /**
     * bean is the address to change, or null to add one.
     */
    public static void start(Context context, UserAddressBean bean) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        // initViewAndEvents reads this back with getSerializableExtra; a null bean yields the
        // empty form.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_address_edit;
    }

    @Override
    protected void initViewAndEvents() {
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        tvArea = findViewById(R.id.tv_area);
        etStreet = findViewById(R.id.et_street);

        UserAddressBean bean = (UserAddressBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            etName.setText(bean.name);
            etMobile.setText(bean.mobile);
            // The three names are joined with no separator, as the picker's label is.
            tvArea.setText(bean.province + bean.city + bean.region);
            etStreet.setText(bean.street);
            areacode = bean.areacode;
        }

        tvArea.setOnClickListener(v -> {
            // Until the area tree is parsed the picker lists are empty or half built, so a toast
            // asks the user to retry instead.
            if (isAreaDataReady) {
                UIUtil.hideSoftKey(this);
                showPickerView();
            } else {
                ToastUtils.showCenterToast("网络较差，请稍后重试");
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        mPresenter.getSysArea();
    }

    @Override
    public void getSysArea(List<SysAreaBean> areas) {
        // Parsing runs off the main thread, and the flag is set only after all three lists are
        // complete.
        QjyThreadPool.execute(() -> {
            parseAreaData(areas);
            isAreaDataReady = true;
        });
    }

    /**
     * Builds the index-aligned province / city / district lists the picker needs. A province
     * without cities stands in for its own city and district.
     */
    private void parseAreaData(List<SysAreaBean> areas) {
        // The province column is the list passed in, not a copy.
        options1Items = areas;
        for (int i = 0; i < areas.size(); i++) {
            ArrayList<SysAreaBean> cityList = new ArrayList<>();
            ArrayList<ArrayList<SysAreaBean>> districtLists = new ArrayList<>();
            // A province with no cities fills both deeper columns with itself. For province P with
            // no children, options2Items gains [P] and options3Items gains [[P]], so picking it
            // makes P the province, the city and the district, and the code comes from P.
            if (areas.get(i).child != null && areas.get(i).child.size() != 0) {
                for (SysAreaBean city : areas.get(i).child) {
                    cityList.add(city);
                    ArrayList<SysAreaBean> districts = new ArrayList<>();
                    // A city with a null child list gets an empty district list, which the picker
                    // handler treats as "no district".
                    if (city.child != null) {
                        districts.addAll(city.child);
                    }
                    // Exactly one district list per city, so index j stays aligned with cityList.
                    districtLists.add(districts);
                }
            } else {
                cityList.add(areas.get(i));
                ArrayList<SysAreaBean> districts = new ArrayList<>();
                districts.add(areas.get(i));
                districtLists.add(districts);
            }
            options2Items.add(cityList);
            options3Items.add(districtLists);
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            SysAreaBean province = options1Items.get(options1);
            SysAreaBean city = options2Items.get(options1).get(options2);
            SysAreaBean area = new SysAreaBean();
            // An empty district list leaves area as a new bean, so the city's code and an empty
            // third name are used below.
            if (options3Items.get(options1).get(options2).size() > 0) {
                area = options3Items.get(options1).get(options2).get(options3);
            }
            // The district's code is taken, or the city's when there is no district.
            areacode = TextUtils.isEmpty(area.areacode) ? city.areacode : area.areacode;
            // Example: province A, city B, district C gives the label "ABC". With no district, the
            // null check drops the third part.
            tvArea.setText(province.name + city.name + (area.name == null ? "" : area.name));
        })
                .setTitleText("所在地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // A new picker is built and filled each time the field is tapped.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void save() {
        UIUtil.hideSoftKey(this);
        // The trimmed values are both checked and sent, so a name or street of only spaces counts
        // as empty.
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String street = etStreet.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showCenterToast("请填写收货人姓名");
            return;
        }
        if (!RegUtils.isPhoneNum(mobile)) {
            ToastUtils.showCenterToast("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(areacode)) {
            ToastUtils.showCenterToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(street)) {
            ToastUtils.showCenterToast("请填写详细地址");
            return;
        }
        // The screen stays open until the presenter calls saveAddressSuccess.
        mPresenter.saveUserAddress(name, mobile, areacode, street);
    }

    @Override
    public void saveAddressSuccess() {
        finish();
    }
}
