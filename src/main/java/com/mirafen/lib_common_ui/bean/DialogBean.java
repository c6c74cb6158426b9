/*
 * Collects the settings for one dialog in a mutable bean that DialogUtils reads through its
 * getters. Each show*Dialog method first stores the context, which also fixes the window width. It
 * then writes only the fields its kind of dialog uses and leaves the rest as they were, so a
 * reused bean carries values over from earlier calls. The update and service-agreement methods
 * overwrite cancel flags; the other methods keep what the setters stored.
 */
package com.mirafen.lib_common_ui.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.mirafen.lib_common_ui.dialog.DialogUtils;

/**
 * Everything DialogUtils needs to build one dialog. Each show*Dialog method fills the bean for one
 * kind of dialog (dialogType picks the layout in DialogUtils); the bean is then handed to
 * new DialogUtils(bean).show(). Setters called before show*Dialog (cancel flags, max input length)
 * are kept.
 */
public class DialogBean {

    /**
     * Width of the dialog window in dp.
     */
    private static final int DIALOG_WIDTH_DP = 270;

    /**
     * Assigned only through setContext, which every show*Dialog method calls first, so the width
     * always comes from the same context.
     */
    private Context context;
    private int dialogType;
    private String title;
    private String content;
    private String hint;
    private String leftButtonText;
    private String rightButtonText;
    private DialogUtils.DialogClickListener leftButtonListener;
    private DialogUtils.DialogClickListener rightButtonListener;
    /**
     * Both cancel flags start true. showUpdateDialog replaces cancelable with its argument, and
     * showCustomerServiceDialog sets both to false, whatever setCancelable or
     * setCanceledOnTouchOutside stored before.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private int inputType;
    /**
     * Zero until setMaxInputLength is called; no show*Dialog method changes it.
     */
    private int maxInputLength;
    // window size in px
    private int width;
    /**
     * Nothing in this class assigns it again, so the window height follows its content.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // icon of types 1 to 3, sizes in dp
    private int icon;
    private int iconWidth;
    private int iconHeight;
    private int iconSpace;

    /**
     * 通用弹框：类型 0 无图标，1-3 带图标，8 点击按钮不关闭弹框
     */
    public void showCommonDialog(Context context, int dialogType, String title, String content,
                                 String leftButtonText, String rightButtonText,
                                 DialogUtils.DialogClickListener leftButtonListener,
                                 DialogUtils.DialogClickListener rightButtonListener) {
        setContext(context);
        this.dialogType = dialogType;
        this.title = title;
        this.content = content;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.leftButtonListener = leftButtonListener;
        // Unlike the other show methods, this one sets both listeners; hint keeps its earlier
        // value.
        this.rightButtonListener = rightButtonListener;
    }

    /**
     * 输入框：右侧按钮把输入的文字交给 listener
     */
    public void showInputDialog(Context context, int dialogType, String title, String hint,
                                DialogUtils.DialogClickListener listener) {
        // Delegates with no pre-filled text and with 取消 and 确定 as button labels.
        showInputDialog(context, dialogType, title, null, hint, "取消", "确定", listener);
    }

    public void showInputDialog(Context context, int dialogType, String title, String hint,
                                String leftButtonText, String rightButtonText,
                                DialogUtils.DialogClickListener listener) {
        showInputDialog(context, dialogType, title, null, hint, leftButtonText, rightButtonText, listener);
    }

    /**
     * content pre-fills the input.
     */
    public void showInputDialog(Context context, int dialogType, String title, String content, String hint,
                                String leftButtonText, String rightButtonText,
                                DialogUtils.DialogClickListener listener) {
        setContext(context);
        this.dialogType = dialogType;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        // Only the right listener is stored; leftButtonListener keeps its earlier value, which is
        // null on a new bean.
        this.rightButtonListener = listener;
    }

    /**
     * 性别弹框：content 为当前性别（"1" 男，"2" 女），确定时交给 listener
     */
    public void showSexDialog(Context context, int dialogType, String title, String content,
                              DialogUtils.DialogClickListener listener) {
        setContext(context);
        this.dialogType = dialogType;
        this.title = title;
        this.content = content;
        // Fixed labels, so callers pass only title, current value and listener.
        this.leftButtonText = "取消";
        this.rightButtonText = "确定";
        this.rightButtonListener = listener;
    }

    /**
     * 更新版本弹框：点击更新时 listener 收到 content
     */
    public void showUpdateDialog(Context context, int dialogType, String title, String content,
                                 boolean cancelable, DialogUtils.DialogClickListener listener) {
        setContext(context);
        this.dialogType = dialogType;
        this.title = title;
        this.content = content;
        this.cancelable = cancelable;
        // The update action goes to the left listener, not to the right one that the input, sex
        // and study card methods use; button texts and title defaults are not set here.
        this.leftButtonListener = listener;
    }

    /**
     * 用户服务协议与隐私政策：只能通过同意或不同意关闭
     */
    public void showCustomerServiceDialog(Context context, int dialogType, DialogUtils.DialogClickListener listener) {
        setContext(context);
        this.dialogType = dialogType;
        this.cancelable = false;
        this.canceledOnTouchOutside = false;
        this.rightButtonListener = listener;
    }

    /**
     * 学习卡激活：listener 收到 "卡号-密码"
     */
    public void showStudyCardDialog(Context context, int dialogType, DialogUtils.DialogClickListener listener) {
        setContext(context);
        this.dialogType = dialogType;
        // Title, content and button texts keep whatever earlier calls stored; only the type and
        // the right listener change.
        this.rightButtonListener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        // 270 dp in pixels, rounded to the nearest: at density 3.0, 270 × 3 + 0.5 = 810.5
        // truncates to 810; at 2.75, 742.5 + 0.5 = 743. The context must not be null, since its
        // resources are read here.
        this.width = (int) (DIALOG_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Lets a caller replace the content after a show*Dialog method has filled it, without touching
     * any other field.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public DialogUtils.DialogClickListener getLeftButtonListener() {
        return leftButtonListener;
    }

    public DialogUtils.DialogClickListener getRightButtonListener() {
        return rightButtonListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconSpace() {
        return iconSpace;
    }
}
