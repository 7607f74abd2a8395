/*
 * Builds the navigation action that goes from the scramble generator screen to the solver screen,
 * carrying three strings: solution, cube state and cube size. Both static factories create the
 * same action type, which rejects null values, keeps them in a map under the keys solution,
 * cube_state and cube_size, and copies them into a Bundle when navigation asks for its arguments.
 * The resource id from getActionId picks the destination. equals and hashCode combine the three
 * values with that id, so two actions built from the same strings compare equal.
 */
package com.taltator.ixrotia.ui.scramble.generator;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.taltator.ixrotia.R;

import java.util.HashMap;

public class ScrambleGeneratorFragmentDirections {
    /** The name the fragment calls the action by. */
    public static ActionScrambleGeneratorFragmentToSolverFragment actionScrambleGeneratorFragmentToSolverFragment(
            String solution, String cubeState, String cubeSize) {
        // Only delegates, so both factory names return equal actions for the same arguments.
        return toSolverFragment(solution, cubeState, cubeSize);
    }

    /**
     * Throws IllegalArgumentException if any argument is null. Because the constructor is private,
     * code outside this class builds the action through these two factories.
     */
    public static ActionScrambleGeneratorFragmentToSolverFragment toSolverFragment(
            String solution, String cubeState, String cubeSize) {
        return new ActionScrambleGeneratorFragmentToSolverFragment(solution, cubeState, cubeSize);
    }

    /**
     * Immutable after construction: the map is filled once in the constructor, and the class has
     * no setters.
     */
    public static class ActionScrambleGeneratorFragmentToSolverFragment implements NavDirections {
        /**
         * Raw map from argument key to value; the keys are the Bundle keys, so it holds cube_state
         * and cube_size rather than the Java parameter names.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionScrambleGeneratorFragmentToSolverFragment(String solution,
                String cubeState, String cubeSize) {
            // The checks run in argument order, so a call with solution and cubeSize both null
            // reports solution. The first failed check throws before the action is returned.
            if (solution == null) {
                throw new IllegalArgumentException("Argument \"solution\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("solution", solution);
            if (cubeState == null) {
                throw new IllegalArgumentException("Argument \"cube_state\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cube_state", cubeState);
            if (cubeSize == null) {
                throw new IllegalArgumentException("Argument \"cube_size\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cube_size", cubeSize);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes to the returned Bundle do not reach
            // this action's map.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("solution")) {
                String solution = (String) this.arguments.get("solution");
                __result.putString("solution", solution);
            }
            if (this.arguments.containsKey("cube_state")) {
                String cubeState = (String) this.arguments.get("cube_state");
                __result.putString("cube_state", cubeState);
            }
            if (this.arguments.containsKey("cube_size")) {
                String cubeSize = (String) this.arguments.get("cube_size");
                __result.putString("cube_size", cubeSize);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Generated navigation-graph id; equals, hashCode and toString use it as well, so
            // actions that differ only in id are not equal.
            return R.id.action_scrambleGeneratorFragment_to_solverFragment;
        }

        @SuppressWarnings("unchecked")
        public String getSolution() {
            return (String) this.arguments.get("solution");
        }

        @SuppressWarnings("unchecked")
        public String getCubeState() {
            return (String) this.arguments.get("cube_state");
        }

        @SuppressWarnings("unchecked")
        public String getCubeSize() {
            return (String) this.arguments.get("cube_size");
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
            ActionScrambleGeneratorFragmentToSolverFragment that = (ActionScrambleGeneratorFragmentToSolverFragment) object;
            // Key presence is compared before values, so a missing key and a key mapped to null
            // count as different.
            if (arguments.containsKey("solution") != that.arguments.containsKey("solution")) {
                return false;
            }
            if (getSolution() != null ? !getSolution().equals(that.getSolution()) : that.getSolution() != null) {
                return false;
            }
            if (arguments.containsKey("cube_state") != that.arguments.containsKey("cube_state")) {
                return false;
            }
            if (getCubeState() != null ? !getCubeState().equals(that.getCubeState()) : that.getCubeState() != null) {
                return false;
            }
            if (arguments.containsKey("cube_size") != that.arguments.containsKey("cube_size")) {
                return false;
            }
            if (getCubeSize() != null ? !getCubeSize().equals(that.getCubeSize()) : that.getCubeSize() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, each step multiplying by 31 and
            // counting a null string as 0, so equal actions get equal hash codes.
            int result = 1;
            result = 31 * result + (getSolution() != null ? getSolution().hashCode() : 0);
            result = 31 * result + (getCubeState() != null ? getCubeState().hashCode() : 0);
            result = 31 * result + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the action id and all three arguments, using the getter values, so a null
            // would print as "null".
            return "ActionScrambleGeneratorFragmentToSolverFragment(actionId=" + getActionId() + "){"
                + "solution=" + getSolution()
                + ", cubeState=" + getCubeState()
                + ", cubeSize=" + getCubeSize()
                + "}";
        }
    }
}
