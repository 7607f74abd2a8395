/*
 * Reads three required string arguments (solution, cube state and cube size) from a navigation
 * Bundle into a private map, and returns them through typed getters with value-based equality. The
 * constructor is private, so instances come only from fromBundle, and every getter returns a
 * non-null string for any instance that exists.
 */
package app.moves;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments for SolverFragment.
 * Contains the solution, cube state, and cube size.
 */
public class SolverFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by the bundle key names. Its values are only ever Strings, which is why each
     * getter casts.
     */
    private final HashMap arguments = new HashMap();

    private SolverFragmentArgs() {
    }

    public static SolverFragmentArgs fromBundle(Bundle bundle) {
        SolverFragmentArgs result = new SolverFragmentArgs();
        // The class loader is set before the first read so the bundle unparcels its contents with
        // this class's loader.
        bundle.setClassLoader(SolverFragmentArgs.class.getClassLoader());
        
        // Keys are checked in the order solution, cube_state, cube_size, so a bundle missing
        // several keys reports only the first one. A key that is present but mapped to null fails
        // as well.
        if (bundle.containsKey("solution")) {
            String solution = bundle.getString("solution");
            if (solution == null) {
                throw new IllegalArgumentException("Argument \"solution\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("solution", solution);
        } else {
            throw new IllegalArgumentException("Required argument \"solution\" is missing and does not have an android:defaultValue");
        }
        
        if (bundle.containsKey("cube_state")) {
            String cubeState = bundle.getString("cube_state");
            if (cubeState == null) {
                throw new IllegalArgumentException("Argument \"cube_state\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("cube_state", cubeState);
        } else {
            throw new IllegalArgumentException("Required argument \"cube_state\" is missing and does not have an android:defaultValue");
        }
        
        if (bundle.containsKey("cube_size")) {
            // The size is read and kept as a String, not a number, so callers must parse it
            // themselves.
            String cubeSize = bundle.getString("cube_size");
            if (cubeSize == null) {
                throw new IllegalArgumentException("Argument \"cube_size\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("cube_size", cubeSize);
        } else {
            throw new IllegalArgumentException("Required argument \"cube_size\" is missing and does not have an android:defaultValue");
        }
        
        return result;
    }

    public String getCubeSize() {
        return (String) arguments.get("cube_size");
    }

    public String getCubeState() {
        return (String) arguments.get("cube_state");
    }

    public String getSolution() {
        return (String) arguments.get("solution");
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SolverFragmentArgs other = (SolverFragmentArgs) o;
        
        // Key presence is compared before values, so a map lacking a key never equals one holding
        // it, even where both getters would give null.
        if (this.arguments.containsKey("solution") != other.arguments.containsKey("solution")) {
            return false;
        }
        // Null-safe value comparison; the same pattern repeats below for cube_state and cube_size.
        if (getSolution() == null) {
            if (other.getSolution() != null) {
                return false;
            }
        } else if (!getSolution().equals(other.getSolution())) {
            return false;
        }
        
        if (this.arguments.containsKey("cube_state") != other.arguments.containsKey("cube_state")) {
            return false;
        }
        if (getCubeState() == null) {
            if (other.getCubeState() != null) {
                return false;
            }
        } else if (!getCubeState().equals(other.getCubeState())) {
            return false;
        }
        
        if (this.arguments.containsKey("cube_size") != other.arguments.containsKey("cube_size")) {
            return false;
        }
        if (getCubeSize() == null) {
            if (other.getCubeSize() != null) {
                return false;
            }
        } else if (!getCubeSize().equals(other.getCubeSize())) {
            return false;
        }
        
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null field contributes 0, so three nulls give ((0 + 31) * 31 + 0) * 31 + 0 = 29791.
        // Equal objects hash alike because the same three getters feed both methods.
        return (((((getSolution() != null ? getSolution().hashCode() : 0) + 31) * 31) + (getCubeState() != null ? getCubeState().hashCode() : 0)) * 31) + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "SolverFragmentArgs{solution=" + getSolution() + ", cubeState=" + getCubeState() + ", cubeSize=" + getCubeSize() + "}";
    }
}
