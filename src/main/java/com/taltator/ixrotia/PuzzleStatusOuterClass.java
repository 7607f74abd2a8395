/*
 * Uninstantiable holder whose registerAllExtensions adds nothing to the given registry.
 */
package com.taltator.ixrotia;

public final class PuzzleStatusOuterClass {
  private PuzzleStatusOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
