/*
 * Builds an expanded word-detail screen from one word card. On start it sends a request map with
 * the user's class id and the intent's node id to the presenter's getWordCard. The card is
 * delivered through getWordCardView, which saves the Collins word list and then fills five
 * sections: check points, examples, usage, basic word forms and extension words. The first three
 * sections are collapsible: only the first entry shows until the section menu is tapped, and each
 * tap flips a flag and re-runs that section's refresh. Example audio plays through
 * AudioPlayerManager while a speaker animation runs. Any word found in exist_in_collins becomes a
 * tap target that opens CollinsWordDetailActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.WordNewDetailBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter and model types come from the BaseActivity generics. Implementing
 * WordNewDetailView is what makes getWordCardView and the other view callbacks reachable from the
 * presenter.
 */
public class WordNewDetailMoreActivity extends BaseActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.WordNewDetailView {

    /**
     * Holds one chip per non-empty word form. initBasicView empties and refills it.
     */
    @BindView(R.id.basic_con)
    FlowLayout basic_con;
    @BindView(R.id.basic_menu)
    TextView basic_menu;
    /**
     * Hidden when the basic bean is null or its isChildNull check reports true.
     */
    @BindView(R.id.basic_container)
    androidx.constraintlayout.widget.ConstraintLayout basic_container;

    /**
     * Holds the extension rows. initExtensionView empties and refills it.
     */
    @BindView(R.id.extension_con)
    FlowLayout extension_con;
    @BindView(R.id.extension_container)
    androidx.constraintlayout.widget.ConstraintLayout extension_container;
    @BindView(R.id.extension_menu)
    TextView extension_menu;

    /**
     * Wraps the whole check-point section and is hidden when there are no check points.
     */
    @BindView(R.id.check_point_container)
    androidx.constraintlayout.widget.ConstraintLayout check_point_container;
    /**
     * Tapping this menu toggles showCheckPoints. Its right-hand arrow shows whether the section is
     * collapsed or expanded.
     */
    @BindView(R.id.check_points_menu)
    TextView check_points_menu;
    /**
     * Parent of the inflated check-point item views, kept in the same order as checkPointsViews.
     */
    @BindView(R.id.check_points_con)
    LinearLayout check_points_con;

    /**
     * Parent of the example rows. Its children match exampleViews index for index.
     */
    @BindView(R.id.example_con)
    LinearLayout example_con;
    @BindView(R.id.example_container)
    ConstraintLayout example_container;
    @BindView(R.id.example_menu)
    TextView example_menu;

    /**
     * Parent of the usage rows. Its children match usageViews index for index.
     */
    @BindView(R.id.usage_con)
    LinearLayout usage_con;
    @BindView(R.id.usage_container)
    ConstraintLayout usage_container;
    @BindView(R.id.usage_menu)
    TextView usage_menu;
    /**
     * Words that may open a Collins detail page. getWordCardView sets it before the basic and
     * extension builders call contains on it, and it is never null after that call.
     */
    private List<String> exist_in_collins;
    /**
     * Expanded state of the three collapsible sections. All start collapsed, and only onClickView
     * flips them.
     */
    private boolean showCheckPoints = false, showExample = false, showUsage = false;
    /**
     * Item views in insertion order. Index 0 is always kept visible, and the later entries follow
     * the matching show flag.
     */
    private List<View> checkPointsViews = new ArrayList<>();
    private List<View> exampleViews = new ArrayList<>();
    private List<View> usageViews = new ArrayList<>();
    /**
     * Player taken from AudioPlayerManager.getInstance() in initViewAndEvents. startExampleAudio
     * reads its isPlaying flag and starts playback on it.
     */
    public AudioPlayerManager instance;
    /**
     * The speaker animation started most recently. While it is still running, new audio taps are
     * ignored.
     */
    private AnimationDrawable animDrawable;

