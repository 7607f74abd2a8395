/*
 * Navigation actions that leave the cube timer screen. One goes to a scramble view and carries two
 * strings, id and scramble; the other two carry no arguments. The argument-free actions are plain
 * ActionOnlyNavDirections wrapping only a resource id. The scramble action rejects null values,
 * keeps them in a map, and copies them into a new Bundle when navigation asks for them. Its equals
 * and hashCode cover both strings and the action id.
 */
package com.taltator.ixrotia.ui.timer.cubetimer.v2;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taltator.ixrotia.R;

import java.util.HashMap;

public class CubeTimerFragmentDirections {
    /**
     * Throws IllegalArgumentException if id or scramble is null; the private constructor means
     * outside code builds this action here.
     */
    public static ActionCubeTimerFragmentToViewScrambleFragment toViewScrambleFragment(
            String id, String scramble) {
        return new ActionCubeTimerFragmentToViewScrambleFragment(id, scramble);
    }

    /**
     * Has no arguments, so only the action id is needed; each call returns a new
     * ActionOnlyNavDirections.
     */
    public static NavDirections actionCubeTimerFragmentToViewSessionFragment() {
        return new ActionOnlyNavDirections(R.id.action_cubeTimerFragment_to_viewSessionFragment);
    }

    /**
     * Another argument-free action, to the default timer destination in the navigation graph.
     */
    public static NavDirections toCubeTimerDefault() {
        return new ActionOnlyNavDirections(R.id.action_cubeTimerFragment_to_cubeTimerDefault);
    }

    /**
     * Its two values are fixed at construction, and the class has no setters.
     */
    public static class ActionCubeTimerFragmentToViewScrambleFragment implements NavDirections {
        /**
         * Untyped map keyed by the same names the Bundle uses (id and scramble), so the getters
         * cast when reading.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCubeTimerFragmentToViewScrambleFragment(String id,
                String scramble) {
            // id is checked before scramble, so when both are null the message names id.
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("id", id);
            if (scramble == null) {
                throw new IllegalArgumentException("Argument \"scramble\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("scramble", scramble);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Builds a new Bundle per call; editing it leaves this action unchanged.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("id")) {
                String id = (String) this.arguments.get("id");
                __result.putString("id", id);
            }
            if (this.arguments.containsKey("scramble")) {
                String scramble = (String) this.arguments.get("scramble");
                __result.putString("scramble", scramble);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the scramble-view action, also compared in equals and mixed into
            // hashCode.
            return R.id.action_cubeTimerFragment_to_viewScrambleFragment;
        }

        @SuppressWarnings("unchecked")
        public String getId() {
            return (String) this.arguments.get("id");
        }

        @SuppressWarnings("unchecked")
        public String getScramble() {
            return (String) this.arguments.get("scramble");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            ActionCubeTimerFragmentToViewScrambleFragment that = (ActionCubeTimerFragmentToViewScrambleFragment) object;
            // Key presence is compared before values, so an absent key and a key mapped to null
            // count as different.
            if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                return false;
            }
            if (arguments.containsKey("scramble") != that.arguments.containsKey("scramble")) {
                return false;
            }
            if (getScramble() != null ? !getScramble().equals(that.getScramble()) : that.getScramble() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds id, scramble and the action id with a factor of 31, counting a null string as
            // 0, matching the fields equals compares.
            int result = 1;
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getScramble() != null ? getScramble().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug text listing the action id, id and scramble.
            return "ActionCubeTimerFragmentToViewScrambleFragment(actionId=" + getActionId() + "){"
                + "id=" + getId()
                + ", scramble=" + getScramble()
                + "}";
        }
    }
}
