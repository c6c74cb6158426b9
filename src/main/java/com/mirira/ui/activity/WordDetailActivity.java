/*
 * Shows one word's detail from a list of word ids passed in the launching Intent, lets the user
 * step through that list with buttons or swipe a banner, and hosts three tabbed fragments below a
 * header. Static start helpers pack the ids, start index, display type, class id, source and
 * optional preloaded beans into extras; initViewAndEvents reads them back, and initPage asks the
 * presenter for the word at currentWordIndex. The presenter answers through getWordDataView, whose
 * refreshData posts the word to the fragments over LiveEventBus, builds pronunciation rows,
 * autoplays audio and recomputes the navigation buttons. The type constant picks header versus
 * banner, the finish button's label and what finishing does; in word-book mode a timer task polls
 * the presenter with the last loaded word id until onDestroy stops it.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.base.BaseTabsActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.DepthPageTransformer;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.mirira.adapter.WordDetailBannerAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.WordDetailBean;
import com.mirira.bean.dto.WordDTO;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.ui.fragment.WordAdvancedLearningFrag;
import com.mirira.ui.fragment.WordMemoryClueFrag;
import com.mirira.ui.fragment.WordUserNoteFrag;
import com.mirira.utils.WordUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * mPresenter is inherited and reports results back through the WordDetailView callbacks below; the
 * base tabs activity takes its tab strip, pager, titles and fragment classes from the four get*
 * overrides.
 */
public class WordDetailActivity extends BaseTabsActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.WordDetailView {

    /**
     * 普通单词详情
     */
    public static final int WORD_DETAIL_NORMAL = 1;

    /**
     * 搜索单词详情
     */
    public static final int WORD_DETAIL_SEARCH = 2;

    /**
     * 从课堂复习错词详情
     */
    public static final int WORD_DETAIL_FROM_CLASS_REVIEW_WRONG = 3;


    /**
     * 从课堂复习学习活动完成
     */
    public static final int WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY = 4;


    /**
     * 从自学复习完成
     */
    public static final int WORD_DETAIL_FROM_SELF_STUDYING_ALL = 5;

    /**
     * 从课堂复习完成
     */
    public static final int WORD_DETAIL_FROM_CLASS_REVIEW_FINISH = 6;

    /**
     * 自学错词
     */
    public static final int WORD_DETAIL_FROM_SELF_STUDYING_WRONG = 7;

    /**
     * 选词练习最后一个进入单词详情
     */
    public static final int WORD_DETAIL_FROM_CLASS_WORD_BOOK = 8;

    /**
     * 柯林斯单词详情
     **/
    public static final int COLLINS_WORD_EXCHANGE_TYPE = 30;

    /**
     * 练习详情
     */
    public static final int WORD_DETAIL_FROM_EXERCISE_DETAIL = 9;

    /**
     * 练习结果详情
     */
    public static final int WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL = 10;


    /**
     * Starts at the first word; with no class id extra, initViewAndEvents falls back to the
     * current user's class id.
     */
    public static void start(Context context, ArrayList<String> wordIds, int type) {
        start(context, wordIds, 0, type);
    }

    /**
     * currentIndex picks the starting word; in word-book mode it is instead sent as the polling
     * info_id and the display restarts at index 0.
     */
    public static void start(Context context, ArrayList<String> wordIds, int currentIndex, int type) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument overload plus a source, which refreshPage forwards as a request
     * parameter only when it is non-empty.
     */
    public static void start(Context context, ArrayList<String> wordIds, int type, String source) {
        start(context, wordIds, 0, type, source);
    }

    public static void start(Context context, ArrayList<String> wordIds, int currentIndex, int type, String source) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens one fixed word id with a fixed class id as a normal detail.
     */
    public static void start(Context context) {
        ArrayList<String> wordIds = new ArrayList<>();
        wordIds.add("143");
        WordDetailActivity.start(context, wordIds, "3", WORD_DETAIL_NORMAL);
    }

    /**
     * Wraps one id in a list and reads the class id from QjyApp.getUser_2(), so a current user
     * must be available when this is called.
     */
    public static void start(Context context, String id) {
        ArrayList<String> wordIds = new ArrayList<>();
        wordIds.add(id);
        WordDetailActivity.start(context, wordIds, "" + QjyApp.getUser_2().class_id, WORD_DETAIL_NORMAL);
    }

