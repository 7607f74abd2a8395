package com.taltator.ixrotia;

/**
 * These are dimension resource ids; each must match the packaged table.
 */
public final class DimenResIds {
  public static int a = 2132082707;

  public static int b = 2132083001;
}
