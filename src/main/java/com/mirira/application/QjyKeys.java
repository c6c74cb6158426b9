/*
 * Declares only string constants and no methods, so the file holds no state and needs no call
 * order. Because every field of an interface is implicitly public, static and final, and each one
 * here is initialised with a literal, each is a compile-time constant: the compiler copies its
 * text into every class that reads it, and those classes must be recompiled when a value changes.
 * As far as the listing shows, no two constants share a value, so each can be told apart by plain
 * string equality.
 */
package com.mirira.application;

/**
 * A type can read these by their short names either by implementing the interface or by qualifying
 * them with its name; the interface has no members to implement.
 */
public interface QjyKeys {

    /**
     * Each value here is identical to its field name and is upper case, unlike most values below.
     * Java string comparison is case-sensitive, so "VALID" would not match "valid".
     */
    String TOKEN = "TOKEN";
    String INVALID = "INVALID";
    String VALID = "VALID";

    /**
     * Values in this group are lower-case snake case, and each differs from its field name only in
     * case, which makes the stored or passed text easy to trace back to the constant.
     */
    String IS_NUMBER_AUDIO_PRELOAD = "is_number_audio_preload";
    String IS_APPLY_PERMISSION = "is_apply_permission";//是否申请过权限
    String IS_INIT_INSTALL = "is_init_install";//是否初始安装 

    String IS_EXERCISE_MUSIC_OPEN = "is_exercise_music_open";//练习音乐开关
    String IS_YS_PUSH_OPEN = "is_ys_push_open";//推送开关
    /**
     * This value contains a hyphen rather than underscores, so any code that splits keys on
     * underscores would treat it as a single token.
     */
    String APP_NAME = "fenmerio-student";
    String VOICE_EXERCISE = "voice_exercise";//语音模式练习
    String VIDEO_PLAY = "video_play";//视频播放
    String VIDEO_RECORD = "video_record";//录课视频
    String VIDEO_LIVE = "video_live";//视频直播
    /**
     * NORMAL and CUSTOMER_SERVICE keep upper-case values, while COLLINS and DEFAULT use lower
     * case. A caller that compares against incoming text must use the exact case shown.
     */
    String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";
    String NORMAL = "NORMAL";
    String COLLINS = "collins";
    String DEFAULT = "default";

    /**
     * Each value in this block is its field name minus the STATISTICS_ prefix, lower-cased.
     * Sub-entries extend a shorter parent value, for example "card" becomes "card_memory_clue", so
     * a prefix test such as startsWith("card") matches the parent and all of its children.
     */
    String STATISTICS_CARD = "card";
    String STATISTICS_CARD_ADVANCED_LEARNING = "card_advanced_learning";
    String STATISTICS_CARD_MEMORY_CLUE = "card_memory_clue";
    String STATISTICS_CARD_USER_NOTE = "card_user_note";
    String STATISTICS_CLASS = "class";
    String STATISTICS_CLASS_RANK_TEAM = "class_rank_team";
    String STATISTICS_CLASS_RANK_TEAM_IN = "class_rank_team_in";
    String STATISTICS_MY = "my";
    String STATISTICS_MY_ABOUT_US = "my_about_us";
    String STATISTICS_MY_CLASSES = "my_classes";
    String STATISTICS_MY_FEEDBACK = "my_feedback";
    String STATISTICS_MY_NOTES = "my_notes";
    String STATISTICS_MY_PROFILE = "my_profile";
    String STATISTICS_OUT = "out";
    String STATISTICS_PRACTICE = "practice";
    String STATISTICS_PRACTICE_SECTION = "practice_section";
    String STATISTICS_REVIEW = "review";
    String STATISTICS_SEARCH = "search";
    String STATISTICS_SELF_STUDY = "self_study";
    String STATISTICS_SELF_STUDY_PK = "self_study_pk";
    String STATISTICS_TEST = "test";
    String STATISTICS_TEST_COMPREHENSIVE = "test_comprehensive";
    String STATISTICS_TEST_EXAM = "test_exam";
    String STATISTICS_TEST_TASK = "test_task";

