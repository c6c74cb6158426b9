/*
 * Declares the word-book contract: a presenter typed on View and Model, two view roles, and model
 * calls that each return an Observable of BaseHttpResponse.
 */
package com.mirira.module.classroom.wordbook;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExamSummaryBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.SwitchBookDTO;
import com.mirira.bean.dto.WordBookDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WordBookContract {
    interface View extends IBaseView {
        void showData(ExamSummaryBean examSummaryBean);

        void setView(WordBookDTO wordBookDTO);
    }

    /**
     * This interface is separate from View, so a screen can receive the book list without
     * implementing the exam-summary and test-list callbacks. The presenter reaches it through
     * instanceof.
     */
    interface WordBookListView extends IBaseView {
        void showWordBookList(List<WordBookItemBean> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getClassTestList(int bookId, Map<String, Object> map);

        public abstract void getExamSummary(String id);

        public abstract void switchClassroomBook(Map<String, Object> map);

        public abstract void getUserAllBookList(int countWrongNum);
    }

    /**
     * The API type parameter is handed to BaseModel. switchClassroomBook and getUserAllBookList
     * are package-private, so only subclasses in this package can implement them.
     */
    abstract class Model<API> extends BaseModel<API> {

        public abstract Observable<BaseHttpResponse<WordBookDTO>> getClassTestList(int bookId, Map<String, Object> map);

        public abstract Observable<BaseHttpResponse<ExamSummaryBean>> getExamSummary(String id);

        abstract Observable<BaseHttpResponse<SwitchBookDTO>> switchClassroomBook(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList(Map<String, Object> map);
    }
}
