/*
 * Reads the apply-algorithm screen's puzzle id out of a navigation Bundle, rejecting a missing key
 * or a null value.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The apply-algorithm destination's one required, non-null argument: the puzzle id (openPuzzleAction).
 */
public class ApplyAlgorithmFragmentArgs implements NavArgs {
    private String id;

    /**
     * Private, so fromBundle is the only way to get an instance, and the id is set whenever one
     * exists.
     */
    private ApplyAlgorithmFragmentArgs() {
    }

    public static ApplyAlgorithmFragmentArgs fromBundle(Bundle bundle) {
        ApplyAlgorithmFragmentArgs args = new ApplyAlgorithmFragmentArgs();
        bundle.setClassLoader(ApplyAlgorithmFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // A key present with a null string fails the check below.
        args.id = bundle.getString("id");
        if (args.id == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        return args;
    }

    public String getId() {
        return id;
    }
}
