/*
 * Binds the word-detail screen's views into the activity's fields by resource id, and routes
 * clicks on five of them to the activity's single clickView handler. The constructor does every
 * lookup and listener hookup in one pass, and unbind undoes it. Each View field keeps a clicked
 * view only so unbind can detach its listener. unbind must run at most once per instance, because
 * it fails when called again.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  /**
   * Holds the last-word view only so unbind can remove its click listener; the same pattern
   * applies to the four View fields below.
   */
  private View lastWordView;

  private View nextWordView;

  private View finishWordView;

  private View createUserNoteView;

  private View collinsImgView;

  /**
   * Searches from the window's decor view, so this constructor only finds the views once the
   * activity has set its content view.
   */
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is absent under source; the quoted string
    // only names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.wordHeadView = Utils.findRequiredViewAsType(source, R.id.word_head_view, "field 'wordHeadView'", ConstraintLayout.class);
    target.pronCont = Utils.findRequiredViewAsType(source, R.id.pron_cont, "field 'pronCont'", LinearLayout.class);
    target.wordName = Utils.findRequiredViewAsType(source, R.id.word_name, "field 'wordName'", TextView.class);
    target.wordNameSplit = Utils.findRequiredViewAsType(source, R.id.word_name_split, "field 'wordNameSplit'", TextView.class);
    target.definition = Utils.findRequiredViewAsType(source, R.id.definition, "field 'definition'", TextView.class);
    // The view is fetched untyped first and then cast, because the same instance serves both the
    // typed field and the click listener below.
    view = Utils.findRequiredView(source, R.id.last_word, "field 'lastWord' and method 'clickView'");
    target.lastWord = Utils.castView(view, R.id.last_word, "field 'lastWord'", TextView.class);
    lastWordView = view;
    // ButterKnife's debouncing listener drops a click that arrives straight after another
    // debounced click, so rapid double taps reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_word, "field 'nextWord' and method 'clickView'");
    target.nextWord = Utils.castView(view, R.id.next_word, "field 'nextWord'", TextView.class);
    nextWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_word, "field 'finishWord' and method 'clickView'");
    target.finishWord = Utils.castView(view, R.id.finish_word, "field 'finishWord'", TextView.class);
    finishWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.word_banner_view, "field 'bannerView'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.create_user_note, "field 'create_user_note' and method 'clickView'");
    target.create_user_note = Utils.castView(view, R.id.create_user_note, "field 'create_user_note'", ImageView.class);
    createUserNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // collins_img gets a click listener but no activity field, so the view is kept only here for
    // later cleanup.
    view = Utils.findRequiredView(source, R.id.collins_img, "method 'clickView'");
    collinsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call hit the null check and throw instead of nulling
   * fields twice.
   */
  @Override
  public void unbind() {
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.wordHeadView = null;
    target.pronCont = null;
    target.wordName = null;
    target.wordNameSplit = null;
    target.definition = null;
    target.lastWord = null;
    target.nextWord = null;
    target.finishWord = null;
    target.bannerView = null;
    target.create_user_note = null;
    target.container = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it after unbind.
    lastWordView.setOnClickListener(null);
    lastWordView = null;
    nextWordView.setOnClickListener(null);
    nextWordView = null;
    finishWordView.setOnClickListener(null);
    finishWordView = null;
    createUserNoteView.setOnClickListener(null);
    createUserNoteView = null;
    collinsImgView.setOnClickListener(null);
    collinsImgView = null;
  }
}
