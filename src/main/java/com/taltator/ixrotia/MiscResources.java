package com.taltator.ixrotia;

/**
 * Resource ids that all share the same type byte in their upper bits.
 */
public final class MiscResources {

  /**
   * These fields are not final, so readers see the value at run time rather than a copy inlined
   * when compiled.
   */
  public static int firstResourceId = 0x7f06004d;

  public static int secondResourceId = 0x7f060050;

  public static int thirdResourceId = 0x7f06005c;

  // Names the callers read, joined to the resource each one stands for.
  public static int cubeColor = secondResourceId;
}
