/*
 * Holds the id and scramble navigation arguments read from a Bundle. fromBundle, the only way to
 * create an instance, requires both keys with non-null strings and throws IllegalArgumentException
 * at the first missing or null one, checking id first. The values are stored in a map keyed by
 * argument name and cast back to String by the getters. equals, hashCode and toString use both
 * values.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewScrambleFragmentArgs implements NavArgs {
    /**
     * Every instance returned by fromBundle holds both keys with non-null strings.
     */
    private final HashMap values = new HashMap();

    private ViewScrambleFragmentArgs() {
    }

    public static ViewScrambleFragmentArgs fromBundle(Bundle bundle) {
        ViewScrambleFragmentArgs viewScrambleFragmentArgs = new ViewScrambleFragmentArgs();
        // The loader is set before reading, so the bundle unparcels with this app's class loader.
        bundle.setClassLoader(ViewScrambleFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("id")) {
            String string = bundle.getString("id");
            // A present but null id is rejected before scramble is looked at.
            if (string != null) {
                viewScrambleFragmentArgs.values.put("id", string);
                if (bundle.containsKey("scramble")) {
                    String string2 = bundle.getString("scramble");
                    if (string2 != null) {
                        viewScrambleFragmentArgs.values.put("scramble", string2);
                        return viewScrambleFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"scramble\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"scramble\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }

    public String getId() {
        return (String) this.values.get("id");
    }

    public String getScramble() {
        return (String) this.values.get("scramble");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ViewScrambleFragmentArgs viewScrambleFragmentArgs = (ViewScrambleFragmentArgs) obj;
        // Key presence and value are compared for id first, then for scramble, null-safely.
        if (this.values.containsKey("id") != viewScrambleFragmentArgs.values.containsKey("id")) {
            return false;
        }
        if ((getId() == null ? viewScrambleFragmentArgs.getId() != null : !getId().equals(viewScrambleFragmentArgs.getId())) || this.values.containsKey("scramble") != viewScrambleFragmentArgs.values.containsKey("scramble")) {
            return false;
        }
        if (getScramble() == null ? viewScrambleFragmentArgs.getScramble() != null : !getScramble().equals(viewScrambleFragmentArgs.getScramble())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, an id hash of 1 and a scramble hash of 2 give (1 + 31) * 31 + 2 = 994.
        return (((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getScramble() != null ? getScramble().hashCode() : 0);
    }

    public String toString() {
        return "ViewScrambleFragmentArgs{id=" + getId() + ", scramble=" + getScramble() + "}";
    }
}
