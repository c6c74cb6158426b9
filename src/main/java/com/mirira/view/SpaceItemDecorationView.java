/*
 * Adds a gap of space pixels below every RecyclerView item and to its left, except for items that
 * start a row of count items, which get no left gap.
 */
package com.mirira.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecorationView extends RecyclerView.ItemDecoration {
    private int space;
    private int count;

    public SpaceItemDecorationView(int space,int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        outRect.bottom = outRect.left =space ;

        // With count 3, positions 0, 3 and 6 start rows and lose their left gap.
        if(parent.getChildLayoutPosition(view)%count==0){
            outRect.left =0;
        }
    }
}
