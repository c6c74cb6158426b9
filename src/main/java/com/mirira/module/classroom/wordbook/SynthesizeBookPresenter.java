/*
 * Runs the word-book screen's requests. The test list and exam summary go to WordBookContract.View
 * behind a loading dialog. The book list goes only to a view that also implements
 * WordBookListView. A book switch updates the app-wide current user progress and announces it on
 * the EventBus. Each request is wrapped by RetrofitManager.doRequest and registered with
 * rxManager.
 */
package com.mirira.module.classroom.wordbook;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExamSummaryBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.SwitchBookDTO;
import com.mirira.bean.dto.WordBookDTO;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SynthesizeBookPresenter extends WordBookContract.Presenter {
    /**
     * Loads the class test list. The map may be null because the model creates one. The dialog is
     * closed with dismissDialog, after a null check on mView.
     */
    @Override
    public void getClassTestList(int bookId, Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getClassTestList(bookId, map), new RxObserverListener<WordBookDTO>() {
            @Override
            public void onSuccess(WordBookDTO wordBookDTO) {
                mView.setView(wordBookDTO);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    /**
     * Loads an exam summary. Unlike getClassTestList, it closes the dialog with hideLoading.
     */
    @Override
    public void getExamSummary(String id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getExamSummary(id), new RxObserverListener<ExamSummaryBean>() {
            @Override
            public void onSuccess(ExamSummaryBean o) {
                mView.showData(o);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }

    /**
     * Switches the current book without a loading dialog. A null response or a null book leaves
     * the progress untouched and posts nothing.
     */
    @Override
    public void switchClassroomBook(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.switchClassroomBook(map), new RxObserverListener<SwitchBookDTO>() {
            @Override
            public void onSuccess(SwitchBookDTO o) {
                if (o != null && o.book != null) {
                    //更新当前学习进度数据
                    QjyApp.getCurrentUserProgress().book_id = o.book.book_id;
                    QjyApp.getCurrentUserProgress().book_title = o.book.book_title;
                    QjyApp.getCurrentUserProgress().book_title_short = o.book.book_title_short;
                    QjyApp.getCurrentUserProgress().book_edition_title = o.book.book_edition_title;

                    QjyApp.getCurrentUserProgress().unit_id = o.book.unit_id;
                    QjyApp.getCurrentUserProgress().unit_title = o.book.unit_title;

                    QjyApp.getCurrentUserProgress().section_id = o.book.section_id;
                    QjyApp.getCurrentUserProgress().section_title = o.book.section_title;

                    QjyApp.getCurrentUserProgress().is_current = o.book.is_current;

                    QjyApp.getCurrentUserProgress().wrong_word_num = o.book.wrong_word_num;
                    QjyApp.getCurrentUserProgress().have_phonics = o.book.have_phonics;

                    // Progress is written before the event is posted, so subscribers that read
                    // QjyApp.getCurrentUserProgress() see the new book, unit and section. The DTO
                    // itself is the event, tagged through msgType.
                    o.msgType = "event_switch_classroom_book_success";
                    EventBus.getDefault().post(o);
                }
            }
        }));
    }

    /**
     * 获取课本列表
     *
     * @param countWrongNum 是否算入错词本
     */
    @Override
    public void getUserAllBookList(int countWrongNum) {
        // The request always sends source=test alongside count_wrong_num; for example,
        // countWrongNum 1 gives {count_wrong_num=1, source=test}.
        Map<String, Object> map = new HashMap<>();
        map.put("count_wrong_num", countWrongNum);
        map.put("source", "test");
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUserAllBookList(map), new RxObserverListener<ListDTO<WordBookItemBean>>() {
            @Override
            public void onSuccess(ListDTO<WordBookItemBean> o) {
                // mView is typed as View, so the list view is reached only through this instanceof
                // check. o.list is passed on as it is.
                if (mView instanceof WordBookContract.WordBookListView) {
                    ((WordBookContract.WordBookListView) mView).showWordBookList(o.list);
                }
            }
        }));
    }
}
