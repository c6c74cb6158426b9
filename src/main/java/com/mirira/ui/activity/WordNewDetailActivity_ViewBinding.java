/*
 * Connects the word detail layout to WordNewDetailActivity: it fills the activity's view fields
 * from the layout and sends clicks on sixteen views to the activity's one handler, onClickView.
 * The constructor looks each view up by resource id in the source tree and casts it to the field's
 * declared type where one exists. Each clickable view is also kept in a private field of this
 * class, so unbind can later remove its listener. The expected order is one construction after the
 * layout is in place, then one unbind; a second unbind throws instead of repeating the cleanup.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class WordNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that null as its "already
   * cleared" marker.
   */
  private WordNewDetailActivity target;

  /**
   * Each "...Click" field holds a view that got a listener, kept only so unbind can detach that
   * listener and drop the reference afterwards.
   */
  private View lastWordClick;

  private View nextWordClick;

  private View finishWordClick;

  private View collectClick;

  private View memoryClueIndexClick;

  private View classmateMemoryMenuClick;

  private View classmateNoteMoreClick;

  private View createNoteClick;

  private View wordExtendsContainerClick;

  private View extendsMoreClick;

  private View audioClick;

  private View checkPointsMenuClick;

  private View exampleMenuClick;

  private View usageMenuClick;

  /**
   * close and collins_img have no field on the activity, so this field and the next are the only
   * references to those two views that unbind can use.
   */
  private View closeClick;

  private View collinsImgClick;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's window; call it only after the content view has been set, or the required lookups
   * fail.
   */
  public WordNewDetailActivity_ViewBinding(WordNewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order; a missing id or a view of the wrong class makes Butterknife's
   * Utils throw with the quoted description, so one absent view aborts the whole binding partway
   * through.
   */
  public WordNewDetailActivity_ViewBinding(final WordNewDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view: it is looked up once, then cast into the
    // field, stored for unbind and given a listener.
    View view;
    target.wordHeadView = Utils.findRequiredViewAsType(source, R.id.word_head_view, "field 'wordHeadView'", ConstraintLayout.class);
    target.pronCont = Utils.findRequiredViewAsType(source, R.id.pron_cont, "field 'pronCont'", LinearLayout.class);
    target.wordNameTitle = Utils.findRequiredViewAsType(source, R.id.word_name_title, "field 'wordNameTitle'", TextView.class);
    target.wordName = Utils.findRequiredViewAsType(source, R.id.word_name, "field 'wordName'", TextView.class);
    target.wrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'wrongNum'", TextView.class);
    target.split_con = Utils.findRequiredViewAsType(source, R.id.split_con, "field 'split_con'", FlowLayout.class);
    target.definition = Utils.findRequiredViewAsType(source, R.id.definition, "field 'definition'", TextView.class);
    // For clickable fields the view is found uncast first, so the same object can be both cast
    // into the typed field and given a listener without a second lookup.
    view = Utils.findRequiredView(source, R.id.last_word, "field 'lastWord' and method 'onClickView'");
    target.lastWord = Utils.castView(view, R.id.last_word, "field 'lastWord'", TextView.class);
    lastWordClick = view;
    // DebouncingOnClickListener runs doClick only when a shared flag is enabled and re-enables it
    // on a later main-thread post, so a fast double tap runs onClickView once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClickView with the clicked view, so that method has
        // to tell the sixteen sources apart, for example by view id; adding a clickable view means
        // handling its id there.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_word, "field 'nextWord' and method 'onClickView'");
    target.nextWord = Utils.castView(view, R.id.next_word, "field 'nextWord'", TextView.class);
    nextWordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_word, "field 'finishWord' and method 'onClickView'");
    target.finishWord = Utils.castView(view, R.id.finish_word, "field 'finishWord'", TextView.class);
    finishWordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Plain lookups like this one are bound without a listener and with no matching "...Click"
    // field, so unbind only clears them on the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClickView'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.refer_container = Utils.findRequiredViewAsType(source, R.id.refer_container, "field 'refer_container'", ConstraintLayout.class);
    target.refer_con = Utils.findRequiredViewAsType(source, R.id.refer_con, "field 'refer_con'", LinearLayout.class);
    // memory_con is typed as UltraViewPager, so the layout entry must be that class or a subclass
    // or the cast check throws.
    target.memory_con = Utils.findRequiredViewAsType(source, R.id.memory_con, "field 'memory_con'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.memory_clue_index, "field 'memory_clue_index' and method 'onClickView'");
    target.memory_clue_index = Utils.castView(view, R.id.memory_clue_index, "field 'memory_clue_index'", TextView.class);
    memoryClueIndexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.memory_clue_point_con = Utils.findRequiredViewAsType(source, R.id.memory_clue_point_con, "field 'memory_clue_point_con'", LinearLayout.class);
    target.classmate_note_con = Utils.findRequiredViewAsType(source, R.id.classmate_note_con, "field 'classmate_note_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.classmate_memory_menu, "field 'classmate_memory_menu' and method 'onClickView'");
    target.classmate_memory_menu = Utils.castView(view, R.id.classmate_memory_menu, "field 'classmate_memory_menu'", TextView.class);
    classmateMemoryMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classmate_note_more, "field 'classmate_note_more' and method 'onClickView'");
    target.classmate_note_more = Utils.castView(view, R.id.classmate_note_more, "field 'classmate_note_more'", TextView.class);
    classmateNoteMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // createNote is an ImageView here while lastWord, nextWord and finishWord are TextViews; the
    // type passed to castView must agree with the field's type on the activity.
    view = Utils.findRequiredView(source, R.id.create_note, "field 'createNote' and method 'onClickView'");
    target.createNote = Utils.castView(view, R.id.create_note, "field 'createNote'", ImageView.class);
    createNoteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.inner_book_container = Utils.findRequiredViewAsType(source, R.id.inner_book_container, "field 'inner_book_container'", ConstraintLayout.class);
    target.memory_container = Utils.findRequiredViewAsType(source, R.id.memory_container, "field 'memory_container'", ConstraintLayout.class);
    // A whole ConstraintLayout container is clickable here, so taps anywhere inside it that child
    // views do not consume reach onClickView.
    view = Utils.findRequiredView(source, R.id.word_extends_container, "field 'word_extends_container' and method 'onClickView'");
    target.word_extends_container = Utils.castView(view, R.id.word_extends_container, "field 'word_extends_container'", ConstraintLayout.class);
    wordExtendsContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extends_more, "field 'extends_more' and method 'onClickView'");
    target.extends_more = Utils.castView(view, R.id.extends_more, "field 'extends_more'", ImageView.class);
    extendsMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // example_en and exampleCn only receive text from the activity; neither has a listener here.
    target.example_en = Utils.findRequiredViewAsType(source, R.id.example_en, "field 'example_en'", TextView.class);
    target.exampleCn = Utils.findRequiredViewAsType(source, R.id.example_cn, "field 'exampleCn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio, "field 'audio' and method 'onClickView'");
    target.audio = Utils.castView(view, R.id.audio, "field 'audio'", ImageView.class);
    audioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.out_book_container = Utils.findRequiredViewAsType(source, R.id.out_book_container, "field 'out_book_container'", LinearLayout.class);
    target.check_point_container = Utils.findRequiredViewAsType(source, R.id.check_point_container, "field 'check_point_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.check_points_menu, "field 'check_points_menu' and method 'onClickView'");
    target.check_points_menu = Utils.castView(view, R.id.check_points_menu, "field 'check_points_menu'", TextView.class);
    checkPointsMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.check_points_con = Utils.findRequiredViewAsType(source, R.id.check_points_con, "field 'check_points_con'", LinearLayout.class);
    target.example_container = Utils.findRequiredViewAsType(source, R.id.example_container, "field 'example_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.example_menu, "field 'example_menu' and method 'onClickView'");
    target.example_menu = Utils.castView(view, R.id.example_menu, "field 'example_menu'", TextView.class);
    exampleMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.example_con = Utils.findRequiredViewAsType(source, R.id.example_con, "field 'example_con'", LinearLayout.class);
    target.usage_container = Utils.findRequiredViewAsType(source, R.id.usage_container, "field 'usage_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.usage_menu, "field 'usage_menu' and method 'onClickView'");
    target.usage_menu = Utils.castView(view, R.id.usage_menu, "field 'usage_menu'", TextView.class);
    usageMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.usage_con = Utils.findRequiredViewAsType(source, R.id.usage_con, "field 'usage_con'", LinearLayout.class);
    target.basic_container = Utils.findRequiredViewAsType(source, R.id.basic_container, "field 'basic_container'", ConstraintLayout.class);
    target.basic_menu = Utils.findRequiredViewAsType(source, R.id.basic_menu, "field 'basic_menu'", TextView.class);
    // basic_con and extension_con are FlowLayouts, the same type as split_con, and are typed so
    // from the lookup onward.
    target.basic_con = Utils.findRequiredViewAsType(source, R.id.basic_con, "field 'basic_con'", FlowLayout.class);
    target.extension_container = Utils.findRequiredViewAsType(source, R.id.extension_container, "field 'extension_container'", ConstraintLayout.class);
    target.extension_menu = Utils.findRequiredViewAsType(source, R.id.extension_menu, "field 'extension_menu'", TextView.class);
    target.extension_con = Utils.findRequiredViewAsType(source, R.id.extension_con, "field 'extension_con'", FlowLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The description names only the method, because the close view is bound for its click alone
    // and never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickView'");
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // collins_img follows the same pattern as close: listener only, with the view kept solely in
    // collinsImgClick.
    view = Utils.findRequiredView(source, R.id.collins_img, "method 'onClickView'");
    collinsImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields can still
    // be nulled after the marker is set.
    WordNewDetailActivity target = this.target;
    // A second unbind finds the target already null and throws rather than dereferencing the click
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if something below throws, a later unbind still
    // reports the bindings as cleared.
    this.target = null;

    // Nulls every view field filled in the constructor, so the activity holds no references to the
    // layout's views after unbind; any later use of these fields in the activity meets null.
    target.wordHeadView = null;
    target.pronCont = null;
    target.wordNameTitle = null;
    target.wordName = null;
    target.wrongNum = null;
    target.split_con = null;
    target.definition = null;
    target.lastWord = null;
    target.nextWord = null;
    target.finishWord = null;
    target.scrollView = null;
    target.collect = null;
    target.refer_container = null;
    target.refer_con = null;
    target.memory_con = null;
    target.memory_clue_index = null;
    target.memory_clue_point_con = null;
    target.classmate_note_con = null;
    target.classmate_memory_menu = null;
    target.classmate_note_more = null;
    target.createNote = null;
    target.inner_book_container = null;
    target.memory_container = null;
    target.word_extends_container = null;
    target.extends_more = null;
    target.example_en = null;
    target.exampleCn = null;
    target.audio = null;
    target.out_book_container = null;
    target.check_point_container = null;
    target.check_points_menu = null;
    target.check_points_con = null;
    target.example_container = null;
    target.example_menu = null;
    target.example_con = null;
    target.usage_container = null;
    target.usage_menu = null;
    target.usage_con = null;
    target.basic_container = null;
    target.basic_menu = null;
    target.basic_con = null;
    target.extension_container = null;
    target.extension_menu = null;
    target.extension_con = null;
    target.container = null;

    // Each anonymous listener captures the final target parameter, so removing listeners breaks
    // the link from the views back to the activity; a view still held elsewhere would otherwise
    // keep the activity reachable.
    lastWordClick.setOnClickListener(null);
    lastWordClick = null;
    nextWordClick.setOnClickListener(null);
    nextWordClick = null;
    finishWordClick.setOnClickListener(null);
    finishWordClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
    memoryClueIndexClick.setOnClickListener(null);
    memoryClueIndexClick = null;
    classmateMemoryMenuClick.setOnClickListener(null);
    classmateMemoryMenuClick = null;
    classmateNoteMoreClick.setOnClickListener(null);
    classmateNoteMoreClick = null;
    createNoteClick.setOnClickListener(null);
    createNoteClick = null;
    wordExtendsContainerClick.setOnClickListener(null);
    wordExtendsContainerClick = null;
    extendsMoreClick.setOnClickListener(null);
    extendsMoreClick = null;
    audioClick.setOnClickListener(null);
    audioClick = null;
    checkPointsMenuClick.setOnClickListener(null);
    checkPointsMenuClick = null;
    exampleMenuClick.setOnClickListener(null);
    exampleMenuClick = null;
    usageMenuClick.setOnClickListener(null);
    usageMenuClick = null;
    // These last two removals are the only cleanup the close and collins_img views get, since no
    // activity field refers to them.
    closeClick.setOnClickListener(null);
    closeClick = null;
    collinsImgClick.setOnClickListener(null);
    collinsImgClick = null;
  }
}
