/*
 * Shows an answer sheet as one flat list of three row kinds, chosen by each AnswerSheetBean's
 * dataType: 1 gives a title row, 2 gives a question-type heading, and any other value gives a row
 * holding a nested RecyclerView of question cells. getItemViewType maps dataType to a view type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the text, or
 * attaches an inner adapter over that row's dataList. setData swaps the whole list and rebinds
 * everything.
 */
package com.mirira.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirira.R;
import com.mirira.bean.AnswerSheetBean;

import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private final int Level_1 = 1;
    private final int Level_2 = 2;
    private final int Level_3 = 3;


    private Context context;
    private List<AnswerSheetBean> data;

    public AnswerSheetAdapter(Context context, List<AnswerSheetBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Any dataType other than 1 or 2, such as 0 or 5, falls through to Level_3.
        if (data.get(position).dataType == 1) {
            return Level_1;
        } else if (data.get(position).dataType == 2) {
            return Level_2;
        } else {
            return Level_3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Level_1) {
            View view = getView(R.layout.item_answer_sheet_1);
            return new Level1ViewHolder(view);
        } else if (viewType == Level_2) {
            View view = getView(R.layout.item_answer_sheet_2);
            return new Level2ViewHolder(view);
        } else {
            View view = getView(R.layout.item_answer_sheet_3);
            return new Level3ViewHolder(view);
        }
    }

    private View getView(int resourceId) {
        // Inflating with a null parent means the layout root's XML layout params are not applied
        // against the RecyclerView.
        return View.inflate(context, resourceId, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof Level1ViewHolder) {
            ((Level1ViewHolder) holder).levelName.setText(data.get(position).titleStr);
        } else if (holder instanceof Level2ViewHolder) {
            ((Level2ViewHolder) holder).tvQuestionType.setText(data.get(position).questionTypeStr);
        } else if (holder instanceof Level3ViewHolder) {
            // A fresh inner adapter is built on every bind, so a recycled holder always shows the
            // current row's dataList.
            AnswerSheetInnerAdapter innerAdapter = new AnswerSheetInnerAdapter(data.get(position).dataList);
            ((Level3ViewHolder) holder).recyclerView.setAdapter(innerAdapter);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no other callback reads it in that state.
        return data == null ? 0 : data.size();
    }

    public void setData(List<AnswerSheetBean> _data) {
        this.data = _data;
        notifyDataSetChanged();
    }

    public static class Level1ViewHolder extends RecyclerView.ViewHolder {

        TextView levelName;

        Level1ViewHolder(View itemView) {
            super(itemView);
            levelName = itemView.findViewById(R.id.tv_level_name);
        }
    }

    public static class Level2ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionType;

        Level2ViewHolder(View itemView) {
            super(itemView);
            tvQuestionType = itemView.findViewById(R.id.tv_question_type);
        }
    }

    public static class Level3ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        Level3ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The decoration is added once per holder in its constructor, so rebinding a recycled
            // holder does not stack decorations; 7 and 5 are the pixel step and the column count.
            SpaceItemDecoration decoration=new SpaceItemDecoration(7,5);
            recyclerView.addItemDecoration(decoration);
        }
    }



    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int space, column;

        public SpaceItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State parentState) {
            // The left offset grows with the column index: adapter position 7 gives 7 % 5 = 2 and
            // a left of 7 * 2 = 14 px, while position 5 gives column 0 and no offset.
            int position = parent.getChildAdapterPosition(view) % column;
            outRect.left = space * (position);
        }
    }

}
