/*
 * Shows one word's memory clues, example sentences and linked words, and keeps them in step with
 * the presenter. initViewAndEvents subscribes to a sticky bus event whose key is suffixed with the
 * host activity's hash code. Each WordDTO received there is copied into the fields, with null
 * lists replaced by empty ones, and then refreshPage rebuilds all three containers. Click lambdas
 * inside the rows read those same fields and beans and call the presenter. cancelStickyView drops
 * the first clue and rebuilds. refreshPage dereferences the lists, so it needs at least one event
 * to have arrived first.
 */
package com.mirira.ui.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.R;
import com.mirira.bean.EntryBean;
import com.mirira.bean.WordMemoryClueBean;
import com.mirira.bean.dto.WordDTO;
import com.mirira.dialog.MyDialog;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.ui.activity.WordDetailActivity;
import com.mirira.view.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the WordMemoryClueView of the word-detail presenter: cancelSticky replies arrive in
 * cancelStickyView and changeLikeState replies arrive in changeLikeStateView.
 */
public class WordMemoryClueFrag extends BaseFragment<WordDetailPresenter, WordDetailModel> implements WordDetailContract.WordMemoryClueView {

    @BindView(R.id.empty)
    ConstraintLayout empty;
    @BindView(R.id.memory_clue_con)
    LinearLayout memoryClueCon;
    @BindView(R.id.example_con)
    LinearLayout exampleCon;
    @BindView(R.id.refer_con)
    LinearLayout referCon;
    @BindView(R.id.refer)
    LinearLayout referContainer;//联想单词
    @BindView(R.id.example)
    TextView example;//例句引导词
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Non-null after the first event and kept as the DTO's own list object, so removing an item
     * here also changes the DTO held by the bus.
     */
    private List<WordMemoryClueBean> memoryClueList;
    private List<WordDTO.Example> exampleList;
    /**
     * Word id taken from the DTO and sent as the first argument of cancelSticky.
     */
    private int id;
    /**
     * Stage of the word's book, defaulting to 1. Only the value 3 is checked: when a clue has both
     * a video and an image, stage 3 opens it on the picture tab instead of the video tab.
     */
    private int stageId = 1;

