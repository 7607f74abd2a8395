/*
 * Copies resource ids from the generated R class into public static fields of one holder class,
 * each field named exactly as its R.id entry, so callers read them from here. The fields are not
 * final, so each holds the R value read when this class is initialised.
 */
package com.taltator.ixrotia;

/**
 * Navigation destination and action ids (res/navigation/nav_graph.xml) and the dashboard drawer's
 * menu item ids (res/menu/drawer_menu.xml), under the names their callers read.
 */
public final class ActionIds {
  public static int inputFragment = R.id.inputFragment;
  public static int cubeTimerFragment = R.id.cubeTimerFragment;
  public static int headToHeadFragment = R.id.headToHeadFragment;
  public static int action_dashboard_default = R.id.action_dashboard_default;
  public static int action_dashboard_to_patterns_v2 = R.id.action_dashboard_to_patterns_v2;
  public static int action_camera_x_input_to_manual_input = R.id.action_camera_x_input_to_manual_input;
  public static int action_camera_x_input_to_solver = R.id.action_camera_x_input_to_solver;
  public static int action_manual_input_to_solver = R.id.action_manual_input_to_solver;
  public static int action_patterns_to_solver = R.id.action_patterns_to_solver;
  public static int cameraInputToSolution = R.id.cameraInputToSolution;
  public static int removeAds = R.id.removeAds;
  public static int share = R.id.share;
  public static int feedback = R.id.feedback;
  public static int rateApp = R.id.rateApp;
  public static int privacyPolicy = R.id.privacyPolicy;
  public static int privacyOptions = R.id.privacyOptions;
  public static int premium = R.id.premium;
}
