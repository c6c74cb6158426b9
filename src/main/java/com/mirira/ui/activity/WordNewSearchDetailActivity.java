/*
 * Shows the full learning card for a word reached from search, with paging between the ids passed
 * in by start. initViewAndEvents reads the Intent extras. initData and the last/next buttons call
 * refreshPage, which asks the presenter for the card with getWordCard. The card comes back through
 * getWordCardView, which fills the header first and then every content section. Audio goes through
 * the shared AudioPlayerManager, and each play path installs its own playing listener. For words
 * split into phonics segments, a pool thread follows the subtitle cues while the split audio plays
 * and posts highlighted spans to mHandler. The whole-word audio then follows. The collapsible
 * sections share one pattern: the init method builds all rows with only the first visible, a menu
 * tap flips a flag, and the refresh method shows or hides the other rows.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.nex3z.flowlayout.FlowLayout;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.bean.SrtBean;
import com.mirafen.lib_audio.utils.SrtParseUtil;
import com.mirafen.lib_base.listener.AsyncCallback;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.mirira.adapter.WordNewDetailBannerAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.PassMessageBean;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordDetailBean;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.dialog.BottomDialog;
import com.mirira.dialog.MyDialog;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.utils.WordUtils;
import com.tencent.mmkv.MMKV;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 搜索出来的单词详情
 **/
public class WordNewSearchDetailActivity extends BaseActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.WordNewDetailView, WordNewDetailBannerAdapter.ReferClickListener {

