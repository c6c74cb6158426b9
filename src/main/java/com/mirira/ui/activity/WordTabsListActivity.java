/*
 * Hosts two book-list fragments in one container, R.id.fragment, and switches between them with a
 * radio tab group. The screen also has a back button and an on/off toggle whose new state is
 * broadcast on the event bus. The book id passed to start reaches only the teach-list fragment,
 * through its arguments. initFragment first looks both fragments up by tag so restored instances
 * are reused, then shows the plan list and hides the teach list. The tab listener uses both
 * fragment fields, so they must be set before any tab is checked.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.bean.PassMessageBean;
import com.mirira.ui.fragment.WordPlanBookListFrag;
import com.mirira.ui.fragment.WordTeachBookListFrag;

import org.greenrobot.eventbus.EventBus;

public class WordTabsListActivity extends BaseActivity {


    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;

    private WordPlanBookListFrag wordPlanBookListFrag;
    private WordTeachBookListFrag wordTeachBookListFrag;
    /**
     * Toggle state, starting true; each tv_switch click flips it, and the new value is sent with
     * the refresh event.
     */
    public boolean isOpen = true;


    /**
     * The extra is read only when initFragment creates a new teach-list fragment; a fragment
     * restored by tag keeps the arguments it already had.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, WordTabsListActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        // One transaction collects the adds and the show/hide so they are committed together.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tag lookup picks up fragments the fragment manager restored after recreation; without
        // it, each recreation would add another pair into the same container.
        if (wordPlanBookListFrag == null) {
            wordPlanBookListFrag = (WordPlanBookListFrag) getSupportFragmentManager().findFragmentByTag("plan_book_list");
        }
        if (wordTeachBookListFrag == null) {
            wordTeachBookListFrag = (WordTeachBookListFrag) getSupportFragmentManager().findFragmentByTag("teach_book_list");
        }
        if (wordPlanBookListFrag == null) {
            wordPlanBookListFrag = new WordPlanBookListFrag();
        }
        if (wordTeachBookListFrag == null) {
            wordTeachBookListFrag = new WordTeachBookListFrag();
            Bundle bundle = new Bundle();
            bundle.putString("book_id", getIntent().getStringExtra("book_id"));
            wordTeachBookListFrag.setArguments(bundle);
        }
        // An instance already held by the manager must not be added again, so add runs only when
        // isAdded is false.
        if (!wordPlanBookListFrag.isAdded()) {
            fragmentTransaction.add(R.id.fragment, wordPlanBookListFrag, "plan_book_list");
        }
        if (!wordTeachBookListFrag.isAdded()) {
            fragmentTransaction.add(R.id.fragment, wordTeachBookListFrag, "teach_book_list");
        }

        // Whatever was visible before, this call leaves the plan list shown and the teach list
        // hidden.
        fragmentTransaction.show(wordPlanBookListFrag);
        fragmentTransaction.hide(wordTeachBookListFrag);
        fragmentTransaction.commit();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_tabs_list;
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab_plan:
                    getSupportFragmentManager().beginTransaction().show(wordPlanBookListFrag).hide(wordTeachBookListFrag).commit();
                    break;
                case R.id.tab_teach:
                    // Posted on every switch to the teach tab, before the show/hide transaction is
                    // committed.
                    EventBus.getDefault().post(new BaseBean("event_change_book_word_list"));
                    getSupportFragmentManager().beginTransaction().show(wordTeachBookListFrag).hide(wordPlanBookListFrag).commit();
                    break;
                default:
                    break;

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                // The flag flips first, so icon and event carry the new state; e.g. from the
                // initial true, the first click shows the close icon and posts false.
                isOpen = !isOpen;
                if (isOpen) {
                    Drawable rightStart = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_switch_open);
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, rightStart, null);
                } else {
                    Drawable rightStart = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_switch_close);
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, rightStart, null);
                }
                EventBus.getDefault().post(new PassMessageBean("EVENT_REFRESH_WORD_LIST_SWITCH", isOpen));
                break;
            default:
                break;
        }
    }
}
