package com.garrilix.answer;

/**
 * The binding variables' ids of the quiz module's layouts, as DataBinderMapperImpl.InnerBrLookup names them. The ids
 * that the tools module's BR also has keep its values.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int item = 8;

  public static final int type = 11;

  public static final int dialog = 15;

  public static final int loader = 16;

  public static final int repository = 17;

  public static final int result = 18;

  public static final int state = 19;

  public static final int viewModel = 20;
}