    String SEARCH_HISTORY = "search_history";
    /**
     * These fields use lower-case names, unlike the rest of the interface. Java accepts this, and
     * they are still public static final constants; only the naming style differs.
     */
    String special_book = "special_book";
    String special_exercise = "special_exercise";
    String hide_new_word_list = "hide_new_word_list";//不再显示新单词列表详情
    String CURRENT_STAGE_EDITION_DATA = "current_stage_edition_data";
    String first_review_id = "first_review_id";
    String begin_class_study_warm = "begin_class_study_warm";
    String special_listen_word = "special_listen_word";
    String begin_class_study_formal = "begin_class_study_formal";
    String begin_class_wrong_word = "begin_class_wrong_word";//错词练习
    String begin_self_study_word = "begin_self_study_word";//自主预习练习
    String begin_self_wrong_word = "begin_self_wrong_word";//自主错词练习
 //引导
    String exercise_practice_guide = "exercise_practice_guide";
    String phonics_exercise_guide = "phonics_exercise_guide";
    String library_guide = "library_guide";
    String member_invalid = "member_invalid";//会员过期 toast 
    String login_type = "login_type";
    String login_name = "login_name";
    String login_agree = "login_agree";
    String supplement_day = "supplement_day";
    String to_c_begin_index_pre_school = "to_c_begin_index_pre_school";//首页跳转至to c后，点击学前
    String to_c_begin_index_start_study = "to_c_begin_index_start_study";//首页跳转至to c后，点击学习单词
    String to_c_begin_index_start_review = "to_c_begin_index_start_review";//复习按钮
    String to_c_begin_calender_pre_school = "to_c_begin_calender_pre_school";
    String to_c_begin_calender_start_study = "to_c_begin_calender_start_study";
    String to_c_begin_special_book = "to_c_begin_special_book";
    String to_c_begin_special_exercise = "to_c_begin_special_exercise";

    /**
     * The review keys nest by prefix, so "self_study_review" is a leading substring of the two
     * longer values below it. Exact equality keeps them separate, but a prefix match would select
     * all three.
     */
    String SELF_STUDY_BARRIER = "self_study_barrier";
    String SELF_STUDY_REVIEW = "self_study_review";
    String SELF_STUDY_REVIEW_CONSOLIDATE = "self_study_review_consolidate";
    String SELF_STUDY_REVIEW_WRONG_WORD = "self_study_review_wrong_word";

    /**
     * The two exit values differ only in their last word. They compare equal only as whole
     * strings, so a check must not test just the shared "exercise_exit_for_" start.
     */
    String EXERCISE_EXIT_FOR_FINISH = "exercise_exit_for_finish";
    String EXERCISE_EXIT_FOR_HALF = "exercise_exit_for_half";

    String EVENT_CLOSE_CHECK_CARD = "event_close_check_card";

    String EVENT_EXERCISE_TO_DETAIL = "event_exercise_to_detail";//成功后处理退出返回详情
    String EVENT_EXERCISE_RESULT_TO_DETAIL = "event_exercise_result_to_detail";
    String EVENT_EXERCISE_RESULT_FOR_SELF = "event_exercise_result_for_self";
    /**
     * Unlike its neighbours, this value has no "event_" prefix, so code that filters event names
     * by that prefix would not catch it. Refer to it through the constant rather than rebuilding
     * the text by hand.
     */
    String EVENT_EXERCISE_ACT_FRAG = "exercise_act_frag";
    String REVIEW_WARM = "review_warm";//复习暖课
    String REVIEW_FORMAL = "review_formal";//复习正课
    String REVIEW_CONSOLIDATE = "review_consolidate";//复习巩固课
    String EVENT_MY_LIVE_DETAIL_REFRESH = "EVENT_MY_LIVE_DETAIL_REFRESH";
    String EVENT_CLOSE_WRONG_BOOK = "event_close_wrong_book";
    String EVENT_CHANGE_WRONG_UNIT = "EVENT_CHANGE_WRONG_UNIT";
    String EVENT_REFRESH_WRONG_WORD_LIST = "event_refresh_wrong_word_list";
   
    String EVENT_REFRESH_PROFILE = "event_refresh_profile";//刷新用户
    /**
     * The value is "event_result_to_exercise" and carries no "formal" suffix, while the warm
     * counterpart ends in "_warm". Matching must use the exact value, which referencing the
     * constant does automatically.
     */
    String EVENT_RESULT_TO_EXERCISE_FORMAL = "event_result_to_exercise";
    String EVENT_RESULT_TO_EXERCISE_WARM = "event_result_to_exercise_warm";
    String EVENT_SHARE_SUCCESS = "event_share_success";//分享成功
    /**
     * These seven values differ only in their final digit, 1 to 7. Building one by concatenation,
     * for example "event_test_activity_" + 3, gives text equal to EVENT_TEST_ACTIVITY_3, although
     * it is not the same interned instance unless intern() is called.
     */
    String EVENT_TEST_ACTIVITY_1 = "event_test_activity_1";
    String EVENT_TEST_ACTIVITY_2 = "event_test_activity_2";
    String EVENT_TEST_ACTIVITY_3 = "event_test_activity_3";
    String EVENT_TEST_ACTIVITY_4 = "event_test_activity_4";
    String EVENT_TEST_ACTIVITY_5 = "event_test_activity_5";
    String EVENT_TEST_ACTIVITY_6 = "event_test_activity_6";
    String EVENT_TEST_ACTIVITY_7 = "event_test_activity_7";
    String EVENT_TEST_POST_ANSWER = "event_test_post_answer";
    /**
     * NEXT and ANSWER share the "event_test_post_" start, so only the full value tells them apart.
     */
    String EVENT_TEST_POST_NEXT = "event_test_post_next";//直接下一道
    String EVENT_TEST_TO_FRAG_TRUE_FALSE = "event_test_to_frag_true_false";
    String EVENT_TEST_TO_FULL_SPELL = "event_test_to_full_spell";//测试滑到全拼补全
    String EVENT_START_TEST = "event_start_test";

