package com.garrilix.mfcdw;

/** The binding variables' ids, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
  public static final int _all = 0;
  public static final int click = 2;
  public static final int vm = 13;
}
