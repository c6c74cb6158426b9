/*
 * Shows a word's advanced-learning material in four sections: quiz-style check points, basic
 * inflected forms, related words and spellings, and usage notes. Nothing is shown until a WordDTO
 * arrives on the event bus. The observer copies the DTO's parts into fields, and refreshPage then
 * decides between the empty placeholder and the main content. It rebuilds each section by clearing
 * its container and inflating one row per entry. Rows whose word appears in exist_in_collins get a
 * visible arrow and a click that opens the word detail activity for that word or word list.
 */
package com.mirira.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirira.R;
import com.mirira.bean.WordAdvancedLearningBean;
import com.mirira.bean.dto.WordDTO;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;
import com.mirira.ui.activity.CollinsWordDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WordAdvancedLearningFrag extends BaseFragment<WordDetailPresenter, WordDetailModel> {

    /**
     * Views come in pairs: an outer section (baseCon, check_points_con, extensionCon, usageCon)
     * that is hidden when it has no data, and an inner LinearLayout that receives the inflated
     * rows.
     */
    @BindView(R.id.basic_transformation_co)
    LinearLayout basicTransformationCon;
    @BindView(R.id.base_con)
    ConstraintLayout baseCon;
    @BindView(R.id.check_points_con)
    ConstraintLayout check_points_con;
    @BindView(R.id.word_check_points_con)
    LinearLayout word_check_points_con;
    @BindView(R.id.word_extension_con)//派生
    LinearLayout wordExtensionCon;
    @BindView(R.id.extension_con)
    ConstraintLayout extensionCon;
    @BindView(R.id.word_usage_con)//高考用法
    LinearLayout WordUsageCon;
    @BindView(R.id.usage_con)
    ConstraintLayout usageCon;
    /**
     * empty and mainCon are always toggled together, so exactly one of them is visible after each
     * refreshPage.
     */
    @BindView(R.id.empty)
    ConstraintLayout empty;
    @BindView(R.id.main_con)
    ConstraintLayout mainCon;

    /**
     * These four fields are written only by the event observer and are then read by refreshPage
     * and the init methods during the same callback.
     */
    private List<WordDTO.UsageBean> mUsage;
    private List<WordDTO.CheckPointsBean> check_points;
    private WordAdvancedLearningBean mBean;
    /**
     * Never null once an event has arrived, because the observer substitutes an empty list; every
     * contains() call below relies on that.
     */
    private List<String> exist_in_collins;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_word_advanced_learning;
    }

    /**
     * Left empty because all data arrives through the event observed in initViewAndEvents.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initViewAndEvents() {
        // The event key appends the hosting activity's hashCode, so a sender must build the same
        // string from the same activity instance for its WordDTO to reach this fragment; this
        // fragment is passed as the lifecycle owner.
        LiveEventBus.get().with("event_refresh_word_detail_advance_learning" + getActivity().hashCode(), WordDTO.class).observeSticky(this, wordDTO -> {
            mBean = wordDTO.extension;
            // Defaulting to an empty list means no row becomes clickable when the server omits the
            // list.
            exist_in_collins = wordDTO.exist_in_collins == null ? new ArrayList<>() : wordDTO.exist_in_collins;
            mUsage = wordDTO.usage;
            check_points = wordDTO.check_points;
            // Every delivery rebuilds the whole page from the newly assigned fields.
            refreshPage();
        });
    }

    /**
     * The empty placeholder wins when mBean is null, or when basic and extension are both missing
     * or isChildNull() and there are no check points; usage entries alone do not keep the main
     * content visible.
     */
    private void refreshPage() {
        if (mBean != null) {
            // Example: basic is null, extension.isChildNull() is true and check_points holds one
            // item, so this falls through and the page shows only the check points section.
            if ((mBean.basic == null || mBean.basic.isChildNull())
                    && (mBean.extension == null || mBean.extension.isChildNull())) {
                if (check_points == null || check_points.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    mainCon.setVisibility(View.GONE);
                    return;
                }
            }
            empty.setVisibility(View.GONE);
            mainCon.setVisibility(View.VISIBLE);
            // Each init method shows or hides its own section, so the order only sets which rows
            // are built first; each method also clears its container before adding rows, so a
            // repeat event replaces rows instead of appending to them.
            initCheckPoints();
            initBaseTransViews();
            initWordExtensionViews();
            initUsageViews();
        } else {

            empty.setVisibility(View.VISIBLE);
            mainCon.setVisibility(View.GONE);
        }
    }


    /**
     * 检测点
     */
    private void initCheckPoints() {
        // Returns before removeAllViews, so older rows stay in the container but are hidden with
        // it.
        if (check_points == null || check_points.size() == 0) {
            check_points_con.setVisibility(View.GONE);
            return;
        }
        check_points_con.setVisibility(View.VISIBLE);
        // Clears rows from an earlier event so a second delivery does not duplicate the quiz
        // items.
        word_check_points_con.removeAllViews();

        for (WordDTO.CheckPointsBean checkPointsBean : check_points) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_word_detail_advanced_learning_check_points, null, false);
            TextView text_body = view.findViewById(R.id.text_body);
            TextView analysis = view.findViewById(R.id.analysis);
            TextView show_answer = view.findViewById(R.id.show_answer);
            ConstraintLayout answer_con = view.findViewById(R.id.answer_con);
            LinearLayout options_con = view.findViewById(R.id.options_con);

            text_body.setText(checkPointsBean.body);

            // The prefix is added only when an answer exists: answer "B" with analysis "because…"
            // shows "答案是:Bbecause…", and an empty answer shows only the analysis.
            String answer = TextUtils.isEmpty(checkPointsBean.answer) ? "" : "答案是:" + checkPointsBean.answer;
            analysis.setText(answer + checkPointsBean.analysis);
            // Tapping the options area and tapping the show-answer button have the same effect:
            // the answer block appears and the button hides, and nothing hides the answer again
            // afterwards.
            options_con.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });

            show_answer.setOnClickListener(v -> {
                answer_con.setVisibility(View.VISIBLE);
                show_answer.setVisibility(View.GONE);
            });

            // Options are appended to this item's own options_con, in the order the server
            // supplied them.
            for (WordDTO.CheckPointsBean.OptionsBean optionsBean : checkPointsBean.options) {
                View option_view = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_word_detail_advanced_learning_check_points_options_item, null, false);
                TextView option = option_view.findViewById(R.id.option);
                TextView option_body = option_view.findViewById(R.id.body);
                option.setText(optionsBean.option);
                option_body.setText(optionsBean.body);
                options_con.addView(option_view);
            }
            word_check_points_con.addView(view);
        }
    }

    /**
     * 构建高考用法
     */
    private void initUsageViews() {
        // Both the inner list and its outer section are hidden, so no empty header remains.
        if (mUsage == null || mUsage.size() == 0) {
            WordUsageCon.setVisibility(View.GONE);
            usageCon.setVisibility(View.GONE);
            return;
        }
        WordUsageCon.setVisibility(View.VISIBLE);
        usageCon.setVisibility(View.VISIBLE);

        // Removing old rows here keeps repeated events from stacking usage items.
        WordUsageCon.removeAllViews();
        for (WordDTO.UsageBean usageBean : mUsage) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning_usage, usageCon, false);

            TextView common_usage_content = view.findViewById(R.id.common_usage_content);
            TextView common_usage_eg = view.findViewById(R.id.common_usage_eg);

            // Content and definition are joined by two spaces on one line, e.g. "take off" and
            // "起飞" become "take off  起飞".
            common_usage_content.setText(usageBean.content_json.content + "  " + usageBean.content_json.definition);
            // The example line is hidden when there is no example, so no bare "eg：" label is left
            // on screen.
            if (!TextUtils.isEmpty(usageBean.content_json.example)) {
                common_usage_eg.setVisibility(View.VISIBLE);
                common_usage_eg.setText("eg：" + usageBean.content_json.example);
            } else {
                common_usage_eg.setVisibility(View.GONE);
            }

            WordUsageCon.addView(view);
        }

    }

    /**
     * 构建派生内容
     */
    private void initWordExtensionViews() {
        // Only called from refreshPage after mBean has been checked for null, so in practice the
        // decision rests on extension: if it is missing or isChildNull() is true, the whole
        // related-words section is hidden.
        if (mBean != null && (mBean.extension == null || mBean.extension.isChildNull())) {
            extensionCon.setVisibility(View.GONE);
            return;
        }
        extensionCon.setVisibility(View.VISIBLE);

        // Rows are rebuilt from scratch on each call; the section order below is fixed: synonyms,
        // antonyms, similar forms, American spelling, British spelling, full form, short form.
        wordExtensionCon.removeAllViews();

        WordAdvancedLearningBean.ExtensionBean extension = mBean.extension;
        /***近义词部分  先构造近义词，反义词，形近词部分  在构造派生内容**/
        if (extension.synonym != null && extension.synonym.size() > 0) {
            View synonym = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = synonym.findViewById(R.id.title);
            LinearLayout synonymCon = synonym.findViewById(R.id.content_con);
            synonymCon.setVisibility(View.VISIBLE);
            titleV.setText("近义词");

            // Every synonym is shown, but only those found in exist_in_collins are collected here;
            // e.g. synonyms [big, large, huge] with exist_in_collins [large] show three words and
            // open the detail screen with [large] only.
            ArrayList<String> clickSynonyms = new ArrayList<>();
            for (String s : extension.synonym) {
                View addSynonymView = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning_item_content_, synonymCon, false);
                TextView tv = addSynonymView.findViewById(R.id.content);
                tv.setText(s);
                synonymCon.addView(addSynonymView);

                if (exist_in_collins.contains(s)) {
                    clickSynonyms.add(s);
                }
            }

            ImageView arrow_more = synonym.findViewById(R.id.arrow_more);
            // Without at least one linkable word the row stays non-clickable and its arrow keeps
            // whatever visibility the layout gives it.
            if (clickSynonyms.size() > 0) {
                arrow_more.setVisibility(View.VISIBLE);
                // The listener captures this call's own list, so later events build new lists and
                // do not change rows already built.
                synonym.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), clickSynonyms);
                });
            }
            wordExtensionCon.addView(synonym);
        }

        /*****反义词部分  先构造近义词，反义词，形近词部分  在构造派生内容******/
        if (extension.antonym != null && extension.antonym.size() > 0) {
            View antonym = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = antonym.findViewById(R.id.title);
            LinearLayout synonymCon = antonym.findViewById(R.id.content_con);
            synonymCon.setVisibility(View.VISIBLE);
            titleV.setText("反义词");
            // Same pattern as synonyms: all antonyms are displayed, and only those present in
            // exist_in_collins are passed on tap.
            ArrayList<String> clickAntonyms = new ArrayList<>();
            for (String s : extension.antonym) {
                View addSynonymView = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning_item_content_, synonymCon, false);
                TextView tv = addSynonymView.findViewById(R.id.content);
                tv.setText(s);
                synonymCon.addView(addSynonymView);
                if (exist_in_collins.contains(s)) {
                    clickAntonyms.add(s);
                }
            }
            ImageView arrow_more = antonym.findViewById(R.id.arrow_more);
            if (clickAntonyms.size() > 0) {
                arrow_more.setVisibility(View.VISIBLE);
                antonym.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), clickAntonyms);
                });
            }
            wordExtensionCon.addView(antonym);
        }

        /*****形近词部分  先构造近义词，反义词，形近词部分  在构造派生内容******/
        if (extension.similar_from != null && extension.similar_from.size() > 0) {
            View similar_from = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = similar_from.findViewById(R.id.title);
            LinearLayout synonymCon = similar_from.findViewById(R.id.content_con);
            synonymCon.setVisibility(View.VISIBLE);
            titleV.setText("形近词");

            // Same pattern again for similar-looking words, with its own captured list.
            ArrayList<String> clickSimilars = new ArrayList<>();
            for (String s : extension.similar_from) {
                View addSynonymView = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning_item_content_, synonymCon, false);
                TextView tv = addSynonymView.findViewById(R.id.content);
                tv.setText(s);
                synonymCon.addView(addSynonymView);

                if (exist_in_collins.contains(s)) {
                    clickSimilars.add(s);
                }
            }

            ImageView arrow_more = similar_from.findViewById(R.id.arrow_more);
            if (clickSimilars.size() > 0) {
                arrow_more.setVisibility(View.VISIBLE);
                similar_from.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), clickSimilars);
                });
            }
            wordExtensionCon.addView(similar_from);
        }

        /*****美式拼写******/
        if (!TextUtils.isEmpty(extension.ame_spelling)) {
            View ame_spelling = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = ame_spelling.findViewById(R.id.title);
            TextView common_usage_content = ame_spelling.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("美式拼写");
            common_usage_content.setText(extension.ame_spelling);

            ImageView arrow_more = ame_spelling.findViewById(R.id.arrow_more);
            // A row is clickable only when this exact spelling appears in exist_in_collins;
            // matching is by String equality, so case and spacing must agree.
            if (exist_in_collins.contains(extension.ame_spelling)) {
                arrow_more.setVisibility(View.VISIBLE);
                ame_spelling.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), extension.ame_spelling);
                });
            }
            wordExtensionCon.addView(ame_spelling);
        }

        //英式拼写
        if (!TextUtils.isEmpty(extension.bre_spelling)) {
            View bre_spelling = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = bre_spelling.findViewById(R.id.title);
            TextView common_usage_content = bre_spelling.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("英式拼写");
            common_usage_content.setText(extension.bre_spelling);

            ImageView arrow_more = bre_spelling.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(extension.bre_spelling)) {
                arrow_more.setVisibility(View.VISIBLE);
                bre_spelling.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), extension.bre_spelling);
                });
            }

            wordExtensionCon.addView(bre_spelling);
        }

        /****全拼******/
        if (!TextUtils.isEmpty(extension.full_form)) {
            View full_form = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = full_form.findViewById(R.id.title);
            TextView common_usage_content = full_form.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("全拼");
            common_usage_content.setText(extension.full_form);
            ImageView arrow_more = full_form.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(extension.full_form)) {
                arrow_more.setVisibility(View.VISIBLE);
                full_form.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), extension.full_form);
                });
            }
            wordExtensionCon.addView(full_form);
        }


        /*****缩写******/
        if (!TextUtils.isEmpty(extension.short_form)) {
            View short_form = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, wordExtensionCon, false);
            TextView titleV = short_form.findViewById(R.id.title);
            TextView common_usage_content = short_form.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("缩写");
            common_usage_content.setText(extension.short_form);
            ImageView arrow_more = short_form.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(extension.short_form)) {
                arrow_more.setVisibility(View.VISIBLE);
                short_form.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), extension.short_form);
                });
            }
            wordExtensionCon.addView(short_form);
        }
    }

    /****
     * 基本变形
     */
    private void initBaseTransViews() {
        // As with extensions, mBean is non-null whenever this is reached from refreshPage, so a
        // missing or isChildNull() basic block hides the whole inflected-forms section.
        if (mBean != null && (mBean.basic == null || mBean.basic.isChildNull())) {
            baseCon.setVisibility(View.GONE);
            return;
        }
        baseCon.setVisibility(View.VISIBLE);

        // The seven forms are added in a fixed order: third person singular, present participle,
        // past tense, past participle, plural, comparative, superlative; an empty form adds no
        // row.
        basicTransformationCon.removeAllViews();
        WordAdvancedLearningBean.BasicBean basic = mBean.basic;
        if (!TextUtils.isEmpty(basic.thirdps)) {
            View thirdps = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = thirdps.findViewById(R.id.title);
            TextView common_usage_content = thirdps.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("第三人称单数");
            common_usage_content.setText(basic.thirdps);
            ImageView arrow_more = thirdps.findViewById(R.id.arrow_more);
            // Each form is linked independently, e.g. a word whose past tense is in
            // exist_in_collins but whose plural is not gets an arrow only on the past-tense row.
            if (exist_in_collins.contains(basic.thirdps)) {
                arrow_more.setVisibility(View.VISIBLE);
                thirdps.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.thirdps);
                });
            }
            basicTransformationCon.addView(thirdps);
        }

        if (!TextUtils.isEmpty(basic.present_participle)) {
            View present_participle = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = present_participle.findViewById(R.id.title);
            TextView common_usage_content = present_participle.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("现在分词");
            common_usage_content.setText(basic.present_participle);
            ImageView arrow_more = present_participle.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(basic.present_participle)) {
                arrow_more.setVisibility(View.VISIBLE);
                present_participle.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.present_participle);
                });
            }
            basicTransformationCon.addView(present_participle);
        }

        if (!TextUtils.isEmpty(basic.past_tense)) {
            View past_tense = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = past_tense.findViewById(R.id.title);
            TextView common_usage_content = past_tense.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("过去式");
            common_usage_content.setText(basic.past_tense);

            ImageView arrow_more = past_tense.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(basic.past_tense)) {
                arrow_more.setVisibility(View.VISIBLE);
                past_tense.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.past_tense);
                });
            }

            basicTransformationCon.addView(past_tense);
        }

        if (!TextUtils.isEmpty(basic.past_participle)) {
            View past_participle = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = past_participle.findViewById(R.id.title);
            TextView common_usage_content = past_participle.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("过去分词");
            common_usage_content.setText(basic.past_participle);

            ImageView arrow_more = past_participle.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(basic.past_participle)) {
                arrow_more.setVisibility(View.VISIBLE);
                past_participle.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.past_participle);
                });
            }
            basicTransformationCon.addView(past_participle);
        }

        // Plural, comparative and superlative repeat the same title, content and optional-link row
        // pattern used for the verb forms above.
        if (!TextUtils.isEmpty(basic.plural)) {
            View plural = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = plural.findViewById(R.id.title);
            TextView common_usage_content = plural.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("名词复数");
            common_usage_content.setText(basic.plural);

            ImageView arrow_more = plural.findViewById(R.id.arrow_more);
            if (exist_in_collins.contains(basic.plural)) {
                arrow_more.setVisibility(View.VISIBLE);
                plural.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.plural);
                });
            }

            basicTransformationCon.addView(plural);
        }

        if (!TextUtils.isEmpty(basic.comparative)) {
            View comparative = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = comparative.findViewById(R.id.title);
            TextView common_usage_content = comparative.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("比较级");
            common_usage_content.setText(basic.comparative);

            ImageView arrow_more = comparative.findViewById(R.id.arrow_more);

            if (exist_in_collins.contains(basic.comparative)) {
                arrow_more.setVisibility(View.VISIBLE);
                comparative.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.comparative);
                });
            }
            basicTransformationCon.addView(comparative);
        }

        if (!TextUtils.isEmpty(basic.highest)) {
            View highest = LayoutInflater.from(getContext()).inflate(R.layout.item_word_detail_advanced_learning, basicTransformationCon, false);
            TextView titleV = highest.findViewById(R.id.title);
            TextView common_usage_content = highest.findViewById(R.id.content);
            common_usage_content.setVisibility(View.VISIBLE);
            titleV.setText("最高级");
            common_usage_content.setText(basic.highest);

            ImageView arrow_more = highest.findViewById(R.id.arrow_more);

            if (exist_in_collins.contains(basic.highest)) {
                arrow_more.setVisibility(View.VISIBLE);
                highest.setOnClickListener((view) -> {
                    CollinsWordDetailActivity.start(getContext(), basic.highest);
                });
            }
            basicTransformationCon.addView(highest);
        }
    }
}
