/*
 * Builds the single navigation action from the manual input screen to the solver, carrying the
 * solution, cube state and cube size as strings. Two static factories lead to the same
 * constructor, which rejects null for any argument. The action gives navigation its destination
 * through getActionId and its values through a Bundle rebuilt from a private map on each
 * getArguments call. equals, hashCode and toString read those values back through the getters.
 */
package com.taltator.ixrotia.ui.home.manualinput;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.taltator.ixrotia.ActionIds;

import java.util.HashMap;

public class ManualInputFragmentDirections {
  /** The name the manual input screen calls the action by. */
  public static ManualInputToSolverAction actionManualInputFragmentToSolverFragment(String solution,
      String cubeState, String cubeSize) {
    // Passes the camel-case parameters straight through, so both factory names yield equal actions
    // for equal input.
    return actionToSolver(solution, cubeState, cubeSize);
  }

  public static ManualInputToSolverAction actionToSolver(String solution,
      String cube_state, String cube_size) {
    return new ManualInputToSolverAction(solution, cube_state, cube_size);
  }

  public static class ManualInputToSolverAction implements NavDirections {
    /**
     * Holds exactly the three keys the constructor puts; nothing else writes to it.
     */
    private final HashMap arguments = new HashMap();

    private ManualInputToSolverAction(String solution, String cube_state,
        String cube_size) {
      // Each check runs before its put, so a null throws IllegalArgumentException naming that
      // argument and the constructor never completes.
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
      // The Bundle keys copy the map keys letter for letter, so the values are found under
      // solution, cube_state and cube_size in snake case.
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
      return ActionIds.action_manual_input_to_solver;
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

      ManualInputToSolverAction that = (ManualInputToSolverAction) object;
      // The constructor fills every key, so the presence checks always agree and equality rests on
      // the three String.equals tests and the action id.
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
      // Hashes in the same field order that equals compares: solution, cube_state, cube_size, then
      // the action id.
      result = 31 * result + (getSolution() != null ? getSolution().hashCode() : 0);
      result = 31 * result + (getCubeState() != null ? getCubeState().hashCode() : 0);
      result = 31 * result + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the values through the getters, so the text names each argument in camel case even
      // though the keys are in snake case.
      return "ActionManualInputFragmentToSolverFragment(actionId=" + getActionId() + "){"
          + "solution=" + getSolution()
          + ", cubeState=" + getCubeState()
          + ", cubeSize=" + getCubeSize()
          + "}";
    }
  }
}
