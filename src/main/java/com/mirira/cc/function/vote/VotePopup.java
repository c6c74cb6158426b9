/*
 * Runs one live vote in a popup: startVote picks a true/false, single-choice or multiple-choice
 * answer layout from the option count and vote type, and the submit button reads the checked
 * controls and sends the answer through DWLive. Each answer getter also stores its result in the
 * mySingleAns, myJudgeAns or myMultipleAns fields, and these fields outlive the dismiss that
 * follows a successful submit. onVoteResult later switches to the result layout and compares those
 * stored answers with the correct option parsed from the server JSON, colouring the user's answer
 * green or red. Every entry point relies on the views looked up in onViewCreated, so none of them
 * may run before it.
 */
package com.mirira.cc.function.vote;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bokecc.sdk.mobile.live.DWLive;
import com.google.gson.Gson;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.R;
import com.mirira.bean.VoteMultResultBean;
import com.mirira.bean.VoteSingleResultBean;
import com.mirira.cc.adapter.VoteSelectAdapter;
import com.mirira.cc.base.BasePopupWindow;
import com.mirira.cc.utils.PopupAnimUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the answer layout (clVoteSelect) and the result layout (clVoteResult) in one popup
 * and shows exactly one of them at a time.
 */
public class VotePopup extends BasePopupWindow {
    private ConstraintLayout clLeft;
    private RadioGroup rgQsMulti, rg_qs_double;
    private RelativeLayout rlQsSingleSelect0, rlQsSingleSelect1, rlQsSingleSelect2;
    private RelativeLayout rlQsSingleSelect3, rlQsSingleSelect4, rlQsDoubleSelect0;
    private RelativeLayout rlQsDoubleSelect1;
    private LinearLayout llQsCheckboxs;
    private RadioButton rbMulti0, rbMulti1, rbMulti2, rbMulti3;
    private RadioButton rbMulti4, rbDouble0, rbDouble1;
    private CheckBox cbMulti0, cbMulti1, cbMulti2, cbMulti3, cbMulti4;
    private RelativeLayout rlQsMulitSelect0, rlQsMulitSelect1, rlQsMulitSelect2, rlQsMulitSelect3, rlQsMulitSelect4;
    private RelativeLayout rlRight;
    private ConstraintLayout qsSelectLayout;
    private ConstraintLayout qsSummaryLayout;
    private ImageView qsSummaryNav, qsClose;
    private TextView tvSingleChoice;
    private RelativeLayout rlDouble0, rlDouble1;
    private TextView btnQsSubmit, tvRightResult, tvUserResult;
    /**
     * Taken from tvUserResult once in onViewCreated, so cleanView can undo the green or red text
     * colour set by a previous result.
     */
    private ColorStateList userResultDefaultColor;
    private int voteType; // 投票类型 0:单选 1：多选
    /**
     * Number of options, used to show the first voteCount rows; with voteType 0, a count of 2
     * switches to the true/false layout instead of the single-choice rows.
     */
    private int voteCount;  //投票项
    private int mySingleAns = -1; //单选答案
    /**
     * Replaced with a new list on every getCBQs call rather than appended to, and read by
     * parseJson to build the user's answer letters.
     */
    private ArrayList<Integer> myMultipleAns = new ArrayList<>();
    private int myJudgeAns = -1; //判断答案
    private SwipeRecyclerView qsSummaryList;
    private ConstraintLayout idPopupWindowAnimView, clVoteSelect, clVoteResult;
    private LinearLayout llUserResult;
    private ConstraintLayout idPopupWindowOutsideView;
    /**
     * Maps option indexes 0 to 4 to letters, which limits the popup to five options.
     */
    private String[] voteNumbers = {"A", "B", "C", "D", "E"};


    public VotePopup(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.vote_layout;
    }

    /**
     * 开始投票
     */
    public void startVote(int voteCount, int voteType) {
        // Both values must be stored before showSelectLayout, which branches on them; submitQs
        // later reads the same fields to pick which controls to read.
        this.voteCount = voteCount;
        this.voteType = voteType;
        showSelectLayout();
    }