    /**
     * The node id travels as the "nodeId" extra and is read back in initViewAndEvents to build the
     * request.
     */
    public static void start(Context context, String nodeId) {
        Intent intent = new Intent(context, WordNewDetailMoreActivity.class);
        intent.putExtra("nodeId", nodeId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that holds the five section containers bound above.
        return R.layout.act_word_new_detail_more;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The player is fetched before the card request, so it exists by the time any example
        // audio icon is wired up.
        instance = AudioPlayerManager.getInstance();

        // Request parameters for the card: "class_id" comes from the current user and "node_id"
        // from the launching intent. If the extra is missing, getStringExtra yields null and that
        // null is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("class_id", QjyApp.getUser_2().class_id);
        map.put("node_id", getIntent().getStringExtra("nodeId"));
        mPresenter.getWordCard(map);
    }

    /**
     * Nothing is loaded here; all content comes from the getWordCard request.
     */
    @Override
    protected void initData() {

    }

    /**
     * Each tap flips one flag and runs the matching refresh. A refresh returns early for sections
     * with one item or fewer, so in that case the flag still toggles but the screen does not
     * change.
     */
    @OnClick({R.id.check_points_menu, R.id.usage_menu, R.id.example_menu})
    public void onClickView(View view) {
        switch (view.getId()) {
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
            default:
        }
    }

    @Override
    public void getWordCardView(WordNewDetailBean wordNewDetailBean) {
        // This must run before initBasicView and initExtensionView because both call contains on
        // this list. A null list from the server becomes an empty list, so those lookups simply
        // find nothing.
        exist_in_collins = wordNewDetailBean.exist_in_collins != null ? wordNewDetailBean.exist_in_collins : new ArrayList<>();
        // Each builder hides its own container when its data is empty. Otherwise it removes the
        // old rows before adding new ones, so a second card replaces the first instead of adding
        // to it.
        initCheckPointsView(wordNewDetailBean.check_points);
        initExampleView(wordNewDetailBean.example);
        initUsageView(wordNewDetailBean.usage);
        initBasicView(wordNewDetailBean.basic);
        initExtensionView(wordNewDetailBean.extension);

    }

    /**
     * Inflates one view per check point: question text, a list of options and a hidden answer
     * block. Only the first view starts visible.
     */
    private void initCheckPointsView(List<WordNewDetailBean.CheckPointsBean> check_points) {
        if (check_points == null || check_points.size() == 0) {
            check_point_container.setVisibility(View.GONE);
            return;
        }
        // The arrow appears only when there is more than one item, matching
        // refreshCheckPointsView, which does nothing for one item.
        if (check_points.size() <= 1) {
            //menu箭头去掉
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }

        //数据展示
        check_points_con.removeAllViews();
        // The list is cleared together with the container so its indexes keep matching the
        // children being added.
        checkPointsViews.clear();
        check_points_con.setVisibility(View.VISIBLE);
        check_points_menu.setVisibility(View.VISIBLE);
        // With three check points, index 0 is visible and indexes 1 and 2 stay GONE until the menu
        // expands the section.
        for (int i = 0; i < check_points.size(); i++) {
            WordNewDetailBean.CheckPointsBean item = check_points.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points, null, false);
            if (i == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            TextView text_body = view.findViewById(R.id.text_body);
            TextView analysis = view.findViewById(R.id.analysis);
            TextView show_answer = view.findViewById(R.id.show_answer);
            ConstraintLayout answer_con = view.findViewById(R.id.answer_con);
            LinearLayout options_con = view.findViewById(R.id.options_con);
            //设置内容
            text_body.setText(item.body);
            // With answer "B" and analysis "text", the line reads "答案是B。text". With an empty
            // answer, it reads "。text".
            String aStr = TextUtils.isEmpty(item.answer) ? "" : "答案是" + item.answer;
            analysis.setText(aStr + "。" + item.analysis);

            // Tapping the options area or the show_answer label has the same effect: the answer
            // block appears and the label disappears. Nothing in this class hides the answer
            // again.
            options_con.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });
            show_answer.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });
            //设置选项列表
            for (WordNewDetailBean.CheckPointsBean.OptionsBean o : item.options) {
                // One row per option, in list order: the option label goes in option and its text
                // in body.
                View oneV = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_check_points_options_item, null, false);
                TextView option = oneV.findViewById(R.id.option);
                TextView body = oneV.findViewById(R.id.body);
                option.setText(o.option);
                body.setText(o.body);

                options_con.addView(oneV);
            }
            //添加数据
            check_points_con.addView(view);
            // Tracked so refreshCheckPointsView can collapse or expand this view later.
            checkPointsViews.add(view);
        }
    }

    /**
     * Sets the arrow to up when expanded and down when collapsed. It then keeps the first view
     * visible and shows or hides the rest according to showCheckPoints.
     */
    private void refreshCheckPointsView() {
        if (checkPointsViews == null || checkPointsViews.size() <= 1) {
            return;
        }
        if (showCheckPoints) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            check_points_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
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
     * Builds the example rows the same way as the check points: the arrow appears only for more
     * than one item, and only the first row starts visible. Each row can also carry a speaker
     * icon.
     */
    private void initExampleView(List<WordNewDetailBean.ExampleBean> example) {
        if (example == null || example.size() == 0) {
            example_container.setVisibility(View.GONE);
            return;
        }
        if (example.size() <= 1) {
            //menu箭头去掉
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        //数据展示
        example_con.removeAllViews();
        exampleViews.clear();
        int size = example.size();
        for (int i = 0; i < size; i++) {
            WordNewDetailBean.ExampleBean item = example.get(i);
            View oneView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);

            if (i == 0) {
                oneView.setVisibility(View.VISIBLE);
            } else {
                oneView.setVisibility(View.GONE);
            }
            TextView example_en = oneView.findViewById(R.id.example_en);
            ImageView imageView = oneView.findViewById(R.id.audio);
            // The speaker icon is hidden when content_json is missing or its audio URL is empty. A
            // row with no content_json also leaves both text views unset.
            if (item.content_json == null || TextUtils.isEmpty(item.content_json.audio)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // The listener captures this row's icon and URL, so the animation runs on the icon
                // that was tapped.
                imageView.setOnClickListener(v -> {
                    startExampleAudio(imageView, item.content_json.audio);
                });
            }
            TextView example_cn = oneView.findViewById(R.id.example_cn);
            if (item.content_json != null) {
                example_en.setText(item.content_json.content);
                example_cn.setText(item.content_json.definition);
            }
            example_con.addView(oneView);
            exampleViews.add(oneView);
        }
    }

    //播放例句音频
    private void startExampleAudio(ImageView imageView, String url) {
        // A tap is ignored, not queued, if the player is already playing or the previous speaker
        // animation is still running. A second tap during playback therefore does nothing.
        if (instance.isPlaying) {
            return;
        }
        if (animDrawable != null && animDrawable.isRunning()) {
            return;
        }
        // The new animation is stored in animDrawable, so the running check above applies to it
        // until the completion listener stops it.
        animDrawable = AnimUtil.getAnimDrawableY(this.context, null, imageView);
        // Plays the clip a single time.
        instance.playWithTimes(url, 1);
        animDrawable.start();
        // The completion listener registered here holds the drawable only weakly and stops it when
        // playback completes.
        instance.setIsPlayingChangedListener(stopOnComplete(animDrawable));
    }

    /**
     * Being static, this factory gives the anonymous listener no hidden reference to the activity.
     * The drawable is reachable only through the weak reference.
     */
    private static AudioPlayerManager.DefaultPlayingChangedListener stopOnComplete(AnimationDrawable drawable) {
        WeakReference<AnimationDrawable> ref = new WeakReference<>(drawable);
        return new AudioPlayerManager.DefaultPlayingChangedListener() {
            // Changes in the playing state are ignored; only completion stops the animation.
            @Override
            public void isPlayingChanged(boolean b) {

            }

            @Override
            public void isPlayingComplete() {
                // This stops the drawable that was started last, held only weakly by the shared
                // player. Stopping it is what lets the isRunning check above admit the next tap.
                AnimationDrawable d = ref.get();
                // If the drawable has already been collected, the reference is empty and there is
                // nothing to stop.
                if (d != null) {
                    d.stop();
                }
            }
        };
    }

    /**
     * Same collapse logic as the check points: nothing happens for one example or fewer. Otherwise
     * the first row stays visible and the rest follow showExample.
     */
    private void refreshExampleView() {
        if (exampleViews == null || exampleViews.size() <= 1) {
            return;
        }
        if (showExample) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            example_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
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
     * Uses the example row layout and ExampleBean items, like the example section, but attaches no
     * audio listener. Only the text fields are filled.
     */
    private void initUsageView(List<WordNewDetailBean.ExampleBean> usage) {
        if (usage == null || usage.size() == 0) {
            usage_container.setVisibility(View.GONE);
            return;
        }
        if (usage.size() <= 1) {
            //menu箭头去掉
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        //数据展示
        usage_con.removeAllViews();
        usageViews.clear();
        int size = usage.size();
        for (int i = 0; i < size; i++) {
            WordNewDetailBean.ExampleBean item = usage.get(i);
            View oneView = LayoutInflater.from(this).inflate(R.layout.item_word_detail_example_, null);
            if (i == 0) {
                oneView.setVisibility(View.VISIBLE);
            } else {
                oneView.setVisibility(View.GONE);
            }
            TextView example_en = oneView.findViewById(R.id.example_en);
            TextView example_cn = oneView.findViewById(R.id.example_cn);
            if (item.content_json != null) {
                example_en.setText(item.content_json.content);
                example_cn.setText(item.content_json.definition);
            }
            usage_con.addView(oneView);
            usageViews.add(oneView);
        }
    }

    /**
     * Nothing happens for one usage row or fewer. Otherwise the arrow follows showUsage, the first
     * row stays visible and the rest follow the flag.
     */
    private void refreshUsageView() {
        if (usageViews == null || usageViews.size() <= 1) {
            return;
        }
        if (showUsage) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_top);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_word_arrow_bottom);
            usage_menu.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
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
     * Checks seven word forms in a fixed order: third person singular, present participle, past
     * tense, past participle, plural, comparative and superlative. Each non-empty form adds one
     * titled chip, and empty forms add nothing.
     */
    private void initBasicView(WordNewDetailBean.BasicBean basic) {
        if (basic == null || basic.isChildNull()) {
            basic_container.setVisibility(View.GONE);
            return;
        }
        // The old chips are removed so a repeated call does not duplicate them.
        basic_con.removeAllViews();
        if(!TextUtils.isEmpty(basic.thirdps)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 第三人称单数
            title.setText("第三人称单数");
            content.setText(basic.thirdps);
            // The lookup uses List.contains, an exact and case-sensitive match. For example,
            // "goes" is clickable only if exist_in_collins holds exactly "goes"; "Goes" would not
            // match.
            if (exist_in_collins.contains(basic.thirdps)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.thirdps);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.present_participle)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 现在分词
            title.setText("现在分词");
            content.setText(basic.present_participle);
            if (exist_in_collins.contains(basic.present_participle)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.present_participle);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.past_tense)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 过去式
            title.setText("过去式");
            content.setText(basic.past_tense);
            if (exist_in_collins.contains(basic.past_tense)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.past_tense);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.past_participle)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 过去分词
            title.setText("过去分词");
            content.setText(basic.past_participle);
            if (exist_in_collins.contains(basic.past_participle)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.past_participle);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.plural)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 名词复数
            title.setText("名词复数");
            content.setText(basic.plural);
            if (exist_in_collins.contains(basic.plural)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.plural);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.comparative)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 比较级
            title.setText("比较级");
            content.setText(basic.comparative);
            if (exist_in_collins.contains(basic.comparative)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.comparative);
                });
            }
            basic_con.addView(view);
        }
        if(!TextUtils.isEmpty(basic.highest)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 最高级
            title.setText("最高级");
            content.setText(basic.highest);
            if (exist_in_collins.contains(basic.highest)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, basic.highest);
                });
            }
            basic_con.addView(view);
        }
    }

    /**
     * Builds three list rows (synonyms, antonyms, similar-form words), each with several word
     * chips. It then adds single-value rows for American spelling, British spelling, full form and
     * short form.
     */
    private void initExtensionView(WordNewDetailBean.ExtensionBean extension) {
        if (extension == null || extension.isChildNull()) {
            extension_container.setVisibility(View.GONE);
            return;
        }
        // Old rows are removed first so a repeated call does not duplicate them.
        extension_con.removeAllViews();

        // 近义词
        if (extension.synonym != null && extension.synonym.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            LinearLayout content_con = view.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("近义词");
            // Gathers only the words found in exist_in_collins. For synonyms [a, b, c] with b and
            // c listed, tapping the row opens Collins with [b, c]; if none are listed, the row
            // gets no click listener.
            ArrayList<String> jumpCollinsWords = new ArrayList<>();
            for (String word : extension.synonym) {
                // Inflating with content_con as parent but attachToRoot false applies that
                // parent's layout params; the chip is then added explicitly.
                View one = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = one.findViewById(R.id.content);
                content.setText(word);
                content_con.addView(one);
                if (exist_in_collins.contains(word)) {
                    jumpCollinsWords.add(word);
                }
            }
            if (jumpCollinsWords.size() > 0) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, jumpCollinsWords);
                });
            }
            extension_con.addView(view);
        }

        // 反义词
        if (extension.antonym != null && extension.antonym.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            LinearLayout content_con = view.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("反义词");
            ArrayList<String> jumpCollinsWords = new ArrayList<>();
            for (String word : extension.antonym) {
                View one = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = one.findViewById(R.id.content);
                content.setText(word);
                content_con.addView(one);
                if (exist_in_collins.contains(word)) {
                    jumpCollinsWords.add(word);
                }
            }
            if (jumpCollinsWords.size() > 0) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, jumpCollinsWords);
                });
            }
            extension_con.addView(view);
        }

        // 形近词
        if (extension.similar_from != null && extension.similar_from.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            LinearLayout content_con = view.findViewById(R.id.content_con);
            content_con.setVisibility(View.VISIBLE);
            title.setText("形近词");
            ArrayList<String> jumpCollinsWords = new ArrayList<>();
            for (String word : extension.similar_from) {
                View one = LayoutInflater.from(this).inflate(R.layout.item_word_detail_advanced_learning_item_content_, content_con, false);
                TextView content = one.findViewById(R.id.content);
                content.setText(word);
                content_con.addView(one);
                if (exist_in_collins.contains(word)) {
                    jumpCollinsWords.add(word);
                }
            }
            if (jumpCollinsWords.size() > 0) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, jumpCollinsWords);
                });
            }
            extension_con.addView(view);
        }

        // The single-value rows below work like initBasicView's chips: one row per non-empty
        // string, clickable only on an exact Collins match.
        if(!TextUtils.isEmpty(extension.ame_spelling)) { // 美式拼写
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 美式拼写
            title.setText("美式拼写");
            content.setText(extension.ame_spelling);
            if (exist_in_collins.contains(extension.ame_spelling)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, extension.ame_spelling);
                });
            }
            extension_con.addView(view);
        }
        if(!TextUtils.isEmpty(extension.bre_spelling)) { // 英式拼写
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            // 英式拼写
            title.setText("英式拼写");
            content.setText(extension.bre_spelling);
            if (exist_in_collins.contains(extension.bre_spelling)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, extension.bre_spelling);
                });
            }
            extension_con.addView(view);
        }
        // The full form of the word, shown only when non-empty.
        if(!TextUtils.isEmpty(extension.full_form)) { // 全拼
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("全拼");
            content.setText(extension.full_form);
            if (exist_in_collins.contains(extension.full_form)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, extension.full_form);
                });
            }
            extension_con.addView(view);
        }

        // The short form of the word, shown only when non-empty.
        if(!TextUtils.isEmpty(extension.short_form)) { // 缩写
            View view = LayoutInflater.from(this).inflate(R.layout.item_word_new_detail_basic_child, null);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            content.setVisibility(View.VISIBLE);
            title.setText("缩写");
            content.setText(extension.short_form);
            if (exist_in_collins.contains(extension.short_form)) {
                view.setOnClickListener(c -> {
                    CollinsWordDetailActivity.start(this, extension.short_form);
                });
            }
            extension_con.addView(view);
        }

    }

    /**
     * Required by WordNewDetailView; this screen does nothing with it.
     */
    @Override
    public void setCollectStatusSuccess(int id) {

    }

    /**
     * Required by WordNewDetailView; user notes are not shown on this screen.
     */
    @Override
    public void getWordUserNoteView(ListDTO<UserNoteBean> listDTOS) {

    }
}
