/*
 * Shows the detail card for one word at a time out of a list of word ids passed in the Intent, and
 * lets the user step through that list. initViewAndEvents reads the extras, sets up any polling
 * tasks and the view listeners, initData asks the presenter for the current card, and the
 * presenter answers through getWordCardView, which rebuilds the header, pronunciation rows,
 * phonics split buttons, memory clues, classmate notes and either a compact extends row or the
 * full reference sections. A single shared AudioPlayerManager plays all audio, and each playback
 * replaces its one playing-changed listener, so the last caller decides what happens when audio
 * stops. The flag isClickSplitRead and the index currentWordIndex are shared by click handlers,
 * audio listeners and the polling task. The wordType chosen by the caller sets the finish button
 * label and where postEventAction sends the user when they leave.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.bean.SrtBean;
import com.mirafen.lib_audio.utils.SrtParseUtil;
import com.mirafen.lib_base.listener.AsyncCallback;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.mirira.adapter.WordNewDetailBannerAdapter;
import com.mirira.adapter.WordNewDetailMemoryAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordDetailBean;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.dialog.BottomDialog;
import com.mirira.dialog.MyDialog;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.utils.WordUtils;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of the word-detail contract: the presenter calls back getWordCardView,
 * getWordUserNoteView and setCollectStatusSuccess. It also acts as the refer-click listener for
 * the banner adapter.
 */
public class WordNewDetailActivity extends BaseActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.WordNewDetailView, WordNewDetailBannerAdapter.ReferClickListener {

