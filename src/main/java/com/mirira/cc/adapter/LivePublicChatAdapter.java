package com.mirira.cc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.cc.entity.ChatEntity;
import com.mirira.cc.utils.ChatImageUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * 公聊列表 of the live room and the replay. It keeps every message it is given and shows those
 * that are not hidden: status "1" hides a message, and with the teacher-only filter on only
 * teachers' messages and system broadcasts show. Item positions and counts refer to the shown
 * messages.
 */
public class LivePublicChatAdapter extends RecyclerView.Adapter<LivePublicChatAdapter.ChatViewHolder> {

    /**
     * Told of a tap on a chat image or link. The bundle holds "type" ("content_image" or
     * "content_url") and "url".
     */
    public interface OnChatImageClickListener {
        void onClick(View view, Bundle bundle);
    }

    private final Context mContext;
    private final ArrayList<ChatEntity> mChatEntities = new ArrayList<>();
    private final ArrayList<ChatEntity> mShowEntities = new ArrayList<>();
    private boolean isOnlyTeacher;
    private OnChatImageClickListener onChatImageClickListener;

    public LivePublicChatAdapter(Context context) {
        mContext = context;
    }

    public void setOnChatImageClickListener(OnChatImageClickListener listener) {
        onChatImageClickListener = listener;
    }

    /**
     * Every message held, shown or not.
     */
    public ArrayList<ChatEntity> getChatEntities() {
        return mChatEntities;
    }

    /**
     * 添加一条聊天
     */
    public void add(ChatEntity chatEntity) {
        mChatEntities.add(chatEntity);
        if (isShown(chatEntity)) {
            mShowEntities.add(chatEntity);
            notifyItemInserted(mShowEntities.size() - 1);
        }
    }

    /**
     * 添加一批聊天
     */
    public void add(ArrayList<ChatEntity> chatEntities) {
        mChatEntities.addAll(chatEntities);
        refreshShowEntities();
    }

    /**
     * 追加一批聊天 at the end of the shown list
     */
    public void append(ArrayList<ChatEntity> chatEntities) {
        int start = mShowEntities.size();
        int count = 0;
        for (ChatEntity chatEntity : chatEntities) {
            mChatEntities.add(chatEntity);
            if (isShown(chatEntity)) {
                mShowEntities.add(chatEntity);
                count++;
            }
        }
        notifyItemRangeInserted(start, count);
    }

    /**
     * 清空聊天
     */
    public void clearData() {
        mChatEntities.clear();
        refreshShowEntities();
    }

    /**
     * 禁言并删除: removes every message of the user.
     */
    public void banDeleteChat(String userId) {
        ArrayList<ChatEntity> removed = new ArrayList<>();
        for (ChatEntity chatEntity : mChatEntities) {
            if (TextUtils.equals(userId, chatEntity.getUserId())) {
                removed.add(chatEntity);
            }
        }
        mChatEntities.removeAll(removed);
        refreshShowEntities();
    }

    /**
     * 审核状态变化: gives the messages with these chat ids the new status.
     */
    public void changeStatus(String status, ArrayList<String> chatIds) {
        for (ChatEntity chatEntity : mChatEntities) {
            if (chatIds.contains(chatEntity.getChatId())) {
                chatEntity.setStatus(status);
            }
        }
        refreshShowEntities();
    }

    /**
     * 只看老师 on or off, applied to the messages already held.
     */
    public void changeMsgVisible(boolean onlyTeacher) {
        isOnlyTeacher = onlyTeacher;
        refreshShowEntities();
    }

    private boolean isShown(ChatEntity chatEntity) {
        if ("1".equals(chatEntity.getStatus())) {
            return false;
        }
        return !isOnlyTeacher || chatEntity.isBroadcast() || isTeacher(chatEntity.getUserRole());
    }

    /**
     * "publisher" is the teacher, "teacher" the assistant.
     */
    private boolean isTeacher(String role) {
        return "publisher".equals(role) || "teacher".equals(role);
    }

    private void refreshShowEntities() {
        mShowEntities.clear();
        for (ChatEntity chatEntity : mChatEntities) {
            if (isShown(chatEntity)) {
                mShowEntities.add(chatEntity);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_public_chat, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatEntity chatEntity = mShowEntities.get(position);
        // Broadcasts carry their "[系统]" prefix in the text and have no sender.
        if (chatEntity.isBroadcast()) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            String rolePrefix = "";
            if ("publisher".equals(chatEntity.getUserRole())) {
                rolePrefix = "[老师]";
            } else if ("teacher".equals(chatEntity.getUserRole())) {
                rolePrefix = "[助教]";
            }
            holder.tvName.setText(rolePrefix + chatEntity.getUserName());
        }
        String msg = chatEntity.getMsg();
        if (ChatImageUtils.isImgChatMessage(msg)) {
            String url = ChatImageUtils.getImgUrlFromChatMessage(msg);
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvMsg.setOnClickListener(null);
            holder.ivImg.setVisibility(View.VISIBLE);
            ImageLoaderManager.display(holder.ivImg, url);
            holder.ivImg.setOnClickListener(v -> onChatClick(v, "content_image", url));
        } else {
            holder.ivImg.setVisibility(View.GONE);
            holder.ivImg.setOnClickListener(null);
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.tvMsg.setText(msg);
            // A message holding a link opens it when tapped.
            Matcher matcher = Patterns.WEB_URL.matcher(msg == null ? "" : msg);
            if (matcher.find()) {
                String url = matcher.group();
                holder.tvMsg.setOnClickListener(v -> onChatClick(v, "content_url", url));
            } else {
                holder.tvMsg.setOnClickListener(null);
            }
        }
    }

    private void onChatClick(View view, String type, String url) {
        if (onChatImageClickListener == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("url", url);
        onChatImageClickListener.onClick(view, bundle);
    }

    @Override
    public int getItemCount() {
        return mShowEntities.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMsg;
        SimpleDraweeView ivImg;

        ChatViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_public_chat_name);
            tvMsg = itemView.findViewById(R.id.tv_public_chat_msg);
            ivImg = itemView.findViewById(R.id.iv_public_chat_img);
        }
    }
}
