/*
 * Declares the Retrofit contract for the app's server calls: accounts, classes, self-study plans
 * and reviews, tests, PK matches, memory tools, live and recorded courses, orders, and word cards.
 * Every method is a POST endpoint. Retrofit generates the implementation, builds each request from
 * the annotated parameters, and returns an RxJava Observable that emits a BaseHttpResponse
 * wrapping the typed payload. Most input travels as a RequestBody that the caller has already
 * built. A few ids are placed into the URL through @Path. The interface holds no state, and
 * start/stop or create/pay sequences are kept in order only by the callers.
 */
package com.mirira.api;

import com.google.gson.JsonObject;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_version_update.update.model.AppVersionInfoDTO;
import com.mirira.bean.BookSectionBean;
import com.mirira.bean.CCRoomInfo;
import com.mirira.bean.CalendarDayBean;
import com.mirira.bean.CalendarMonthBean;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.CardWordBookBean;
import com.mirira.bean.ClassProgressBean;
import com.mirira.bean.ClassRankBean;
import com.mirira.bean.ClassStudyUnitBean;
import com.mirira.bean.ClassWordFragBean;
import com.mirira.bean.ClassroomBean;
import com.mirira.bean.CollinsWordBean;
import com.mirira.bean.EntityCardBean;
import com.mirira.bean.ExamSummaryBean;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.bean.ExchangeRecordIDetailBean;
import com.mirira.bean.ExchangeRecordItemBean;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCReportBean;
import com.mirira.bean.ExtraMapBean;
import com.mirira.bean.FirstWheelBean;
import com.mirira.bean.GuideCourseListBean;
import com.mirira.bean.InterClassBean;
import com.mirira.bean.LearnedWordItemBean;
import com.mirira.bean.ListenMemoryResourceBean;
import com.mirira.bean.LiveCalendarBean;
import com.mirira.bean.LiveCalendarItemBean;
import com.mirira.bean.LiveCourseOrderBean;
import com.mirira.bean.LiveCoursePaymentBean;
import com.mirira.bean.LiveCourseWaitingOrderBean;
import com.mirira.bean.LiveGoodsInfoBean;
import com.mirira.bean.LiveHomeworkBean;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.bean.LivingLessonInfoBean;
import com.mirira.bean.MemoryBrainBookcaseBean;
import com.mirira.bean.MemoryBrainLibraryRoomBean;
import com.mirira.bean.MemoryBrainLocationBean;
import com.mirira.bean.MemoryToolListItemBean;
import com.mirira.bean.MessageListBean;
import com.mirira.bean.MyInterClassBean;
import com.mirira.bean.NewBookInfoBean;
import com.mirira.bean.NewWordMasterBean;
import com.mirira.bean.OrderPayStatusBean;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PKRankingBean;
import com.mirira.bean.PkLevelItemBean;
import com.mirira.bean.PkOneClassDetailBean;
import com.mirira.bean.PkOneClassIndexItem;
import com.mirira.bean.PkRankSingleBean;
import com.mirira.bean.PkRankTotalBean;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.bean.RecommendCourseLessonBean;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.bean.RestartTestBean;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.SelectBookBean;
import com.mirira.bean.SelectModeBean;
import com.mirira.bean.SelfRankBean;
import com.mirira.bean.ShareBgBean;
import com.mirira.bean.ShareDataBookBean;
import com.mirira.bean.ShareDataDayBean;
import com.mirira.bean.ShareDataRewardBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.bean.StoreBean;
import com.mirira.bean.StudyCardExchangeBean;
import com.mirira.bean.StudyMemberRightsBean;
import com.mirira.bean.StudySectionBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.SwitchSelfStudyUnitBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.TeamRankingItemBean;
import com.mirira.bean.TestRankListBean;
import com.mirira.bean.TrainNumberCodeBean;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.bean.UnitSectionWordBean;
import com.mirira.bean.UnitWordBean;
import com.mirira.bean.UnitWordTreeBean;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.UserPkInfoBean;
import com.mirira.bean.UserProfileBean;
import com.mirira.bean.UserStudyPlanBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.VideoDetailBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VideoPraiseBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.WordItemBean;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ClassroomBannerDTO;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.MakeLevelDTO;
import com.mirira.bean.dto.MakeLevelExerciseDTO;
import com.mirira.bean.dto.RefreshTokenDTO;
import com.mirira.bean.dto.SelfStudyCurrentBookDTO;
import com.mirira.bean.dto.SelfStudyRankDTO;
import com.mirira.bean.dto.SettingDTO;
import com.mirira.bean.dto.SwitchBookDTO;
import com.mirira.bean.dto.TeacherDTO;
import com.mirira.bean.dto.UpdateProfileDTO;
import com.mirira.bean.dto.UserAddressDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.bean.dto.UserProfileDTO;
import com.mirira.bean.dto.VideoDTO;
import com.mirira.bean.dto.WordBookDTO;
import com.mirira.bean.dto.WordDTO;
import com.mirira.bean.dto.WordSearchDTO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit creates a proxy from this interface, and each method is independent of the others. With
 * Retrofit's RxJava 2 call adapter, the returned Observable is cold: nothing is sent until
 * subscription, and subscribing twice sends the request twice. The thread the request runs on is
 * chosen by the caller's schedulers, not here.
 */
public interface ApiService {
    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. For
     * example, with a base path of /app/ it becomes /app/common/api/v1/auth/login. Paths that
     * begin with a slash drop that /app/ segment and start at the host root. The two styles only
     * match when the base URL has no path.
     */
    @POST("common/api/v1/auth/login")
    Observable<BaseHttpResponse<UserInfoDTO>> login(@Body RequestBody requestBody);

    /**
     * The payload is typed as Object, so no model is bound and callers can act only on the
     * wrapper's outcome. What the body must contain is decided entirely by the code that builds
     * the RequestBody.
     */
    @POST("common/api/v1/my/verify-old-pwd")
    Observable<BaseHttpResponse<Object>> verifyOldPwd(@Body RequestBody requestBody);

    /**
     * Declared beside the other auth endpoints that send and check verification codes. Nothing in
     * this interface makes a code call happen before this reset, so that order has to be kept by
     * the caller.
     */
    @POST("common/api/v1/auth/forget-reset-password")
    Observable<BaseHttpResponse<Object>> resetPsw(@Body RequestBody requestBody);


    /**
     * This path starts with a slash, unlike login, so it resolves from the host root rather than
     * under the base URL's path. Both methods still parse their payload into UserInfoDTO.
     */
    @POST("/common/api/v1/auth/login_tmp")
    Observable<BaseHttpResponse<UserInfoDTO>> loginTmp(@Body RequestBody requestBody);

    /**
     * The new and old password values go in the caller-built body. The result is an untyped
     * Object, so success is read from the response wrapper alone.
     */
    @POST("common/api/v1/my/update-pwd")
    Observable<BaseHttpResponse<Object>> updatePwd(@Body RequestBody requestBody);

    /**
     * This method has no parameters. Because the method is POST, Retrofit still sends a POST with
     * an empty body, so nothing request-specific is supplied from this declaration.
     */
    @POST("common/api/v1/auth/me")
    Observable<BaseHttpResponse<UserInfoDTO>> getUserInfo();

    /**
     * Takes no arguments and sends an empty POST body. The refreshed values come back parsed into
     * RefreshTokenDTO for the caller to store.
     */
    @POST("common/api/v1/auth/refresh")
    Observable<BaseHttpResponse<RefreshTokenDTO>> refreshToken();

