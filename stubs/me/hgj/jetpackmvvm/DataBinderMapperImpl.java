/* Stand-in for JetpackMvvm's data-binding mapper: none of its bound layouts is used here. */
package me.hgj.jetpackmvvm;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
