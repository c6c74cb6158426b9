/*
 * Connects ListenNumberRememberAnswerActivity to its layout. It looks up the clock label and the
 * list by id and stores them in the activity, and it sends clicks from the back icon, the ten
 * digit keys, delete and finish to onViewClicked. It keeps each clicked view so that unbind can
 * detach the listeners and clear the activity's references. After unbind, a late timer run finds
 * tvRightClock null.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListenNumberRememberAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ListenNumberRememberAnswerActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewIvBack;

  private View viewNum1;

  private View viewNum2;

  private View viewNum3;

  private View viewNum4;

  private View viewNum5;

  private View viewNum6;

  private View viewNum7;

  private View viewNum8;

  private View viewNum9;

  private View viewNumDel;

  private View viewNum0;

  private View viewNumFinish;

  /**
   * Binds against the window's decor view, so the ids are searched in all of the content the
   * activity has set.
   */
  public ListenNumberRememberAnswerActivity_ViewBinding(
      ListenNumberRememberAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails at once, with the quoted field or method name in the message, when a required id is
   * missing or the view has the wrong type.
   */
  public ListenNumberRememberAnswerActivity_ViewBinding(
      final ListenNumberRememberAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap on a digit is not entered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All digit keys share the one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.num1, "method 'onViewClicked'");
    viewNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num2, "method 'onViewClicked'");
    viewNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num3, "method 'onViewClicked'");
    viewNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num4, "method 'onViewClicked'");
    viewNum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num5, "method 'onViewClicked'");
    viewNum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num6, "method 'onViewClicked'");
    viewNum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num7, "method 'onViewClicked'");
    viewNum7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num8, "method 'onViewClicked'");
    viewNum8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num9, "method 'onViewClicked'");
    viewNum9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Delete and finish use the same handler; onViewClicked decides by id whether to step back or
    // open the submit dialog.
    view = Utils.findRequiredView(source, R.id.num_del, "method 'onViewClicked'");
    viewNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num0, "method 'onViewClicked'");
    viewNum0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_finish, "method 'onViewClicked'");
    viewNumFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it throws if called twice, nulls the activity's view fields and
   * detaches every listener.
   */
  @Override
  public void unbind() {
    ListenNumberRememberAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the countdown's UI runnable sees a null tvRightClock and returns without
    // touching the label.
    target.tvRightClock = null;
    target.recyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewNum1.setOnClickListener(null);
    viewNum1 = null;
    viewNum2.setOnClickListener(null);
    viewNum2 = null;
    viewNum3.setOnClickListener(null);
    viewNum3 = null;
    viewNum4.setOnClickListener(null);
    viewNum4 = null;
    viewNum5.setOnClickListener(null);
    viewNum5 = null;
    viewNum6.setOnClickListener(null);
    viewNum6 = null;
    viewNum7.setOnClickListener(null);
    viewNum7 = null;
    viewNum8.setOnClickListener(null);
    viewNum8 = null;
    viewNum9.setOnClickListener(null);
    viewNum9 = null;
    viewNumDel.setOnClickListener(null);
    viewNumDel = null;
    viewNum0.setOnClickListener(null);
    viewNum0 = null;
    viewNumFinish.setOnClickListener(null);
    viewNumFinish = null;
  }
}
