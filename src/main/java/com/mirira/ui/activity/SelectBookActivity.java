/*
 * Lists the books a user can switch to and reports the picked book over EventBus instead of
 * returning a result. The pageType extra chooses both the loader and the event posted on a tap.
 * The loader is either the class books for a class id or the self-study books. The presenter hands
 * the loaded list back through setView, which fills the adapter. After any pick the screen
 * finishes, so only subscribers already registered with EventBus receive the posted event.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.SelectBookAdapter;
import com.mirira.bean.ClassAndBookModel;
import com.mirira.bean.SelectBookBean;
import com.mirira.module.classroom.selectbook.SelectBookContract;
import com.mirira.module.classroom.selectbook.SelectBookModel;
import com.mirira.module.classroom.selectbook.SelectBookPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectBookActivity extends BaseListActivity<SelectBookPresenter, SelectBookModel, SelectBookAdapter, SelectBookBean.BookBean> implements SelectBookContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private int pageType; // 1-课程中切换，2-自学中切换

    @Override
    public void initView() {
        // A missing extra falls back to 1, the class-course mode.
        pageType = getIntent().getIntExtra("pageType",1);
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
    public SelectBookAdapter getAdapter() {
        // pageType is read here, so this relies on initView having stored it; before that the
        // field is still 0. currentBookId is -1 when the two-argument start was used, since only
        // the class variant puts that extra.
        adapter = new SelectBookAdapter(new ArrayList<>(),pageType,getIntent().getIntExtra("currentBookId",-1));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectBookBean.BookBean bookBean = (SelectBookBean.BookBean) adapter.getItem(position);
                if (pageType ==1) {
                    // In mode 1 the absence of classId tells a plain book switch from choosing a
                    // book for a class; the two-argument start never sets classId, so
                    // getStringExtra returns null and TextUtils.isEmpty treats that as empty.
                    if (TextUtils.isEmpty(getIntent().getStringExtra("classId"))) {// 切换教材
                        bookBean.msgType = "event_switch_classroom_book";
                        EventBus.getDefault().post(bookBean);
                    }else {// 班级选择教材
                        // The class case posts a fresh ClassAndBookModel carrying only the id and
                        // title, rather than the list item itself.
                        ClassAndBookModel model = new ClassAndBookModel();
                        model.msgType = "event_select_book_success";
                        model.bookId = bookBean.id;
                        model.bookName = bookBean.title;
                        EventBus.getDefault().post(model);
                    }
                }else {
                    // Any pageType other than 1 lands here, not only 2.
                    bookBean.msgType = "event_switch_book";
                    EventBus.getDefault().post(bookBean);
                }
                // Finishing right after posting closes the picker on every tap; nothing is
                // returned to the caller through an activity result.
                finish();
            }
        });
        return adapter;
    }

    @Override
    protected void initData() {
        // Only 1 and 2 trigger a load; any other pageType leaves the list empty. In mode 1,
        // classId is passed on unchanged and may be null when the activity was started without it.
        if (pageType ==1) {
            mPresenter.getClassBooks(getIntent().getStringExtra("classId"));
        }else if (pageType == 2) {
            mPresenter.getSelfStudyBooks();
        }
    }

    /**
     * Puts neither classId nor currentBookId, so in mode 1 a tap posts a book-switch event and the
     * adapter receives -1 as currentBookId.
     */
    public static void start(Context context,int pageType) {
        Intent intent = new Intent(context, SelectBookActivity.class);
        intent.putExtra("pageType",pageType);
        context.startActivity(intent);
    }

    /**
     * 班级中选择教材
     */
    public static void start(Context context,int pageType,String classId,int currentBookId) {
        Intent intent = new Intent(context, SelectBookActivity.class);
        intent.putExtra("pageType",pageType);
        intent.putExtra("classId",classId);
        intent.putExtra("currentBookId",currentBookId);
        context.startActivity(intent);
    }

    @Override
    public void loadPageListData(int page) {
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void setView(SelectBookBean selectBookBean) {
        // A null response leaves the current rows untouched; otherwise setNewData replaces the
        // whole list, as no paging is done here.
        if (selectBookBean != null) {
            adapter.setNewData(selectBookBean.list);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_select_book;
    }



}
