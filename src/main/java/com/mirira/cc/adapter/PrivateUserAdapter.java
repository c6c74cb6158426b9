package com.mirira.cc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.cc.entity.PrivateUser;

import java.util.List;

public class PrivateUserAdapter extends BaseQuickAdapter<PrivateUser, QjyViewHolder> {
    public PrivateUserAdapter(List<PrivateUser> data) {
        super(R.layout.item_live_private_user, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, PrivateUser item) {
        if ("publisher".equals(item.getRole()))//老师
            helper.setText(R.id.tv_role, "[老师]");
        else if ("teacher".equals(item.getRole()))//助教
            helper.setText(R.id.tv_role, "[助教]");
        helper.setText(R.id.tv_name, item.getName());
        helper.setVisible(R.id.iv_new_msg, !item.isRead());//没读,就显示红点,否则不显示
    }

    /**
     * 判断是否存在,是,则替换,否则,添加到第一
     *
     * @param privateUser
     */
    public void add(PrivateUser privateUser) {
        int index = -1;
        PrivateUser oldPrivateUser = null;
        for (PrivateUser item : getData()) {
            // Stored entries must have non-null ids, since getId() is called on them.
            if (item.getId().equals(privateUser.getId())) {
                index = getData().indexOf(item);
                oldPrivateUser = item;
                break;
            }
        }
        if (index != -1) {
            //已经有此用户了,更新此用户
            oldPrivateUser.setMsg(privateUser.getMsg());
            oldPrivateUser.setRead(privateUser.isRead());
            oldPrivateUser.setTime(privateUser.getTime());
            // The matching entry keeps its own name and role and takes only msg, read state and
            // time from the new one. It is then moved to the top.
            getData().remove(index);
            getData().add(0, oldPrivateUser);
        } else {
            //没有此用户,添加到第一
            getData().add(0, privateUser);
        }
        // A full refresh is used because moving one row to the top shifts the positions of the
        // others.
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as all read.
     */
    public boolean isAllReaded() {
        boolean allReaded = true;
        for (PrivateUser item : getData()) {
            if (!item.isRead()) {
                allReaded = false;
                break;
            }
        }
        return allReaded;
    }
}
