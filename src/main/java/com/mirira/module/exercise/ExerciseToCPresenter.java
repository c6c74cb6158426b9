/*
 * Runs the client's exercise flow against the server: starting exercise sets, submitting a
 * finished set, loading its report, toggling a question's favourite state and polling. Each method
 * gets an Observable from mModel, passes it to RetrofitManager.doRequest with an
 * RxObserverListener, and sends the result to mView. One presenter serves several view interfaces,
 * so each callback first checks which interface mView implements. The start, favourite and polling
 * requests register the handle from doRequest with rxManager.
 */
package com.mirira.module.exercise;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.R;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.bean.WordCollectModel;

import java.util.HashMap;
import java.util.Map;

public class ExerciseToCPresenter extends ExerciseToCContract.Presenter {

    //启航小学刷题
    @Override
    public void getStartPreSchool() {
        // The loading dialog opened here is closed by hideLoading in onComplete, not in onSuccess.
        mView.showLoadingDialog();
        RetrofitManager.getInstance().doRequest(mModel.getStartPreSchool(), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                // The result reaches the screen only when mView implements ExerciseToCView. Any
                // other view gets nothing.
                if (mView instanceof ExerciseToCContract.ExerciseToCView) {
                    ((ExerciseToCContract.ExerciseToCView) mView).getStartExercise(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after the base onComplete, which closes the dialog opened at the start of
                // the method.
                mView.hideLoading();
            }
        });
    }

    //刷题结束
    @Override
    public void getEndExercise(ExerciseToCPostBean bean) {
        // No loading dialog is shown for the submit. The view learns of failure only through
        // onGetEndExerciseError.
        RetrofitManager.getInstance().doRequest(mModel.getEndExercise(bean), new RxObserverListener<ExerciseCommitQuestionBean>() {
            @Override
            public void onSuccess(ExerciseCommitQuestionBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseEndView) {
                    ((ExerciseToCContract.ExerciseEndView) mView).getEndExercise(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream failures here and server business errors below both go to the same
                // onGetEndExerciseError, which runs before the base handler.
                if (mView instanceof ExerciseToCContract.ExerciseEndView) {
                    ((ExerciseToCContract.ExerciseEndView) mView).onGetEndExerciseError();
                }
                super.onError(e);
            }

            @Override
            public void onBusinessError(ErrorBean errorBean) {
                if (mView instanceof ExerciseToCContract.ExerciseEndView) {
                    ((ExerciseToCContract.ExerciseEndView) mView).onGetEndExerciseError();
                }
                // Uses the same callback as onError, so the view cannot tell the two kinds of
                // failure apart.
                super.onBusinessError(errorBean);
            }
        });
    }

    //刷题报告
    @Override
    public void getExerciseReport(Map<String, Object> map) {
        // The caller's map goes straight to the model. The report reaches the view only if mView
        // implements ExerciseReportView, and no dialog or error hook is set.
        RetrofitManager.getInstance().doRequest(mModel.getExerciseReport(map), new RxObserverListener<ExerciseToCReportBean>() {
            @Override
            public void onSuccess(ExerciseToCReportBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseReportView) {
                    ((ExerciseToCContract.ExerciseReportView) mView).getExerciseReport(response);
                }
            }
        });
    }