    /**
     * The leading slash sends this to the host root. The body carries whatever the server needs to
     * address the code, and the reply is an untyped Object.
     */
    @POST("/common/api/v1/auth/send-login-code")
    Observable<BaseHttpResponse<Object>> sendLoginCode(@Body RequestBody requestBody);

    //获取教室图片
    @POST("/student/api/v1/recommend/carousels")
    Observable<BaseHttpResponse<ClassroomBannerDTO>> getCarousels();

    /**
     * Reads the current class context as a ClassroomBean with an empty request body. The per-class
     * calls further down take their class id explicitly instead.
     */
    @POST("/student/api/v1/classes/user-class-info")
    Observable<BaseHttpResponse<ClassroomBean>> getUserClassInfo();

    /**
     * 检测更新
     */
    @POST("/common/api/v1/app-info/latest")
    Observable<BaseHttpResponse<AppVersionInfoDTO>> checkUpdate(@Body RequestBody requestBody);

    /**
     * Read half of a read/write pair with updateUserSetting. The current settings arrive as
     * SettingDTO, and no input is sent.
     */
    @POST("common/api/v1/my/settings")
    Observable<BaseHttpResponse<SettingDTO>> getUserSettings();

    /**
     * Returns only an untyped Object, so the updated settings are not echoed back through this
     * method. Reading them again requires getUserSettings.
     */
    @POST("common/api/v1/my/update-settings")
    Observable<BaseHttpResponse<Object>> updateUserSetting(@Body RequestBody requestBody);

    /**
     * Unlike updateUserSetting, this update returns a typed UpdateProfileDTO. Callers therefore
     * get data back from the write itself.
     */
    @POST("common/api/v1/my/update-profile")
    Observable<BaseHttpResponse<UpdateProfileDTO>> updateUserProfile(@Body RequestBody requestBody);

    /**
     * Absolute path, resolved from the host root. The profile model is UserProfileDTO, which is
     * separate from the UpdateProfileDTO returned by updateUserProfile.
     */
    @POST("/common/api/v1/my/profile")
    Observable<BaseHttpResponse<UserProfileDTO>> getUserProfile();

    /**
     * Returns the saved address as UserAddressDTO. Together with saveUserAddress and
     * deleteUserAddress it forms the address read/save/delete set.
     */
    @POST("/common/api/v1/my/get-user-address")
    Observable<BaseHttpResponse<UserAddressDTO>> getUserAddress();

    /**
     * The whole address is passed in the caller-built body. The response is untyped, so the stored
     * address is not returned here.
     */
    @POST("/common/api/v1/my/save-user-address")
    Observable<BaseHttpResponse<Object>> saveUserAddress(@Body RequestBody requestBody);

    /**
     * No body parameter is declared, so the request is an empty POST with no address identifier.
     * Whatever the server deletes is chosen without input from this call.
     */
    @POST("/common/api/v1/my/del-user-address")
    Observable<BaseHttpResponse<Object>> deleteUserAddress();

    /**
     * Same endpoint as the next overload. Java allows both because their parameter lists differ,
     * and Retrofit handles each method separately. This one sends an empty body.
     */
    @POST("/student/api/v1/classes/books")
    Observable<BaseHttpResponse<SelectBookBean>> getClassBooks();

    /**
     * Same path and response type as the parameterless overload, but the caller supplies a body.
     * This lets the same book list be requested with filters or paging in the body.
     */
    @POST("/student/api/v1/classes/books")
    Observable<BaseHttpResponse<SelectBookBean>> getClassBooks(@Body RequestBody requestBody);

    /**
     * Class-side book switch. It shares SwitchBookDTO with switchSelfStudyBook, so one response
     * handler can serve both, but the paths are different endpoints.
     */
    @POST("/student/api/v1/classes/change-book")
    Observable<BaseHttpResponse<SwitchBookDTO>> switchClassroomBook(@Body RequestBody requestBody);

    /**
     * Self-study counterpart of switchClassroomBook, with the same response type. The book to
     * switch to is named in the caller's body.
     */
    @POST("/student/api/v1/selfstudy/change-book")
    Observable<BaseHttpResponse<SwitchBookDTO>> switchSelfStudyBook(@Body RequestBody requestBody);

    /**
     * Self-study book list with an empty body. It yields the same SelectBookBean as getClassBooks,
     * although the two lists come from different endpoints.
     */
    @POST("/student/api/v1/selfstudy/book-list")
    Observable<BaseHttpResponse<SelectBookBean>> getSelfStudyBooks();

    /**
     * Returns the currently chosen self-study book as SelfStudyCurrentBookDTO. No request input is
     * needed.
     */
    @POST("/student/api/v1/selfstudy/book-current")
    Observable<BaseHttpResponse<SelfStudyCurrentBookDTO>> getSelfStudyCurrentBook();

    /**
     * Changes the active unit within the self-study book. The new state comes back as
     * SwitchSelfStudyUnitBean.
     */
    @POST("/student/api/v1/selfstudy/change-unit")
    Observable<BaseHttpResponse<SwitchSelfStudyUnitBean>> switchUnitForSelfStudy(@Body RequestBody requestBody);

    /**
     * Ranking for self-study, filtered by the body. Compare getSelfRankingList further down, which
     * hits student-ranking-list and returns SelfRankBean instead.
     */
    @POST("/student/api/v1/selfstudy/student-ranking")
    Observable<BaseHttpResponse<SelfStudyRankDTO>> getSelfStudyRanking(@Body RequestBody requestBody);

    /**
     * Lists barrier levels as MakeLevelDTO. This is typically read before getBarrierStartList and
     * commitBarrierData, which both use MakeLevelExerciseDTO.
     */
    @POST("/student/api/v1/selfstudy/barrier-list")
    Observable<BaseHttpResponse<MakeLevelDTO>> getBarrierList(@Body RequestBody requestBody);

    /**
     * 闯关练习开始答题
     */
    @POST("student/api/v1/selfstudy/barrier-start")
    Observable<BaseHttpResponse<MakeLevelExerciseDTO>> getBarrierStartList(@Body RequestBody requestBody);

    /**
     * 闯关练习提交
     */
    @POST("/student/api/v1/selfstudy/barrier-stop")
    Observable<BaseHttpResponse<MakeLevelExerciseDTO>> commitBarrierData(@Body RequestBody requestBody);

    /**
     * 闯关练习排行榜
     */
    @POST("/student/api/v1/selfstudy/student-ranking-list")
    Observable<BaseHttpResponse<SelfRankBean>> getSelfRankingList(@Body RequestBody requestBody);

    /**
     * One of two verification-code senders. This one sits under auth, while sendSmsCodeOther sits
     * under my. Both send a caller-built body and return an untyped Object.
     */
    @POST("common/api/v1/auth/forget-by-send-code")
    Observable<BaseHttpResponse<Object>> sendSmsCodeForget(@Body RequestBody requestBody);

    /**
     * Same shape as sendSmsCodeForget but under the my path group. Which phone number or purpose
     * applies is set entirely by the body.
     */
    @POST("common/api/v1/my/get-verify-code")
    Observable<BaseHttpResponse<Object>> sendSmsCodeOther(@Body RequestBody requestBody);

    /**
     * Checks a code under the auth group. Since the payload is an Object, the result is read from
     * the wrapper's status alone.
     */
    @POST("common/api/v1/auth/check-verify-code")
    Observable<BaseHttpResponse<Object>> verifySmsCode(@Body RequestBody requestBody);