    String EVENT_START_SELECT_MODE = "event_start_select_mode";
    String EVENT_UPLOAD_DATA_STATISTICS = "event_upload_data_statistics";//上传数据

    String EVENT_REFRESH_LIVE_RECOMMEND = "EVENT_REFRESH_LIVE_RECOMMEND";

    String EVENT_ANSWER_TO_TEST = "event_answer_to_test";
    String EVENT_EDIT_ADDRESS_SUCCESS = "event_edit_address_success";
    String EVENT_GET_UPDATE_INFO_SUCCESS = "event_get_update_info_success";
    String EVENT_ON_OPEN_PUSH_MESSAGE = "event_on_open_push_message";
  
    String EVENT_SELECT_BOOK_SUCCESS = "event_select_book_success";

    String EVENT_SELECT_SECTION = "event_select_section"; //选择了对应的课
    String EVENT_SWITCH_BOOK = "event_switch_book";//切换书
    String EVENT_SWITCH_BOOK_ACTIVITY = "event_switch_book_activity";//切换书
    String EVENT_FINISH_STUDY_REVIEW_FINISH = "event_finish_study_review_finish";//结束复习通知
    String EVENT_FINISH_STUDY_REVIEW_WRONG = "event_finish_study_review_wrong";//结束错词通知
    String EVENT_FINISH_STUDY_SELF_ALL = "event_finish_study_self_all";
    String EVENT_FINISH_STUDY_SELF_WRONG = "event_finish_study_self_wrong";
    String EVENT_FINISH_GUIDE_COURSE_SUCCESS = "event_finish_guide_course_success";
    String EVENT_UPDATE_USER_INFO = "event_update_user_info";
    String EVENT_UPDATE_AVATAR_SUCCESS = "event_update_avatar_success";
    String EVENT_COMMIT_PK_DATA_SUCCESS = "event_commit_pk_data_success";
    String EVENT_COMMIT_PK_ONE_CLASS_DATA_SUCCESS = "event_commit_pk_one_class_data_success";//提交PK数据成功
    String EVENT_CHANGE_PLAN_SUCCESS = "event_change_plan_success";
    String EVENT_REFRESH_USER_PLAN = "event_refresh_user_plan";
    String EVENT_REFRESH_USER_CALENDAR = "event_refresh_user_calendar";

    String EVENT_CHANGE_CLASS = "event_change_class";
    String EVENT_LOGIN_SUCCESS = "event_login_success";//登录成功
    String EVENT_LOGIN_AGAIN_TO_COMMIT_EXERCISE = "event_login_again_to_commit_exercise";
    String EVENT_MAKE_LEVEL_UPLOAD_SUCCESS = "event_make_level_upload_success";
    String EVENT_SELECT_CLASS_SUCCESS = "event_select_class_success";

    /**
     * The numbered values are declared out of numeric order. Declaration order has no effect on
     * constants, so each is found by name and not by position.
     */
    String exercise_show_to_c_4 = "exercise_show_to_c_4";
    String exercise_show_to_c_2 = "exercise_show_to_c_2";
    String exercise_show_to_c_1 = "exercise_show_to_c_1";
    String exercise_show_to_c_3 = "exercise_show_to_c_3";
    String exercise_show_to_c_5 = "exercise_show_to_c_5";
    String exercise_show_to_c_6 = "exercise_show_to_c_6";
    String exercise_show_to_c_8 = "exercise_show_to_c_8";
    String exercise_show_to_c_9 = "exercise_show_to_c_9";
    String exercise_show_or_hide_frag = "exercise_show_or_hide_frag";
    String event_exercise_clean_view = "event_exercise_clean_view";
    String event_word_detail_to_exercise_to_c = "event_word_detail_to_exercise_to_c";

    String EVENT_SWITCH_CLASSROOM_BOOK = "event_switch_classroom_book";
    String EVENT_SWITCH_CLASSROOM_BOOK_SUCCESS = "event_switch_classroom_book_success";
    String EVENT_SWITCH_BOOK_SUCCESS = "event_switch_book_success";
    String EVENT_SWITCH_BOOK_NEW = "event_switch_book_new";//切换新书 
    String EVENT_SWITCH_UNIT_SUCCESS = "event_switch_unit_success";
    String EVENT_START_EXERCISE_STUDY_WORD = "event_start_exercise_study_word";//点击学习
    String EVENT_STUDY_CARD_REFRESH = "EVENT_STUDY_CARD_REFRESH";

