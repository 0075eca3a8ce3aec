/*
 * Maps this module's two title-bar layouts to their bindings by checking both the layout id and
 * the root view's tag, and maps each tag back to its layout id.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;

/**
 * The library module's layouts: the two title bars.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A root without a tag is an error. An id or tag matching neither layout returns null, so
        // another mapper can take the view.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.title_bar_white && "layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
        }
        if (layoutId == R.layout.title_bar_transparent_white && "layout/title_bar_transparent_white_0".equals(tag)) {
            return new TitleBarTransparentWhiteBinding(component, view);
        }
        return null;
    }

    /**
     * Neither layout has several root views, so this form always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/title_bar_white_0".equals(tag)) {
            return R.layout.title_bar_white;
        }
        return "layout/title_bar_transparent_white_0".equals(tag) ? R.layout.title_bar_transparent_white : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here, since these bindings accept no variables.
        return localId == 0 ? "_all" : null;
    }
}
