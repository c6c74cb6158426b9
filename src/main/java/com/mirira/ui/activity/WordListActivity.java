/*
 * Shows the user's words in tabs (collected, often wrong, mastered, unlearned, learned), fetched
 * page by page through the presenter and delivered back to showWordList or showLearnedWordList.
 * Each tab change or page-1 load resets paging and playback state before requesting data. Audio
 * goes through the shared AudioPlayerManager, either one word at a time or as a continuous list
 * driven by the bottom play bar, whose listener highlights and scrolls to the playing row and
 * preloads the next page. The learned tab flattens date groups into header rows plus word rows, so
 * a separate word index is kept alongside adapter positions. Play positions, pause flags, pageSize
 * and sortType are shared fields that every handler reads and resets.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.WordListAdapter;
import com.mirira.bean.LearnedWordItemBean;
import com.mirira.bean.WordItemBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:单词列表
 */
public class WordListActivity extends BaseListActivity<NewStudyFlowPresenter, NewStudyFlowModel, WordListAdapter, WordItemBean> implements NewStudyFlowContract.WordListView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rbtn_collected)
    RadioButton rbtnCollected;
    @BindView(R.id.rbtn_knowed)
    RadioButton rbtnKnowed;
    @BindView(R.id.rbtn_unlearned)
    RadioButton rbtnUnlearned;
    @BindView(R.id.rbtn_learned)
    RadioButton rbtnLearned;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_special_exercise)
    ScaleTextView tvSpecialExercise;
    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayoutTop;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_play_anim)
    ImageView ivPlayAnim;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.constraint_play)
    ConstraintLayout constraintPlay;

    private int currentPlayPosition;  //当前播放位置
    private int prePlayPosition; //前一个播放位置

    private boolean isPlaying;//是否播放中
    private boolean hasPaused;   //音频列表播放中是否暂停过
    private boolean isConstraintPlayClicked; //是否点击过底部播放按钮
    /**
     * Taken from ivPlayAnim's background; started when list playback begins and stopped in
     * pauseAudio.
     */
    private AnimationDrawable animationDrawable;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created in getAdapter; the play listener and the helper methods read rows through this
     * reference.
     */
    private WordListAdapter wordListAdapter;
    private AudioPlayerManager playerManager;
    public boolean isOpen = true;  //是否显示释义
    /**
     * Becomes 100 on the learned tab and 20 on the others; it also sets the preload threshold and
     * the learned-word numbering offset.
     */
    private int pageSize = 100; //全部已学 分页请求 每页 pageSize
    /**
     * Sent only with the wrong-list request; the sort button flips it between wrong_desc and
     * wrong_asc.
     */
    private String sortType = "wrong_desc"; //错误次数 降序


    public static void start(Context context) {
        context.startActivity(new Intent(context, WordListActivity.class));
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_list;
    }


    @Override
    protected void initData() {
        playerManager = AudioPlayerManager.getInstance();
        // The first request is page 1 of the learned list at the initial pageSize of 100.
        mPresenter.getWordListLearned(1, pageSize);
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_bottom_space, null));
        // Called each time list playback moves to a new index. The lambda parameter shadows the
        // field, so the field is written through this.
        playerManager.setAudioListPlayListener((currentPlayPosition, url) -> { //播放监听处理
            Logger.i("------currentPlayPosition:" + currentPlayPosition);
            this.currentPlayPosition = currentPlayPosition;

            // Unmarks the previous row and marks the current one, then redraws both; on the first
            // call both indices are 0, so that row is set false and then true.
            wordListAdapter.getItem(prePlayPosition).isPlaying = false;
            wordListAdapter.getItem(currentPlayPosition).isPlaying = true;
            wordListAdapter.notifyItemChanged(prePlayPosition);
            wordListAdapter.notifyItemChanged(currentPlayPosition);
            prePlayPosition = currentPlayPosition;

            // Preloads once playback is within five items of the loaded end: with pageSize 20 and
            // loadPageNum 1 the threshold is 15, so reaching index 16 bumps loadPageNum to 2 and
            // requests page 2.
            if (currentPlayPosition > (loadPageNum * pageSize - 5)) {//播放到 剩余5个数据 预加载下一页数据
                loadPageNum++;
                loadPageListData(loadPageNum);
            }

            if (currentPlayPosition != -1) {
                recyclerView.scrollToPosition(currentPlayPosition);
                // scrollToPosition only brings the row into view; the offset call then pins the
                // playing row to the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(currentPlayPosition, 0);
            }
        });

    }


    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The cast requires ivPlayAnim's layout background to be an animation drawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) ivPlayAnim.getBackground();
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {


            // Switching tabs restarts paging at page 1, pauses list audio and moves the play
            // positions back to 0 before fetching the new tab.
            loadPageNum = 1;
            playerManager.pauseCurrentAudioList();
            currentPlayPosition = 0;
            prePlayPosition = 0;


            switch (checkedId) {
                case R.id.rbtn_collected:
                    pageSize = 20;
                    mPresenter.getWordList("collected", 1, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbtn_wrong:
                    pageSize = 20;
                    mPresenter.getWordList("wrong", sortType, 1, pageSize);
                    tvSort.setVisibility(View.VISIBLE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                // The mastered tab hides the play bar here; the other tabs leave its visibility to
                // the data callbacks.
                case R.id.rbtn_knowed:
                    pageSize = 20;
                    mPresenter.getWordList("mastered", 1, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.GONE);
                    constraintPlay.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_unlearned:
                    pageSize = 20;
                    mPresenter.getWordList("unlearned", 1, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbtn_learned:
                    // The learned tab pages 100 words at a time; every other tab uses 20.
                    pageSize = 100;
                    mPresenter.getWordListLearned(1, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        });

    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Kept so the play listener can call scrollToPositionWithOffset on the same manager the
        // list uses.
        linearLayoutManager = new LinearLayoutManager(this);
        return linearLayoutManager;
    }

    @Override
    public void loadPageListData(int pageNum) {

        // A page-1 load (refresh or tab reload) stops playback and resets positions. hasPaused is
        // cleared after pauseAudio has set it, so the next play starts from index 0 rather than
        // the next item.
        if (pageNum == 1) {
            isPlaying = false;
            currentPlayPosition = 0;
            prePlayPosition = 0;
            pauseAudio();
            hasPaused = false;
        }

        // Requests the given page for whichever tab is checked, using the same endpoints and
        // pageSize as the tab listener.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbtn_collected: //收藏
                mPresenter.getWordList("collected", pageNum, pageSize);
                break;
            case R.id.rbtn_wrong: //常错
                mPresenter.getWordList("wrong", sortType, pageNum, pageSize);
                break;
            case R.id.rbtn_knowed: //已掌握
                mPresenter.getWordList("mastered", pageNum, pageSize);
                break;
            case R.id.rbtn_unlearned: //未学
                mPresenter.getWordList("unlearned", pageNum, pageSize);
                break;
            case R.id.rbtn_learned: //已学
                mPresenter.getWordListLearned(pageNum, pageSize);
                break;
            default:
                break;
        }

    }

    @Override
    public WordListAdapter getAdapter() {
        // Starts with no data; rows arrive later through showListData, and the child ids listed
        // next are the only taps the listener below receives.
        wordListAdapter = new WordListAdapter(null);
        wordListAdapter.addChildClickViewIds(R.id.tv_voice, R.id.tv_collect, R.id.tv_method, R.id.tv_word, R.id.tv_soundmark, R.id.tv_definition, R.id.tv_hide_definition);
        //点击事件
        wordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_collect: //收藏 取消收藏
                    WordItemBean collect = wordListAdapter.getItem(position);
                    // have_collected equal to 1 means the word is collected, so the request
                    // cancels it; setCollectStatusSuccess later updates the row at the same
                    // position.
                    if (collect.have_collected == 1) {
                        mPresenter.setWordCollectStatus(collect.id, "cancel", position);
                    } else {
                        mPresenter.setWordCollectStatus(collect.id, "collect", position);
                    }
                    break;
                case R.id.tv_soundmark:
                case R.id.tv_definition:
                    WordItemBean show = wordListAdapter.getItem(position);
                    // Tapping the phonetic or definition text sets this row's isOpen to false;
                    // tv_hide_definition below sets it back to true.
                    show.isOpen = false;
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_method: //方式详解
                    isPlaying = false;
                    pauseAudio();
                    WordItemBean method = wordListAdapter.getItem(position);
                    // On the learned tab, date header rows shift adapter positions, so the word's
                    // own wordPosition is used as the index. Example: header at 0 and first word
                    // at 1 gives index 0. Other tabs have no headers and pass the adapter position
                    // directly.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_learned) {
                        WordNewDetailActivity.start(this, wordListAdapter.getWordIdList(), method.wordPosition, 0);
                    } else {
                        WordNewDetailActivity.start(this, wordListAdapter.getWordIdList(), position, 0);
                    }

                    break;
                case R.id.tv_voice: //语音
                    // Same index choice as above: the learned tab passes the word list with
                    // wordPosition, and other tabs pass the full data with the adapter position.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_learned) {
                        MyDialog.getInstance(1).showPhonicsDialog(getSupportFragmentManager(), wordListAdapter.getWordList(), wordListAdapter.getItem(position).wordPosition);
                    } else {
                        MyDialog.getInstance(1).showPhonicsDialog(getSupportFragmentManager(), wordListAdapter.getData(), position);
                    }

                    break;
                case R.id.tv_word: //单词
                    // isPlaying is cleared just before the check, so the else branch runs and the
                    // tapped word's ame_audio_url plays once through playWithTimes.
                    isPlaying = false;
                    pauseAudio();
                    if (isPlaying) {
                        playerManager.resetPlayer();
                        playerManager.playAudioList(getVoiceUrls(), position, true);
                    } else {
                        playerManager.playWithTimes(wordListAdapter.getItem(position).ame_audio_url, 1);
                    }
                    break;
                case R.id.tv_hide_definition: //收起
                    WordItemBean hide = wordListAdapter.getItem(position);
                    hide.isOpen = true;
                    adapter.notifyItemChanged(position);
                    break;
                default:
                    break;
            }
        });
        return wordListAdapter;
    }


    @OnClick({R.id.iv_back, R.id.tv_sort, R.id.tv_special_exercise, R.id.tv_switch, R.id.constraint_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort:
                // Re-sorting restarts the wrong list at page 1 and resets play positions, flipping
                // the arrow icon along with sortType.
                loadPageNum = 1;
                playerManager.pauseCurrentAudioList();
                currentPlayPosition = 0;
                prePlayPosition = 0;
                if ("wrong_desc".equals(sortType)) {
                    sortType = "wrong_asc";
                    Drawable drawable_up = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_word_list_sort_up);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null);
                } else if ("wrong_asc".equals(sortType)) {
                    sortType = "wrong_desc";
                    Drawable drawable_down = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_word_list_sort_down);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
                }
                mPresenter.getWordList("wrong", sortType, 1, pageSize);
                break;
            case R.id.tv_special_exercise: //专项练习
                SpecialExerciseActivity.start(this, 2);
                break;
            case R.id.tv_switch: //开关
                // Flips the screen-wide definition flag and applies it to every loaded row.
                isOpen = !isOpen;
                if (isOpen) {
                    Drawable drawable_open = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_switch_open);
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_open, null);
                } else {
                    Drawable drawable_close = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_switch_close);
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_close, null);
                }
                setIsDefinitionHide(isOpen);
                break;
            case R.id.constraint_play: //播放列表开关
                // The toggle runs only when CommonUtil.isFastClick returns true.
                if (CommonUtil.isFastClick()) {
                    // Recorded so pauseAudio can mark that the user paused list playback, which
                    // makes the next play skip ahead.
                    isConstraintPlayClicked = true;
                    isPlaying = !isPlaying;
                    if (isPlaying) { //播放列表
                        playerManager.resetPlayer();
                        animationDrawable.start();
                        ivPlayPause.setImageResource(R.mipmap.icon_word_list_pause);
                        // After a pause, playback resumes at the next item and wraps to 0 at the
                        // end: with 10 URLs and a pause at index 9, 9 + 1 is not below 10, so it
                        // restarts at 0.
                        if (hasPaused) { //暂停后播放 播放下一个音频
                            if (currentPlayPosition + 1 < getVoiceUrls().size()) {
                                playerManager.playAudioList(getVoiceUrls(), currentPlayPosition + 1, true);
                            } else {
                                playerManager.playAudioList(getVoiceUrls(), 0, true);
                            }
                        } else {
                            playerManager.playAudioList(getVoiceUrls(), currentPlayPosition, true);
                        }

                    } else { //暂停播放
                        pauseAudio();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showWordList(List<WordItemBean> data) {
        //设置加载空视图
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView textView = view.findViewById(R.id.empty_content);
        textView.setText("暂无数据哦～");
        adapter.setEmptyView(view);

        // With no data the list is cleared through showListData(null) and the play bar is hidden.
        if (ListUtil.isEmpty(data)) {
            showListData(null);
            constraintPlay.setVisibility(View.GONE);
            return;
        }

        showListData(data);
        setIsDefinitionHide(isOpen);

        int checkedId = radioGroup.getCheckedRadioButtonId();
        // Only the wrong tab marks its rows to show their wrong count; the mastered tab returns
        // early, so the play-bar logic below never runs for it.
        if (checkedId == R.id.rbtn_wrong) { //设置 常错 数字显示
            setWrongNumVisiable();
        } else if (checkedId == R.id.rbtn_knowed) {
            return;
        }

        // The play bar appears only when at least one loaded word has an audio URL.
        if (isAudioListEmpty(wordListAdapter.getData())) { //音频集合是否为空
            constraintPlay.setVisibility(View.GONE);
            return;
        }

        constraintPlay.setVisibility(View.VISIBLE);

        // If playback is running when data arrives, a page-1 load restarts the list at 0, while
        // later pages only extend the URL list so the current playback continues.
        if (isPlaying) { //正在播放（处于刷新）
            if (loadPageNum == 1) {
                playerManager.playAudioList(getVoiceUrls(), 0, true);
            } else {
                playerManager.refreshAudioList(getVoiceUrls());
            }
        }

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showLearnedWordList(List<LearnedWordItemBean> data) {
        //设置加载空视图
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView textView = view.findViewById(R.id.empty_content);
        textView.setText("暂无数据哦～");
        adapter.setEmptyView(view);

        if (ListUtil.isEmpty(data)) {
            showListData(null);
            constraintPlay.setVisibility(View.GONE);
            return;
        }

        // Flattens each date group into a header row (itemType 1, with date_title and total)
        // followed by its words (itemType 2).
        List<WordItemBean> list = new ArrayList<>();
        // Words are numbered from the page offset, assuming each earlier page delivered exactly
        // pageSize words. Example: page 2 at pageSize 100 starts at 100, and two groups of 3 and 2
        // words become 7 rows with words numbered 100 to 104.
        int wordPosition = (loadPageNum - 1) * pageSize;
        for (int i = 0; i < data.size(); i++) {
            LearnedWordItemBean learnedWordItemBean = data.get(i);
            WordItemBean bean1 = new WordItemBean();
            bean1.itemType = 1;
            bean1.date_title = learnedWordItemBean.date_title;
            bean1.total = learnedWordItemBean.total;
            list.add(bean1);

            // A group with a null word list still gets its header row.
            if (learnedWordItemBean.list != null) {
                for (int j = 0; j < learnedWordItemBean.list.size(); j++) {
                    WordItemBean item = learnedWordItemBean.list.get(j);
                    item.itemType = 2;
                    item.wordPosition = wordPosition;
                    list.add(item);
                    wordPosition++;
                }
            }
        }


        showListData(list);
        setIsDefinitionHide(isOpen);

        if (isAudioListEmpty(wordListAdapter.getData())) {
            constraintPlay.setVisibility(View.GONE);
            return;
        }

        constraintPlay.setVisibility(View.VISIBLE);

        if (isPlaying) {
            if (loadPageNum == 1) {
                playerManager.playAudioList(getVoiceUrls(), 0, true);
            } else {
                playerManager.refreshAudioList(getVoiceUrls());
            }
        }

    }

    @Override
    public void setCollectStatusSuccess(int haveCollected, int position) {
        // Any status other than 1 is stored as 0, then only that row is redrawn.
        if (haveCollected == 1) {
            adapter.getItem(position).have_collected = 1;
        } else {
            adapter.getItem(position).have_collected = 0;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 控制义释显示
     *
     * @param isOpen
     */
    private void setIsDefinitionHide(boolean isOpen) {
        // Sets isOpen on every row, headers included, and notifies each row one by one.
        List<WordItemBean> wordItemBeans = wordListAdapter.getData();
        if (ListUtil.isEmpty(wordItemBeans)) {
            return;
        }
        for (int i = 0; i < wordItemBeans.size(); i++) {
            wordItemBeans.get(i).isOpen = isOpen;
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * 设置wrongNum 显示状态
     */
    private void setWrongNumVisiable() {
        List<WordItemBean> wordItemBeans = wordListAdapter.getData();
        if (ListUtil.isEmpty(wordItemBeans)) {
            return;
        }
        for (int i = 0; i < wordItemBeans.size(); i++) {
            // Marks every loaded row, notifying each one individually.
            wordItemBeans.get(i).isShowWrongNum = true;
            adapter.notifyItemChanged(i);
        }
    }

    private List<String> getVoiceUrls() {
        // Builds one entry per adapter row, with an empty string where audio is missing, so player
        // indices match adapter positions (header rows included) and the play listener can use
        // them with getItem.
        List<String> voiceUrlList = new ArrayList<>();
        for (WordItemBean item : wordListAdapter.getData()) {
            if (TextUtils.isEmpty(item.ame_audio_url)) {
                voiceUrlList.add("");
            } else {
                voiceUrlList.add(item.ame_audio_url);
            }
        }
        return voiceUrlList;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and clears isPlaying, so the play bar starts from a
        // stopped state on return.
        isPlaying = false;
        pauseAudio();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player before the base class tears the activity down.
        playerManager.release();
        super.onDestroy();
    }

    private void pauseAudio() {
        // hasPaused becomes true only once the play bar has been used, so pauses from other causes
        // do not make the next play skip ahead unless the bar was pressed earlier.
        hasPaused = isConstraintPlayClicked;
        animationDrawable.stop();
        ivPlayPause.setImageResource(R.mipmap.icon_word_list_play);
        playerManager.pauseCurrentAudioList();
    }

    /**
     * 单词集合中的音频是否为空
     *
     * @param data
     * @return 是否为空
     */
    private boolean isAudioListEmpty(List<WordItemBean> data) {
        // An empty list, or one where every ame_audio_url is empty, counts as having no audio.
        if (ListUtil.isEmpty(data)) {
            return true;
        }
        for (WordItemBean item : data) {
            if (!TextUtils.isEmpty(item.ame_audio_url)) {
                return false;
            }
        }
        return true;
    }


}
