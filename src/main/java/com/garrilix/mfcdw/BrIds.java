/*
 * Integer ids for bindable names, matching keys in the mapper's name table.
 */
package com.garrilix.mfcdw;

public class BrIds {

  public static final int ALL = 0;

  public static final int CLICK = 2;

  public static final int VM = 13;
}