    String EVENT_REFRESH_WORD_DETAIL_ID = "event_refresh_word_detail_id";
    String EVENT_REFRESH_WORD_DETAIL_ADVANCE_LEARNING = "event_refresh_word_detail_advance_learning";
    String EVENT_REFRESH_WORD_DETAIL_MEMORY_CLUE = "event_refresh_word_detail_memory_clue";
    /**
     * This value mixes an upper-case body with a lower-case "_edit" ending, while the NEW variant
     * below is all upper case. The two are distinct strings, and a case-insensitive comparison
     * would still keep them apart only because of "NEW_".
     */
    String EVENT_REFRESH_WORD_DETAIL_USER_NOTE_edit = "EVENT_REFRESH_WORD_DETAIL_USER_NOTE_edit";
    String EVENT_REFRESH_NEW_WORD_DETAIL_USER_NOTE_EDIT = "EVENT_REFRESH_NEW_WORD_DETAIL_USER_NOTE_EDIT";
    String EVENT_REFRESH_WORD_LIST_SWITCH = "EVENT_REFRESH_WORD_LIST_SWITCH";
    String EVENT_WORD_DETAIL_TO_WORD_BOOK = "event_word_detail_to_word_book";

    /**
     * The three MEMORY_BRAIN values are upper case, and the MEMORY_REFRESH values that follow are
     * lower case. Both casings coexist, so no single case conversion maps every key in this group.
     */
    String EVENT_MEMORY_BRAIN_BOOKCASE_REFRESH_LIST = "EVENT_MEMORY_BRAIN_BOOKCASE_REFRESH_LIST";
    String EVENT_MEMORY_BRAIN_LIBRARY_REFRESH_LIST = "EVENT_MEMORY_BRAIN_LIBRARY_REFRESH_LIST";
    String EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST = "EVENT_MEMORY_BRAIN_LOCATION_REFRESH_LIST";
    String EVENT_MEMORY_REFRESH_DATE_LIST = "event_memory_refresh_date_list";
    String EVENT_MEMORY_REFRESH_LISTEN_NUMBER_LIST = "event_memory_refresh_listen_number_list";
    String EVENT_MEMORY_REFRESH_NUMBER_LIST = "event_memory_refresh_number_list";
    String EVENT_MEMORY_REFRESH_PHOTO_LIST = "event_memory_refresh_photo_list";
    String EVENT_MEMORY_REFRESH_WORD_LIST = "event_memory_refresh_word_list";

    String EVENT_CHANGE_BOOK_WORD_LIST = "event_change_book_word_list";
    String EVENT_CHANGE_MAIN_ACTIVITY_TAB_INDEX = "event_change_main_activity_tab_index";
    String EVENT_CHANGE_MAIN_ACTIVITY_TAB_MY = "event_change_main_activity_tab_my";
    String EVENT_CHANGE_MAIN_ACTIVITY_TAB_LIVE = "event_change_main_activity_tab_live";
    String EVENT_LIVE_COURSE_DETAIL_REFRESH = "EVENT_LIVE_COURSE_DETAIL_REFRESH";
    String EVENT_LIVE_CALENDAR = "EVENT_LIVE_CALENDAR";
    String EVENT_LIVE_COURSE_ITEM_BOOK_COUNT = "EVENT_LIVE_COURSE_ITEM_BOOK_COUNT";
    String EVENT_LIVE_COURSE_ORDER_ADDRESS = "EVENT_LIVE_COURSE_ORDER_ADDRESS";
    String EVENT_LIVE_COURSE_ORDER_COUPON = "EVENT_LIVE_COURSE_ORDER_COUPON";
    String EVENT_LIVE_COURSE_RECOMMEND_REFRESH = "EVENT_LIVE_COURSE_RECOMMEND_REFRESH";
    String EVENT_LIVE_EMPTY_COURSE = "EVENT_LIVE_EMPTY_COURSE";
    String EVENT_LIVE_KICK_USER_SUCCESS = "event_live_kick_user_success";
    /**
     * The two payment-result values share the "EVENT_ORDER_" start and the "_PAY_RESULT"-style
     * ending. Each is still an independent constant, and renaming one changes only code compiled
     * against the new text.
     */
    String EVENT_ORDER_ALIPAY_RESULT = "EVENT_ORDER_ALIPAY_RESULT";
    String EVENT_ORDER_WEIXIN_PAY_RESULT = "EVENT_ORDER_WEIXIN_PAY_RESULT";
 }
