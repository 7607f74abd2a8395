/*
 * Holds the single input_type navigation argument read from a Bundle. fromBundle, the only way to
 * create an instance, requires the key to be present with a non-null string and otherwise throws
 * IllegalArgumentException. equals, hashCode and toString all use that one value.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PuzzlesSelectionScreenArgs implements NavArgs {
    /**
     * Every instance returned by fromBundle holds a non-null input_type.
     */
    private final HashMap values = new HashMap();

    private PuzzlesSelectionScreenArgs() {
    }

    public static PuzzlesSelectionScreenArgs fromBundle(Bundle bundle) {
        PuzzlesSelectionScreenArgs puzzlesSelectionScreenArgs = new PuzzlesSelectionScreenArgs();
        // The loader is set before reading, so the bundle unparcels with this app's class loader.
        bundle.setClassLoader(PuzzlesSelectionScreenArgs.class.getClassLoader());
        if (bundle.containsKey("input_type")) {
            String string = bundle.getString("input_type");
            // A present but null value is rejected here rather than stored.
            if (string != null) {
                puzzlesSelectionScreenArgs.values.put("input_type", string);
                return puzzlesSelectionScreenArgs;
            }
            throw new IllegalArgumentException("Argument \"input_type\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"input_type\" is missing and does not have an android:defaultValue");
    }

    public String getInputType() {
        return (String) this.values.get("input_type");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PuzzlesSelectionScreenArgs puzzlesSelectionScreenArgs = (PuzzlesSelectionScreenArgs) obj;
        // Key presence is compared first, then the string, null-safely.
        if (this.values.containsKey("input_type") != puzzlesSelectionScreenArgs.values.containsKey("input_type")) {
            return false;
        }
        if (getInputType() == null ? puzzlesSelectionScreenArgs.getInputType() != null : !getInputType().equals(puzzlesSelectionScreenArgs.getInputType())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, an input type whose hash is 7 gives 31 + 7 = 38.
        return 31 + (getInputType() != null ? getInputType().hashCode() : 0);
    }

    public String toString() {
        return "PuzzlesSelectionScreenFragmentArgs{inputType=" + getInputType() + "}";
    }
}
