/*
 * Turns PK screen actions into network requests and routes each reply back to whichever screen is
 * attached. Every method gets an Observable from mModel, passes it to RetrofitManager.doRequest
 * with an inline listener, and registers the result with rxManager. One presenter serves many
 * screens, so each success callback checks that mView implements the matching view sub-interface
 * and drops the reply if it does not. Most requests open a loading dialog before sending and
 * release it in onComplete. Submitting a PK result does not call the view; it announces success
 * over EventBus.
 */
package com.mirira.module.selfstudy.pk;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Declares no state of its own; mView, mModel and rxManager are inherited through
 * PkContract.Presenter.
 */
public class PkPresenter extends PkContract.Presenter {
    @Override
    public void getPkStartData(Map<String, Object> params) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkStartData(params), new RxObserverListener<PKDoExerciseBean>() {
            @Override
            public void onSuccess(PKDoExerciseBean o) {
                // instanceof is false both for a null mView and for a view of another screen, so
                // in either case the reply is silently dropped instead of throwing.
                if (mView instanceof PkContract.PkView) {
                    ((PkContract.PkView) mView).showPkData(o);
                }
            }
        }));
    }

    @Override
    public void commitPkData(PkCommitEntity commitParam) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.commitPkData(commitParam), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Success is posted on the default EventBus as a BaseBean carrying this event
                // string instead of being delivered to mView, so it does not depend on which view
                // is attached. The response body is ignored.
                EventBus.getDefault().post(new BaseBean("event_commit_pk_data_success"));
            }
        }));
    }

    @Override
    public void getUserPkInfo() {
        // mView is dereferenced here without a null check, so a view must be attached before this
        // is called. The matching dismissDialog runs in onComplete below.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUserPkInfo(), new RxObserverListener<UserPkInfoBean>() {
            @Override
            public void onSuccess(UserPkInfoBean o) {
                if (mView instanceof PkContract.PkIndexView) {
                    ((PkContract.PkIndexView) mView).showUserPkInfo(o);
                }
            }

            @Override
            public void onComplete() {
                // The base listener's completion handling runs first. The dialog is then closed
                // only if a view is still set.
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getLevelList() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLevelList(), new RxObserverListener<ListDTO<PkLevelItemBean>>() {
            @Override
            public void onSuccess(ListDTO<PkLevelItemBean> dto) {
                // Only the list field of the ListDTO wrapper is passed on to the view.
                if (mView instanceof PkContract.PkLevelListView) {
                    ((PkContract.PkLevelListView) mView).showLevelListData(dto.list);
                }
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

    @Override
    public void getPKClassRank(Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPKClassRank(params), new RxObserverListener<PKRankingBean>() {
            @Override
            public void onSuccess(PKRankingBean o) {
                if (mView instanceof PkContract.PKClassRankView) {
                    ((PkContract.PKClassRankView) mView).getPKClassRank(o);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getPkOneClassList(String classId, String bookId) {
        mView.showLoadingDialog();
        // Builds the request map with the snake_case keys the model forwards. A null classId or
        // bookId is stored as a null value, because HashMap permits null values.
        Map<String, Object> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("book_id", bookId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkOneClassList(params), new RxObserverListener<ListDTO<PkOneClassIndexItem>>() {
            @Override
            public void onSuccess(ListDTO<PkOneClassIndexItem> dto) {
                if (mView instanceof PkContract.PKOneClassIndexView) {
                    ((PkContract.PKOneClassIndexView) mView).showTestList(dto.list);
                }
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

    @Override
    public void getPkOneClassDetail(String testId) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("test_id", testId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkOneClassDetail(params), new RxObserverListener<PkOneClassDetailBean>() {
            @Override
            public void onSuccess(PkOneClassDetailBean dto) {
                // This detail call and getPkOneClassData both report to PKOneClassDetailView,
                // through showTestDetail and showExerciseData respectively, so one screen can
                // receive both replies.
                if (mView instanceof PkContract.PKOneClassDetailView) {
                    ((PkContract.PKOneClassDetailView) mView).showTestDetail(dto);
                }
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

    @Override
    public void getPkRankSingle(String pkId, int page, int per_page) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pk_id", pkId);
        // page and per_page are boxed as Integer values, not strings. For example, page 2 with
        // per_page 20 gives a map holding pk_id, page=2 and per_page=20.
        params.put("page", page);
        params.put("per_page", per_page);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkRankSingle(params), new RxObserverListener<PkRankSingleBean>() {
            @Override
            public void onSuccess(PkRankSingleBean singleBean) {
                if (mView instanceof PkContract.PKRankSingleView) {
                    ((PkContract.PKRankSingleView) mView).showRankSingle(singleBean);
                }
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

    @Override
    public void getPkRankTotal(String classId, int page, int per_page) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Uses the same paging pair as getPkRankSingle, but the ranking is keyed by class_id
        // instead of pk_id.
        params.put("class_id", classId);
        params.put("page", page);
        params.put("per_page", per_page);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkRankTotal(params), new RxObserverListener<PkRankTotalBean>() {
            @Override
            public void onSuccess(PkRankTotalBean totalBean) {
                if (mView instanceof PkContract.PKRankTotalView) {
                    ((PkContract.PKRankTotalView) mView).showRankTotal(totalBean);
                }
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

    @Override
    public void getPkOneClassResult(String testId) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("test_id", testId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkOneClassResult(params), new RxObserverListener<ExerciseResultBean>() {
            @Override
            public void onSuccess(ExerciseResultBean resultBean) {
                if (mView instanceof PkContract.PKOneClassResultView) {
                    ((PkContract.PKOneClassResultView) mView).showOneClassResult(resultBean);
                }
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

    @Override
    public void getPkOneClassData(String bookId, String classId, String testId) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Sends all three identifiers together. The order of the puts has no effect, because
        // HashMap keeps no insertion order.
        params.put("test_id", testId);
        params.put("class_id", classId);
        params.put("book_id", bookId);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPkOneClassData(params), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean dto) {
                if (mView instanceof PkContract.PKOneClassDetailView) {
                    ((PkContract.PKOneClassDetailView) mView).showExerciseData(dto);
                }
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

    @Override
    public void commitPkOneClassData(PkOneClassCommitEntity commitParam) {
        mView.showLoadingDialog();
        // Unlike commitPkData, this submission shows a dialog and reports success straight to a
        // PKOneClassDoExerciseView instead of posting an event.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.commitPkOneClassData(commitParam), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView instanceof PkContract.PKOneClassDoExerciseView) {
                    ((PkContract.PKOneClassDoExerciseView) mView).commitDataSuccess();
                }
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

    @Override
    public void pollingQuestion(String info_id, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("info_id", info_id);
        params.put("source", source);
        // Fire-and-forget: no dialog is shown and the success callback is empty, so the reply has
        // no effect on any view.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.pollingQuestion(params), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }
        }));
    }
}
