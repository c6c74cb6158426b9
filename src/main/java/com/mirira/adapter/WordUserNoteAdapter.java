/*
 * Binds the users' notes on a word and handles taps on their like and pin controls, sending each
 * action to WordDetailPresenter along with the node id set through setNodeId. A pinned note
 * (is_sticky 1) shows the pinned mark and hides the like controls and the pin button, while the
 * delete and edit controls are hidden in every row. Likes and unpinning update the local bean and
 * refresh the row at once, and deleting removes the row at once. Pinning changes nothing locally.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.UserNoteBean;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.ui.activity.WordDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 单词详情， 我的笔记 adapter
 * <p>
 */

public class WordUserNoteAdapter extends BaseQuickAdapter<UserNoteBean, QjyViewHolder> {

    private WordDetailPresenter mPresenter;
    private String id;// 节点 id

    public WordUserNoteAdapter(List<UserNoteBean> netCacheBeans, WordDetailPresenter mPresenter) {
        super(R.layout.item_word_user_note, netCacheBeans);
        this.mPresenter = mPresenter;
    }

    @Override
    protected void convert(QjyViewHolder helper, UserNoteBean item) {

        ImageLoaderManager.display((SimpleDraweeView) helper.getView(R.id.head_pic_note), item.user.avatar);

        helper.setText(R.id.login_name, "" + item.user.name);
        // setGone with true hides the view, so the pinned mark shows only when is_sticky equals 1.
        helper.setGone(R.id.sticky, item.is_sticky != 1);


        if (item.thumbed == 0) {
            helper.setImageResource(R.id.like, R.mipmap.icon_common_like_n);
        } else {
            helper.setImageResource(R.id.like, R.mipmap.icon_common_like_s);
        }

        helper.setGone(R.id.like, item.is_sticky == 1);
        helper.setGone(R.id.like_num, item.is_sticky == 1);
        helper.setGone(R.id.no_sticky, item.is_sticky == 1);
        helper.setGone(R.id.delete_user_note,true);
        helper.setGone(R.id.edit_user_note,true);

        helper.setText(R.id.like_num, "" + item.thumbs_up_count);
        helper.setText(R.id.content, item.content_json.content);

        // The click ids and the listener are registered again on each bind; the listener reads the
        // tapped note from getData() by position, not from this item.
        addChildClickViewIds(R.id.like, R.id.no_sticky, R.id.sticky,R.id.delete_user_note,R.id.edit_user_note);
        setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.like:
                    addLikeListener(position);
                    break;
                case R.id.sticky://置顶    _sticky是置顶的
                    // Unpinning sets is_sticky to 0 locally, so the row redraws with its like
                    // controls without waiting for a response.
                    mPresenter.cancelSticky(id, "" + getData().get(position).id);
                    getData().get(position).is_sticky = 0;
                    notifyItemChanged(position);
                    break;
                case R.id.no_sticky://非置顶
                    // Pinning leaves the bean unchanged, so the row keeps its unpinned look here.
                    mPresenter.sticky(id, "" + getData().get(position).id);
                    break;
                case R.id.delete_user_note:
                    mPresenter.deleteUserNote(id, "" + getData().get(position).id);
                    // The row is removed locally right after the request is sent, without waiting
                    // for its result.
                    getData().remove(position);
                    notifyItemRemoved(position);//直接移走
                    break;
                // The cast requires the adapter's context to be a WordDetailActivity.
                case R.id.edit_user_note:
                    ((WordDetailActivity) getContext()).startCreateUserNoteView("" + getData().get(position).id,getData().get(position).content_json.content);
                    break;
                default:break;
            }
        });
    }

    /**
     * 添加点赞事件
     *
     * @param pos 点击的位置
     */
    private void addLikeListener(int pos) {
        Map likeKeys = new HashMap<>();
        likeKeys.put("source", "assisting"); // 赞扬来源

        UserNoteBean data = getData().get(pos);

        // Toggles the like. A note with thumbed 1 and 3 likes becomes thumbed 0 with 2 likes and
        // type cancel, and the count is held at 0 or above; a note with thumbed 0 and 3 likes
        // becomes thumbed 1 with 4 and type up.
        if (data.thumbed == 1) {
            data.thumbed = 0;
            if (data.thumbs_up_count > 0) {
                data.thumbs_up_count = data.thumbs_up_count - 1;
            } else {
                data.thumbs_up_count = 0;
            }
            likeKeys.put("type", "cancel");
        } else {
            data.thumbed = 1;
            data.thumbs_up_count = data.thumbs_up_count + 1;
            likeKeys.put("type", "up");
        }
        // The request carries the source and type keys; id stays null until setNodeId has run.
        mPresenter.changeLikeState(id, data.id + "", likeKeys);
        notifyItemChanged(pos);
    }

    public void setNodeId(String node) {
        this.id = node;
    }
}
