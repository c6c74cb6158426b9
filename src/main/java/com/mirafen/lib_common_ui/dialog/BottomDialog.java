/*
 * A bottom-anchored DialogFragment that shows one of nine layouts chosen by a type code. The
 * static getInstance methods store the texts and type in static fields and return one shared
 * instance; onCreateView then reads those fields to inflate and wire the matching layout. The list
 * and filter variants read their data from the shared instance's arguments bundle under the keys
 * "data", "map" or "replayList". Picks are reported back through the listener interfaces set on
 * the instance. onCreate and onDestroy keep the static reference pointing at a live instance.
 */
package com.mirafen.lib_common_ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.adapter.DialogBottomUnitAdapter;
import com.mirafen.lib_common_ui.adapter.DialogBottomUnitSectionAdapter;
import com.mirafen.lib_common_ui.adapter.VideoLiveReplayAdapter;
import com.mirafen.lib_common_ui.bean.ReplayListBean;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomDialog extends DialogFragment {
    private OnItemClickListener listener;
    /**
     * These texts are static, so every getInstance call overwrites them, and the view built next
     * uses the texts of the most recent call.
     */
    private static String mTopText;
    private static String mCenterText;
    private static String mBottomText;
    /**
     * The single instance handed out by getInstance; it is cleared by resetDialog or when it is
     * destroyed.
     */
    private static BottomDialog fragment;
    /**
     * Selects the layout in onCreateView; it is static like the texts, so the last getInstance
     * call decides it.
     */
    private static int mType;
    private OnUnitSectionSelListener unitSectionSelListener;

    private OnTestTypeSelectListener onTestTypeSelectListener;

    /**
     * Source-retention IntDef: lint checks that type arguments are one of these nine codes, and
     * nothing of it is kept at runtime.
     */
    @IntDef({DialogType.TWO_MENU, DialogType.UNIT_SECTION, DialogType.UNIT, DialogType.TEST_TYPE, DialogType.TEACHER_TEST_TYPE
            ,DialogType.WORD_DIMENSION,DialogType.VIDEO_LIVE, DialogType.LIVE_COURSE_CONTRACT,DialogType.THREE_MENU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        int TWO_MENU = 0;
        int UNIT_SECTION = 1;
        int UNIT = 2;
        int TEST_TYPE = 3;
        int TEACHER_TEST_TYPE = 4;
        int WORD_DIMENSION = 5;
        int VIDEO_LIVE = 6;
        int LIVE_COURSE_CONTRACT = 7;
        int THREE_MENU = 8;
    }

    private OnVideoReplayItemClicker onVideoReplayItemClicker;


    /**
     * Two-option menu with the labels for dictation mode and copy mode.
     */
    public static BottomDialog getInstance() {
        return getInstance(DialogType.TWO_MENU, "默写模式", "抄写模式");
    }

    public static BottomDialog getInstance(String topText, String centerText) {
        return getInstance(DialogType.TWO_MENU, topText, centerText);
    }

    /**
     * Passing three texts selects THREE_MENU, while the two-text overload selects TWO_MENU.
     */
    public static BottomDialog getInstance(String topText, String centerText, String bottomText) {
        return getInstance(DialogType.THREE_MENU, topText, centerText, bottomText);
    }

    /**
     * The second text is treated as a phone number; initLiveContractDialog shows it and dials it.
     */
    public static BottomDialog getInstanceLivePhone(String topText, String centerText) {
        return getInstance(DialogType.LIVE_COURSE_CONTRACT, topText, centerText);
    }

    /**
     * Empty texts suit the list and filter types, whose content comes from the arguments bundle
     * instead.
     */
    public static BottomDialog getInstance(@DialogType int type) {
        return getInstance(type, "", "");
    }

    public static BottomDialog getInstance(@DialogType int type, String topText, String centerText) {
        return getInstance(type, topText, centerText, "");
    }

    /**
     * Creates the instance only when none exists; otherwise it reuses it and overwrites the
     * statics. Listeners set on an earlier call stay attached until a setter replaces them.
     */
    public static BottomDialog getInstance(@DialogType int type, String topText, String centerText, String bottomText) {
        mTopText = topText;
        mCenterText = centerText;
        mBottomText = bottomText;
        mType = type;
        if (fragment == null) {
            fragment = new BottomDialog();
        }
        return fragment;
    }

    /**
     * After this, the next getInstance builds a fresh dialog, which has no listeners or arguments
     * yet.
     */
    public void resetDialog() {
        fragment = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers an instance the system recreated on its own (for example after a configuration
        // change), so the static reference points at a live dialog again.
        if (fragment == null) {
            fragment = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points here, so destroying a stale
        // instance does not drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because onStart runs after the dialog has been created.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Pins the window to the bottom edge at full screen width.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // A transparent window background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.pattern_switch_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before any content is set, because requestWindowFeature must
        // run before the dialog's content view is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view;

        // Each case pairs a layout with its own init method. The init methods look up view ids
        // that exist only in their matching layout.
        switch (mType) {
            case DialogType.UNIT:
                view = inflater.inflate(R.layout.dialog_common_unit, container, false);
                initUnitDialog(view);
                break;
            case DialogType.UNIT_SECTION:
                view = inflater.inflate(R.layout.dialog_common_unit_sections, container, false);
                initUnitSectionsDialog(view);
                break;
            case DialogType.TEST_TYPE:
                view = inflater.inflate(R.layout.dialog_common_select_type, container, false);
                initTestTypeDialog(view);
                break;
            case DialogType.TWO_MENU:
                view = inflater.inflate(R.layout.dialog_common_bottom, container, false);
                initTwoMenuDialog(view);
                break;
            case DialogType.TEACHER_TEST_TYPE:
                view = inflater.inflate(R.layout.dialog_teacher_test_type, container, false);
                initTeacherTestTypeDialog(view);
                break;
            case DialogType.WORD_DIMENSION:
                view = inflater.inflate(R.layout.dialog_word_dimension_type, container, false);
                initWordDimensionTypeDialog(view);
                break;
            case DialogType.VIDEO_LIVE:
                view = inflater.inflate(R.layout.dialog_video_live, container, false);
                initVideoLiveDialog(view);
                break;
            case DialogType.LIVE_COURSE_CONTRACT:
                view = inflater.inflate(R.layout.dialog_common_contract, container, false);
                initLiveContractDialog(view);
                break;
            case DialogType.THREE_MENU:
                view = inflater.inflate(R.layout.dialog_common_three_bottom, container, false);
                initThreeMenuDialog(view);
                break;
            // An unknown type yields no view, so the dialog shows no content.
            default:
                Logger.e("BottomDialog can't get any view");
                return null;
        }
        return view;
    }

    private void initLiveContractDialog(View view) {
        TextView topTextView = view.findViewById(R.id.tv_option_top);
        TextView centerView = view.findViewById(R.id.tv_option_center);
        TextView cancelView = view.findViewById(R.id.tv_cancel);

        topTextView.setText(mTopText);
        String centerTextPhone = mCenterText;
        // The label adds the number after a Chinese "dial phone" prefix and two spaces.
        centerView.setText("拨打电话  " + centerTextPhone);

        centerView.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            // mCenterText is read at click time, not when the view is built.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCenterText));
            // Starts the dialer in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        cancelView.setOnClickListener(v -> dismiss());

    }

    private void initVideoLiveDialog(View view){
        // The list is taken from the shared static instance's arguments under "replayList"; it may
        // be null.
        List<ReplayListBean> replayListBeans = (List<ReplayListBean>) fragment.getArguments().getSerializable("replayList");
        SwipeRecyclerView recycleView = view.findViewById(R.id.recycle_view);

        // More than four entries fix the list height at 255dp so it scrolls: six entries get
        // 255dp, while three keep the layout's own height.
        if (replayListBeans != null && replayListBeans.size() > 4) {
            recycleView.getLayoutParams().height = DisplayUtils.dip2px(255);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        VideoLiveReplayAdapter mAdapter = new VideoLiveReplayAdapter(replayListBeans);
        recycleView.setAdapter(mAdapter);
        // The adapter position is passed straight to the caller, which must index the same list it
        // supplied.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onVideoReplayItemClicker.onVideoReplayItemClicker(position);
            dismiss();
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }


    private void initWordDimensionTypeDialog(View view){

        // The "map" argument must hold "entry_text" and every set_* key shown below, each flag as
        // an Integer; unboxing a missing flag throws.
        Map<String, Object> data = (Map<String, Object>) fragment.getArguments().getSerializable("map");

        TextView word = view.findViewById(R.id.word_name);
        word.setText((String)data.get("entry_text"));

        View enToZh = view.findViewById(R.id.en_to_zh);
        // A flag equal to 1 shows its row, and any other value removes it with GONE. The same rule
        // applies to all seven dimensions.
        enToZh.setVisibility((int)data.get("set_en_to_zh")==1 ? View.VISIBLE : View.GONE);

        View zhToEn = view.findViewById(R.id.zh_to_en);
        zhToEn.setVisibility((int)data.get("set_zh_to_en")==1 ? View.VISIBLE : View.GONE);

        View listeningSelection = view.findViewById(R.id.listening_selection);
        listeningSelection.setVisibility((int)data.get("set_listening_selection")==1 ? View.VISIBLE : View.GONE);

        View phonics = view.findViewById(R.id.phonics);
        phonics.setVisibility((int)data.get("set_phonics")==1 ? View.VISIBLE : View.GONE);

        View simpleSpelling = view.findViewById(R.id.simple_spelling);
        simpleSpelling.setVisibility((int)data.get("set_simple_spelling")==1 ? View.VISIBLE : View.GONE);

        View fullSpelling = view.findViewById(R.id.full_spelling);
        fullSpelling.setVisibility((int)data.get("set_full_spelling")==1 ? View.VISIBLE : View.GONE);

        View transcription = view.findViewById(R.id.transcription);
        transcription.setVisibility((int)data.get("set_transcription")==1 ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.dialog_close_iv).setOnClickListener(v -> dismiss());

    }


    private void initTeacherTestTypeDialog(View view) {
        // Starts empty, so only the conditions the user actually touched or reset are sent back.
        Map<String, Object> searchConditionsMap = new HashMap<>();

        RadioGroup testType = view.findViewById(R.id.ll_1);

        RadioGroup testStatus = view.findViewById(R.id.ll_2);

        TextView timeStart = view.findViewById(R.id.time_start);

        TextView timeEnd = view.findViewById(R.id.time_stop);

        TextView reset = view.findViewById(R.id.reset);

        TextView certain = view.findViewById(R.id.certain);

        view.findViewById(R.id.dialog_close_iv).setOnClickListener(v -> dismiss());

        // Maps the type radio buttons to request codes: test "3", practice "2", all "0".
        testType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.type_test) {
                searchConditionsMap.put("type", "3");
            } else if (checkedId == R.id.type_practice) {
                searchConditionsMap.put("type", "2");
            } else if (checkedId == R.id.type_all) {
                searchConditionsMap.put("type", "0");
            }
        });

        // Status codes: started "1", not started "2", all "0".
        testStatus.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.status_start) {
                searchConditionsMap.put("status", "1");
            } else if (checkedId == R.id.status_no_start) {
                searchConditionsMap.put("status", "2");
            } else if (checkedId == R.id.status_all) {
                searchConditionsMap.put("status", "0");
            }
        });

        // A new picker is built per click; an empty result leaves both the label and the map
        // unchanged.
        timeStart.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), time -> {
                if (!TextUtils.isEmpty(time)) {
                    timeStart.setText(time);
                    searchConditionsMap.put("startTime", time);
                }
            });
            datePickerDialog.setTitle("选择时间");
            datePickerDialog.setIsLoop(false);
            datePickerDialog.show();
        });

        timeEnd.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), time -> {
                if (!TextUtils.isEmpty(time)) {
                    timeEnd.setText(time);
                    searchConditionsMap.put("stopTime", time);
                }
            });
            datePickerDialog.setTitle("选择时间");
            datePickerDialog.setIsLoop(false);
            datePickerDialog.show();
        });

        // Reset restores the defaults (type "3", status "1", both times empty) and checks the
        // matching radio buttons. The time labels go back to their start and end placeholders.
        reset.setOnClickListener(v -> {
            searchConditionsMap.put("type", "3");
            searchConditionsMap.put("status", "1");
            searchConditionsMap.put("startTime", "");
            searchConditionsMap.put("stopTime", "");
            testType.check(R.id.type_test);
            testStatus.check(R.id.status_start);
            timeStart.setText("开始时间");
            timeEnd.setText("结束时间");
        });

        // The listener is null-checked here, so confirming without one just closes the dialog.
        certain.setOnClickListener(v -> {
            if (onTestTypeSelectListener != null) onTestTypeSelectListener.onclick(searchConditionsMap);
            dismiss();
        });
    }


    private void initTestTypeDialog(View view) {
        //1:未完成2:已完成3:规定时间完成4:超时时间完成
        CheckBox no_start = view.findViewById(R.id.no_start);
        CheckBox no_finish = view.findViewById(R.id.no_finish);
        CheckBox finish = view.findViewById(R.id.finished);
        CheckBox finish_in_time = view.findViewById(R.id.finish_in_time);
        CheckBox finish_out_time = view.findViewById(R.id.finish_out_time);
        TextView time_button = view.findViewById(R.id.time_button);

        TextView reset = view.findViewById(R.id.reset);
        TextView certain = view.findViewById(R.id.certain);

        // Restores earlier choices from the "map" argument: "status" is a list of codes and "date"
        // is a string; either may be absent.
        Map<String, Object> data = (Map<String, Object>) fragment.getArguments().getSerializable("map");
        if (data!=null){
            List<Integer> status = (List<Integer>) data.get("status");
            if (status!=null){
                for (Integer integer : status) {
                    // Codes 0 to 4 map to not started, unfinished, finished, finished on time and
                    // finished overtime. Other codes are ignored.
                    switch (integer) {
                        case 0:
                            no_start.setChecked(true);
                            break;
                        case 1:
                            no_finish.setChecked(true);
                            break;
                        case 2:
                            finish.setChecked(true);
                            break;
                        case 3:
                            finish_in_time.setChecked(true);
                            break;
                        case 4:
                            finish_out_time.setChecked(true);
                            break;
                    }
                }
            }

            // An empty or missing date keeps the layout's default label.
            String date = (String) data.get("date");
            if (!TextUtils.isEmpty(date)) {
                time_button.setText(date);
            }
        }
        view.findViewById(R.id.dialog_close_iv).setOnClickListener(v -> dismiss());

        time_button.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), time -> {
                if (!TextUtils.isEmpty(time)) {
                    time_button.setText(time);
                }
            });
            datePickerDialog.setTitle("日期选择");
            datePickerDialog.setIsLoop(false);
            datePickerDialog.show();
        });

        // Created once when the view is built and filled when confirm is pressed.
        List<Integer> status = new ArrayList<>();

        reset.setOnClickListener(v -> {
            if (no_start.isChecked()) no_start.setChecked(false);
            if (no_finish.isChecked()) no_finish.setChecked(false);
            if (finish.isChecked()) finish.setChecked(false);
            if (finish_in_time.isChecked()) finish_in_time.setChecked(false);
            if (finish_out_time.isChecked()) finish_out_time.setChecked(false);
            // "请选择" doubles as the "no date chosen" marker that the confirm handler checks for.
            time_button.setText("请选择");
        });


        // Codes are appended in the order 0 to 4 for each checked box: with unfinished and
        // finished-on-time checked, the list receives 1 then 3.
        certain.setOnClickListener(v -> {
            if (no_start.isChecked()) status.add(0);
            if (no_finish.isChecked()) status.add(1);
            if (finish.isChecked()) status.add(2);
            if (finish_in_time.isChecked()) status.add(3);
            if (finish_out_time.isChecked()) status.add(4);

            Map<String, Object> maps = new HashMap<>();
            maps.put("status", status);
            // The date is sent only when the label differs from the placeholder, so the map omits
            // "date" when none was picked.
            if (!time_button.getText().toString().equals("请选择")) {
                maps.put("date", time_button.getText().toString());
            }
            // The listener must be set before confirming, because unlike the teacher filter this
            // call is not null-checked.
            onTestTypeSelectListener.onclick(maps);

            dismiss();
        });
    }

    private void initUnitDialog(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The units come from the "data" argument of the shared instance. The adapter also
        // receives this dialog and the menu listener.
        List<UnitSectionsBean> dialogUnitBeans = (List<UnitSectionsBean>) fragment.getArguments().getSerializable("data");

        DialogBottomUnitAdapter mAdapter = new DialogBottomUnitAdapter(BottomDialog.this, dialogUnitBeans, listener);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UnitSectionsBean unitBean = dialogUnitBeans.get(position);
                // Only a unit with a non-zero word count is reported and closes the dialog; a null
                // entry or zero words shows a centered "no words in this section" toast and keeps
                // the dialog open.
                if (unitBean != null && unitBean.word_num != 0) {
                    unitSectionSelListener.OnUnitSectionSelect(dialogUnitBeans.get(position));
                    dismiss();
                } else {
                    ToastUtils.showCenterToast("本小节暂无单词");
                }

            }
        });
        recycleView.setAdapter(mAdapter);
    }

    private void initUnitSectionsDialog(View view) {
        SwipeRecyclerView recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<UnitSectionsBean> unitSectionsBeans = (List<UnitSectionsBean>) fragment.getArguments().getSerializable("data");

        // Entries with is_current == 1 are marked expanded before the adapter is built, so the
        // current section opens already showing its contents. This changes the beans from the
        // arguments in place.
        if (unitSectionsBeans != null) {
            for (UnitSectionsBean unitSectionsBean : unitSectionsBeans) {
                if (unitSectionsBean.is_current == 1) {
                    unitSectionsBean.showed = true;
                }
            }
        }

        DialogBottomUnitSectionAdapter mAdapter = new DialogBottomUnitSectionAdapter(BottomDialog.this, unitSectionsBeans, listener);
        recycleView.setAdapter(mAdapter);
    }

    private void initTwoMenuDialog(View view) {
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> dismiss());
        TextView topTextView = view.findViewById(R.id.tv_option_top);
        topTextView.setText(mTopText);
        // The dialog is dismissed first and then the clicked view is passed on; callers tell the
        // options apart by the view's id.
        topTextView.setOnClickListener(v -> {
            dismiss();
            listener.onItemClick(v);
        });

        TextView centerTextView = view.findViewById(R.id.tv_option_center);
        centerTextView.setText(mCenterText);
        centerTextView.setOnClickListener(v -> {
            dismiss();
            listener.onItemClick(v);
        });
    }

    private void initThreeMenuDialog(View view) {
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> dismiss());
        TextView topTextView = view.findViewById(R.id.tv_option_top);
        topTextView.setText(mTopText);
        topTextView.setOnClickListener(v -> {
            dismiss();
            listener.onItemClick(v);
        });

        TextView centerTextView = view.findViewById(R.id.tv_option_center);
        centerTextView.setText(mCenterText);
        centerTextView.setOnClickListener(v -> {
            dismiss();
            listener.onItemClick(v);
        });

        TextView bottomTextView = view.findViewById(R.id.tv_option_bottom);
        bottomTextView.setText(mBottomText);
        // The third option follows the same dismiss-then-report pattern as the other two.
        bottomTextView.setOnClickListener(v -> {
            dismiss();
            listener.onItemClick(v);
        });
    }

    /**
     * Returns this so the listener can be chained after getInstance.
     */
    public BottomDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomDialog setOnUnitSectionSelListener(OnUnitSectionSelListener unitSectionSelListener) {
        this.unitSectionSelListener = unitSectionSelListener;
        return this;
    }

    /**
     * Unlike the other setters it returns nothing, so it cannot be chained.
     */
    public void setOnTestTypeSelectListener(OnTestTypeSelectListener onTestTypeSelectListener) {
        this.onTestTypeSelectListener = onTestTypeSelectListener;
    }

    /**
     * Adds up word_num over the list: counts 12, 0 and 8 give 20. An empty list gives 0.
     */
    private int getTotalCount(List<UnitSectionsBean> list) {
        int total = 0;
        for (UnitSectionsBean bean : list) {
            total += bean.word_num;
        }
        return total;
    }

    /**
     * 整个单元是否为当前选中项  1为当前选择项
     */
    private int getIsAllCurrent(List<UnitSectionsBean> list) {
        // Starts at 1 and drops to 0 as soon as any entry is current. Flags 0, 1, 0 give 0, while
        // all zeros or an empty list give 1.
        int current = 1;
        for (UnitSectionsBean bean : list) {
            if (bean.is_current == 1) {
                current = 0;
            }
        }
        return current;
    }

    /**
     * Receives the clicked option view from the two- and three-option menus; it is also passed to
     * the unit adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Queues a remove before the show, so calling show again on the shared instance does not
        // add the same fragment twice.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //同一实例使用不同的tag会异常,这里捕获一下
            e.printStackTrace();
        }
    }

    /**
     * Receives the unit that was picked and has a non-zero word count.
     */
    public interface OnUnitSectionSelListener {
        void OnUnitSectionSelect(UnitSectionsBean unitSectionsBean);
    }

    /**
     * Receives the filter conditions: keys "type", "status", "startTime" and "stopTime" from the
     * teacher filter, or "status" and "date" from the test-type filter.
     */
    public interface OnTestTypeSelectListener {
        void onclick(Map<String, Object> data);
    }

    /**
     * Receives the list position of the replay the user tapped.
     */
    public interface OnVideoReplayItemClicker {
        void onVideoReplayItemClicker(int postion);
    }

    /**
     * Must be set before a replay is tapped, because the item click calls it without a null check.
     */
    public BottomDialog setOnVideoReplayItemClicker(OnVideoReplayItemClicker onVideoReplayItemClicker) {
        this.onVideoReplayItemClicker = onVideoReplayItemClicker;
        return this;
    }
}
