/*
 * Builds a fixed list of emoji beans and reads back the chat format they produce. getLiveEmojiList
 * wraps each image URL as "[img_" + url + "]" for sending, isImgChatMessage checks whether an
 * incoming message has that shape, and getImgUrlFromChatMessage strips the wrapper to recover the
 * URL.
 */
package com.mirira.cc.utils;

import android.text.TextUtils;

import com.mirira.bean.LiveEmojiBean;

import java.util.ArrayList;
import java.util.List;

public class ChatImageUtils {

    /**
     * The list order follows this array's order, so reordering entries changes the emoji picker
     * order.
     */
    private static String[] emojiUrl = {
            "https://static.example/emoticon/ok.png",
            "https://static.example/emoticon/great.png",
            "https://static.example/emoticon/fighting.png",
            "https://static.example/emoticon/hi.png",
            "https://static.example/emoticon/angry.png",
            "https://static.example/emoticon/666.png",
            "https://static.example/emoticon/note.png",
            "https://static.example/emoticon/mua.png",
            "https://static.example/emoticon/class.png",
            "https://static.example/emoticon/flower.png",
            "https://static.example/emoticon/cry.png",
            "https://static.example/emoticon/get.png",
            "https://static.example/emoticon/reading.png",
            "https://static.example/emoticon/what.png",
            "https://static.example/emoticon/tired.png",
            "https://static.example/emoticon/goodnight.png"
    };

    public static List<LiveEmojiBean> getLiveEmojiList() {
        List<LiveEmojiBean> liveEmojiBeanList = new ArrayList<>();
        for (String url : emojiUrl) {
            String newUrl =  url;
            LiveEmojiBean bean = new LiveEmojiBean();
            bean.imgUrl = newUrl;
            // The URL is both shown and sent, so the receiver can recover it without a lookup
            // table.
            bean.sendStr = "[img_" + newUrl + "]";
            liveEmojiBeanList.add(bean);
        }
        return liveEmojiBeanList;
    }

    /**
     * 是否是发聊天中包含图片的地址
     */
    public static boolean isImgChatMessage(String chatMessage) {
        if(TextUtils.isEmpty(chatMessage)) return false;
        // Requiring "http" right after the prefix means only http or https URLs match, so "[img_]"
        // alone is rejected.
        return chatMessage.startsWith("[img_http") && chatMessage.endsWith("]");
    }

    public static String getImgUrlFromChatMessage(String chatMessage) {
        if(TextUtils.isEmpty(chatMessage)) return "";
        chatMessage = chatMessage.substring(1, chatMessage.length() - 1);
        // Removes only the leading "img_" prefix, leaving the URL itself intact.
        chatMessage = chatMessage.replaceFirst("^img_", "");
        return chatMessage;
    }

}
