/*
 * Holds styleable arrays of attribute ids, each followed by int positions into that array, plus
 * named fields that read the linked R.styleable values at class initialization.
 */
package com.taltator.ixrotia;

public final class StyleableResIds {
  public static int[] a = {2130968961, 2130969050};

  /**
   * b is left at Java's default of 0 and c is 1. The ints after each array run from 0 up to the
   * array's length minus one, which are the positions used to read values from a TypedArray
   * obtained with that array.
   */
  public static int b;

  public static int c = 1;

  public static int[] d = {16843173};

  public static int e;

  /**
   * f has six entries, so its positions g to l run from 0 to 5.
   */
  public static int[] f = {2130968938, 2130969117, 2130969118, 2130969181, 2130969239, 2130969784};

  public static int g;

  public static int h = 1;

  public static int i = 2;

  public static int j = 3;

  public static int k = 4;

  public static int l = 5;

  public static int[] m = {2130969832, 2130969835};

  public static int n;

  public static int o = 1;

  public static int[] p = {16842901};

  public static int q;

  // Names the callers read, joined to the styleables they stand for (aapt keeps attrs in type 1,
  // so the attr ids above cannot be pinned; these read the linked ones).
  public static int[] colorPicker = R.styleable.colorPicker, Line = R.styleable.Line;
  public static int[] RubiksCubeFace = R.styleable.RubiksCubeFace, SpeedCubeTimer = R.styleable.SpeedCubeTimer;
  public static int cursorColor = R.styleable.colorPicker_cursorColor, elementSize = R.styleable.colorPicker_elementSize;
  public static int Line_color = R.styleable.Line_android_color, SpeedCubeTimer_textSize = R.styleable.SpeedCubeTimer_android_textSize;
  public static int RubiksCubeFace_corner = R.styleable.RubiksCubeFace_corner;
  public static int RubiksCubeFace_faceletClickEnabled = R.styleable.RubiksCubeFace_faceletClickEnabled;
  public static int RubiksCubeFace_gap = R.styleable.RubiksCubeFace_gap;
  public static int RubiksCubeFace_selectedFace = R.styleable.RubiksCubeFace_selectedFace;
  public static int RubiksCubeFace_size = R.styleable.RubiksCubeFace_size;
  public static int RubiksCubeFace_source = R.styleable.RubiksCubeFace_source;
}