    /**
     * The response type comes from the shared network library rather than the app's bean package,
     * so its fields are defined in that library.
     */
    @POST("common/api/v1/upload/oss-sts")
    Observable<BaseHttpResponse<OssStsBean>> getUploadOss(@Body RequestBody requestBody);

    /**
     * 获取班级列表
     */
    @POST("/student/api/v1/classes/list")
    Observable<BaseHttpResponse<ListDTO<UserInfoDTO.UserClassBean>>> getClassList();

    /**
     * 获取班级学习进度
     */
    @POST("/student/api/v1/classes/book-progress")
    Observable<BaseHttpResponse<ClassProgressBean>> getBookProgress(@Body RequestBody requestBody);

    /**
     * 获取班级当前课本单元
     */
    @POST("/student/api/v1/classes/change-unit")
    Observable<BaseHttpResponse<ClassStudyUnitBean>> changeUnit(@Body RequestBody requestBody);

    /**
     * 切换班级
     */
    @POST("/student/api/v1/classes/change-class")
    Observable<BaseHttpResponse<UserInfoDTO>> changeClass(@Body RequestBody requestBody);

    /**
     * 预约课程
     */
    @POST("/student/api/v1/course/book")
    Observable<BaseHttpResponse<Object>> bookCourse(@Body RequestBody requestBody);

    /**
     * 判断是否有新消息推送
     */
    @POST("/student/api/v1/my/has-push")
    Observable<BaseHttpResponse<JsonObject>> hasNewPushMessage();

    /**
     * 我的-消息推送列表
     */
    @POST("/student/api/v1/my/push")
    Observable<BaseHttpResponse<ListDTO<ExtraMapBean>>> getPushMessageList(@Body RequestBody requestBody);

    /**
     * 消息推送清空
     */
    @POST("/student/api/v1/my/clean-push")
    Observable<BaseHttpResponse<Object>> readPushMessage(@Body RequestBody requestBody);

    /**
     * 访问课本的某节的单词
     */
    @POST("/student/api/v1/book/words")
    Observable<BaseHttpResponse<ClassWordFragBean>> getBookWords(@Body RequestBody requestBody);

    /**
     * Self-study variant of getBookWords. It returns the same ClassWordFragBean, so list screens
     * can render either source with one model.
     */
    @POST("/student/api/v1/book/words-selfstudy")
    Observable<BaseHttpResponse<ClassWordFragBean>> getSelfStudyWordList(@Body RequestBody requestBody);

    /**
     * Section listing for a unit, returned as BookSectionBean. The unit is identified in the body.
     */
    @POST("/student/api/v1/book/unit-sections")
    Observable<BaseHttpResponse<BookSectionBean>> getUnitSection(@Body RequestBody requestBody);

    /**
     * 获取积分兑换记录列表
     */
    @POST("/common/api/v1/gift/request-form-list")
    Observable<BaseHttpResponse<ListDTO<ExchangeRecordItemBean>>> getExchangeRecordList(@Body RequestBody requestBody);
    /**
     * 获取积分兑换记录明细
     */
    @POST("/common/api/v1/gift/request-form-show")
    Observable<BaseHttpResponse<ExchangeRecordIDetailBean>> getExchangeRecordDetail(@Body RequestBody requestBody);

    /**
     * 检查是否有新练习
     */
    @POST("/student/api/v1/test/check-tips")
    Observable<BaseHttpResponse<JsonObject>> checkNewExercise();

    /**
     * 课堂积分兑换商品接口
     */
    @POST("/common/api/v1/gift/request")
    Observable<BaseHttpResponse<JsonObject>> applyExchange(@Body RequestBody requestBody);

    /**
     * 积分商城商品列表
     */
    @POST("/common/api/v1/gift/list")
    Observable<BaseHttpResponse<StoreBean>> getStoreData(@Body RequestBody requestBody);


    /**
     * 课堂获取积分得接口
     */
    @POST("/common/api/v1/my/exchange-points")
    Observable<BaseHttpResponse<ExerciseResultBean.PointInfoBean>> getExchangePoint(@Body RequestBody requestBody);

    /**
     * 自学积分兑换接口
     */
    @POST("/student/api/v1/card/exchange")
    Observable<BaseHttpResponse<EntityCardBean>> exchangeCard(@Body RequestBody requestBody);

    /**
     * 自学积分兑换商品选择接口
     */
    @POST("/student/api/v1/card/item-select")
    Observable<BaseHttpResponse<ExchangeGoodsBean>> exchangeGoods(@Body RequestBody requestBody);

    /**
     * 我的兑换列表
     */
    @POST("/student/api/v1/card/my-exchange")
    Observable<BaseHttpResponse<ListDTO<EntityCardBean>>> getEntityCardList();

    /**
     * 兑换单词书列表
     */
    @POST("/student/api/v1/card/list-book")
    Observable<BaseHttpResponse<ListDTO<CardWordBookBean>>> getWordBookList(@Body RequestBody requestBody);

    /**
     * 兑换学段版本列表
     */
    @POST("/student/api/v1/card/item-stage")
    Observable<BaseHttpResponse<ListDTO<CardStageEditionBean>>> getWordStageEditionList();

    /**
     * 兑换商品列表
     */
    @POST("/student/api/v1/card/item-list")
    Observable<BaseHttpResponse<ListDTO<ExchangeGoodsBean>>> getExchangeGoodsList(@Body RequestBody requestBody);

    /**
     * 解绑微信QQ
     */
    @POST("/common/api/v1/auth/remove-socialite")
    Observable<BaseHttpResponse<Object>> removeSocialite(@Body RequestBody requestBody);

    /**
     * 绑定微信QQ
     */
    @POST("/common/api/v1/auth/bind-socialite")
    Observable<BaseHttpResponse<Object>> bindSocialite(@Body RequestBody requestBody);

    /**
     * 绑定手机号
     */
    @POST("common/api/v1/my/update-phone-number")
    Observable<BaseHttpResponse<Object>> updatePhoneNum(@Body RequestBody requestBody);

    /**
     * 获取用户自学计划
     */
    @POST("/student/api/v2/plan/current-plan")
    Observable<BaseHttpResponse<UserStudyPlanBean>> getUserCurrentStudyPlan(@Body RequestBody requestBody);

    /**
     * 自学计划更换
     */
    @POST("/student/api/v2/plan/change-plan")
    Observable<BaseHttpResponse<UserStudyPlanBean>> changePlan(@Body RequestBody requestBody);

    /**
     * 自学计划重置
     */
    @POST("/student/api/v2/plan/reset-plan")
    Observable<BaseHttpResponse<Object>> resetUserPlan(@Body RequestBody requestBody);

    /**
     * 是否接受学习提醒
     */
    @POST("/student/api/v2/plan/set-word-prompt")
    Observable<BaseHttpResponse<Object>> setStudyRemindIsOpen(@Body RequestBody requestBody);

    /**
     * 修改每日学习单词数
     */
    @POST("/student/api/v2/plan/modify-plan-number")
    Observable<BaseHttpResponse<Object>> modifyStudyWordNumPerDay(@Body RequestBody requestBody);

    /**
     * 跳过自学预备课
     */
    @POST("/student/api/v2/plan/skip-precourse")
    Observable<BaseHttpResponse<Object>> skipGuideCourse();

    /**
     * 新手引导预备课程列表
     */
    @POST("/student/api/v2/plan/precourse-list")
    Observable<BaseHttpResponse<RecommendCourseBean>> getGuidCourseList(@Body RequestBody body);
    /**
     * Same endpoint as getGuidCourseList, but it sends no body and parses the reply as ListDTO of
     * GuideCourseListBean instead of RecommendCourseBean. Which model fits depends on the shape of
     * the reply the server sends for each request.
     */
    @POST("/student/api/v2/plan/precourse-list")
    Observable<BaseHttpResponse<ListDTO<GuideCourseListBean>>> getGuideCourseList();

