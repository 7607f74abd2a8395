/*
 * Holds the is_solver and size navigation arguments read from a Bundle. fromBundle is the only way
 * to create an instance, and it throws IllegalArgumentException unless both keys are present. The
 * values are stored in a map keyed by argument name and unboxed by the getters. equals and
 * hashCode use both values.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PatternsFragmentArgs implements NavArgs {
    /**
     * Every instance returned by fromBundle holds both keys, so the unboxing getters do not see
     * null.
     */
    private final HashMap values = new HashMap();

    private PatternsFragmentArgs() {
    }

    public static PatternsFragmentArgs fromBundle(Bundle bundle) {
        PatternsFragmentArgs patternsFragmentArgs = new PatternsFragmentArgs();
        // The loader is set before reading, so the bundle unparcels with this app's class loader.
        bundle.setClassLoader(PatternsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("is_solver")) {
            throw new IllegalArgumentException("Required argument \"is_solver\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getBoolean yields false if the key holds a value of another type.
        patternsFragmentArgs.values.put("is_solver", Boolean.valueOf(bundle.getBoolean("is_solver")));
        if (bundle.containsKey("size")) {
            patternsFragmentArgs.values.put("size", Integer.valueOf(bundle.getInt("size")));
            return patternsFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"size\" is missing and does not have an android:defaultValue");
    }

    public boolean isSolver() {
        return ((Boolean) this.values.get("is_solver")).booleanValue();
    }

    public int getSize() {
        return ((Integer) this.values.get("size")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PatternsFragmentArgs patternsFragmentArgs = (PatternsFragmentArgs) obj;
        // Key presence and value are compared for is_solver first, then for size.
        if (this.values.containsKey("is_solver") != patternsFragmentArgs.values.containsKey("is_solver") || isSolver() != patternsFragmentArgs.isSolver() || this.values.containsKey("size") != patternsFragmentArgs.values.containsKey("size")) {
            return false;
        }
        if (getSize() != patternsFragmentArgs.getSize()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, is_solver true and size 3 gives (1 + 31) * 31 + 3 = 995.
        return (((isSolver() ? 1 : 0) + 31) * 31) + getSize();
    }

    public String toString() {
        return "PatternsFragmentV2Args{isSolver=" + isSolver() + ", size=" + getSize() + "}";
    }
}
