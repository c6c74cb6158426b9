/*
 * A configurable dialog that builds one of several layouts in its constructor, chosen by the
 * integer dialog type in a DialogBean. Each builder inflates a layout through createDialogView,
 * then sizes and shifts the window with setParams, and finds views through findChildViewById. It
 * then wires buttons that dismiss and report a string result to the bean's DialogClickListener
 * callbacks. The constructor only builds the view; the caller must call show(), which reapplies
 * the bean's cancel flags. The study-card variant also keeps its error view so callers can toggle
 * it after validation fails.
 */
package com.mirafen.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.bean.DialogBean;

import java.lang.reflect.Field;

/**
 * 通用弹框 拓展 类型 请设置dialogType来区分，并在构造方法中判断，并新建相应的方法处理
 */
public class DialogUtils extends Dialog {
    /**
     * Root of the most recently inflated layout; findChildViewById searches only inside it, so it
     * must be set by createDialogView first.
     */
    private ConstraintLayout contentView;
    private Context context;
    private DialogBean dialogBean;
    /**
     * Error view of the study-card layout; it stays null for every other dialog type, which makes
     * setStudyCardErrorAction a no-op for them.
     */
    private TextView commonAction;

    /**
     * Builds the content for the bean's dialog type but does not show it. An unknown type logs an
     * error and leaves the dialog without a content view.
     */
    public DialogUtils(@NonNull DialogBean dialogBean) {
        super(dialogBean.getContext(), R.style.commonDialog);
        this.dialogBean = dialogBean;
        context = dialogBean.getContext();
        int dialogType = dialogBean.getDialogType();
        switch (dialogType) {
            case 0://通用弹框，1-3 显示图标
            case 1:
            case 2:
            case 3:
                initCommonDialog(dialogBean);
                break;
            case 4://输入框
                initInputDialog(dialogBean);
                break;
            // Types 10 and 8 reuse the input and common builders with dismiss set to false, so the
            // click callback runs while the dialog stays open.
            case 10://输入框 与普通输入框区别在于 点击右侧按钮不关闭弹框
                initInputDialog(dialogBean,false);
                break;
            case 5://性别修改弹框
                initSexDialog(dialogBean);
                break;
            case 6://更新版本弹框
                showUpdateDialog(dialogBean);
                break;
            case 7://日期弹框
                showDatePicker(dialogBean);
                break;
            case 8://通用弹框 点击按钮不关闭弹框
                initCommonDialog(dialogBean,false);
                break;
            case 9://同意用户服务协议和隐私政策
                showCustomerService(dialogBean);
                break;
            case 11://使用学习卡激活弹框
                showStudyCard(dialogBean);
                break;
            default:
                Logger.e("CommonDialog error,params are illegal");
                break;
        }
    }

    /**
     * Card activation form. The right button validates that both fields are non-empty, showing a
     * centered toast and stopping on the first empty one. It then reports card and password joined
     * by a hyphen, so "A1" and "99" arrive as "A1-99". It does not dismiss, which lets the caller
     * check the card and show the error line via setStudyCardErrorAction.
     */
    private void showStudyCard(DialogBean dialogBean) {
        setContentView(createDialogView(R.layout.dialog_study_card_layout));
        // Shifts the window by half of iconHeight minus iconSpace, in dp, with integer division:
        // 80 and 40 give 20. The same call appears in the other builders.
        setParams(dialogBean.getWidth(), dialogBean.getHeight(), (dialogBean.getIconHeight() - dialogBean.getIconSpace()) / 2);
        TextView leftButton = (TextView) findChildViewById(R.id.left_btn);
        TextView rightButton = (TextView) findChildViewById(R.id.right_btn);
        commonAction = (TextView) findChildViewById(R.id.error);
        EditText cardText = (EditText) findChildViewById(R.id.card_text);
        EditText password = (EditText) findChildViewById(R.id.password);
        ImageView clear_password = (ImageView) findChildViewById(R.id.clear_password);
        ImageView clear_card_text = (ImageView) findChildViewById(R.id.clear_card_text);
        clear_password.setOnClickListener(v -> password.setText(""));
        clear_card_text.setOnClickListener(v -> cardText.setText(""));
        rightButton.setOnClickListener(v -> {
            // With no right listener set, the button does nothing, not even the empty-field
            // checks.
            if (dialogBean.getRightButtonListener() != null) {
                String card = cardText.getText().toString();
                String pwd = password.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    ToastUtils.showCenterToast("卡号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showCenterToast("密码不能为空");
                    return;
                }
                dialogBean.getRightButtonListener().onDialogClick(card + "-" + pwd);
            }
        });
        leftButton.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(dialogBean.isCanceledOnTouchOutside());
        setCancelable(dialogBean.isCancelable());
    }

