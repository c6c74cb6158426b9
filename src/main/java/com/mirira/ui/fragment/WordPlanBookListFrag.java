/*
 * Shows a paged word list split into five tabs (learned, unlearned, mastered, collected, wrong)
 * and can play the rows' American audio in sequence. Tab changes, paging, sort clicks and becoming
 * visible again all end in presenter requests. Their results come back through showWordList or
 * showLearnedWordList and go into the inherited list adapter. Playback state (isPlaying,
 * currentPlayPosition, prePlayPosition, hasPaused) is shared by every handler and reset together
 * whenever the list restarts at page 1. The player's index callback moves the row highlight and
 * requests the next page as playback nears the end of what is loaded.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.WordListAdapter;
import com.mirira.bean.LearnedWordItemBean;
import com.mirira.bean.PassMessageBean;
import com.mirira.bean.WordItemBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.ui.activity.SpecialExerciseActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter, adapter, loadPageNum and mMultipleStateView are used here without being declared, so
 * they come from BaseListFragment. Presenter and model types are fixed by its generics.
 */
public class WordPlanBookListFrag extends BaseListFragment<NewStudyFlowPresenter, NewStudyFlowModel, WordListAdapter, WordItemBean> implements NewStudyFlowContract.WordListView {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_special_exercise)
    ScaleTextView tvSpecialExercise;

    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.constraint_play)
    ConstraintLayout constraintPlay;
    @BindView(R.id.iv_play_anim)
    ImageView ivPlayAnim;
    @BindView(R.id.tv_sort)
    TextView tvSort;

    /**
     * Kept from getAdapter so that word-specific calls such as getWordList, getWordIdList and
     * getItem return WordItemBean rows without a cast.
     */
    private WordListAdapter wordListAdapter;
    /**
     * Global show-definition flag, reapplied to every loaded page by setIsDefinitionHide and
     * changed only by the EVENT_REFRESH_WORD_LIST_SWITCH event.
     */
    private boolean isOpen = true;
    /**
     * True while continuous list playback is on. It decides whether a loaded page restarts or
     * extends playback, and whether tapping a word jumps the list or plays one clip.
     */
    private boolean isPlaying;
    /**
     * pauseAudio copies this into hasPaused.
     */
    private boolean isConstraintPlayClicked;//使用标志，区分hasPaused是否由点击控件所致
    /**
     * Adapter index last reported by the player; play resumes here, or one past it after a pause.
     */
    private int currentPlayPosition;
    /**
     * Row highlighted before the current one, cleared on the next player callback.
     */
    private int prePlayPosition;
    /**
     * When true, the play button resumes at currentPlayPosition + 1 instead of
     * currentPlayPosition.
     */
    private boolean hasPaused;
    /**
     * 100 for the learned tab and 20 for the others. It sets the request size, the prefetch
     * threshold and the wordPosition offsets.
     */
    private int pageSize = 100;
    /**
     * 0 to 4 in the order of the radio buttons; onHiddenChanged reloads the list for this value.
     */
    private int currentTab = 0;

    private AudioPlayerManager playerManager;
    private AnimationDrawable animationDrawable;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Toggled by tv_sort and sent only with the wrong-word request.
     */
    private String sortType = "wrong_desc"; // wrong_desc:倒序, wrong_asc:正序

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_word_plan_list;
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The cast requires ivPlayAnim's background in the layout to be an AnimationDrawable.
        animationDrawable = (AnimationDrawable) ivPlayAnim.getBackground();
        // A tab switch stops playback and resets positions before the new request. Otherwise old
        // indices would be applied to the new list.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            loadPageNum = 1;
            isPlaying = false;
            pauseAudio();
            hasPaused = false;
            currentPlayPosition = 0;
            prePlayPosition = 0;
            // Each tab sets its own pageSize before requesting. Only the wrong tab shows the sort
            // toggle and passes sortType, and only mastered hides the exercise button and the play
            // bar.
            switch (checkedId) {
                case R.id.rbtn_learned:
                    currentTab = 0;
                    pageSize = 100;
                    mPresenter.getWordListLearned(loadPageNum, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbtn_unlearned:
                    currentTab = 1;
                    pageSize = 20;
                    mPresenter.getWordList("unlearned", loadPageNum, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbtn_knowed:
                    currentTab = 2;
                    pageSize = 20;
                    mPresenter.getWordList("mastered", loadPageNum, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.GONE);
                    constraintPlay.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_collected:
                    currentTab = 3;
                    pageSize = 20;
                    mPresenter.getWordList("collected", loadPageNum, pageSize);
                    tvSort.setVisibility(View.GONE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbtn_wrong:
                    currentTab = 4;
                    pageSize = 20;
                    mPresenter.getWordList("wrong", sortType, loadPageNum, pageSize);
                    tvSort.setVisibility(View.VISIBLE);
                    tvSpecialExercise.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        System.out.println("-----lazyLoadData----");
        // The first load is page 1 of the learned tab, because pageSize starts at 100 and
        // currentTab at 0.
        mPresenter.getWordListLearned(1, pageSize);
    }

    @Override
    protected void initData() {
        super.initData();
        playerManager = AudioPlayerManager.getInstance();
        // Adds a spacer footer below the last row.
        adapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_space, null));

        // The lambda parameter shadows the field of the same name, hence the this-qualified
        // assignment. The handler clears the flag on the old row, sets it on the new one and
        // redraws both.
        playerManager.setAudioListPlayListener((currentPlayPosition, info) -> {
            Logger.i("------currentPlayPosition:" + currentPlayPosition);
            this.currentPlayPosition = currentPlayPosition;
            wordListAdapter.getItem(prePlayPosition).isPlaying = false;
            wordListAdapter.getItem(currentPlayPosition).isPlaying = true;
            wordListAdapter.notifyItemChanged(prePlayPosition);
            wordListAdapter.notifyItemChanged(currentPlayPosition);
            prePlayPosition = currentPlayPosition;
            //播放至此列表最后5项时，自动加载下一页并追加到list后面
            if (currentPlayPosition > loadPageNum * pageSize - 5) {
                loadPageNum++;
                loadPageListData(loadPageNum);
            }
            // Scrolls the playing row to the top of the list; an index of -1 skips scrolling.
            if (currentPlayPosition != -1) {
                recyclerView.scrollToPosition(currentPlayPosition);
                linearLayoutManager.scrollToPositionWithOffset(currentPlayPosition, 0);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Positions are reset but isPlaying is kept. If playback is on, the page-1 reply restarts
        // it from index 0 in showWordList.
        if (!hidden) {
            loadPageNum = 1;
            currentPlayPosition = 0;
            prePlayPosition = 0;
            switch (currentTab) {
                case 0:
                    mPresenter.getWordListLearned(1, pageSize);
                    break;
                case 1:
                    mPresenter.getWordList("unlearned", 1, pageSize);
                    break;
                case 2:
                    mPresenter.getWordList("mastered", 1, pageSize);
                    break;
                case 3:
                    mPresenter.getWordList("collected", 1, pageSize);
                    break;
                case 4:
                    mPresenter.getWordList("wrong", sortType, 1, pageSize);
                    break;
            }
        }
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
        // Stored for scrollToPositionWithOffset in the player callback.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }

    @Override
    public WordListAdapter getAdapter() {
        // Starts with no data; rows arrive through showListData. The child IDs must be registered
        // for the click listener below to receive them.
        wordListAdapter = new WordListAdapter(null);
        wordListAdapter.addChildClickViewIds(R.id.tv_voice, R.id.tv_collect, R.id.tv_method, R.id.tv_word,
                R.id.tv_soundmark, R.id.tv_definition, R.id.tv_hide_definition);
        wordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_voice:
                    // Voice and method both stop list playback first, because they open a dialog
                    // or another screen.
                    isPlaying = false;
                    pauseAudio();
                    // The learned list contains date header rows, so the adapter position does not
                    // match the word's index. wordPosition, the word's running index among word
                    // rows, is passed instead. Other tabs have no headers, so the position is used
                    // directly.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_learned) {
                        MyDialog.getInstance(1).showPhonicsDialog(getChildFragmentManager(), wordListAdapter.getWordList(), wordListAdapter.getItem(position).wordPosition);
                    } else {
                        MyDialog.getInstance(1).showPhonicsDialog(getChildFragmentManager(), wordListAdapter.getData(), position);
                    }
                    break;
                case R.id.tv_method:
                    isPlaying = false;
                    pauseAudio();
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_learned) {
                        WordNewDetailActivity.start(getActivity(), wordListAdapter.getWordIdList(), wordListAdapter.getItem(position).wordPosition, 0);
                    } else {
                        WordNewDetailActivity.start(getActivity(), wordListAdapter.getWordIdList(), position, 0);
                    }
                    break;
                case R.id.tv_word:
                case R.id.tv_soundmark:
                    // During list playback, tapping a word restarts the list from that row.
                    // Otherwise only that word's clip is played once.
                    if (isPlaying) {
                        playerManager.resetPlayer();
                        playerManager.playAudioList(getVoiceUrls(), position, true);
                    } else {
                        playerManager.playWithTimes(wordListAdapter.getItem(position).ame_audio_url, 1);
                    }
                    break;
                case R.id.tv_definition:
                    // Per-row toggle: tapping the definition hides it and the hidden placeholder
                    // shows it again. The next page load reapplies the global isOpen.
                    wordListAdapter.getItem(position).isOpen = false;
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_hide_definition:
                    wordListAdapter.getItem(position).isOpen = true;
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_collect:
                    WordItemBean wordItemBean = wordListAdapter.getItem(position);
                    // have_collected 1 means already collected, so the tap cancels. The position
                    // goes along so setCollectStatusSuccess can update that row.
                    if (wordItemBean.have_collected == 1) {
                        mPresenter.setWordCollectStatus(wordItemBean.id, "cancel", position);
                    } else {
                        mPresenter.setWordCollectStatus(wordItemBean.id, "collect", position);
                    }
                    break;
            }
        });
        return wordListAdapter;
    }

    @Override
    public void loadPageListData(int pageNo) {
        Logger.i("---------pageNo:" + pageNo);
        if (pageNo == 1) {
            isPlaying = false;
            currentPlayPosition = 0;
            prePlayPosition = 0;
            pauseAudio();
            hasPaused = false;
        }
        // Chooses the request by the checked radio button rather than currentTab.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbtn_learned:
                mPresenter.getWordListLearned(pageNo, pageSize);
                break;
            case R.id.rbtn_unlearned:
                mPresenter.getWordList("unlearned", pageNo, pageSize);
                break;
            case R.id.rbtn_knowed:
                mPresenter.getWordList("mastered", pageNo, pageSize);
                break;
            case R.id.rbtn_collected:
                mPresenter.getWordList("collected", pageNo, pageSize);
                break;
            case R.id.rbtn_wrong:
                mPresenter.getWordList("wrong", sortType, pageNo, pageSize);
                break;
        }
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick({R.id.tv_special_exercise, R.id.constraint_play, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_special_exercise:
                SpecialExerciseActivity.start(getActivity(), 2);
                break;
            case R.id.constraint_play:
                // Only proceeds when CommonUtil.isFastClick() returns true.
                if (CommonUtil.isFastClick()) {//防重复点击
                    isConstraintPlayClicked = true;
                    // One click toggles between playing and paused.
                    isPlaying = !isPlaying;
                    if (isPlaying) {
                        // Resets the player before handing it a freshly built URL list.
                        playerManager.resetPlayer();
                        animationDrawable.start();
                        ivPlayPause.setImageResource(R.mipmap.icon_word_list_pause);
                        // Example with 10 URLs: paused at index 4 resumes at 5, and paused at
                        // index 9 wraps to 0.
                        if (hasPaused) {
                            if (currentPlayPosition + 1 < getVoiceUrls().size())
                                playerManager.playAudioList(getVoiceUrls(), currentPlayPosition + 1, true);
                            else
                                playerManager.playAudioList(getVoiceUrls(), 0, true);//重新播放
                        } else {
                            playerManager.playAudioList(getVoiceUrls(), currentPlayPosition, true);
                        }
                    } else {
                        pauseAudio();
                    }
                }
                break;
            case R.id.tv_sort:
                // Reloads page 1 of the wrong list in the new order. isPlaying is kept, so
                // showWordList restarts playback at 0 if it was on.
                loadPageNum = 1;
                currentPlayPosition = 0;
                prePlayPosition = 0;
                if ("wrong_desc".equals(sortType)) {//降序
                    sortType = "wrong_asc";
                    Drawable drawableUp = ContextCompat.getDrawable(getContext().getApplicationContext(), R.mipmap.icon_word_list_sort_up);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                } else if ("wrong_asc".equals(sortType)) {//升序
                    sortType = "wrong_desc";
                    Drawable drawableDown = ContextCompat.getDrawable(getContext().getApplicationContext(), R.mipmap.icon_word_list_sort_down);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
                }
                mPresenter.getWordList("wrong", sortType, loadPageNum, pageSize);
                break;
        }
    }

    @Override
    public void showWordList(List<WordItemBean> list) {
        // Sets a fresh empty view on every reply. A null or empty list clears the rows and hides
        // the play bar.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        TextView tvContent = emptyView.findViewById(R.id.empty_content);
        tvContent.setText("暂无数据哦～");
        adapter.setEmptyView(emptyView);
        if (ListUtil.isEmpty(list)) {
            showListData(null);
            constraintPlay.setVisibility(View.GONE);
            return;
        }
        showListData(list);
        // Applies the global definition flag to the new rows.
        setIsDefinitionHide(isOpen);
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_wrong)
            setWrongNumVisiable();
        if (radioGroup.getCheckedRadioButtonId() != R.id.rbtn_knowed) {//已掌握不需要播放
            if (isAudioListEmpty(adapter.getData())) {//音频列表为空，则隐藏播放控件
                constraintPlay.setVisibility(View.GONE);
            } else {
                constraintPlay.setVisibility(View.VISIBLE);
                // A page-1 reply restarts playback from the first row. Later pages only hand the
                // player the rebuilt URL list, so the clip currently playing goes on.
                if (isPlaying) {
                    if (loadPageNum == 1) {
                        playerManager.playAudioList(getVoiceUrls(), 0, true);
                    } else {
                        playerManager.refreshAudioList(getVoiceUrls());//只刷新列表具体数据 不会影响当前播放状态
                    }
                }
            }
        }
    }

    @Override
    public void showLearnedWordList(List<LearnedWordItemBean> list) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        TextView tvContent = emptyView.findViewById(R.id.empty_content);
        tvContent.setText("暂无数据哦～");
        adapter.setEmptyView(emptyView);
        if (ListUtil.isEmpty(list)) {
            showListData(null);
            constraintPlay.setVisibility(View.GONE);
            return;
        }

        List<WordItemBean> wordItemBeanList = new ArrayList<>();
        WordItemBean wordItemBean;
        // With pageSize 100 and loadPageNum 2 this starts at 100. The first word of page 2 gets
        // wordPosition 100, however many header rows come before it.
        int wordId = (loadPageNum - 1) * pageSize;//本页首个单词在整个单词列表中的位置
        for (int i = 0; i < list.size(); i++) {
            LearnedWordItemBean learnedWordItemBean = list.get(i);
            wordItemBean = new WordItemBean();
            wordItemBean.itemType = 1;
            wordItemBean.date_title = learnedWordItemBean.date_title;
            wordItemBean.total = learnedWordItemBean.total;
            wordItemBeanList.add(wordItemBean);
            // A group with a null list adds only its header.
            if (learnedWordItemBean.list != null) {
                for (int j = 0; j < learnedWordItemBean.list.size(); j++) {
                    wordItemBean = learnedWordItemBean.list.get(j);
                    wordItemBean.itemType = 2;
                    wordItemBean.wordPosition = wordId;
                    wordItemBeanList.add(wordItemBean);
                    wordId++;
                }
            }
        }
        showListData(wordItemBeanList);
        setIsDefinitionHide(isOpen);
        if (isAudioListEmpty(adapter.getData())) {//音频列表为空，则隐藏播放控件
            constraintPlay.setVisibility(View.GONE);
        } else {
            constraintPlay.setVisibility(View.VISIBLE);
            if (isPlaying) {
                if (loadPageNum == 1) {
                    // Header rows are also in adapter data, so getVoiceUrls gives them an entry
                    // and the player indices stay equal to adapter positions.
                    playerManager.playAudioList(getVoiceUrls(), 0, true);
                } else {
                    playerManager.refreshAudioList(getVoiceUrls());//只刷新列表具体数据 不会影响当前播放状态
                }
            }
        }
    }

    @Override
    public void setCollectStatusSuccess(int status, int position) {
        // Status 1 marks the row collected; any other value marks it not collected.
        if (status == 1) {
            adapter.getItem(position).have_collected = 1;
        } else {
            adapter.getItem(position).have_collected = 0;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Notifies only the rows whose flag changes, so unchanged rows are not redrawn.
     */
    private void setIsDefinitionHide(boolean isOpen) {
        List<WordItemBean> wordItemBeanList = adapter.getData();
        for (int i = 0; i < wordItemBeanList.size(); i++) {
            if (wordItemBeanList.get(i) instanceof WordItemBean) {
                WordItemBean wordItemBean = wordItemBeanList.get(i);
                if (wordItemBean.isOpen != isOpen) {
                    wordItemBean.isOpen = isOpen;
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void setWrongNumVisiable() {
        // Marks and redraws every row in adapter data, one notify per row.
        List<WordItemBean> wordItemBeanList = adapter.getData();
        if (ListUtil.isEmpty(wordItemBeanList)) return;
        for (int i = 0; i < wordItemBeanList.size(); i++) {
            WordItemBean wordItemBean = wordItemBeanList.get(i);
            wordItemBean.isShowWrongNum = true;
            adapter.notifyItemChanged(i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PassMessageBean event) {
        switch (event.msgType) {
            case "EVENT_REFRESH_WORD_LIST_SWITCH":
                // The flag is always stored, but applied only while visible. A hidden fragment
                // picks it up when onHiddenChanged reloads and showWordList reapplies isOpen.
                isOpen = event.positive;
                if (!isHidden()) {
                    setIsDefinitionHide(event.positive);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            // A book change stops playback and resets positions without reloading the list.
            case "event_change_book_word_list":
                isPlaying = false;
                currentPlayPosition = 0;
                prePlayPosition = 0;
                pauseAudio();
                hasPaused = false;
                break;
        }
    }


    /**
     * Rebuilt from the current adapter data on each call, one entry per row in order, so its size
     * follows appended pages.
     */
    private List<String> getVoiceUrls() {
        List<String> voiceUrls = new ArrayList<>();
        for (WordItemBean wordItemBean : wordListAdapter.getData()) {
            if (TextUtils.isEmpty(wordItemBean.ame_audio_url)) {//填补空数据,否则下一个无法对齐
                voiceUrls.add("");
            } else
                voiceUrls.add(wordItemBean.ame_audio_url);
        }
        return voiceUrls;
    }

    @Override
    public void onDestroy() {
        // Releases the shared player before the fragment is torn down.
        if (playerManager != null)
            playerManager.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen turns list playback off, so coming back shows the play icon.
        isPlaying = false;
        pauseAudio();
    }

    /**
     * Stops the play animation, resets the icon and pauses the player. hasPaused follows
     * isConstraintPlayClicked, so pauses before the first play-button press leave it false and the
     * next play starts at currentPlayPosition.
     */
    private void pauseAudio() {
        hasPaused = isConstraintPlayClicked;
        animationDrawable.stop();
        ivPlayPause.setImageResource(R.mipmap.icon_word_list_play);
        playerManager.pauseCurrentAudioList();
    }

    /**
     * Returns true for a null or empty list, or when no row has an audio URL; a single non-empty
     * URL is enough to show the play bar.
     */
    private boolean isAudioListEmpty(List<WordItemBean> wordArrayList) {
        if (ListUtil.isEmpty(wordArrayList)) return true;
        for (WordItemBean wordItemBean : wordArrayList) {
            if (!TextUtils.isEmpty(wordItemBean.ame_audio_url)) {
                return false;
            }
        }
        return true;
    }
}
