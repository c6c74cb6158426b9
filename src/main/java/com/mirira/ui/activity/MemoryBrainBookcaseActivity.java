/*
 * Shows the bookcases of one library room as a list and lets the user create, rename and delete
 * them through input and confirm dialogs. The room id arrives as an intent extra read in initData,
 * and every list load goes through the presenter with that id. The presenter answers through the
 * view callbacks at the bottom, which set the empty state, the title-bar add button and the list
 * rows. Each successful add, edit or delete reloads the list, and EventBus messages of two refresh
 * types also trigger a reload. A row's action button opens one shared popup whose edit and delete
 * entries act on the row recorded in actionIndex.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MemoryBrainBookcaseAdapter;
import com.mirira.bean.MemoryBrainBookcaseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryBrainBookcaseActivity extends BaseListActivity<MemoryPresenter, MemoryModel,
        MemoryBrainBookcaseAdapter, MemoryBrainBookcaseBean> implements MemoryContract.MemoryBrainBookcaseView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    ConstraintLayout empty;
    @BindView(R.id.des)
    TextView des;

    private PopupWindow popup;
    private TextView edit;
    private TextView delete;
    /**
     * Adapter position of the row whose action button was tapped last; the child click listener
     * sets it before showing the popup, and the popup's edit and delete handlers read it.
     */
    private int actionIndex = 0;//点击的操作位置

    private String id;
    /**
     * Holds the dialog currently on screen; each show method replaces it, and the dialog callbacks
     * dismiss whatever this field holds when they run, which is the dialog just assigned.
     */
    private DialogUtils dialogUtils;

    /**
     * The id travels as the "id" extra, which initData reads back as the room id for every list
     * request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MemoryBrainBookcaseActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // One popup is built once and reused for every row; only actionIndex changes which
        // bookcase it acts on.
        popup = new PopupWindow(MemoryBrainBookcaseActivity.this);
        View view = View.inflate(MemoryBrainBookcaseActivity.this, R.layout.item_memory_brain_bookcase_button, null);

        edit = view.findViewById(R.id.edit);
        delete = view.findViewById(R.id.delete);

        popup.setContentView(view);
        popup.setFocusable(true);
        // A fully transparent color drawable is the popup background, so only the inflated layout
        // is visible.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        initActionListener();

    }

    private void initActionListener() {
        // Both handlers dismiss the popup first, then read the row at actionIndex, so they act on
        // the row whose button was tapped last.
        edit.setOnClickListener(view -> {
            popup.dismiss();
            showEditDialog(adapter.getItem(actionIndex).name, adapter.getItem(actionIndex).note, adapter.getItem(actionIndex).id);
        });

        delete.setOnClickListener(view -> {
            popup.dismiss();
            showDeleteDialog(adapter.getItem(actionIndex).id);
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public MemoryBrainBookcaseAdapter getAdapter() {
        // Created with null data; rows arrive later through showListData.
        MemoryBrainBookcaseAdapter adapter = new MemoryBrainBookcaseAdapter(null);

        adapter.addChildClickViewIds(R.id.point_action);
        // Tapping a row opens its location screen, passing the bookcase id as a string plus its
        // name and note.
        adapter.setOnItemClickListener((adapter1, view, position) -> MemoryBrainLocationActivity.start(this, adapter.getItem(position).id + "", adapter.getItem(position).name, adapter.getItem(position).note));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.point_action) {
                actionIndex = position;
                // The popup is anchored to the tapped button, shifted 85 dp left and 10 dp up,
                // aligned to the anchor's end edge.
                popup.showAsDropDown(view, -DisplayUtils.dip2px(85), -DisplayUtils.dip2px(10), Gravity.END);
            }
        });
        return adapter;
    }

    private void showAddDialog() {
        DialogBean dialogBean = new DialogBean();
        // Input is capped at 12 characters both by the dialog and by the length check below.
        dialogBean.setMaxInputLength(12);
        dialogBean.showInputDialog(context, 4, "创建书架", "书架名称最长12个汉字", "取消", "创建并进入", v -> {
            String name = v;
            // An empty name keeps the dialog open with a toast; a name of 1 to 12 characters, e.g.
            // "abc" with length 3, is sent with the room id and the dialog closes.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showCenterToast("书架名称不能为空");
                return;
            }
            if (name.length() <= 12 && !TextUtils.isEmpty(name)) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("library_room_id", id);
                // The presenter's answer arrives in addMemoryBrainBookcaseRoomView, which reloads
                // and opens the new bookcase.
                mPresenter.addMemoryBrainBookcase(map);

                dialogUtils.dismiss();
            } else {
                ToastUtils.showCenterToast("书架名称最长12个汉字");
            }

        });

        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    private void showEditDialog(String name, String note, int libraryRoomId) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMaxInputLength(12);

        // Same validation as the add dialog; the existing note is sent back unchanged with the new
        // name, and the bookcase id is passed as a string.
        dialogBean.showInputDialog(context, 4, "书架重命名", name, "书架名称最长12个汉字", "取消", "确认修改", v -> {
            String editName = v;
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showCenterToast("书架名称不能为空");
                return;
            }
            if (editName.length() <= 12 && !TextUtils.isEmpty(editName)) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", editName);
                map.put("note", note);
                mPresenter.editMemoryBrainBookcase(libraryRoomId + "", map);
                dialogUtils.dismiss();
            } else {
                ToastUtils.showCenterToast("书架名称最长12个汉字");
            }

        });

        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    private void showDeleteDialog(int bookcaseId) {
        DialogBean dialogBean = new DialogBean();
        // The delete confirmation cannot be dismissed by back or an outside touch, so the user
        // must pick one of the two buttons.
        dialogBean.setCancelable(false);
        dialogBean.setCanceledOnTouchOutside(false);
        dialogBean.showCommonDialog(this, 8,
                "书架删除之后不可复原，\n确认删除？", "",
                "取消", "立即删除",
                view -> dialogUtils.dismiss(),
                view -> {
                    // Success is reported through deleteMemoryBrainBookcaseRoomView.
                    mPresenter.deleteMemoryBrainBookcase(bookcaseId + "");
                    dialogUtils.dismiss();
                });

        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    @Override
    protected void initData() {
        // id must be set before refreshPage, since every list request uses it.
        id = getIntent().getStringExtra("id");
        refreshPage();
    }

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_memory_brain_bookcase;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void refreshComplete() {

    }

    private void refreshPage() {
        mPresenter.getMemoryBrainBookcaseList(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean message) {
        switch (message.msgType) {
            case "EVENT_MEMORY_BRAIN_BOOKCASE_REFRESH_LIST":
            case "EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST":
                refreshPage();
                break;
        }
    }

    @Override
    public void getMemoryBrainBookcaseRoomListView(ListDTO<MemoryBrainBookcaseBean> bookcase) {
        // A null or empty list shows the empty view and hides des; a non-empty list does the
        // reverse.
        empty.setVisibility((bookcase.list == null || bookcase.list.size() == 0) ? View.VISIBLE : View.GONE);
        des.setVisibility((bookcase.list == null || bookcase.list.size() == 0) ? View.GONE : View.VISIBLE);
        // The title-bar add action is offered only below 12 bookcases: with 12 or more the right
        // button is hidden and its listener cleared, with 11 it is shown and opens the add dialog.
        if (bookcase.list != null && bookcase.list.size() >= 12) {
            titleBar.setRightVisible(false);
            titleBar.setOnRightClickListener(null);
        } else {
            titleBar.setRightVisible(true);
            titleBar.setOnRightClickListener(view -> showAddDialog());
        }
        showListData(bookcase.list);
    }

    @Override
    public void addMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean focusEntity) {
        // Posts a library-level refresh message before reloading, then opens the new bookcase
        // using the id, name and note returned by the presenter.
        EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LIBRARY_REFRESH_LIST"));
        refreshPage();
        MemoryBrainLocationActivity.start(this, focusEntity.id + "", focusEntity.name, focusEntity.note);
    }

    @Override
    public void deleteMemoryBrainBookcaseRoomView() {
        // Same library-level message as after an add, followed by a reload.
        EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LIBRARY_REFRESH_LIST"));
        refreshPage();
    }

    @Override
    public void editMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean editMemoryBrainBookcase) {
        refreshPage();
    }

    @OnClick(R.id.add)
    public void onClickView() {
        showAddDialog();
    }
}
