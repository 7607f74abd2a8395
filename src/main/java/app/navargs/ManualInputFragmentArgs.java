/*
 * Reads a navigation destination's arguments from a Bundle into a map and returns them typed.
 * fromBundle requires size and puzzle and rejects a null puzzle. It copies prevScreenOutput as
 * given, so that value may be null. The getters cast the map entries back to their types.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the compose manual-input destination: size and puzzle are required;
 * prevScreenOutput (a scramble the NxN screen solves toward) is optional and may be null.
 */
public class ManualInputFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();

    private ManualInputFragmentArgs() {
    }

    public static ManualInputFragmentArgs fromBundle(Bundle bundle) {
        ManualInputFragmentArgs args = new ManualInputFragmentArgs();
        bundle.setClassLoader(ManualInputFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("size")) {
            throw new IllegalArgumentException("Required argument \"size\" is missing and does not have an android:defaultValue");
        }
        // getInt would return 0 for a missing key, which is why containsKey is checked first. The
        // int is boxed for the map and unboxed again by getSize.
        args.values.put("size", Integer.valueOf(bundle.getInt("size")));
        if (!bundle.containsKey("puzzle")) {
            throw new IllegalArgumentException("Required argument \"puzzle\" is missing and does not have an android:defaultValue");
        }
        String puzzle = bundle.getString("puzzle");
        if (puzzle == null) {
            throw new IllegalArgumentException("Argument \"puzzle\" is marked as non-null but was passed a null value.");
        }
        args.values.put("puzzle", puzzle);
        // There is no containsKey check here: an absent key and an explicit null both store null.
        args.values.put("prevScreenOutput", bundle.getString("prevScreenOutput"));
        return args;
    }

    public String getPuzzle() {
        return (String) this.values.get("puzzle");
    }

    public int getSize() {
        return ((Integer) this.values.get("size")).intValue();
    }

    public String getPrevScreenOutput() {
        return (String) this.values.get("prevScreenOutput");
    }
}