    /**
     * 跳过入学测试
     */
    @POST("/student/api/v2/plan/skip-preschool-test")
    Observable<BaseHttpResponse<Object>> skipPreschoolTest();

    /**
     * 完成自学预备课
     */
    @POST("/student/api/v2/plan/finish-precourse")
    Observable<BaseHttpResponse<Object>> finishGuideCourse(@Body RequestBody requestBody);

    /**
     * 自学练习预览选择单元、开始自学
     */
    @POST("/student/api/v2/review/start-study")
    Observable<BaseHttpResponse<ExerciseToCBean>> startStudy(@Body RequestBody requestBody);

    /**
     * 闯关选择单元自学
     */
    @POST("/student/api/v1/review/start-test")
    Observable<BaseHttpResponse<ExerciseToCBean>> getReviewStartTest(@Body RequestBody requestBody);

    /**
     * Preview step of the review test flow under v1 review. It returns mode choices as
     * SelectModeBean before the test is started.
     */
    @POST("/student/api/v1/review/preview-test")
    Observable<BaseHttpResponse<SelectModeBean>> getReviewPreviewTest(@Body RequestBody requestBody);

    /**
     * Submits a finished review test and returns an ExerciseResultBean. The PK and test result
     * calls later in the interface parse into the same type.
     */
    @POST("/student/api/v1/review/end-test")
    Observable<BaseHttpResponse<ExerciseResultBean>> commitReviewTest(@Body RequestBody requestBody);

    /**
     * Fetches words answered wrongly in a review, as ReviewWrongWordBean. The body selects which
     * review to read.
     */
    @POST("/student/api/v1/review/wrong-word")
    Observable<BaseHttpResponse<ReviewWrongWordBean>> getReviewWrongWord(@Body RequestBody requestBody);

    /**
     * 自学预备课开始考试
     */
    @POST("/student/api/v2/review/start-preschool")
    Observable<BaseHttpResponse<ExerciseToCBean>> getStartPreSchool();

    /**
     * 文字、听写闯关练习开始练习
     */
    @POST("/student/api/v1/review/start-test-try-again")
    Observable<BaseHttpResponse<ExerciseToCBean>> getReviewTryAgain(@Body RequestBody requestBody);

    /**
     * 专项复习
     */
    @POST("/student/api/v2/review/start-special")
    Observable<BaseHttpResponse<ExerciseToCBean>> getStartSpecial(@Body RequestBody requestBody);

    /**
     * 获取总榜
     */
    @POST("/student/api/v1/rank/top-user")
    Observable<BaseHttpResponse<ClassRankBean>> getClassRank(@Body RequestBody requestBody);


    /**
     * 获取用户PK信息
     */
    @POST("/student/api/v1/pk/index")
    Observable<BaseHttpResponse<UserPkInfoBean>> getUserPkInfo();


    /**
     * 获取单元信息
     */
    @POST("/student/api/v1/review/unit-test")
    Observable<BaseHttpResponse<UnitWordBean>> getReviewUnitTest(@Body RequestBody requestBody);

    /**
     * 段位地图
     */
    @POST("/student/api/v1/pk/user-map")
    Observable<BaseHttpResponse<ListDTO<PkLevelItemBean>>> getLevelList();

    /**
    * 获取段位总排行
     */
    @POST("/student/api/v1/pk/class-rank")
    Observable<BaseHttpResponse<PkRankTotalBean>> getPkRankTotal(@Body RequestBody body);

    /**
     * 获取段位地图排行
     */
    @POST("/student/api/v1/pk/user-rank")
    Observable<BaseHttpResponse<PKRankingBean>> getPKClassRank(@Body RequestBody body);

    /**
     * 获取段位pk详情
     */
    @POST("/student/api/v1/pk/simple-desc")
    Observable<BaseHttpResponse<PkOneClassDetailBean>> getPkOneClassDetail(@Body RequestBody body);

    /**
     * 获取段位练习中排名
     */
    @POST("/student/api/v1/pk/rank")
    Observable<BaseHttpResponse<PkRankSingleBean>> getPkRankSingle(@Body RequestBody body);


    /**
     * 闯关练习结果
     */
    @POST("/student/api/v1/pk/result")
    Observable<BaseHttpResponse<ExerciseResultBean>> getPkOneClassResult(@Body RequestBody body);

    /**
     * 闯关排行榜
     */
    @POST("/student/api/v1/pk/lists")
    Observable<BaseHttpResponse<ListDTO<PkOneClassIndexItem>>> getPkOneClassList(@Body RequestBody body);


    /**
     * 闯关答题开始
     */
    @POST("/student/api/v1/pk/start")
    Observable<BaseHttpResponse<ExerciseToCBean>> getPkOneClassData(@Body RequestBody body);



    /**
     * 闯关答题结束
     */
    @POST("/student/api/v1/pk/stop")
    Observable<BaseHttpResponse<Object>> commitPkOneClassData(@Body RequestBody body);

    /**
     * PK答题开始
     */
    @POST("/student/api/v1/pk/start-with-robot")
    Observable<BaseHttpResponse<PKDoExerciseBean>> getPkStartData(@Body RequestBody body);


    /**
     * PK答题结束
     */
    @POST("/student/api/v1/pk/stop-with-robot")
    Observable<BaseHttpResponse<Object>> commitPkData(@Body RequestBody body);


    /**
     * Class test list, parsed into WordBookDTO. The filtering or paging comes from the caller's
     * body.
     */
    @POST("/student/api/v1/test/lists")
    Observable<BaseHttpResponse<WordBookDTO>> getClassTestList(@Body RequestBody requestBody);

    /**
     * The testId string is substituted into the URL and percent-encoded by Retrofit. For example,
     * "42" gives /student/api/v1/test/42/simple-desc. No body is declared, so an empty POST is
     * sent.
     */
    @POST("/student/api/v1/test/{testId}/simple-desc")
    Observable<BaseHttpResponse<ExamSummaryBean>> getExamSummary(@Path("testId") String testId);

    /**
     * Both ids are placed in the path and the body carries the rest. For example, testId "7" and
     * classId "3" give /student/api/v1/test/7/3/rank-list. The argument order must follow the
     * template, because both parameters are Strings.
     */
    @POST("/student/api/v1/test/{testId}/{classId}/rank-list")
    Observable<BaseHttpResponse<TestRankListBean>> getTestRankList(@Path("testId") String testId, @Path("classId") String classId, @Body RequestBody requestBody);

    @POST("/student/api/v1/test/{bookId}/{classId}/sections/lists")
    Observable<BaseHttpResponse<StudySectionBean>> getExerciseLists(@Path("bookId") Integer bookId, @Path("classId") Integer classId);

    /**文字、听写选择单元练习提交*/
    @POST("/student/api/v1/test/{testId}/{consolidateId}/stop")
    Observable<BaseHttpResponse<Object>> commitTestConsolidateResult(@Path("testId") Integer testId, @Path("consolidateId") Integer consolidateId, @Body RequestBody requestBody);

    /**文字、听写选择单元练习开始*/
    @POST("/student/api/v1/test/{testId}/start-consolidate")
    Observable<BaseHttpResponse<ExerciseToCBean>> getTestStartConsolidate(@Path("testId") Integer testId, @Body RequestBody requestBody);

