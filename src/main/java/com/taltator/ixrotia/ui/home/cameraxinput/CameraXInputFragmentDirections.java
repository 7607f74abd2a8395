/*
 * Builds the two navigation actions that leave the camera input screen, one to the solver and one
 * to manual input. Both carry the cube state and size as strings, and the solver action also
 * carries a solution string. A caller takes an action from a static factory and hands it to
 * navigation, which reads getActionId for the destination and getArguments for a Bundle copied
 * from the action's private map. The solver action rejects null arguments in its constructor,
 * while the manual input action stores whatever it is given, nulls included; equals and hashCode
 * of both treat two null values as equal.
 */
package com.taltator.ixrotia.ui.home.cameraxinput;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.taltator.ixrotia.ActionIds;

import java.util.HashMap;

public class CameraXInputFragmentDirections {
  /**
   * Throws IllegalArgumentException if any of the three strings is null; see the constructor.
   */
  public static CameraXInputToSolverAction actionToSolver(String solution,
      String cube_state, String cube_size) {
    return new CameraXInputToSolverAction(solution, cube_state, cube_size);
  }

  /**
   * Unlike actionToSolver, this accepts null for either string.
   */
  public static CameraXInputToManualInputAction actionToManualInput(
      String cube_state, String cube_size) {
    return new CameraXInputToManualInputAction(cube_state, cube_size);
  }

  public static class CameraXInputToSolverAction implements NavDirections {
    /**
     * Key-to-value store read by getArguments, the getters and equals; only the constructor writes
     * to it.
     */
    private final HashMap arguments = new HashMap();

    private CameraXInputToSolverAction(String solution, String cube_state,
        String cube_size) {
      // Each check runs in parameter order and before its put, so the first null names the error
      // and no half-filled action is ever returned.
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
      // The constructor sets all three keys, so each branch runs and the Bundle holds three
      // strings under the same names as the map keys.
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
      return ActionIds.action_camera_x_input_to_solver;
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

      CameraXInputToSolverAction that = (CameraXInputToSolverAction) object;
      // The presence of each key is compared before its value, then the action ids, so two actions
      // are equal only when every stored string matches by String.equals.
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
      // A null string counts as 0, which matches equals treating two nulls as equal, so equal
      // actions always hash alike.
      result = 31 * result + (getSolution() != null ? getSolution().hashCode() : 0);
      result = 31 * result + (getCubeState() != null ? getCubeState().hashCode() : 0);
      result = 31 * result + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCameraXInputFragmentToSolverFragment(actionId=" + getActionId() + "){"
          + "solution=" + getSolution()
          + ", cubeState=" + getCubeState()
          + ", cubeSize=" + getCubeSize()
          + "}";
    }
  }

  public static class CameraXInputToManualInputAction implements NavDirections {
    /**
     * May hold null for either key, since the constructor stores its arguments without checking
     * them.
     */
    private final HashMap arguments = new HashMap();

    private CameraXInputToManualInputAction(String cube_state,
        String cube_size) {
      this.arguments.put("cube_state", cube_state);
      this.arguments.put("cube_size", cube_size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The keys exist even when their values are null, so a null string is put into the Bundle
      // rather than the key being left out.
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
      return ActionIds.action_camera_x_input_to_manual_input;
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

      CameraXInputToManualInputAction that = (CameraXInputToManualInputAction) object;
      if (arguments.containsKey("cube_state") != that.arguments.containsKey("cube_state")) {
        return false;
      }
      // Null-aware comparison: two null cube states are equal, but a null and a non-null one are
      // not.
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
      // Example: with both strings null, the fold gives 31*1+0 = 31, then 31*31+0 = 961, then
      // 961*31 plus the action id.
      result = 31 * result + (getCubeState() != null ? getCubeState().hashCode() : 0);
      result = 31 * result + (getCubeSize() != null ? getCubeSize().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCameraXInputFragmentToManualInputFragment(actionId=" + getActionId() + "){"
          + "cubeState=" + getCubeState()
          + ", cubeSize=" + getCubeSize()
          + "}";
    }
  }
}