    /**
     * Linked entries rendered as tappable words. After an event this is an empty list rather than
     * null.
     */
    private List<EntryBean> refer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_word_memory_clue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a fragment that becomes visible again starts at the top rather
        // than at its old scroll offset.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected void initViewAndEvents() {
        //订阅接收单词记忆线索刷新事件
        LiveEventBus.get().with("event_refresh_word_detail_memory_clue" + getActivity().hashCode(), WordDTO.class).observeSticky(this, (dto) -> {
            // observeSticky hands over the last posted DTO even if it was posted before this
            // fragment subscribed. The hashCode suffix limits delivery to events posted for this
            // activity instance. dto.word is dereferenced without a check, so senders must fill
            // it.
            if (dto != null) {
                // Falls back to an empty list when any link of the extension chain is null or the
                // list is empty, so later size() calls never see null.
                refer = (dto.extension == null || dto.extension.extension == null || dto.extension.extension.refer == null || dto.extension.extension.refer.size() <= 0) ? new ArrayList<>() : dto.extension.extension.refer;//联想单词
                stageId = dto.word.book != null ? dto.word.book.stage_id : 1;
                memoryClueList = dto.memory_clue == null ? new ArrayList<>() : dto.memory_clue;
                exampleList = dto.example == null ? new ArrayList<>() : dto.example;
                id = dto.word.id;
                refreshPage();
            }
        });
    }

    /**
     * Clears every container before inflating, so repeated calls (new events, cancelled sticky
     * clue) rebuild the page instead of appending duplicate rows.
     */
    private void refreshPage() {
        memoryClueCon.removeAllViews();
        exampleCon.removeAllViews();
        referContainer.removeAllViews();
        if (refer.size() > 0) {
            referCon.setVisibility(View.VISIBLE);
        } else {
            referCon.setVisibility(View.GONE);
        }
        // With no clues and no examples, the empty placeholder is shown. It returns early only
        // when there are no linked words either; otherwise it falls through so the linked words
        // are still built, and the clue and example loops simply run zero times.
        if (memoryClueList.size() == 0 && exampleList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            example.setVisibility(View.GONE);
            if (refer.size() == 0) {
                return;
            }
        } else {
            empty.setVisibility(View.GONE);
            if (exampleList.size() > 0) {
                example.setVisibility(View.VISIBLE);
            } else {
                example.setVisibility(View.GONE);
            }
        }
        //联想单词start
        int count = refer.size();
        // Each entry becomes an underlined TextView tagged with its node_id. The click lambda
        // reads the tag back as a String and opens WordDetailActivity for that node.
        for (int i = 0; i < count; i++) {
            EntryBean entryBean = refer.get(i);
            View.OnClickListener clickListener;
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_word_user_note_refer, referContainer, false);
            final TextView tv = inflate.findViewById(R.id.word);
            tv.setText(entryBean.entry_text);
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv.setTag(entryBean.node_id);
            clickListener = (v) -> {
                String tag = (String) v.getTag();
                WordDetailActivity.start(getActivity(), tag);
            };
            tv.setOnClickListener(clickListener);
            referContainer.addView(inflate);
        }
        //联想单词end

        //是否有置顶的记忆线索
        boolean hasSticky = memoryClueList.size() > 0 && memoryClueList.get(0).is_sticky == 1;

        // number counts only non-sticky clues, so labels and the first-row head picture ignore
        // sticky ones. hasSticky looks only at index 0, and when it is true the media areas below
        // are not forced open.
        int number = 0;
        for (int j = 0, size = memoryClueList.size(); j < size; j++) {
            WordMemoryClueBean wordMemoryClueBean = memoryClueList.get(j);
            View inflate;
            // A sticky clue uses the user-note layout with its like controls hidden. Tapping its
            // sticky button asks the presenter to cancel it, and the reply lands in
            // cancelStickyView.
            if (wordMemoryClueBean.is_sticky == 1) {
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_word_user_note, memoryClueCon, false);
                inflate.findViewById(R.id.like_num).setVisibility(View.GONE);
                inflate.findViewById(R.id.like).setVisibility(View.GONE);
                ImageLoaderManager.display((SimpleDraweeView) inflate.findViewById(R.id.head_pic_note), wordMemoryClueBean.user.avatar);
                TextView loginName = inflate.findViewById(R.id.login_name);
                loginName.setText(wordMemoryClueBean.user.name);
                ((TextView) inflate.findViewById(R.id.content)).setText(wordMemoryClueBean.content_json == null ? "" : wordMemoryClueBean.content_json.content);
                inflate.findViewById(R.id.sticky).setOnClickListener(view -> {
                    mPresenter.cancelSticky(id + "", wordMemoryClueBean.id + "");
                });
            } else {
                // Incremented before use, so the first non-sticky clue gets number 1.
                number++;
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_memory_clue, memoryClueCon, false);
                TextView memoryMenu = inflate.findViewById(R.id.memory_menu);
                TextView userName = inflate.findViewById(R.id.user_name);
                ConstraintLayout moreCon = inflate.findViewById(R.id.more_con);
                SimpleDraweeView memoryVideoImg = inflate.findViewById(R.id.memory_video_img);
                ImageView playCenter = inflate.findViewById(R.id.iv_play_center);
                ConstraintLayout moreHeadCon = inflate.findViewById(R.id.more_head_con);
                ConstraintLayout clueCon = inflate.findViewById(R.id.clue_con);
                TextView memoryClueCode = inflate.findViewById(R.id.memory_clue_code);
                TextView memoryClueContent = inflate.findViewById(R.id.memory_clue_content);
                TextView titleClueCode = inflate.findViewById(R.id.title_clue_code);
                TextView titleClueContent = inflate.findViewById(R.id.title_clue_content);


                // The code/content block and its header are hidden when there is no content_json
                // or when both code and content are empty. Otherwise each title/value pair is
                // shown only if its own text is non-empty.
                if (wordMemoryClueBean.content_json == null || wordMemoryClueBean.content_json.emptyCodeAndContent()) {
                    clueCon.setVisibility(View.GONE);
                    moreHeadCon.setVisibility(View.GONE);
                } else {
                    clueCon.setVisibility(View.VISIBLE);
                    moreHeadCon.setVisibility(View.VISIBLE);
                    titleClueCode.setVisibility(TextUtils.isEmpty(wordMemoryClueBean.content_json.code) ? View.GONE : View.VISIBLE);
                    memoryClueCode.setVisibility(TextUtils.isEmpty(wordMemoryClueBean.content_json.code) ? View.GONE : View.VISIBLE);
                    titleClueContent.setVisibility(TextUtils.isEmpty(wordMemoryClueBean.content_json.content) ? View.GONE : View.VISIBLE);
                    memoryClueContent.setVisibility(TextUtils.isEmpty(wordMemoryClueBean.content_json.content) ? View.GONE : View.VISIBLE);
                    memoryClueCode.setText(wordMemoryClueBean.content_json.code);
                    memoryClueContent.setText(wordMemoryClueBean.content_json.content);
                    // The "user from" line is filled only for clues with a user whose author_type
                    // is not 1.
                    if (wordMemoryClueBean.user != null && wordMemoryClueBean.author_type != 1) {
                        userName.setText("用户来自：" + wordMemoryClueBean.user.name);
                    }
                }

                ImageView showMore = inflate.findViewById(R.id.show_more);
                SimpleDraweeView memoryClueImg = inflate.findViewById(R.id.memory_clue_img);
                TextView menuVideo = inflate.findViewById(R.id.menu_video);
                TextView menuPicture = inflate.findViewById(R.id.menu_picture);

                // Picks one of three media layouts. With only a video or only an image, that view
                // is shown and the tabs are hidden. With both, the tabs appear and the starting
                // tab follows stageId: stage 3 opens on the picture, any other stage on the video.
                // Example: video_id "v", img "i", stageId 3 gives the picture visible and
                // menuPicture highlighted.
                if (wordMemoryClueBean.content_json != null && (!TextUtils.isEmpty(wordMemoryClueBean.content_json.video_id) || !TextUtils.isEmpty(wordMemoryClueBean.content_json.img))) {
                    if (!TextUtils.isEmpty(wordMemoryClueBean.content_json.video_id) && TextUtils.isEmpty(wordMemoryClueBean.content_json.img)) {//只有视频
                        memoryVideoImg.setVisibility(View.VISIBLE);
                        playCenter.setVisibility(View.VISIBLE);
                        memoryClueImg.setVisibility(View.GONE);
                        menuVideo.setVisibility(View.GONE);
                        menuPicture.setVisibility(View.GONE);
                        showMore.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(wordMemoryClueBean.content_json.video_id) && !TextUtils.isEmpty(wordMemoryClueBean.content_json.img)) {//只有图片
                        memoryVideoImg.setVisibility(View.GONE);
                        playCenter.setVisibility(View.GONE);
                        memoryClueImg.setVisibility(View.VISIBLE);
                        menuVideo.setVisibility(View.GONE);
                        menuPicture.setVisibility(View.GONE);
                        showMore.setVisibility(View.VISIBLE);
                    } else {//都有
                        menuVideo.setVisibility(View.VISIBLE);
                        menuPicture.setVisibility(View.VISIBLE);
                        if (stageId == 3) {
                            memoryVideoImg.setVisibility(View.GONE);
                            playCenter.setVisibility(View.GONE);
                            memoryClueImg.setVisibility(View.VISIBLE);
                            setSelectTabs(menuPicture, menuVideo);
                        } else {
                            memoryVideoImg.setVisibility(View.VISIBLE);
                            playCenter.setVisibility(View.VISIBLE);
                            memoryClueImg.setVisibility(View.GONE);
                            setSelectTabs(menuVideo, menuPicture);
                        }
                        showMore.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Without any media every media view and tab is hidden. showMore keeps its
                    // layout state here.
                    memoryVideoImg.setVisibility(View.GONE);
                    playCenter.setVisibility(View.GONE);
                    memoryClueImg.setVisibility(View.GONE);
                    menuVideo.setVisibility(View.GONE);
                    menuPicture.setVisibility(View.GONE);
                }
                // Video cover width is the screen width minus 30dp, and height is width/16*9 in
                // integer math. For a 990 px width: 990/16 = 61, and 61*9 = 549, slightly below
                // the exact 556.875.
                if (wordMemoryClueBean.content_json != null && !TextUtils.isEmpty(wordMemoryClueBean.content_json.video_id)) {
                    ViewGroup.LayoutParams layoutParams = memoryVideoImg.getLayoutParams();
                    layoutParams.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dip2px(30);
                    layoutParams.height = layoutParams.width / 16 * 9;
                    ImageLoaderManager.display(memoryVideoImg, wordMemoryClueBean.content_json.video_cover);//视频封面
                    // The expandable area is opened with an "up" arrow only when the list does not
                    // start with a sticky clue.
                    if (!hasSticky) {
                        moreCon.setVisibility(View.VISIBLE);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    }

                }
                if (wordMemoryClueBean.content_json != null && !TextUtils.isEmpty(wordMemoryClueBean.content_json.img)) {
                    ViewGroup.LayoutParams layoutParams = memoryClueImg.getLayoutParams();
                    layoutParams.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dip2px(30);
                    // img_type above 1 uses a 7:3 box and anything else a square. At 990 px width,
                    // 990/7 = 141 and 141*3 = 423 px high, versus 990 px for a square.
                    if (wordMemoryClueBean.content_json.img_type > 1) {
                        layoutParams.height = layoutParams.width / 7 * 3;
                    } else {
                        layoutParams.height = layoutParams.width;
                    }
                    ImageLoaderManager.display(memoryClueImg, wordMemoryClueBean.content_json.img);
                    if (!hasSticky) {
                        moreCon.setVisibility(View.VISIBLE);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    }
                }
                // The tab listeners are set on every row but can only be clicked when the tabs are
                // visible, which happens only when the clue has both media. Each one swaps the
                // visible view and the highlight.
                menuVideo.setOnClickListener(v -> {
                    memoryVideoImg.setVisibility(View.VISIBLE);
                    playCenter.setVisibility(View.VISIBLE);
                    memoryClueImg.setVisibility(View.GONE);
                    setSelectTabs(menuVideo, menuPicture);
                });

                menuPicture.setOnClickListener(v -> {
                    memoryVideoImg.setVisibility(View.GONE);
                    playCenter.setVisibility(View.GONE);
                    memoryClueImg.setVisibility(View.VISIBLE);
                    setSelectTabs(menuPicture, menuVideo);
                });
                memoryVideoImg.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads video_id when the view is clicked. The cover is only visible when
                        // video_id is non-empty.
                        MyDialog.getInstance(2).showVideoPlayDialog(getFragmentManager(), wordMemoryClueBean.content_json.video_id);
                    }
                });

                ImageView like = inflate.findViewById(R.id.like);
                ImageView dislike = inflate.findViewById(R.id.dislike);
                // Shows "参考" followed by the running number, with the number left out when the
                // whole list, sticky clues included, has exactly one clue. A list of one sticky
                // and one normal clue therefore labels the normal one "参考1".
                memoryMenu.setText("参考" + (memoryClueList.size() == 1 ? "" : number));
                // thumbed is checked first, so if both flags were 1 only the like icon would show
                // as selected.
                if (wordMemoryClueBean.thumbed == 1) {
                    like.setImageResource(R.mipmap.icon_common_like_s);
                } else if (wordMemoryClueBean.stepped == 1) {
                    dislike.setImageResource(R.mipmap.icon_common_dislike_s);
                }
                // The head picture is shown only on the first non-sticky row.
                if (number == 1) {
                    ImageView viewById = inflate.findViewById(R.id.head_pic);
                    viewById.setVisibility(View.VISIBLE);
                }

                // Does nothing without a pivot, since its node_id is the request target. The bean
                // flags and icons are flipped locally before the request, and liking also clears a
                // dislike. The request map carries source "official" and type "up" or "cancel".
                // The reply does not change anything afterwards.
                like.setOnClickListener(view -> {
                    if (wordMemoryClueBean.pivot == null)
                        return;
                    Map<String, Object> map = new HashMap<>();
                    if (wordMemoryClueBean.thumbed == 0) {//没赞
                        wordMemoryClueBean.thumbed = 1;
                        wordMemoryClueBean.stepped = 0;
                        like.setImageResource(R.mipmap.icon_common_like_s);
                        dislike.setImageResource(R.mipmap.icon_common_dislike_n);
                        map.put("source", "official");
                        map.put("type", "up");
                        mPresenter.changeLikeState(wordMemoryClueBean.pivot.node_id + "", wordMemoryClueBean.id + "", map);
                    } else {//取消赞
                        wordMemoryClueBean.thumbed = 0;
                        like.setImageResource(R.mipmap.icon_common_like_n);
                        map.put("source", "official");
                        map.put("type", "cancel");
                        mPresenter.changeLikeState(wordMemoryClueBean.pivot.node_id + "", wordMemoryClueBean.id + "", map);
                    }
                });

                // Mirror of the like handler: disliking sets stepped, clears thumbed and sends
                // type "down", while a second tap sends "cancel" and clears only stepped.
                dislike.setOnClickListener(view -> {
                    if (wordMemoryClueBean.pivot == null)
                        return;
                    Map<String, Object> map = new HashMap<>();
                    if (wordMemoryClueBean.stepped == 0) {//没踩
                        wordMemoryClueBean.stepped = 1;
                        wordMemoryClueBean.thumbed = 0;
                        dislike.setImageResource(R.mipmap.icon_common_dislike_s);
                        like.setImageResource(R.mipmap.icon_common_like_n);
                        map.put("source", "official");
                        map.put("type", "down");
                        mPresenter.changeLikeState(wordMemoryClueBean.pivot.node_id + "", wordMemoryClueBean.id + "", map);
                    } else {//取消踩
                        wordMemoryClueBean.stepped = 0;
                        dislike.setImageResource(R.mipmap.icon_common_dislike_n);
                        map.put("source", "official");
                        map.put("type", "cancel");
                        mPresenter.changeLikeState(wordMemoryClueBean.pivot.node_id + "", wordMemoryClueBean.id + "", map);
                    }
                });

                // Toggles the expandable area and flips the arrow icon to match its new state.
                showMore.setOnClickListener(view -> {
                    if (moreCon.getVisibility() == View.VISIBLE) {
                        moreCon.setVisibility(View.GONE);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);

                    } else {
                        moreCon.setVisibility(View.VISIBLE);
                        showMore.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    }
                });

            }

            // Sticky and normal rows share this add, so clues keep their list order in the
            // container.
            memoryClueCon.addView(inflate);
        }

        if (exampleList != null && exampleList.size() > 0) {
            example.setVisibility(View.VISIBLE);
        }
        // One row per example, with English text from content and the translation from definition.
        // A row whose content_json is null is still added, with its texts left as inflated.
        for (int j = 0, size = exampleList.size(); j < size; j++) {
            WordDTO.Example wordMemoryClueBean = exampleList.get(j);

            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_example_, exampleCon, false);
            TextView exampleEn = inflate.findViewById(R.id.example_en);
            TextView exampleCn = inflate.findViewById(R.id.example_cn);
            if (wordMemoryClueBean.content_json != null) {
                exampleEn.setText(wordMemoryClueBean.content_json.content);
                exampleCn.setText(wordMemoryClueBean.content_json.definition);

            }
            exampleCon.addView(inflate);
        }
    }

    /**
     * Shows the server message, then removes index 0 on the premise that the cancelled sticky clue
     * is first, and rebuilds the page.
     */
    @Override
    public void cancelStickyView(BaseHttpResponse<Object> objectBaseHttpResponse) {
        ToastUtils.showCenterToast(objectBaseHttpResponse.message);
        memoryClueList.remove(0);
        refreshPage();
    }

    /**
     * Left empty because the like and dislike handlers already updated the bean and icons before
     * the request was sent.
     */
    @Override
    public void changeLikeStateView(Object objectBaseHttpResponse) {

    }

    /**
     * @param checkedTextView 被选中的
     * @param textView        未选中的
     */
    private void setSelectTabs(TextView checkedTextView, TextView textView) {
        // Highlights the first view with the rounded light-blue background and blue text, and
        // resets the second to no background and dark text. Callers pass the pair in both orders
        // to switch tabs.
        checkedTextView.setBackgroundResource(R.drawable.rect_shape_15_e4f5fd);
        checkedTextView.setTextColor(getResources().getColor(R.color.color_4bb8ef));
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_15232e));
    }
}
