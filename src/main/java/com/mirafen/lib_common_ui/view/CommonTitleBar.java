package com.mirafen.lib_common_ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirafen.lib_common_ui.R;

/**
 * 通用标题栏：左侧返回箭头（可带文字），中间标题，右侧文字和图标按钮，底部分割线。
 * <p>
 * The left side finishes the activity unless an OnLeftClickListener or OnTitleBarClick takes the
 * click. The right text (id tv_common_head_right) and the right icon (id iv_common_head_right)
 * both report to the OnRightClickListener with the view tapped, so a listener can tell them
 * apart by id. The bar is 56dp high unless its layout says otherwise. XML attributes: see
 * res/values/attrs_common_title_bar.xml.
 */
public class CommonTitleBar extends RelativeLayout {

    private LinearLayout leftView;
    private ImageView leftImage;
    private TextView leftText;
    private TextView centerText;
    private LinearLayout rightView;
    private TextView rightText;
    private ImageView rightImage;
    private View bottomLine;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    private OnTitleBarClick onTitleBarClick;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        String centerString = typedArray.getString(R.styleable.CommonTitleBar_ctb_centerString);
        if (centerString != null) {
            setCenterString(centerString);
        }
        if (typedArray.hasValue(R.styleable.CommonTitleBar_ctb_centerTextColor)) {
            centerText.setTextColor(typedArray.getColor(R.styleable.CommonTitleBar_ctb_centerTextColor, 0));
        }
        String leftString = typedArray.getString(R.styleable.CommonTitleBar_ctb_leftString);
        if (leftString != null) {
            setLeftString(leftString);
        }
        if (typedArray.hasValue(R.styleable.CommonTitleBar_ctb_leftImage)) {
            setLeftImageResource(typedArray.getResourceId(R.styleable.CommonTitleBar_ctb_leftImage, 0));
        }
        if (!typedArray.getBoolean(R.styleable.CommonTitleBar_ctb_leftVisible, true)) {
            setLeftViewGone();
        }
        String rightString = typedArray.getString(R.styleable.CommonTitleBar_ctb_rightString);
        if (rightString != null) {
            setRightString(rightString);
        }
        if (typedArray.hasValue(R.styleable.CommonTitleBar_ctb_rightTextColor)) {
            setRightTextColor(typedArray.getColor(R.styleable.CommonTitleBar_ctb_rightTextColor, 0));
        }
        if (typedArray.hasValue(R.styleable.CommonTitleBar_ctb_rightImage)) {
            setRightImageResource(typedArray.getResourceId(R.styleable.CommonTitleBar_ctb_rightImage, 0));
        }
        setBottomLine(typedArray.getBoolean(R.styleable.CommonTitleBar_ctb_bottomLine, true));
        typedArray.recycle();
    }

    private void initView(Context context) {
        leftView = new LinearLayout(context);
        leftView.setOrientation(LinearLayout.HORIZONTAL);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(dp(10), 0, dp(15), 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.common_title_bar_back);
        leftView.addView(leftImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftText = createText(context, 16, Color.parseColor("#15232E"));
        leftText.setVisibility(GONE);
        leftView.addView(leftText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);
        leftView.setOnClickListener(v -> {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(v);
            } else if (onTitleBarClick != null) {
                onTitleBarClick.onLeftClick();
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        centerText = createText(context, 18, Color.parseColor("#15232E"));
        centerText.setMaxWidth(dp(220));
        centerText.setSingleLine(true);
        centerText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        rightView = new LinearLayout(context);
        rightView.setOrientation(LinearLayout.HORIZONTAL);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightText = createText(context, 15, Color.parseColor("#5F5F5F"));
        rightText.setId(R.id.tv_common_head_right);
        rightText.setPadding(dp(15), 0, dp(15), 0);
        rightText.setVisibility(GONE);
        rightView.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightImage = new ImageView(context);
        rightImage.setId(R.id.iv_common_head_right);
        rightImage.setPadding(dp(10), 0, dp(15), 0);
        rightImage.setVisibility(GONE);
        rightView.addView(rightImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
        OnClickListener rightClick = v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onRightClick(v);
            } else if (onTitleBarClick != null) {
                onTitleBarClick.onRightClick();
            }
        };
        rightText.setOnClickListener(rightClick);
        rightImage.setOnClickListener(rightClick);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#EAEEF2"));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height from the layout, the bar is 56dp high plus its padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView createText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCenterString(String centerString) {
        centerText.setText(centerString);
    }

    public void setLeftString(String leftString) {
        leftText.setText(leftString);
        leftText.setVisibility(VISIBLE);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Hides the back arrow and the left text; the left side then takes no clicks.
     */
    public void setLeftViewGone() {
        leftView.setVisibility(GONE);
    }

    public void setRightString(String rightString) {
        rightText.setText(rightString);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageGone() {
        rightImage.setVisibility(GONE);
    }

    /**
     * Shows or hides the whole right side, text and icon together.
     */
    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomLine(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Replaces the default left action (finishing the activity).
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * Both sides in one listener; a left or right listener set on its own comes first.
     */
    public void setOnTitleBarClick(OnTitleBarClick onTitleBarClick) {
        this.onTitleBarClick = onTitleBarClick;
    }

    public interface OnLeftClickListener {
        void onLeftClick(View leftView);
    }

    public interface OnRightClickListener {
        void onRightClick(View rightView);
    }

    public interface OnTitleBarClick {
        void onLeftClick();

        void onRightClick();
    }
}
