/*
 * Shows a textbook's words as a collapsible unit, section and word tree and reacts to taps on word
 * rows. Each time the fragment is shown, it asks the presenter for the book's sections, and
 * getEntity converts the reply into UnitNode, SectionNode and WordItemBean nodes for
 * WordNodeTreeAdapter. Taps on a word's child views play audio, open the phonics dialog or the
 * detail screen, toggle its definition, or send a collect or cancel request whose reply updates
 * the same row by position. A main-thread event switches definition visibility for every word and
 * is remembered in isOpen for later rebuilds.
 */
package com.mirira.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirira.R;
import com.mirira.adapter.WordNodeTreeAdapter;
import com.mirira.bean.PassMessageBean;
import com.mirira.bean.UnitSectionWordBean;
import com.mirira.bean.UnitWordTreeBean;
import com.mirira.bean.WordItemBean;
import com.mirira.bean.tree.SectionNode;
import com.mirira.bean.tree.UnitNode;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.ui.activity.SpecialExerciseActivity;
import com.mirira.ui.activity.WordNewDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc：教材单元-小节-单词列表
 */
public class WordTeachBookListFrag extends LazyFragment<NewStudyFlowPresenter, NewStudyFlowModel> implements NewStudyFlowContract.WordTeachBookListView {
    /**
     * Root list of UnitNode objects built by getEntity. It stays null until the first
     * showUnitSectionWordsView, which is why the event handler checks it before walking the tree.
     */
    private List<BaseNode> entityList;
    private WordNodeTreeAdapter treeAdapter;



    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Definition visibility given to every word when the tree is rebuilt. It starts true and is
     * overwritten by each list-switch event, even while the fragment is hidden.
     */
    private boolean isOpen = true;

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        treeAdapter = new WordNodeTreeAdapter();
        // The footer is inflated with a null parent and adds bottom spacing after the last row.
        treeAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_space,null));
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(treeAdapter);
        // Only views with these ids reach onItemChildClick, so a new tappable view in a word row
        // must be added here too.
        treeAdapter.addChildClickViewIds(R.id.tv_voice, R.id.tv_collect, R.id.tv_method, R.id.tv_word,R.id.tv_soundmark,R.id.tv_definition,R.id.tv_hide_definition);
        treeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is the row index in the adapter's flattened list. Taps on rows that are
                // not words, such as units and sections, are ignored.
                BaseNode item = treeAdapter.getItem(position);
                if (item instanceof WordItemBean) {
                    WordItemBean wordItemBean = (WordItemBean) item;
                    int parentNode = treeAdapter.findParentNode(position);  //找到父节点索引
                    switch (view.getId()) {
                        case R.id.tv_voice: {
                            BaseNode parent =  treeAdapter.getItem(parentNode);
                            // A section's children are all WordItemBean rows.
                            List<WordItemBean> words = (List<WordItemBean>) (List<?>) parent.getChildNode();
                            // position - parentNode - 1 turns the flat row index into the word's
                            // index within its section. For example, with the section at row 5 and
                            // the tapped word at row 8, the dialog opens at index 2.
                            MyDialog.getInstance(1).showPhonicsDialog(getActivity().getSupportFragmentManager(),words,position - parentNode -1);

                            break;
                        }
                        case R.id.tv_word:
                        case R.id.tv_soundmark:{
                            // Tapping either the word text or the phonetic plays the word's
                            // ame_audio_url once.
                            AudioPlayerManager.getInstance().playWithTimes(wordItemBean.ame_audio_url, 1);
                            
                            break;
                        }
                        case R.id.tv_collect: {
                            // have_collected 1 means the word is already collected, so the tap
                            // sends cancel; any other value sends collect. The row position goes
                            // with the request so setCollectStatusSuccess can find the row to
                            // refresh.
                            if (wordItemBean.have_collected == 1) {
                                mPresenter.setWordCollectStatus(wordItemBean.id, "cancel", position);
                            } else {
                                mPresenter.setWordCollectStatus(wordItemBean.id, "collect", position);
                            }
                            break;
                        }
                        case R.id.tv_method: {
                            // Opens the detail screen with the section's word ids and the same
                            // in-section index computed for the phonics dialog.
                            WordNewDetailActivity.start(getActivity(), getWordIdList(position), position - parentNode - 1, 0);
                            break;
                        }
                        case R.id.tv_definition:{
                            // Tapping the definition sets isOpen to false, and the hide view sets
                            // it back to true. Only this row is redrawn, and the fragment-wide
                            // isOpen is left unchanged.
                            wordItemBean.isOpen = false;
                            treeAdapter.notifyItemChanged(position);
                            break;
                        }
                        case R.id.tv_hide_definition:{
                            wordItemBean.isOpen = true;
                            treeAdapter.notifyItemChanged(position);
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_word_teach_book_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Reloads the book's sections every time the fragment is shown, so the arguments must
            // carry book_id. The second argument is passed empty.
            mPresenter.getSectionWithWords(getArguments().getString("book_id"),"");
        }
    }

    @Override
    public void showUnitSectionWordsView(List<UnitSectionWordBean> beans) {
        // Replaces all adapter data with a new tree, so earlier per-word definition toggles and
        // expansions are lost and every word takes the current isOpen.
        entityList = getEntity(beans);
        treeAdapter.setNewInstance(entityList);

    }

    @Override
    public void showUnitWordsView(List<UnitWordTreeBean> beans) {

    }

    @Override
    public void setCollectStatusSuccess(int collectStatus, int position) {
        // Looks the row up again by position when the reply arrives. If that position no longer
        // holds a word, nothing changes.
        BaseNode item = treeAdapter.getItem(position);
        if (item instanceof WordItemBean) {
            WordItemBean wordItemBean = (WordItemBean) treeAdapter.getItem(position);
            // Only 1 counts as collected; every other status is stored as 0.
            if (collectStatus == 1) {
                wordItemBean.have_collected = 1;
            } else {
                wordItemBean.have_collected = 0;
            }
            treeAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Copies the server beans into tree nodes level by level. Each word gets the current isOpen,
     * and every unit, section and word starts collapsed. An empty children list yields a node with
     * no children.
     */
    private List<BaseNode> getEntity(List<UnitSectionWordBean> beansX) {
        List<BaseNode> entity = new ArrayList<>();
        for (int i = 0; i < beansX.size(); i++) {
            UnitSectionWordBean unit = beansX.get(i);
            List<BaseNode> sectionEntityList = new ArrayList<>();
            for (int j = 0; j < unit.children.size(); j++) {
                UnitSectionWordBean.ChildrenBeanX sectionBean = unit.children.get(j);
                List<BaseNode> entityList = new ArrayList<>();
                for (int k = 0; k < sectionBean.children.size(); k++) {
                    UnitSectionWordBean.ChildrenBeanX.ChildrenBean word = sectionBean.children.get(k);
                    WordItemBean wordItem = new WordItemBean();
                    wordItem.entry_text = word.entry_text;
                    wordItem.definition = word.definition;
                    wordItem.id = word.id;
                    wordItem.main_pos = word.main_pos;
                    wordItem.ame_pron = word.ame_pron;
                    wordItem.have_collected = word.have_collected;
                    wordItem.ame_audio_url = word.ame_audio_url;
                    wordItem.isOpen = isOpen;
                    wordItem.setExpanded(false);
                    entityList.add(wordItem);
                }
                SectionNode section = new SectionNode();
                section.children = entityList;
                section.title = sectionBean.title;
                section.is_open = sectionBean.is_open;
                section.word_num = sectionBean.word_num;
                section.id = sectionBean.id;
                section.setExpanded(false);
                sectionEntityList.add(section);
            }
            UnitNode unitNode = new UnitNode();
            unitNode.children = sectionEntityList;
            unitNode.title = unit.title;
            unitNode.is_open = unit.is_open;
            unitNode.word_num = unit.word_num;
            unitNode.id = unit.id;
            unitNode.setExpanded(false);
            entity.add(unitNode);
        }
        return entity;
    }


    @OnClick(R.id.tv_special_exercise)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_special_exercise) {
            SpecialExerciseActivity.start(getActivity(), 2);
        }
    }


    //获取当前小节单词id
    public ArrayList<String> getWordIdList(int positon) {
        // Finds the tapped word's parent section and collects, as strings, the ids of its children
        // whose itemType is 2; for example, id 57 becomes "57".
        ArrayList<String> wordIdList = new ArrayList<>();
        int parentIndex = treeAdapter.findParentNode(positon);
        BaseNode parent = treeAdapter.getItem(parentIndex);
        // The double cast through a raw List treats the section's children as WordItemBean without
        // checking each element.
        List<WordItemBean> words = (List<WordItemBean>) (List) parent.getChildNode();
        for(WordItemBean b: words){
            if(b.itemType==2){
                wordIdList.add(""+b.id);
            }
        }
        return wordIdList;
    }

    //全部设置为隐藏或显示
    private void setIsDefinitionHide(boolean isOpen) {
        // Walks the whole tree built by getEntity, so the casts rely on its unit, section and word
        // nesting. A single notifyDataSetChanged then redraws all rows.
        for (int i = 0; i < entityList.size(); i++) {
            UnitNode unitNode = (UnitNode) entityList.get(i);
            for (int j = 0; j < unitNode.children.size(); j++) {
                SectionNode sectionNode = (SectionNode) unitNode.children.get(j);
                for (int k = 0; k < sectionNode.children.size(); k++) {
                    WordItemBean wordItemBean = (WordItemBean) sectionNode.children.get(k);
                    wordItemBean.isOpen = isOpen;
                }
            }
        }
        treeAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PassMessageBean bean){
        // Only the list-switch message is handled; other message types are ignored.
        switch (bean.msgType){
            case "EVENT_REFRESH_WORD_LIST_SWITCH":{
                // The flag is saved first so a hidden fragment applies it on the next rebuild. A
                // tree that is visible and already loaded is updated at once.
                isOpen = bean.positive;
                if(!isHidden() && entityList != null){
                    setIsDefinitionHide(bean.positive);
                }
                break;
            }
        }
    }

}
