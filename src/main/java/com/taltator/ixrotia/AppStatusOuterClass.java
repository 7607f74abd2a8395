/*
 * Non-instantiable holder whose registerAllExtensions has an empty body, leaving the registry
 * unchanged.
 */
package com.taltator.ixrotia;

import com.google.protobuf.ExtensionRegistryLite;

public final class AppStatusOuterClass {
    private AppStatusOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
