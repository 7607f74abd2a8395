/*
 * Private constructor prevents instances; registerAllExtensions leaves the given registry
 * unchanged.
 */
package com.taltator.ixrotia;

public final class SettingsOuterClass {
  private SettingsOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
