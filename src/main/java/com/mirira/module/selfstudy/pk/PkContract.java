/*
 * Declares the MVP contract for the PK feature: one view interface per screen, each with the
 * callbacks that screen receives, a single presenter type for all of them, and a model of RxJava
 * request methods. Several presenter calls, such as getPkRankSingle, take plain ids and paging
 * ints, while their model counterparts take a parameter Map instead; the two commit calls pass an
 * entity object on both layers.
 */
package com.mirira.module.selfstudy.pk;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PKRankingBean;
import com.mirira.bean.PkCommitEntity;
import com.mirira.bean.PkLevelItemBean;
import com.mirira.bean.PkOneClassCommitEntity;
import com.mirira.bean.PkOneClassDetailBean;
import com.mirira.bean.PkOneClassIndexItem;
import com.mirira.bean.PkRankSingleBean;
import com.mirira.bean.PkRankTotalBean;
import com.mirira.bean.UserPkInfoBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PkContract {

    interface PkView extends IBaseView {
        /**
         * 展示Pk数据
         */
        void showPkData(PKDoExerciseBean pkDoExerciseBean);
    }

    interface PkExerciseView extends IBaseView {
    }

    interface PkIndexView extends IBaseView {
        /**
         * 展示用户Pk信息
         */
        void showUserPkInfo(UserPkInfoBean info);
    }

    interface PkLevelListView extends IBaseView {
        void showLevelListData(List<PkLevelItemBean> list);
    }

    /**
     * Callback that receives the PKRankingBean loaded by getPKClassRank.
     */
    interface PKClassRankView extends IBaseView {
        void getPKClassRank(PKRankingBean pkRankingBean);
    }
    interface PKOneClassIndexView extends IBaseView {
        void showTestList(List<PkOneClassIndexItem> list);
    }
    /**
     * Gets both the test detail and the exercise data, matching the result types of
     * getPkOneClassDetail and getPkOneClassData below.
     */
    interface PKOneClassDetailView extends IBaseView {
        void showTestDetail(PkOneClassDetailBean bean);
        void showExerciseData(ExerciseToCBean data);
    }

    interface PKRankSingleView extends IBaseView {
        void showRankSingle(PkRankSingleBean result);
    }

    interface PKRankTotalView extends IBaseView {
        void showRankTotal(PkRankTotalBean result);
    }

    interface PKOneClassResultView extends IBaseView {
        void showOneClassResult(ExerciseResultBean result);
    }

    /**
     * Gets no data on success: the commit response body is typed only as Object in the model.
     */
    interface PKOneClassDoExerciseView extends IBaseView {
        void commitDataSuccess();
    }

    /**
     * The view type is IBaseView, the common base of every view interface above, so the declared
     * view type fits any of these screens.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        /**
         * 获取PK数据
         */
        public abstract void getPkStartData(Map<String, Object> map);

        /**
         * 提交Pk数据
         */
        public abstract void commitPkData(PkCommitEntity entity);

        /**
         * 获取用户pk 数据信息
         */
        public abstract void getUserPkInfo();

        /**
         * 获取Pk 等级列表
         */
        public abstract void getLevelList();

        /**
         * 获取排行榜数据
         */
        public abstract void getPKClassRank(Map<String, Object> params);

        /**
         * 获取单课体测列表
         */
        public abstract void getPkOneClassList(String status, String pkId);

        /**
         * 获取Pk单课体测 详情数据
         */
        public abstract void getPkOneClassDetail(String testPaperId);

        /**
         * page and page_num are plain ints here, but the model takes them inside a parameter Map.
         */
        public abstract void getPkRankSingle(String testPaperId,int page,int page_num);

        public abstract void getPkRankTotal(String classId,int page,int page_num);

        public abstract void getPkOneClassResult(String testPaperId);

        /**
         * Its model result type, ExerciseToCBean, is the one PKOneClassDetailView.showExerciseData
         * accepts.
         */
        public abstract void getPkOneClassData(String testPaperId,String testId,String type);

        public abstract void commitPkOneClassData(PkOneClassCommitEntity entity);

        /**
         * Both ids go into a parameter Map for the model's pollingQuestion, whose response body is
         * untyped Object.
         */
        public abstract void pollingQuestion(String test_id,String question_id);
    }

    /**
     * Its methods have no access modifier, so only classes in this package, such as PkModel, can
     * override or call them.
     */
    abstract class Model<API> extends BaseModel<API> {

        /**
         * 获取PK试题数据
         */
        abstract Observable<BaseHttpResponse<PKDoExerciseBean>> getPkStartData(Map<String, Object> map);

        /**
         * 提交PK试题数据
         */
        abstract Observable<BaseHttpResponse<Object>> commitPkData(PkCommitEntity pkCommitEntity);

        /**
         * 获取用户 Pk 数据信息
         */
        abstract Observable<BaseHttpResponse<UserPkInfoBean>> getUserPkInfo();

        /**
         * 获取 Pk级别列表
         */
        abstract Observable<BaseHttpResponse<ListDTO<PkLevelItemBean>>> getLevelList();

        /**
         * 获取班级 Pk排行榜
         */
        abstract Observable<BaseHttpResponse<PKRankingBean>> getPKClassRank(Map<String, Object> params);

        /**
         * List results arrive wrapped in ListDTO, as with getLevelList.
         */
        abstract Observable<BaseHttpResponse<ListDTO<PkOneClassIndexItem>>> getPkOneClassList(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<PkOneClassDetailBean>> getPkOneClassDetail(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<PkRankSingleBean>> getPkRankSingle(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<PkRankTotalBean>> getPkRankTotal(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ExerciseResultBean>> getPkOneClassResult(Map<String, Object> params);
        abstract Observable<BaseHttpResponse<ExerciseToCBean>> getPkOneClassData(Map<String, Object> params);
        /**
         * Commits send the entity itself rather than a Map; both commit calls return a body typed
         * as Object.
         */
        abstract Observable<BaseHttpResponse<Object>> commitPkOneClassData(PkOneClassCommitEntity pkCommitEntity);
        abstract Observable<BaseHttpResponse<Object>> pollingQuestion(Map<String, Object> params);
    }
}
