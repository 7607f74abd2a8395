/*
 * Holds the size, puzzle and scramble navigation arguments read from a Bundle. fromBundle is the
 * only way to create an instance: it requires size and a non-null puzzle, and it stores scramble
 * as an empty string when that key is absent. Values live in one map keyed by argument name, and
 * the getters cast them back to their types. equals, hashCode and toString are all built from
 * these three getters.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CameraInputFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. Every instance returned by fromBundle holds all three keys,
     * so getSize can unbox without a null check.
     */
    private final HashMap values = new HashMap();

    private CameraInputFragmentArgs() {
    }

    public static CameraInputFragmentArgs fromBundle(Bundle bundle) {
        CameraInputFragmentArgs cameraInputFragmentArgs = new CameraInputFragmentArgs();
        // The class loader is set before any value is read, so the bundle unparcels with this
        // app's loader.
        bundle.setClassLoader(CameraInputFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("size")) {
            throw new IllegalArgumentException("Required argument \"size\" is missing and does not have an android:defaultValue");
        }
        // The key is checked first; if the key holds a value of another type, Bundle.getInt
        // returns 0.
        cameraInputFragmentArgs.values.put("size", Integer.valueOf(bundle.getInt("size")));
        if (!bundle.containsKey("puzzle")) {
            throw new IllegalArgumentException("Required argument \"puzzle\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("puzzle") != null) {
            cameraInputFragmentArgs.values.put("puzzle", bundle.getString("puzzle"));
            if (bundle.containsKey("scramble")) {
                String str3 = bundle.getString("scramble");
                if (str3 == null) {
                    throw new IllegalArgumentException("Argument \"scramble\" is marked as non-null but was passed a null value.");
                }
                cameraInputFragmentArgs.values.put("scramble", str3);
            } else {
                // An absent scramble becomes an empty string, so getScramble never returns null
                // for instances built here.
                cameraInputFragmentArgs.values.put("scramble", "");
            }
            return cameraInputFragmentArgs;
        } else {
            throw new IllegalArgumentException("Argument \"puzzle\" is marked as non-null but was passed a null value.");
        }
    }

    public String getPuzzle() {
        return (String) this.values.get("puzzle");
    }

    public String getScramble() {
        return (String) this.values.get("scramble");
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
        CameraInputFragmentArgs cameraInputFragmentArgs = (CameraInputFragmentArgs) obj;
        // Key presence is compared before each value, and values are compared in the order size,
        // puzzle, then scramble. Strings are compared null-safely.
        if (this.values.containsKey("size") != cameraInputFragmentArgs.values.containsKey("size") || getSize() != cameraInputFragmentArgs.getSize() || this.values.containsKey("puzzle") != cameraInputFragmentArgs.values.containsKey("puzzle")) {
            return false;
        }
        if ((getPuzzle() == null ? cameraInputFragmentArgs.getPuzzle() != null : !getPuzzle().equals(cameraInputFragmentArgs.getPuzzle())) || this.values.containsKey("scramble") != cameraInputFragmentArgs.values.containsKey("scramble")) {
            return false;
        }
        if (getScramble() == null ? cameraInputFragmentArgs.getScramble() != null : !getScramble().equals(cameraInputFragmentArgs.getScramble())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        int puzzleHash;
        if (getPuzzle() != null) {
            puzzleHash = getPuzzle().hashCode();
        } else {
            puzzleHash = 0;
        }
        // For example, size 3 gives ((3 + 31) * 31 + puzzleHash) * 31 + scrambleHash = (1054 +
        // puzzleHash) * 31 + scrambleHash, wrapping on int overflow.
        int size2 = (((getSize() + 31) * 31) + puzzleHash) * 31;
        if (getScramble() != null) {
            i = getScramble().hashCode();
        }
        return size2 + i;
    }

    public String toString() {
        return "CameraInputFragmentArgs{size=" + getSize() + ", puzzle=" + getPuzzle() + ", scramble=" + getScramble() + "}";
    }
}
