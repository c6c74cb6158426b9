/*
 * Lets the user add one or more named photo locations to a bookcase, or rename and re-photo an
 * existing location. In add mode, the first picker result fills selectList and a parallel list of
 * empty entries in paramsBean. Last and next then page through the photos by currentIndex, saving
 * the typed name into the current entry before each move. On submit, one OSS credential request is
 * made per photo, and getUploadOssView uploads each photo and records its object name; the batch
 * is sent once every upload has succeeded. Edit mode sends a single edit request, and each success
 * callback posts a list-refresh event and finishes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.BottomDialog;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.GlideEngine;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.aliyun_oss.OssService;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirira.R;
import com.mirira.bean.MemoryBrainListLocationParamsBean;
import com.mirira.bean.MemoryBrainLocationBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter responses arrive through the contract methods getUploadOssView,
 * addMemoryBrainLocationView, addMemoryBrainLocationsView and editMemoryBrainLocationView.
 */
public class MemoryBrainAddLocationActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.MemoryBrainEditLocationView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.add_con)
    ConstraintLayout add_con;
    @BindView(R.id.edit_con)
    ConstraintLayout edit_con;
    @BindView(R.id.address)
    SimpleDraweeView addressPicture;
    @BindView(R.id.name)
    EditText etName;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Index into both selectList and paramsBean.location_array; the two lists are kept
     * position-aligned, so this one index selects a photo and its entry together.
     */
    private int currentIndex = 0;
    /**
     * Set when camera_again is tapped and never reset. After that, picker results replace only the
     * photo at currentIndex, and the gallery allows a single pick.
     */
    private boolean editPhoto = false;
    private MemoryBrainLocationBean bean;
    private boolean isEdit = false;
    /**
     * Gallery selection limit in add mode; it defaults to 1 when the extra is absent.
     */
    private int maxPic;
    /**
     * Assigned only from the first non-empty picker result, so its length is fixed by that first
     * pick.
     */
    private List<LocalMedia> selectList;
    private MemoryBrainListLocationParamsBean paramsBean = new MemoryBrainListLocationParamsBean();
    /**
     * Number of successful uploads in the current batch; it is compared with selectList.size() to
     * decide when to send the batch.
     */
    private int uploadCount = 0;

    /**
     * Callers pass the location to edit or, in add mode, a bean carrying bookcase_id. initData
     * reads it back with getSerializableExtra, so the bean travels as a Serializable extra.
     */
    public static void start(Context context, MemoryBrainLocationBean bean, boolean isEdit, int maxPic) {
        Intent starter = new Intent(context, MemoryBrainAddLocationActivity.class);
        starter.putExtra("bean", bean);
        starter.putExtra("maxPic", maxPic);
        starter.putExtra("isEdit", isEdit);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_memory_brain_edit_location;
    }

    @Override
    protected void initData() {
        // initEditPhotoView dereferences bean in both modes, so the "bean" extra is required.
        bean = (MemoryBrainLocationBean) getIntent().getSerializableExtra("bean");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        maxPic = getIntent().getIntExtra("maxPic", 1);
        initEditPhotoView();
    }

    // edit mode shows the existing location, add mode shows the photo pickers
    private void initEditPhotoView() {
        if (isEdit) {
            edit_con.setVisibility(View.VISIBLE);
            add_con.setVisibility(View.GONE);
            etName.setText(bean.name);
            ImageLoaderManager.display(addressPicture, bean.address);

        } else {
            // Copied now so the batch request built later carries the bookcase id.
            paramsBean.bookcase_id = bean.bookcase_id;
            add_con.setVisibility(View.VISIBLE);
            edit_con.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewAndEvents() {
        // The title bar's back button goes through the same exit confirmation as the system back
        // key.
        titleBar.setOnLeftClickListener(v -> {
            exit();
        });
    }

    @OnClick({R.id.camera, R.id.camera_again, R.id.last, R.id.next, R.id.picture, R.id.submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.camera:
                startCameraAction();
                break;
            case R.id.camera_again:
                // Set before the picker opens, so onActivityResult replaces the current photo
                // instead of rebuilding the entry list.
                editPhoto = true;
                BottomDialog.getInstance("拍照", "从手机中选择").setOnItemClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tv_option_center:
                            // The album opens only if storage permission is granted; on denial a
                            // toast is shown and nothing else happens.
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Constant.WRITE_READ_EXTERNAL_PERMISSION).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    startAlbumAction();
                                } else {
                                    ToastUtils.showCenterToast("请打开读取存储权限");
                                }
                            }, Throwable::printStackTrace);

                            break;
                        case R.id.tv_option_top:
                            rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Constant.HARDWEAR_CAMERA_PERMISSION).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    startCameraAction();
                                } else {
                                    ToastUtils.showCenterToast("请打开拍照权限");
                                }
                            }, Throwable::printStackTrace);

                            break;
                        default:
                            break;
                    }
                }).show(getSupportFragmentManager(), "");

                break;
            case R.id.last:
                // The typed name is stored into the current entry before moving back, so it is not
                // lost. Unlike next, no validation runs here.
                paramsBean.location_array.get(currentIndex).name = etName.getText().toString();
                currentIndex--;
                refreshBottomButton();
                refreshNameValue();
                break;
            case R.id.next:

                // Next requires a non-empty name of at most 6 characters; String.length counts
                // UTF-16 units, so each Chinese character counts as one.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showCenterToast("地点名称不能为空");
                    return;
                }
                if (etName.getText().toString().length() > 6) {
                    ToastUtils.showCenterToast("地点名称最多6个汉字");
                    return;
                }
                paramsBean.location_array.get(currentIndex).name = etName.getText().toString();
                currentIndex++;
                refreshBottomButton();
                refreshNameValue();
                break;
            case R.id.picture:
                startAlbumAction();
                break;
            case R.id.submit:
                // The tap is dropped unless CommonUtil.isFastSpaceClick() returns true.
                if (!CommonUtil.isFastSpaceClick()) {
                    return;
                }

                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showCenterToast("地点名称不能为空");
                    return;
                }
                if (etName.getText().toString().length() > 6) {
                    ToastUtils.showCenterToast("地点名称最多6个汉字");
                    return;
                }
                // Add mode requires at least one picked photo, because every entry needs an
                // uploaded address.
                if (!isEdit) {
                    if (selectList == null || selectList.size() == 0) {
                        ToastUtils.showCenterToast("请上传书架地点图片");
                        return;
                    }
                }

                // location_array is built only by a non-replacing picker result, so it can be null
                // here in edit mode.
                if (paramsBean.location_array != null){
                    paramsBean.location_array.get(currentIndex).name = etName.getText().toString();
                }
                // When editing with no new photo there is nothing to upload, so only the name and
                // the existing address (a remote URL or a stored object name) are sent.
                if (isEdit && ((selectList == null || selectList.size() == 0))) {
                    submitLocation(bean.address);
                    return;//当编辑的时候没有重新上传地理位置文件时 则直接请求接口
                }

                // One credential request is made per photo, each tagged with its index; for
                // example, three photos give requests for indexes 0, 1 and 2. Each result returns
                // through getUploadOssView with the same index.
                uploadCount = 0;
                for (int i = 0; i < selectList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "user_location");
                    mPresenter.getUploadOss(map, i);
                }
                break;
        }
    }

    /**
     * Shows the stored name for the newly current entry; entries never named show empty.
     */
    private void refreshNameValue() {
        etName.setText(paramsBean.location_array.get(currentIndex).name);
    }

    /**
     * Shows the photo at currentIndex and picks the buttons. One photo shows only submit; the
     * first of several shows next; the last shows last and submit; any middle photo shows last and
     * next. For example, with 3 photos at index 2, last and submit are shown.
     */
    private void refreshBottomButton() {

        // selectList is null until a picker returns, so there is nothing to show yet.
        if (selectList == null) {
            return;
        }

        ImageLoaderManager.displayLocal(addressPicture, MediaUtils.finalLocalMediaPath(selectList.get(currentIndex)));

        if (selectList.size() == 1) {
            last.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);

        } else if (currentIndex == 0) {
            last.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);

        } else if (currentIndex == selectList.size() - 1) {
            last.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else {
            last.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a single-location request. Edit targets bean.id with the name and address; add also
     * includes bookcase_id.
     */
    private void submitLocation(String address) {
        Map map = new HashMap<>();
        map.put("address", address);
        map.put("name", etName.getText().toString());
        if (isEdit) {
            mPresenter.editMemoryBrainLocation("" + bean.id, map);
        } else {
            map.put("bookcase_id", bean.bookcase_id);
            mPresenter.addMemoryBrainLocation(map);
        }
    }

    /**
     * Sends every entry in one request; it is called only after all uploads in the batch have
     * succeeded.
     */
    private void submitLocations() {
        mPresenter.addMemoryBrainLocations(paramsBean);
    }

    /**
     * Takes one camera shot, cropped square and compressed. The result returns with request code
     * 909.
     */
    private void startCameraAction() {
        PictureSelector.create(MemoryBrainAddLocationActivity.this).openCamera(PictureMimeType.ofAll())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(false)
                .compress(true)
                .compressQuality(90)
                .rotateEnabled(true)
                .hideBottomControls(false).enableCrop(true)
                .cutOutQuality(90).minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed))
                .forResult(909);
    }

    /**
     * Gallery picks images only, cropped square. It allows one pick when replacing a photo and
     * maxPic otherwise, and returns with request code 188.
     */
    private void startAlbumAction() {
        PictureSelector.create(MemoryBrainAddLocationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(editPhoto ? 1 : maxPic)
                .isCamera(false)
                .compress(true)
                .rotateEnabled(true)
                .hideBottomControls(false)
                .compressQuality(90)
                .enableCrop(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.ucrop_color_default_dimmed))
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the two picker request codes are handled.
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            if (PictureSelector.obtainMultipleResult(data) == null || PictureSelector.obtainMultipleResult(data).size() == 0) {
                return;
            }

            // Later results do not reassign selectList, so additional picks do not change its
            // length.
            if (selectList == null) {
                selectList = PictureSelector.obtainMultipleResult(data);
            }

            // Replaces the photo at currentIndex with the first picked item; the entries and their
            // names are left as they are.
            if (editPhoto) {
                selectList.set(currentIndex, PictureSelector.obtainMultipleResult(data).get(0));
            } else {
                // Builds one empty entry per photo so that location_array.get(i) pairs with
                // selectList.get(i). Rebuilding discards any names already typed.
                List<MemoryBrainListLocationParamsBean.LocationArrayBean> locationArrayBeans = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    MemoryBrainListLocationParamsBean.LocationArrayBean locationArrayBean = new MemoryBrainListLocationParamsBean.LocationArrayBean();
                    locationArrayBeans.add(locationArrayBean);
                }
                paramsBean.location_array = locationArrayBeans;
            }

            // Switches from the add panel to the editor showing the current photo.
            refreshBottomButton();
            edit_con.setVisibility(View.VISIBLE);
            add_con.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUploadOssView(OssStsBean bean, int index) {
        if (selectList == null) {
            return;
        }
        if (selectList.get(index) != null) {
            // The object name is the server prefix plus a millisecond timestamp plus the photo's
            // index plus the file's own extension, so each upload in a batch gets its own key.
            bean.objectName = bean.prefix + "/" + DateUtils.timeStampMS() + "_" + index + StringUtils.getPathSuffix(MediaUtils.finalLocalMediaPath(selectList.get(index)));
            // For example, prefix p, timestamp 1000 and index 2 on a .jpg file give the key
            // p/1000_2.jpg.
            OssService ossService = new OssService(bean, context);
            ossService.asyncPutImage(MediaUtils.finalLocalMediaPath(selectList.get(index)), new OssService.AsyncPutFileListener() {
                @Override
                public void asyncSuccess(PutObjectResult result) {
                    // Only an HTTP 200 counts as success. Edit mode submits at once with the new
                    // object name.
                    if (result.getStatusCode() == 200) {
                        if (isEdit) {
                            submitLocation(bean.objectName);
                        } else {
                            // The key is stored at this photo's index, and the batch is sent only
                            // when the count reaches the photo count. A failed upload leaves the
                            // count short until submit resets it.
                            uploadCount++;
                            paramsBean.location_array.get(index).address = bean.objectName;
                            if (uploadCount != selectList.size()) {
                                return;
                            }
                            submitLocations();
                        }

                    } else {
                        // The progress dialog is closed before the failure toast is shown.
                        dismissDialog();
                        ToastUtils.showCenterToast("上传失败");
                    }
                }

                @Override
                public void asyncFail() {
                    dismissDialog();
                    ToastUtils.showCenterToast("上传失败");
                }
            });
        }
    }

    @Override
    public void addMemoryBrainLocationView(MemoryBrainLocationBean bean) {
        // Posts the refresh event so screens listing locations reload, then closes this screen.
        EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST"));
        finish();
    }

    @Override
    public void addMemoryBrainLocationsView(Object object) {
        // Same as the single-add callback: refresh event, then finish.
        EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST"));
        finish();
    }

    @Override
    public void editMemoryBrainLocationView(MemoryBrainLocationBean bean) {
        // Same as the add callbacks: refresh event, then finish.
        EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST"));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the confirmation dialog instead of closing immediately.
        exit();
    }

    private void exit() {
        DialogBean dialogBean = new DialogBean();
        // Only the confirm callback finishes the activity; the cancel callback is null, so
        // cancelling just closes the dialog.
        dialogBean.showCommonDialog(MemoryBrainAddLocationActivity.this, 0, "未编辑完成退出将无法保存地点，确认退出？", "", "取消", "确定", null, s -> {
            finish();
        });
        DialogUtils dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }
}
