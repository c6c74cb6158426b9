/*
 * Lists the user's classes, lets the user pick one, and hands the choice back through EventBus.
 * initData asks the presenter for the list, and the presenter answers through showClassList, which
 * fills the adapter built in getAdapter. Tapping a row posts a ClassAndBookModel with the class
 * and its first book, then closes the screen. The other view callback, changeClass, stores new
 * user info and opens either the Flutter screen or MainActivity, depending on the class type.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.ChangeClassAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ClassAndBookModel;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.flutter.FlutterAppActivity;
import com.mirira.module.classroom.changeclass.ChangeClassContract;
import com.mirira.module.classroom.changeclass.ChangeClassModel;
import com.mirira.module.classroom.changeclass.ChangeClassPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeClassActivity extends BaseListActivity<ChangeClassPresenter, ChangeClassModel, ChangeClassAdapter, UserInfoDTO.UserClassBean> implements ChangeClassContract.View {

    /**
     * Filled by ChangeClassActivity_ViewBinding and handed to the list base class through
     * getRecyclerView.
     */
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;

    /**
     * Created in getAdapter; showClassList writes into it, so getAdapter must have run before the
     * list arrives.
     */
    private ChangeClassAdapter changeClassAdapter;

    @Override
    public void initView() {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public ChangeClassAdapter getAdapter() {
        // Starts with no data. The current class id comes from the launching intent, or -1 when
        // the extra is absent, and is passed to the adapter.
        changeClassAdapter = new ChangeClassAdapter(null, getIntent().getIntExtra("currentClassId", -1));
        changeClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoDTO.UserClassBean item = (UserInfoDTO.UserClassBean) adapter.getItem(position);
            ClassAndBookModel classAndBookModel = new ClassAndBookModel();
            classAndBookModel.msgType = "event_select_class_success";
            classAndBookModel.classId = item.class_id;
            classAndBookModel.className = item.class_name;
            // Takes the first book of the chosen class, so class_books must hold at least one
            // entry or get(0) throws.
            classAndBookModel.bookId = item.class_books.get(0).book_id;
            classAndBookModel.bookName = item.class_books.get(0).book_title;
            // Posted on the default EventBus for whichever subscriber handles this message type;
            // the screen then finishes without waiting for a reply.
            EventBus.getDefault().post(classAndBookModel);
            finish();
        });
        return changeClassAdapter;
    }

    @Override
    public void loadPageListData(int pageNumber) {
    }

    @Override
    protected void initData() {
        // The list is loaded once here, not through paging; loadPageListData does nothing.
        mPresenter.getClassList();
    }

    @Override
    public void showClassList(List<UserInfoDTO.UserClassBean> data) {
        changeClassAdapter.setNewData(data);
    }

    /**
     * 刷新完成的回调
     */
    @Override
    public void refreshComplete() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_change_class;
    }

    public static void start(Context context, int currentClassId) {
        Intent intent = new Intent(context, ChangeClassActivity.class);
        intent.putExtra("currentClassId", currentClassId);
        context.startActivity(intent);
    }

    @Override
    public void changeClass(UserInfoDTO userInfo) {
        // Posts to event_change_class with no payload, then stores the new user info app-wide
        // through QjyApp.
        LiveEventBus.get().with("event_change_class").post(null);
        QjyApp.setUserInfo(userInfo);
        // A class_type of "poetry" opens the Flutter poetry screen and closes MainActivity. Any
        // other type opens MainActivity and closes FlutterAppActivity, so only one of the two
        // screens is kept behind this one.
        if ("poetry".equals(userInfo.current_classes.class_type)) {
            FlutterAppActivity.start(this, "poetry_test");
            ActivityUtils.get().finish(MainActivity.class);
        } else {
            MainActivity.start(this);
            ActivityUtils.get().finish(FlutterAppActivity.class);
        }
        finish();
    }

}
