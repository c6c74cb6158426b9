/*
 * Shows the locations of one bookcase, whose id, name and note come from the launching intent, in
 * a three-column grid where the user can drag to reorder, edit, delete or add locations and edit
 * the bookcase note in a footer. initData calls refreshPage, the presenter answers in
 * getMemoryBrainLocationListView, and that method appends one add slot while fewer than 16
 * locations exist and tells the drag callback how many trailing items may not be dragged. The
 * title-bar button toggles edit mode, and leaving edit mode sends the new order through
 * sortLocation. Deletes and note saves are announced over EventBus, and this page reloads itself
 * on the location-refresh event.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MemoryBrainLocationAdapter;
import com.mirira.bean.MemoryBrainBookcaseBean;
import com.mirira.bean.MemoryBrainLocationBean;
import com.mirira.bean.MemoryBrainLocationSortBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.view.RecyclerViewItemDragCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryBrainLocationActivity extends BaseListActivity<MemoryPresenter, MemoryModel, MemoryBrainLocationAdapter, MemoryBrainLocationBean> implements MemoryContract.MemoryBrainLocationView {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.tv_1)
	TextView tv_1;

	/**
	 * Number of trailing non-location items (the appended add slot) that the size thresholds and
	 * the drag callback must discount; fixed at 1 by the initializer.
	 */
	private int recyclerViewSpaceCoun;
	private DialogUtils dialogUtils;
	private boolean showEditAction;
	private View footerView;
	private EditText etNote;
	private String id, note, name;
	private RecyclerViewItemDragCallback callback;

	{
		recyclerViewSpaceCoun = 1;
		showEditAction = false;
	}

	public static void start(Context context, String id, String name, String note) {
		Intent intent = new Intent(context, MemoryBrainLocationActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		intent.putExtra("note", note);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
		refreshPage();
	}

	@Override
	protected void initViewAndEvents() {
		// The extras are read before super.initViewAndEvents() so that id, name and note are
		// already set for anything the base setup builds, such as the footer note text.
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		note = intent.getStringExtra("note");
		name = intent.getStringExtra("name");
		titleBar.setCenterString(name);
		titleBar.setOnRightClickListener(s -> {
			showEditAction = !showEditAction;
			tv_1.setVisibility(showEditAction ? View.VISIBLE : View.GONE);
			ContextCompat.getDrawable(MemoryBrainLocationActivity.this, showEditAction ? R.mipmap.icon_memory_brain_location_edit_y : R.mipmap.icon_memory_brain_location_edit_n);
			// Dragging and editing turn on only when there are at least two real locations: with
			// one location plus the add slot the size is 2, which is not greater than 1+1.
			adapter.setEditAction(showEditAction && adapter.getData().size() > recyclerViewSpaceCoun+1);
			titleBar.setRightString(showEditAction ? "保存" : "编辑");
			titleBar.setRightTextColor(ContextCompat.getColor(MemoryBrainLocationActivity.this, showEditAction ? R.color.color_ff8c00 : R.color.color_5f5f5f));
			adapter.setShowEditAction(showEditAction);
			// Leaving edit mode (the button now reads 编辑) uploads the order only when there were
			// at least two locations to rearrange.
			if (!showEditAction && adapter.getData().size()>recyclerViewSpaceCoun+1){
				sortLocation();
			}
		});
		super.initViewAndEvents();
	}

	/**
	 * Builds (location id, adapter index) pairs from the order after dragging and skips items
	 * whose statusType is not 0. For example, [A, B, add slot] sends (A.id, 0) and (B.id, 1); the
	 * add slot sits last, so skipping it shifts no index.
	 */
	private void sortLocation(){
		MemoryBrainLocationSortBean sortBean = new MemoryBrainLocationSortBean();
		List<MemoryBrainLocationSortBean.SortArray> sortArray=new ArrayList<>();
		for (int i = 0; i < adapter.getData().size(); i++) {
			MemoryBrainLocationBean bean  = adapter.getItem(i);
			if (bean.statusType == 0){
				sortArray.add(new MemoryBrainLocationSortBean.SortArray(bean.id,i));
			}
		}
		sortBean.sort_array = sortArray;
		mPresenter.sortMemoryBrainLocation(id,sortBean);
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		// Three locations per row.
		return new GridLayoutManager(this, 3);
	}

	@Override
	public SmartRefreshLayout getSmartRefreshLayout() {
		// No pull-to-refresh layout is supplied; reloads go only through refreshPage.
		return null;
	}

	@Override
	public MemoryBrainLocationAdapter getAdapter() {
		MemoryBrainLocationAdapter adapter = new MemoryBrainLocationAdapter(null);
		adapter.addChildClickViewIds(R.id.edit, R.id.delete, R.id.add_con);
		MemoryBrainLocationAdapter finalAdapter = adapter;
		// The click listener is empty, so whole-item taps do nothing and only the registered child
		// views react.
		adapter.setOnItemClickListener((adapter11, view, position) -> {
		});
		adapter.setOnItemChildClickListener((adapter12, view, position) -> {
			switch (view.getId()) {
				case R.id.edit:
					MemoryBrainAddLocationActivity.start(this, finalAdapter.getItem(position), true, 1);
					break;
				case R.id.delete:
					int locationId = finalAdapter.getItem(position).id;
					showDeleteDialog(locationId);
					break;
				case R.id.add_con:
					MemoryBrainLocationBean locationBean = new MemoryBrainLocationBean(0);
					locationBean.bookcase_id = id;
					// The count passed on is the number of slots left under the 16-location cap,
					// at most 5. getData() includes the add slot, so recyclerViewSpaceCoun is
					// added back: 10 items give min(16-10+1, 5) = 5, and 13 items give 4.
					MemoryBrainAddLocationActivity.start(this, locationBean, false, Math.min(16-adapter12.getData().size()+recyclerViewSpaceCoun,5));
					break;
				default:
					break;
			}
		});
		// The drag helper attaches to recyclerView here, so the bound view must already exist when
		// the base class asks for the adapter.
		callback = new RecyclerViewItemDragCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		setFooterSaveView(adapter);
		return adapter;
	}



	/**
	 * The footer holds an EditText prefilled with the current note and a save button. Saving sends
	 * the bookcase name and the edited note, keyed by the bookcase id, and the result arrives in
	 * editMemoryBrainBookcaseRoomView.
	 */
	private void setFooterSaveView(MemoryBrainLocationAdapter adapter12) {
		footerView = View.inflate(this,R.layout.layout_memory_brain_location_note,null);
		etNote = footerView.findViewById(R.id.note);
		TextView tvSave = footerView.findViewById(R.id.save);
		etNote.setText(note);
		tvSave.setOnClickListener(v -> {
			// Returns early whenever CommonUtil.isFastSpaceClick() is false, so rapid taps don't
			// send repeated saves.
			if (!CommonUtil.isFastSpaceClick()) return;
			note = etNote.getText().toString();
			Map<String, Object> map = new HashMap<>();
			map.put("name", name);
			map.put("note", note);
			mPresenter.editMemoryBrainBookcase("" + id, map);
		});
		adapter12.addFooterView(footerView);
	}

	/**
	 * The dialog can't be cancelled by back or an outside touch, so only its two buttons close it.
	 */
	private void showDeleteDialog(int locationId) {
		DialogBean db = new DialogBean();
		db.setCancelable(false);
		db.setCanceledOnTouchOutside(false);
		db.showCommonDialog(this,8, "删除之后不可复原，\n确认删除？", "", "取消", "立即删除", v -> {
			dialogUtils.dismiss();
		}, v -> {
			mPresenter.deleteMemoryBrainLocation("" + locationId);
			dialogUtils.dismiss();
		});
		// dialogUtils is assigned after the callbacks are built; that works because the callbacks
		// read the field only when a button is clicked, after show().
		dialogUtils = new DialogUtils(db);
		dialogUtils.show();
	}

	private void refreshPage() {
		mPresenter.getMemoryBrainLocationList(id);
	}


	@Override
	public void refreshComplete() {

	}

	@Override
	public void loadPageListData(int pageNum) {

	}

	@Override
	public void getMemoryBrainLocationListView(ListDTO<MemoryBrainLocationBean> bookcaseBeans) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_top, null);
		adapter.setEmptyView(view);

		// 16 locations is the cap. Under it an add slot is appended to the received list and the
		// drag callback excludes that one item; at 16 no add slot is shown and every item can be
		// dragged.
		if (bookcaseBeans.list.size()<16){
			bookcaseBeans.list.add(new MemoryBrainLocationBean(1));
			callback.setUselessCount(recyclerViewSpaceCoun);
		}else {
			callback.setUselessCount(0);
		}

		showListData(bookcaseBeans.list);
	}

	@Override
	public void deleteMemoryBrainLocationView() {
		// Other screens listening for this event reload, and this page reloads its own list right
		// after.
		EventBus.getDefault().post(new BaseBean("EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST"));
		refreshPage();
	}

	@Override
	public void editMemoryBrainBookcaseRoomView(MemoryBrainBookcaseBean data) {
		// A successful note save only shows a toast (保存成功) and tells bookcase lists to refresh;
		// this page's own list is not reloaded.
		ToastUtils.showCenterToast("保存成功");
		BaseBean baseBean = new BaseBean();
		baseBean.msgType = "EVENT_MEMORY_BRAIN_BOOKCASE_REFRESH_LIST";
		EventBus.getDefault().post(baseBean);
	}

	@Override
	public void sortMemoryBrainLocationView() {
	}

	/**
	 * EventBus delivers events on the main thread, and only the location-refresh message causes a
	 * reload here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnEventMain(BaseBean baseBean) {
		String msgType = baseBean.msgType;
		switch (msgType) {
			case "EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST":
				refreshPage();
				break;
		}
	}


	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_memory_brain_location;
	}

	@Override
	public void initView() {
	}
}