    /**
     * Shows or hides the study-card error line. GONE rather than INVISIBLE, so hiding it also
     * frees its layout space.
     */
    public void setStudyCardErrorAction(boolean show) {
        if (commonAction != null && show) {
            commonAction.setVisibility(View.VISIBLE);
        }
        if (commonAction != null && !show) {
            commonAction.setVisibility(View.GONE);
        }
    }

    /**
     * Consent dialog that reports every outcome through the right listener with a code. "0" means
     * the user-agreement title was tapped and "1" the privacy-policy title. "2" is sent when
     * confirm is tapped with the box checked, and the dialog then closes. "3" is sent on decline,
     * which also closes it.
     */
    private void showCustomerService(DialogBean dialogBean) {
        setContentView(createDialogView(R.layout.dialog_customer_service_layout));
        setParams(dialogBean.getWidth(), dialogBean.getHeight(), (dialogBean.getIconHeight() - dialogBean.getIconSpace()) / 2);
        TextView confirm = (TextView) findChildViewById(R.id.confirm);
        TextView cancel = (TextView) findChildViewById(R.id.cancel);
        TextView content = (TextView) findChildViewById(R.id.content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用乐学堂单词APP！在你使用时，需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地运营商。在使用APP中发音打分功能时，需要开启录音权限。乐学堂非常重视你的隐私保护和个人信息保护。在使用乐学堂单词APP前，请认真阅读《用户服务协议》及《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。");
        //设置可点击的协议文字
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (dialogBean.getRightButtonListener() != null) {
                    dialogBean.getRightButtonListener().onDialogClick("0");
                }
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (dialogBean.getRightButtonListener() != null) {
                    dialogBean.getRightButtonListener().onDialogClick("1");
                }
            }
        };
        //115-123 为《用户服务协议》，124-130 为《隐私政策》
        builder.setSpan(clickableSpan, 115, 123, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(builder);
        // Span offsets are character indices into the text appended above, so any wording change
        // must recompute all four ranges.
        builder.setSpan(clickableSpan1, 124, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes touches on the text to the ClickableSpan handlers;
        // without it the titles are not tappable.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(builder);
        //设置协议文字颜色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4bb8ef"));
        builder.setSpan(redSpan, 115, 123, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#4bb8ef"));
        builder.setSpan(redSpan2, 124, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText carries all four spans, both click and color, so the final displayed
        // text has every range styled and tappable.
        content.setText(builder);

        CheckBox check = (CheckBox) findChildViewById(R.id.check);
        confirm.setOnClickListener(v -> {
            // Confirm only proceeds when the terms checkbox is ticked; otherwise it shows a toast
            // and the dialog stays open.
            if (check.isChecked()) {
                //同意
                if (dialogBean.getRightButtonListener() != null) {
                    dialogBean.getRightButtonListener().onDialogClick("2");
                }
                dismiss();
            } else {
                ToastUtils.showCenterToast("请选中服务条款");
            }
        });
        cancel.setOnClickListener(v -> {
            //不同意
            if (dialogBean.getRightButtonListener() != null) {
                dialogBean.getRightButtonListener().onDialogClick("3");
            }
            dismiss();
        });

        setCanceledOnTouchOutside(dialogBean.isCanceledOnTouchOutside());
        setCancelable(dialogBean.isCancelable());
    }

    /**
     * Date selection dialog. Unlike the other builders it calls neither setParams nor the cancel
     * setters here, so the window keeps the style's size and show() applies the bean's flags.
     */
    private void showDatePicker(DialogBean pickerDialogBean) {
        setContentView(createDialogView(R.layout.dialog_date_picker_layout));
        final DatePicker dateTime = findViewById(R.id.date_picker);
        //修改分割线颜色
        setDatePickerDividerColor(dateTime);
        //按钮绑定事件
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.certain).setOnClickListener(v -> {
            // Dismisses before reporting. The result is year-month-day with month and day padded
            // to two digits.
            dismiss();
            if (pickerDialogBean.getRightButtonListener() != null) {
                // DatePicker months are zero-based, so index 2 becomes 3 and is written as "03"; a
                // day of 5 is written as "05".
                int month = dateTime.getMonth() + 1;
                int day = dateTime.getDayOfMonth();
                StringBuilder stringBuilder = new StringBuilder()
                        .append(dateTime.getYear()).append("-")
                        .append(month < 10 ? ("0" + month) : month).append("-")
                        .append((day < 10 ? ("0" + day) : day));
                pickerDialogBean.getRightButtonListener().onDialogClick(stringBuilder.toString());
            }
        });
    }

    /**
     * 修改分割线颜色
     */
    private void setDatePickerDividerColor(DatePicker mDatePicker) {
        // Relies on the DatePicker's internal hierarchy: its first child's first child must be the
        // LinearLayout holding the year, month and day NumberPickers. If it is not, the casts
        // throw ClassCastException, which is not caught here.
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) mDatePicker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker mNumberPicker = (NumberPicker) mSpinners.getChildAt(i);
            // NumberPicker has no public setter for the divider, so the private mSelectionDivider
            // field is found by name through reflection and replaced with a flat color drawable.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#EAEEF2"));
                        pf.set(mNumberPicker, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning fields once the divider field is handled for this picker;
                    // exceptions during the set are only printed, leaving that picker's divider
                    // unchanged.
                    break;
                }
            }
        }
    }

    /**
     * Update prompt. The confirm view reports the bean's content to the left listener and does not
     * dismiss, so the caller decides what happens next.
     */
    private void showUpdateDialog(DialogBean updateDialogBean) {
        setContentView(createDialogView(R.layout.dialog_update_layout));
        setParams(updateDialogBean.getWidth(), updateDialogBean.getHeight(), (updateDialogBean.getIconHeight() - updateDialogBean.getIconSpace()) / 2);
        TextView confirm = (TextView) findChildViewById(R.id.update);
        ImageView cancel = (ImageView) findChildViewById(R.id.no_update);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        // A non-cancelable update hides the close icon, leaving no in-dialog way to close it.
        if (!updateDialogBean.isCancelable()) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        // Empty title or content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(updateDialogBean.getTitle())) {
            title.setText(updateDialogBean.getTitle());
        }
        if (!TextUtils.isEmpty(updateDialogBean.getContent())) {
            content.setText(updateDialogBean.getContent());
        }
        confirm.setOnClickListener(v -> {
            if (updateDialogBean.getLeftButtonListener() != null) {
                updateDialogBean.getLeftButtonListener().onDialogClick(updateDialogBean.getContent());
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(updateDialogBean.isCanceledOnTouchOutside());
        setCancelable(updateDialogBean.isCancelable());
    }

    /**
     * Builds and shows a dialog from caller-supplied layout and view ids, 270dp wide with height
     * wrapping content and no vertical shift. The confirm listener is the caller's own and does
     * not dismiss by itself. The show() override then applies the bean's cancel flags over the two
     * set just above.
     */
    public void showMakeLevelSuccessDialog(int layoutId, int confirmId, int closeId, View.OnClickListener onConfirmClick) {
        setContentView(createDialogView(layoutId));
        int screenWidth = DisplayUtils.dip2px(270);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setParams(screenWidth, height, 0);
        TextView confirmView = (TextView) findChildViewById(confirmId);
        ImageView close = (ImageView) findChildViewById(closeId);
        confirmView.setOnClickListener(onConfirmClick);
        close.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        show();
    }

    /**
     * Gender picker using two checkboxes as an exclusive pair, with the choice held in the bean's
     * content: "1" for the boy box and "2" for the girl box.
     */
    private void initSexDialog(DialogBean dialogBean) {
        setContentView(createDialogView(R.layout.dialog_sex_layout));
        setParams(dialogBean.getWidth(), dialogBean.getHeight(), (dialogBean.getIconHeight() - dialogBean.getIconSpace()) / 2);
        TextView confirm = (TextView) findChildViewById(R.id.confirm_btn);
        TextView cancel = (TextView) findChildViewById(R.id.cancel_btn);
        TextView titleView = (TextView) findChildViewById(R.id.title_view);
        CheckBox girl = (CheckBox) findChildViewById(R.id.check_girl);
        CheckBox boy = (CheckBox) findChildViewById(R.id.check_boy);
        String sex = dialogBean.getContent();
        if ("1".equals(sex)) {
            boy.setChecked(true);
        } else if ("2".equals(sex)) {
            girl.setChecked(true);
        } else {
            boy.setChecked(true);
            dialogBean.setContent("1");
        }
        if (!TextUtils.isEmpty(dialogBean.getTitle())) {
            titleView.setText(dialogBean.getTitle());
        }
        boy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes not caused by a press, so the setChecked calls each listener makes
            // on the other box do not re-enter the handlers.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                boy.setChecked(isChecked);
                dialogBean.setContent("1");
                girl.setChecked(false);
            } else {
                if (!girl.isSelected()) {
                    boy.setChecked(true);
                }
            }
        });
        girl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                girl.setChecked(isChecked);
                dialogBean.setContent("2");
                boy.setChecked(false);
            } else {
                if (!boy.isSelected()) {
                    girl.setChecked(true);
                }
            }
        });
        // The left button only closes; it never reports a choice. Each button appears only when
        // the bean supplies its text.
        if (!TextUtils.isEmpty(dialogBean.getLeftButtonText())) {
            confirm.setVisibility(View.VISIBLE);
            confirm.setText(dialogBean.getLeftButtonText());
            confirm.setOnClickListener(v -> {
                dismiss();
            });
        }
        if (!TextUtils.isEmpty(dialogBean.getRightButtonText())) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(dialogBean.getRightButtonText());
            cancel.setOnClickListener(v -> {
                // Dismisses first, then reports "1" or "2" from the bean's content.
                dismiss();
                if (dialogBean.getRightButtonListener() != null) {
                    dialogBean.getRightButtonListener().onDialogClick(dialogBean.getContent());
                }
            });
        }

        setCanceledOnTouchOutside(dialogBean.isCanceledOnTouchOutside());
        setCancelable(dialogBean.isCancelable());
    }

    /**
     * Plain input dialog (type 4): both buttons dismiss.
     */
    private void initInputDialog(DialogBean dialogBean) {
        initInputDialog(dialogBean,true);
    }

    /**
     * Text input dialog. The dismiss flag affects only the right button; the left button always
     * dismisses and then reports the current text.
     */
    private void initInputDialog(DialogBean dialogBean, boolean dismiss) {
        setContentView(createDialogView(R.layout.dialog_input_layout));
        setParams(dialogBean.getWidth(), dialogBean.getHeight(), (dialogBean.getIconHeight() - dialogBean.getIconSpace()) / 2);
        TextView confirm = (TextView) findChildViewById(R.id.confirm_btn);
        TextView cancel = (TextView) findChildViewById(R.id.cancel_btn);
        TextView titleView = (TextView) findChildViewById(R.id.title_view);
        TextView contentView = (TextView) findChildViewById(R.id.content_view);
        final EditText valueEditText = (EditText) findChildViewById(R.id.value);
        // An input type of 0 keeps the layout's own input type.
        if (dialogBean.getInputType() != 0) {
            valueEditText.setInputType(dialogBean.getInputType());
        }
        if (!TextUtils.isEmpty(dialogBean.getTitle())) {
            titleView.setText(dialogBean.getTitle());
        }
        if (!TextUtils.isEmpty(dialogBean.getContent())) {
            valueEditText.setText(dialogBean.getContent());
        }
        if (!TextUtils.isEmpty(dialogBean.getHint())) {
            valueEditText.setHint(dialogBean.getHint());
        }
        // A positive maximum installs a single LengthFilter, replacing any filters the layout set
        // on the field; 0 or less leaves length unlimited.
        if (dialogBean.getMaxInputLength() > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(dialogBean.getMaxInputLength())};
            valueEditText.setFilters(filters);
        }
        if (!TextUtils.isEmpty(dialogBean.getLeftButtonText())) {
            confirm.setVisibility(View.VISIBLE);
            confirm.setText(dialogBean.getLeftButtonText());
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (dialogBean.getLeftButtonListener() != null) {
                        dialogBean.getLeftButtonListener().onDialogClick(valueEditText.getText().toString());
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(dialogBean.getRightButtonText())) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(dialogBean.getRightButtonText());
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss){
                        dismiss();
                    }
                    if (dialogBean.getRightButtonListener() != null) {
                        dialogBean.getRightButtonListener().onDialogClick(valueEditText.getText().toString());
                    }
                }
            });
        }

        setCanceledOnTouchOutside(dialogBean.isCanceledOnTouchOutside());
        setCancelable(dialogBean.isCancelable());
    }

    /**
     * Plain message dialog (types 0 to 3): both buttons dismiss.
     */
    private void initCommonDialog(DialogBean dialogBean) {
        initCommonDialog(dialogBean,true);
    }
    /**
     * Message dialog with an optional icon for types 1 to 3. Both buttons report an empty string,
     * so callers tell them apart only by which listener fires. This builder leaves the cancel
     * flags to show().
     */
    private void initCommonDialog(DialogBean dialogBean,boolean dismiss) {
        setContentView(createDialogView(R.layout.dialog_common_layout));
        setParams(dialogBean.getWidth(), dialogBean.getHeight(), (dialogBean.getIconHeight() - dialogBean.getIconSpace()) / 2);
        TextView confirm = (TextView) findChildViewById(R.id.confirm_btn);
        TextView cancel = (TextView) findChildViewById(R.id.cancel_btn);
        TextView titleView = (TextView) findChildViewById(R.id.title_view);
        TextView messageView = (TextView) findChildViewById(R.id.message);
        ImageView icon = (ImageView) findChildViewById(R.id.icon);
        // The icon's existing params are reused when they already support margins; otherwise a
        // MarginLayoutParams copy is made.
        ViewGroup.LayoutParams oldParams = icon.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = oldParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) oldParams : new ViewGroup.MarginLayoutParams(oldParams);
        switch (dialogBean.getDialogType()) {
            case 1:
            case 2:
            case 3:
                icon.setVisibility(View.VISIBLE);
                //  设置图标宽高
                oldParams.width = DisplayUtils.dip2px(context, dialogBean.getIconWidth());
                oldParams.height = DisplayUtils.dip2px(context, dialogBean.getIconHeight());
                // The negative top margin of iconSpace dp pulls the icon up over the dialog's top
                // edge. setParams moves the window down by half of iconHeight minus iconSpace to
                // make room.
                layoutParams.setMargins(0, -DisplayUtils.dip2px(context, dialogBean.getIconSpace()), 0, 0);
                icon.setImageResource(dialogBean.getIcon());
                break;
            case 0:
            default:
                break;
        }

        if (!TextUtils.isEmpty(dialogBean.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(dialogBean.getTitle());

        }
        if (!TextUtils.isEmpty(dialogBean.getContent())) {
            messageView.setVisibility(View.VISIBLE);
            // Content longer than 14 characters gets an 11dp top margin on the message.
            if (dialogBean.getContent().length() > 14) {
                ViewGroup.LayoutParams oldParams2 = messageView.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams2 = oldParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) oldParams2 : new ViewGroup.MarginLayoutParams(oldParams2);
                layoutParams2.setMargins(0, DisplayUtils.dip2px(context, 11), 0, 0);
            }
            // Content is parsed as HTML, so markup in it is rendered and characters such as < must
            // be escaped by the caller.
            messageView.setText(Html.fromHtml(dialogBean.getContent()));
        }
        if (!TextUtils.isEmpty(dialogBean.getLeftButtonText())) {
            confirm.setVisibility(View.VISIBLE);
            confirm.setText(dialogBean.getLeftButtonText());
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With dismiss false (type 8) the dialog stays open after the callback, and
                    // the caller must close it.
                    if (dismiss){
                        dismiss();
                    }
                    if (dialogBean.getLeftButtonListener() != null) {
                        dialogBean.getLeftButtonListener().onDialogClick("");
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(dialogBean.getRightButtonText())) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(dialogBean.getRightButtonText());
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss){
                        dismiss();
                    }
                    if (dialogBean.getRightButtonListener() != null) {
                        dialogBean.getRightButtonListener().onDialogClick("");
                    }
                }
            });
        }

    }

    /**
     * Applies the window size in pixels, or a LayoutParams constant such as WRAP_CONTENT, and sets
     * the y offset to minus deltaHeight converted from dp. With deltaHeight 20 the offset is
     * dip2px(-20). Must run after setContentView, since the window attributes are read and written
     * back whole.
     */
    public void setParams(int width, int height, int deltaHeight) {
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = width;
        params.height = height;
        params.y = DisplayUtils.dip2px(context, -deltaHeight);
        win.setAttributes(params);
    }

    /**
     * Receives each dialog's result string. Its meaning depends on the dialog type: entered text,
     * a date, a gender code, a consent code, "card-password", or an empty string.
     */
    public interface DialogClickListener {
        void onDialogClick(String result);
    }

    private ConstraintLayout createDialogView(int layoutId) {
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // window size comes from setParams instead. The cast requires every layout passed here to
        // have a ConstraintLayout root.
        contentView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;
    }

    /**
     * Only valid after createDialogView; before that contentView is null and the call throws.
     */
    public View findChildViewById(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void show() {
        super.show();
        // Reapplies the bean's cancel flags every time the dialog is shown, overriding any set
        // earlier on this instance.
        setCanceledOnTouchOutside(dialogBean.isCanceledOnTouchOutside());
        setCancelable(dialogBean.isCancelable());
    }

}