    /**
     * Shared player taken from AudioPlayerManager.getInstance(). It is stopped and released
     * whenever the word changes and in onPause, so each new play starts from a stopped player.
     */
    public AudioPlayerManager instance;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.wrong_num)
    TextView wrongNum;
    @BindView(R.id.definition)
    TextView definition;
    @BindView(R.id.definition_more)
    ImageView definition_more;
    @BindView(R.id.word_name_title)
    TextView wordNameTitle;
    @BindView(R.id.pron_cont)
    LinearLayout pronCont;
    @BindView(R.id.split_con)
    FlowLayout split_con;
    @BindView(R.id.create_note)
    ImageView createNote;
    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.word_head_view)
    ConstraintLayout wordHeadView;
    @BindView(R.id.last_word)
    TextView lastWord;
    @BindView(R.id.finish_word)
    TextView finishWord;
    @BindView(R.id.next_word)
    TextView nextWord;

    @BindView(R.id.word_name)
    TextView wordName;

    @BindView(R.id.basic_container)
    ConstraintLayout basic_container;
    @BindView(R.id.basic_menu)
    TextView basic_menu;
    @BindView(R.id.basic_con)
    FlowLayout basic_con;

    @BindView(R.id.extension_container)
    ConstraintLayout extension_container;
    @BindView(R.id.extension_menu)
    TextView extension_menu;
    @BindView(R.id.extension_con)
    FlowLayout extension_con;

    @BindView(R.id.usage_container)
    ConstraintLayout usage_container;

    @BindView(R.id.usage_menu)
    TextView usage_menu;

    @BindView(R.id.usage_con)
    LinearLayout usage_con;

    @BindView(R.id.classmate_note_more)
    TextView classmate_note_more;

    @BindView(R.id.classmate_memory_menu)
    TextView classmate_memory_menu;
    @BindView(R.id.classmate_note_con)
    LinearLayout classmate_note_con;

    @BindView(R.id.example_container)
    ConstraintLayout example_container;

    @BindView(R.id.example_menu)
    TextView example_menu;

    @BindView(R.id.example_con)
    LinearLayout example_con;

    @BindView(R.id.check_point_container)
    ConstraintLayout check_point_container;

    @BindView(R.id.check_points_menu)
    TextView check_points_menu;

    @BindView(R.id.check_points_con)
    LinearLayout check_points_con;

    @BindView(R.id.refer_con)
    LinearLayout refer_con;

    @BindView(R.id.refer_container)
    ConstraintLayout refer_container;

    /**
     * Read from the "type" extra that start always puts; it is stored here and not read anywhere
     * else on this page.
     */
    private int wordType;

    /**
     * Read from a "bannerList" extra; neither start method puts one, so it is null when the page
     * is opened through them.
     */
    private List<WordDetailBean> bannerList;
    /**
     * Ids of the words that can be paged through; the collect click runs each id through
     * Integer.parseInt, so a non-numeric id throws NumberFormatException there.
     */
    private ArrayList<String> wordIds;
    /**
     * Position in wordIds of the word on screen. last_word and next_word move it by one, and
     * refreshPage then calls wordIds.get with it, so it has to stay between 0 and size-1.
     */
    private int currentWordIndex = 0;
    /**
     * Request parameters reused for every getWordCard call. class_id is put once in initData,
     * while node_id and from are overwritten on each refresh, so the map never grows past those
     * three keys.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Card from the latest getWordCardView. The collect, like, refer and playback handlers all
     * read it, so they assume a card has already arrived.
     */
    private WordNewDetailBean mBean;
    private List<WordNewDetailBean.MemoryClueBean> memoryClueBeans;

    /**
     * Whether classmate notes after the first are shown; initRefreshView resets it, the page
     * number and the arrow icon for every new word.
     */
    private boolean showClassmateNote = false;
    private int classmate_note_page_num = 1;
    /**
     * Every classmate note row built for the current word, in order; index 0 stays visible
     * whatever the toggle says.
     */
    private List<View> classmateNoteViews = new ArrayList<>();

    /**
     * showCheckPoints, showExample and showUsage work like showClassmateNote for their sections,
     * each paired with the view list below.
     */
    private boolean showCheckPoints = false;

    private boolean showExample = false;

    private boolean showUsage = false;
    private List<View> checkPointsViews = new ArrayList<>();
    private List<View> exampleViews = new ArrayList<>();
    private List<View> usageViews = new ArrayList<>();

    /**
     * Copied from node.stage_id on every card; a value of 3 turns off the phonics split row and
     * its buttons.
     */
    private int stage_id = 0;

    /**
     * One button per phonics segment, in segment order, so a subtitle key k highlights
     * buttons.get(k) in clearButtonsViewExceptSelect.
     */
    private List<Button> buttons = new ArrayList<>();

    /**
     * supplement_day and first_review_id are read from Intent extras that the start methods never
     * set, so they keep null and 0 there.
     */
    private String supplement_day;
    private int first_review_id;

    /**
     * Only stopped in onDestroy when it is not null.
     */
    private MyTimeTask timeTask;
    /**
     * For each segment text, the value that StringUtils.appearNumber gives for it within the
     * segments joined so far, less one. The same number becomes the button tag and is passed as
     * the last argument of TextSpanUtil.setColor.
     */
    private Map<String, Integer> tempNumMap;

    /**
     * True while a single tapped segment is playing. Pronunciation taps are ignored while it is
     * set, and the split-audio listener uses it to tell a segment replay from the automatic
     * playback.
     */
    private boolean isClickSplitRead;

    /**
     * Cues parsed from phonics_audio_srt. setSplitConView looks them up by segment index i, and
     * showSRT walks them in ascending key order because TreeMap keeps its keys sorted.
     */
    private TreeMap<Integer, SrtBean> srtBeanTreeMap;
    /**
     * Words that get a tap-through to CollinsWordDetailActivity in the basic and extension
     * sections; setContentWordView makes it an empty list rather than null.
     */
    private List<String> exist_in_collins;

    /**
     * Speaker-icon animation of the last pronunciation row tapped; a new tap starts audio only
     * when this is null or no longer running.
     */
    AnimationDrawable animDrawable;

    /**
     * Source-only annotation holding the detail type constants; NORMAL_WORD is 0, which is also
     * the default read from the "type" extra.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WordDetailType {

        int NORMAL_WORD = 0;
    }

    /**
     * Single-word entry point: wraps the id in a one-item list and opens it at index 0, so
     * neighbouring words are out of reach from this page.
     */
    public static void start(Context context, String wordId, int wordDetailType) {
        ArrayList<String> wordIds = new ArrayList<>();
        wordIds.add(wordId);
        start(context, wordIds, 0, wordDetailType);
    }

    /**
     * Passes the id list, the start index and the type as extras; initViewAndEvents reads them
     * back under the same keys.
     */
    public static void start(Context context, ArrayList<String> wordIds, int index, int wordDetailType) {
        Intent starter = new Intent(context, WordNewSearchDetailActivity.class);
        starter.putExtra("wordIds", wordIds);
        starter.putExtra("currentWordIndex", index);
        starter.putExtra("type", wordDetailType);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_search_new_detail;
    }

    /**
     * Reads the launch extras, installs a default player listener and the title fade on scroll,
     * then shows the header and the draggable note button. Loading the card is left to initData.
     */
    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        instance = AudioPlayerManager.getInstance();
        Intent intent = getIntent();
        wordIds = intent.getStringArrayListExtra("wordIds");
        currentWordIndex = intent.getIntExtra("currentWordIndex", 0);
        wordType = intent.getIntExtra("type", 0);
        bannerList = (List<WordDetailBean>) getIntent().getSerializableExtra("bannerList");
        supplement_day = intent.getStringExtra("supplement_day");
        first_review_id = intent.getIntExtra("first_review_id", 0);
        // Default listener: it stops the pronunciation icon animation when playback completes.
        // Later play paths install listeners of their own through the same setter.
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
        // Fades the top title in over the 100 px of scroll after the first 22. For example,
        // scrollY 72 gives (72 - 22) / 100 = 0.5 alpha; 22 or less gives 0, and 122 or more gives
        // 1.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= 22) {
                wordNameTitle.setAlpha(0);
            } else if (scrollY < 122) {
                wordNameTitle.setAlpha((scrollY - 22f) / 100f);
            } else {
                wordNameTitle.setAlpha(1);
            }
        });

        initPage();
    }

    /**
     * Makes the word header and the note button visible and attaches the drag handler that lets
     * the note button be moved around.
     */
    private void initPage() {
        wordHeadView.setVisibility(View.VISIBLE);
        createNote.setVisibility(View.VISIBLE);
        setCreateNoteTouchListener();
    }

    @OnClick({R.id.close, R.id.collect, R.id.create_note, R.id.last_word, R.id.next_word, R.id.basic_menu, R.id.extension_menu, R.id.usage_menu, R.id.classmate_memory_menu, R.id.classmate_note_more, R.id.check_points_menu, R.id.example_menu})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.collect:
                // The request is chosen from the collected flag held in mBean. The new state comes
                // back through setCollectStatusSuccess, which updates both the flag and the icon.
                if (mBean.node.collected == 1) {
                    mPresenter.setWordCollectStatus(Integer.parseInt(wordIds.get(currentWordIndex)), "cancel");
                } else {
                    mPresenter.setWordCollectStatus(Integer.parseInt(wordIds.get(currentWordIndex)), "collect");
                }
                break;
            case R.id.create_note:
                // Opens the note editor for the word on screen; the Chinese string is the hint
                // text shown in the editor.
                EditTextActivity.start(context, 1, "", "发表出你独有的单词记忆方法吧~", wordIds.get(currentWordIndex));
                break;
            case R.id.last_word:
                // When CommonUtil.isFastSpaceClick() returns false, the tap is dropped, so rapid
                // repeated taps cannot skip several words.
                if (!CommonUtil.isFastSpaceClick()) return;
                // Stops and releases the previous word's audio before switching. Clearing
                // isClickSplitRead keeps a segment replay that was cut off from blocking taps on
                // the new page.
                instance.stop(true);
                instance.release();
                isClickSplitRead = false;
                currentWordIndex--;
                refreshPage();
                break;
            case R.id.next_word:
                // Same sequence as last_word, in the other direction; the index goes up by one
                // before refreshPage reads wordIds with it.
                if (!CommonUtil.isFastSpaceClick()) return;
                instance.stop(true);
                instance.release();
                isClickSplitRead = false;
                currentWordIndex++;
                refreshPage();
                break;
            case R.id.usage_menu:
                // Each usage tap flips the flag, and refreshUsageView applies it to the rows and
                // the arrow.
                showUsage = !showUsage;
                refreshUsageView();
                break;
            case R.id.classmate_memory_menu:
                showClassmateNote = !showClassmateNote;

                refreshClassmateNoteView();
                break;
            case R.id.classmate_note_more:

                // The page number starts at 1 and initRefreshView puts it back to 1 for every
                // word, so the first tap asks for page 2, three notes at a time. The reply comes
                // back through getWordUserNoteView.
                classmate_note_page_num = classmate_note_page_num + 1;
                // A local map that shadows the field map, so the paging keys never end up in the
                // getWordCard parameters.
                Map<String, Object> map = new ArrayMap<>();
                map.put("page_num", classmate_note_page_num);
                map.put("page_size", 3);
                mPresenter.getWordUserNote(wordIds.get(currentWordIndex), map);

                break;
            case R.id.check_points_menu:
                showCheckPoints = !showCheckPoints;
                refreshCheckPointsView();
                break;
            case R.id.example_menu:

                showExample = !showExample;
                refreshExampleView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // class_id is put only here; refreshPage keeps it and overwrites node_id and from on each
        // call.
        map.put("class_id", QjyApp.getUser_2().class_id);

        refreshPage();
    }

    /**
     * Resets the note state, points the request at the word at currentWordIndex with from set to
     * "search", and asks for its card. The views fill in later, when getWordCardView is called.
     */
    private void refreshPage() {
        initRefreshView();
        map.put("node_id", wordIds.get(currentWordIndex));
        map.put("from", "search");
        mPresenter.getWordCard(map);
    }

    /**
     * Only the classmate-note state is reset here. showUsage, showExample and showCheckPoints keep
     * their values, while their init methods rebuild the rows with only the first visible.
     */
    private void initRefreshView() {
        showClassmateNote = false;
        classmate_note_page_num = 1;
        Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
        classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
    }

    /**
     * Presenter callback with a new card. mBean and stage_id are set before setNormalWordView
     * because that method and setSplitConView read both.
     */
    @Override
    public void getWordCardView(WordNewDetailBean bean) {
        // Scrolls back to the top so a new word always opens at its header.
        scrollView.fullScroll(View.FOCUS_UP);

        mBean = bean;

        stage_id = mBean.node.stage_id;

        // Gets the player again if it is null, because the playback code below calls it without
        // checking.
        if (instance == null) {
            instance = AudioPlayerManager.getInstance();
        }

        wordNameTitle.setText(mBean.entry.entry_text);
        // INVISIBLE rather than GONE keeps the icon's space when show_collect_icon is not 1, so
        // the header layout does not shift between words.
        collect.setVisibility(mBean.node.show_collect_icon == 1 ? View.VISIBLE : View.INVISIBLE);
        setNormalWordView(mBean);

        setContentWordView(mBean);
    }

    /**
     * Shows collins_img only when node.exist_in_collins is 1 and hides it for every other value.
     */
    private void setSearchWordType(WordNewDetailBean bean) {
        if (bean.node.exist_in_collins == 1) {
            findViewById(R.id.collins_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.collins_img).setVisibility(View.GONE);
        }
    }

    @Override
    public void getWordUserNoteView(ListDTO<UserNoteBean> data) {
        addMoreClassmateNoteView(data.list);
    }

    private void setContentWordView(WordNewDetailBean bean) {
        // Set before the section builders run because initBasicView and initExtensionView call
        // contains on it.
        exist_in_collins = bean.exist_in_collins != null ? bean.exist_in_collins : new ArrayList<>();

        initMemoryClueView(bean.memory_clue);

        initClassmateNoteView(bean.student_memories);

        initCheckPointsView(bean.check_points);
        initExampleView(bean.example);

        initUsageView(bean.usage);
        initBasicView(bean.basic);
        initExtensionView(bean.extension);
    }

    /**
     * Fills the header: phonics row, word name, definition, wrong count, one pronunciation row per
     * entry, refer links and collect icon. It also starts the first automatic playback through
     * setSplitConView.
     */
    private void setNormalWordView(WordNewDetailBean bean) {
        pronCont.removeAllViews();
        // The same three-part condition is checked again in setSplitConView, so the row is visible
        // exactly when its buttons are built.
        if (!TextUtils.isEmpty(bean.entry.phonics_split) && !TextUtils.isEmpty(mBean.entry.phonics_audio_srt) && stage_id != 3) {
            split_con.removeAllViews();
            split_con.setVisibility(View.VISIBLE);
        } else {
            split_con.setVisibility(View.GONE);
        }
        wordName.setText(bean.entry.entry_text);
        wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));

        // The line cap is raised before the text is set, so the line count read next is not
        // limited by the cap of 3 left over from the previous word.
        definition.setMaxLines(100);
        definition.setText(mBean.node.definition);
        if (definition.getLineCount() > 3) {
            definition.setMaxLines(3);
            definition_more.setImageResource(R.mipmap.icon_word_arrow_bottom);
            definition_more.setVisibility(View.VISIBLE);
        } else {
            definition_more.setVisibility(View.GONE);
        }

        // The current cap tells the state: 3 means collapsed, so a tap expands to 100 lines; any
        // other value collapses back to 3.
        definition_more.setOnClickListener(v -> {
            if (definition.getMaxLines() == 3) {
                definition_more.setImageResource(R.mipmap.icon_word_arrow_top);
                definition.setMaxLines(100);
            } else {
                definition_more.setImageResource(R.mipmap.icon_word_arrow_bottom);
                definition.setMaxLines(3);
            }
        });

        // The count is shown as "×" followed by the number only when it is above zero; zero or a
        // negative value hides the label.
        if (bean.node.wrong_num > 0) {
            wrongNum.setVisibility(View.VISIBLE);

            wrongNum.setText("×" + bean.node.wrong_num);
        } else {
            wrongNum.setVisibility(View.GONE);
        }
        // Builds the segment buttons and starts the first playback, so it must run after wordName
        // has been reset above.
        setSplitConView();
        View view;
        // The main entry comes first, then any more_pron entries, each getting its own row. With
        // more than one row, main_pos_title is put in front of the American text so the rows can
        // be told apart.
        List<WordNewDetailBean.EntryBean> list = new ArrayList<>();
        list.add(bean.entry);
        if (bean.entry.more_pron != null && bean.entry.more_pron.size() > 0) {
            list.addAll(bean.entry.more_pron);
        }

        for (WordNewDetailBean.EntryBean entryBean : list) {
            view = LayoutInflater.from(context).inflate(R.layout.item_word_detail_head_pron, null);
            LinearLayout amCont = view.findViewById(R.id.ame_container);
            LinearLayout enCont = view.findViewById(R.id.bre_container);
            TextView amTv = view.findViewById(R.id.ame_text);
            ImageView amIv = view.findViewById(R.id.ame_iv);
            TextView enTv = view.findViewById(R.id.bre_text);
            ImageView enIv = view.findViewById(R.id.bre_iv);

            // The American label is filled when either the phonetic text or the audio url exists;
            // if both are empty, the row keeps the layout's default text.
            if (!TextUtils.isEmpty(entryBean.ame_pron) || !TextUtils.isEmpty(entryBean.ame_audio_url))
                amTv.setText((list.size() == 1 ? "" : entryBean.main_pos_title) + "美" + WordUtils.formatPron(entryBean.ame_pron));

            // Each speaker icon is hidden when its audio url is empty, but the container is still
            // tappable.
            amIv.setVisibility(TextUtils.isEmpty(entryBean.ame_audio_url) ? View.GONE : View.VISIBLE);
            enIv.setVisibility(TextUtils.isEmpty(entryBean.bre_audio_url) ? View.GONE : View.VISIBLE);

            // Taps are ignored while the player reports playing or a segment replay is running. A
            // new play also waits until the previous icon animation stops, and the listener
            // installed here stops this icon when the audio completes.
            amCont.setOnClickListener(v -> {
                if (instance.isPlaying || isClickSplitRead) return;
                if (animDrawable == null || !animDrawable.isRunning()) {
                    animDrawable = AnimUtil.getAnimDrawableY(context, null, amIv);
                    instance.playWithTimes(entryBean.ame_audio_url, 1);
                    animDrawable.start();
                    instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }

                        @Override
                        public void isPlayingChanged(boolean isPlaying) {

                        }
                    });

                }
            });

            // Unlike the American check, this one tests the formatted phonetic text, so it follows
            // whatever WordUtils.formatPron returns for bre_pron.
            if (!TextUtils.isEmpty(WordUtils.formatPron(entryBean.bre_pron)) || !TextUtils.isEmpty(entryBean.bre_audio_url))
                enTv.setText("英" + WordUtils.formatPron(entryBean.bre_pron));

            // British counterpart of the American tap handler: same guards, same animation and
            // listener, but with the bre audio url and icon.
            enCont.setOnClickListener(v -> {
                if (instance.isPlaying || isClickSplitRead) return;
                if (animDrawable == null || !animDrawable.isRunning()) {
                    animDrawable = AnimUtil.getAnimDrawableY(context, null, enIv);
                    instance.playWithTimes(entryBean.bre_audio_url, 1);
                    animDrawable.start();
                    instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                        @Override
                        public void isPlayingComplete() {
                            animDrawable.stop();
                        }

                        @Override
                        public void isPlayingChanged(boolean isPlaying) {

                        }
                    });
                }
            });

            pronCont.addView(view);
        }

        // The refer links and the collect icon are refreshed last, from the same card.
        initReferView(bean.refer);

        refreshCollect();
    }

    /**
     * Presenter callback after a collect change. The flag is stored so the next tap sends the
     * opposite request; 1 shows the selected icon, and any other value shows the unselected one.
     */
    @Override
    public void setCollectStatusSuccess(int collected) {
        mBean.node.collected = collected;
        if (collected == 1) {
            collect.setImageResource(R.mipmap.icon_word_new_collect_s);
        } else {
            collect.setImageResource(R.mipmap.icon_word_new_collect_n);

        }
    }

    /**
     * Sets the icon from the card's flag: 0 shows unselected, and any non-zero value shows
     * selected.
     */
    private void refreshCollect() {
        if (mBean.node.collected == 0) {
            collect.setImageResource(R.mipmap.icon_word_new_collect_n);
        } else {
            collect.setImageResource(R.mipmap.icon_word_new_collect_s);
        }
    }

    /**
     * The layout's root view is cast to Button, so btn_word_phonics_to_c must have a Button as its
     * root.
     */
    private Button newBtn() {
        return (Button) View.inflate(this, R.layout.btn_word_phonics_to_c, null);
    }

    /**
     * When the split row is enabled, builds one button per segment with its cue and occurrence
     * tag, then either shows the first-use guide or starts playback right away. split stays null
     * when the row is disabled, which initPlay treats as plain whole-word audio.
     */
    private void setSplitConView() {
        String[] split = null;
        if (!TextUtils.isEmpty(mBean.entry.phonics_split) && !TextUtils.isEmpty(mBean.entry.phonics_audio_srt) && stage_id != 3) {

            buttons.clear();
            // Segments are separated by "-": for example "ba-na-na" gives three buttons, "ba",
            // "na" and "na", in that order.
            split = mBean.entry.phonics_split.split("-");
            srtBeanTreeMap = SrtParseUtil.parseSrt(mBean.entry.phonics_audio_srt);
            tempNumMap = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                Button button = newBtn();
                button.setText(split[i]);
                try {
                    // The cue is looked up by the loop index, so cue keys must be 0-based segment
                    // positions. A segment without a cue gets tag 0, and its tap receives a null
                    // cue.
                    SrtBean srtBean = srtBeanTreeMap.get(i);
                    if (srtBean != null) {
                        sb.append(srtBean.srtBody);
                        int appearNumber = StringUtils.appearNumber(sb.toString(), srtBean.srtBody);
                        tempNumMap.put(srtBean.srtBody, appearNumber - 1);
                        button.setTag(appearNumber - 1);
                    } else {
                        button.setTag(0);
                    }
                    // A tap is ignored while other audio plays, but allowed while a segment replay
                    // is running, so taps can go from one segment to the next.
                    button.setOnClickListener(v -> {
                        if (instance.isPlaying && !isClickSplitRead) return;
                        spiltBtnClick(button, srtBean);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buttons.add(button);
                split_con.addView(button);
            }
        }

        // MMKV returns false for a key never written, so the guide shows when no true value is
        // stored for this app version code plus "wordDetail". In that case, playback waits for the
        // guide's success callback.
        if (!MMKV.defaultMMKV().decodeBool(DeviceUtil.getVersionCode(QjyApp.getContext()) + "wordDetail")){
            // split is assigned twice, so it is not effectively final; this copy is what the
            // anonymous callback can capture.
            String[] finalSplit = split;
            MyDialog.getInstance(27).showUserGuide(R.mipmap.icon_word_new_memory_tip, "wordDetail", getSupportFragmentManager(), new AsyncCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    initPlay(finalSplit);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
            // A second guide image under the same key, shown without a callback.
            MyDialog.getInstance(27).showUserGuide(R.mipmap.icon_word_new_video_tip, "wordDetail", getSupportFragmentManager());
        }else {
            initPlay(split);
        }
    }

    /**
     * Picks the first playback from the segment array. With null, it plays a default voice; with
     * one segment, it plays the American audio and tints the name while it plays; with more, it
     * plays the split audio and lets the listener chain the whole-word audio.
     */
    private void initPlay(String[] split) {
        if (split == null) {
            // Only the American url is checked, but both urls are handed to WordUtils.defaultVoice
            // to choose from.
            if (!TextUtils.isEmpty(mBean.entry.ame_audio_url))
                instance.playWithTimes(WordUtils.defaultVoice(mBean.entry.ame_audio_url, mBean.entry.bre_audio_url), 1);
            return;
        }

        // A phonics_split with no "-", such as "cat", gives one segment, so it is voiced as a
        // whole word.
        if (split.length <= 1) {
            // Skipped while something is already playing, so a word switch does not start this on
            // top of other audio.
            if (!instance.isPlaying() && !TextUtils.isEmpty(mBean.entry.ame_audio_url)) {
                instance.playWithTimes(mBean.entry.ame_audio_url, 1);
                instance.setIsPlayingChangedListener(isPlaying -> {
                    if (wordName != null) {
                        if (!isPlaying) {
                            wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
                        } else {
                            wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                        }
                    }
                });
            }

        } else {
            // Starting the split audio clears the segment flag, so the listener treats this run as
            // the automatic sequence.
            if (!TextUtils.isEmpty(mBean.entry.phonics_audio_split_url)) {
                instance.playWithTimes(mBean.entry.phonics_audio_split_url, 1);
                isClickSplitRead = false;
            }
            instance.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    try {

                        // Branches on the url now loaded. While the split audio plays and no
                        // segment tap is active, a pool thread tracks the cues. When it stops, a
                        // segment replay only restores the name, and the automatic run chains the
                        // whole-word audio and paints every button orange.
                        if (instance.getmCurrentUrl().equals(mBean.entry.phonics_audio_split_url)) {
                            if (isPlaying) {
                                if (!isClickSplitRead) {
                                    // showSRT polls the player until each cue starts, so it runs
                                    // on a pool thread rather than the UI thread.
                                    QjyThreadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSRT(srtBeanTreeMap, instance.getMediaPlayer());
                                        }
                                    });

                                }

                            } else {
                                if (isClickSplitRead) {
                                    isClickSplitRead = false;
                                    wordName.setText(mBean.entry.entry_text);

                                    wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));

                                } else {
                                    if (!TextUtils.isEmpty(mBean.entry.phonics_audio_whole_url))
                                        instance.playWithTimes(mBean.entry.phonics_audio_whole_url, 1);
                                    buttonsViewExceptSelect();
                                    wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));

                                    isClickSplitRead = false;
                                }
                            }
                        } else if (instance.getmCurrentUrl().equals(mBean.entry.phonics_audio_whole_url)) {
                            if (!isPlaying) {
                                wordName.setText(mBean.entry.entry_text);
                                wordName.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_333333));
                                clearButtonsViewExceptSelect(-1);

                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        isClickSplitRead = false;
                    }
                }

                @Override
                public void isPlayingComplete() {

                }
            });
        }
    }

    /**
     * For each cue in key order, records its occurrence tag, then polls the playback position
     * while the player is playing. When the position falls inside [beginTime, endTime), it posts
     * the highlighted word and the cue key to mHandler. If playback stops before a cue starts,
     * that cue is skipped without a post.
     */
    private void showSRT(TreeMap<Integer, SrtBean> treeMap, SimpleExoPlayer player) {
        // Rebuilt from scratch on each run, so tags from an earlier word do not carry over.
        tempNumMap = new HashMap<>();
        Iterator<Integer> iterator = treeMap.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            SrtBean srtBean = treeMap.get(key);
            sb.append(srtBean.srtBody);
            int appearNumber = StringUtils.appearNumber(sb.toString(), srtBean.srtBody);
            Logger.i("--------appearNumber:" + appearNumber + "--------srtBean.srtBody:" + srtBean.srtBody);
            tempNumMap.put(srtBean.srtBody, appearNumber - 1);
            // Polls without sleeping; the loop ends either when the cue starts or when playback
            // stops.
            while (instance.isPlaying) {
                long currentPosition = player.getCurrentPosition();
                if (currentPosition >= srtBean.beginTime && currentPosition < srtBean.endTime) {
                    SpannableStringBuilder style = TextSpanUtil.getInstance().setColor(mBean.entry.entry_text, srtBean.srtBody, ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), tempNumMap.get(srtBean.srtBody));
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = style;
                    message.arg1 = key;
                    mHandler.sendMessage(message);
                    break;
                }
            }
        }
    }

    /**
     * Built when the activity is constructed, so it is tied to the main thread's looper, and
     * showSRT's posts change views there. what 1 carries the span in obj and the segment index in
     * arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // An empty span changes nothing, so the name and buttons keep their last
                    // state.
                    if (!TextUtils.isEmpty((CharSequence) msg.obj)) {
                        wordName.setText((CharSequence) msg.obj);
                        int index = msg.arg1;
                        clearButtonsViewExceptSelect(index);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Paints the button at index orange and all others grey; -1 or any index out of range greys
     * them all.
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
     * Paints every segment orange; used when the split audio ends and the whole-word audio takes
     * over.
     */
    private void buttonsViewExceptSelect() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
        }
    }


    /**
     * Replays one segment. It sets the flag, highlights the button and colours the matching part
     * of the name, using the tag to choose which occurrence. It then plays only the cue's time
     * range of the split audio. If there is no whole-word url, it plays the American audio instead
     * and clears the flag at once.
     */
    private void spiltBtnClick(Button button, SrtBean bean) {
        isClickSplitRead = true;
        button.setBackgroundResource(R.drawable.rect_shape_4_ff8c00);
        if (TextUtils.isEmpty(mBean.entry.phonics_audio_whole_url)) {
            instance.playWithTimes(mBean.entry.ame_audio_url, 1);
            isClickSplitRead = false;
            return;
        }
        SpannableStringBuilder style = TextSpanUtil.getInstance().setColor(mBean.entry.entry_text, button.getText().toString(), ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00), (Integer) button.getTag());
        wordName.setText(style);
        // With a null cue, nothing is played, but the listener below is still installed and the
        // flag stays set until the player next reports not playing.
        if (null != bean)
            instance.playWithTimes(mBean.entry.phonics_audio_split_url, 1, bean.beginTime, bean.endTime);
        // Once the clip stops, the reset is posted to the UI thread, restoring the plain grey
        // name, clearing the flag and greying all buttons.
        instance.setIsPlayingChangedListener(isPlaying -> {
            if (!isPlaying) {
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
     * Adapter callback; opens the same refer dialog as the inline links, at the tapped position.
     */
    @Override
    public void onClickRefer(int position) {
        BottomDialog.getInstance(1).showWordDetailReferDialog(getSupportFragmentManager(), mBean.refer, position, stage_id);
    }

    /**
     * One tappable label per refer entry. Its tag holds the list index, so the dialog opens on
     * that entry; an empty or null list hides the whole block.
     */
    private void initReferView(List<WordNewDetailBean.ReferBean> referBeanList) {
        refer_con.removeAllViews();
        if (referBeanList == null || referBeanList.size() == 0) {
            refer_container.setVisibility(View.GONE);
            return;
        }
        refer_container.setVisibility(View.VISIBLE);

        for (int k = 0; k < referBeanList.size(); k++) {
            WordNewDetailBean.ReferBean referBean = referBeanList.get(k);
            TextView textView = (TextView) View.inflate(this, R.layout.item_word_new_user_note_refer, null);
            textView.setText(referBean.entry_text);
            textView.setTag(k);
            textView.setOnClickListener(v -> BottomDialog.getInstance(1).showWordDetailReferDialog(getSupportFragmentManager(), mBean.refer, (int) v.getTag(), stage_id));
            refer_con.addView(textView);
        }
    }

    /**
     * Stores the clues with null turned into an empty list, so later reads of memoryClueBeans need
     * no null check.
     */
    private void initMemoryClueView(List<WordNewDetailBean.MemoryClueBean> memoryClueBeans) {
        if (memoryClueBeans == null) memoryClueBeans = new ArrayList<>();
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_new_video);
        this.memoryClueBeans = memoryClueBeans;
    }

    /**
     * Shows the expand arrow only when there are at least two notes. With no notes, it shows a
     * placeholder that opens the note editor; otherwise it builds every note row with only the
     * first visible.
     */
    private void initClassmateNoteView(WordNewDetailBean.StudentMemory bean) {
        if (bean != null && bean.contents != null && bean.contents.size() > 1) {

            Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
        } else {
            classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        classmate_note_con.removeAllViews();
        classmateNoteViews.clear();

        // The old rows were removed above, so a word without notes shows just the placeholder.
        if (bean == null || bean.contents == null || bean.contents.size() == 0) {
            View noteInfo_default = View.inflate(this, R.layout.item_word_new_detail_classmate_default, null);
            TextView create_note = noteInfo_default.findViewById(R.id.create_note);
            create_note.setOnClickListener(v -> {
                EditTextActivity.start(context, 1, "", "发表出你独有的单词记忆方法吧~", wordIds.get(currentWordIndex));

            });
            classmate_note_con.addView(noteInfo_default);


        } else {
            for (int i = 0; i < bean.contents.size(); i++) {
                UserNoteBean contentBean = bean.contents.get(i);
                View noteInfoItem = View.inflate(this, R.layout.item_word_new_detail_classmate_note, null);

                if (i == 0) {
                    noteInfoItem.setVisibility(View.VISIBLE);
                } else {
                    noteInfoItem.setVisibility(View.GONE);
                }

                TextView note_content = noteInfoItem.findViewById(R.id.note_content);
                TextView note_desc = noteInfoItem.findViewById(R.id.note_desc);
                ImageView note_like = noteInfoItem.findViewById(R.id.note_like);
                if (contentBean.thumbed == 1) {
                    note_like.setImageResource(R.mipmap.icon_new_like_s);
                } else {
                    note_like.setImageResource(R.mipmap.icon_new_like_n);
                }

                if (contentBean.content_json != null && !TextUtils.isEmpty(contentBean.content_json.content)) {
                    note_content.setText(contentBean.content_json.content);
                }
                if (contentBean.user != null && !TextUtils.isEmpty(contentBean.user.name)) {
                    note_desc.setText(contentBean.user.name + "  " + contentBean.created_time);
                }
                // A like tap flips the local thumbed state and icon at once, then sends "up" or
                // "cancel" with the card node id and the note id. The icon does not wait for the
                // server reply.
                note_like.setOnClickListener(v -> {
                    Map<String, Object> map = new HashMap<>();
                    if (contentBean.thumbed == 0) {
                        contentBean.thumbed = 1;
                        note_like.setImageResource(R.mipmap.icon_new_like_s);
                        map.put("source", "assisting");
                        map.put("type", "up");
                        mPresenter.changeLikeState(mBean.node.id + "", contentBean.id + "", map);
                    } else {
                        contentBean.thumbed = 0;
                        note_like.setImageResource(R.mipmap.icon_new_like_n);
                        map.put("source", "assisting");
                        map.put("type", "cancel");
                        mPresenter.changeLikeState(mBean.node.id + "", contentBean.id + "", map);
                    }

                });
                classmate_note_con.addView(noteInfoItem);
                classmateNoteViews.add(noteInfoItem);
            }

        }
    }

    /**
     * Appends the page to the card's contents so the total comparison below sees every loaded
     * note. The new rows keep their default visibility, since this list is only loaded while the
     * section is expanded.
     */
    private void addMoreClassmateNoteView(List<UserNoteBean> userNoteBeans) {
        mBean.student_memories.contents.addAll(userNoteBeans);//用于展开折叠使用。
        // For example, with total 7 and 3 notes in the card, page 2 brings the count to 6 and the
        // button stays; a page with 1 more makes 7 and hides it.
        if (mBean.student_memories.total == mBean.student_memories.contents.size()) {
            classmate_note_more.setVisibility(View.GONE);
        }

        for (int i = 0; i < userNoteBeans.size(); i++) {
            UserNoteBean contentBean = userNoteBeans.get(i);
            View noteInfoItem = View.inflate(this, R.layout.item_word_new_detail_classmate_note, null);

            TextView note_content = noteInfoItem.findViewById(R.id.note_content);
            TextView note_desc = noteInfoItem.findViewById(R.id.note_desc);
            ImageView note_like = noteInfoItem.findViewById(R.id.note_like);
            if (contentBean.thumbed == 1) {
                note_like.setImageResource(R.mipmap.icon_new_like_s);
            } else {
                note_like.setImageResource(R.mipmap.icon_new_like_n);
            }

            if (contentBean.content_json != null && !TextUtils.isEmpty(contentBean.content_json.content)) {
                note_content.setText(contentBean.content_json.content);
            }
            if (contentBean.user != null && !TextUtils.isEmpty(contentBean.user.name)) {
                note_desc.setText(contentBean.user.name + "  " + contentBean.created_time);
            }
            note_like.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                if (contentBean.thumbed == 0) {
                    contentBean.thumbed = 1;
                    note_like.setImageResource(R.mipmap.icon_new_like_s);
                    map.put("source", "assisting");
                    map.put("type", "up");
                    mPresenter.changeLikeState(mBean.node.id + "", contentBean.id + "", map);
                } else {
                    contentBean.thumbed = 0;
                    note_like.setImageResource(R.mipmap.icon_new_like_n);
                    map.put("source", "assisting");
                    map.put("type", "cancel");
                    mPresenter.changeLikeState(mBean.node.id + "", contentBean.id + "", map);
                }

            });
            classmate_note_con.addView(noteInfoItem);
            classmateNoteViews.add(noteInfoItem);
        }
    }

    /**
     * Does nothing with fewer than two rows, so a single note has no toggle. Expanding shows the
     * "more" button only while notes remain unloaded; collapsing leaves that button as it is.
     */
    private void refreshClassmateNoteView() {
        if (classmateNoteViews != null && classmateNoteViews.size() > 1) {

            if (showClassmateNote) {
                if (mBean.student_memories.total > mBean.student_memories.contents.size()) {
                    classmate_note_more.setVisibility(View.VISIBLE);
                }
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
                classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
            } else {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                classmate_memory_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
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
    }

    /**
     * Stops and releases audio whenever the page leaves the foreground, so playback does not
     * continue behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (instance != null) {
            instance.stop(true);
            instance.release();
        }

    }

    /**
     * Stops timeTask only when it was set, before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        if (timeTask != null) {
            timeTask.stop();
        }
        super.onDestroy();
    }


    /**
     * Builds one question row per check point, with the first visible and an arrow only when there
     * is more than one. Tapping either the options area or the show_answer button reveals that
     * row's answer block.
     */
    private void initCheckPointsView(List<WordNewDetailBean.CheckPointsBean> bean) {

        if (bean == null || bean.size() == 0) {
            check_point_container.setVisibility(View.GONE);

        } else {
            if (bean.size() > 1) {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
            } else {
                check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            check_point_container.setVisibility(View.VISIBLE);
            check_points_con.removeAllViews();
            checkPointsViews.clear();

            check_points_con.setVisibility(View.VISIBLE);
            check_points_menu.setVisibility(View.VISIBLE);

            for (int i = 0; i < bean.size(); i++) {
                WordNewDetailBean.CheckPointsBean contentBean = bean.get(i);
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points, null, false);
                if (i == 0) {
                    contentChildView.setVisibility(View.VISIBLE);
                } else {
                    contentChildView.setVisibility(View.GONE);
                }
                TextView tv_title = contentChildView.findViewById(R.id.text_body);
                LinearLayout options_con = contentChildView.findViewById(R.id.options_con);
                TextView tv_analysis = contentChildView.findViewById(R.id.analysis);
                TextView show_answer = contentChildView.findViewById(R.id.show_answer);
                ConstraintLayout answer_con = contentChildView.findViewById(R.id.answer_con);
                tv_title.setText(contentBean.body);
                // With answer "B", the text reads "答案是B。" followed by the analysis; with an empty
                // answer, it starts at "。".
                tv_analysis.setText((TextUtils.isEmpty(contentBean.answer) ? "" : "答案是" + contentBean.answer) + "。" + contentBean.analysis);
                options_con.setOnClickListener(v -> {
                    answer_con.setVisibility(View.VISIBLE);
                    show_answer.setVisibility(View.GONE);
                });
                show_answer.setOnClickListener(v -> {
                    answer_con.setVisibility(View.VISIBLE);
                    show_answer.setVisibility(View.GONE);
                });

                for (WordNewDetailBean.CheckPointsBean.OptionsBean optionsBean : contentBean.options) {
                    View item = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points_options_item, null, false);
                    TextView option = item.findViewById(R.id.option);
                    TextView body = item.findViewById(R.id.body);
                    option.setText(optionsBean.option);
                    body.setText(optionsBean.body);
                    options_con.addView(item);
                }
                check_points_con.addView(contentChildView);
                checkPointsViews.add(contentChildView);
            }
        }

    }

    /**
     * Unlike the other refresh methods, this runs for any list size; it sets the arrow from the
     * flag and shows the rows after the first only when expanded.
     */
    private void refreshCheckPointsView() {

        if (showCheckPoints) {
            Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);

        } else {
            Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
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

    /**
     * Same pattern as the check points: one row per example with its sentence and translation, and
     * an arrow only when there are at least two. A null content_json leaves that row's texts
     * empty.
     */
    private void initExampleView(List<WordNewDetailBean.ExampleBean> bean) {
        if (bean == null || bean.size() == 0) {
            example_container.setVisibility(View.GONE);

        } else {
            if (bean.size() > 1) {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
            } else {
                example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            example_container.setVisibility(View.VISIBLE);
            example_con.removeAllViews();
            exampleViews.clear();

            int size = bean.size();
            for (int i = 0; i < size; i++) {
                WordNewDetailBean.ExampleBean contentBean = bean.get(i);
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);
                if (i == 0) {
                    contentChildView.setVisibility(View.VISIBLE);
                } else {
                    contentChildView.setVisibility(View.GONE);
                }
                TextView example_en = contentChildView.findViewById(R.id.example_en);
                TextView example_cn = contentChildView.findViewById(R.id.example_cn);
                if (contentBean.content_json != null) {
                    example_en.setText(contentBean.content_json.content);
                    example_cn.setText(contentBean.content_json.definition);
                }
                example_con.addView(contentChildView);
                exampleViews.add(contentChildView);
            }
        }
    }

    /**
     * Toggles only when there are at least two examples; row 0 always stays visible.
     */
    private void refreshExampleView() {
        if (exampleViews != null && exampleViews.size() > 1) {
            if (showExample) {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
                example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);

            } else {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);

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
    }

    /**
     * Usage entries use the same bean type and row layout as examples, with the same
     * first-row-only start.
     */
    private void initUsageView(List<WordNewDetailBean.ExampleBean> bean) {
        if (bean == null || bean.size() == 0) {
            usage_container.setVisibility(View.GONE);

        } else {
            if (bean.size() <= 1) {
                usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);
            }

            usage_container.setVisibility(View.VISIBLE);
            usage_con.removeAllViews();
            usageViews.clear();

            int size = bean.size();
            for (int i = 0; i < size; i++) {
                WordNewDetailBean.ExampleBean contentBean = bean.get(i);
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);
                if (i == 0) {
                    contentChildView.setVisibility(View.VISIBLE);
                } else {
                    contentChildView.setVisibility(View.GONE);
                }
                TextView example_en = contentChildView.findViewById(R.id.example_en);
                TextView example_cn = contentChildView.findViewById(R.id.example_cn);
                if (contentBean.content_json != null) {
                    example_en.setText(contentBean.content_json.content);
                    example_cn.setText(contentBean.content_json.definition);
                }
                usage_con.addView(contentChildView);
                usageViews.add(contentChildView);
            }
        }
    }

    /**
     * Same toggle as refreshExampleView, applied to usageViews and the usage arrow.
     */
    private void refreshUsageView() {
        if (usageViews != null && usageViews.size() > 1) {
            if (showUsage) {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
                usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);

            } else {
                Drawable unSelectDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
                usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDrawable, null);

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
    }

    /**
     * Adds one titled row per non-empty word form, always in the same order. A row becomes
     * tappable, opening CollinsWordDetailActivity for that form, only when exist_in_collins
     * contains the exact string. isChildNull hides the whole block.
     */
    private void initBasicView(WordNewDetailBean.BasicBean bean) {
        if (bean == null || bean.isChildNull()) {
            basic_container.setVisibility(View.GONE);
        } else {
            basic_container.setVisibility(View.VISIBLE);
            basic_con.removeAllViews();
            if (!TextUtils.isEmpty(bean.thirdps)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("第三人称单数");
                content.setText(bean.thirdps);
                // Forms not found in exist_in_collins get no click listener at all, rather than
                // one that does nothing.
                if (exist_in_collins.contains(bean.thirdps)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.thirdps);
                    });
                }
                basic_con.addView(contentChildView);
            }

            if (!TextUtils.isEmpty(bean.present_participle)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("现在分词");
                content.setText(bean.present_participle);
                if (exist_in_collins.contains(bean.present_participle)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.present_participle);
                    });
                }
                basic_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.past_tense)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("过去式");
                content.setText(bean.past_tense);
                if (exist_in_collins.contains(bean.past_tense)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.past_tense);
                    });
                }
                basic_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.past_participle)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("过去分词");
                content.setText(bean.past_participle);
                if (exist_in_collins.contains(bean.past_participle)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.past_participle);
                    });
                }
                basic_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.plural)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("名词复数");
                content.setText(bean.plural);
                if (exist_in_collins.contains(bean.plural)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.plural);
                    });
                }
                basic_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.comparative)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("比较级");
                content.setText(bean.comparative);
                if (exist_in_collins.contains(bean.comparative)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.comparative);
                    });
                }
                basic_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.highest)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("最高级");
                content.setText(bean.highest);
                if (exist_in_collins.contains(bean.highest)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.highest);
                    });
                }
                basic_con.addView(contentChildView);
            }
        }


    }


    /**
     * List fields (synonyms, antonyms, similar forms) show each word inside one row. That row
     * opens CollinsWordDetailActivity with just the words found in exist_in_collins, and it gets
     * no listener if none are found. Single-string fields work like the word forms in
     * initBasicView.
     */
    private void initExtensionView(WordNewDetailBean.ExtensionBean bean) {
        if (bean == null || bean.isChildNull()) {
            extension_container.setVisibility(View.GONE);
        } else {
            extension_container.setVisibility(View.VISIBLE);
            extension_con.removeAllViews();
            if (bean.synonym != null && bean.synonym.size() > 0) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                LinearLayout content_con = contentChildView.findViewById(R.id.content_con);
                content_con.setVisibility(View.VISIBLE);
                title.setText("近义词");
                View view;
                ArrayList<String> innerLikeList = new ArrayList<>();
                for (String synonym : bean.synonym) {
                    // Inflated with content_con as parent but attachToRoot false, so the layout
                    // params fit the container before the explicit addView.
                    view = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                    ((TextView) view.findViewById(R.id.content)).setText(synonym);
                    content_con.addView(view);
                    if (exist_in_collins.contains(synonym)) {
                        innerLikeList.add(synonym);
                    }
                }
                if (innerLikeList.size() > 0) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, innerLikeList);
                    });
                }
                extension_con.addView(contentChildView);
            }
            if (bean.antonym != null && bean.antonym.size() > 0) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                LinearLayout content_con = contentChildView.findViewById(R.id.content_con);
                content_con.setVisibility(View.VISIBLE);
                title.setText("反义词");
                View view;
                ArrayList<String> inverseList = new ArrayList<>();

                for (String antonym : bean.antonym) {
                    view = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                    ((TextView) view.findViewById(R.id.content)).setText(antonym);
                    content_con.addView(view);
                    if (exist_in_collins.contains(antonym)) {
                        inverseList.add(antonym);
                    }
                }
                if (inverseList.size() > 0) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, inverseList);
                    });
                }
                extension_con.addView(contentChildView);
            }

            if (bean.similar_from != null && bean.similar_from.size() > 0) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                LinearLayout content_con = contentChildView.findViewById(R.id.content_con);
                content_con.setVisibility(View.VISIBLE);
                title.setText("形近词");
                View view;
                ArrayList<String> formsList = new ArrayList<>();
                for (String similar_from : bean.similar_from) {
                    view = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                    ((TextView) view.findViewById(R.id.content)).setText(similar_from);
                    content_con.addView(view);
                    if (exist_in_collins.contains(similar_from)) {
                        formsList.add(similar_from);
                    }
                }
                if (formsList.size() > 0) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, formsList);
                    });
                }
                extension_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.ame_spelling)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("美式拼写");
                content.setText(bean.ame_spelling);
                if (exist_in_collins.contains(bean.ame_spelling)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.ame_spelling);
                    });
                }
                extension_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.bre_spelling)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("英式拼写");
                content.setText(bean.bre_spelling);
                if (exist_in_collins.contains(bean.bre_spelling)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.bre_spelling);
                    });
                }
                extension_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.full_form)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("全拼");
                content.setText(bean.full_form);
                if (exist_in_collins.contains(bean.full_form)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.full_form);
                    });
                }
                extension_con.addView(contentChildView);
            }
            if (!TextUtils.isEmpty(bean.short_form)) {
                View contentChildView = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
                TextView title = contentChildView.findViewById(R.id.title);
                TextView content = contentChildView.findViewById(R.id.content);
                content.setVisibility(View.VISIBLE);
                title.setText("缩写");
                content.setText(bean.short_form);
                if (exist_in_collins.contains(bean.short_form)) {
                    contentChildView.setOnClickListener(v -> {
                        CollinsWordDetailActivity.start(this, bean.short_form);
                    });
                }
                extension_con.addView(contentChildView);
            }
        }
    }

    /**
     * Main-thread bus handler that only requires msgType to be non-null; a null msgType throws
     * NullPointerException here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PassMessageBean passMessageBean) {
        Objects.requireNonNull(passMessageBean.msgType);
    }


    /**
     * Sends note text for the word on screen through createUserNote, with the text under
     * "content".
     */
    private void createNote(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        mPresenter.createUserNote(wordIds.get(currentWordIndex), map);
    }

    /**
     * Lets the note button be dragged inside the container, and treats a touch that ends where it
     * began as a click.
     */
    private void setCreateNoteTouchListener() {

        createNote.setOnTouchListener(new View.OnTouchListener() {

            int lastX, lastY;

            private int lastNotScrollX;
            private int lastNotScrollY;

            private int maxRight;
            private int maxBottom;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // The container bounds are read on the first touch only, when layout is
                        // done, and reused for every later drag.
                        if (maxRight == 0) {
                            maxRight = container.getRight();
                            maxBottom = container.getBottom();
                        }
                        lastX = currentX;
                        lastY = currentY;
                        lastNotScrollX = currentX;
                        lastNotScrollY = currentY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算偏移量
                        int dx = currentX - lastX;
                        // The offset is measured from the previous move event, not from the down
                        // event, so each step moves the button by the finger's latest change.
                        int dy = currentY - lastY;
                        // 获取当前控件所在布局的位置(相对于父布局的位置)
                        int left = createNote.getLeft();
                        // The new edges are the current layout edges shifted by the offset.
                        int top = createNote.getTop();
                        int right = createNote.getRight();
                        int bottom = createNote.getBottom();

                        left = left + dx;
                        top = top + dy;
                        right = right + dx;
                        bottom = bottom + dy;

                        // Each clamp shifts both edges so the width or height is kept. For
                        // example, left -5 and right 35 become 0 and 40.
                        if (left < 0) {
                            right += -left;
                            left = 0;
                        }
                        if (top < 0) {
                            bottom += -top;
                            top = 0;
                        }
                        if (right > maxRight) {
                            left -= right - maxRight;
                            right = maxRight;
                        }
                        if (bottom > maxBottom) {
                            top -= bottom - maxBottom;
                            bottom = maxBottom;
                        }
                        // Places the button directly at the clamped edges instead of through
                        // layout params.
                        createNote.layout(left, top, right, bottom);

                        lastX = currentX;
                        lastY = currentY;
                        break;
                    // A click fires only when the up position equals the down position exactly;
                    // any movement, even one pixel, counts as a drag.
                    case MotionEvent.ACTION_UP:
                        // 未拖动时视为点击
                        if (lastNotScrollX != currentX || lastNotScrollY != currentY) {
                            break;
                        }

                        v.performClick();

                }
                // Every event is consumed, so the bound click on create_note is reached only
                // through performClick on an undragged release.
                return true;
            }
        });
    }

}