    /**
     * 显示答题布局
     */
    private void showSelectLayout() {
        clVoteSelect.setVisibility(View.VISIBLE);
        clVoteResult.setVisibility(View.GONE);
        // Runs before the layout branch so answers, texts, icons and colours from the previous
        // vote do not carry into this one.
        cleanView();
        // voteType 0 with two options is shown as a true/false question; any other count under
        // type 0 uses the five-row single-choice group; type 1 uses checkboxes; other types change
        // only the layout visibility.
        if (voteType == 0) {
            //判断
            if (voteCount == 2) {
                tvSingleChoice.setText("判断");
                rg_qs_double.setVisibility(View.VISIBLE);
                rgQsMulti.setVisibility(View.GONE);
                llQsCheckboxs.setVisibility(View.GONE);
            } else {
                //单选
                tvSingleChoice.setText("单选");
                rgQsMulti.setVisibility(View.VISIBLE);
                rg_qs_double.setVisibility(View.GONE);
                llQsCheckboxs.setVisibility(View.GONE);
                // Assumes rgQsMulti has five RelativeLayout children; with voteCount 3, rows 0 to
                // 2 become visible and rows 3 and 4 are hidden.
                for (int i = 0; i < 5; i++) {
                    RelativeLayout radioButton = (RelativeLayout) rgQsMulti.getChildAt(i);
                    if (voteCount > i) {
                        radioButton.setVisibility(View.VISIBLE);
                    } else {
                        radioButton.setVisibility(View.GONE);
                    }
                }
            }
        } else if (voteType == 1) {
            //多选
            tvSingleChoice.setText("多选");
            llQsCheckboxs.setVisibility(View.VISIBLE);
            rgQsMulti.setVisibility(View.GONE);
            rg_qs_double.setVisibility(View.GONE);
            // Same five-row rule for the checkbox rows, e.g. voteCount 4 hides only row 4.
            for (int i = 0; i < 5; i++) {
                RelativeLayout checkbox = (RelativeLayout) llQsCheckboxs.getChildAt(i);
                if (voteCount > i) {
                    checkbox.setVisibility(View.VISIBLE);
                } else {
                    checkbox.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onViewCreated() {
        idPopupWindowAnimView = (ConstraintLayout) findViewById(R.id.id_popup_window_anim_view);
        clVoteSelect = (ConstraintLayout) findViewById(R.id.cl_vote_select);
        clLeft = (ConstraintLayout) findViewById(R.id.cl_left);
        qsSelectLayout = (ConstraintLayout) findViewById(R.id.qs_select_layout);
        tvSingleChoice = (TextView) findViewById(R.id.tv_single_choice);
        rgQsMulti = (RadioGroup) findViewById(R.id.rg_qs_multi);
        rlQsSingleSelect0 = (RelativeLayout) findViewById(R.id.rl_qs_single_select_0);
        rbMulti0 = (RadioButton) findViewById(R.id.rb_multi_0);
        rlQsSingleSelect1 = (RelativeLayout) findViewById(R.id.rl_qs_single_select_1);
        rbMulti1 = (RadioButton) findViewById(R.id.rb_multi_1);
        rlQsSingleSelect2 = (RelativeLayout) findViewById(R.id.rl_qs_single_select_2);
        rbMulti2 = (RadioButton) findViewById(R.id.rb_multi_2);
        rlQsSingleSelect3 = (RelativeLayout) findViewById(R.id.rl_qs_single_select_3);
        rbMulti3 = (RadioButton) findViewById(R.id.rb_multi_3);
        rlQsSingleSelect4 = (RelativeLayout) findViewById(R.id.rl_qs_single_select_4);
        rbMulti4 = (RadioButton) findViewById(R.id.rb_multi_4);
        llQsCheckboxs = (LinearLayout) findViewById(R.id.ll_qs_checkboxs);
        rlQsMulitSelect0 = (RelativeLayout) findViewById(R.id.rl_qs_mulit_select_0);
        cbMulti0 = (CheckBox) findViewById(R.id.cb_multi_0);
        rlQsMulitSelect1 = (RelativeLayout) findViewById(R.id.rl_qs_mulit_select_1);
        cbMulti1 = (CheckBox) findViewById(R.id.cb_multi_1);
        rlQsMulitSelect2 = (RelativeLayout) findViewById(R.id.rl_qs_mulit_select_2);
        cbMulti2 = (CheckBox) findViewById(R.id.cb_multi_2);
        rlQsMulitSelect3 = (RelativeLayout) findViewById(R.id.rl_qs_mulit_select_3);
        cbMulti3 = (CheckBox) findViewById(R.id.cb_multi_3);
        rlQsMulitSelect4 = (RelativeLayout) findViewById(R.id.rl_qs_mulit_select_4);
        cbMulti4 = (CheckBox) findViewById(R.id.cb_multi_4);
        rg_qs_double = (RadioGroup) findViewById(R.id.rg_qs_double);
        rlQsDoubleSelect0 = (RelativeLayout) findViewById(R.id.rl_qs_double_select_0);
        rbDouble0 = (RadioButton) findViewById(R.id.rb_double_0);
        rlQsDoubleSelect1 = (RelativeLayout) findViewById(R.id.rl_qs_double_select_1);
        rbDouble1 = (RadioButton) findViewById(R.id.rb_double_1);
        btnQsSubmit = (TextView) findViewById(R.id.btn_qs_submit);
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        clVoteResult = (ConstraintLayout) findViewById(R.id.cl_vote_result);
        qsSummaryLayout = (ConstraintLayout) findViewById(R.id.qs_summary_layout);
        llUserResult = (LinearLayout) findViewById(R.id.ll_user_result);
        tvRightResult = (TextView) findViewById(R.id.tv_right_result);
        tvUserResult = (TextView) findViewById(R.id.tv_user_result);
        // Must run after tvUserResult is found and before any result colour is applied, otherwise
        // the saved colour would be a red or green one.
        userResultDefaultColor = tvUserResult.getTextColors();
        qsSummaryList = (SwipeRecyclerView) findViewById(R.id.qs_summary_list);
        qsSummaryNav = (ImageView) findViewById(R.id.qs_summary_nav);
        qsClose = (ImageView) findViewById(R.id.qs_close);
        rlDouble0 = (RelativeLayout) findViewById(R.id.rl_double_0);
        rlDouble1 = (RelativeLayout) findViewById(R.id.rl_double_1);
        // Listeners are attached only after every view field is assigned, since the lambdas
        // capture those fields.
        initEvent();
    }

    private void initEvent() {
        qsClose.setOnClickListener(view -> dismiss());

        btnQsSubmit.setOnClickListener(view -> {
            // Submits only when CommonUtil.isFastClick() returns true, so a rejected tap does
            // nothing and shows no message.
            if (CommonUtil.isFastClick()) {
                //提交
                submitQs();
            }
        });
        // The two true/false buttons sit inside separate RelativeLayouts, so each click sets its
        // own check and clears the other by hand, and swaps the highlighted row background.
        rbDouble0.setOnClickListener(view -> {
            rlDouble0.setBackgroundResource(R.drawable.rect_shape_25_4bb8ef);
            rlDouble1.setBackgroundResource(R.drawable.rect_shape_26_000000);
            rbDouble0.setChecked(true);
            rbDouble1.setChecked(false);
        });
        rbDouble1.setOnClickListener(view -> {
            rlDouble1.setBackgroundResource(R.drawable.rect_shape_25_4bb8ef);
            rlDouble0.setBackgroundResource(R.drawable.rect_shape_26_000000);
            rbDouble1.setChecked(true);
            rbDouble0.setChecked(false);
        });
        // The radio buttons are nested in RelativeLayouts rather than being direct children of the
        // RadioGroup, so the group does not uncheck the others; each listener checks its own
        // button and unchecks the other four explicitly.
        rbMulti0.setOnClickListener(view -> {
            rbMulti0.setChecked(true);
            rbMulti1.setChecked(false);
            rbMulti2.setChecked(false);
            rbMulti3.setChecked(false);
            rbMulti4.setChecked(false);
        });
        rbMulti1.setOnClickListener(view -> {
            rbMulti1.setChecked(true);
            rbMulti0.setChecked(false);
            rbMulti2.setChecked(false);
            rbMulti3.setChecked(false);
            rbMulti4.setChecked(false);
        });
        rbMulti2.setOnClickListener(view -> {
            rbMulti2.setChecked(true);
            rbMulti1.setChecked(false);
            rbMulti0.setChecked(false);
            rbMulti3.setChecked(false);
            rbMulti4.setChecked(false);
        });
        rbMulti3.setOnClickListener(view -> {
            rbMulti3.setChecked(true);
            rbMulti1.setChecked(false);
            rbMulti2.setChecked(false);
            rbMulti0.setChecked(false);
            rbMulti4.setChecked(false);
        });
        rbMulti4.setOnClickListener(view -> {
            rbMulti4.setChecked(true);
            rbMulti1.setChecked(false);
            rbMulti2.setChecked(false);
            rbMulti3.setChecked(false);
            rbMulti0.setChecked(false);
        });
    }

    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefScaleEnterAnim();
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefScaleExitAnim();
    }

    public void onVoteResult(JSONObject resultObject) {
        // Does not call cleanView, so the answers stored at submit time survive into parseJson for
        // the comparison.
        clVoteResult.setVisibility(View.VISIBLE);
        clVoteSelect.setVisibility(View.GONE);
        parseJson(resultObject);
    }


    /**
     * 清除页面数据及选项
     */
    private void cleanView() {
        // Only clears the fields; the answer lists are rebuilt by the getters, not here.
        if (myMultipleAns != null) myMultipleAns.clear();
        myJudgeAns = -1;
        mySingleAns = -1;
        tvRightResult.setText("");
        // A resource id of 0 removes the true/false result icons left from a previous judgement
        // result.
        tvRightResult.setBackgroundResource(0);
        tvUserResult.setText("");
        tvUserResult.setBackgroundResource(0);
        tvUserResult.setTextColor(userResultDefaultColor);
        rbDouble1.setChecked(false);
        rbDouble0.setChecked(false);
        rlDouble0.setBackgroundResource(R.drawable.rect_shape_26_000000);
        rlDouble1.setBackgroundResource(R.drawable.rect_shape_26_000000);
        rbMulti0.setChecked(false);
        rbMulti1.setChecked(false);
        rbMulti2.setChecked(false);
        rbMulti3.setChecked(false);
        rbMulti4.setChecked(false);
        cbMulti0.setChecked(false);
        cbMulti1.setChecked(false);
        cbMulti2.setChecked(false);
        cbMulti3.setChecked(false);
        cbMulti4.setChecked(false);
    }

    /**
     * 解析结果
     */
    private void parseJson(JSONObject resultObject) {
        try {
            // On a JSONException the previous voteType and voteCount are kept, so parsing
            // continues with the values from startVote.
            voteType = resultObject.getInt("voteType");
            voteCount = resultObject.getInt("voteCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        if (voteType == 0) {
            // The same single-result bean serves both the true/false and the single-choice cases;
            // only voteCount decides how it is shown.
            VoteSingleResultBean votePopupResultBean = gson.fromJson(resultObject.toString(), VoteSingleResultBean.class);
            if (voteCount == 2) {
                //判断
                if (votePopupResultBean.correctOption == 0) {
                    tvRightResult.setBackgroundResource(R.mipmap.icon_vote_right_black);
                } else if (votePopupResultBean.correctOption == 1) {
                    tvRightResult.setBackgroundResource(R.mipmap.icon_vote_wrong_black);
                }
                // A user who never submitted keeps myJudgeAns at -1, which matches neither 0 nor
                // 1, so no user icon is drawn.
                if (myJudgeAns == votePopupResultBean.correctOption) {
                    if (myJudgeAns == 0) {
                        tvUserResult.setBackgroundResource(R.mipmap.icon_vote_right_green);
                    } else if (myJudgeAns == 1) {
                        tvUserResult.setBackgroundResource(R.mipmap.icon_vote_wrong_green);
                    }
                } else {
                    if (myJudgeAns == 0) {
                        tvUserResult.setBackgroundResource(R.mipmap.icon_vote_right_red);
                    } else if (myJudgeAns == 1) {
                        tvUserResult.setBackgroundResource(R.mipmap.icon_vote_wrong_red);
                    }
                }
                qsSummaryList.setLayoutManager(new LinearLayoutManager(mContext));
                // The true flag is passed only for the true/false case; the other two cases pass
                // false.
                qsSummaryList.setAdapter(new VoteSelectAdapter(votePopupResultBean.statisics, true));
            } else {
                //单选
                tvUserResult.setText(getVoteOptionString(mySingleAns));
                // A correctOption of -1 leaves the correct answer blank and the user's answer in
                // its default colour, so it is shown neither right nor wrong.
                if (votePopupResultBean.correctOption != -1) {
                    tvRightResult.setText(getVoteOptionString(votePopupResultBean.correctOption));
                    if (mySingleAns == votePopupResultBean.correctOption) {
                        tvUserResult.setTextColor(mContext.getResources().getColor(R.color.color_5bad17));
                    } else {
                        tvUserResult.setTextColor(mContext.getResources().getColor(R.color.color_e02020));
                    }
                }
                qsSummaryList.setLayoutManager(new LinearLayoutManager(mContext));
                qsSummaryList.setAdapter(new VoteSelectAdapter(votePopupResultBean.statisics, false));
            }
        } else if (voteType == 1) {
            VoteMultResultBean votePopupMoreResultBean = gson.fromJson(resultObject.toString(), VoteMultResultBean.class);
            // Concatenates letters in the order the server lists them, e.g. correctOption [0, 2]
            // gives "AC".
            StringBuilder rightVote = new StringBuilder();
            for (Integer rightResult : votePopupMoreResultBean.correctOption) {
                rightVote.append(getVoteOptionString(rightResult));
            }
            tvRightResult.setText(rightVote.toString());
            StringBuilder myVoteResult = new StringBuilder();
            // myMultipleAns is in ascending index order because getCBQs checks boxes 0 to 4 in
            // turn, e.g. boxes 0 and 2 give "AC".
            for (Integer myMultipleAn : myMultipleAns) {
                myVoteResult.append(getVoteOptionString(myMultipleAn));
            }
            tvUserResult.setText(myVoteResult);
            // The comparison is of the two letter strings, so it counts as correct only when both
            // lists give the same letters in the same order; an empty answer against a non-empty
            // one is red.
            if (TextUtils.equals(rightVote.toString(), myVoteResult)) {
                tvUserResult.setTextColor(mContext.getResources().getColor(R.color.color_5bad17));
            } else {
                tvUserResult.setTextColor(mContext.getResources().getColor(R.color.color_e02020));
            }
            qsSummaryList.setLayoutManager(new LinearLayoutManager(mContext));
            qsSummaryList.setAdapter(new VoteSelectAdapter(votePopupMoreResultBean.statisics, false));
        }

    }

    /**
     * 获取投票结果选项字符
     */
    private String getVoteOptionString(int index) {
        // Indexes outside 0 to 4, including the -1 "no answer" value, become a single space, e.g.
        // -1 gives " " and 2 gives "C".
        return index > -1 && index < 5 ? voteNumbers[index] : " ";
    }

    /**
     * 提交答题
     */
    private void submitQs() {
        // Each branch sends the answer and dismisses only when something is selected; otherwise it
        // shows a toast and the popup stays open.
        if (voteType == 0) {
            //单选
            if (voteCount == 2) {
                //判断
                if (getDoubleAns() != -1) {
                    //提交
                    DWLive.getInstance().sendVoteResult(getDoubleAns());
                    // Dismissing after sending leaves myJudgeAns set for the later onVoteResult.
                    dismiss();
                } else {
                    ToastUtils.showCenterToast("请先选择答案");
                }

            } else {
                if (getSingleAns() != -1) {
                    //提交
                    DWLive.getInstance().sendVoteResult(getSingleAns());
                    dismiss();
                } else {
                    ToastUtils.showCenterToast("请先选择答案");
                }
            }
        } else if (voteType == 1) {
            // getCBQs runs twice here; each call rebuilds the list from the current checkbox
            // state, so myMultipleAns ends up as the list that was sent.
            if (getCBQs().size() != 0) {
                DWLive.getInstance().sendVoteResult(getCBQs());
                dismiss();
            } else {
                ToastUtils.showCenterToast("请先选择答案");
            }
        }
    }

    private ArrayList<Integer> getCBQs() {
        ArrayList<Integer> qsCbList = new ArrayList<>();
        // An index is added only when its checkbox is checked and the checkbox itself reports
        // VISIBLE; indexes are added in ascending order, 0 to 4.
        if (cbMulti0.isChecked() && cbMulti0.getVisibility() == View.VISIBLE) {
            qsCbList.add(0);
        }
        if (cbMulti1.isChecked() && cbMulti1.getVisibility() == View.VISIBLE) {
            qsCbList.add(1);
        }
        if (cbMulti2.isChecked() && cbMulti2.getVisibility() == View.VISIBLE) {
            qsCbList.add(2);
        }
        if (cbMulti3.isChecked() && cbMulti3.getVisibility() == View.VISIBLE) {
            qsCbList.add(3);
        }
        if (cbMulti4.isChecked() && cbMulti4.getVisibility() == View.VISIBLE) {
            qsCbList.add(4);
        }
        // Stores the fresh list so parseJson can later show what was sent.
        myMultipleAns = qsCbList;
        return myMultipleAns;
    }

    private int getSingleAns() {
        // The first checked button wins, so if several were somehow checked the lowest index is
        // used; with none checked the stored answer resets to -1.
        if (rbMulti0.isChecked()) {
            mySingleAns = 0;
        } else if (rbMulti1.isChecked()) {
            mySingleAns = 1;
        } else if (rbMulti2.isChecked()) {
            mySingleAns = 2;
        } else if (rbMulti3.isChecked()) {
            mySingleAns = 3;
        } else if (rbMulti4.isChecked()) {
            mySingleAns = 4;
        } else {
            mySingleAns = -1;
        }
        return mySingleAns;
    }

    private int getDoubleAns() {
        // Returns 0 or 1 for the two true/false buttons and -1 when neither is checked, which
        // submitQs treats as no answer.
        if (rbDouble0.isChecked()) {
            myJudgeAns = 0;
        } else if (rbDouble1.isChecked()) {
            myJudgeAns = 1;
        } else {
            myJudgeAns = -1;
        }
        return myJudgeAns;
    }

}