    @BindView(R.id.word_name)
    TextView wordName;
    @BindView(R.id.word_name_title)
    TextView wordNameTitle;
    @BindView(R.id.definition)
    TextView definition;
    @BindView(R.id.pron_cont)
    LinearLayout pronCont;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.memory_con)
    UltraViewPager memory_con;
    @BindView(R.id.memory_clue_index)
    TextView memory_clue_index;
    @BindView(R.id.memory_clue_point_con)
    LinearLayout memory_clue_point_con;

    @BindView(R.id.memory_container)
    ConstraintLayout memory_container;
    @BindView(R.id.refer_con)
    LinearLayout refer_con;
    @BindView(R.id.refer_container)
    ConstraintLayout refer_container;
    @BindView(R.id.wrong_num)
    TextView wrongNum;

    @BindView(R.id.classmate_memory_menu)
    TextView classmate_memory_menu;
    @BindView(R.id.classmate_note_con)
    LinearLayout classmate_note_con;
    @BindView(R.id.classmate_note_more)
    TextView classmate_note_more;

    @BindView(R.id.check_points_menu)
    TextView check_points_menu;
    @BindView(R.id.check_points_con)
    LinearLayout check_points_con;
    @BindView(R.id.check_point_container)
    ConstraintLayout check_point_container;

    @BindView(R.id.example_menu)
    TextView example_menu;
    @BindView(R.id.example_con)
    LinearLayout example_con;
    @BindView(R.id.example_container)
    ConstraintLayout example_container;

    @BindView(R.id.audio)
    ImageView audio;
    @BindView(R.id.example_en)
    TextView example_en;
    @BindView(R.id.example_cn)
    TextView exampleCn;
    @BindView(R.id.extends_more)
    ImageView extends_more;
    @BindView(R.id.word_extends_container)
    ConstraintLayout word_extends_container;

    @BindView(R.id.inner_book_container)
    ConstraintLayout inner_book_container;

    @BindView(R.id.out_book_container)
    LinearLayout out_book_container;

    @BindView(R.id.usage_menu)
    TextView usage_menu;
    @BindView(R.id.usage_con)
    LinearLayout usage_con;
    @BindView(R.id.usage_container)
    ConstraintLayout usage_container;

    @BindView(R.id.basic_menu)
    TextView basic_menu;
    @BindView(R.id.basic_con)
    FlowLayout basic_con;
    @BindView(R.id.basic_container)
    ConstraintLayout basic_container;

    @BindView(R.id.extension_menu)
    TextView extension_menu;
    @BindView(R.id.extension_con)
    FlowLayout extension_con;
    @BindView(R.id.extension_container)
    ConstraintLayout extension_container;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.word_head_view)
    ConstraintLayout wordHeadView;

    @BindView(R.id.create_note)
    ImageView createNote;

    @BindView(R.id.collect)
    ImageView collect;

    /**
     * Read from the bannerList Intent extra. Only the collins click in search mode indexes into
     * it, using currentWordIndex.
     */
    private List<WordDetailBean> bannerList;
    /**
     * The shared audio player singleton. Every playback in this class goes through it, and
     * navigation, finish and onPause stop and release it.
     */
    public AudioPlayerManager instance;
    /**
     * The speaker animation that is currently running, if any. Audio clicks are refused while it
     * runs, so only one icon animates at a time, and most playbacks install a listener that stops
     * it when playback completes.
     */
    AnimationDrawable animDrawable;

    private List<WordNewDetailBean.MemoryClueBean> memoryClueBeans;
    private WordNewDetailMemoryAdapter wordNewDetailMemoryAdapter;

    /**
     * Source-retained int constants that name where the caller opened this screen. Their values
     * are distinct but not in order. wordType decides the finish-button label, the branch in
     * postEventAction, whether polling starts, whether the collect icon shows, and whether Collins
     * exchange rules apply.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WordDetailType {
        int WORD_DETAIL_FROM_CLASS_REVIEW_WRONG = 2;
        int WORD_DETAIL_FROM_CLASS_REVIEW_FINISH = 3;
        int WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY = 4;
        int WORD_DETAIL_FROM_SELF_STUDYING_WRONG = 5;
        int WORD_DETAIL_FROM_SELF_STUDYING_ALL = 9;
        int WORD_DETAIL_FROM_EXERCISE_DETAIL = 7;
        int WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL = 8;
        int WORD_DETAIL_FROM_CLASS_WORD_BOOK = 6;
        int NORMAL_WORD = 0;
        int SEARCH_WORD = 1;
        int COLLINS_WORD_EXCHANGE_TYPE = 30;
        int WORD_DETAIL_FROM_EXERCISE_TO_C = 10;
        int WORD_DETAIL_FROM_REMOVE_MASTER_TO_C = 11;
        int WORD_DETAIL_FROM_EXERCISE_BACK = 12;
    }

    /**
     * Wraps a single id in a one-element list and opens it at index 0.
     */
    public static void start(Context context, String id, @WordDetailType int wordType) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(id);
        start(context, strings,0, wordType);
    }


    /**
     * Opens a list of ids starting at its first word.
     */
    public static void start(Context context, ArrayList<String> ids,@WordDetailType int wordType) {
        start(context,ids, 0, wordType);
    }

    /**
     * Opens the screen without a currentWordIndex extra, so the index read falls back to 0.
     * supplement_day and first_review_id are read back later for the REMOVE_MASTER_TO_C polling
     * task and for the finish routing in postEventAction.
     */
    public static void start(Context context, ArrayList<String> ids, @WordDetailType int wordType, String supplement_day, int first_review_id) {
        Intent intent = new Intent(context, WordNewDetailActivity.class);
        intent.putExtra("wordIds", ids);
        intent.putExtra("type",wordType);
        intent.putExtra("supplement_day", supplement_day);
        intent.putExtra("first_review_id", first_review_id);
        context.startActivity(intent);
    }

    /**
     * General entry point that sets the word list, the starting index and the caller type. No from
     * extra is set, so from stays null and setContentWordView treats the word as in-book.
     */
    public static void start(Context context, ArrayList<String> ids, int index, @WordDetailType int wordType) {
        Intent intent = new Intent(context, WordNewDetailActivity.class);
        intent.putExtra("wordIds", ids);
        intent.putExtra("currentWordIndex", index);
        intent.putExtra("type",wordType);
        context.startActivity(intent);
    }

    /**
     * Opens the detail page for a single word coming from search.
     */
    public static void startSearch(Context context,String id, @WordDetailType int wordType) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(id);
        Intent intent = new Intent(context, WordNewDetailActivity.class);
        intent.putExtra("wordIds", strings);
        intent.putExtra("currentWordIndex", 0);
        // The from value "search" is sent with each card request by refreshPage.
        // setContentWordView also uses it to pick the full layout when the word is not in the
        // user's books.
        intent.putExtra("from","search");
        intent.putExtra("type",wordType);
        context.startActivity(intent);
    }

    /**
     * Position in wordIds of the word on screen. next_word and last_word move it by exactly one,
     * and initButtonView hides last at 0 and next at the final index, which keeps it in range. In
     * word-book mode it is reset to 0 once the polling map has taken its incoming value.
     */
    private int currentWordIndex = 0;
    /**
     * The card last delivered by the presenter. It is null until the first getWordCardView, and
     * nearly every click handler and audio listener reads it.
     */
    private WordNewDetailBean mBean;
    /**
     * Runs on the thread that constructs the activity. It receives the highlight messages sent by
     * showSRT, and the word-book polling task posts its work to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A what of 1 carries the highlighted word in obj and the cue key in arg1. The key
                // doubles as the button index, so only that segment button turns orange. An empty
                // obj leaves the header as it was.
                case 1:
                    if (!TextUtils.isEmpty((CharSequence) msg.obj)) {
                        wordName.setText((CharSequence) msg.obj);
                        int index = msg.arg1;
                        clearButtonsViewExceptSelect(index);
                    }
                    break;
            }
        }
    };
    /**
     * Subtitle cues parsed from phonics_audio_srt, keyed by int. Being a TreeMap, showSRT walks
     * the keys in ascending order, the same order as the playback.
     */
    private TreeMap<Integer, SrtBean> srtBeanTreeMap;
    /**
     * Maps each segment text to the zero-based occurrence of that text within the word, so a
     * repeated segment highlights the right copy. setSplitConView rebuilds it, and showSRT
     * rebuilds it again on its worker thread.
     */
    private Map<String, Integer> tempNumMap;
    /**
     * Replaced by getStringExtra, which gives null when the extra is absent. Every use goes
     * through TextUtils.isEmpty or "search".equals, and both accept null.
     */
    private String from = "";
    @BindView(R.id.last_word)
    TextView lastWord;
    @BindView(R.id.next_word)
    TextView nextWord;
    @BindView(R.id.finish_word)
    TextView finishWord;
    private ArrayList<String> wordIds;
    /**
     * The caller type from the Intent. It defaults to 0, which equals NORMAL_WORD.
     */
    private int wordType;
    /**
     * Request parameters reused for every card request. class_id is set once in initData, and
     * node_id and from are rewritten on each refresh.
     */
    private Map<String, Object> map = new HashMap<>();
    @BindView(R.id.split_con)
    FlowLayout split_con;
    /**
     * Expanded state of the classmate-note section. It is reset to collapsed for each new card.
     */
    private boolean showClassmateNote = false;
    /**
     * Number chips for the memory-clue pager. They are only filled when a card has more than one
     * clue.
     */
    private List<TextView> memoryCluePointViews = new ArrayList<>();

    /**
     * Called from the banner adapter. Opens the refer dialog at the tapped position with the
     * card's full refer list and its stage_id.
     */
    @Override
    public void onClickRefer(int index) {
        BottomDialog.getInstance(1).showWordDetailReferDialog(getSupportFragmentManager(), mBean.refer, index,stage_id);
    }

    /**
     * Expanded flags for the check-point, example and usage sections of the full layout. Each menu
     * click flips its flag, and each refresh method shows either the first view or all views.
     */
    private boolean showCheckPoints = false;
    private boolean showExample = false;
    private boolean showUsage = false;
    /**
     * Page of classmate notes last requested. Page 1 is taken to be the notes that came with the
     * card.
     */
    private int classmate_note_page_num = 1;
    /**
     * Inflated views for each expandable section, in list order. Index 0 always stays visible, and
     * the refresh methods show or hide the rest.
     */
    private List<View> classmateNoteViews = new ArrayList<>();
    private List<View> checkPointsViews = new ArrayList<>();
    private List<View> exampleViews = new ArrayList<>();
    private List<View> usageViews = new ArrayList<>();

    @OnClick({R.id.memory_clue_index, R.id.last_word, R.id.next_word, R.id.finish_word, R.id.create_note, R.id.classmate_note_more, R.id.classmate_memory_menu
            , R.id.check_points_menu, R.id.example_menu, R.id.usage_menu, R.id.word_extends_container, R.id.extends_more,R.id.audio,R.id.collect,R.id.close
            ,R.id.collins_img})
    public void onClickView(View view) {
        // Every bound click id is dispatched here. Several branches dereference mBean, so they
        // expect a card to have loaded.
        switch (view.getId()) {
            case R.id.collins_img:
                // In search mode the Collins word comes from bannerList at the current index.
                // Otherwise it comes from the loaded card, is passed with the extra argument 3,
                // and is only opened when the entry text is not empty. Either way this screen then
                // finishes.
                if(wordType == WordDetailType.SEARCH_WORD) {
                    CollinsWordDetailActivity.start(this,bannerList.get(currentWordIndex).entry.entry_text);
                    finish();
                }else {
                    if(!TextUtils.isEmpty(mBean.entry.entry_text)) {
                        CollinsWordDetailActivity.start(this,mBean.entry.entry_text, 3);
                        finish();
                    }
                }
                break;
            case R.id.close:
                finish();
                break;
            case R.id.collect:
                // Chooses cancel when the card says the word is collected and collect otherwise.
                // The id must parse as an int, or parseInt throws. The icon only changes when the
                // presenter answers in setCollectStatusSuccess.
                if (mBean.node.collected == 1){
                    mPresenter.setWordCollectStatus(Integer.parseInt(wordIds.get(currentWordIndex)), "cancel");
                }else {
                    mPresenter.setWordCollectStatus(Integer.parseInt(wordIds.get(currentWordIndex)), "collect");
                }
                break;
            case R.id.audio:
                // Plays the first example's audio, which is the one shown in the compact example
                // row, through the same gating as the other audio clicks.
                if (mBean.example != null && mBean.example.size() != 0) {
                    WordNewDetailBean.ExampleBean exampleBean = mBean.example.get(0);
                    if (exampleBean.content_json != null) {
                        if (!exampleBean.content_json.isEmptyAudio()) {
                            startExampleAudio(audio, exampleBean.content_json.audio);
                        }
                    }
                }
                break;
            // Both the arrow and the row open the extended-detail screen for the current word id.
            case R.id.extends_more:
            case R.id.word_extends_container:
                WordNewDetailMoreActivity.start(this, wordIds.get(currentWordIndex) + "");
                break;
            case R.id.check_points_menu:
                showCheckPoints = !showCheckPoints;
                refreshCheckPointsView();
                break;
            case R.id.example_menu:
                showExample = !showExample;
                refreshExampleView();
                break;
            case R.id.usage_menu:
                showUsage = !showUsage;
                refreshUsageView();
                break;
            case R.id.classmate_note_more:
                // The page number is raised before the request, so the first tap asks for page 2
                // with 3 notes per page. The notes arrive in getWordUserNoteView, and
                // initRefreshView resets the page to 1 for the next card.
                classmate_note_page_num++;
                Map<String, Object> map1 = new ArrayMap<>();
                map1.put("page_num", classmate_note_page_num);
                map1.put("page_size", 3);
                mPresenter.getWordUserNote(wordIds.get(currentWordIndex), map1);
                break;
            case R.id.classmate_memory_menu:
                showClassmateNote = !showClassmateNote;
                refreshClassmateNoteView();
                break;
            case R.id.create_note:
                // Opens the note editor in mode 1, with empty text, a fixed hint string and the
                // current word id. The same call is wired to the placeholder link in
                // initClassmateNoteView.
                EditTextActivity.start(context, 1,
                        "", "\u53d1\u8868\u51fa\u4f60\u72ec\u6709\u7684\u5355\u8bcd\u8bb0\u5fc6\u65b9\u6cd5\u5427~", wordIds.get(currentWordIndex));
                break;
            case R.id.finish_word:
                // isFastSpaceClick gates repeated taps. Audio is stopped and released before
                // routing away, so nothing keeps playing on the next screen.
                if (CommonUtil.isFastSpaceClick()) {
                    instance.stop(true);
                    instance.release();
                    postEventAction();
                }
                break;
            case R.id.next_word:
                // Stops audio, then clears isClickSplitRead so the new card's autoplay and its
                // taps are not blocked by a tap made on the old card. For example, with 3 ids at
                // index 1 the index becomes 2, and initButtonView then hides next and may show
                // finish.
                if (CommonUtil.isFastSpaceClick()) {
                    instance.stop(true);
                    instance.release();
                    isClickSplitRead = false;
                    currentWordIndex++;
                    refreshPage();
                }
                break;
            case R.id.last_word:
                // Mirrors next_word, stepping back by one. The button is hidden at index 0, so the
                // index does not go below zero through this path.
                if (CommonUtil.isFastSpaceClick()) {
                    instance.stop(true);
                    instance.release();
                    isClickSplitRead = false;
                    currentWordIndex--;
                    refreshPage();
                }
                break;
            case R.id.memory_clue_index:
                // Opens the video for the clue on the current pager page. It returns without doing
                // anything when no clues are loaded, when the page index is past the end, or when
                // that clue has no video_id.
                if (memoryClueBeans == null || currentMemoryBannerIndex >= memoryClueBeans.size()) {
                    return;
                }
                String video_id = memoryClueBeans.get(currentMemoryBannerIndex).content_json.video_id;
                if (TextUtils.isEmpty(video_id)) {
                    return;
                }
                MyDialog.getInstance(2).showVideoPlayDialog(getSupportFragmentManager(), video_id, memoryClueBeans.get(currentMemoryBannerIndex).content_json.video_cover);
                break;
        }
    }

    /**
     * Refuses to start while the player is busy, while a tapped segment is playing, or while an
     * animation is still running. It then animates the given icon and installs a listener that
     * stops the animation when playback completes, replacing any listener set earlier.
     */
    private void startExampleAudio(ImageView iv, String audio) {
        if (instance.isPlaying || isClickSplitRead) {
            return;
        }
        if (animDrawable != null && animDrawable.isRunning()) {
            return;
        }
        animDrawable = AnimUtil.getAnimDrawableY(context, null, iv);
        instance.playWithTimes(audio, 1);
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
    }

    /**
     * Decides where the finish button leads based on wordType. Each branch ends at the finish()
     * below, so this screen always closes.
     */
    private void postEventAction() {
        if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_WRONG) {
            LiveEventBus.get().with("event_finish_study_review_wrong").post(null);
        } else if (wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_WRONG) {
            LiveEventBus.get().with("event_finish_study_self_wrong").post(null);
        } else if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK) {
            // Only the word-book branch uses pollingMap, and only word-book mode creates it. One
            // last poll is sent for the current word before the word book is told to move on.
            pollingMap.put("node_id", wordIds.get(currentWordIndex));
            if (!TextUtils.isEmpty(wordIds.get(currentWordIndex))) {
                mPresenter.pollingQuestion(pollingMap);
            }
            LiveEventBus.get().with("event_word_detail_to_word_book").post(null);
        }else if (wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_ALL){
            LiveEventBus.get().with("event_finish_study_self_all").post(null);
        }else if (wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_DETAIL){
            LiveEventBus.get().with("event_exercise_to_detail").post(null);
            // After signalling the exercise screen, next_word is made unclickable so it cannot
            // move this screen on while it closes.
            nextWord.setClickable(false);
        }else if (wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
            LiveEventBus.get().with("event_exercise_result_to_detail").post(null);
            nextWord.setClickable(false);
        }else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_TO_C
        ||wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_BACK) {

        }else if(wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C) {
            // With no supplement_day the study start uses the index entry key. Otherwise
            // supplement_day is first stored in DataHolder, then the calendar entry key is used.
            // Both pass first_review_id.
            if (TextUtils.isEmpty(supplement_day)){
                ExerciseToCActivity.start(this, "to_c_begin_index_start_study", "to_c_begin_index_start_study", first_review_id);
            }else {
                DataHolder.getInstance().setData("supplement_day", supplement_day);
                ExerciseToCActivity.start(this, "to_c_begin_calender_start_study", "to_c_begin_calender_start_study", first_review_id);
            }
        }else {
            // Normal, search, Collins exchange, class-review-finish and classroom-study types all
            // end on the study result screen with the whole id list.
            FinishStudyResultActivity.start(context, wordIds, wordType);
        }
        finish();
    }

    /**
     * Created only in word-book mode. It holds info_id, source and the node_id that is rewritten
     * before each poll.
     */
    private Map<String, String> pollingMap;
    /**
     * The 5000-period polling task for word-book mode. onDestroy stops it.
     */
    private MyTimeTask timeTask;

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        instance = AudioPlayerManager.getInstance();
        Intent intent = getIntent();
        // wordIds must be non-empty, since refreshPage reads the current index without a size
        // check.
        wordIds = intent.getStringArrayListExtra("wordIds");
        from = intent.getStringExtra("from");
        currentWordIndex = intent.getIntExtra("currentWordIndex", 0);
        wordType = intent.getIntExtra("type",0);
        // Read again through getIntent(). The cast is unchecked, so a different serializable under
        // this key fails only when an element is used.
        bannerList = (List<WordDetailBean>) getIntent().getSerializableExtra("bannerList");
        supplement_day = intent.getStringExtra("supplement_day");
        // Defaults to 0 when the caller used a start method without this extra.
        first_review_id = intent.getIntExtra("first_review_id", 0);
        // Default listener that only stops a running speaker animation on completion. Later
        // playbacks replace it with their own listener.
        instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
            @Override
            public void isPlayingComplete() {
                if (animDrawable != null && animDrawable.isRunning()) {
                    animDrawable.stop();
                }
            }

            @Override
            public void isPlayingChanged(boolean isPlaying) {
            }
        });
        // Word-book mode polls every 5000 (the MyTimeTask period) with the current word's id.
        // info_id takes the incoming index before currentWordIndex is reset to 0 below; moving
        // that reset earlier would send 0. The task runs on a timer thread and posts each tick
        // to the main thread, which reads currentWordIndex and wordIds. onDestroy stops it.
        if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK) {
            pollingMap = new HashMap<>();
            pollingMap.put("info_id", currentWordIndex + "");
            pollingMap.put("source", "test_card");
            timeTask = new MyTimeTask(5000, new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(() -> {
                        pollingMap.put("node_id", wordIds.get(currentWordIndex) + "");
                        if (!TextUtils.isEmpty(wordIds.get(currentWordIndex))) {
                            // The tick is skipped when the presenter is no longer set.
                            if (mPresenter != null) {
                                mPresenter.pollingQuestion(pollingMap);
                            }
                        }
                    });
                }
            });
            timeTask.start();
            currentWordIndex = 0;
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // fade the title in while the word header scrolls away
                if (scrollY <= 22) {
                    wordNameTitle.setAlpha(0);
                } else if (scrollY < 122) {
                    // Maps scrollY 22..122 linearly onto alpha 0..1. For example, scrollY 72 gives
                    // (72-22)/100 = 0.5. The 100f forces float division; int division would give 0
                    // for the whole range.
                    float alpha = (scrollY - 22) / 100f;
                    wordNameTitle.setAlpha(alpha);
                } else {
                    wordNameTitle.setAlpha(1);
                }
            }
        });

        if (wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C) {
            // Remove-master mode polls with a map fixed at start: info_id is first_review_id and
            // source is review. Unlike the word-book task, it calls the presenter straight from
            // the timer callback without posting to mHandler, and onDestroy stops it.
            Map<String, String> map = new HashMap<>();
            map.put("info_id", String.valueOf(first_review_id));
            map.put("source", "review");
            exerciseTask = new MyTimeTask(5000, new TimerTask() {
                @Override
                public void run() {
                    mPresenter.pollingQuestion(map);
                }
            });
            exerciseTask.start();
        }

        initPage();
    }

    /**
     * Sets up the parts that do not change between words, once per screen: the header, create-note
     * visibility and dragging, and the memory pager listener.
     */
    private void initPage() {
        wordHeadView.setVisibility(View.VISIBLE);
        // The Collins exchange type hides the create-note button. Every other type shows it.
        if (wordType == WordDetailType.COLLINS_WORD_EXCHANGE_TYPE) {
            createNote.setVisibility(View.GONE);
        } else {
            createNote.setVisibility(View.VISIBLE);
        }
        setCreateNoteTouchListener();

        setMemoClubViewPagerListener();
    }

    /**
     * Page shown in the memory-clue pager. initMemoryClueView resets it to 0 for each card, and
     * the memory_clue_index click reads it.
     */
    private int currentMemoryBannerIndex = 0;
    private void setMemoClubViewPagerListener() {
        memory_con.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentMemoryBannerIndex = position;
                refreshMemoryHeadView();
                setMemoryBannerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The adapter measures each page, and the pager is resized to that page's height so its height
     * follows the selected clue.
     */
    private void setMemoryBannerHeight(int ix) {
        ViewGroup.LayoutParams lp = memory_con.getLayoutParams();
        lp.height = wordNewDetailMemoryAdapter.getAutoMeasureHeight(ix);
        memory_con.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        map.put("class_id", QjyApp.getUser_2().class_id);
        refreshPage();
    }

    /**
     * Loads the card of the word at the current index.
     */
    private void refreshPage() {
        initRefreshView();
        // Throws if currentWordIndex is outside wordIds. The from key is removed when empty
        // because the map is reused, so an earlier value would otherwise be sent again.
        map.put("node_id", wordIds.get(currentWordIndex));
        if (!TextUtils.isEmpty(from)) {
            map.put("from", from);
        } else {
            map.remove("from");
        }
        // The answer comes back asynchronously in getWordCardView, which replaces mBean.
        mPresenter.getWordCard(map);
    }

    /**
     * Puts the classmate-note section back to collapsed, page 1 and no more button before the next
     * card loads, so state does not carry over between words.
     */
    private void initRefreshView() {
        showClassmateNote = false;
        classmate_note_page_num = 1;
        classmate_note_more.setVisibility(View.GONE);
        Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
        classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
    }

    @Override
    public void getWordCardView(WordNewDetailBean bean) {
        // Scrolls the page back to the top so each new word starts at its header.
        scrollView.fullScroll(33);
        this.mBean = bean;
        // stage_id must be stored before the render calls below, because setNormalWordView and
        // setSplitConView skip the split buttons when it is 3.
        this.stage_id = bean.node.stage_id;
        if (instance == null) {
            instance = AudioPlayerManager.getInstance();
        }
        wordNameTitle.setText(bean.entry.entry_text);
        // Shown only when the card allows it and the type is neither search nor Collins exchange.
        // INVISIBLE keeps the icon's space in the layout.
        collect.setVisibility(bean.node.show_collect_icon == 1 && wordType != WordDetailType.SEARCH_WORD && wordType != WordDetailType.COLLINS_WORD_EXCHANGE_TYPE ? View.VISIBLE : View.INVISIBLE);
        // The header goes first because setSplitConView inside it starts the autoplay. The body
        // sections follow.
        setNormalWordView(mBean);
        setContentWordView(mBean);
    }

    @Override
    public void getWordUserNoteView(ListDTO<UserNoteBean> response) {
        addMoreClassmateNoteView(response.list);
    }

    private void setContentWordView(WordNewDetailBean bean) {
        // The compact layout is used when the word is in the user's books or was not reached by
        // search. Only a search for a word outside the books gets the full sections. For example,
        // from null always counts as compact, while from "search" with inner_my_books 0 counts as
        // full.
        inner_book_container.setVisibility(mBean.node.inner_my_books == 1 || !"search".equals(from) ? View.VISIBLE : View.GONE);
        memory_container.setVisibility(mBean.node.inner_my_books == 1 || !"search".equals(from) ? View.VISIBLE : View.GONE);
        out_book_container.setVisibility(mBean.node.inner_my_books == 1 || !"search".equals(from) ? View.GONE : View.VISIBLE);
        if (mBean.node.inner_my_books == 1 || !"search".equals(from)) {
            // In the compact branch initExtendsView may hide inner_book_container again when the
            // card has no extended content.
            initMemoryClueView(bean.memory_clue);
            initClassmateNoteView(bean.student_memories);
            initExtendsView(bean.example);
        } else {
            initClassmateNoteView(bean.student_memories);
            initCheckPointsView(bean.check_points);
            initExampleView(bean.example);
            initUsageView(bean.usage);
            initBasicView(bean.basic);
            initExtensionView(bean.extension);
        }
    }

    /**
     * Carried from the Intent to postEventAction for the remove-master route.
     */
    private String supplement_day;
    private int first_review_id;
    /**
     * One Button per phonics segment, in split order. Its position equals the cue key, which lets
     * clearButtonsViewExceptSelect highlight by the arg1 that showSRT sends.
     */
    private List<Button> buttons = new ArrayList<>();

    private void setNormalWordView(WordNewDetailBean bean) {
        // The header is rebuilt from scratch for each card, so old pronunciation rows are removed
        // first.
        pronCont.removeAllViews();
        // Uses the same condition as setSplitConView. When the split row is shown it is emptied
        // here, and setSplitConView fills it.
        if (TextUtils.isEmpty(bean.entry.phonics_split) || TextUtils.isEmpty(mBean.entry.phonics_audio_srt)
                || wordType == WordDetailType.COLLINS_WORD_EXCHANGE_TYPE || stage_id == 3) {
            split_con.setVisibility(View.GONE);
        } else {
            split_con.removeAllViews();
            split_con.setVisibility(View.VISIBLE);
        }
        wordName.setText(bean.entry.entry_text);
        wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
        definition.setVisibility(TextUtils.isEmpty(bean.node.definition) ? View.GONE : View.VISIBLE);
        definition.setText(bean.node.definition);
        // The wrong count is shown with a fixed prefix glyph only when it is positive. Zero or
        // less hides it.
        if (bean.node.wrong_num > 0) {
            wrongNum.setVisibility(View.VISIBLE);
            wrongNum.setText("\u00d7" + bean.node.wrong_num);
        } else {
            wrongNum.setVisibility(View.GONE);
        }
        setSplitConView();
        // The main entry comes first, followed by any extra pronunciations. Each one gets its own
        // row with American and British parts.
        List<WordNewDetailBean.EntryBean> entries = new ArrayList<>();
        entries.add(bean.entry);
        if (bean.entry.more_pron != null && bean.entry.more_pron.size() > 0) {
            entries.addAll(bean.entry.more_pron);
        }
        for (WordNewDetailBean.EntryBean e : entries) {
            View pronView = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_pron, null);
            LinearLayout ame_container = pronView.findViewById(R.id.ame_container);
            LinearLayout bre_container = pronView.findViewById(R.id.bre_container);
            TextView amePron = pronView.findViewById(R.id.ame_text);
            ImageView ame_iv = pronView.findViewById(R.id.ame_iv);
            TextView bre_text = pronView.findViewById(R.id.bre_text);
            ImageView bre_iv = pronView.findViewById(R.id.bre_iv);
            if (!TextUtils.isEmpty(e.ame_pron) || !TextUtils.isEmpty(e.ame_audio_url)) {
                // With a single entry the part-of-speech title is left out. With several, each row
                // starts with its main_pos_title, then a fixed label and the formatted
                // pronunciation. The text is only set when there is a pronunciation or an audio
                // url.
                amePron.setText(new StringBuilder().append(entries.size() == 1 ? "" : e.main_pos_title).append("\u7f8e").append(WordUtils.formatPron(e.ame_pron)).toString());
            }
            ame_iv.setVisibility(TextUtils.isEmpty(e.ame_audio_url) ? View.GONE : View.VISIBLE);
            bre_iv.setVisibility(TextUtils.isEmpty(e.bre_audio_url) ? View.GONE : View.VISIBLE);
            // Uses the same gating as startExampleAudio. The lambda captures this row's entry e,
            // so each row plays its own American url and animates its own icon.
            ame_container.setOnClickListener(view -> {
                if (instance.isPlaying || isClickSplitRead) {
                    return;
                }
                if (animDrawable != null && animDrawable.isRunning()) {
                    return;
                }
                animDrawable = AnimUtil.getAnimDrawableY(context, null, ame_iv);
                instance.playWithTimes(e.ame_audio_url, 1);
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
            // Unlike the American check, this tests the formatted pronunciation rather than the
            // raw field, together with the audio url.
            if (!TextUtils.isEmpty(WordUtils.formatPron(e.bre_pron)) || !TextUtils.isEmpty(e.bre_audio_url)) {
                bre_text.setText("\u82f1" + WordUtils.formatPron(e.bre_pron));
            }
            bre_container.setOnClickListener(view -> {
                if (instance.isPlaying || isClickSplitRead) {
                    return;
                }
                if (animDrawable != null && animDrawable.isRunning()) {
                    return;
                }
                animDrawable = AnimUtil.getAnimDrawableY(context, null, bre_iv);
                instance.playWithTimes(e.bre_audio_url, 1);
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

        // The Collins link shows only for the exchange type when the card says the word exists in
        // Collins.
        if (wordType == WordDetailType.COLLINS_WORD_EXCHANGE_TYPE && bean.node.exist_in_collins == 1){
            findViewById(R.id.collins_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.collins_img).setVisibility(View.GONE);
        }
        // The buttons, refers and collect icon are refreshed after the header, since they depend
        // on the new card and index.
        initButtonView();
        initReferView(bean.refer);
        refreshCollect();
    }

    @Override
    public void setCollectStatusSuccess(int status) {
        mBean.node.collected = status;
        if (status == 1) {
            collect.setImageResource(R.mipmap.icon_word_new_collect_s);
        } else {
            collect.setImageResource(R.mipmap.icon_word_new_collect_n);
        }
    }

    private void refreshCollect() {
        // Zero shows the not-collected icon, and any other value shows the collected one.
        if (mBean.node.collected == 0) {
            collect.setImageResource(R.mipmap.icon_word_new_collect_n);
        } else {
            collect.setImageResource(R.mipmap.icon_word_new_collect_s);
        }
    }

    private Button newBtn() {
        // The layout's root must be a Button, or the cast throws. A new button is inflated for
        // every call.
        Button btn = (Button) View.inflate(this, R.layout.btn_word_phonics_to_c, null);
        return btn;
    }

    private void setSplitConView() {
        // split stays null when no split buttons are built. initPlay takes that as the cue to play
        // a single voice instead.
        String[] split = null;
        if (!TextUtils.isEmpty(mBean.entry.phonics_split) && !TextUtils.isEmpty(mBean.entry.phonics_audio_srt)
                && wordType != WordDetailType.COLLINS_WORD_EXCHANGE_TYPE && stage_id != 3) {
            buttons.clear();
            // Segments come from dash-separated text. For example, "wa-ter" gives two buttons,
            // "wa" and "ter".
            split = mBean.entry.phonics_split.split("-");
            srtBeanTreeMap = SrtParseUtil.parseSrt(mBean.entry.phonics_audio_srt);
            tempNumMap = new HashMap<>();
            StringBuilder wordBuilder = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                Button button = newBtn();
                button.setText(split[i]);
                final SrtBean bean;
                try {
                    // srtBeanTreeMap is keyed by segment position, so button i pairs with subtitle
                    // entry i. When an entry is missing, the button gets tag 0 and a click
                    // listener with a null cue.
                    bean = srtBeanTreeMap.get(i);
                    if (bean != null) {
                        wordBuilder.append(bean.srtBody);
                        // The prefix grows by one cue per loop. Taking appearNumber as the count
                        // of srtBody in that prefix, cues "ba","na","na" give counts 1, 1 and 2 at
                        // each step, so the last "na" button gets tag 1 and highlights the second
                        // "na".
                        String word = wordBuilder.toString();
                        int index = StringUtils.appearNumber(word, bean.srtBody);
                        tempNumMap.put(bean.srtBody, index - 1);
                        // occurrence of this segment within the word, used for highlighting
                        button.setTag(index - 1);
                    } else {
                        button.setTag(0);
                    }

                    button.setOnClickListener(v -> {
                        // A tap is ignored while other audio is playing, but it is allowed while a
                        // tapped segment plays, so one segment can interrupt another.
                        if (instance.isPlaying && !isClickSplitRead) {
                            return;
                        }
                        spiltBtnClick(button, bean);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buttons.add(button);
                split_con.addView(button);
            }
        }

        // The guide shows once per app version code, using a key built from the version code plus
        // a fixed suffix. While it is unseen, autoplay waits for the first guide's success
        // callback. finalSplit exists because split is reassigned and cannot be captured directly.
        if (!MMKV.defaultMMKV().decodeBool(DeviceUtil.getVersionCode(QjyApp.getContext()) + "wordDetail")) {
            String[] finalSplit = split;
            MyDialog.getInstance(27).showUserGuide(R.mipmap.icon_word_new_memory_tip, "wordDetail", getSupportFragmentManager(), new AsyncCallback<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    initPlay(finalSplit);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
            MyDialog.getInstance(27).showUserGuide(R.mipmap.icon_word_new_video_tip, "wordDetail", getSupportFragmentManager());
        } else {
            initPlay(split);
        }
    }

    /**
     * Picks the autoplay by the number of segments. With no segments it plays a default voice from
     * the American and British urls. With one it plays the American url and colours the word while
     * it plays. With several it plays the split audio and chains the whole-word audio after it.
     */
    private void initPlay(String[] split) {
        if (split == null) {
            // The voice is only started when an American url exists, even though defaultVoice is
            // also given the British url.
            if (!TextUtils.isEmpty(mBean.entry.ame_audio_url)) {
                instance.playWithTimes(WordUtils.defaultVoice(mBean.entry.ame_audio_url, mBean.entry.bre_audio_url), 1);
            }
            return;
        }

        if (split.length <= 1) {
            if (!instance.isPlaying() && !TextUtils.isEmpty(mBean.entry.ame_audio_url)) {
                instance.playWithTimes(mBean.entry.ame_audio_url, 1);
                // This listener only recolours the header: orange while playing and grey when
                // stopped. The null check covers a callback arriving after the views are gone.
                instance.setIsPlayingChangedListener(isPlaying -> {
                    if (wordName == null) {
                        return;
                    }
                    if (!isPlaying) {
                        wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
                    } else {
                        wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(mBean.entry.phonics_audio_split_url)) {
                instance.playWithTimes(mBean.entry.phonics_audio_split_url, 1);
                // Cleared so the listener below treats this playback as autoplay rather than a
                // tapped segment.
                isClickSplitRead = false;
            }
            instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {

                }

                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    try {
                        // Which url is current decides the stage. Split audio drives the cue
                        // highlighting and then the whole-word playback, and the end of the
                        // whole-word audio resets the header. A null url or field ends in the
                        // catch below, which also clears the tap flag.
                        if (instance.getmCurrentUrl().equals(mBean.entry.phonics_audio_split_url)) {
                            if (isPlaying) {
                                if (!isClickSplitRead) {
                                    // showSRT loops until playback reaches each cue, so it runs on
                                    // the pool thread and hands results back through mHandler.
                                    QjyThreadPool.execute(() -> showSRT(srtBeanTreeMap, instance.getMediaPlayer()));
                                }
                            } else {
                                if (isClickSplitRead) {
                                    isClickSplitRead = false;
                                    wordName.setText(mBean.entry.entry_text);
                                    wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                                } else {
                                    // split reading finished: play the whole word next
                                    if (!TextUtils.isEmpty(mBean.entry.phonics_audio_whole_url)) {
                                        instance.playWithTimes(mBean.entry.phonics_audio_whole_url, 1);
                                    }
                                    // When the split autoplay ends, all segments are marked orange
                                    // while the whole word plays.
                                    buttonsViewExceptSelect();
                                    wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                                    isClickSplitRead = false;
                                }
                            }
                        } else if (instance.getmCurrentUrl().equals(mBean.entry.phonics_audio_whole_url)) {
                            if (!isPlaying) {
                                wordName.setText(mBean.entry.entry_text);
                                wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
                                // -1 matches no button, so every segment goes back to grey.
                                clearButtonsViewExceptSelect(-1);
                            }
                        }
                    }catch (NullPointerException nullPointerException){
                        nullPointerException.printStackTrace();
                        isClickSplitRead = false;
                    }
                }
            });
        }
    }

    /**
     * Walks the cues in key order, waiting for the player's position to fall in each cue's
     * half-open range [beginTime, endTime). For example, a position of 250 matches a cue from 0 to
     * 400, and a position exactly at endTime belongs to the next cue. Once playback stops, the
     * inner loop no longer runs, so no more highlights are sent.
     */
    private void showSRT(TreeMap<Integer, SrtBean> treeMap, SimpleExoPlayer player) {
        tempNumMap = new HashMap<>();
        Iterator<Integer> it = treeMap.keySet().iterator();
        StringBuilder wordBuilder = new StringBuilder();
        while (it.hasNext()) {
            Integer index = it.next();
            SrtBean bean = treeMap.get(index);
            wordBuilder.append(bean.srtBody);
            String word = wordBuilder.toString();
            int num = StringUtils.appearNumber(word, bean.srtBody);
            tempNumMap.put(bean.srtBody, num - 1);
            // busy-wait until playback reaches this segment, then highlight it
            while (instance.isPlaying) {
                long currentPosition = player.getCurrentPosition();
                if (currentPosition >= bean.beginTime && currentPosition < bean.endTime) {
                    // The highlight uses the occurrence index just stored for this segment, so
                    // repeated segments light up in order.
                    SpannableStringBuilder spannableStringBuilder = TextSpanUtil.getInstance().setColor(mBean.entry.entry_text, bean.srtBody, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), tempNumMap.get(bean.srtBody));
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = spannableStringBuilder;
                    // The cue key goes out as arg1, and the handler uses it as the button index to
                    // highlight.
                    message.arg1 = index;
                    mHandler.sendMessage(message);
                    break;
                }
            }
        }
    }

    /**
     * Highlights only the button at index and greys the rest. An index outside the list, such as
     * -1, greys them all.
     */
    private void clearButtonsViewExceptSelect(int index) {
        for (int i = 0; i < buttons.size(); i++) {
            if (i == index) {
                buttons.get(i).setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
            } else {
                buttons.get(i).setBackgroundResource(R.drawable.rect_shape_4_bdbdbd);
            }
        }
    }

    /**
     * Marks every segment button orange.
     */
    private void buttonsViewExceptSelect() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
        }
    }

    /**
     * True while a tapped segment is playing. It blocks header and example audio, keeps showSRT
     * from starting, and makes the split listener treat the stop as the end of a tapped clip. It
     * is cleared on navigation, when playback stops, and in the null-pointer catch.
     */
    private boolean isClickSplitRead = false;

    private void spiltBtnClick(Button button, SrtBean bean) {
        // Set before playing so that the listeners reacting to the new playback see it as a tap.
        isClickSplitRead = true;
        button.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
        // Without a whole-word url the tap just plays the American audio and clears the flag at
        // once, with no highlight or clip.
        if (TextUtils.isEmpty(mBean.entry.phonics_audio_whole_url)) {
            instance.playWithTimes(mBean.entry.ame_audio_url, 1);
            isClickSplitRead = false;
            return;
        }
        // Highlights the tapped text at the occurrence stored in the button's tag, where 0 is the
        // first match. This is why every button is given an Integer tag.
        SpannableStringBuilder spannableStringBuilder = TextSpanUtil.getInstance().setColor(mBean.entry.entry_text, button.getText().toString(), ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), (Integer) button.getTag());
        wordName.setText(spannableStringBuilder);
        if (bean != null) {
            // Plays only the cue's time range of the split audio. With no cue nothing plays, but
            // the highlight from above stays until another change resets it.
            instance.playWithTimes(mBean.entry.phonics_audio_split_url, 1, bean.beginTime, bean.endTime);
        }
        instance.setIsPlayingChangedListener(isPlaying -> {
            if (!isPlaying) {
                // The reset runs through runOnUiThread so the views are updated on the main
                // thread, whichever thread reports the stop.
                runOnUiThread(() -> {
                    wordName.setText(mBean.entry.entry_text);
                    wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
                    isClickSplitRead = false;
                    clearButtonsViewExceptSelect(-1);
                });
            }
        });
    }

    /**
     * Chooses the footer from the list size and position. For example, with 3 ids, index 0 shows
     * only next, index 1 shows last and next, and index 2 shows last plus finish. A single id
     * shows only finish. Nothing changes when wordIds is null or empty.
     */
    private void initButtonView() {
        if (wordIds != null && wordIds.size() > 0) {
            if (this.wordIds.size() > 1) {
                if (currentWordIndex == 0) {
                    lastWord.setVisibility(View.GONE);
                    nextWord.setVisibility(View.VISIBLE);
                    finishWord.setVisibility(View.GONE);
                }
                else if (currentWordIndex == wordIds.size() - 1) {
                    lastWord.setVisibility(View.VISIBLE);
                    nextWord.setVisibility(View.GONE);
                    // Finish shows for 11 of the 14 types. Normal, search and Collins exchange
                    // never show it. Each type sets a fixed label, except classroom study, which
                    // has no label branch and keeps whatever text the view already has.
                    if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_FINISH
                            || wordType == WordDetailType.WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY || wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_WRONG
                            || wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_DETAIL
                            || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL || wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_ALL
                            || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_TO_C || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_BACK
                            || wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C) {
                        finishWord.setVisibility(View.VISIBLE);
                        if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_FINISH) {
                            finishWord.setText("\u5b8c\u6210\u590d\u4e60");
                        } else if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
                            finishWord.setText("\u6d88\u706d\u9519\u8bcd");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_ALL){
                            finishWord.setText("\u5f00\u59cb\u6311\u6218");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_DETAIL){
                            finishWord.setText("\u4e0b\u4e00\u9898");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK){
                            finishWord.setText("\u5f00\u59cb\u7ec3\u4e60");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_TO_C){
                            finishWord.setText("\u7ee7\u7eed");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C){
                            finishWord.setText("\u5f00\u59cb\u7ec3\u4e60");
                        } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_BACK){
                            finishWord.setText("\u8fd4\u56de\u7ec3\u4e60");
                        }
                    }
                } else {
                    lastWord.setVisibility(View.VISIBLE);
                    nextWord.setVisibility(View.VISIBLE);
                    finishWord.setVisibility(View.GONE);
                }

            } else {
                // With a single word the finish button is the only way forward, and for the two
                // exercise-to-C types rendering the card already posts an EventBus event.
                lastWord.setVisibility(View.GONE);
                nextWord.setVisibility(View.GONE);
                if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_FINISH
                        || wordType == WordDetailType.WORD_DETAIL_FROM_CLASSROOM_STUDY_ACTIVITY || wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_WRONG
                        || wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_DETAIL
                        ||wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_TO_C
                        ||wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_ALL || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_BACK
                        ||wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C) {
                    finishWord.setVisibility(View.VISIBLE);
                    if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_FINISH) {
                        finishWord.setText("\u5b8c\u6210\u590d\u4e60");
                    } else if (wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_REVIEW_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_WRONG || wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_RESULT_DETAIL) {
                        finishWord.setText("\u6d88\u706d\u9519\u8bcd");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_SELF_STUDYING_ALL){
                        finishWord.setText("\u5f00\u59cb\u6311\u6218");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_DETAIL){
                        finishWord.setText("\u4e0b\u4e00\u9898");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_CLASS_WORD_BOOK){
                        finishWord.setText("\u5f00\u59cb\u7ec3\u4e60");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_TO_C){
                        // Posted each time this single card is rendered, not when finish is
                        // tapped.
                        EventBus.getDefault().post(new BaseBean("event_word_detail_to_exercise_to_c"));
                        finishWord.setText("\u7ee7\u7eed");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_REMOVE_MASTER_TO_C){
                        finishWord.setText("\u5f00\u59cb\u7ec3\u4e60");
                    } else if(wordType == WordDetailType.WORD_DETAIL_FROM_EXERCISE_BACK){
                        EventBus.getDefault().post(new BaseBean("event_word_detail_to_exercise_to_c"));
                        finishWord.setText("\u8fd4\u56de\u7ec3\u4e60");
                    }
                } else {
                    finishWord.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initReferView(List<WordNewDetailBean.ReferBean> referBeans) {
        // Old refer chips are removed before each card. An empty or null list hides the whole
        // section.
        refer_con.removeAllViews();
        if (referBeans == null || referBeans.size() == 0) {
            refer_container.setVisibility(View.GONE);
            return;
        }

        refer_container.setVisibility(View.VISIBLE);

        for (int i = 0; i < referBeans.size(); i++) {
            WordNewDetailBean.ReferBean bean = referBeans.get(i);
            TextView textView = (TextView) View.inflate(this, R.layout.item_word_new_user_note_refer, null);
            textView.setText(bean.entry_text);
            // The tag stores the chip's position, so the dialog opens at that refer inside the
            // full list.
            textView.setTag(i);
            textView.setOnClickListener(v -> BottomDialog.getInstance(1).showWordDetailReferDialog(getSupportFragmentManager(), mBean.refer, (int) v.getTag(),stage_id));
            refer_con.addView(textView);
        }
    }

    private void initMemoryClueView(List<WordNewDetailBean.MemoryClueBean> memoryClue) {
        // A null list becomes empty, so the adapter and the size checks below always have a list.
        if (memoryClue == null) {
            memoryClue = new ArrayList<>();
        }
        Drawable videoUpDp = ContextCompat.getDrawable(this, R.mipmap.icon_word_new_video);
        memoryClueBeans = memoryClue;

        currentMemoryBannerIndex = 0;

        // The header gets a fixed label, with a "1" suffix when there are several clues, so it
        // matches the chip numbering. The video icon reflects only the first clue at this point.
        if (memoryClue.size() <= 1) {
            memory_clue_index.setText("\u8bb0\u5fc6\u6cd5");
        } else {
            memory_clue_index.setText("\u8bb0\u5fc6\u6cd51");
        }

        // Assumes each clue has content_json. The icon shows only when there is a first clue with
        // a video_id.
        if (memoryClue.size() <= 0 || TextUtils.isEmpty(memoryClue.get(0).content_json.video_id)) {
            memory_clue_index.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            memory_clue_index.setCompoundDrawablesWithIntrinsicBounds(null, null, videoUpDp, null);
        }

        memory_clue_point_con.removeAllViews();
        memoryCluePointViews.clear();

        // Chips are built only for two or more clues. Each is numbered from 1 and tagged with its
        // zero-based page, and the first starts highlighted.
        if (memoryClue.size() > 1) {
            for (int i = 0; i < memoryClue.size(); i++) {
                View view = View.inflate(this, R.layout.item_word_new_detail_memory_banner_point, null);
                TextView point = view.findViewById(R.id.point);
                point.setTag(i);
                if (i == 0) {
                    point.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                    point.setBackground(ContextCompat.getDrawable(QjyApp.getContext(), R.drawable.rect_shape_100_33ff8c00));
                }
                point.setText((i + 1) + "");
                point.setOnClickListener(v -> {
                    int index = (int) point.getTag();
                    if (memory_con.getCurrentItem() != index) {
                        memory_con.setCurrentItem(index, true);
                    }
                });
                memory_clue_point_con.addView(view);
                memoryCluePointViews.add(point);
            }
        }


        memory_con.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // A new adapter is created for each card. When it finishes measuring, the pager takes the
        // height of page 0, matching the reset page index.
        wordNewDetailMemoryAdapter = new WordNewDetailMemoryAdapter(this, memoryClue);
        memory_con.setAdapter(wordNewDetailMemoryAdapter);
        wordNewDetailMemoryAdapter.setAutoMeasureBannerHeightListener(() -> {
            setMemoryBannerHeight(0);
        });
    }

    private void refreshMemoryHeadView() {
        // Returns early with one clue or none, since the header and chips then never change.
        if (memoryCluePointViews.size() <= 1) {
            return;
        }

        Drawable videoUpDp = ContextCompat.getDrawable(this, R.mipmap.icon_word_new_video);
        if (TextUtils.isEmpty(memoryClueBeans.get(currentMemoryBannerIndex).content_json.video_id)) {
            memory_clue_index.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            memory_clue_index.setCompoundDrawablesWithIntrinsicBounds(null, null, videoUpDp, null);
        }

        // The label shows the page one-based. For example, page index 2 gives the label with
        // suffix 3.
        memory_clue_index.setText("\u8bb0\u5fc6\u6cd5" + (currentMemoryBannerIndex + 1));

        for (int i = 0; i < memoryCluePointViews.size(); i++) {
            TextView textView = memoryCluePointViews.get(i);
            if (i == currentMemoryBannerIndex) {
                textView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                textView.setBackground(ContextCompat.getDrawable(QjyApp.getContext(), R.drawable.rect_shape_100_33ff8c00));
            } else {
                textView.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_b3b3b3));
                textView.setBackground(ContextCompat.getDrawable(QjyApp.getContext(), R.drawable.rect_shape_100_f6f4e6));
            }
        }

    }

    private void initClassmateNoteView(WordNewDetailBean.StudentMemory student_memories) {
        // The expand arrow only appears when there is more than one note to reveal.
        if (student_memories != null && student_memories.contents != null && student_memories.contents.size() > 1) {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        } else {
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        classmate_note_con.removeAllViews();
        classmateNoteViews.clear();

        // With no notes, a placeholder whose link opens the note editor for the current word takes
        // their place.
        if (student_memories == null || student_memories.contents == null || student_memories.contents.size() == 0) {
            View view = View.inflate(this, R.layout.item_word_new_detail_classmate_default, null);
            TextView note = view.findViewById(R.id.create_note);
            note.setOnClickListener(v -> EditTextActivity.start(context, 1,
                    "", "\u53d1\u8868\u51fa\u4f60\u72ec\u6709\u7684\u5355\u8bcd\u8bb0\u5fc6\u65b9\u6cd5\u5427~", wordIds.get(currentWordIndex)));
            classmate_note_con.addView(view);
            return;
        }

        for (int i = 0; i < student_memories.contents.size(); i++) {
            UserNoteBean bean = student_memories.contents.get(i);
            View view = View.inflate(this, R.layout.item_word_new_detail_classmate_note, null);
            // Only the first note starts visible. refreshClassmateNoteView shows or hides the
            // others.
            if (i == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            TextView note_content = view.findViewById(R.id.note_content);
            TextView note_desc = view.findViewById(R.id.note_desc);
            ImageView note_like =  view.findViewById(R.id.note_like);
            if (bean.thumbed == 1) {
                note_like.setImageResource(R.mipmap.icon_new_like_s);
            } else {
                note_like.setImageResource(R.mipmap.icon_new_like_n);
            }
            if (bean.content_json != null && !TextUtils.isEmpty(bean.content_json.content)) {
                note_content.setText(bean.content_json.content);
            }

            if (bean.user != null && !TextUtils.isEmpty(bean.user.name)) {
                note_desc.setText(bean.user.name + "  " + bean.created_time);
            }

            // The like state and icon change at once in the UI. The presenter is then told up or
            // cancel with the card node id and the note id.
            note_like.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                if (bean.thumbed == 0) {
                    bean.thumbed = 1;
                    note_like.setImageResource(R.mipmap.icon_new_like_s);
                    map.put("source", "assisting");
                    map.put("type", "up");
                    mPresenter.changeLikeState(mBean.node.id + "", bean.id + "", map);
                } else {
                    bean.thumbed = 0;
                    note_like.setImageResource(R.mipmap.icon_new_like_n);
                    map.put("source", "assisting");
                    map.put("type", "cancel");
                    mPresenter.changeLikeState(mBean.node.id + "", bean.id + "", map);
                }
            });

            classmate_note_con.addView(view);
            classmateNoteViews.add(view);
        }
    }

    private void addMoreClassmateNoteView(List<UserNoteBean> student_memories) {
        // New notes are appended to mBean before the check, so the count includes them. For
        // example, a total of 5 with 3 loaded plus 2 new reaches 5 and hides the more button. This
        // expects student_memories to be set.
        mBean.student_memories.contents.addAll(student_memories);
        if (mBean.student_memories.total == mBean.student_memories.contents.size()) {
            classmate_note_more.setVisibility(View.GONE);
        }
        // These views keep their default visibility and are not hidden, since more can only be
        // tapped while the section is expanded.
        for (int i = 0; i < student_memories.size(); i++) {
            UserNoteBean bean = student_memories.get(i);
            View view = View.inflate(this, R.layout.item_word_new_detail_classmate_note, null);
            TextView note_content = view.findViewById(R.id.note_content);
            TextView note_desc = view.findViewById(R.id.note_desc);
            ImageView note_like =   view.findViewById(R.id.note_like);
            if (bean.thumbed == 1) {
                note_like.setImageResource(R.mipmap.icon_new_like_s);
            } else {
                note_like.setImageResource(R.mipmap.icon_new_like_n);
            }
            if (bean.content_json != null && !TextUtils.isEmpty(bean.content_json.content)) {
                note_content.setText(bean.content_json.content);
            }

            if (bean.user != null && !TextUtils.isEmpty(bean.user.name)) {
                note_desc.setText(bean.user.name + "  " + bean.created_time);
            }
            note_like.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                if (bean.thumbed == 0) {
                    bean.thumbed = 1;
                    note_like.setImageResource(R.mipmap.icon_new_like_s);
                    map.put("source", "assisting");
                    map.put("type", "up");
                    mPresenter.changeLikeState(mBean.node.id + "", bean.id + "", map);
                } else {
                    bean.thumbed = 0;
                    note_like.setImageResource(R.mipmap.icon_new_like_n);
                    map.put("source", "assisting");
                    map.put("type", "cancel");
                    mPresenter.changeLikeState(mBean.node.id + "", bean.id + "", map);
                }
            });
            classmate_note_con.addView(view);
            classmateNoteViews.add(view);
        }
    }

    // toggles between showing only the first note and all notes
    private void refreshClassmateNoteView() {
        // Does nothing with one note or none. The more button appears only when expanded and the
        // server total is greater than the notes loaded, and collapsing hides it.
        if (classmateNoteViews == null || classmateNoteViews.size() <= 1) {
            return;
        }

        if (showClassmateNote) {
            if (mBean.student_memories.total > mBean.student_memories.contents.size()) {
                classmate_note_more.setVisibility(View.VISIBLE);
            }
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        } else {
            classmate_note_more.setVisibility(View.GONE);
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        for (int i = 0; i < classmateNoteViews.size(); i++) {
            if (i == 0) {
                classmateNoteViews.get(i).setVisibility(View.VISIBLE);
            } else {
                if (showClassmateNote) {
                    classmateNoteViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    classmateNoteViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void initExtendsView(List<WordNewDetailBean.ExampleBean> example) {
        // The audio icon starts hidden and is shown only when the first example has audio.
        audio.setVisibility(View.GONE);
        // With no usable first example, a grey centred placeholder replaces the example text.
        if (example == null || example.size() <= 0 || example.get(0).content_json == null || TextUtils.isEmpty(example.get(0).content_json.content)) {
            example_en.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_999999));
            example_en.setGravity(Gravity.CENTER);
            example_en.setText("\u6682\u65e0\u4f8b\u53e5");
        } else {
            example_en.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_15232e));
            example_en.setGravity(Gravity.LEFT);
            example_en.setText("\u4f8b\u53e5\uff1a" + example.get(0).content_json.content);
            exampleCn.setText(example.get(0).content_json.definition);
            if (!example.get(0).content_json.isEmptyAudio()) {
                audio.setVisibility(View.VISIBLE);
            }
        }

        // The extends row counts as having content if any of check points, examples, usage, basic
        // forms or extensions has data. This decision overrides the inner_book_container
        // visibility set by setContentWordView.
        boolean isVisible = false;
        if (mBean.check_points != null && mBean.check_points.size() > 0) {
            isVisible = true;
        }
        if (mBean.example != null && mBean.example.size() > 0) {
            isVisible = true;
        }
        if (mBean.usage != null && mBean.usage.size() > 0) {
            isVisible = true;
        }

        if (mBean.basic != null && !mBean.basic.isChildNull()) {
            isVisible = true;
        }

        if (mBean.extension != null && !mBean.extension.isChildNull()) {
            isVisible = true;
        }

        if (isVisible) {
            inner_book_container.setVisibility(View.VISIBLE);
            extends_more.setVisibility(View.VISIBLE);
            word_extends_container.setClickable(true);
        } else {
            extends_more.setVisibility(View.GONE);
            inner_book_container.setVisibility(View.GONE);
            word_extends_container.setClickable(false);
        }
    }

    private void initCheckPointsView(List<WordNewDetailBean.CheckPointsBean> checkPoints) {
        if (checkPoints == null || checkPoints.size() == 0) {
            check_point_container.setVisibility(View.GONE);
            return;
        }
        // The arrow shows only when there is more than one check point to expand.
        if (checkPoints.size() <= 1) {
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        check_points_con.removeAllViews();
        checkPointsViews.clear();
        check_points_con.setVisibility(View.VISIBLE);
        check_points_menu.setVisibility(View.VISIBLE);
        for (int i = 0; i < checkPoints.size(); i++) {
            WordNewDetailBean.CheckPointsBean bean = checkPoints.get(i);
            View checkPointView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points, null, false);
            if (i == 0) {
                checkPointView.setVisibility(View.VISIBLE);
            } else {
                checkPointView.setVisibility(View.GONE);
            }
            TextView text_body = checkPointView.findViewById(R.id.text_body);
            TextView analysis = checkPointView.findViewById(R.id.analysis);
            TextView show_answer = checkPointView.findViewById(R.id.show_answer);
            ConstraintLayout answer_con = checkPointView.findViewById(R.id.answer_con);
            LinearLayout options_con = checkPointView.findViewById(R.id.options_con);
            text_body.setText(bean.body);
            // The answer prefix is left out when there is no answer, so the text is then the
            // separator followed by the analysis.
            String op2Answer = TextUtils.isEmpty(bean.answer) ? "" : "\u7b54\u6848\u662f" + bean.answer;
            analysis.setText(op2Answer + "\u3002" + bean.analysis);
            // Tapping either the options or the reveal link shows the answer and hides the link.
            // Nothing hides the answer again for this card.
            options_con.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });

            show_answer.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });

            // Expects options to be non-null. Each option is added to this check point's own
            // container.
            for (WordNewDetailBean.CheckPointsBean.OptionsBean op : bean.options) {
                View optionsView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points_options_item, null, false);
                TextView option = optionsView.findViewById(R.id.option);
                TextView option_body = optionsView.findViewById(R.id.body);
                option.setText(op.option);
                option_body.setText(op.body);
                options_con.addView(optionsView);
            }
            check_points_con.addView(checkPointView);
            checkPointsViews.add(checkPointView);
        }
    }

    private void refreshCheckPointsView() {
        // Flips the arrow, then shows either only the first check point or all of them.
        if (showCheckPoints) {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }

        for (int i = 0; i < checkPointsViews.size(); i++) {
            if (i == 0) {
                checkPointsViews.get(i).setVisibility(View.VISIBLE);
            } else {
                if (showCheckPoints) {
                    checkPointsViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    checkPointsViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void initExampleView(List<WordNewDetailBean.ExampleBean> example) {
        if (example == null || example.size() == 0) {
            example_container.setVisibility(View.GONE);
            return;
        }

        // As with check points, the arrow shows only for two or more examples.
        if (example.size() <= 1) {
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        example_con.removeAllViews();
        exampleViews.clear();
        for (int i = 0, size = example.size(); i < size; i++) {
            WordNewDetailBean.ExampleBean bean = example.get(i);

            View exampleView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);
            if (i == 0) {
                exampleView.setVisibility(View.VISIBLE);
            } else {
                exampleView.setVisibility(View.GONE);
            }
            // This local example_en is the item's text view. It hides the field of the same name
            // used in the compact row.
            TextView example_en = exampleView.findViewById(R.id.example_en);
            TextView example_cn = exampleView.findViewById(R.id.example_cn);
            ImageView item_example_audio = exampleView.findViewById(R.id.audio);
            item_example_audio.setVisibility(bean.content_json == null || TextUtils.isEmpty(bean.content_json.audio) ? View.GONE : View.VISIBLE);
            // Each item's icon goes through startExampleAudio with its own audio, so the same
            // gating applies and the animation runs on that item's icon.
            item_example_audio.setOnClickListener(v -> {
                startExampleAudio(item_example_audio, bean.content_json.audio);
            });
            if (bean.content_json != null) {
                example_en.setText(bean.content_json.content);
                example_cn.setText(bean.content_json.definition);
            }

            example_con.addView(exampleView);
            exampleViews.add(exampleView);
        }
    }

    private void refreshExampleView() {
        // Does nothing with one example or none. Otherwise it flips the arrow and shows the first
        // example or all of them.
        if (exampleViews == null || exampleViews.size() <= 1) {
            return;
        }

        if (showExample) {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        for (int i = 0; i < exampleViews.size(); i++) {
            if (i == 0) {
                exampleViews.get(i).setVisibility(View.VISIBLE);
            } else {
                if (showExample) {
                    exampleViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    exampleViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Built like the example list with the same item layout, but the audio icon is not wired up.
     */
    private void initUsageView(List<WordNewDetailBean.ExampleBean> usage) {
        if (usage == null || usage.size() == 0) {
            usage_container.setVisibility(View.GONE);
            return;
        }

        if (usage.size() <= 1) {
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        usage_con.removeAllViews();
        usageViews.clear();
        for (int i = 0, size = usage.size(); i < size; i++) {
            WordNewDetailBean.ExampleBean bean = usage.get(i);
            View example = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);
            if (i == 0) {
                example.setVisibility(View.VISIBLE);
            } else {
                example.setVisibility(View.GONE);
            }
            TextView example_en = example.findViewById(R.id.example_en);
            TextView example_cn = example.findViewById(R.id.example_cn);

            if (bean.content_json != null) {
                example_en.setText(bean.content_json.content);
                example_cn.setText(bean.content_json.definition);
            }

            usage_con.addView(example);
            usageViews.add(example);
        }
    }

    private void refreshUsageView() {
        // Does nothing with one usage item or none. Otherwise it shows the first item or all of
        // them by showUsage.
        if (usageViews == null || usageViews.size() <= 1) {
            return;
        }

        if (showUsage) {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        } else {
            Drawable dp = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, dp, null);
        }
        for (int i = 0; i < usageViews.size(); i++) {
            if (i == 0) {
                usageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                if (showUsage) {
                    usageViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    usageViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds one labelled cell per non-empty word form, in a fixed order. isChildNull decides when
     * the whole section is hidden instead.
     */
    private void initBasicView(WordNewDetailBean.BasicBean basic) {
        if (basic == null || basic.isChildNull()) {
            basic_container.setVisibility(View.GONE);
            return;
        }

        basic_con.removeAllViews();
        if (!TextUtils.isEmpty(basic.thirdps)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u7b2c\u4e09\u4eba\u79f0\u5355\u6570");
            content.setText(basic.thirdps);
            basic_con.addView(item);
        }

        if (!TextUtils.isEmpty(basic.present_participle)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u73b0\u5728\u5206\u8bcd");
            content.setText(basic.present_participle);
            basic_con.addView(item);
        }


        if (!TextUtils.isEmpty(basic.past_tense)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u8fc7\u53bb\u5f0f");
            content.setText(basic.past_tense);
            basic_con.addView(item);
        }

        if (!TextUtils.isEmpty(basic.past_participle)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u8fc7\u53bb\u5206\u8bcd");
            content.setText(basic.past_participle);
            basic_con.addView(item);
        }

        if (!TextUtils.isEmpty(basic.plural)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u540d\u8bcd\u590d\u6570");
            content.setText(basic.plural);
            basic_con.addView(item);
        }

        if (!TextUtils.isEmpty(basic.comparative)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u6bd4\u8f83\u7ea7");
            content.setText(basic.comparative);
            basic_con.addView(item);
        }

        if (!TextUtils.isEmpty(basic.highest)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u6700\u9ad8\u7ea7");
            content.setText(basic.highest);
            basic_con.addView(item);
        }
    }

    /**
     * Synonym and antonym rows list each word and open the Collins view with that list when
     * tapped. The similar-form row has no click action, and the spelling and form rows show a
     * single text.
     */
    private void initExtensionView(WordNewDetailBean.ExtensionBean extension) {
        if (extension == null || extension.isChildNull()) {
            extension_container.setVisibility(View.GONE);
            return;
        }
        extension_con.removeAllViews();

        if (extension.synonym != null && extension.synonym.size() > 0) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            LinearLayout content_con = item.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("\u8fd1\u4e49\u8bcd");
            ArrayList<String> strings = new ArrayList<>();
            for (String s : extension.synonym) {
                // The item is inflated with content_con as parent but not attached, so its layout
                // params come from that container before addView.
                View contentItem = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = contentItem.findViewById(R.id.content);
                content.setText(s);
                content_con.addView(contentItem);
                strings.add(s);
            }
            if (strings.size() > 0){
                // A click listener is only attached when the row holds at least one word.
                item.setOnClickListener(v -> {
                    CollinsWordDetailActivity.start(this, strings);
                });
            }

            extension_con.addView(item);
        }

        if (extension.antonym != null && extension.antonym.size() > 0) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            LinearLayout content_con = item.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("\u53cd\u4e49\u8bcd");
            ArrayList<String> strings = new ArrayList<>();
            for (String s : extension.antonym) {
                View contentItem = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = contentItem.findViewById(R.id.content);
                content.setText(s);
                content_con.addView(contentItem);
                strings.add(s);
            }
            if (strings.size() > 0){
                item.setOnClickListener(v -> {
                    CollinsWordDetailActivity.start(this, strings);
                });
            }
            extension_con.addView(item);
        }

        if (extension.similar_from != null && extension.similar_from.size() > 0) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            LinearLayout content_con = item.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("\u5f62\u8fd1\u8bcd");

            for (String s : extension.similar_from) {
                View contentItem = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = contentItem.findViewById(R.id.content);
                content.setText(s);
                content_con.addView(contentItem);
            }
            extension_con.addView(item);
        }

        if (!TextUtils.isEmpty(extension.ame_spelling)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u7f8e\u5f0f\u62fc\u5199");
            content.setText(extension.ame_spelling);
            extension_con.addView(item);
        }

        if (!TextUtils.isEmpty(extension.bre_spelling)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u82f1\u5f0f\u62fc\u5199");
            content.setText(extension.bre_spelling);
            extension_con.addView(item);
        }

        if (!TextUtils.isEmpty(extension.full_form)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u5168\u62fc");
            content.setText(extension.full_form);
            extension_con.addView(item);
        }

        if (!TextUtils.isEmpty(extension.short_form)) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = item.findViewById(R.id.title);
            TextView content = item.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("\u7f29\u5199");
            content.setText(extension.short_form);
            extension_con.addView(item);
        }
    }

    // lets the create-note button be dragged inside the container; a tap without movement counts as a click
    private void setCreateNoteTouchListener() {
        createNote.setOnTouchListener(new View.OnTouchListener() {

            int lastX, lastY;

            int maxRight;

            int maxBottom;


            private int lastNotScrollX, lastNotScrollY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // The bounds are taken from the container on the first press and then kept
                        // for the life of the listener.
                        if (maxRight == 0) {
                            maxRight = container.getRight();
                            maxBottom = container.getBottom();
                        }


                        lastX = X;
                        lastY = Y;

                        lastNotScrollX = X;
                        lastNotScrollY = Y;

                        break;

                    case MotionEvent.ACTION_UP:
                        if (lastNotScrollX == X && lastNotScrollY == Y) {
                            v.performClick();
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        int offsetX = X - lastX;
                        int offsetY = Y - lastY;

                        // The new bounds are the current view bounds shifted by the finger's
                        // movement since the last event.
                        int left = createNote.getLeft() + offsetX;
                        int top = createNote.getTop() + offsetY;
                        int right = createNote.getRight() + offsetX;
                        int bottom = createNote.getBottom() + offsetY;

                        // keep the button within the container bounds
                        if (left < 0) {
                            // Each edge that crosses a bound is pulled back and the opposite edge
                            // moves with it, so the size stays the same. For example, left -5 with
                            // width 60 becomes left 0 and right 60.
                            right += -left;
                            left = 0;
                        }

                        if (top < 0) {
                            bottom += -top;
                            top = 0;
                        }

                        if (right > maxRight) {
                            left -= (right - maxRight);
                            right = maxRight;
                        }

                        if (bottom > maxBottom) {
                            top -= (bottom - maxBottom);
                            bottom = maxBottom;
                        }


                        // Moves the view directly with layout(), without changing its layout
                        // params.
                        createNote.layout(left, top, right, bottom);

                        // Storing the last position makes each move relative to the previous event
                        // rather than to the press.
                        lastX = X;
                        lastY = Y;

                        break;

                    default:
                        break;
                }

                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any audio stops whenever the screen leaves the foreground. Playback starts again only
        // through a new card or a new click.
        if (instance != null) {
            instance.stop(true);
            instance.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Both polling tasks are stopped before the base class tears down, so no tick reaches the
        // presenter after this point.
        if (exerciseTask != null) {
            exerciseTask.stop();
        }
        if (timeTask != null) {
            timeTask.stop();
        }
        super.onDestroy();

    }

    @Override
    protected int getContentViewLayoutID() {
        // The bound views above come from this layout.
        return R.layout.act_word_new_detail;
    }

    /**
     * Remove-master polling task, stopped in onDestroy.
     */
    private MyTimeTask exerciseTask;
    /**
     * Stage of the current card. A value of 3 suppresses the split buttons, so initPlay falls back
     * to the single-voice autoplay.
     */
    private int stage_id = 0;

}
