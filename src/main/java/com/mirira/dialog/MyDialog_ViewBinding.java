/*
 * Binds twelve view fields of MyDialog to views found by resource id under a given root view, and
 * clears them again. The constructor looks up each id with Butter Knife's findRequiredViewAsType,
 * which throws if a view is missing or of the wrong type. unbind sets the same fields to null and
 * works once only: the target reference doubles as the flag that bindings are still live.
 */
package com.mirira.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class MyDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null.
     */
    private MyDialog target;

    /**
     * Annotated to run on the UI thread; it writes straight into the target's fields, so these
     * fields must not be private in MyDialog.
     */
    @UiThread
    public MyDialog_ViewBinding(MyDialog target, View source) {
        this.target = target;

        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvPron = Utils.findRequiredViewAsType(source, R.id.tv_pron, "field 'tvPron'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        target.tvVoiceOfficial = Utils.findRequiredViewAsType(source, R.id.tv_voice_official, "field 'tvVoiceOfficial'", TextView.class);
        target.ivVoiceOfficial = Utils.findRequiredViewAsType(source, R.id.iv_voice_official, "field 'ivVoiceOfficial'", ImageView.class);
        target.ivRecordBg = Utils.findRequiredViewAsType(source, R.id.iv_record_bg, "field 'ivRecordBg'", ImageView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.tvVoiceMine = Utils.findRequiredViewAsType(source, R.id.tv_voice_mine, "field 'tvVoiceMine'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDialog target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding no longer holds on to the dialog.
        this.target = null;

        target.tvWord = null;
        target.tvPron = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvDefinition = null;
        target.tvVoiceOfficial = null;
        target.ivVoiceOfficial = null;
        target.ivRecordBg = null;
        target.tvRecord = null;
        target.ivRecord = null;
        target.ivRotate = null;
        target.tvVoiceMine = null;
    }
}
