/*
 * Holds one integer resource id in a public, reassignable static field.
 */
package com.taltator.ixrotia;

public final class IntegerResources {

  public static int integerResourceId = 0x7f030005;
}
