// Stand-in for baozi TreeRecyclerView's adapter (com.github.Jlanglang:TreeRecyclerView), which no registry serves.
package com.baozi.treerecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of getDatas, each with its own layout; a tap on a row goes to its onClick.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<TreeItem> datas = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager(this);

    public List<TreeItem> getDatas() {
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                datas.get(position).onClick(holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeItem item = datas.get(position);
        item.setItemManager(itemManager);
        item.onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