    /**文字、听写选择模式开始*/
    @POST("/student/api/v1/test/{testId}/start")
    Observable<BaseHttpResponse<ExerciseToCBean>> getTestStart(@Path("testId") Integer testId, @Body RequestBody requestBody);

    /**文字、听写查看单元挑战结果*/
    @POST("/student/api/v1/test/{testId}/result")
    Observable<BaseHttpResponse<ExerciseResultBean>> getTestResult(@Path("testId") Integer testId);

    /**文字、听写选择模式提交*/
    @POST("/student/api/v1/test/{testId}/stop")
    Observable<BaseHttpResponse<Object>> commitTestResult(@Path("testId") Integer testId, @Body RequestBody requestBody);

    /**
     * /memory/api/v1/note 新增听音笔记
     */
    @POST("/memory/api/v1/note")
    Observable<BaseHttpResponse<Object>> commitRememberNote(@Body RequestBody requestBody);

    /**
     * /memory/api/v1/auth-lists 记忆小工具
     */
    @POST("/memory/api/v1/auth-lists")
    Observable<BaseHttpResponse<ListDTO<MemoryToolListItemBean>>> getMemoryTools();

    /**
     * /memory/api/v1/number-code 记忆小工具
     */
    @POST("/memory/api/v1/number-code")
    Observable<BaseHttpResponse<ListDTO<TrainNumberCodeBean>>> getNumBerMemoryCode();

    /**
     * /student/api/v1/my/contents 获取个人笔记列表数据列表
     */
    @POST("/student/api/v1/my/contents")
    Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getMyNote();


    /**
     * /memory/api/v1/test-resource 听音听力训练资源列表
     */
    @POST("/memory/api/v1/test-resource")
    Observable<BaseHttpResponse<ListenMemoryResourceBean>> getListenMemoryResource();

    /**
     * Starts a memory test and returns the paper as RememberPaperBean. Answers go back later
     * through commitMemoryData, and details are read with getAnswerDetail.
     */
    @POST("/memory/api/v1/start-test")
    Observable<BaseHttpResponse<RememberPaperBean>> getRememberPaper(@Body RequestBody requestBody);

    /**
     * Reads per-answer results as RememberResultBean. The body identifies the attempt to show.
     */
    @POST("/memory/api/v1/answer-detail")
    Observable<BaseHttpResponse<RememberResultBean>> getAnswerDetail(@Body RequestBody requestBody);


    /**
     * Submits memory test answers. The reply is a raw Gson JsonObject, so its fields are read by
     * key and not bound to a model.
     */
    @POST("/memory/api/v1/submit-test")
    Observable<BaseHttpResponse<JsonObject>> commitMemoryData(@Body RequestBody requestBody);

    /**
     * 听力记忆法获取列表
     * @param requestBody
     * @return
     */
    @POST("/memory/api/v1/answer-list")
    Observable<BaseHttpResponse<ListDTO<TrainSectionItemBean>>> getTrainSectionList(@Body RequestBody requestBody);

    /**
     * 房间列表
     */
    @POST("/memory/api/v1/library/room-list")
    Observable<BaseHttpResponse<ListDTO<MemoryBrainLibraryRoomBean>>> getMemoryBrainLibraryRoomList();


    /**
     * Creates a room and returns the created MemoryBrainLibraryRoomBean. This gives the caller the
     * server's copy, including fields it assigns.
     */
    @POST("/memory/api/v1/library/add-room")
    Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> addMemoryBrainLibraryRoom(@Body RequestBody requestBody);


    /**
     * The room id goes into the path as a String and the new values go in the body. For example,
     * id "12" targets /memory/api/v1/library/edit-room/12.
     */
    @POST("/memory/api/v1/library/edit-room/{id}")
    Observable<BaseHttpResponse<MemoryBrainLibraryRoomBean>> editMemoryBrainLibraryRoom(@Path("id") String id, @Body RequestBody requestBody);


    /**
     * Deletes by path id with an empty body. Only the wrapper status tells the caller whether the
     * delete succeeded.
     */
    @POST("/memory/api/v1/library/delete-room/{id}")
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainLibraryRoom(@Path("id") String id);


    /**
     * Despite the get prefix, this sends a body, presumably the new order, to room-sort, and
     * returns an untyped Object. No sorted list comes back.
     */
    @POST("/memory/api/v1/library/room-sort")
    Observable<BaseHttpResponse<Object>> getLibrarySort(@Body RequestBody requestBody);


    /**
     * 地点列表
     */
    @POST("/memory/api/v1/library/location-list/{id}")
    Observable<BaseHttpResponse<ListDTO<MemoryBrainLocationBean>>> getMemoryBrainLocationList(@Path("id") String id);

    /**
     * 添加地点
     */
    @POST("/memory/api/v1/library/add-location")
    Observable<BaseHttpResponse<MemoryBrainLocationBean>> addMemoryBrainLocation(@Body RequestBody requestBody);


    /**
     * 批量添加地点
     */
    @POST("/memory/api/v1/library/add-location-batch")
    Observable<BaseHttpResponse<Object>> addMemoryBrainLocations(@Body RequestBody requestBody);


