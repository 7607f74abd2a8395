/*
 * Builds the navigation action that takes the patterns screen to the solver with a solution, cube
 * state and cube size, all strings. Both static factories end in one private constructor that
 * refuses nulls, so every action holds three non-null values in its private map. Navigation reads
 * the destination from getActionId and the values from getArguments, which copies the map into a
 * new Bundle. equals, hashCode and toString compare, hash and print the same three values plus the
 * action id.
 */
package com.taltator.ixrotia.ui.patterns;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.taltator.ixrotia.ActionIds;

import java.util.HashMap;

public class PatternsFragmentDirections {
  /** The name the patterns screen calls the action by. */
  public static PatternsToSolverAction actionPatternsFragmentToSolverFragment(String solution,
      String cubeState, String cubeSize) {
    // Forwards to actionToSolver unchanged, so its null rules and its result are the same.
    return actionToSolver(solution, cubeState, cubeSize);
  }

  public static PatternsToSolverAction actionToSolver(String solution,
      String cube_state, String cube_size) {
    return new PatternsToSolverAction(solution, cube_state, cube_size);
  }

  public static class PatternsToSolverAction implements NavDirections {
    /**
     * The constructor writes this once per instance, and every other member reads it through the
     * getters.
     */
    private final HashMap arguments = new HashMap();

    private PatternsToSolverAction(String solution, String cube_state,
        String cube_size) {
      // A null solution throws before anything is stored, and the same holds for the next two
      // arguments in order.
      if (solution == null) {
        throw new IllegalArgumentException("Argument \"solution\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("solution", solution);
      if (cube_state == null) {
        throw new IllegalArgumentException("Argument \"cube_state\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cube_state", cube_state);
      if (cube_size == null) {
        throw new IllegalArgumentException("Argument \"cube_size\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cube_size", cube_size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each branch runs for an action made by the constructor, so the new Bundle always carries
      // all three strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("solution")) {
        String solution = (String) arguments.get("solution");
        __result.putString("solution", solution);
      }
      if (arguments.containsKey("cube_state")) {
        String cube_state = (String) arguments.get("cube_state");
        __result.putString("cube_state", cube_state);
      }
      if (arguments.containsKey("cube_size")) {
        String cube_size = (String) arguments.get("cube_size");
        __result.putString("cube_size", cube_size);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.action_patterns_to_solver;
    }

    @SuppressWarnings("unchecked")
    public String getSolution() {
      return (String) arguments.get("solution");
    }

    @SuppressWarnings("unchecked")
    public String getCubeState() {
      return (String) arguments.get("cube_state");
    }

    @SuppressWarnings("unchecked")
    public String getCubeSize() {
      return (String) arguments.get("cube_size");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      PatternsToSolverAction that = (PatternsToSolverAction) object;
      // Equal only when the other object is of this exact class and every string and the action id
      // match.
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
      int result = 1;
      // Example: solution s, state t and size u give ((31 + s.hashCode())*31 + t.hashCode())*31 +
      // u.hashCode(), then that times 31 plus the action id, with int overflow wrapping silently.
      result = 31 * result + (getSolution() != null ? getSolution().hashCode() : 0);
      result = 31 * result + (getCubeState() != null ? getCubeState().hashCode() : 0);
      result = 31 * result + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPatternsFragmentToSolverFragment(actionId=" + getActionId() + "){"
          + "solution=" + getSolution()
          + ", cubeState=" + getCubeState()
          + ", cubeSize=" + getCubeSize()
          + "}";
    }
  }
}
