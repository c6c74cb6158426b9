/*
 * Looks up the word-detail screen's views under a root view, stores them in the activity's fields,
 * and routes clicks on twelve of them to the activity's onClickView method. The constructor does
 * every lookup at once and fails through Butter Knife's Utils if a required id is absent or has
 * the wrong type. unbind reverses this by nulling the fields and detaching the listeners. Every
 * listener it creates shares the activity reference, so the binding may be unbound only once and
 * is spent afterwards.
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

public class WordNewSearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind clears it and uses the null value to detect a
   * second unbind call.
   */
  private WordNewSearchDetailActivity target;

  /**
   * Each *ClickView field keeps the exact view that received a listener, so unbind can remove that
   * listener. This includes close and collins_img, which have no activity field.
   */
  private View lastWordClickView;

  private View nextWordClickView;

  private View finishWordClickView;

  private View collectClickView;

  private View classmateMemoryMenuClickView;

  private View classmateNoteMoreClickView;

  private View createNoteClickView;

  private View checkPointsMenuClickView;

  private View exampleMenuClickView;

  private View usageMenuClickView;

  private View closeClickView;

  private View collinsImgClickView;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the activity's
   * content hierarchy, and the window must already exist when this runs.
   */
  public WordNewSearchDetailActivity_ViewBinding(WordNewSearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors end here. target is final because each anonymous listener captures it
   * directly instead of reading this.target, so nulling the field alone would still let clicks
   * reach the activity.
   */
  public WordNewSearchDetailActivity_ViewBinding(final WordNewSearchDetailActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused to hold each clickable view through its lookup, its cast and its
    // listener registration.
    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing under
    // source or the view is not of the given class. Binding stops at the first bad id, and later
    // fields stay unset.
    target.wordHeadView = Utils.findRequiredViewAsType(source, R.id.word_head_view, "field 'wordHeadView'", ConstraintLayout.class);
    target.pronCont = Utils.findRequiredViewAsType(source, R.id.pron_cont, "field 'pronCont'", LinearLayout.class);
    target.wordNameTitle = Utils.findRequiredViewAsType(source, R.id.word_name_title, "field 'wordNameTitle'", TextView.class);
    target.wordName = Utils.findRequiredViewAsType(source, R.id.word_name, "field 'wordName'", TextView.class);
    target.wrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'wrongNum'", TextView.class);
    target.split_con = Utils.findRequiredViewAsType(source, R.id.split_con, "field 'split_con'", FlowLayout.class);
    target.definition = Utils.findRequiredViewAsType(source, R.id.definition, "field 'definition'", TextView.class);
    target.definition_more = Utils.findRequiredViewAsType(source, R.id.definition_more, "field 'definition_more'", ImageView.class);
    // Clickable views are found untyped first so that one View object can be cast for the field,
    // saved for unbind and given a listener. The description names both the field and the method
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.last_word, "field 'lastWord' and method 'onClickView'");
    target.lastWord = Utils.castView(view, R.id.last_word, "field 'lastWord'", TextView.class);
    lastWordClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a double tap does not navigate twice. doClick forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onClickView, which receives the view itself and has to tell
        // the views apart.
        target.onClickView(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.next_word, "field 'nextWord' and method 'onClickView'");
    target.nextWord = Utils.castView(view, R.id.next_word, "field 'nextWord'", TextView.class);
    nextWordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_word, "field 'finishWord' and method 'onClickView'");
    target.finishWord = Utils.castView(view, R.id.finish_word, "field 'finishWord'", TextView.class);
    finishWordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // scrollView has the custom JudgeNestedScrollView type. If the layout declares another class
    // at this id, the type check fails here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClickView'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.refer_container = Utils.findRequiredViewAsType(source, R.id.refer_container, "field 'refer_container'", ConstraintLayout.class);
    target.refer_con = Utils.findRequiredViewAsType(source, R.id.refer_con, "field 'refer_con'", LinearLayout.class);
    target.classmate_note_con = Utils.findRequiredViewAsType(source, R.id.classmate_note_con, "field 'classmate_note_con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.classmate_memory_menu, "field 'classmate_memory_menu' and method 'onClickView'");
    target.classmate_memory_menu = Utils.castView(view, R.id.classmate_memory_menu, "field 'classmate_memory_menu'", TextView.class);
    classmateMemoryMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.classmate_note_more, "field 'classmate_note_more' and method 'onClickView'");
    target.classmate_note_more = Utils.castView(view, R.id.classmate_note_more, "field 'classmate_note_more'", TextView.class);
    classmateNoteMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_note, "field 'createNote' and method 'onClickView'");
    target.createNote = Utils.castView(view, R.id.create_note, "field 'createNote'", ImageView.class);
    createNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The check-point, example and usage sections each follow the same trio: a container layout, a
    // clickable menu title and a LinearLayout of content.
    target.check_point_container = Utils.findRequiredViewAsType(source, R.id.check_point_container, "field 'check_point_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.check_points_menu, "field 'check_points_menu' and method 'onClickView'");
    target.check_points_menu = Utils.castView(view, R.id.check_points_menu, "field 'check_points_menu'", TextView.class);
    checkPointsMenuClickView = view;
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
    exampleMenuClickView = view;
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
    usageMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.usage_con = Utils.findRequiredViewAsType(source, R.id.usage_con, "field 'usage_con'", LinearLayout.class);
    // The basic and extension sections bind their menu titles without click handlers and use
    // FlowLayout for their content, unlike the sections above.
    target.basic_container = Utils.findRequiredViewAsType(source, R.id.basic_container, "field 'basic_container'", ConstraintLayout.class);
    target.basic_menu = Utils.findRequiredViewAsType(source, R.id.basic_menu, "field 'basic_menu'", TextView.class);
    target.basic_con = Utils.findRequiredViewAsType(source, R.id.basic_con, "field 'basic_con'", FlowLayout.class);
    target.extension_container = Utils.findRequiredViewAsType(source, R.id.extension_container, "field 'extension_container'", ConstraintLayout.class);
    target.extension_menu = Utils.findRequiredViewAsType(source, R.id.extension_menu, "field 'extension_menu'", TextView.class);
    target.extension_con = Utils.findRequiredViewAsType(source, R.id.extension_con, "field 'extension_con'", FlowLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // close and collins_img only get a listener. The activity holds no field for them, so the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickView'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collins_img, "method 'onClickView'");
    collinsImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the reference into a local before clearing it, so the remaining lines can still null
    // the activity's fields.
    WordNewSearchDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing views from a hierarchy that may be
    // discarded. Any code that reads these fields after unbind sees null.
    target.wordHeadView = null;
    target.pronCont = null;
    target.wordNameTitle = null;
    target.wordName = null;
    target.wrongNum = null;
    target.split_con = null;
    target.definition = null;
    target.definition_more = null;
    target.lastWord = null;
    target.nextWord = null;
    target.finishWord = null;
    target.scrollView = null;
    target.collect = null;
    target.refer_container = null;
    target.refer_con = null;
    target.classmate_note_con = null;
    target.classmate_memory_menu = null;
    target.classmate_note_more = null;
    target.createNote = null;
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

    // Removes each listener before dropping the saved view. The listeners hold the final target
    // captured in the constructor, so this step is what actually stops clicks from reaching the
    // activity.
    lastWordClickView.setOnClickListener(null);
    lastWordClickView = null;
    nextWordClickView.setOnClickListener(null);
    nextWordClickView = null;
    finishWordClickView.setOnClickListener(null);
    finishWordClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    classmateMemoryMenuClickView.setOnClickListener(null);
    classmateMemoryMenuClickView = null;
    classmateNoteMoreClickView.setOnClickListener(null);
    classmateNoteMoreClickView = null;
    createNoteClickView.setOnClickListener(null);
    createNoteClickView = null;
    checkPointsMenuClickView.setOnClickListener(null);
    checkPointsMenuClickView = null;
    exampleMenuClickView.setOnClickListener(null);
    exampleMenuClickView = null;
    usageMenuClickView.setOnClickListener(null);
    usageMenuClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    // collins_img is the last of the twelve listeners set in the constructor. Each new click
    // binding needs a matching detach pair here.
    collinsImgClickView.setOnClickListener(null);
    collinsImgClickView = null;
  }
}
