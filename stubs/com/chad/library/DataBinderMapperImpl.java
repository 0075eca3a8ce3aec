/* Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper: none of its bound layouts is used here. */
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
