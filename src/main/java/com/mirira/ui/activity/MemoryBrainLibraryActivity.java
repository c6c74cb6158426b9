/*
 * Shows a video header above a two-column grid of library rooms and lets the user open, create,
 * rename, delete and drag-reorder rooms. initData and each refresh event ask the presenter for the
 * room list. Create, rename and delete go through input or confirm dialogs that call the
 * presenter, and each success callback reloads the list. The dialogUtils field holds the dialog
 * shown last, which its own buttons dismiss. Going full screen on the video hides the rest of the
 * screen and stops the app bar from scrolling, and a one-time guide image is gated by an MMKV
 * flag.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MemoryBrainLibraryAdapter;
import com.mirira.bean.LibraryRoomSortBean;
import com.mirira.bean.MemoryBrainLibraryRoomBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.dialog.MyDialog;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.view.LibraryRecyclerItemDragCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplies BaseListActivity with the grid, its layout manager and the adapter, and receives the
 * presenter's list, add, edit and delete results through MemoryContract.MemoryBrainLibraryView.
 */
public class MemoryBrainLibraryActivity extends BaseListActivity<MemoryPresenter, MemoryModel,
        MemoryBrainLibraryAdapter, MemoryBrainLibraryRoomBean> implements MemoryContract.MemoryBrainLibraryView {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.video_view)
    MyVideoView1 videoView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.constraintLayout_1)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.constraintLayout_summary)
    ConstraintLayout constraintLayoutSummary;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Layout params of the app bar's first child, cached in initView so the full-screen toggle can
     * switch its scroll flags off and back on.
     */
    private AppBarLayout.LayoutParams mAppBarParams;

    /**
     * Holds whichever create, rename or delete dialog was built last; the dialog callbacks dismiss
     * through this field, so it is assigned before show is called.
     */
    private DialogUtils dialogUtils;

    private View mAppBarChildAt;

    private LibraryRecyclerItemDragCallback callback;

    /**
     * videoId feeds the header video, and authed gates room creation in onViewClicked, where only
     * the value 1 allows it.
     */
    public static void start(Context context, String videoId, int authed) {
        Intent intent = new Intent(context, MemoryBrainLibraryActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("authed", authed);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String videoId = getIntent().getStringExtra("videoId");
        videoView.setVideoId(videoId, this);
        mAppBarChildAt = appBarLayout.getChildAt(0);
        mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        // The flag is true when the video enters full screen: the other views are hidden, the
        // video fills the app bar with MATCH_PARENT (-1) params, and scroll flags 0 stop the
        // header from collapsing.
        videoView.setOnChildClickListener(b -> {
            if (b) {
                titleBar.setVisibility(View.GONE);
                constraintLayout1.setVisibility(View.GONE);
                constraintLayoutSummary.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                videoView.setLayoutParams(new AppBarLayout.LayoutParams(-1,-1));
                mAppBarParams.setScrollFlags(0);

            }else{
                titleBar.setVisibility(View.VISIBLE);
                constraintLayout1.setVisibility(View.VISIBLE);
                constraintLayoutSummary.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // On leaving full screen, the views come back with flag 1, AppBarLayout's
                // SCROLL_FLAG_SCROLL. The params are set again on the child so the view takes up
                // the change, and the video gets 15dp side margins.
                mAppBarParams.setScrollFlags(1);
                mAppBarChildAt.setLayoutParams(mAppBarParams);
                AppBarLayout.LayoutParams mParams = new AppBarLayout.LayoutParams(-1,-1);
                mParams.leftMargin = DisplayUtils.dip2px(15);
                mParams.rightMargin = DisplayUtils.dip2px(15);
                videoView.setLayoutParams(mParams);
            }
        });
        // The full-screen control stays hidden until the player reports it is prepared; the
        // callback returns early if the view or its centre play icon is null.
        videoView.setIsFullScreenVisible(false);
        videoView.setOnPreparedListener(() -> {
            if (videoView == null || videoView.ivPlayCenter == null) return;
            videoView.ivPlayCenter.setVisibility(View.VISIBLE);
            videoView.setIsFullScreenVisible(true);
        });
        // decodeBool yields false while the key is absent, so the guide shows on first visit, and
        // the flag is stored at once so it is not shown again.
        boolean guide = MMKV.defaultMMKV().decodeBool("library_guide");
        if (!guide) {
            MyDialog.getInstance(27).showUserGuide(R.mipmap.guide_library_brain, "", getSupportFragmentManager());
            MMKV.defaultMMKV().encode("library_guide", true);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public MemoryBrainLibraryAdapter getAdapter() {
        MemoryBrainLibraryAdapter adapter = new MemoryBrainLibraryAdapter(null);
        // Registers the three child views whose clicks go to the child-click listener below rather
        // than the item-click listener.
        adapter.addChildClickViewIds(R.id.point_action, R.id.edit, R.id.delete);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // While the adapter reports an open edit popup, a tap on a card only closes it;
            // otherwise the room id is turned into a string to open that room's bookcase.
            if (!adapter.isEmptyEditDialog()) {
                adapter.dismissEditDialog();
                return;
            }
            MemoryBrainBookcaseActivity.start(context,""+adapter.getItem(i).id);
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.point_action:
                    // The dots button toggles that card's showEdit flag and rebinds only that
                    // position.
                    adapter.getItem(i).showEdit = !adapter.getItem(i).showEdit;
                    adapter.notifyItemChanged(i);
                    break;
                case R.id.edit:
                    showEditDialog(adapter.getItem(i).name, adapter.getItem(i).id);
                    break;
                case R.id.delete:
                    showDeleteDialog(adapter.getItem(i).id);
                    break;
                default:
                    break;
            }
        });

        //创建ItemTouchHelper
        callback = new LibraryRecyclerItemDragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //将ItemTouchHelper附着到RecyclerView上
        helper.attachToRecyclerView(recyclerView);
        // When a drag ends, each item whose statusType is not 1 is sent with its index in the full
        // list as its sort value, so skipped items still take up positions. For [X (statusType 1),
        // A, B] the request holds A→1 and B→2.
        callback.setOnClearView(()->{
            LibraryRoomSortBean bean = new LibraryRoomSortBean();
            bean.room_sort_array = new ArrayList<>();
            List<MemoryBrainLibraryRoomBean> data = this.adapter.getData();
            for (int i = 0; i < data.size(); i ++) {
                MemoryBrainLibraryRoomBean brainLibraryRoomBean = data.get(i);
                if (brainLibraryRoomBean.statusType != 1){
                    LibraryRoomSortBean.RoomSortBean sortBean = new LibraryRoomSortBean.RoomSortBean();
                    sortBean.room_id = brainLibraryRoomBean.id;
                    sortBean.sort = i;
                    bean.room_sort_array.add(sortBean);
                }
            }
            mPresenter.getLibrarySort(bean);
        });

        return adapter;
    }


    /**
     * Empty input or more than 10 characters shows a toast and keeps the dialog open. A valid name
     * is sent as the "name" field and the dialog closes; on success addMemoryBrainLibraryRoomView
     * reloads the list and opens the new room.
     */
    private void showAddDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMaxInputLength(10);
        dialogBean.showInputDialog(context, 4,
                "创建图书室",
                "图书室名称最长10个汉字",
                "取消",
                "创建并进入", str -> {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showCenterToast("图书室名称不能为空");
                        return;
                    }
                    if (str.length() > 10 || TextUtils.isEmpty(str)) {
                        ToastUtils.showCenterToast("图书室名称最长10个汉字");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", str);
                    mPresenter.addMemoryBrainLibraryRoom(map);
                    dialogUtils.dismiss();
                });
        // Stored before show so the confirm callback above dismisses this dialog and not an older
        // one.
        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    /**
     * Runs the same checks as showAddDialog, with the current name passed in as well; the room id
     * goes to the presenter as a string.
     */
    private void showEditDialog(String name, int id) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMaxInputLength(10);
        dialogBean.showInputDialog(context, 4,
                "图书室重命名",
                name,
                "图书室名称最长10个汉字",
                "取消",
                "确认修改", str -> {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showCenterToast("图书室名称不能为空");
                        return;
                    }

                    if (str.length() > 10 || TextUtils.isEmpty(str)) {
                        ToastUtils.showCenterToast("图书室名称最长10个汉字");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", str);
                    mPresenter.editMemoryBrainLibraryRoom(id + "", map);
                    dialogUtils.dismiss();
                });
        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    /**
     * Back and outside taps cannot dismiss this dialog, so the user must choose cancel or delete;
     * delete sends the id and then closes the dialog.
     */
    private void showDeleteDialog(int id) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelable(false);
        dialogBean.setCanceledOnTouchOutside(false);

        dialogBean.showCommonDialog(this, 8,
                "图书室删除之后不可复原，\n确认删除？",
                "",
                "取消",
                "立即删除",
                value -> dialogUtils.dismiss(), value -> {
                    mPresenter.deleteMemoryBrainLibraryRoom(id + "");
                    dialogUtils.dismiss();
                });
        dialogUtils = new DialogUtils(dialogBean);
        dialogUtils.show();
    }

    @Override
    protected void initData() {
        refreshPage();
    }

    /**
     * The only reload path, used by initData, the refresh event and every add, edit and delete
     * result.
     */
    private void refreshPage(){
        mPresenter.getMemoryBrainLibraryRoomList();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base teardown; the null check skips the call when the
        // field is not bound.
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * EventBus handler on the main thread; only the library-refresh message type triggers a
     * reload, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean baseBean) {
        switch (baseBean.msgType) {
            case "EVENT_MEMORY_BRAIN_LIBRARY_REFRESH_LIST":
                refreshPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video, and a later press closes the screen.
        if (videoView.isFullScreen) {
            videoView.setPortrait();
            return;
        }
        finish();
    }

    @Override
    public void librarySortView() {

    }

    @Override
    public void getMemoryBrainLibraryRoomListView(ListDTO<MemoryBrainLibraryRoomBean> listDTO) {
        // A fresh empty view with its message is inflated on every list result, before the rooms
        // are passed to showListData.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_top, null);
        TextView emptyTv = view.findViewById(R.id.empty_content);
        emptyTv.setText("暂无图书室哦～");
        adapter.setEmptyView(view);
        showListData(listDTO.list);
    }

    @Override
    public void addMemoryBrainLibraryRoomView(MemoryBrainLibraryRoomBean bean) {
        // Reloads the list and then opens the bookcase of the room just created.
        refreshPage();
        MemoryBrainBookcaseActivity.start(context,""+bean.id);
    }

    @Override
    public void deleteMemoryBrainLibraryRoomView() {
        refreshPage();
    }

    @Override
    public void editMemoryBrainLibraryRoomView(MemoryBrainLibraryRoomBean bean) {
        refreshPage();
    }


    /**
     * Left empty: refreshPage fetches the whole room list without a page number.
     */
    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_iv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_iv:
            case R.id.add_tv:
                // A missing authed extra reads as -1, so only callers that passed 1 can create
                // rooms; everyone else gets a members-only toast.
                int authed = getIntent().getIntExtra("authed",-1);
                if (authed == 1){
                    showAddDialog();
                }else {
                    ToastUtils.showCenterToast("该功能为会员专享，非会员无法使用哦");
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_memory_brain_library;
    }
}
