package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;

public class MakeLevelDoExerciseActivity_ViewBinding implements Unbinder {
    private MakeLevelDoExerciseActivity target;

    public MakeLevelDoExerciseActivity_ViewBinding(MakeLevelDoExerciseActivity target) {
        // Binds from the window's decor view, so all ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MakeLevelDoExerciseActivity_ViewBinding(MakeLevelDoExerciseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type; the quoted field
        // name goes into that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.spellView = Utils.findRequiredViewAsType(source, R.id.spell_view, "field 'spellView'", SpellContentView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MakeLevelDoExerciseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are nulled, so unbinding runs at most once.
        this.target = null;

        target.recyclerView = null;
        target.tvDescription = null;
        target.titleBar = null;
        target.spellView = null;
        target.llContainer = null;
    }
}