    //各专题刷题
    @Override
    public void getStartSpecial(Map<String, Object> map) {
        mView.showLoadingDialog();
        // Same flow as getStartPreSchool, but the request takes the caller's parameters.
        RetrofitManager.getInstance().doRequest(mModel.getStartSpecial(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseToCView) {
                    ((ExerciseToCContract.ExerciseToCView) mView).getStartExercise(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        });
    }

    //各专题刷题
    @Override
    public void getStartSpecialMore(Map<String, Object> map) {
        mView.showLoadingDialog();
        // Same model call as getStartSpecial. Only the receiver differs:
        // ExerciseSpecialMoreView.getStartSpecialMore instead of getStartExercise.
        RetrofitManager.getInstance().doRequest(mModel.getStartSpecial(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseSpecialMoreView) {
                    ((ExerciseToCContract.ExerciseSpecialMoreView) mView).getStartSpecialMore(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        });
    }

    //教材习题启航刷题
    @Override
    public void getSpecialBookExerciseMore(int id) {
        // Builds a fixed request. For example, id 12 sends {first_review_id=12,
        // start_type=textbook}.
        Map<String, Object> map = new HashMap<>();
        map.put("first_review_id", id);
        map.put("start_type", "textbook");
        // Uses the startStudyExercise endpoint but reports through the same getStartSpecialMore
        // callback as getStartSpecialMore.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.startStudyExercise(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseSpecialMoreView) {
                    ((ExerciseToCContract.ExerciseSpecialMoreView) mView).getStartSpecialMore(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    //教材习题启航刷题
    @Override
    public void getSpecialBookExercise(Map<String, Object> map) {
        // Like getSpecialBookExerciseMore, except the caller builds the whole map and the result
        // goes to ExerciseToCView.getStartExercise.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.startStudyExercise(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseToCView) {
                    ((ExerciseToCContract.ExerciseToCView) mView).getStartExercise(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    //启航刷题
    @Override
    public void startStudyExercise(String startType, int firstId, int sortType, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("start_type", startType);
        // Only -5 leaves out first_review_id here. Any other id, including 0 and -1, is sent.
        if (firstId != -5) {
            map.put("first_review_id", firstId);
        }
        // A negative sortType leaves out hide_new_word_list. For example, ("a", -5, -1, "") sends
        // only {start_type=a}.
        if (sortType >= 0) {
            map.put("hide_new_word_list", sortType);
        }
        // A null or empty date leaves out study_date.
        if (!TextUtils.isEmpty(date)) {
            map.put("study_date", date);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.startStudyExercise(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                if (mView instanceof ExerciseToCContract.ExerciseToCView) {
                    ((ExerciseToCContract.ExerciseToCView) mView).getStartExercise(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    //启航刷题
    @Override
    public void startStudyExerciseMore(String startType, int firstId, int sortType, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("start_type", startType);
        // Unlike startStudyExercise, every negative id is dropped here. For example, firstId -1 is
        // left out by this method but sent as first_review_id=-1 by startStudyExercise.
        if (firstId >= 0) {
            map.put("first_review_id", firstId);
        }
        if (sortType >= 0) {
            map.put("hide_new_word_list", sortType);
        }
        if (!TextUtils.isEmpty(date)) {
            map.put("study_date", date);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.startStudyExercise(map), new RxObserverListener<ExerciseToCBean>() {
            @Override
            public void onSuccess(ExerciseToCBean response) {
                // The result goes to ExerciseToCMoreView.getStartExerciseMore, not
                // getStartExercise.
                if (mView instanceof ExerciseToCContract.ExerciseToCMoreView) {
                    ((ExerciseToCContract.ExerciseToCMoreView) mView).getStartExerciseMore(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    //设置是否收藏
    @Override
    public void setWordCollectStatus(Activity activity, int questionId, String op, TextView textView,int bookId) {
        // This dialog is closed with dismissDialog in onComplete, not hideLoading as in the start
        // methods.
        mView.showLoadingDialog();
        WordCollectModel model = new WordCollectModel();
        // Each request carries exactly one node id: the question id.
        model.node_id_list.add(questionId);
        model.op = op;
        // book_id is sent as a string and only for positive ids. For example, bookId 7 becomes
        // "7", while 0 or a negative id leaves it unset.
        if (bookId>0){
            model.book_id = ""+bookId;
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.setWordCollectStatus(model), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof ExerciseToCContract.ExerciseCollectWordView) {
                    // Only the exact op "collect" gets the collected text, colour and border. Any
                    // other op resets the widget to the uncollected look. Neither applies unless
                    // mView implements ExerciseCollectWordView.
                    if ("collect".equals(op)) {
                        textView.setText("已收藏");
                        textView.setTextColor(activity.getResources().getColor(R.color.color_ff8c00));
                        textView.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
                    } else {
                        textView.setText("收藏");
                        textView.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        textView.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The dialog is dismissed only when mView is non-null at completion.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }
    //轮询题型
    @Override
    public void pollingQuestion(Map<String,String>params) {
        // Sends the polling parameters through the model and registers the request with rxManager.
        // The response is not passed to the view.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.pollingQuestion(params), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {

            }
        }));

    }
}
