/*
 * Runs the network requests behind the live-course, video, homework, order, phone-binding,
 * calendar and evaluation screens. Each method asks mModel for a request, wraps it with
 * RetrofitManager.doRequest and an RxObserverListener, and hands the resulting observer to
 * rxManager. When a result arrives, the listener checks which LiveContract view interface mView
 * implements and calls that interface's callback; if mView implements none of the checked
 * interfaces, the result is dropped. Most methods show a loading dialog before the request and
 * dismiss it in onComplete. The two thumb methods skip the view and update the widgets and bean
 * passed in by the caller.
 */
package com.mirira.module.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.R;
import com.mirira.bean.LiveCalendarBean;
import com.mirira.bean.LiveCalendarItemBean;
import com.mirira.bean.LiveCourseOrderBean;
import com.mirira.bean.LiveCoursePaymentBean;
import com.mirira.bean.LiveCourseWaitingOrderBean;
import com.mirira.bean.LiveHomeworkBean;
import com.mirira.bean.LiveHomeworkSubmitBean;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.bean.OrderPayStatusBean;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoInfoBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.TeacherDTO;
import com.mirira.bean.dto.VideoDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own; mView, mModel and rxManager come from LiveContract.Presenter. The
 * anonymous listeners read mView when a callback runs, not when the request starts, so they see
 * whichever view is attached at that moment, or null.
 */