    /**
     * 修改地点名称
     */
    @POST("/memory/api/v1/library/edit-location/{id}")
    Observable<BaseHttpResponse<MemoryBrainLocationBean>> editMemoryBrainLocation(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * 删除地点
     */
    @POST("/memory/api/v1/library/delete-location/{id}")
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainLocation(@Path("id") String id);

    /**
     * 设备绑定
     */
    @POST("/student/api/v1/course/bind-user")
    Observable<BaseHttpResponse<Object>> bindCcUser(@Body RequestBody requestBody);

    /**
     * 作业提交
     */
    @POST("/student/api/v1/homework/submit")
    Observable<BaseHttpResponse<Object>> submitHomework(@Body RequestBody requestBody);

    /**
     * 作业批改
     */
    @POST("/student/api/v1/homework/correct")
    Observable<BaseHttpResponse<Object>> submitCorrectHomework(@Body RequestBody requestBody);
    /**
     * 作业悬浮窗显示
     */
    @POST("/student/api/v1/homework/start")
    Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> getHomeworkStart(@Body RequestBody requestBody);

    /**
     * Shares the ListDTO of LiveHomeworkBean model with getHomeworkStart but calls the show
     * endpoint. The same list adapter can display either reply.
     */
    @POST("/student/api/v1/homework/show")
    Observable<BaseHttpResponse<ListDTO<LiveHomeworkBean>>> showHomework(@Body RequestBody requestBody);

    /**
     * 直播课课程成绩评价
     */
    @POST("/student/api/v1/lesson/evaluation")
    Observable<BaseHttpResponse<TeacherDTO<UserProfileBean>>> getEvaluationByLessonId(@Body RequestBody requestBody);


    /**
     * 课程评价
     */
    @POST("/student/api/v1/lesson/evaluate")
    Observable<BaseHttpResponse<Object>> submitEvaluation(@Body RequestBody requestBody);

    /**
     * 海报数据
     */
    @POST("/student/api/v1/share/get-info-test")
    Observable<BaseHttpResponse<ShareInfoBean>> getShareInfo(@Body RequestBody requestBody);

    /**
     * 商品海报数据
     */
    @POST("/student/api/v1/share/get-info-goods")
    Observable<BaseHttpResponse<ShareInfoBean>> getShareInfoGoods(@Body RequestBody requestBody);
    /**
     * 查看日历书单词数据
     */
    @POST("/student/api/v2/calendar/word-list")
    Observable<BaseHttpResponse<CalendarDayBean>> selectCalendarByDay(@Body RequestBody requestBody);
    /**
     * 查看日历月单词数据
     */
    @POST("/student/api/v2/calendar/search-month")
    Observable<BaseHttpResponse<CalendarMonthBean>> selectCalendarByMonth(@Body RequestBody requestBody);

    /**
     * 获取已学单词列表
     */
    @POST("/student/api/v2/book/word-list-learned")
    Observable<BaseHttpResponse<ListDTO<LearnedWordItemBean>>> getWordListLearned(@Body RequestBody requestBody);


    /**
     * 提交答案 踢人
     */
    @POST("/student/api/v1/course/kick-out")
    Observable<BaseHttpResponse<JsonObject>> liveKickUser(@Body RequestBody requestBody);

    /**
     * 新版获取流程
     *
     * @param body
     * @return
     */
    @POST("/student/api/v1/course/lesson/sdk")
    Observable<BaseHttpResponse<CCRoomInfo>> getCourseInfo(@Body RequestBody body);

    /**
     * Takes no input and returns the lesson currently in progress as LivingLessonInfoBean. The
     * request body is empty.
     */
    @POST("/student/api/v1/course/get-living-lesson")
    Observable<BaseHttpResponse<LivingLessonInfoBean>> getLivingLessonInfo();

    /**
     * 【自学计划】查看单词书信息
     *
     * @param body
     * @return
     */
    @POST("/student/api/v2/book/query-list")
    Observable<BaseHttpResponse<NewBookInfoBean>> getBookInfo(@Body RequestBody body);

    /**
     * 【自学计划】查看单元信息
     *
     * @param body
     * @return
     */
    @POST("/student/api/v2/book/unit-with-word")
    Observable<BaseHttpResponse<ListDTO<UnitWordTreeBean>>> showUnitWords(@Body RequestBody body);

    /**
     * Section-level counterpart of showUnitWords. It returns a ListDTO of UnitSectionWordBean for
     * the unit or section chosen in the body.
     */
    @POST("/student/api/v2/book/section-with-word")
    Observable<BaseHttpResponse<ListDTO<UnitSectionWordBean>>> getSectionWithWords(@Body RequestBody body);

    /**
     * 【自学计划】查看单元的学习计划已学单词列表
     *
     * @param body
     * @return
     */
    @POST("/student/api/v2/book/word-list")
    Observable<BaseHttpResponse<ListDTO<WordItemBean>>> getWordList(@Body RequestBody body);

    /**
     * Overload of the next method on the same path, sending an empty body. Both parse the reply
     * into a ListDTO of WordBookItemBean.
     */
    @POST("/student/api/v2/book/list")
    Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList();

    /**
     * Body-carrying overload of getUserAllBookList. It uses the same endpoint and response type,
     * with filters or paging supplied by the caller.
     */
    @POST("/student/api/v2/book/list")
    Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList(@Body RequestBody body);

    /**
     * No leading slash, so this resolves under the base URL's path. The card id is substituted
     * into the path, and the notes come back as a ListDTO of UserNoteBean, the same model
     * getMyNote uses.
     */
    @POST("common/api/v1/card/{id}/assisting")
    Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getWordUserNote(@Path("id") String id, @Body RequestBody body);

    /**
     * The nodeId path value picks the card the note is added to, and the note content is in the
     * body. The response is untyped, so the new note is not returned.
     */
    @POST("common/api/v1/card/{nodeId}/assisting/add")
    Observable<BaseHttpResponse<Object>> createUserNote(@Path("nodeId") String nodeId, @Body RequestBody body);

    /**
     * Both nodeId and assistingId are needed to address one note. For example, "5" and "9" give
     * common/api/v1/card/5/assisting/9/update.
     */
    @POST("common/api/v1/card/{nodeId}/assisting/{assistingId}/update")
    Observable<BaseHttpResponse<Object>> editUserNote(@Path("nodeId") String nodeId, @Path("assistingId") String assistingId, @Body RequestBody body);

    /**
     * Deletes one note by the nodeId and assistingId pair and sends an empty body.
     */
    @POST("common/api/v1/card/{nodeId}/assisting/{assistingId}/delete")
    Observable<BaseHttpResponse<Object>> deleteUserNote(@Path("nodeId") String nodeId, @Path("assistingId") String assistingId);

    /**
     * Pins a note. Together with cancelSticky it uses the same two path ids, and both return an
     * untyped Object.
     */
    @POST("common/api/v1/card/{nodeId}/assisting/{assistingId}/sticky")
    Observable<BaseHttpResponse<Object>> sticky(@Path("nodeId") String nodeId, @Path("assistingId") String assistingId);

    /**
     * Reverses sticky for the same nodeId and assistingId pair. It sends an empty body.
     */
    @POST("common/api/v1/card/{nodeId}/assisting/{assistingId}/cancel-sticky")
    Observable<BaseHttpResponse<Object>> cancelSticky(@Path("nodeId") String nodeId, @Path("assistingId") String assistingId);

    /**
     * The path segment here is memory/{memoryId}, not assisting, so the second id names a memory
     * item. The like state to set is passed in the body.
     */
    @POST("common/api/v1/card/{nodeId}/memory/{memoryId}/thumb")
    Observable<BaseHttpResponse<Object>> changeLikeState(@Path("nodeId") String nodeId, @Path("memoryId") String memoryId, @Body RequestBody body);

    /**
     * Relative path under common/api/v1/card. The word to look up is in the body, and the reply is
     * a CollinsWordBean.
     */
    @POST("common/api/v1/card/collins")
    Observable<BaseHttpResponse<CollinsWordBean>> getCollinsWord(@Body RequestBody body);

    /**
     * Relative path. The feedback content is entirely in the body, and only the wrapper status is
     * returned.
     */
    @POST("common/api/v1/feedback")
    Observable<BaseHttpResponse<Object>> postFeedBack(@Body RequestBody body);


    /**
     * 完成课程--获取点数数据和一级页面逻辑
     *
     * @param body
     * @return
     */
    @POST("/student/api/v1/course/record")
    Observable<BaseHttpResponse<Object>> courseRecord(@Body RequestBody body);

    /**
     * Home carousel items with an empty POST body, as a ListDTO of FirstWheelBean.
     */
    @POST("/student/api/v2/index/wheel-list")
    Observable<BaseHttpResponse<ListDTO<FirstWheelBean>>> getIndexWheelList();

    /**
     * Home featured courses as a ListDTO of VideoCourseBean. This is the same item model as the
     * course lists that follow.
     */
    @POST("/student/api/v2/index/featured-courses")
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getIndexFeaturedCourse();

    /**
     * Course list filtered by the subject given in the body. The subject values come from
     * getCourseSubjects.
     */
    @POST("/student/api/v1/course/lists-v2")
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getCourseListBySubject(@Body RequestBody body);

    /**
     * Subject tabs for live courses. getGoodsCourseSubjects returns the same SubjectBean list type
     * from a goods endpoint.
     */
    @POST("/student/api/v1/course/subjects")
    Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getCourseSubjects();

    /**
     * The user's own course list in the same VideoCourseBean shape. Paging or filters are passed
     * in the body.
     */
    @POST("/student/api/v1/course/my-lists")
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getMyLiveCourseList(@Body RequestBody body);

    /**
     * Lesson detail for a course as VideoLiveBean. goodsCourseLessons returns the same type from
     * the goods detail endpoint.
     */
    @POST("/student/api/v1/course/lessons-v2")
    Observable<BaseHttpResponse<VideoLiveBean>> courseLessons(@Body RequestBody body);

    /**
     * Reads a goods detail but parses it into VideoLiveBean, matching courseLessons. Both screens
     * can therefore share one model.
     */
    @POST("/student/api/v1/goods/detail")
    Observable<BaseHttpResponse<VideoLiveBean>> goodsCourseLessons(@Body RequestBody body);

    /**
     * Older v1 course list with an empty body. The v2 getCourseListBySubject takes a subject body
     * instead.
     */
    @POST("/student/api/v1/course/lists")
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getVideoCourseList();

    /**
     * Recommended videos as VideoDTO, with paging or filters in the body. Details are fetched
     * separately through getVideoDetail.
     */
    @POST("/student/api/v1/recommend/video-list")
    Observable<BaseHttpResponse<VideoDTO>> getVideoList(@Body RequestBody body);

    /**
     * Detail of one recommended video as VideoDetailBean. getCourseLesson also returns this type
     * for recorded lessons.
     */
    @POST("/student/api/v1/recommend/video-content")
    Observable<BaseHttpResponse<VideoDetailBean>> getVideoDetail(@Body RequestBody body);

    /**
     * Toggles or records a thumbs-up. The returned VideoPraiseBean lets the caller update the like
     * state from the server's reply.
     */
    @POST("/student/api/v1/recommend/video-thumbs-up")
    Observable<BaseHttpResponse<VideoPraiseBean>> videoPraise(@Body RequestBody body);

    /**
     * Recommended courses with an empty body, using the same RecommendCourseBean model as
     * getRecommendList.
     */
    @POST("/student/api/v1/recommend/course")
    Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendCourse();

    /**
     * Recorded-course list with body filters. It shares RecommendCourseBean with
     * getRecommendCourse.
     */
    @POST("/student/api/v1/record-course/lists")
    Observable<BaseHttpResponse<RecommendCourseBean>> getRecommendList(@Body RequestBody body);

    /**
     * Lessons of one recorded course as RecommendCourseLessonBean. courseLessonThumb returns the
     * same type after a like.
     */
    @POST("/student/api/v1/record-course/lessons")
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> getCourseLessons(@Body RequestBody body);

    /**
     * One recorded lesson, parsed into VideoDetailBean so it can reuse the video detail model.
     */
    @POST("/student/api/v1/record-course/lesson")
    Observable<BaseHttpResponse<VideoDetailBean>> getCourseLesson(@Body RequestBody body);

    /**
     * Like action on a recorded lesson. It returns RecommendCourseLessonBean so the list item can
     * be refreshed from the reply.
     */
    @POST("/student/api/v1/record-course/lesson/thumb")
    Observable<BaseHttpResponse<RecommendCourseLessonBean>> courseLessonThumb(@Body RequestBody body);

    /**
     * Exchanges a study card using values from the body and returns StudyCardExchangeBean
     * describing the outcome.
     */
    @POST("/student/api/v2/member/exchange")
    Observable<BaseHttpResponse<StudyCardExchangeBean>> studyCardExchange(@Body RequestBody body);
    /**
     * Membership rights with an empty body. This path sits under common, while the exchange call
     * above sits under student v2.
     */
    @POST("/common/api/v1/member/rights")
    Observable<BaseHttpResponse<StudyMemberRightsBean>> studyMemberRights();

    /**
     * First step of the order calls: the body describes what to buy, and the created order comes
     * back as LiveCourseOrderBean. getOrderPayment and getOrderStatus are expected to follow,
     * though only callers keep that order.
     */
    @POST("/student/api/v2/order/android-create")
    Observable<BaseHttpResponse<LiveCourseOrderBean>> createLiveCourseOrder(@Body RequestBody body);

    /**
     * Fetches payment data for an order named in the body, as LiveCoursePaymentBean.
     */
    @POST("/student/api/v2/order/get-payment")
    Observable<BaseHttpResponse<LiveCoursePaymentBean>> getOrderPayment(@Body RequestBody body);

    /**
     * Checks whether goods already have an unpaid order, returning LiveCourseWaitingOrderBean.
     */
    @POST("/student/api/v2/order/has-waiting")
    Observable<BaseHttpResponse<LiveCourseWaitingOrderBean>> getWaitingOrderGoods(@Body RequestBody body);

    /**
     * Paged order history as a ListDTO of LiveOrderDetailBean, the same model as the single-order
     * detail.
     */
    @POST("/student/api/v2/order/list")
    Observable<BaseHttpResponse<ListDTO<LiveOrderDetailBean>>> getOrderList(@Body RequestBody body);

    /**
     * One order's detail, chosen by the body.
     */
    @POST("/student/api/v2/order/show")
    Observable<BaseHttpResponse<LiveOrderDetailBean>> getLiveCourseOrderDetail(@Body RequestBody body);

    /**
     * Despite the delete name, this calls the cancel endpoint. It returns an untyped Object.
     */
    @POST("/student/api/v2/order/cancel")
    Observable<BaseHttpResponse<Object>> deleteLiveCourseOrder(@Body RequestBody body);

    /**
     * Month or range calendar of live lessons as LiveCalendarBean. The range is given in the body.
     */
    @POST("/student/api/v1/course/calendar")
    Observable<BaseHttpResponse<LiveCalendarBean>> getLiveCalendarData(@Body RequestBody body);

    /**
     * Lessons for one day as a ListDTO of LiveCalendarItemBean. The day is specified in the body.
     */
    @POST("/student/api/v1/course/lessons-by-day")
    Observable<BaseHttpResponse<ListDTO<LiveCalendarItemBean>>> getLiveLessonByDay(@Body RequestBody body);

    /**
     * Goods linked to a lesson, as LiveGoodsInfoBean.
     */
    @POST("/student/api/v1/course/lesson/goods")
    Observable<BaseHttpResponse<LiveGoodsInfoBean>> getLessonGoods(@Body RequestBody body);

    /**
     * Coupons for ordering, with an empty body under the order endpoints. getVoucherList returns
     * the same item type from the common coupon endpoint.
     */
    @POST("/student/api/v2/order/coupon-list")
    Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getCouponList();

    /**
     * Coupon list filtered by the body, sharing VoucherListItemBean with getCouponList.
     */
    @POST("/common/api/v1/coupon/list")
    Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getVoucherList(@Body RequestBody body);

    /**
     * classId is a primitive int, so it can never be null. For example, 8 gives
     * /student/api/v1/rank/8/teams. The three rank calls that follow share TeamRankingItemBean.
     */
    @POST("/student/api/v1/rank/{classId}/teams")
    Observable<BaseHttpResponse<TeamRankingItemBean>> getGroupRank(@Path("classId") int classId);

    /**
     * Same path pattern and response type as getGroupRank, using the within-team segment.
     */
    @POST("/student/api/v1/rank/{classId}/within-team")
    Observable<BaseHttpResponse<TeamRankingItemBean>> getMineRank(@Path("classId") int classId);

    /**
     * Same path pattern and response type as getGroupRank, using the top-teams segment.
     */
    @POST("/student/api/v1/rank/{classId}/top-teams")
    Observable<BaseHttpResponse<TeamRankingItemBean>> getRankTopTeam(@Path("classId") int classId);


    /**
     * Sends coordinates taken from the body and returns an untyped Object.
     */
    @POST("/common/api/v1/collect/complete-coordinate")
    Observable<BaseHttpResponse<Object>> uploadCoordinate(@Body RequestBody requestBody);

    /**
     * Reads the message options as MessageListBean. postMsgInfo sends the chosen values back.
     */
    @POST("/common/api/v1/collect/complete-message-list")
    Observable<BaseHttpResponse<MessageListBean>> getMsgList();

    /**
     * Submits the completed information and returns an updated UserInfoDTO. This is the same model
     * that login and changeClass return.
     */
    @POST("/common/api/v1/collect/complete-message")
    Observable<BaseHttpResponse<UserInfoDTO>> postMsgInfo(@Body RequestBody requestBody);

    /**
     * Joins a class described in the body. Despite the get prefix it performs an action, and only
     * the wrapper status comes back.
     */
    @POST("/common/api/v1/class/join-class")
    Observable<BaseHttpResponse<Object>> getJoinClass(@Body RequestBody requestBody);

    /**
     * The user's joined classes as MyInterClassBean, with an empty body.
     */
    @POST("/common/api/v1/class/my-class")
    Observable<BaseHttpResponse<MyInterClassBean>> getMyJoinClass();

    /**
     * Looks up one class from body values as InterClassBean, for example before getJoinClass.
     */
    @POST("/common/api/v1/class/get-class")
    Observable<BaseHttpResponse<InterClassBean>> getClassMessage(@Body RequestBody requestBody);

    /**
     * 轮询题目
     */
    @POST("/common/api/v1/polling/question")
    Observable<BaseHttpResponse<Object>> pollingQuestion(@Body RequestBody requestBody);

    /**
     * 统计流程
     */
    @POST("/common/api/v1/log/collect")
    Observable<BaseHttpResponse<Object>> uploadStatisticData(@Body RequestBody requestBody);
    //单词卡请求相关
    @POST("common/api/v1/card/v2")
    Observable<BaseHttpResponse<WordNewDetailBean>> getWordCard(@Body RequestBody requestBody);

    /**
     * Card id in the path plus a body. For example, id "abc" gives common/api/v1/card/abc relative
     * to the base path. It returns WordDTO, while getWordCard returns WordNewDetailBean.
     */
    @POST("common/api/v1/card/{id}")
    Observable<BaseHttpResponse<WordDTO>> getWordDetail(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * The word goes into the path, and Retrofit percent-encodes it. For example, "ice cream"
     * becomes ice%20cream and a "/" becomes %2F, so the value stays one segment.
     */
    @POST("common/api/v1/search/{word}/associations")
    Observable<BaseHttpResponse<WordSearchDTO>> getSearchList(@Path("word") String word);

    /**
     * 学习卡时间记录
     */
    @POST("/student/api/v2/review/end")
    public Observable<BaseHttpResponse<ExerciseCommitQuestionBean>> getEndExercise(@Body RequestBody requestBody);


    /**
     * 自学计算历史收藏单词
     */
    @POST("/student/api/v2/book/collect-test-word")
    public Observable<BaseHttpResponse<Object>> collectTestWord(@Body RequestBody requestBody);

    /**
     * Restarts a review test described in the body and returns RestartTestBean.
     */
    @POST("/student/api/v1/review/restart-test")
    Observable<BaseHttpResponse<RestartTestBean>> getRestartTest(@Body RequestBody requestBody);

    /**
     * 获取用户地区
     *
     * @return
     */
    @POST("/common/api/v1/sys/area")
    Observable<BaseHttpResponse<ListDTO<SysAreaBean>>> getSysArea();

    /**
     * Lists new words as NewWordMasterBean. setNewWordMasterList then reports the words marked as
     * mastered.
     */
    @POST("/student/api/v2/review/new-word-list")
    Observable<BaseHttpResponse<NewWordMasterBean>> getNewWordList(@Body RequestBody requestBody);

    /**
     * Sends mastered words from the body and returns an untyped Object.
     */
    @POST("/student/api/v2/review/master-word")
    Observable<BaseHttpResponse<Object>> setNewWordMasterList(@Body RequestBody requestBody);

    /**
     * Share data for a routine day as ShareDataDayBean.
     */
    @POST("/student/api/v2/share/get-info-plan-routine-total")
    Observable<BaseHttpResponse<ShareDataDayBean>> getShareDataDay(@Body RequestBody requestBody);
    /**
     * Share data for a finished plan as ShareDataBookBean.
     */
    @POST("/student/api/v2/share/get-info-plan-finish")
    Observable<BaseHttpResponse<ShareDataBookBean>> getShareDataBook(@Body RequestBody requestBody);
    /**
     * Background images for sharing, as a ListDTO of ShareBgBean, with an empty body.
     */
    @POST("/student/api/v2/share/get-bg-plan")
    Observable<BaseHttpResponse<ListDTO<ShareBgBean>>> getShareBg();
    /**
     * Today's reward share data, with no input.
     */
    @POST("/student/api/v2/share/get-today-reward")
    Observable<BaseHttpResponse<ShareDataRewardBean>> getShareDataDayReward();



    /**
     * Review report as ExerciseToCReportBean. The session is identified in the body.
     */
    @POST("/student/api/v2/review/report")
    Observable<BaseHttpResponse<ExerciseToCReportBean>> getExerciseReport(@Body RequestBody requestBody);

    /**
     * Goods counterpart of getCourseSubjects, returning the same SubjectBean list type.
     */
    @POST("/student/api/v1/goods/subjects")
    Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getGoodsCourseSubjects();

    /**
     * Goods counterpart of getCourseListBySubject, returning the same VideoCourseBean list.
     */
    @POST("/student/api/v1/goods/lists")
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getGoodsCourseListBySubject(@Body RequestBody body);

    /**
     * Sets a word's collect status from the body and returns an untyped Object.
     */
    @POST("/student/api/v2/book/collect-word")
    Observable<BaseHttpResponse<Object>> setWordCollectStatus(@Body RequestBody requestBody);

    /**
     * Polls the payment state of an order named in the body and returns OrderPayStatusBean.
     */
    @POST("/student/api/v2/order/status")
    Observable<BaseHttpResponse<OrderPayStatusBean>> getOrderStatus(@Body RequestBody requestBody);

    /**
     * Bookcases under the room id in the path, as a ListDTO of MemoryBrainBookcaseBean.
     */
    @POST("/memory/api/v1/library/bookcase-list/{id}")
    Observable<BaseHttpResponse<ListDTO<MemoryBrainBookcaseBean>>> getMemoryBrainBookcaseRoomList(@Path("id") String id);

    /**
     * Creates a bookcase and returns the created MemoryBrainBookcaseBean.
     */
    @POST("/memory/api/v1/library/add-bookcase")
    Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> addMemoryBrainBookcaseRoom(@Body RequestBody requestBody);

    /**
     * Path id picks the bookcase, and the new values go in the body.
     */
    @POST("/memory/api/v1/library/edit-bookcase/{id}")
    Observable<BaseHttpResponse<MemoryBrainBookcaseBean>> editMemoryBrainBookcaseRoom(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * Deletes a bookcase by path id with an empty body.
     */
    @POST("/memory/api/v1/library/delete-bookcase/{id}")
    Observable<BaseHttpResponse<Object>> deleteMemoryBrainBookcaseRoom(@Path("id") String id);

    /**
     * The path id names the parent, and the body carries the new location order. Nothing is
     * returned beyond status.
     */
    @POST("/memory/api/v1/library/sort-location/{id}")
    Observable<BaseHttpResponse<Object>> sortMemoryBrainLocation(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * Books a goods course from body values. It parallels bookCourse but uses the goods endpoint.
     */
    @POST("/student/api/v1/goods/book")
    Observable<BaseHttpResponse<Object>> bookGoodsCourse(@Body RequestBody body);
}
