/*
 * Defines the contract for studying a section. The view receives the exercise list, started tests,
 * submitted results and review results, plus an error callback, and a separate ErrorView offers
 * only an error hook. The model declares nine requests as Observables: listing exercises, starting
 * normal, consolidation and review tests, submitting results, retrying a review, and polling a
 * question. The presenter has one method per request, and since it is typed on IBaseView it can
 * serve either view interface.
 */
package com.mirira.module.classroom.study;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.RequestExerciseBodyBean;
import com.mirira.bean.StudySectionBean;

import io.reactivex.Observable;

import java.util.Map;

@SuppressWarnings("all")
public interface StudySectionContract {

    interface View extends IBaseView {
        void setSectionView(StudySectionBean bean);

        void commitReviewTest(ExerciseResultBean data);

        /**
         * Carries no result data, unlike commitReviewTest, which passes an ExerciseResultBean.
         */
        void commitTestResult();

        void exerciseStart(ExerciseToCBean data);

        void error();
    }

    interface ErrorView extends IBaseView {
        void errorView();
    }

    abstract class Model<Api> extends BaseModel<Api> {

        abstract Observable<BaseHttpResponse<StudySectionBean>> getExerciseLists(Integer id, Integer sectionId);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getTestStart(Integer id, Map<String, Integer> map);

        abstract Observable<BaseHttpResponse<Object>> commitTestResult(Integer id, Object body);

        /**
         * Declared as id then sectionId; the model names them the other way round but passes them
         * to ApiService in the same positions.
         */
        abstract Observable<BaseHttpResponse<Object>> commitTestConsolidateResult(Integer id, Integer sectionId,Object body);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getTestStartConsolidate(Integer id, Map<String, Integer> map);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getReviewStartTest(RequestExerciseBodyBean bean);

        abstract Observable<BaseHttpResponse<ExerciseResultBean>> commitReviewTest(Object body);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getReviewTryAgain(Object body);

        /**
         * Polling takes string-valued parameters and returns an untyped Object response.
         */
        abstract Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<IBaseView, Model> {

        public abstract void getExerciseLists(Integer id, Integer secId);

        public abstract void getExerciseStart(Integer id, Map<String, Integer> map);

        public abstract void commitTestResult(Integer id, Object map);

        public abstract void commitTestConsolidateResult(Integer id, Integer sectionId,Object map);

        public abstract void getTestStartConsolidate(Integer id, Map<String, Integer> map);

        public abstract void getReviewStartTest(RequestExerciseBodyBean bean);

        public abstract void commitReviewTest(Object map);

        public abstract void getReviewTryAgain(Object map);

        public abstract void pollingQuestion(Map<String, String> params);

    }
}
