/*
 * Defines the study-flow contract: eleven view interfaces, each extending IBaseView and receiving
 * its own kinds of result, a model with one request method per endpoint, and a presenter whose
 * operations take mostly plain ids, strings and flags. Each model method returns an Observable of
 * BaseHttpResponse, and list endpoints wrap their items in ListDTO, while the matching view
 * methods take plain Lists. The presenter is typed against IBaseView, so any implementation must
 * cast to a specific view interface before delivering a result.
 */
package com.mirira.module.newstudyflow;

import com.google.gson.JsonObject;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.CalendarDayBean;
import com.mirira.bean.CalendarMonthBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.GuideCourseListBean;
import com.mirira.bean.LearnedWordItemBean;
import com.mirira.bean.MasterWordSetModel;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.NewWordMasterBean;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.ShareBgBean;
import com.mirira.bean.ShareDataBookBean;
import com.mirira.bean.ShareDataDayBean;
import com.mirira.bean.ShareDataRewardBean;
import com.mirira.bean.UnitSectionWordBean;
import com.mirira.bean.UnitWordTreeBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.WordCollectModel;
import com.mirira.bean.WordItemBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewStudyFlowContract {

    /**
     * Takes the UserStudyPlanBean type that both getUserCurrentStudyPlan and changePlan return.
     */
    public interface BookPlanView extends IBaseView {
        void showCurrentStudyPlan(UserStudyPlanBean bean);
    }

    public interface MyPlanView extends IBaseView {
        void changePlanSuccess(UserStudyPlanBean bean, boolean isNewPlan);
        void setStudyRemindIsOpenSuccess();
        void resetPlanSuccess();
    }

    /**
     * showExerciseToCData and skipPreschoolTestSuccess repeat the signatures in CalendarView, but
     * the two interfaces are unrelated, so code delivering these results must check for each one
     * separately.
     */
    public interface IndexView extends IBaseView {
        void showRecommendCourseList(List<RecommendCourseBean.CourseBean> beanList);

        void skipGuideCourseSuccess();

        void showGuideCourseList(List<GuideCourseListBean> beanList);

        void showExerciseToCData(ExerciseToCBean data);

        void skipPreschoolTestSuccess();

        /**
         * Takes only a boolean, whereas the model's checkNewExercise returns a raw JsonObject, so
         * the flag has to be derived from that object before this call.
         */
        void hasNewExercise(boolean hasNew);
    }

    public interface WordBookListView extends IBaseView {
        void showWordBookList(List<WordBookItemBean> beanList);
    }
    /**
     * setCollectStatusSuccess carries a collect status and an id, with the same signature
     * WordTeachBookListView declares.
     */
    public interface WordListView extends IBaseView {
        void showWordList(List<WordItemBean> beanList);
        void showLearnedWordList(List<LearnedWordItemBean> beanList);
        void setCollectStatusSuccess(int collectStatus, int id);
    }

    public interface CalendarView extends IBaseView {
        void showDayData(CalendarDayBean data);
        void showMonthData(CalendarMonthBean data);
        void showExerciseToCData(ExerciseToCBean data);

        void skipPreschoolTestSuccess();
    }

    /**
     * Result types match getShareBg, both getShareDataDay overloads, getShareDataBook and
     * getShareDataDayReward.
     */
    public interface ShareView extends IBaseView {
        void showBgList(List<ShareBgBean> bgList);

        void showShareDataDay(ShareDataDayBean data);

        void showShareDataBook(ShareDataBookBean data);

        void getRewardDataSuccess(ShareDataRewardBean data);

    }

    public interface RemoveMasterWordView extends IBaseView {
        void showWordData(NewWordMasterBean dataBean);

        void setSuccess();
    }


    /**
     * showUnitSectionWords takes the same List<UnitSectionWordBean> as
     * WordTeachBookListView.showUnitSectionWordsView, the result type of getSectionWithWords.
     */
    public interface UnitSectionWordsView extends IBaseView {
        void showUnitSectionWords(List<UnitSectionWordBean> beanList);
    }

    public interface WordTeachBookListView extends IBaseView {
        void showUnitWordsView(List<UnitWordTreeBean> beanList);
        void showUnitSectionWordsView(List<UnitSectionWordBean> beanList);
        void setCollectStatusSuccess(int collectStatus, int id);
    }

    public interface SwitchBookView extends IBaseView {
        void getBookInfo(NewBookInfoBean bookInfoBean);
    }

    /**
     * Request methods have no access modifier, so they are package-private: only classes in
     * com.mirira.module.newstudyflow can override or call them, and a subclass in another package
     * could not implement them.
     */
    public abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<ListDTO<GuideCourseListBean>>> getGuideCourseList();

        abstract Observable<BaseHttpResponse<UserStudyPlanBean>> getUserCurrentStudyPlan(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<UserStudyPlanBean>> changePlan(Map<String, Object> params);

        /**
         * Parameterless requests take no arguments; most others take a parameter map, apart from
         * setWordCollectStatus and setNewWordMasterList, which take typed model objects.
         */
        abstract Observable<BaseHttpResponse<Object>> skipGuideCourse();
        abstract Observable<BaseHttpResponse<Object>> skipPreschoolTest();

        abstract Observable<BaseHttpResponse<Object>> setStudyRemindIsOpen(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList();

        abstract Observable<BaseHttpResponse<ListDTO<WordItemBean>>> getWordList(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ListDTO<LearnedWordItemBean>>> getWordListLearned(Map<String, Object> params);
        /**
         * Takes a WordCollectModel, whereas the presenter's setWordCollectStatus receives the word
         * id, word and collect flag as separate values.
         */
        abstract Observable<BaseHttpResponse<Object>> setWordCollectStatus(WordCollectModel collectData);

        abstract Observable<BaseHttpResponse<CalendarDayBean>> selectCalendarByDay(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<CalendarMonthBean>> selectCalendarByMonth(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ListDTO<ShareBgBean>>> getShareBg();

        abstract Observable<BaseHttpResponse<ShareDataDayBean>> getShareDataDay(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ShareDataBookBean>> getShareDataBook(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ShareDataRewardBean>> getShareDataDayReward();

        abstract Observable<BaseHttpResponse<ExerciseToCBean>> startStudy(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<NewWordMasterBean>> getNewWordList(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<Object>> setNewWordMasterList(MasterWordSetModel masterWordSetModel);

        abstract Observable<BaseHttpResponse<ListDTO<UnitSectionWordBean>>> getSectionWithWords(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ListDTO<UnitWordTreeBean>>> showUnitWords(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<Object>> resetUserPlan(Map<String, Object> params);

        /**
         * Returns an untyped Gson JsonObject instead of a bean, so reading it depends on field
         * names that no class here declares.
         */
        abstract Observable<BaseHttpResponse<JsonObject>> checkNewExercise();

        abstract Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendList(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<NewBookInfoBean>> getBookInfo(Map<String, Object> params);

    }

    /**
     * Bound to IBaseView and the raw Model type, so calls to the model's generic API are unchecked
     * and view-specific callbacks need a cast.
     */
    public abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getBookInfo(int sysBookId, int bookUserRelationId);

        public abstract void getRecommendList(int marketShiftId, int src);

        /**
         * openRemind is a boolean here, while setStudyRemindIsOpen and getUserCurrentStudyPlan
         * take an int isOpen.
         */
        public abstract void changePlan(int intensity, int unitNum, boolean openRemind);

        public abstract void getUserCurrentStudyPlan(int isOpen);

        public abstract void skipGuideCourse();
        public abstract void skipPreschoolTest();

        public abstract void getGuideCourseList();

        public abstract void setStudyRemindIsOpen(int isOpen);

        public abstract void getUserAllBookList();

        /**
         * bookId is a String here, while selectCalendarByDay takes its bookId as an int.
         */
        public abstract void getWordList(String bookId, int pageNum, int pageSize);
        public abstract void getWordListLearned(int pageNum, int pageSize);
        public abstract void setWordCollectStatus(int wordId, String word, int isCollected);

        public abstract void selectCalendarByDay(String date, int bookId, int source);
        public abstract void selectCalendarByMonth(String date);

        public abstract void getShareBg();

        /**
         * Two overloads: one takes only a date, the other a ready parameter map that matches the
         * model's signature directly.
         */
        public abstract void getShareDataDay(String date);
        public abstract void getShareDataDay(Map<String, Object> params);

        public abstract void getShareDataBook(String regDate);

        public abstract void getShareDataDayReward();

        /**
         * osBookId and unitIdStr are Strings while planId and learnerId are ints; the model
         * variant of startStudy accepts only a map.
         */
        public abstract void startStudy(String osBookId, int planId, int learnerId, String unitIdStr);

        public abstract void checkNewExercise();

        public abstract void getNewWordList(int offset, String words);
        /**
         * Unlike the other presenter operations, this passes a MasterWordSetModel object through,
         * matching the model's signature.
         */
        public abstract void setNewWordMasterList(MasterWordSetModel masterWordSetModel);

        /**
         * Both look words up by alias strings rather than numeric ids.
         */
        public abstract void getSectionWithWords(String bookAlias, String unitAlias);
        public abstract void showUnitWords(String bookAlias);

        public abstract void resetUserPlan(String priveBookId);
    }
}
