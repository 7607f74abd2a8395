/*
 * Holds the size, solution and puzzle navigation arguments read from a Bundle. fromBundle, the
 * only way to create an instance, checks them in that order and throws IllegalArgumentException at
 * the first one that is missing, or at a string that is null. The values are stored in a map keyed
 * by argument name and cast back by the getters. equals, hashCode and toString combine all three
 * values.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SolverFragmentArgs implements NavArgs {
    /**
     * Every instance returned by fromBundle holds all three keys with non-null strings.
     */
    private final HashMap values = new HashMap();

    private SolverFragmentArgs() {
    }

    public static SolverFragmentArgs fromBundle(Bundle bundle) {
        SolverFragmentArgs solverFragmentArgs = new SolverFragmentArgs();
        // The loader is set before reading, so the bundle unparcels with this app's class loader.
        bundle.setClassLoader(SolverFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("size")) {
            // Bundle.getInt yields 0 if the key holds a value of another type.
            solverFragmentArgs.values.put("size", Integer.valueOf(bundle.getInt("size")));
            if (bundle.containsKey("solution")) {
                String str3 = bundle.getString("solution");
                if (str3 == null) {
                    throw new IllegalArgumentException("Argument \"solution\" is marked as non-null but was passed a null value.");
                }
                solverFragmentArgs.values.put("solution", str3);
                if (bundle.containsKey("puzzle")) {
                    String str4 = bundle.getString("puzzle");
                    if (str4 == null) {
                        throw new IllegalArgumentException("Argument \"puzzle\" is marked as non-null but was passed a null value.");
                    }
                    solverFragmentArgs.values.put("puzzle", str4);
                    return solverFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"puzzle\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"solution\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"size\" is missing and does not have an android:defaultValue");
    }

    public String getPuzzle() {
        return (String) this.values.get("puzzle");
    }

    public int getSize() {
        return ((Integer) this.values.get("size")).intValue();
    }

    public String getSolution() {
        return (String) this.values.get("solution");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SolverFragmentArgs solverFragmentArgs = (SolverFragmentArgs) obj;
        // Each key's presence is compared before its value, in the order size, solution, then
        // puzzle.
        if (this.values.containsKey("size") != solverFragmentArgs.values.containsKey("size") || getSize() != solverFragmentArgs.getSize() || this.values.containsKey("solution") != solverFragmentArgs.values.containsKey("solution")) {
            return false;
        }
        if ((getSolution() == null ? solverFragmentArgs.getSolution() != null : !getSolution().equals(solverFragmentArgs.getSolution())) || this.values.containsKey("puzzle") != solverFragmentArgs.values.containsKey("puzzle")) {
            return false;
        }
        if (getPuzzle() == null ? solverFragmentArgs.getPuzzle() != null : !getPuzzle().equals(solverFragmentArgs.getPuzzle())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // For example, size 2 gives (2 + 31) * 31 = 1023 plus the solution hash. That sum is then
        // multiplied by 31 and the puzzle hash added, wrapping on int overflow.
        int size = ((getSize() + 31) * 31) + (getSolution() != null ? getSolution().hashCode() : 0);
        if (getPuzzle() != null) {
            i = getPuzzle().hashCode();
        }
        return (size * 31) + i;
    }

    public String toString() {
        return "SolverFragmentArgs{size=" + getSize() + ", solution=" + getSolution() + ", puzzle=" + getPuzzle() + "}";
    }
}