    /**
     * As the single-id overload above, but with a caller-chosen display type.
     */
    public static void start(Context context, String id, int type) {
        ArrayList<String> wordIds = new ArrayList<>();
        wordIds.add(id);
        WordDetailActivity.start(context, wordIds, "" + QjyApp.getUser_2().class_id, type);
    }

    /**
     * Builds the Intent directly with no class id and no index, so the activity later substitutes
     * the user's class id and starts at index 0.
     */
    public static void start(Context context, String id, String source) {
        ArrayList<String> wordIds = new ArrayList<>();
        wordIds.add(id);
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("source", source);
        intent.putExtra("type", WORD_DETAIL_NORMAL);
        context.startActivity(intent);
    }

    /**
     * Unlike the other list overloads, this one passes classId but no currentIndex or source.
     */
    public static void start(Context context, ArrayList<String> wordIds, String classId, int type) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Search entry point: ids are taken from the beans in order, so wordIds and bannerList line up
     * index for index, and the beans travel as a Serializable extra that initBannerView shows in
     * the banner.
     */
    public static void startSearch(Context context, ArrayList<WordDetailBean> bannerList, String classId, int type) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        ArrayList<String> wordIds = new ArrayList<>();
        for (WordDetailBean wordDetailBean : bannerList) {
            wordIds.add("" + wordDetailBean.id);
        }
        intent.putStringArrayListExtra("wordIds", wordIds);
        intent.putExtra("bannerList", bannerList);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.word_banner_view)
    UltraViewPager bannerView;
    /**
     * Created only in search mode by initBannerView.
     */
    private WordDetailBannerAdapter adapter;

    @BindView(R.id.pron_cont)
    LinearLayout pronCont;
    @BindView(R.id.definition)
    TextView definition;

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.last_word)
    TextView lastWord;
    @BindView(R.id.next_word)
    TextView nextWord;
    @BindView(R.id.finish_word)
    TextView finishWord;//完成练习

    @BindView(R.id.word_head_view)
    ConstraintLayout wordHeadView;
    @BindView(R.id.word_name)
    TextView wordName;
    @BindView(R.id.word_name_split)
    TextView wordNameSplit;
    /**
     * Draggable button: its touch listener moves it inside container and turns an unmoved tap into
     * a click.
     */
    @BindView(R.id.create_user_note)
    ImageView create_user_note;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Per-index word beans for the banner; entries may be null placeholders until
     * getNextWordDataView fills them and marks them loaded.
     */
    private List<WordDetailBean> bannerList;
    private int currentType;
    /**
     * Created only in word-book mode; onDestroy stops it.
     */
    private MyTimeTask timeTask;
    /**
     * Shared by the timer task and the finish button; info_id and source stay fixed while node_id
     * is overwritten before each poll.
     */
    private Map<String, String> pollingMap;
    /**
     * Stays -1 until the first word loads, which suppresses polling until then.
     */
    private int nodeId = -1; //轮询id

    @Override
    protected SmartTabLayout getSmartTab() {
        return tabLayout;
    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Titles must stay in the same order as the fragment classes in getSmartTabFragments, since
     * tab i shows fragment i; position 1 (WordUserNoteFrag) is the one setViewPageListener pairs
     * with the note button and refresh.
     */
    @Override
    protected List<String> getSmartTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("记忆点睛");
        titles.add("同学分享");
        titles.add("考点链接");
        return titles;
    }

    @Override
    protected List<Class<? extends BaseFragment>> getSmartTabFragments() {
        List<Class<? extends BaseFragment>> frags = new ArrayList<>();
        frags.add(WordMemoryClueFrag.class);
        frags.add(WordUserNoteFrag.class);
        frags.add(WordAdvancedLearningFrag.class);
        return frags;
    }

    /**
     * Sent as class_id with every word request; falls back to the current user's class id when no
     * extra was passed.
     */
    private String classId;
    /**
     * Computed after layout by getSecondTitleHeight; it stays 0 until that posted task runs.
     */
    int toolBarPositionY = 0;//ToolBar的位置坐标
    private ArrayList<String> wordIds;
    /**
     * Index into wordIds of the word on screen; the last/next buttons and the banner change it,
     * and it also picks the word a note is saved under.
     */
    private int currentWordIndex = 0;
    /**
     * May become null after reading the extra; refreshPage's isEmpty check treats null and empty
     * alike.
     */
    private String source = "";
    /**
     * Empty means the next note text creates a note; otherwise it edits the note with this id. Set
     * by startCreateUserNoteView.
     */
    private String assistingId = "";

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();

        // Marks this screen under the app-wide statistics key.
        QjyApp.currentStatisticsKey = "card";
        QjyApp.put("card");

        // A missing type means normal detail and a missing index means the first word.
        currentType = getIntent().getIntExtra("type", WORD_DETAIL_NORMAL);
        currentWordIndex = getIntent().getIntExtra("currentIndex", 0);
        wordIds = getIntent().getStringArrayListExtra("wordIds");
        // Present only when launched through startSearch; otherwise null here.
        bannerList = (List<WordDetailBean>) getIntent().getSerializableExtra("bannerList");

        //单词轮询
        if (WORD_DETAIL_FROM_CLASS_WORD_BOOK == currentType) {
            // Word-book mode only: the passed index is sent as info_id, not used as a list
            // position.
            pollingMap = new HashMap<>();
            pollingMap.put("info_id", currentWordIndex + "");
            pollingMap.put("source", "test_card");
            // The task reads nodeId on each run, so it polls with whichever word loaded last;
            // while nodeId is still -1 the map is updated but no request is made.
            timeTask = new MyTimeTask(5000L, new TimerTask() {
                @Override
                public void run() {
                    pollingMap.put("node_id", nodeId + "");
                    if (nodeId != -1) {
                        mPresenter.pollingQuestion(pollingMap);
                    }
                }
            });
            timeTask.start();
            // Reset before initPage so the page opens on the first word while info_id keeps the
            // original index.
            currentWordIndex = 0;
        }

        // An empty or missing class id falls back to the user's class id.
        classId = getIntent().getStringExtra("classId");
        source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(classId)) {
            classId = "" + QjyApp.getUser_2().class_id;
        }

        // initPage requests the first word, so classId, source and wordIds must already be set at
        // this point.
        initPage();

        setCreateNoteTouchListener();

        // Posted, so its measurements happen after layout; the scroll listener compares against
        // the value it computes.
        getSecondTitleHeight();
        setScrollListener();
        setViewPageListener();
    }

    /**
     * Makes the note button draggable within container and routes note text arriving on the bus
     * into create or edit calls.
     */
    private void setCreateNoteTouchListener() {
        create_user_note.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous event, used to turn each move into a delta.
            private int lastX;
            private int lastY;
            // Coordinates of the down event, compared on up to tell a tap from a drag.
            private int lastNotScrollX;
            private int lastNotScrollY;
            //容器的右、下边界
            private int maxRight;
            private int maxBottom;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //记录手指第一次触摸的位置，x,y代表绝对坐标
                        if (maxRight == 0) {
                            // Container bounds are read once, on the first touch when layout is
                            // done; a zero right edge serves as the not-yet-read flag.
                            maxRight = container.getRight();
                            maxBottom = container.getBottom();
                        }
                        lastX = x;
                        lastY = y;

                        //没有进行control滑动
                        lastNotScrollX = x;
                        lastNotScrollY = y;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        //这些值是代表滑动的偏移量
                        int offX = x - lastX;
                        int offY = y - lastY;

                        //开始在原始坐标基础上偏移对应的位置
                        int endLeft = create_user_note.getLeft() + offX;
                        int endTop = create_user_note.getTop() + offY;
                        int endRight = create_user_note.getRight() + offX;
                        int endBottom = create_user_note.getBottom() + offY;
                        // Each clamp keeps the button's size by shifting the opposite edge by the
                        // same amount; for example, left -10 and right 50 become left 0 and right
                        // 60.
                        if (endLeft < 0) {
                            endRight += -endLeft;
                            endLeft = 0;
                        }
                        if (endTop < 0) {
                            endBottom += -endTop;
                            endTop = 0;
                        }
                        if (endRight > maxRight) {
                            endLeft -= endRight - maxRight;
                            endRight = maxRight;
                        }
                        if (endBottom > maxBottom) {
                            endTop -= endBottom - maxBottom;
                            endBottom = maxBottom;
                        }

                        // layout() moves the view directly without changing its layout params, so
                        // a later layout pass of the parent can put it back.
                        create_user_note.layout(endLeft, endTop, endRight, endBottom);
                        lastX = x;
                        lastY = y;
                        break;

                    case MotionEvent.ACTION_UP:
                        // A tap is an up at exactly the down coordinates; any movement counts as a
                        // drag. performClick then reaches the @OnClick binding for
                        // create_user_note.
                        if (lastNotScrollX == x && lastNotScrollY == y) {
                            v.performClick();
                        }

                        break;
                }
                // Consuming every event keeps the gesture here, so the move and up events arrive
                // after the down.
                return true;
            }
        });

        // Observes note text posted on this key while this activity's lifecycle is active; empty
        // text is ignored.
        LiveEventBus.get().with("EVENT_REFRESH_WORD_DETAIL_USER_NOTE_edit", String.class).observe(this, value -> {
            if (TextUtils.isEmpty(value)) return;
            // assistingId decides between create and edit, and the note is filed under the word
            // currently at currentWordIndex.
            if (TextUtils.isEmpty(assistingId)) {
                Map<String, Object> createMap = new HashMap<>();
                createMap.put("content", value);
                mPresenter.createUserNote(wordIds.get(currentWordIndex), createMap);
            } else {
                Map<String, Object> editMap = new HashMap<>();
                editMap.put("content", value);
                mPresenter.editUserNote(wordIds.get(currentWordIndex), assistingId, editMap);
            }
        });
    }

    /**
     * Tab pager changes toggle the note button and refresh; banner swipes load the swiped-to word.
     */
    private void setViewPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the second tab shows the note button and allows pull-to-refresh and
                // load-more; elsewhere the button is INVISIBLE, so it stays laid out but hidden.
                if (position == 1) {
                    create_user_note.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    create_user_note.setVisibility(View.INVISIBLE);
                    smartRefreshLayout.setEnableRefresh(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is set before refreshPage, so the request targets the swiped-to word.
                currentWordIndex = position;
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the current word, starts with refresh and load-more off to match onPageSelected for
     * tabs other than the second, then shows the banner in search mode or the header with buttons
     * otherwise.
     */
    private void initPage() {
        refreshPage(currentWordIndex);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        if (currentType == WORD_DETAIL_SEARCH) {
            wordHeadView.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            initBannerView();
        } else {
            wordHeadView.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            initHeadView();
        }
    }

    public void refreshPage() {
        refreshPage(currentWordIndex);
    }

    /**
     * Request params hold class_id always and source only when non-empty. A position past the end
     * is clamped to the last index; for example, 5 with three ids loads index 2, while
     * currentWordIndex itself is not changed.
     */
    public void refreshPage(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("class_id", classId);
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (position >= wordIds.size()) {
            position = wordIds.size() - 1;
        }
        // The third argument is true only when clamping changed the position; callers here
        // otherwise pass currentWordIndex itself.
        mPresenter.getWordData(wordIds.get(position), params, position != currentWordIndex);
    }

    /**
     * Sets the last/next/finish buttons from currentWordIndex. With several words, the first shows
     * only next, middle words show both, and the last shows last plus, for the listed types, a
     * finish button labelled by type. A single word shows only the finish button, and only for the
     * listed types. A null or empty list changes nothing.
     */
    private void initHeadView() {
        if (wordIds != null && wordIds.size() > 0)
            if (wordIds.size() > 1) {
                if (currentWordIndex == 0) {
                    lastWord.setVisibility(View.GONE);
                    nextWord.setVisibility(View.VISIBLE);
                    finishWord.setVisibility(View.GONE);
                } else if (currentWordIndex == wordIds.size() - 1) {
                    lastWord.setVisibility(View.VISIBLE);
                    nextWord.setVisibility(View.GONE);
                    // The same eight types and label choices repeat in the single-word branch
                    // below, so change both together. The classroom-activity type shows the button
                    // without setting text, so it keeps its current text; other types leave its
                    // visibility as it was.
                    if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_WRONG ||
                            currentType == WORD_DETAIL_FROM_CLASS_REVIEW_FINISH ||
                            currentType == WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY ||
                            currentType == WORD_DETAIL_FROM_SELF_STUDYING_WRONG ||
                            currentType == WORD_DETAIL_FROM_CLASS_WORD_BOOK ||
                            currentType == WORD_DETAIL_FROM_EXERCISE_DETAIL ||
                            currentType == WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL ||
                            currentType == WORD_DETAIL_FROM_SELF_STUDYING_ALL) {
                        finishWord.setVisibility(View.VISIBLE);
                        if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_FINISH) {//课堂复习
                            finishWord.setText("完成复习");
                        } else {
                            if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_WRONG ||
                                    currentType == WORD_DETAIL_FROM_SELF_STUDYING_WRONG ||
                                    currentType == WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
                                finishWord.setText("消灭错词");
                            } else {
                                {
                                    if (currentType == WORD_DETAIL_FROM_SELF_STUDYING_ALL) {
                                        finishWord.setText("开始挑战");
                                    } else {
                                        if (currentType == WORD_DETAIL_FROM_EXERCISE_DETAIL) {
                                            finishWord.setText("下一题");
                                        } else {
                                            if (currentType == WORD_DETAIL_FROM_CLASS_WORD_BOOK) {
                                                finishWord.setText("开始练习");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    lastWord.setVisibility(View.VISIBLE);
                    nextWord.setVisibility(View.VISIBLE);
                    finishWord.setVisibility(View.GONE);
                }
            } else {
                // One word: no stepping, only the finish button when the type has one.
                lastWord.setVisibility(View.GONE);
                nextWord.setVisibility(View.GONE);
                if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_WRONG ||
                        currentType == WORD_DETAIL_FROM_CLASS_REVIEW_FINISH ||
                        currentType == WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY ||
                        currentType == WORD_DETAIL_FROM_SELF_STUDYING_WRONG ||
                        currentType == WORD_DETAIL_FROM_CLASS_WORD_BOOK ||
                        currentType == WORD_DETAIL_FROM_EXERCISE_DETAIL ||
                        currentType == WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL ||
                        currentType == WORD_DETAIL_FROM_SELF_STUDYING_ALL) {
                    finishWord.setVisibility(View.VISIBLE);
                    if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_FINISH) {//课堂复习
                        finishWord.setText("完成复习");
                    } else {
                        if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_WRONG ||
                                currentType == WORD_DETAIL_FROM_SELF_STUDYING_WRONG ||
                                currentType == WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
                            finishWord.setText("消灭错词");
                        } else {
                            {
                                if (currentType == WORD_DETAIL_FROM_SELF_STUDYING_ALL) {
                                    finishWord.setText("开始挑战");
                                } else {
                                    if (currentType == WORD_DETAIL_FROM_EXERCISE_DETAIL) {
                                        finishWord.setText("下一题");
                                    } else {
                                        if (currentType == WORD_DETAIL_FROM_CLASS_WORD_BOOK) {
                                            finishWord.setText("开始练习");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    finishWord.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Builds the swipeable banner from bannerList, first padding it with nulls when no beans were
     * passed; getNextWordDataView later writes into bannerList and notifies the adapter.
     */
    private void initBannerView() {
        initBannerDataList();//初始化数据
        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new WordDetailBannerAdapter(context, bannerList);
        bannerView.setAdapter(adapter);
        bannerView.setAutoMeasureHeight(true); //设置banner可以根据item自适应高度
        bannerView.setMultiScreen(0.95f);
        // Sets a fixed height from the tallest expected item instead of relying only on
        // auto-measure.
        setBannerViewParams();
        bannerView.setPageTransformer(false, new DepthPageTransformer());
        titleBar.setBottomLine(false);
    }

    @Override
    protected void initData() {
        // The audio player comes from getInstance and is used by the autoplay in refreshData, the
        // pronunciation rows and the last/next stops.
        instance = AudioPlayerManager.getInstance();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_detail;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * 获得两个toolBar的位置坐标
     */
    private void getSecondTitleHeight() {
        // Runs after tabLayout is laid out so screen positions are real. Example on a 3x screen:
        // title bar top at 80 px plus 56 dp (168 px) gives toolBarPositionY 248; with the tab
        // strip at 900 px the pager grows by 652 px, the distance the strip can scroll before
        // meeting the title bar's bottom.
        tabLayout.post(() -> {
            final int firstLocation[] = new int[2];
            titleBar.getLocationOnScreen(firstLocation);
            //ToolBar的坐标等于第一个ToolBar的位置坐标加上第一个ToolBar的高度
            toolBarPositionY = firstLocation[1] + DisplayUtils.dip2px(56);

            final int location[] = new int[2];
            tabLayout.getLocationOnScreen(location);

            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = viewPager.getHeight() + location[1] - toolBarPositionY;
            viewPager.setLayoutParams(params);
        });
    }

    /**
     * 滑动监听
     */
    private void setScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                final int[] location = new int[2];
                tabLayout.getLocationOnScreen(location);
                // The comparison is against toolBarPositionY, which stays 0 until
                // getSecondTitleHeight has run.
                if (location[1] <= toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
            }
        });
    }


    @Override
    public void getWordDataView(WordDTO data) {
        // Records the word id for polling and the headword for the Collins button before
        // redrawing.
        nodeId = data.word.id;
        entry_text = data.word.entry.entry_text;
        refreshData(data);
    }

    /**
     * Fills bannerList at currentWordIndex + 1 unless that slot already holds a loaded bean, then
     * redraws the banner; it expects that slot to exist and does not move currentWordIndex.
     */
    @Override
    public void getNextWordDataView(WordDTO data) {
        nodeId = data.word.id;
        if (bannerList.get(currentWordIndex + 1) == null || !bannerList.get(currentWordIndex + 1).loaded) {
            data.word.loaded = true;
            bannerList.set(currentWordIndex + 1, data.word);
            bannerView.getViewPager().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The speaker animation now playing or last played; it is shared by all pronunciation rows, so
     * taps wait for it and autoplay is skipped while it runs.
     */
    AnimationDrawable animDrawable;
    public AudioPlayerManager instance;

    /**
     * Posts the word id and data to the tab fragments on keys suffixed with this.hashCode(), so
     * only listeners using the same suffix receive them. Search mode then only toggles the Collins
     * image and autoplays; other modes rebuild the header.
     */
    private void refreshData(WordDTO data) {
        LiveEventBus.get().with("event_refresh_word_detail_id" + this.hashCode(), String.class).post(wordIds.get(currentWordIndex));
        LiveEventBus.get().with("event_refresh_word_detail_memory_clue" + this.hashCode(), WordDTO.class).post(data);
        LiveEventBus.get().with("event_refresh_word_detail_advance_learning" + this.hashCode(), WordDTO.class).post(data);
        if (currentType == WORD_DETAIL_SEARCH) {
            if (data.word.exist_in_collins == 1) {
                findViewById(R.id.collins_img).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.collins_img).setVisibility(View.GONE);
            }

            // WordUtils.defaultVoice chooses between the American and British audio URLs.
            instance.playWithTimes(WordUtils.defaultVoice(data.word.entry.ame_audio_url, data.word.entry.bre_audio_url), 1);
        } else {
            // Rows from the previous word are removed so each refresh starts empty.
            pronCont.removeAllViews();
            if (!TextUtils.isEmpty(data.word.entry.phonics_split)) {
                wordNameSplit.setVisibility(View.VISIBLE);
                wordNameSplit.setText(data.word.entry.phonics_split);
            } else {
                wordNameSplit.setVisibility(View.GONE);
            }
            wordName.setText(data.word.entry.entry_text);
            definition.setText(data.word.definition);
            //---发音 更多发音 start---
            List<WordDetailBean.EntryBean> pronList = new ArrayList<>();
            pronList.add(data.word.entry);//把当前在展示的放在首位
            // Additional pronunciations follow, one row each.
            if (data.word.entry.more_pron != null && data.word.entry.more_pron.size() > 0)
                pronList.addAll(data.word.entry.more_pron);
            for (WordDetailBean.EntryBean entryBean : pronList) {
                View pronView = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_pron, pronCont, false);
                LinearLayout ameContainer = pronView.findViewById(R.id.ame_container);
                LinearLayout breContainer = pronView.findViewById(R.id.bre_container);
                TextView ameText = pronView.findViewById(R.id.ame_text);
                ImageView ameIv = pronView.findViewById(R.id.ame_iv);
                TextView breText = pronView.findViewById(R.id.bre_text);
                ImageView breIv = pronView.findViewById(R.id.bre_iv);
                if (!TextUtils.isEmpty(entryBean.ame_pron) || !TextUtils.isEmpty(entryBean.ame_audio_url)) {
                    // With a single row the label starts with the 美 mark; with several, each row
                    // is prefixed by its main_pos_title to tell them apart.
                    ameText.setText(((pronList.size() == 1) ? "" : entryBean.main_pos_title) + " 美" + WordUtils.formatPron(entryBean.ame_pron));
                }
                // A speaker icon hides when that accent has no audio URL, but its container stays
                // clickable.
                ameIv.setVisibility(TextUtils.isEmpty(entryBean.ame_audio_url) ? View.GONE : View.VISIBLE);
                breIv.setVisibility(TextUtils.isEmpty(entryBean.bre_audio_url) ? View.GONE : View.VISIBLE);
                ameContainer.setOnClickListener(v -> {
                    // Taps while an animation runs are ignored, so plays don't overlap.
                    if (animDrawable != null && animDrawable.isRunning()) {//正在播放
                        return;
                    }
                    animDrawable = AnimUtil.getAnimDrawable(context, null, ameIv);
                    instance.playWithTimes(entryBean.ame_audio_url, 1);
                    animDrawable.start();
                    // When playback completes, the listener stops whatever drawable the field
                    // holds at that moment.
                    instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingChanged(boolean isPlaying) {

                        }

                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }
                    });

                });

                // Unlike the American label, this check tests the formatted pronunciation.
                if (!TextUtils.isEmpty(WordUtils.formatPron(entryBean.bre_pron)) || !TextUtils.isEmpty(entryBean.bre_audio_url)) {
                    breText.setText("英" + WordUtils.formatPron(entryBean.bre_pron));
                }
                breContainer.setOnClickListener(v -> {
                    if (animDrawable != null && animDrawable.isRunning()) {//正在播放
                        return;
                    }
                    animDrawable = AnimUtil.getAnimDrawable(context, null, breIv);
                    instance.playWithTimes(entryBean.bre_audio_url, 1);
                    animDrawable.start();
                    instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingChanged(boolean isPlaying) {

                        }

                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }
                    });
                });
                pronCont.addView(pronView);
            }
            //---发音 更多发音 end---

            if (animDrawable != null && animDrawable.isRunning()) {//正在播放
                // When the user is already playing a pronunciation, autoplay and the Collins
                // toggle are skipped so it is not interrupted; only the buttons are refreshed.
                initHeadView();
                return;
            }
            // Outside search mode the Collins image shows only for the Collins type, and only when
            // the word exists there.
            if (currentType == COLLINS_WORD_EXCHANGE_TYPE && data.word.exist_in_collins == 1) {
                findViewById(R.id.collins_img).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.collins_img).setVisibility(View.GONE);
            }

            instance.playWithTimes(WordUtils.defaultVoice(data.word.entry.ame_audio_url, data.word.entry.bre_audio_url), 1);

            initHeadView();
        }
    }

    /**
     * Headword of the last loaded word; the Collins button uses it outside search mode.
     */
    private String entry_text;

    /**
     * One handler for the five bound views. Last and next stop the audio and move the index by
     * one; initHeadView hides them at the ends, and refreshPage clamps an index past the end.
     */
    @OnClick({R.id.last_word, R.id.next_word, R.id.finish_word, R.id.collins_img, R.id.create_user_note})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.last_word:
                instance.stop(true);
                currentWordIndex--;
                refreshPage(currentWordIndex);
                break;
            case R.id.next_word:
                instance.stop(true);
                currentWordIndex++;
                refreshPage(currentWordIndex);
                break;
            // Each listed type posts its own event, or the remaining types open the result screen,
            // and then the activity closes. In word-book mode a final poll with the current word
            // is sent first.
            case R.id.finish_word:
                if (currentType == WORD_DETAIL_FROM_CLASS_REVIEW_WRONG) {
                    LiveEventBus.get().with("event_finish_study_review_wrong").post(null);
                } else if (currentType == WORD_DETAIL_FROM_SELF_STUDYING_WRONG) {
                    LiveEventBus.get().with("event_finish_study_self_wrong").post(null);
                } else if (currentType == WORD_DETAIL_FROM_CLASS_WORD_BOOK) {
                    pollingMap.put("node_id", nodeId + "");
                    if (nodeId != -1) {
                        mPresenter.pollingQuestion(pollingMap);
                    }
                    LiveEventBus.get().with("event_word_detail_to_word_book").post(null);
                } else if (currentType == WORD_DETAIL_FROM_SELF_STUDYING_ALL) {
                    LiveEventBus.get().with("event_finish_study_self_all").post(null);
                } else if (currentType == WORD_DETAIL_FROM_EXERCISE_DETAIL) {
                    LiveEventBus.get().with("event_exercise_to_detail").post(null);
                    // Disabling the button keeps a second tap from posting again before the
                    // activity closes.
                    finishWord.setClickable(false);
                } else if (currentType == WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
                    LiveEventBus.get().with("event_exercise_result_to_detail").post(null);
                    finishWord.setClickable(false);
                } else {
                    // Types without their own event, such as normal, search, classroom activity
                    // and class review finish, go to the result screen with the whole id list.
                    FinishStudyResultActivity.start(context, wordIds, currentType);
                }
                this.finish();
                break;
            case R.id.collins_img:
                // Search mode reads the headword from bannerList; other modes use entry_text and
                // do nothing until a word has loaded. Either way this screen closes after opening
                // Collins.
                if (currentType == WORD_DETAIL_SEARCH) {
                    CollinsWordDetailActivity.start(this, bannerList.get(currentWordIndex).entry.entry_text);
                    this.finish();
                } else {
                    if (!TextUtils.isEmpty(entry_text)) {
                        CollinsWordDetailActivity.start(this, entry_text, 3);
                        this.finish();
                    }
                }
                break;
            case R.id.create_user_note:
                // Empty id and text mean a new note.
                startCreateUserNoteView("", "");
                break;
        }
    }


    /**
     * @param assistingId  笔记id
     * @param defaultValue 输入框初始文本
     */
    public void startCreateUserNoteView(String assistingId, String defaultValue) {
        this.assistingId = assistingId;
        EditTextActivity.start(context, 1, defaultValue, "发表出你独有的单词记忆方法吧~", wordIds.get(currentWordIndex));
    }


    /**
     * Picks the item with the most extra pronunciations, where a tie wins only while phonicsSplit
     * is 0, and sizes the banner at 115 dp plus 20 dp for a phonics split plus 54 dp per
     * pronunciation row. Example: two extras with a split give 115 + 20 + 3 × 54 = 297 dp. An
     * entry_type of 2 sets maxProNum to -1, dropping the row term; null items or entries are
     * skipped.
     */
    private void setBannerViewParams() {
        int maxProNum = 0;
        int phonicsSplit = 0;
        for (int i = 0, size = bannerList.size(); i < size; i++) {
            WordDetailBean item = bannerList.get(i);
            if (item != null && item.entry != null && (item.entry.more_pron.size() > maxProNum ||
                    (item.entry.more_pron.size() == maxProNum && phonicsSplit == 0))) {
                if (item.entry.entry_type == 2) {
                    maxProNum = -1;
                } else {
                    maxProNum = item.entry.more_pron.size();
                }
                if (!TextUtils.isEmpty(item.entry.phonics_split)) {
                    phonicsSplit = 20;
                } else {
                    phonicsSplit = 0;
                }
            }
        }
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(115 + phonicsSplit + (maxProNum + 1) * 27 * 2);
        bannerView.setLayoutParams(layoutParams);
    }

    /**
     * Without passed beans, adds one null per id so banner positions match wordIds.
     */
    private void initBannerDataList() {
        if (bannerList == null) {
            bannerList = new ArrayList<>();
            for (String id : wordIds) {
                bannerList.add(null);
            }
        }
    }

    /**
     * Stops the polling timer before teardown; the timer exists only in word-book mode.
     */
    @Override
    protected void onDestroy() {
        if (timeTask != null) {
            timeTask.stop();
        }
        super.onDestroy();
    }
}
