/*
 * Names every screen that navigation and screen configuration can refer to.
 */
package com.taltator.ixrotia.ui

enum class Screen {
  Dashboard,
  ManualInput,
  Timer,
  CubeTimer,
  ViewScramble,
  ViewSession,
  Solver,
  CameraInput,
  ScrambleGenerator,
  ToCubeState,
  Pattern,
  Settings,
  OneVsOneTimer,
  RemoveAds,
  History,
  Suggestion,
  Update;
}
