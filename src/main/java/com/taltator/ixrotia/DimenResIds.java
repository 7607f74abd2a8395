package com.taltator.ixrotia;

/**
 * These are dimension resource ids; each must match the packaged table.
 */
public final class DimenResIds {
  public static int a = 2132082707;

  public static int b = 2132083001;

  // Names the callers read, joined to the resource each one stands for.
  public static int appTheme = a;
  public static int bottomSheet = b, bottomSheetHeight = b, HELP_SHEET_HEIGHT = b, SCROLL_BOTTOM = b;
}
