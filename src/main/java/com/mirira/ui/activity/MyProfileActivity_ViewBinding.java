/*
 * Wires a MyProfileActivity to its layout. The constructor looks up nine views by id into the
 * activity's fields and gives seven row containers click listeners that all call viewClick; unbind
 * undoes both. The lookups use the findRequired calls, which fail when an id is missing or the
 * view has another type. unbind works only once, and a second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirira.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MyProfileActivity target;

  /**
   * This container and the six fields below are kept only so that unbind can remove their
   * listeners.
   */
  private View viewChangePswCont;

  private View viewHeadPicCont;

  private View viewSexCont;

  private View viewBirthdayCont;

  private View viewPhoneCont;

  private View viewExit;

  private View viewBindWechatCont;

  /**
   * Searches the whole window, so it has to run after the activity's content view is set.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error when the lookup fails.
    target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    target.ivWechatAvatar = Utils.findRequiredViewAsType(source, R.id.iv_wechat_avatar, "field 'ivWechatAvatar'", SimpleDraweeView.class);
    target.tvModifyPsw = Utils.findRequiredViewAsType(source, R.id.tv_modify_psw, "field 'tvModifyPsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_psw_cont, "method 'viewClick'");
    viewChangePswCont = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current one
    // has been handled, so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_pic_cont, "method 'viewClick'");
    viewHeadPicCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_cont, "method 'viewClick'");
    viewSexCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_cont, "method 'viewClick'");
    viewBirthdayCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_cont, "method 'viewClick'");
    viewPhoneCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'viewClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wechat_cont, "method 'viewClick'");
    viewBindWechatCont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds its views.
    target.headPic = null;
    target.name = null;
    target.sex = null;
    target.birthday = null;
    target.username = null;
    target.phone = null;
    target.tvWechatName = null;
    target.ivWechatAvatar = null;
    target.tvModifyPsw = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    viewChangePswCont.setOnClickListener(null);
    viewChangePswCont = null;
    viewHeadPicCont.setOnClickListener(null);
    viewHeadPicCont = null;
    viewSexCont.setOnClickListener(null);
    viewSexCont = null;
    viewBirthdayCont.setOnClickListener(null);
    viewBirthdayCont = null;
    viewPhoneCont.setOnClickListener(null);
    viewPhoneCont = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewBindWechatCont.setOnClickListener(null);
    viewBindWechatCont = null;
  }
}
