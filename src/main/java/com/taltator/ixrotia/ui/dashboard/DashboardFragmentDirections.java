/*
 * Builds the navigation actions that leave the dashboard screen: one with no arguments and one
 * that carries a solver flag and a size. Each action gives navigation its destination through
 * getActionId. The arguments action keeps its values in a private map filled once in its
 * constructor, and getArguments, equals, hashCode and toString all read them back from there.
 */
package com.taltator.ixrotia.ui.dashboard;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taltator.ixrotia.ActionIds;

import java.util.HashMap;

public class DashboardFragmentDirections {
  /**
   * Carries only the action id, so its argument Bundle is empty.
   */
  public static NavDirections defaultAction() {
    return new ActionOnlyNavDirections(ActionIds.action_dashboard_default);
  }

  public static ActionDashboardToPatternsV2 actionToPatternsV2(boolean is_solver, int size) {
    return new ActionDashboardToPatternsV2(is_solver, size);
  }

  public static class ActionDashboardToPatternsV2 implements NavDirections {
    /**
     * Only the constructor writes to this map, so both keys are always present and the unboxing
     * getters below always find a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardToPatternsV2(boolean is_solver, int size) {
      this.arguments.put("is_solver", is_solver);
      this.arguments.put("size", size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing it leaves this action's values as they
      // were.
      Bundle __result = new Bundle();
      if (arguments.containsKey("is_solver")) {
        boolean is_solver = (boolean) arguments.get("is_solver");
        __result.putBoolean("is_solver", is_solver);
      }
      if (arguments.containsKey("size")) {
        int size = (int) arguments.get("size");
        __result.putInt("size", size);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ActionIds.action_dashboard_to_patterns_v2;
    }

    @SuppressWarnings("unchecked")
    public boolean isSolver() {
      return (boolean) arguments.get("is_solver");
    }

    @SuppressWarnings("unchecked")
    public int getSize() {
      return (int) arguments.get("size");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      ActionDashboardToPatternsV2 that = (ActionDashboardToPatternsV2) object;
      if (arguments.containsKey("is_solver") != that.arguments.containsKey("is_solver")) {
        return false;
      }
      if (isSolver() != that.isSolver()) {
        return false;
      }
      if (arguments.containsKey("size") != that.arguments.containsKey("size")) {
        return false;
      }
      if (getSize() != that.getSize()) {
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
      // Example: is_solver true and size 3 give 31*1+1 = 32, then 32*31+3 = 995, and the action id
      // is folded in the same way.
      result = 31 * result + (isSolver() ? 1 : 0);
      result = 31 * result + getSize();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToPatternsFragmentV2(actionId=" + getActionId() + "){"
          + "isSolver=" + isSolver()
          + ", size=" + getSize()
          + "}";
    }
  }
}
