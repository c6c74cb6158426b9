/*
 * Declares the review contract. The view receives wrong words, unit test words and a section list.
 * The presenter exposes four requests, and the model returns one Observable per request. Switching
 * the classroom book has no view callback. getReviewUnitTest takes Integer values at the presenter
 * but Object values at the model, so the presenter must bridge the two map types.
 */
package com.mirira.module.classroom.review;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.BookSectionBean;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.UnitWordBean;
import com.mirira.bean.dto.SwitchBookDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ClassReviewContract {
    interface View extends IBaseView{
        //获取错词
        void setReviewWrongWord(ReviewWrongWordBean reviewWrongWordBean);
        //获取单元测试
        void setReviewUnitTest(UnitWordBean unitWordBean);
        /**
         * 获取section列表数据
         */
        void getUnitSection(List<UnitSectionsBean> book_sections);
    }

    abstract class Presenter extends BasePresenter<ClassReviewContract.View, ClassReviewContract.Model> {

        public abstract void getReviewWrongWord(Map<String, Object> data);
        /**
         * Takes an Integer-valued map, unlike its siblings; the presenter casts it before calling
         * the model.
         */
        public abstract void getReviewUnitTest(Map<String, Integer> data);
        public abstract void switchClassroomBook(Map<String, Object> data);
        public abstract void getUnitSection(Map<String, Object> data);
    }

    abstract class Model<T> extends BaseModel<T> {
        abstract Observable<BaseHttpResponse<ReviewWrongWordBean>> getReviewWrongWord(Map<String, Object> data);
        abstract Observable<BaseHttpResponse<UnitWordBean>> getReviewUnitTest(Map<String, Object> data);
        abstract Observable<BaseHttpResponse<SwitchBookDTO>> switchClassroomBook(Map<String, Object> data);
        /**
         * Returns a BookSectionBean wrapper; the presenter unwraps its book_sections list for the
         * view's getUnitSection.
         */
        abstract Observable<BaseHttpResponse<BookSectionBean>> getUnitSection(Map<String, Object> data);
    }
}
