/*
 * Feedback form where the user enters text and a contact, may attach up to six images from the
 * gallery or camera, and submits. With no images, submitting posts the text at once. With images,
 * each one goes through a cycle of requesting upload credentials from the presenter, uploading the
 * file and recording its object name. Only after the last upload are the names sent with the text
 * as a JSON array. The picker result, the delete buttons and the upload callbacks share images,
 * imageUrls and uploadIndex, and the previews in picCon mirror images in reverse order.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.WarpLinearLayout;
import com.mirafen.lib_image_loader.app.GlideEngine;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.aliyun_oss.OssService;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.mirira.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 意见反馈
 **/
public class FeedBackActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.FeedBackView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.content)
    EditText contentEt;
    @BindView(R.id.contact)
    EditText contactEt;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.img_count)
    TextView imgCount;
    @BindView(R.id.pic_con)
    WarpLinearLayout picCon;
    /**
     * Selected images in selection order; the previews in picCon are held in the opposite order.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Object names of uploaded images; the list is created on the first successful upload.
     */
    private List<String> imageUrls;
    /**
     * Index in images of the next image to upload.
     */
    private int uploadIndex = 0;

    @Override
    protected void initData() {
        QjyApp.currentStatisticsKey = "my_feedback";
        QjyApp.put("my_feedback");
    }

    @Override
    protected void initViewAndEvents() {
        // The title is built from the current user's name.
        titleBar.setCenterString(QjyApp.getUser_2().name + "的意见反馈");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_feed_back;
    }

    @OnClick({R.id.submit, R.id.add_img})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.submit:
                validData();
                break;
            case R.id.add_img:
                // The storage and camera permissions are requested together, and the gallery opens
                // only when all of them are granted.
                new RxPermissions(this).request(StringUtils.concat(Constant.WRITE_READ_EXTERNAL_PERMISSION,
                        Constant.HARDWEAR_CAMERA_PERMISSION))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startAlbumAction();
                            } else {
                                ToastUtils.showCenterToast("请打开读取存储权限");
                            }
                        }, Throwable::printStackTrace);
                break;
        }
    }

    /**
     * 参数校验
     */
    private void validData() {
        // Content is checked first, so when both fields are empty only the content message is
        // shown.
        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtils.showCenterToast("意见内容不能为空喔~");
        } else if (TextUtils.isEmpty(contactEt.getText().toString())) {
            ToastUtils.showCenterToast("联系方式不能为空喔~");
        } else {
            submitFeedBack();
        }
    }

    private void startAlbumAction() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .loadImageEngine(GlideEngine.createGlideEngine());
        // The selection limit is what remains of six, so with 4 images already chosen the gallery
        // allows 2 more. The result comes back under request code 188.
        model.maxSelectNum(6 - (null == images ? 0 : images.size()))
                .isCamera(true)
                .compress(true)
                .compressQuality(90)
                .minimumCompressSize(500)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 188 or 909 are added; cancelled picks are ignored.
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            addImages(localMedia);
        }
    }

    /**
     * 添加图片至集合
     *
     * @param localMedias
     */
    private void addImages(List<LocalMedia> localMedias) {
        // images grows before setPicConParams runs, so the count and the height reflect the new
        // total.
        images.addAll(localMedias);
        setPicConParams();
        for (LocalMedia localMedia : localMedias) {
            View imgView = LayoutInflater.from(this).inflate(R.layout.item_img, picCon, false);
            SimpleDraweeView img = imgView.findViewById(R.id.img);
            ImageView delete = imgView.findViewById(R.id.delete_img);
            delete.setTag(localMedia);
            ImageLoaderManager.displayLocal(img, localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
            delete.setOnClickListener(view -> {
                // The tag holds the LocalMedia, so its index is looked up at click time rather
                // than fixed when the view was made.
                int position = images.indexOf(view.getTag());
                images.remove(position);
                // The names gathered by a failed submit may include this image, so the next
                // submit uploads from the first image again.
                uploadIndex = 0;
                if (null != imageUrls) {
                    imageUrls.clear();
                }
                // Previews are inserted at index 0, so picCon holds them in reverse list order
                // followed by one more child. With 3 images there are 4 children, and the image at
                // position 0 sits at child 2, which is 4 - 0 - 2. The formula depends on that
                // single trailing child.
                picCon.removeViewAt(picCon.getChildCount() - position - 2);
                // After any delete the count is below six, so the add button is shown again.
                addImg.setVisibility(View.VISIBLE);
                setPicConParams();
            });
            picCon.addView(imgView, 0);
        }

    }

    /**
     * 设置底部
     */
    private void setPicConParams() {
        imgCount.setText("图片更能说清问题（" + images.size() + "/6）");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) picCon.getLayoutParams();
        // Below three images the container is 136dp tall, from three to six it is 242dp, and at
        // six the add button is hidden.
        if (images.size() < 3) {
            params.height = DisplayUtils.dip2px(136);
        } else if (images.size() == 6) {
            addImg.setVisibility(View.GONE);
            params.height = DisplayUtils.dip2px(242);
        } else {
            params.height = DisplayUtils.dip2px(242);
        }
        picCon.setLayoutParams(params);
    }

    private void submitFeedBack() {
        // With images attached, the text is sent from the upload callback only after every upload
        // succeeds.
        if (images.size() > 0) {
            postUploadOss();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("content", contentEt.getText().toString());
            params.put("contact", contactEt.getText().toString());
            mPresenter.postFeedBack(params, "提交中...");
        }

    }

    private void postUploadOss() {
        Map<String, String> params = new HashMap<>();
        // Asks for upload credentials for the user_feedback type; the reply arrives in
        // getUploadOssView.
        params.put("type", "user_feedback");
        mPresenter.getUploadOss(params);
    }

    @Override
    public void getUploadOssView(OssStsBean ossStsBean) {
        // The object name is prefix + "/" + timestamp in milliseconds + the suffix of the
        // uploaded file path.
        LocalMedia media = images.get(uploadIndex);
        String path = MediaUtils.finalLocalMediaPath(media);
        ossStsBean.objectName = ossStsBean.prefix + "/" + DateUtils.timeStampMS() +
                StringUtils.getPathSuffix(path);
        // The outcome comes back on the main thread once the upload ends; the next image asks for
        // its credentials only then, so images still upload one at a time in list order.
        new OssService(ossStsBean, context).asyncPutImage(path, new OssService.AsyncPutFileListener() {
            @Override
            public void asyncSuccess(PutObjectResult result) {
                // Only status 200 counts as success and moves on to the next image.
                if (result.getStatusCode() == 200) {
                    uploadIndex++;
                    if (null == imageUrls) {
                        imageUrls = new ArrayList<>();
                    }
                    imageUrls.add(ossStsBean.objectName);
                    // Each further image requests fresh credentials through postUploadOss. After
                    // the last image, uploadIndex is reset and the collected names are posted, so
                    // with 2 images image_json is a two-element array.
                    if (uploadIndex < images.size()) {
                        postUploadOss();
                    } else {
                        uploadIndex = 0;
                        Map<String, String> params = new HashMap<>();
                        params.put("content", contentEt.getText().toString());
                        params.put("image_json", new JSONArray(imageUrls).toString());
                        params.put("contact", contactEt.getText().toString());
                        mPresenter.postFeedBack(params, "提交中...");
                        // The JSON text was built before this point, so clearing the list does not
                        // change what was sent, and a later submit starts with no names.
                        imageUrls.clear();
                    }
                } else {
                    // On a non-200 status, uploadIndex and the names gathered so far are kept. The
                    // next submit resumes from the failed image, unless an image is deleted first.
                    dismissDialog();
                    ToastUtils.showCenterToast("上传失败");
                }
            }

            @Override
            public void asyncFail() {
                // A failed upload leaves uploadIndex and the names gathered so far unchanged, just
                // as a non-200 status does.
                dismissDialog();
                ToastUtils.showCenterToast("上传失败");
            }
        });
    }

    @Override
    public void postFeedBackView(Object object) {
        // The screen closes when the presenter reports that the feedback was posted.
        finish();
    }
}
