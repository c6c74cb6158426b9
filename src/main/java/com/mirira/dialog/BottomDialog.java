/*
 * Shows a full-width dialog pinned to the bottom of the screen in one of two layouts, chosen by an
 * int type kept in the fragment arguments: a word-note viewer or a homework submission panel.
 * Callers build it with getInstance, then call showWordDetailReferDialog or
 * showHomeworkCorrectDialog, which put the data or listener in fields before showing. onCreateView
 * then inflates and wires the matching layout, and onStart sizes the window. The note list,
 * position and stage are held only in fields, not in arguments, so a recreated fragment starts
 * without them. For homework, the host later passes the selected media to showHomeworkCorrectView,
 * which draws that list and edits it in place.
 */
package com.mirira.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.MediaUtils;
import com.mirira.view.OnMultiClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部dialog
 * dialog type :
 * 1.单词备注对应的单词详情
 */
public class BottomDialog extends DialogFragment implements View.OnClickListener {

    /**
     * dialog 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomDialogType {
        /**
         * Both values are matched in onCreateView and onStart; any other type gives no view and
         * leaves the window attributes as they were.
         */
        int WORD_DETAIL_REFER = 1; //背诵备注
        int HOMEWORK_BOTTOM_CORRECT = 20; //批改作业

    }

    /**
     * The type is stored in the fragment's arguments, which onCreateView reads into mType for
     * itself and onStart, so every instance keeps its own type, also after recreation.
     */
    public static BottomDialog getInstance(@BottomDialogType int type) {
        BottomDialog fragment = new BottomDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by showWordDetailReferDialog; when it equals 3, a note always opens on its picture even
     * if it has a video id.
     */
    private int stage_id = 0;


    @SuppressLint("StaticFieldLeak")
    private static BottomDialog fragment;

    /**
     * Stays 0 until onCreateView reads the arguments; onStart runs after onCreateView, so it sees
     * the value already read.
     */
    private int mType;

    @Override
    public void onClick(View view) {
        // Only the close buttons of both layouts use this listener; any other id falls through to
        // the empty default.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            default:
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Both known types get bottom gravity, full width and content height; for an unknown type
        // the attributes are written back unchanged.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        switch (mType) {
            case BottomDialogType.WORD_DETAIL_REFER:
            case BottomDialogType.HOMEWORK_BOTTOM_CORRECT:
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
        }
        dialogWindow.setAttributes(layoutParams);

        // Replaces the default window background with a transparent one, so only the inflated
        // layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // Stays null for an unknown type, so the dialog gets no content and the case is only
        // logged.
        View view = null;
        switch (mType) {
            case BottomDialogType.WORD_DETAIL_REFER:
                view = inflater.inflate(R.layout.dialog_word_detail_refer, container, false);
                // May call dismiss when there are no notes, but the inflated view is still
                // returned.
                initWordDetailReferDialog(view);
                break;
            case BottomDialogType.HOMEWORK_BOTTOM_CORRECT:
                view = inflater.inflate(R.layout.dialog_homework_correct, container, false);
                initHomeworkCorrectDialog(view);
                break;
            default:
                Logger.e("BottomDialog can't get any view");
        }
        return view;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onAddImgClick();
    }

    /**
     * Set only by showHomeworkCorrectDialog; the submit and add-image handlers check it for null,
     * so their taps do nothing without it.
     */
    private OnConfirmClickListener confirmClickListener;

    //显示批改作业dialog
    public void showHomeworkCorrectDialog(FragmentManager fragmentManager, OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        // Goes through the overridden show below, with an empty tag.
        show(fragmentManager, "");
    }

    /**
     * Holds one inflated item per selected media, in the same order as the list; the delete
     * handler depends on that match of indexes.
     */
    private LinearLayout homeworkImgCon;
    private ImageView add_img;

    private void initHomeworkCorrectDialog(View view) {
        homeworkImgCon = view.findViewById(R.id.homework_img_con);
        add_img = view.findViewById(R.id.add_img);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(view1 -> {
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick();
            }
        });
        add_img.setOnClickListener(view2 -> {
            if (confirmClickListener != null) {
                confirmClickListener.onAddImgClick();
            }
        });
    }

    /**
     * Returns silently until the homework view has been created, then rebuilds every item from the
     * list on each call. Delete taps remove entries from the caller's own list object, so the
     * caller sees those removals.
     */
    public void showHomeworkCorrectView(List<LocalMedia> selectList) {
        if (homeworkImgCon == null) {
            return;
        }
        homeworkImgCon.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            View view = View.inflate(getContext(), R.layout.item_homework_img, null);
            final SimpleDraweeView image = view.findViewById(R.id.img);
            final ImageView deleteImg = view.findViewById(R.id.delete_img);
            final ImageView openImg = view.findViewById(R.id.open_img);
            final ImageView videoPlay = view.findViewById(R.id.video_play);
            // A mime type containing "image" gets the open icon and loads the local file; anything
            // else is treated as video, with its thumbnail set later through the callback.
            if (localMedia.getMimeType().contains("image")) {
                openImg.setVisibility(View.VISIBLE);
                videoPlay.setVisibility(View.GONE);
                ImageLoaderManager.displayLocal(image, MediaUtils.finalLocalMediaPath(localMedia));
            } else {
                openImg.setVisibility(View.GONE);
                videoPlay.setVisibility(View.VISIBLE);
                MediaUtils.getImageForVideo(MediaUtils.finalLocalMediaPath(localMedia), new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadBitmap(Bitmap bitmap) {
                        image.setImageBitmap(bitmap);
                    }
                });
            }
            // The tag carries the media itself so a delete finds the current index, not the loop
            // index: after deleting A from [A, B, C], tapping B's delete finds index 0 and removes
            // both the list entry and the child view at 0.
            deleteImg.setTag(localMedia);
            // Only images open a preview; tapping a video thumbnail does nothing.
            image.setOnClickListener(view2 -> {
                if (localMedia.getMimeType().contains("image")) {
                    MyDialog.getInstance(16)
                            .showPhotoPreviewDialog(getChildFragmentManager(), MediaUtils.finalLocalMediaPath(localMedia), true);
                }
            });
            deleteImg.setOnClickListener(view1 -> {
                LocalMedia clickLocalMedia = (LocalMedia) view1.getTag();
                int index = selectList.indexOf(clickLocalMedia);
                selectList.remove(index);
                homeworkImgCon.removeViewAt(index);
                // The add button is shown again after each deletion.
                add_img.setVisibility(View.VISIBLE);
            });
            homeworkImgCon.addView(view);
        }
        // Three items is the limit: with 3 or more selected the add button is hidden, with 0 to 2
        // it is shown.
        if (selectList.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One TextView per note, in the same order as refer; the note click handler sets all of them
     * to the default color before highlighting the tapped one.
     */
    private List<TextView> referViews = new ArrayList<>();

    private void initWordDetailReferDialog(View view) {
        // A null or empty note list dismisses the dialog at once and skips all wiring.
        if (refer == null || refer.size() == 0) {
            dismiss();
            return;
        }
        final LinearLayout referCon = view.findViewById(R.id.refer_con);
        final TextView tab_picture = view.findViewById(R.id.tab_picture);
        final TextView tab_video = view.findViewById(R.id.tab_video);
        final SimpleDraweeView memory_img = view.findViewById(R.id.memory_img);
        final SimpleDraweeView memory_video = view.findViewById(R.id.memory_video);
        final ImageView iv_play_center = view.findViewById(R.id.iv_play_center);
        final TextView refer_detail = view.findViewById(R.id.refer_detail);
        final TextView code = view.findViewById(R.id.code);
        final TextView code_tv = view.findViewById(R.id.code_tv);
        final TextView content = view.findViewById(R.id.content);
        final TextView content_tv = view.findViewById(R.id.content_tv);

        view.findViewById(R.id.close).setOnClickListener(this);
        refer_detail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The tag is the current note's node_id as a string, set by the note click
                // handler, so the detail opens for whichever note was last selected.
                WordNewDetailActivity.start(getContext(), (String) v.getTag(), 0);
            }
        });
        // Cleared first so that building the view again does not duplicate notes in the row or in
        // referViews.
        referCon.removeAllViews();
        referViews.clear();
        for (int i = 0; i < refer.size(); i++) {
            WordNewDetailBean.ReferBean referBean = refer.get(i);
            final TextView referView = (TextView) View.inflate(getContext(), R.layout.item_word_new_user_note_refer, null);
            referView.setText(referBean.entry_text);
            // Selecting a note moves the highlight, stores its ids as tags, sets the tab, code and
            // content rows, picks video or picture, and resizes and loads the picture.
            referView.setOnClickListener(view1 -> {
                for (int j = 0; j < referViews.size(); j++) {
                    referViews.get(j).setTextColor(getResources().getColor(R.color.color_15232e));
                }
                referView.setTextColor(getResources().getColor(R.color.color_ff8c00));

                memory_video.setTag(referBean.video_id);
                refer_detail.setTag(referBean.node_id + "");

                // The tabs show only when the note has both a picture and a video id; with only a
                // picture, both tabs are hidden and just the picture is shown.
                if (!TextUtils.isEmpty(referBean.image) && !TextUtils.isEmpty(referBean.video_id)) {
                    tab_picture.setVisibility(View.VISIBLE);
                    tab_video.setVisibility(View.VISIBLE);
                } else {
                    tab_picture.setVisibility(View.GONE);
                    tab_video.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(referBean.code)) {
                    code.setVisibility(View.VISIBLE);
                    code_tv.setVisibility(View.VISIBLE);
                    code.setText(referBean.code);
                } else {
                    code.setVisibility(View.GONE);
                    code_tv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(referBean.content)) {
                    content_tv.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    content.setText(referBean.content);
                } else {
                    content_tv.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                }
                // The video view with the video tab active is the default when a video id exists,
                // unless stage_id is 3; otherwise the picture view and tab are shown.
                if (stage_id != 3 && !TextUtils.isEmpty(referBean.video_id)) {
                    memory_video.setVisibility(View.VISIBLE);
                    iv_play_center.setVisibility(View.VISIBLE);
                    memory_img.setVisibility(View.GONE);
                    tab_video.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    tab_video.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tab_picture.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                    tab_picture.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_dddddd);
                } else {
                    memory_video.setVisibility(View.GONE);
                    iv_play_center.setVisibility(View.GONE);
                    memory_img.setVisibility(View.VISIBLE);
                    tab_picture.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    tab_picture.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
                    tab_video.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                    tab_video.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_dddddd);
                }

                ViewGroup.LayoutParams layoutParams = memory_img.getLayoutParams();
                // Width is screen width minus 74dp. img_type above 1 gives a 3:7 box, else a
                // square: at 1000px wide, integer division gives (1000 / 7) * 3 = 142 * 3 = 426px
                // high.
                layoutParams.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(74);
                if (referBean.img_type > 1) {
                    layoutParams.height = (layoutParams.width / 7) * 3;
                } else {
                    layoutParams.height = layoutParams.width;
                }
                memory_img.setLayoutParams(layoutParams);
                ImageLoaderManager.display(memory_img, referBean.image);
            });
            // referPosition must be a valid index into refer, which is read directly below.
            // performClick runs the handler before this view joins referViews, which fills the
            // panel with the starting note.
            if (i == referPosition) {
                referView.performClick();
                referView.setTextColor(getResources().getColor(R.color.color_ff8c00));
            }
            referViews.add(referView);
            referCon.addView(referView);
        }
        // Tab visibility and picture size are set again for the starting note; the code and
        // content rows keep what the click above set.
        final WordNewDetailBean.ReferBean referBean = refer.get(referPosition);
        if (!TextUtils.isEmpty(referBean.image) && !TextUtils.isEmpty(referBean.video_id)) {
            tab_picture.setVisibility(View.VISIBLE);
            tab_video.setVisibility(View.VISIBLE);
        } else {
            tab_picture.setVisibility(View.GONE);
            tab_video.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = memory_img.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(74);
        if (referBean.img_type > 1) {
            layoutParams.height = (layoutParams.width / 7) * 3;
        } else {
            layoutParams.height = layoutParams.width;
        }
        memory_img.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParamsVideo = memory_video.getLayoutParams();
        layoutParamsVideo.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(74);
        // At 1000px wide: (1000 / 16) * 9 = 62 * 9 = 558px high.
        layoutParamsVideo.height = (layoutParamsVideo.width / 16) * 9;
        ImageLoaderManager.display(memory_img, referBean.image);
        // The tab handlers only swap visibility and colors; the picture and video tag were already
        // set by the note click.
        tab_picture.setOnClickListener(v -> {
            tab_picture.setTextColor(getResources().getColor(R.color.color_ff8c00));
            tab_picture.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
            tab_video.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            tab_video.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_dddddd);
            memory_img.setVisibility(View.VISIBLE);
            memory_video.setVisibility(View.GONE);
            iv_play_center.setVisibility(View.GONE);
        });
        tab_video.setOnClickListener(v -> {
            tab_video.setTextColor(getResources().getColor(R.color.color_ff8c00));
            tab_video.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_ff8c00);
            tab_picture.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            tab_picture.setBackgroundResource(R.drawable.rect_shape_15_ffffff_stroke_1_dddddd);
            memory_video.setVisibility(View.VISIBLE);
            iv_play_center.setVisibility(View.VISIBLE);
            memory_img.setVisibility(View.GONE);
        });
        memory_video.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The tag is the current note's video_id, set by the note click handler, and is
                // passed to a MyDialog built with type 2.
                MyDialog.getInstance(2)
                        .showVideoPlayDialog(getFragmentManager(), (String) view.getTag());
            }
        });
    }

    /**
     * Both are set by showWordDetailReferDialog before show and read when the view is built.
     */
    private List<WordNewDetailBean.ReferBean> refer;
    private int referPosition;

    //显示词条备注dialog
    public void showWordDetailReferDialog(FragmentManager fragmentManager, List<WordNewDetailBean.ReferBean> refer, int position, int stage_id) {
        this.refer = refer;
        this.referPosition = position;
        this.stage_id = stage_id;
        show(fragmentManager, "");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A remove is committed before the dialog is shown again; any exception from either step
        // is printed and dropped, and the dialog is then not shown.
        try{
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
