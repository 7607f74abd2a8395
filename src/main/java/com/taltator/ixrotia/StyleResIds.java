package com.taltator.ixrotia;

/**
 * These are style resource ids; each must match the packaged table.
 */
public final class StyleResIds {
  public static int a = 2131951621;

  public static int b = 2131951622;

  public static int c = 2131951630;

  public static int d = 2131951633;

  // Names the callers read, joined to the resource each one stands for.
  public static int patterns = c;
}
