/*
 * Stand-in for the content SDK's list adapter: it holds its data and the rows made from them, shows them, and tells
 * its listeners of inserts, removals and clicks.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.item.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<Object> dataList = new ArrayList<>();
    private final List<ListItem> items = new ArrayList<>();
    /** A row of each view type, to make its views. */
    private final Map<Integer, ListItem> viewTypes = new HashMap<>();
    private ChangeListener changeListener;
    private ItemClickListener clickListener;

    public interface ChangeListener {
        void onItemsInserted(int startPosition, int itemCount);

        void onItemsRemoved(int startPosition, int itemCount);
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object data, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position);
    }

    /** The row for a piece of data that is not a row itself; null leaves the data out. */
    protected abstract ListItem createItem(Object data);

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    /** Appends rows, and the rows made from plain data. */
    public void addData(List<?> list) {
        int start = items.size();
        for (Object data : list) {
            ListItem item = data instanceof ListItem ? (ListItem) data : createItem(data);
            if (item != null) {
                items.add(item);
                dataList.add(item.getData());
            }
        }
        int count = items.size() - start;
        if (count > 0) {
            notifyItemRangeInserted(start, count);
            if (changeListener != null) {
                changeListener.onItemsInserted(start, count);
            }
        }
    }

    public void clear() {
        int count = items.size();
        items.clear();
        dataList.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            if (changeListener != null) {
                changeListener.onItemsRemoved(0, count);
            }
        }
    }

    public void removeItem(Object data) {
        int position = dataList.indexOf(data);
        if (position < 0) {
            return;
        }
        items.remove(position);
        dataList.remove(position);
        notifyItemRemoved(position);
        if (changeListener != null) {
            changeListener.onItemsRemoved(position, 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        int type = item.getClass().getName().hashCode();
        viewTypes.put(type, item);
        return type;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(viewTypes.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        items.get(position).bind(holder);
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(view, dataList.get(at), holder, at);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            return clickListener != null && at != RecyclerView.NO_POSITION
                    && clickListener.onItemLongClick(view, dataList.get(at), holder, at);
        });
    }
}
