/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base), which the
 * registry does not serve. It holds its list, inflates one item layout per row and has the subclass fill it
 * (convert), reports taps on rows and on registered child views, and shows an empty layout for an empty list.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    public interface GridSpanSizeLookup {
        int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
    }

    private static final int EMPTY_VIEW = 0x10000555;
    private final int layoutResId;
    private final Set<Integer> childClickIds = new LinkedHashSet<>();
    private List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener childClickListener;
    private GridSpanSizeLookup spanSizeLookup;
    private boolean useEmpty = true;
    private int emptyLayoutId;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void setList(Collection<? extends T> list) {
        replace(list);
    }

    private void replace(Collection<? extends T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) childClickIds.add(id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setGridSpanSizeLookup(GridSpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public boolean isUseEmpty() {
        return useEmpty;
    }

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        emptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return useEmpty && emptyLayoutId != 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == EMPTY_VIEW ? emptyLayoutId : layoutResId;
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) return;
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) itemClickListener.onItemClick(this, v, at);
        });
        for (int id : childClickIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) child.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (childClickListener != null && at != RecyclerView.NO_POSITION) childClickListener.onItemChildClick(this, v, at);
            });
        }
        convert(holder, data.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                if (type == EMPTY_VIEW) return manager.getSpanCount();
                return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(manager, type, position);
            }
        });
    }
}
