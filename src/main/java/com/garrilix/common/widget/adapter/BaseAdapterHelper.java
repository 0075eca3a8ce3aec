package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The views of one CommonAdapter row, looked up once by id. */
public class BaseAdapterHelper {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    private BaseAdapterHelper(View root) {
        this.root = root;
        root.setTag(this);
    }

    /** The helper of a recycled row, or of a new row inflated from layoutId. */
    static BaseAdapterHelper get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            return (BaseAdapterHelper) convertView.getTag();
        }
        return new BaseAdapterHelper(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public View getView() {
        return root;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
