/*
 * Shows the messages of one private chat as bubbles. The library picks each row's layout from the
 * ChatEntity item type registered in the constructor, and convert fills that layout. Where
 * ChatImageUtils marks a message as an image, the row shows the image from the URL it extracts
 * instead of the text.
 */
package com.mirira.cc.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.cc.entity.ChatEntity;
import com.mirira.cc.utils.ChatImageUtils;

import java.util.List;

/**
 * 私聊消息列表: item type 0 is an incoming message, 1 the viewer's own. An image message shows the
 * image (iv_img_come / iv_img_self) instead of the text.
 */
public class PrivateChatAdapter extends BaseMultiItemQuickAdapter<ChatEntity, QjyViewHolder> {

    /**
     * The two type ids must match the values given to ChatEntity.setItemType: 0 for the incoming
     * layout, 1 for the viewer's own.
     */
    public PrivateChatAdapter(List<ChatEntity> data) {
        super(data);
        addItemType(0, R.layout.item_private_chat_come);
        addItemType(1, R.layout.item_private_chat_self);
    }

    @Override
    protected void convert(QjyViewHolder helper, ChatEntity item) {
        boolean isImg = ChatImageUtils.isImgChatMessage(item.getMsg());
        int msgId;
        int imgId;
        // Only the incoming bubble has a name view, so only it gets the role prefix. For example,
        // role "teacher" with name A gives "[助教]A", and any other role gives the bare name.
        if (helper.getItemViewType() == 1) {
            msgId = R.id.tv_msg_self;
            imgId = R.id.iv_img_self;
        } else {
            msgId = R.id.tv_msg_come;
            imgId = R.id.iv_img_come;
            String rolePrefix = "";
            if ("publisher".equals(item.getUserRole())) {
                rolePrefix = "[老师]";
            } else if ("teacher".equals(item.getUserRole())) {
                rolePrefix = "[助教]";
            }
            helper.setText(R.id.tv_name_come, rolePrefix + item.getUserName());
        }
        // Both views are set on every bind because rows are reused: without this, an image row
        // reused for a text message would keep its old image visible beside the text.
        helper.setGone(msgId, isImg);
        helper.setGone(imgId, !isImg);
        if (isImg) {
            ImageLoaderManager.display((SimpleDraweeView) helper.getView(imgId),
                    ChatImageUtils.getImgUrlFromChatMessage(item.getMsg()));
        } else {
            helper.setText(msgId, item.getMsg());
        }
    }

    /**
     * 添加一条消息 at the end
     */
    public void add(ChatEntity chatEntity) {
        addData(chatEntity);
    }
}
