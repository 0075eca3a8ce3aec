package com.garrilix.common;

import androidx.databinding.MergedDataBinderMapper;

/** The common module has no bound layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
