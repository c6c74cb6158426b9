/*
 * Declares the contract for the exercise feature: view interfaces that each take one kind of
 * result, an abstract Presenter with the operations screens call, and an abstract Model with the
 * network requests, each returning an RxJava Observable of BaseHttpResponse. The Presenter is
 * typed on IBaseView rather than on one view, so delivering a result to a particular screen needs
 * a check or cast to the matching sub-interface.
 */
package com.mirira.module.exercise;

import android.app.Activity;
import android.widget.TextView;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.bean.WordCollectModel;

import io.reactivex.Observable;

import java.util.Map;

public interface ExerciseToCContract {

    interface ExerciseToCView extends IBaseView {
        void getStartExercise(ExerciseToCBean bean);
    }

    interface ExerciseSpecialMoreView extends IBaseView {
        void getStartSpecialMore(ExerciseToCBean bean);
    }

    interface ExerciseCollectWordView extends IBaseView {
        /**
         * The position parameter matches the one passed to Presenter.setWordCollectStatus.
         */
        void setCollectStatusSuccess(int position, int currentStatus);
    }

    interface ExerciseEndView extends IBaseView {
        void getEndExercise(ExerciseCommitQuestionBean bean);

        /**
         * A failure of getEndExercise has its own callback, separate from the success result.
         */
        void onGetEndExerciseError();
    }

    interface ExerciseReportView extends IBaseView {
        void getExerciseReport(ExerciseToCReportBean bean);
    }

    interface ExerciseToCMoreView extends IBaseView {
        void getStartExerciseMore(ExerciseToCBean bean);
    }

    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getStartPreSchool();

        public abstract void getEndExercise(ExerciseToCPostBean mPostBean);

        public abstract void getExerciseReport(Map<String, Object> mPostBean);

        public abstract void getStartSpecial(Map<String, Object> params);

        /**
         * The paging and book arguments arrive as separate values here, but the Model's
         * startStudyExercise takes a single map, so an implementation has to turn them into that
         * map before the request.
         */
        public abstract void startStudyExercise(String reportType, int offset, int limit, String bookId);

        public abstract void startStudyExerciseMore(String reportType, int offset, int limit, String bookId);

        public abstract void getStartSpecialMore(Map<String, Object> params);

        public abstract void setWordCollectStatus(Activity activity, int status, String catchKey, TextView tv, int position);

        public abstract void pollingQuestion(Map<String, String> params);

        public abstract void getSpecialBookExercise(Map<String, Object> params);

        public abstract void getSpecialBookExerciseMore(int next);
    }

    /**
     * The Model methods are package-private and abstract, so only classes in
     * com.mirira.module.exercise can implement or call them; A is the API service type passed to
     * BaseModel.
     */
    abstract class Model<A> extends BaseModel<A> {
        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getStartPreSchool();

        abstract Observable<BaseHttpResponse<ExerciseCommitQuestionBean>> getEndExercise(ExerciseToCPostBean mPostBean);

        abstract Observable<BaseHttpResponse<ExerciseToCReportBean>> getExerciseReport(Map<String, Object> mPostBean);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getStartSpecial(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> startStudyExercise(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel postBean);

        /**
         * This request takes a Map<String, String>, unlike the Map<String, Object> used by the
         * other map-based requests.
         */
        abstract Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, String> params);
    }
}
