/*
 * Connects views in LivePlayNewActivity's layout to that activity's fields, and sends clicks on 26
 * of those views to its single onViewClicked(View) method. The constructor looks up each id under
 * one root view, casts the result to the field's type and assigns it to the activity. For each
 * clickable view it also keeps the View in a private ...Ref field. unbind() reverses all of this:
 * it nulls the activity's fields, strips the listeners through the kept refs and clears target to
 * mark itself spent. Construction must come after the layout is inflated, and unbind() may run
 * only once.
 */
package com.mirira.cc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirira.R;
import com.mirira.cc.view.LiveVideoView;
import com.mirira.cc.view.RTCVideoLayout;
import com.mirira.view.ScaleImageView;
import com.mirira.view.ScaleTextView;

/**
 * Holds the activity only from construction until unbind(). The Ref fields are read only in
 * unbind(), which needs them to reach every view whose listener it must remove, including seven
 * views that have no field on the activity.
 */
public class LivePlayNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and relies on that to detect a repeated call.
   */
  private LivePlayNewActivity target;

  /**
   * Each ...Ref field below holds a view that gets a click listener in the constructor; unbind()
   * calls setOnClickListener(null) on it and then drops the reference.
   */
  private View docViewRef;
  private View ivPrivateRef;
  private View ivEmojiRef;
  private View tvChatRef;
  private View ivEmojiKeyboardEditRef;
  private View tvSendRef;
  private View tvAnnounceRef;
  private View constraintLiveInfoRef;
  private View ivCutRef;
  private View ivBackRef;
  private View ivPrivateUserCloseRef;
  private View ivRtcRef;
  private View tvMoreMsgRef;
  private View tvEvaluateCourseRef;
  private View tvExitRoomRef;
  private View tvChatTeacherOnlyRef;
  private View ivCourseTipRef;
  private View constraintCourseTipDetailRef;
  private View tvBuyRef;
  private View rlVideoViewCoverRef;
  private View tvKnowRef;
  private View ivPrivateMsgBackRef;
  private View tvPrivateChatRef;
  private View ivAnnounceDetailRef;
  private View ivCloseKeyboardRef;
  private View ivCourseCloseRef;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window can be
   * found. The layout must already be set on the activity, or the first required lookup throws.
   */
  public LivePlayNewActivity_ViewBinding(LivePlayNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because each anonymous listener
   * below captures it and calls back into it, which keeps the activity referenced until unbind()
   * detaches them.
   */
  public LivePlayNewActivity_ViewBinding(final LivePlayNewActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup and holds the found view just long enough to cast
    // it, store its Ref and attach the listener.
    View view;
    // findRequiredView throws IllegalStateException, worded from the quoted description, if
    // doc_view is absent under source. castView then checks that the view is a DocView and throws
    // if it is not, so layout and field types must agree.
    view = Utils.findRequiredView(source, R.id.doc_view, "field 'docView' and method 'onViewClicked'");
    target.docView = Utils.castView(view, R.id.doc_view, "field 'docView'", DocView.class);
    docViewRef = view;
    // DebouncingOnClickListener shares one static enabled flag among all its instances. After a
    // click the flag stays off until a posted runnable turns it back on, so two taps on any of
    // these views in the same main-thread pass reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so the activity must tell
        // the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that get a field
    // but no listener; it throws on a missing id or a wrong type, just like the two-step form.
    target.mLiveVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mLiveVideoView'", LiveVideoView.class);
    target.tvNoStreamDoc = Utils.findRequiredViewAsType(source, R.id.tv_no_stream_doc, "field 'tvNoStreamDoc'", TextView.class);
    target.tvNoStreamVideo = Utils.findRequiredViewAsType(source, R.id.tv_no_stream_video, "field 'tvNoStreamVideo'", TextView.class);
    target.rlNoStreamRoot = Utils.findRequiredViewAsType(source, R.id.rl_no_stream_root, "field 'rlNoStreamRoot'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // iv_private is both stored and clickable, so it goes through find, cast, keep ref, attach
    // listener; each clickable field below repeats these four steps in the same order.
    view = Utils.findRequiredView(source, R.id.iv_private, "field 'ivPrivate' and method 'onViewClicked'");
    target.ivPrivate = Utils.castView(view, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    ivPrivateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    ivEmojiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constraintBottom = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraintBottom'", ConstraintLayout.class);
    target.constraintChat = Utils.findRequiredViewAsType(source, R.id.constraint_chat, "field 'constraintChat'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji_keyboard_edit, "field 'ivEmojiKeyboardEdit' and method 'onViewClicked'");
    target.ivEmojiKeyboardEdit = Utils.castView(view, R.id.iv_emoji_keyboard_edit, "field 'ivEmojiKeyboardEdit'", ImageView.class);
    ivEmojiKeyboardEditRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    // The field type here is the project's ScaleTextView, so the tv_send element in the layout
    // must be that class or a subclass of it, or castView throws.
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", ScaleTextView.class);
    tvSendRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etChat is given a field but no listener here, so typing and keyboard actions on it are not
    // routed through onViewClicked.
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    target.constraintEdit = Utils.findRequiredViewAsType(source, R.id.constraint_edit, "field 'constraintEdit'", ConstraintLayout.class);
    target.recyclerViewEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_view_emoji, "field 'recyclerViewEmoji'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_announce, "field 'tvAnnounce' and method 'onViewClicked'");
    target.tvAnnounce = Utils.castView(view, R.id.tv_announce, "field 'tvAnnounce'", TextView.class);
    tvAnnounceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnnounce1 = Utils.findRequiredViewAsType(source, R.id.tv_announce1, "field 'tvAnnounce1'", TextView.class);
    target.constraintAnnounce = Utils.findRequiredViewAsType(source, R.id.constraint_announce, "field 'constraintAnnounce'", ConstraintLayout.class);
    // A whole ConstraintLayout is made clickable here, so a tap inside it that no child consumes
    // reaches onViewClicked with the layout itself as v.
    view = Utils.findRequiredView(source, R.id.constraint_live_info, "field 'constraintLiveInfo' and method 'onViewClicked'");
    target.constraintLiveInfo = Utils.castView(view, R.id.constraint_live_info, "field 'constraintLiveInfo'", ConstraintLayout.class);
    constraintLiveInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut, "field 'ivCut' and method 'onViewClicked'");
    // ivCut is cast to the project's ScaleImageView rather than a plain ImageView, so the layout
    // element must have that type.
    target.ivCut = Utils.castView(view, R.id.iv_cut, "field 'ivCut'", ScaleImageView.class);
    ivCutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.constraintTitle = Utils.findRequiredViewAsType(source, R.id.constraint_title, "field 'constraintTitle'", ConstraintLayout.class);
    target.constraintTitleBottom = Utils.findRequiredViewAsType(source, R.id.constraint_title_bottom, "field 'constraintTitleBottom'", ConstraintLayout.class);
    target.recyclerViewPrivateUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_private_user, "field 'recyclerViewPrivateUser'", RecyclerView.class);
    target.constraintPrivateChat = Utils.findRequiredViewAsType(source, R.id.constraint_private_chat, "field 'constraintPrivateChat'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_private_user_close, "field 'ivPrivateUserClose' and method 'onViewClicked'");
    target.ivPrivateUserClose = Utils.castView(view, R.id.iv_private_user_close, "field 'ivPrivateUserClose'", ImageView.class);
    ivPrivateUserCloseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvPrivateChatName = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_name, "field 'tvPrivateChatName'", TextView.class);
    target.recyclerViewPrivateMsg = Utils.findRequiredViewAsType(source, R.id.recycler_view_private_msg, "field 'recyclerViewPrivateMsg'", RecyclerView.class);
    target.constraintPrivateChatMsg = Utils.findRequiredViewAsType(source, R.id.constraint_private_chat_msg, "field 'constraintPrivateChatMsg'", ConstraintLayout.class);
    target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'ivNewMsg'", ImageView.class);
    // mLiveRtcView must be an RTCVideoLayout in the layout, just as mLiveVideoView above must be a
    // LiveVideoView; a plain view of another class fails the cast.
    target.mLiveRtcView = Utils.findRequiredViewAsType(source, R.id.live_rtc_view, "field 'mLiveRtcView'", RTCVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rtc, "field 'ivRtc' and method 'onViewClicked'");
    target.ivRtc = Utils.castView(view, R.id.iv_rtc, "field 'ivRtc'", ScaleImageView.class);
    ivRtcRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRtc = Utils.findRequiredViewAsType(source, R.id.ll_rtc, "field 'llRtc'", LinearLayout.class);
    target.tvRtc = Utils.findRequiredViewAsType(source, R.id.tv_rtc, "field 'tvRtc'", TextView.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
    target.rlDocView = Utils.findRequiredViewAsType(source, R.id.rl_doc_view, "field 'rlDocView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_msg, "field 'tvMoreMsg' and method 'onViewClicked'");
    target.tvMoreMsg = Utils.castView(view, R.id.tv_more_msg, "field 'tvMoreMsg'", ScaleTextView.class);
    tvMoreMsgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constraintAnnounceSingle = Utils.findRequiredViewAsType(source, R.id.constraint_announce_single, "field 'constraintAnnounceSingle'", ConstraintLayout.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tvSysTime'", TextView.class);
    target.llQuitEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_quit_evaluate, "field 'llQuitEvaluate'", LinearLayout.class);
    // Like every binding in this class, the evaluate and exit taps are only forwarded; what they
    // do is decided in onViewClicked by id.
    view = Utils.findRequiredView(source, R.id.tv_evaluate_course, "field 'tvEvaluateCourse' and method 'onViewClicked'");
    target.tvEvaluateCourse = Utils.castView(view, R.id.tv_evaluate_course, "field 'tvEvaluateCourse'", TextView.class);
    tvEvaluateCourseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_room, "field 'tvExitRoom' and method 'onViewClicked'");
    target.tvExitRoom = Utils.castView(view, R.id.tv_exit_room, "field 'tvExitRoom'", TextView.class);
    tvExitRoomRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_teacher_only, "field 'tvChatTeacherOnly' and method 'onViewClicked'");
    target.tvChatTeacherOnly = Utils.castView(view, R.id.tv_chat_teacher_only, "field 'tvChatTeacherOnly'", TextView.class);
    tvChatTeacherOnlyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_tip, "field 'ivCourseTip' and method 'onViewClicked'");
    target.ivCourseTip = Utils.castView(view, R.id.iv_course_tip, "field 'ivCourseTip'", ImageView.class);
    ivCourseTipRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a second clickable container; as with constraint_live_info, taps on children that
    // are not clickable bubble up to it.
    view = Utils.findRequiredView(source, R.id.constraint_course_tip_detail, "field 'constraintCourseTipDetail' and method 'onViewClicked'");
    target.constraintCourseTipDetail = Utils.castView(view, R.id.constraint_course_tip_detail, "field 'constraintCourseTipDetail'", ConstraintLayout.class);
    constraintCourseTipDetailRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCourseImg is typed as Fresco's SimpleDraweeView, so the layout must declare that view or a
    // subclass of it.
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", SimpleDraweeView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get a listener but no field on the activity. The description names
    // only the method, and the Ref field is the only handle kept, which unbind() needs in order to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_video_view_cover, "method 'onViewClicked'");
    rlVideoViewCoverRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // With no field to compare against, onViewClicked can recognise tv_know and the views below
    // only by id.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnowRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_msg_back, "method 'onViewClicked'");
    ivPrivateMsgBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'onViewClicked'");
    tvPrivateChatRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_announce_detail, "method 'onViewClicked'");
    ivAnnounceDetailRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_keyboard, "method 'onViewClicked'");
    ivCloseKeyboardRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding. Adding a clickable view means adding a Ref field, a block like
    // this one, and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.iv_course_close, "method 'onViewClicked'");
    ivCourseCloseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May be called once. Afterwards every bound field on the activity is null, so activity code
   * that runs later must not touch them.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared at once, while the local is still used
    // to null the activity's fields.
    LivePlayNewActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, in the same order, so the activity
    // stops referencing its views. Listener-only views have no field and do not appear in this
    // list.
    target.docView = null;
    target.mLiveVideoView = null;
    target.tvNoStreamDoc = null;
    target.tvNoStreamVideo = null;
    target.rlNoStreamRoot = null;
    target.recyclerView = null;
    target.ivPrivate = null;
    target.ivEmoji = null;
    target.tvChat = null;
    target.constraintBottom = null;
    target.constraintChat = null;
    target.ivEmojiKeyboardEdit = null;
    target.tvSend = null;
    target.etChat = null;
    target.constraintEdit = null;
    target.recyclerViewEmoji = null;
    target.tvAnnounce = null;
    target.tvAnnounce1 = null;
    target.constraintAnnounce = null;
    target.constraintLiveInfo = null;
    target.ivCut = null;
    target.ivBack = null;
    target.tvLiveTitle = null;
    target.constraintTitle = null;
    target.constraintTitleBottom = null;
    target.recyclerViewPrivateUser = null;
    target.constraintPrivateChat = null;
    target.ivPrivateUserClose = null;
    target.tv1 = null;
    target.tvPrivateChatName = null;
    target.recyclerViewPrivateMsg = null;
    target.constraintPrivateChatMsg = null;
    target.ivNewMsg = null;
    target.mLiveRtcView = null;
    target.ivRtc = null;
    target.llRtc = null;
    target.tvRtc = null;
    target.rlVideoView = null;
    target.rlDocView = null;
    target.tvMoreMsg = null;
    target.constraintAnnounceSingle = null;
    target.tvLiveDuration = null;
    target.tvSysTime = null;
    target.llQuitEvaluate = null;
    target.tvEvaluateCourse = null;
    target.tvExitRoom = null;
    target.tvChatTeacherOnly = null;
    target.ivCourseTip = null;
    target.constraintCourseTipDetail = null;
    target.ivCourseImg = null;
    target.tvCourseTitle = null;
    target.tvCoursePrice = null;
    target.tvBuy = null;

    // Listeners are removed through the Ref fields because each anonymous listener holds the
    // activity. After this, clicks on these views do nothing, and the views no longer reach the
    // activity through a listener.
    docViewRef.setOnClickListener(null);
    docViewRef = null;
    ivPrivateRef.setOnClickListener(null);
    ivPrivateRef = null;
    ivEmojiRef.setOnClickListener(null);
    ivEmojiRef = null;
    tvChatRef.setOnClickListener(null);
    tvChatRef = null;
    ivEmojiKeyboardEditRef.setOnClickListener(null);
    ivEmojiKeyboardEditRef = null;
    tvSendRef.setOnClickListener(null);
    tvSendRef = null;
    tvAnnounceRef.setOnClickListener(null);
    tvAnnounceRef = null;
    constraintLiveInfoRef.setOnClickListener(null);
    constraintLiveInfoRef = null;
    ivCutRef.setOnClickListener(null);
    ivCutRef = null;
    ivBackRef.setOnClickListener(null);
    ivBackRef = null;
    ivPrivateUserCloseRef.setOnClickListener(null);
    ivPrivateUserCloseRef = null;
    ivRtcRef.setOnClickListener(null);
    ivRtcRef = null;
    tvMoreMsgRef.setOnClickListener(null);
    tvMoreMsgRef = null;
    tvEvaluateCourseRef.setOnClickListener(null);
    tvEvaluateCourseRef = null;
    tvExitRoomRef.setOnClickListener(null);
    tvExitRoomRef = null;
    tvChatTeacherOnlyRef.setOnClickListener(null);
    tvChatTeacherOnlyRef = null;
    ivCourseTipRef.setOnClickListener(null);
    ivCourseTipRef = null;
    constraintCourseTipDetailRef.setOnClickListener(null);
    constraintCourseTipDetailRef = null;
    tvBuyRef.setOnClickListener(null);
    tvBuyRef = null;
    // The seven listener-only views are cleared the same way; their Refs are this binding's only
    // link to them.
    rlVideoViewCoverRef.setOnClickListener(null);
    rlVideoViewCoverRef = null;
    tvKnowRef.setOnClickListener(null);
    tvKnowRef = null;
    ivPrivateMsgBackRef.setOnClickListener(null);
    ivPrivateMsgBackRef = null;
    tvPrivateChatRef.setOnClickListener(null);
    tvPrivateChatRef = null;
    ivAnnounceDetailRef.setOnClickListener(null);
    ivAnnounceDetailRef = null;
    ivCloseKeyboardRef.setOnClickListener(null);
    ivCloseKeyboardRef = null;
    // Once this last pair runs, the binding holds no views and no activity, so the object can be
    // discarded; the target check above is what stops a second pass from dereferencing these null
    // Refs.
    ivCourseCloseRef.setOnClickListener(null);
    ivCourseCloseRef = null;
  }
}