public class LivePresenter extends LiveContract.Presenter {
    @Override
    public void getGoodsCourseSubjects() {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getGoodsCourseSubjects(), new RxObserverListener<ListDTO<SubjectBean>>() {
            @Override
            public void onSuccess(ListDTO<SubjectBean> data) {
                if (mView instanceof LiveContract.LiveCourseRecommendListView) {
                    ((LiveContract.LiveCourseRecommendListView) mView).getCourseSubjectsView(data);
                } else if (mView instanceof LiveContract.MyLiveRecommendListView) {
                    ((LiveContract.MyLiveRecommendListView) mView).getCourseSubjectsView(data);
                }
            }

            // Overrides onComplete only to call super; no dialog was shown here, so there is
            // nothing to dismiss.
            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getGoodsCourseListBySubject(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getGoodsCourseListBySubject(map), new RxObserverListener<ListDTO<VideoCourseBean>>() {
            @Override
            public void onSuccess(ListDTO<VideoCourseBean> data) {
                if (mView instanceof LiveContract.LiveCourseRecommendListView) {
                    ((LiveContract.LiveCourseRecommendListView) mView).getCourseListBySubjectView(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete may run after the view is gone, so the dismissal is guarded. The
                // onSuccess branch needs no such check, because instanceof is false for null.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getCourseSubjects() {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCourseSubjects(), new RxObserverListener<ListDTO<SubjectBean>>() {
            @Override
            public void onSuccess(ListDTO<SubjectBean> data) {
                if (mView instanceof LiveContract.LiveCourseRecommendListView) {
                    ((LiveContract.LiveCourseRecommendListView) mView).getCourseSubjectsView(data);
                } else if (mView instanceof LiveContract.MyLiveRecommendListView) {
                    ((LiveContract.MyLiveRecommendListView) mView).getCourseSubjectsView(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getCourseListBySubject(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCourseListBySubject(map), new RxObserverListener<ListDTO<VideoCourseBean>>() {
            @Override
            public void onSuccess(ListDTO<VideoCourseBean> data) {
                if (mView instanceof LiveContract.LiveCourseRecommendListView) {
                    ((LiveContract.LiveCourseRecommendListView) mView).getCourseListBySubjectView(data);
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
    public void getMyLiveCourseList(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMyLiveCourseList(map), new RxObserverListener<ListDTO<VideoCourseBean>>() {
            @Override
            public void onSuccess(ListDTO<VideoCourseBean> data) {
                if (mView instanceof LiveContract.MyLiveRecommendListView) {
                    ((LiveContract.MyLiveRecommendListView) mView).getMyLiveCourseListView(data);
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
    public void bookGoodsCourse(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.bookGoodsCourse(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).bookCourseView(response);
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
    public void bookCourse(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.bookCourse(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).bookCourseView(response);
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
    public void goodsCourseLessons(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.goodsCourseLessons(map), new RxObserverListener<VideoLiveBean>() {
            @Override
            public void onSuccess(VideoLiveBean response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).showVideoLiveView(response);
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

    /**
     * The whole VideoDTO goes to VideoListView unchanged; paging or list extraction, if any, is
     * left to the view.
     */
    @Override
    public void getVideoList(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getVideoList(map), new RxObserverListener<VideoDTO>() {
            @Override
            public void onSuccess(VideoDTO response) {
                if (mView instanceof LiveContract.VideoListView) {
                    ((LiveContract.VideoListView) mView).showVideoList(response);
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

    /**
     * VideoDetailView receives this through showVideoDetail. getCourseLesson also targets
     * VideoDetailView but uses showLessonDetail, so one screen can tell the two results apart.
     */
    @Override
    public void getVideoDetail(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getVideoDetail(map), new RxObserverListener<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean response) {
                if (mView instanceof LiveContract.VideoDetailView) {
                    ((LiveContract.VideoDetailView) mView).showVideoDetail(response);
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
    public void videoPraise(Map<String, Object> param, TextView tvCount, ImageView ivIcon, VideoInfoBean bean) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.videoPraise(param), new RxObserverListener<VideoPraiseBean>() {
            @Override
            public void onSuccess(VideoPraiseBean response) {
                // The direction is read back from the same request map at success time. The icon
                // and flag therefore follow what was requested, while the count comes from the
                // server.
                String op = (String) param.get("op");
                // A missing body or a missing video_info leaves the count, the icon and the bean
                // unchanged.
                if (response != null && response.video_info != null) {
                    // The empty-string prefix turns the numeric count into text. For example,
                    // thumbs_up_count 12 shows as "12".
                    tvCount.setText("" + response.video_info.thumbs_up_count);
                    // Any op other than exactly "up", including a missing key, is handled as an
                    // un-praise: gray icon and have_thumbs_up 0.
                    if ("up".equals(op)) {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise);
                        // Writes to the caller's bean so that the next bind of the same item shows
                        // the same state as the widgets.
                        bean.have_thumbs_up = 1;
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise_gray);
                        bean.have_thumbs_up = 0;
                    }
                }
            }
        }));
    }

    @Override
    public void courseLessons(Map<String, String> map) {
        mView.showLoadingDialog();
        // The raw (Map) cast passes the same map object under the Object-valued type. Java
        // generics allow this only through a raw type; the values stay Strings.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.courseLessons((Map<String, Object>) (Map) map), new RxObserverListener<VideoLiveBean>() {
            @Override
            public void onSuccess(VideoLiveBean response) {
                if (mView instanceof LiveContract.VideoLiveView) {
                    ((LiveContract.VideoLiveView) mView).showVideoLive(response);
                } else if (mView instanceof LiveContract.MyLiveCourseDetailView) {
                    ((LiveContract.MyLiveCourseDetailView) mView).showVideoLiveView(response);
                }
            }

            @Override
            public void onBusinessError(ErrorBean errorBean) {
                super.onBusinessError(errorBean);
                if (mView instanceof LiveContract.MyLiveCourseDetailView) {
                    ((LiveContract.MyLiveCourseDetailView) mView).errorVideoLiveView(errorBean);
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
    public void getVideoCourse() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getVideoCourse(), new RxObserverListener<ListDTO<VideoCourseBean>>() {
            @Override
            public void onSuccess(ListDTO<VideoCourseBean> response) {
                if (mView instanceof LiveContract.VideoCourseLiveView) {
                    ((LiveContract.VideoCourseLiveView) mView).getVideoCourseView(response);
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
    public void getCourseLesson(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCourseLesson(map), new RxObserverListener<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean response) {
                if (mView instanceof LiveContract.VideoDetailView) {
                    ((LiveContract.VideoDetailView) mView).showLessonDetail(response);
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
    public void courseLessonThumb(Map<String, Object> param, TextView tvCount, ImageView ivIcon, VideoInfoBean bean) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.courseLessonThumb(param), new RxObserverListener<RecommendCourseLessonBean>() {
            @Override
            public void onSuccess(RecommendCourseLessonBean response) {
                String type = (String) param.get("type");
                // Only a null response is skipped. There is no nested object to check, unlike
                // videoPraise.
                if (response != null) {
                    tvCount.setText("" + response.number);
                    if ("up".equals(type)) {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise);
                        bean.thumbed = 1;
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_video_praise_gray);
                        bean.thumbed = 0;
                    }
                }
            }
        }));
    }


    @Override
    public void getShareInfoGoods(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getShareInfoGoods(map), new RxObserverListener<ShareInfoBean>() {
            @Override
            public void onSuccess(ShareInfoBean response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).getShareInfoGoodsView(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void getHomeworkStart(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getHomeworkStart(map), new RxObserverListener<ListDTO<LiveHomeworkBean>>() {
            @Override
            public void onSuccess(ListDTO<LiveHomeworkBean> response) {
                if (mView instanceof LiveContract.LiveVideoHomeworkView) {
                    ((LiveContract.LiveVideoHomeworkView) mView).getHomeworkStartView(response);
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
    public void submitHomework(LiveHomeworkSubmitBean bean) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.submitHomework(bean), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveVideoHomeworkView) {
                    ((LiveContract.LiveVideoHomeworkView) mView).submitHomeworkView(response);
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
    public void submitCorrectHomework(LiveHomeworkSubmitBean.ResultBean bean) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.submitCorrectHomework(bean), new RxObserverListener<Object>() {
            // The success body is empty; the view is told about completion from onComplete
            // instead.
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
                // Runs after the dismissal above and always passes null. The view learns that the
                // request finished but never sees the response content.
                if (mView instanceof LiveContract.LiveVideoHomeworkView) {
                    ((LiveContract.LiveVideoHomeworkView) mView).submitCorrectHomeworkView(null);
                }
            }
        }));

    }

    @Override
    public void showHomework(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.showHomework(map), new RxObserverListener<ListDTO<LiveHomeworkBean>>() {
            @Override
            public void onSuccess(ListDTO<LiveHomeworkBean> response) {
                if (mView instanceof LiveContract.LiveVideoHomeworkView) {
                    ((LiveContract.LiveVideoHomeworkView) mView).showHomeworkView(response);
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
    public void getUploadOss(Map<String, String> map, int index, int size, String type) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUploadOss((Map<String, Object>) (Map) map), new RxObserverListener<OssStsBean>() {
            @Override
            public void onSuccess(OssStsBean response) {
                if (mView instanceof LiveContract.LiveVideoHomeworkView) {
                    ((LiveContract.LiveVideoHomeworkView) mView).getUploadOssView(response, index, size, type);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void createLiveCourseOrder(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.createLiveCourseOrder(map), new RxObserverListener<LiveCourseOrderBean>() {
            @Override
            public void onSuccess(LiveCourseOrderBean response) {
                if (mView instanceof LiveContract.LiveCourseConfirmOrderView) {
                    ((LiveContract.LiveCourseConfirmOrderView) mView).createLiveCourseOrderView(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // After this request, onComplete calls dismissDialog without a null check. mView
                // must still be set when those requests finish.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getOrderPayment(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getOrderPayment(map), new RxObserverListener<LiveCoursePaymentBean>() {
            @Override
            public void onSuccess(LiveCoursePaymentBean response) {
                if (mView instanceof LiveContract.LiveCourseConfirmPayView) {
                    ((LiveContract.LiveCourseConfirmPayView) mView).getOrderPaymentView(response);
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
    public void getOrderStatus(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getOrderStatus(map), new RxObserverListener<OrderPayStatusBean>() {
            @Override
            public void onSuccess(OrderPayStatusBean response) {
                if (mView instanceof LiveContract.LiveCourseConfirmPayView) {
                    ((LiveContract.LiveCourseConfirmPayView) mView).getOrderStatusView(response);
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
    public void getLiveCourseOrderDetail(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLiveCourseOrderDetail(map), new RxObserverListener<LiveOrderDetailBean>() {
            @Override
            public void onSuccess(LiveOrderDetailBean response) {
                if (mView instanceof LiveContract.LiveCourseOrderFailDetailView) {
                    ((LiveContract.LiveCourseOrderFailDetailView) mView).getLiveCourseOrderDetailView(response);
                } else if (mView instanceof LiveContract.LiveCourseOrderDetailView) {
                    ((LiveContract.LiveCourseOrderDetailView) mView).getLiveCourseOrderDetailView(response);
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
    public void deleteLiveCourseOrder(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.deleteLiveCourseOrder(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseOrderFailDetailView) {
                    ((LiveContract.LiveCourseOrderFailDetailView) mView).deleteLiveCourseOrderView(response);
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
    public void getCouponList() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCouponList(), new RxObserverListener<ListDTO<VoucherListItemBean>>() {
            @Override
            public void onSuccess(ListDTO<VoucherListItemBean> response) {
                if (mView instanceof LiveContract.LiveCourseConfirmOrderView) {
                    ((LiveContract.LiveCourseConfirmOrderView) mView).getCouponListView(response.list);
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
    public void getOrderList(int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getOrderList(map), new RxObserverListener<ListDTO<LiveOrderDetailBean>>() {
            @Override
            public void onSuccess(ListDTO<LiveOrderDetailBean> response) {
                if (mView instanceof LiveContract.OrderListView) {
                    ((LiveContract.OrderListView) mView).getOrderListView(response.list);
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
    public void getWaitingOrderGoods(Map<String, Object> map) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getWaitingOrderGoods(map), new RxObserverListener<LiveCourseWaitingOrderBean>() {
            @Override
            public void onSuccess(LiveCourseWaitingOrderBean response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).getWaitingOrderGoodsView(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    @Override
    public void sendCode(Map<String, String> map, int state) {
        mView.showLoadingDialog();
        // Registered with rxManager, like the other requests in this class.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.sendCode((Map<String, Object>) (Map) map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).sendCodeView(response, state);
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
    public void validCode(Map<String, String> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.validCode((Map<String, Object>) (Map) map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).validCodeView(response);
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
    public void bindPhone(Map<String, String> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.bindPhoneView((Map<String, Object>) (Map) map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseDetailView) {
                    ((LiveContract.LiveCourseDetailView) mView).bindPhoneView(response);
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
    public void getLiveCalendarData(String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLiveCalendarData(map), new RxObserverListener<LiveCalendarBean>() {
            @Override
            public void onSuccess(LiveCalendarBean response) {
                if (mView instanceof LiveContract.LiveCalendarView) {
                    ((LiveContract.LiveCalendarView) mView).showMonthData(response);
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
    public void getLiveLessonByDay(String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("day", day);
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLiveLessonByDay(map), new RxObserverListener<ListDTO<LiveCalendarItemBean>>() {
            @Override
            public void onSuccess(ListDTO<LiveCalendarItemBean> response) {
                if (mView instanceof LiveContract.LiveCalendarView) {
                    ((LiveContract.LiveCalendarView) mView).showDayData(response.list);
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
    public void getEvaluationByLessonId(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getEvaluationByLessonId(map), new RxObserverListener<TeacherDTO<UserProfileBean>>() {
            @Override
            public void onSuccess(TeacherDTO<UserProfileBean> response) {
                if (mView instanceof LiveContract.LiveCourseEvaluateView) {
                    ((LiveContract.LiveCourseEvaluateView) mView).getEvaluationByLessonIdView(response);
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
    public void submitEvaluation(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.submitEvaluation(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof LiveContract.LiveCourseEvaluateView) {
                    ((LiveContract.LiveCourseEvaluateView) mView).submitEvaluationView();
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
