/*
 * Shows Collins dictionary entries for a list of words in a horizontal pager and loads each entry
 * only when its page is first needed. initData reads the "words" extra, initHeadView fills
 * bannerList with one null slot per word and sets up the pager, and the entry for the current
 * index is requested. Replies come back through getCollinsWordView with the index they were
 * requested for. The reply is stored in its slot, and the grammar, phrase and note sections below
 * the pager are rebuilt only when it belongs to the selected page. Swiping to a page that is
 * already loaded redraws those sections from the stored bean without a new request.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.DepthPageTransformer;
import com.mirira.R;
import com.mirira.adapter.CollinsWordBannerAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.CollinsWordBean;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollinsWordDetailActivity extends BaseActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.CollinsWordView {
    @BindView(R.id.gramcat)
    LinearLayout            gramcat;
    @BindView(R.id.phrase_container)
    ConstraintLayout        phrase_container;
    @BindView(R.id.phrase)
    LinearLayout            phrase;
    @BindView(R.id.note_list_container)
    ConstraintLayout        note_list_container;
    @BindView(R.id.note_list)
    LinearLayout            note_list;
    @BindView(R.id.word_banner_view)
    UltraViewPager          bannerView;
    private CollinsWordBannerAdapter adapter;
    /**
     * Index of the selected page, used both into wordIds and into bannerList.
     * getDataFromCurrentIndex, onPageSelected and clickView all read it.
     */
    private int currentIndex = 0;
    /**
     * Holds the intent's words first; setHeadView appends each loaded entry's related node id
     * after them.
     */
    private ArrayList<String> wordIds = new ArrayList<>();//单词 集合
    /**
     * One slot per intent word, null until that word's entry arrives. The adapter is built on this
     * same list, so set() followed by notifyDataSetChanged shows the new entry.
     */
    private ArrayList<CollinsWordBean> bannerList = new ArrayList<>();

    /**
     * Values sent as the "type" extra: the single-word start uses NORMAL_TYPE and the list-only
     * start uses SEARCH_TYPE.
     */
    public static final int NORMAL_TYPE         = 1;
    public static final int SEARCH_TYPE         = 2;
    public static final int COLLINS_WORD_EXCHANGE_TYPE = 3;

    /**
     * Opens the screen for one fixed word.
     */
    public static void start(Context context) {
        start(context, "land");
    }

    /**
     * Wraps the single word in a list and tags it NORMAL_TYPE.
     */
    public static void start(Context context, String value) {
        ArrayList<String> word = new ArrayList<>();
        word.add(value);
        start(context, word, NORMAL_TYPE);
    }

    public static void start(Context context, String word, int wordType) {
        ArrayList<String> words = new ArrayList<>();
        words.add(word);
        start(context, words, wordType);
    }

    public static void start(Context context, ArrayList<String> words) {
        start(context, words, SEARCH_TYPE);
    }

    /**
     * Every other start overload ends here; initData reads the list back under the same "words"
     * key.
     */
    public static void start(Context context, ArrayList<String> words, int wordType) {
        Intent intent = new Intent(context, CollinsWordDetailActivity.class);
        intent.putStringArrayListExtra("words", words);
        intent.putExtra("type", wordType);
        context.startActivity(intent);
    }
    @Override
    protected void initViewAndEvents() {
       // Turns off system-window fitting on the base class's state view, so it is not inset for
       // the system bars.
       mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        // Sets the app-wide statistics key to "collins" before any request is made.
        QjyApp.currentStatisticsKey = "collins";
        QjyApp.put("collins");
        // The extra is present whenever the screen is opened through a start overload, since each
        // one puts "words".
        wordIds = getIntent().getStringArrayListExtra("words");
        // Must run before the first request, because the reply is stored with
        // bannerList.set(index), which needs a slot at that index.
        initHeadView();
        getDataFromCurrentIndex();
    }

    private void initHeadView() {
        // Example: three words give [null, null, null], so three pages exist before any entry has
        // loaded.
        for (int i = 0; i < wordIds.size(); i++) {
            bannerList.add(null);
        }
        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new CollinsWordBannerAdapter(context, bannerList);
        bannerView.setAdapter(adapter);
        bannerView.setAutoMeasureHeight(true);
        // Each page is drawn at 0.95 of the pager width.
        bannerView.setMultiScreen(0.95f);
        bannerView.setPageTransformer(false, new DepthPageTransformer());
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // A null slot means the word was never loaded, so it is requested; otherwise the
                // stored bean is reused and no request is made.
                currentIndex = position;
                if (bannerList.get(currentIndex) == null) {
                    getDataFromCurrentIndex();
                } else {
                    refreshBottomView(bannerList.get(currentIndex));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * The request carries the word at currentIndex when it is sent, and that index travels with it,
     * so the reply is stored at its own page even if the user has swiped on meanwhile.
     */
    private void getDataFromCurrentIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("word", wordIds.get(currentIndex));
        mPresenter.getCollinsWord(map, currentIndex);
    }

    @Override
    public void getCollinsWordView(CollinsWordBean bean, int index) {
        // The bean is stored for its own index first, so a later swipe back to this page finds it
        // already loaded.
        setHeadView(bean, index);
        // The sections below the pager show the selected page only.
        if (index == currentIndex) {
            refreshBottomView(bean);
        }
    }

    private void refreshBottomView(CollinsWordBean bean) {
        setGramcatView(bean);
        setPhraseView(bean);
        setNoteListView(bean);
    }

    /**
     * Requires a non-empty headword list, because the first element is read without a check.
     */
    private void setHeadView(CollinsWordBean bean, int index) {
        bannerList.set(index, bean);
        // Notifies the inner ViewPager's adapter, which shares bannerList with the adapter set
        // earlier.
        bannerView.getViewPager().getAdapter().notifyDataSetChanged();
        String wordId = bean.headword.get(0).node_id;
        //获取相关单词 用于超链接显示
        if (!"0".equals(wordId)) {
            wordIds.add(bean.headword.get(0).node_id);
            // Nothing here hides the icon again, so once shown it stays visible; clickView
            // re-checks the current page before acting.
            findViewById(R.id.collins_img).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one block per part of speech. Each block has a label and its numbered senses, and
     * each sense can list phrases (with nested example sentences) and examples.
     */
    private void setGramcatView(CollinsWordBean bean) {
        // The container is cleared first, so an empty or null list leaves it empty.
        gramcat.removeAllViews();
        if (bean.gramcat == null || bean.gramcat.size() == 0) return;
        for (CollinsWordBean.GramcatBean gramcatBean : bean.gramcat) {
            View gramcatView = View.inflate(this, R.layout.item_collins_gramcat, null);
            TextView pos = gramcatView.findViewById(R.id.pos);
            LinearLayout sence = gramcatView.findViewById(R.id.sence);
            pos.setText(gramcatBean.pos);
            // Senses are numbered from 1. Example: i = 0 with an empty "more" shows "1.[*]".
            for (int i = 0; i < gramcatBean.sence.size(); i++) {
                View senceView = View.inflate(this, R.layout.item_collins_gramcat_sence, null);
                CollinsWordBean.GramcatBean.SenceBean senceBean = gramcatBean.sence.get(i);
                TextView senceTxt = senceView.findViewById(R.id.more);
                TextView phrase_menu = senceView.findViewById(R.id.phrase_menu);
                TextView example_menu = senceView.findViewById(R.id.example_menu);
                senceTxt.setText((i + 1) + "." + (TextUtils.isEmpty(senceBean.more) ? "[*]" : senceBean.more));
                LinearLayout phraseText = senceView.findViewById(R.id.phrase);
                LinearLayout exampleText = senceView.findViewById(R.id.example);
                //是否需要展示点
                if (senceBean.phrase == null || senceBean.phrase.size() == 0) {
                    phrase_menu.setVisibility(View.GONE);
                }
                if (senceBean.example == null || senceBean.example.size() == 0) {
                    example_menu.setVisibility(View.GONE);
                }
                // Bullets are shown only when a list has more than one item. Example: two phrases
                // give both a bullet, one phrase gives none. The null branch never matters because
                // the loops below skip null lists.
                boolean phrase_point = senceBean.phrase == null || senceBean.phrase.size() > 1;
                boolean example_point = senceBean.example == null || senceBean.example.size() > 1;
                if (senceBean.phrase != null) {
                    for (CollinsWordBean.PhraseBean b : senceBean.phrase) {
                        View view = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                        TextView content = view.findViewById(R.id.content);
                        ImageView point = view.findViewById(R.id.point);
                        if (phrase_point) {
                            point.setVisibility(View.VISIBLE);
                        }
                        LinearLayout container = view.findViewById(R.id.content_container);
                        // The non-breaking space keeps the text and its translation from being
                        // split across lines at that point.
                        content.setText(b.text + "\u00a0" + b.trans);
                        // Each phrase's example sentences are nested in that phrase's own
                        // content_container, under a fixed prefix label.
                        for (CollinsWordBean.PhraseBean e : b.example) {
                            View v = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                            TextView c = v.findViewById(R.id.content);
                            c.setText("例句：" + e.text + "\u00a0" + e.trans);
                            container.addView(v);
                        }
                        phraseText.addView(view);
                    }
                }

                if (senceBean.example != null) {
                    for (CollinsWordBean.PhraseBean b : senceBean.example) {
                        View view = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                        TextView content = view.findViewById(R.id.content);
                        ImageView point = view.findViewById(R.id.point);
                        if (example_point) {
                            point.setVisibility(View.VISIBLE);
                        }
                        content.setText(b.text + "\u00a0" + b.trans);
                        exampleText.addView(view);
                    }
                }
                sence.addView(senceView);
            }
            gramcat.addView(gramcatView);
        }
    }

    /**
     * Uses the same item layout and bullet rule as the sense phrases, with examples nested under
     * each phrase.
     */
    private void setPhraseView(CollinsWordBean bean) {
        // An empty or null list hides the section.
        phrase.removeAllViews();
        if (bean.phrase == null || bean.phrase.size() == 0) {
            phrase_container.setVisibility(View.GONE);
        } else {
            phrase_container.setVisibility(View.VISIBLE);
            // Only a list longer than one gets bullets. The null case cannot reach this line,
            // since the else branch needs a non-empty list.
            boolean point = bean.phrase == null || bean.phrase.size() > 1;
            for (CollinsWordBean.PhraseBean p : bean.phrase) {
                View view = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                TextView text = view.findViewById(R.id.content);
                LinearLayout container = view.findViewById(R.id.content_container);
                ImageView p_point = view.findViewById(R.id.point);
                if (point) {
                    p_point.setVisibility(View.VISIBLE);
                }
                text.setText(p.text + "\u00a0" + p.trans);
                for (CollinsWordBean.PhraseBean ex : p.example) {
                    View exampleView = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                    TextView exampleTxt = exampleView.findViewById(R.id.content);
                    exampleTxt.setText("例句：" + ex.text + "\u00a0" + ex.trans);
                    container.addView(exampleView);
                }
                phrase.addView(view);
            }
        }
    }

    /**
     * Each note string becomes one item, with bullets only when there is more than one note.
     */
    private void setNoteListView(CollinsWordBean bean) {
        // Same rule as setPhraseView: empty input hides this section.
        note_list.removeAllViews();
        if (bean.note_list == null || bean.note_list.size() == 0) {
            note_list_container.setVisibility(View.GONE);
        } else {
            note_list_container.setVisibility(View.VISIBLE);
            boolean point = bean.note_list == null || bean.note_list.size() > 1;
            for (String p : bean.note_list) {
                View view = View.inflate(this, R.layout.item_collins_gramcat_sence_item, null);
                TextView content = view.findViewById(R.id.content);
                ImageView point_ = view.findViewById(R.id.point);
                if (point) {
                    point_.setVisibility(View.VISIBLE);
                }
                content.setText(p);
                note_list.addView(view);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collins_word_detail;
    }

    @OnClick({R.id.collins_img})
    public void clickView(View view) {
        if (view.getId() == R.id.collins_img) {
            // Opens the related word from the current page's headword and closes this screen. Does
            // nothing while the current page has no loaded entry with a related word.
            CollinsWordBean current = bannerList.get(currentIndex);
            // The headword check matches setHeadView: "0" means there is no related word to open.
            if (current == null || "0".equals(current.headword.get(0).node_id)) return;
            WordNewDetailActivity.start(context,current.headword.get(0).node_id,30);
            finish();
        }
    }
}
