/*
 * Connects the new study flow screens to their backend requests. Each method turns its arguments
 * into a parameter map or request model and passes the matching mModel call to
 * RetrofitManager.doRequest together with a listener. The resulting observer is registered with
 * rxManager. On success the listener checks which contract view interface mView implements at
 * runtime and forwards the parsed bean only to a matching view, so one presenter can serve several
 * different screens. Methods that open a loading dialog before the request close it from the
 * listener's onComplete, after calling the base implementation.
 */
package com.mirira.module.newstudyflow;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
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

import java.util.HashMap;
import java.util.Map;

/**
 * The fields mView, mModel and rxManager are not declared in this class and come from the
 * superclass. Most methods call mView.showLoadingDialog() and the mModel request builder
 * synchronously, so both must already be set whenever a public method here is invoked.
 */
public class NewStudyFlowPresenter extends NewStudyFlowContract.Presenter{

    @Override
    public void getGuideCourseList() {
        // No loading dialog is shown for this request. Only the list field of the ListDTO wrapper
        // is passed on; the wrapper itself never reaches the view.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getGuideCourseList(), new RxObserverListener<ListDTO<GuideCourseListBean>>() {
            @Override
            public void onSuccess(ListDTO<GuideCourseListBean> bean) {
                // This runtime type check lets the same presenter be attached to views that are
                // not IndexView. For those views the result is quietly dropped, with no cast
                // error.
                if(mView instanceof NewStudyFlowContract.IndexView){
                    ((NewStudyFlowContract.IndexView) mView).showGuideCourseList(bean.list);
                }
            }

        }));
    }

    @Override
    public void getRecommendList(int pageNum, int pageSize) {
        // This endpoint pages with the key page_num, while the word list methods below use page.
        // Keep each endpoint's own key names when editing these maps.
        Map<String, Object> map = new HashMap<>();
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getRecommendList(map), new RxObserverListener<RecommendCourseBean>() {
            @Override
            public void onSuccess(RecommendCourseBean bean) {
                if(mView instanceof NewStudyFlowContract.IndexView){
                    ((NewStudyFlowContract.IndexView) mView).showRecommendCourseList(bean.list);
                }
            }

        }));
    }

    @Override
    public void getUserCurrentStudyPlan(int bookId) {
        // The dialog opens before the request is built. It is closed in onComplete below, so the
        // show and dismiss calls stay paired through the listener rather than through this method.
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A bookId of zero or less adds no book_id key. For example, getUserCurrentStudyPlan(0)
        // sends an empty map, while getUserCurrentStudyPlan(7) sends book_id=7.
        if(bookId>0){
            map.put("book_id", bookId);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUserCurrentStudyPlan(map), new RxObserverListener<UserStudyPlanBean>() {
            @Override
            public void onSuccess(UserStudyPlanBean bean) {
                if(mView instanceof NewStudyFlowContract.BookPlanView){
                    ((NewStudyFlowContract.BookPlanView) mView).showCurrentStudyPlan(bean);
                }
            }

            @Override
            public void onComplete() {
                // The base onComplete runs first. The dialog opened at the start of the method is
                // dismissed only after that.
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void changePlan(int bookId, int planNum, boolean isFinishBack) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Both values are always sent, with no range check. A bookId of 0 is sent as-is, unlike
        // getUserCurrentStudyPlan, which drops it.
        map.put("book_id", bookId);
        map.put("plan_number", planNum);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.changePlan(map), new RxObserverListener<UserStudyPlanBean>() {
            // isFinishBack is never sent to the server. The listener captures it and hands it back
            // to MyPlanView alongside the new plan, so the caller's flag travels through the
            // asynchronous call unchanged.
            @Override
            public void onSuccess(UserStudyPlanBean bean) {
                if(mView instanceof NewStudyFlowContract.MyPlanView){
                    ((NewStudyFlowContract.MyPlanView) mView).changePlanSuccess(bean,isFinishBack);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void skipGuideCourse() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.skipGuideCourse(), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                // The response body is ignored. Success alone triggers the view callback, and it
                // has no payload.
                if(mView instanceof NewStudyFlowContract.IndexView){
                    ((NewStudyFlowContract.IndexView) mView).skipGuideCourseSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void skipPreschoolTest() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.skipPreschoolTest(), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if(mView instanceof NewStudyFlowContract.IndexView){
                    ((NewStudyFlowContract.IndexView) mView).skipPreschoolTestSuccess();
                }
                // This is a separate if, not an else-if. A view implementing both IndexView and
                // CalendarView would receive skipPreschoolTestSuccess twice, once through each
                // interface.
                if(mView instanceof NewStudyFlowContract.CalendarView){
                    ((NewStudyFlowContract.CalendarView) mView).skipPreschoolTestSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void setStudyRemindIsOpen(int isOpen) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // isOpen is sent unchanged under set_word_prompt. No range check is made, so callers
        // choose the value's meaning.
        map.put("set_word_prompt", isOpen);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.setStudyRemindIsOpen(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if(mView instanceof NewStudyFlowContract.MyPlanView){
                    ((NewStudyFlowContract.MyPlanView) mView).setStudyRemindIsOpenSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void getUserAllBookList() {
        // No loading dialog is shown. The view receives only the list field of the response.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUserAllBookList(), new RxObserverListener<ListDTO<WordBookItemBean>>() {
            @Override
            public void onSuccess(ListDTO<WordBookItemBean> bean) {
                if(mView instanceof NewStudyFlowContract.WordBookListView){
                    ((NewStudyFlowContract.WordBookListView) mView).showWordBookList(bean.list);
                }
            }
        }));
    }

    @Override
    public void getWordList(String book_id, int page, int pageSize) {
        // This overload delegates with a null order. Because TextUtils.isEmpty treats null as
        // empty, the request then carries no order key.
        getWordList(book_id,null,page,pageSize);
    }
    public void getWordList(String book_id,String order,int page, int pageSize) {
         mView.showLoadingDialog();
         Map<String, Object> map = new HashMap<>();
         // The book id is sent under the key type, not book_id as in the other book requests. This
         // key is what this endpoint receives.
         map.put("type", book_id);
         // Both a null order and an empty string order are left out of the map. Any other string,
         // for example "desc", is added as order.
         if(!TextUtils.isEmpty(order)){
              map.put("order", order);
         }
         map.put("page", page);
         map.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getWordList(map), new RxObserverListener<ListDTO<WordItemBean>>() {
            @Override
            public void onSuccess(ListDTO<WordItemBean> bean) {
                if(mView instanceof NewStudyFlowContract.WordListView){
                    ((NewStudyFlowContract.WordListView) mView).showWordList(bean.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void getWordListLearned(int page, int pageSize) {
        // Unlike getWordList, this request carries no type key. Only the paging values page and
        // page_size are sent.
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getWordListLearned(map), new RxObserverListener<ListDTO<LearnedWordItemBean>>() {
            @Override
            public void onSuccess(ListDTO<LearnedWordItemBean> bean) {
                if(mView instanceof NewStudyFlowContract.WordListView){
                    ((NewStudyFlowContract.WordListView) mView).showLearnedWordList(bean.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void setWordCollectStatus(int node_id,String op,int position) {
        mView.showLoadingDialog();
        WordCollectModel model = new WordCollectModel();
        // The model's id list is filled with a single node id. Each call therefore changes the
        // collect state of exactly one word.
        model.node_id_list.add(node_id);
        model.op = op;
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.setWordCollectStatus(model), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                // WordListView is checked first, and WordTeachBookListView only in the else
                // branch. A view implementing both gets a single callback, through WordListView.
                if(mView instanceof NewStudyFlowContract.WordListView){
                    // The status passed back is 1 when op equals "collect" and 2 for any other op,
                    // including null, because "collect".equals(null) is false. position is handed
                    // back unchanged so the view can update that row.
                    if("collect".equals(op)){
                        ((NewStudyFlowContract.WordListView) mView).setCollectStatusSuccess(1,position);
                    }else{
                        ((NewStudyFlowContract.WordListView) mView).setCollectStatusSuccess(2,position);
                    }
                }else if(mView instanceof NewStudyFlowContract.WordTeachBookListView){
                    if("collect".equals(op)){
                        ((NewStudyFlowContract.WordTeachBookListView) mView).setCollectStatusSuccess(1,position);
                    }else{
                        ((NewStudyFlowContract.WordTeachBookListView) mView).setCollectStatusSuccess(2,position);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void selectCalendarByDay(String day, int page, int pageSize) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The day string is forwarded exactly as the caller formatted it. Together with page and
        // page_size it selects one page of that day's records.
        map.put("day", day);
        map.put("page", page);
        map.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.selectCalendarByDay(map), new RxObserverListener<CalendarDayBean>() {
            @Override
            public void onSuccess(CalendarDayBean bean) {
                if(mView instanceof NewStudyFlowContract.CalendarView){
                    ((NewStudyFlowContract.CalendarView) mView).showDayData(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void selectCalendarByMonth(String month) {
        // No loading dialog is opened for the month request. The month string is sent unchanged,
        // so the caller owns its format.
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.selectCalendarByMonth(map), new RxObserverListener<CalendarMonthBean>() {
            @Override
            public void onSuccess(CalendarMonthBean bean) {
                if(mView instanceof NewStudyFlowContract.CalendarView){
                    ((NewStudyFlowContract.CalendarView) mView).showMonthData(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getShareBg() {
        // The share background list is the only share request in this class that shows a loading
        // dialog. The other share data requests run without one.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareBg(), new RxObserverListener<ListDTO<ShareBgBean>>() {
            @Override
            public void onSuccess(ListDTO<ShareBgBean> bean) {
                if(mView instanceof NewStudyFlowContract.ShareView){
                    ((NewStudyFlowContract.ShareView) mView).showBgList(bean.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void getShareDataDay(Map<String, Object> map) {
        // The caller's map is passed through unchanged, so the caller supplies every key. The
        // String overload below builds the map from a plan id instead.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareDataDay(map), new RxObserverListener<ShareDataDayBean>() {
            @Override
            public void onSuccess(ShareDataDayBean bean) {
                if(mView instanceof NewStudyFlowContract.ShareView){
                    ((NewStudyFlowContract.ShareView) mView).showShareDataDay(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getShareDataDay(String planId) {
        Map<String, Object> map = new HashMap<>();
        // The plan id goes out under plan_id. The result reaches the same showShareDataDay
        // callback as the map-based overload.
        map.put("plan_id", planId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareDataDay(map), new RxObserverListener<ShareDataDayBean>() {
            @Override
            public void onSuccess(ShareDataDayBean bean) {
                if(mView instanceof NewStudyFlowContract.ShareView){
                    ((NewStudyFlowContract.ShareView) mView).showShareDataDay(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getShareDataBook(String planId) {
        Map<String, Object> map = new HashMap<>();
        // This request uses the same plan_id key as the daily share data request. Its result
        // reaches showShareDataBook instead.
        map.put("plan_id", planId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareDataBook(map), new RxObserverListener<ShareDataBookBean>() {
            @Override
            public void onSuccess(ShareDataBookBean bean) {
                if(mView instanceof NewStudyFlowContract.ShareView){
                    ((NewStudyFlowContract.ShareView) mView).showShareDataBook(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getShareDataDayReward() {
        // No parameters are sent. The reward bean is delivered through getRewardDataSuccess.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareDataDayReward(), new RxObserverListener<ShareDataRewardBean>() {
            @Override
            public void onSuccess(ShareDataRewardBean bean) {
                if(mView instanceof NewStudyFlowContract.ShareView){
                    ((NewStudyFlowContract.ShareView) mView).getRewardDataSuccess(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }


    @Override
    public void startStudy(String updateBookFlag, int from, int choice,String study_date) {
        // This delegates with flow_renew 0. Only a value of exactly 1 adds the flow_renew key, so
        // this overload never sends it.
        startStudy(updateBookFlag,from,choice,study_date,0);
    }
    /**
     * Optional keys are added only when their arguments pass a check. For example, startStudy("a",
     * -5, -1, "", 0) sends only start_type. startStudy("a", 12, 0, "d", 1) sends start_type,
     * first_review_id=12, hide_new_word_list=0, study_date="d" and flow_renew=1.
     */
    public void startStudy(String updateBookFlag, int from, int choice,String study_date,int flow_renew) {
        Map<String, Object> map = new HashMap<>();
        map.put("start_type", updateBookFlag);
        // -5 means no first review id is sent
        if(from != -5){
            map.put("first_review_id", from);
        }
        // Any negative choice omits hide_new_word_list. Zero and positive values are sent, so 0 is
        // a real value here and not a skip marker.
        if(choice >= 0){
            map.put("hide_new_word_list", choice);
        }
        if(!TextUtils.isEmpty(study_date)){
            map.put("study_date", study_date);
        }
        // Only exactly 1 adds the key, with the fixed value 1. Any other value, such as 2, is
        // treated like 0 and sends nothing.
        if(flow_renew==1){
            map.put("flow_renew", 1);
        }
        // No loading dialog is shown before this request. The onComplete override only calls the
        // base implementation.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.startStudy(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean bean) {
                // Both checks run independently. A view implementing IndexView and CalendarView
                // would receive the exercise data twice.
                if(mView instanceof NewStudyFlowContract.IndexView){
                    ((NewStudyFlowContract.IndexView) mView).showExerciseToCData(bean);
                }
                if(mView instanceof NewStudyFlowContract.CalendarView){
                    ((NewStudyFlowContract.CalendarView) mView).showExerciseToCData(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getNewWordList(int firstReviewId, String study_date) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // firstReviewId is always sent here, including -5 or 0. Only startStudy treats -5 as a
        // value to omit.
        map.put("first_review_id", firstReviewId);
        if(!TextUtils.isEmpty(study_date)){
            map.put("study_date", study_date);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getNewWordList(map), new RxObserverListener<NewWordMasterBean>() {
            @Override
            public void onSuccess(NewWordMasterBean bean) {
                if(mView instanceof NewStudyFlowContract.RemoveMasterWordView){
                    ((NewStudyFlowContract.RemoveMasterWordView) mView).showWordData(bean);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void setNewWordMasterList(MasterWordSetModel model) {
        mView.showLoadingDialog();
        // The caller's model is sent as the request body without changes. Success carries no data;
        // RemoveMasterWordView is simply told the update finished.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.setNewWordMasterList(model), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if(mView instanceof NewStudyFlowContract.RemoveMasterWordView){
                    ((NewStudyFlowContract.RemoveMasterWordView) mView).setSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void getSectionWithWords(String bookId, String nodeList) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        // The request sends only book_id. The response is a list of unit sections with their
        // words.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getSectionWithWords(map), new RxObserverListener<ListDTO<UnitSectionWordBean>>() {
            @Override
            public void onSuccess(ListDTO<UnitSectionWordBean> bean) {
                // UnitSectionWordsView takes precedence through the else-if. A view implementing
                // both interfaces receives the list only through showUnitSectionWords.
                if(mView instanceof NewStudyFlowContract.UnitSectionWordsView){
                    ((NewStudyFlowContract.UnitSectionWordsView) mView).showUnitSectionWords(bean.list);
                }else if(mView instanceof NewStudyFlowContract.WordTeachBookListView){
                    ((NewStudyFlowContract.WordTeachBookListView) mView).showUnitSectionWordsView(bean.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void showUnitWords(String book_id) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // book_id is sent even when it is null or empty. resetUserPlan, by contrast, drops an
        // empty id.
        map.put("book_id", book_id);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.showUnitWords(map), new RxObserverListener<ListDTO<UnitWordTreeBean>>() {
            @Override
            public void onSuccess(ListDTO<UnitWordTreeBean> bean) {
                if(mView instanceof NewStudyFlowContract.WordTeachBookListView){
                    ((NewStudyFlowContract.WordTeachBookListView) mView).showUnitWordsView(bean.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void resetUserPlan(String book_id) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A null or empty book_id sends an empty map. Any non-empty id is sent unchanged.
        if(!TextUtils.isEmpty(book_id)){
            map.put("book_id", book_id);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.resetUserPlan(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                if(mView instanceof NewStudyFlowContract.MyPlanView){
                    ((NewStudyFlowContract.MyPlanView) mView).resetPlanSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void checkNewExercise() {
        // The response is read as a raw JsonObject rather than a typed bean. Only the test_tips
        // field is used.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.checkNewExercise(), new RxObserverListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject bean) {
                if(mView instanceof NewStudyFlowContract.IndexView){
                    try {
                        // A test_tips of 1 gives true, and any other number gives false. If the
                        // key is missing, Gson's get returns null and the following call throws;
                        // that exception, or any other raised while reading the value, is caught
                        // and reported as false.
                        int test_tips = bean.get("test_tips").getAsInt();
                        ((NewStudyFlowContract.IndexView) mView).hasNewExercise(test_tips==1);
                    }catch (Exception e){
                        ((NewStudyFlowContract.IndexView) mView).hasNewExercise(false);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    @Override
    public void getBookInfo(int category_id, int stage_id) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // category_id is sent under the key edition_id. stage_id is sent under its own name.
        map.put("edition_id", category_id);
        map.put("stage_id", stage_id);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getBookInfo(map), new RxObserverListener<NewBookInfoBean>() {
            @Override
            public void onSuccess(NewBookInfoBean bean) {
                if(mView instanceof NewStudyFlowContract.SwitchBookView){
                    ((NewStudyFlowContract.SwitchBookView) mView).getBookInfo(bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }
}
