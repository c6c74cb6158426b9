/*
 * Runs the classroom review requests and turns their results into view updates or app-wide state.
 * Three methods show a loading dialog before subscribing and hide it in onComplete.
 * switchClassroomBook runs without a dialog; it writes the new book position into QjyApp's current
 * user progress and broadcasts it over EventBus. Every request is built through
 * RetrofitManager.doRequest and registered with rxManager.
 */
package com.mirira.module.classroom.review;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.application.QjyApp;
import com.mirira.bean.BookSectionBean;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.UnitWordBean;
import com.mirira.bean.dto.SwitchBookDTO;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClassReviewPresenter extends ClassReviewContract.Presenter {
    @Override
    public void getReviewWrongWord(Map<String, Object> data) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getReviewWrongWord(data), new RxObserverListener<ReviewWrongWordBean>() {
            @Override
            public void onSuccess(ReviewWrongWordBean reviewWrongWordBean) {
                mView.setReviewWrongWord(reviewWrongWordBean);
            }

            @Override
            public void onBusinessError(ErrorBean errorBean) {
                super.onBusinessError(errorBean);
                // On a business error the view still receives an empty ReviewWrongWordBean, so it
                // is updated even when the server rejects the request.
                mView.setReviewWrongWord(new ReviewWrongWordBean());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getReviewUnitTest(Map<String, Integer> data) {
        mView.showLoadingDialog();
        // The raw Map cast lets the Integer-valued map pass where the model expects Map<String,
        // Object>; the values themselves stay Integers.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getReviewUnitTest((Map) data), new RxObserverListener<UnitWordBean>() {
            @Override
            public void onSuccess(UnitWordBean unitWordBean) {
                mView.setReviewUnitTest(unitWordBean);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void switchClassroomBook(Map<String, Object> data) {
        // There is no loading dialog and no view callback here: the result is delivered only
        // through shared progress state and an event.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.switchClassroomBook(data), new RxObserverListener<SwitchBookDTO>() {
            @Override
            public void onSuccess(SwitchBookDTO switchBookDTO) {
                // A missing DTO or book leaves the current progress untouched and posts no event.
                if (switchBookDTO == null || switchBookDTO.book == null){
                    return;
                }
                // The book, unit and section ids and titles are copied into the shared progress
                // object before posting, so any subscriber that reads it sees the new values.
                QjyApp.getCurrentUserProgress().book_id = switchBookDTO.book.book_id;
                QjyApp.getCurrentUserProgress().book_title = switchBookDTO.book.book_title;
                QjyApp.getCurrentUserProgress().book_title_short = switchBookDTO.book.book_title_short;
                QjyApp.getCurrentUserProgress().book_edition_title = switchBookDTO.book.book_edition_title;
                QjyApp.getCurrentUserProgress().unit_id = switchBookDTO.book.unit_id;
                QjyApp.getCurrentUserProgress().unit_title = switchBookDTO.book.unit_title;
                QjyApp.getCurrentUserProgress().section_id = switchBookDTO.book.section_id;
                QjyApp.getCurrentUserProgress().section_title = switchBookDTO.book.section_title;
                QjyApp.getCurrentUserProgress().is_current = switchBookDTO.book.is_current;
                // The msgType tag lets EventBus subscribers that receive SwitchBookDTO recognise
                // this success event; it is set on the same object that is posted.
                switchBookDTO.msgType = "event_switch_classroom_book_success";
                EventBus.getDefault().post(switchBookDTO);
            }
        }));
    }

    @Override
    public void getUnitSection(Map<String, Object> data)
    {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUnitSection(data), new RxObserverListener<BookSectionBean>() {
            @Override
            public void onSuccess(BookSectionBean bookSectionBean){
                // Only the book_sections list reaches the view; a null payload skips the update,
                // and hiding the dialog is left to onComplete.
                if (bookSectionBean != null) {
                    mView.getUnitSection(bookSectionBean.book_sections);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }
}
