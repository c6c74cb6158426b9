/*
 * Looks up DefinitionManagerActivity's three check boxes by id, in the activity's decor view or a
 * given root, and assigns them to its fields; unbind clears those fields. No listeners are set
 * here, because the activity wires its own in initViewAndEvents. Each lookup fails at once if the
 * id is missing or the view is not a CheckBox.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class DefinitionManagerActivity_ViewBinding implements Unbinder {
    private DefinitionManagerActivity target;

    public DefinitionManagerActivity_ViewBinding(DefinitionManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DefinitionManagerActivity_ViewBinding(DefinitionManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.all_check, "field 'allCheck'");
        target.allCheck = Utils.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ame_check, "field 'ameCheck'");
        target.ameCheck = Utils.castView(view, R.id.ame_check, "field 'ameCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bre_check, "field 'breCheck'");
        target.breCheck = Utils.castView(view, R.id.bre_check, "field 'breCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        DefinitionManagerActivity target = this.target;
        // Bindings can be cleared only once. Target is nulled before the fields, so a repeated
        // call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCheck = null;
        target.ameCheck = null;
        target.breCheck = null;
    }
}
