/*
 * Holds layout resource ids as static ints: the single-letter fields carry the raw values and the
 * named fields below copy them, so callers can use readable names. None of the fields is final, so
 * none is a compile-time constant and none can label a switch case. Each named field takes its
 * letter's value once, when the class initializes, and later writes to a letter field do not reach
 * it. Several names share one letter and so share one layout.
 */
package com.taltator.ixrotia;

public final class LayoutResIds {
  /**
   * Values rise from a to T but skip numbers, such as 2131558429 for a and 2131558433 for b, so no
   * letter's value can be worked out from its neighbour's.
   */
  public static int a = 2131558429;

  public static int b = 2131558433;

  public static int c = 2131558435;

  public static int d = 2131558439;

  public static int e = 2131558447;

  public static int f = 2131558477;

  public static int g = 2131558478;

  public static int h = 2131558479;

  public static int i = 2131558480;

  public static int j = 2131558481;

  public static int k = 2131558483;

  public static int l = 2131558484;

  public static int m = 2131558485;

  public static int n = 2131558486;

  public static int o = 2131558487;

  public static int p = 2131558488;

  public static int q = 2131558489;

  public static int r = 2131558490;

  public static int s = 2131558492;

  public static int t = 2131558493;

  public static int u = 2131558494;

  public static int v = 2131558495;

  public static int w = 2131558496;

  public static int x = 2131558497;

  public static int y = 2131558498;

  public static int z = 2131558500;

  public static int A = 2131558501;

  public static int B = 2131558502;

  public static int C = 2131558503;

  public static int D = 2131558504;

  public static int E = 2131558505;

  public static int F = 2131558506;

  public static int G = 2131558507;

  public static int H = 2131558508;

  public static int I = 2131558509;

  public static int J = 2131558522;

  public static int K = 2131558524;

  public static int L = 2131558525;

  public static int M = 2131558526;

  public static int N = 2131558527;

  public static int O = 2131558528;

  public static int P = 2131558529;

  public static int Q = 2131558530;

  public static int R = 2131558531;

  public static int S = 2131558667;

  public static int T = 2131558670;

  // Names the callers read, joined to the resource each one stands for.
  public static int activity_camera_input_old = a;
  public static int activity_home = b;
  public static int buttons_cancel_continue = d;
  public static int dialog_camera_input = f;
  public static int dialog_change_color = g, dialogColorPicker = g;
  public static int dialog_create_section_one_to_one = h, TIME_INPUT_OPPONENT = h;
  public static int dialog_create_section_timer = i, dialogCreateSection = i;
  public static int dialog_cube_timer_create_session = j, CREATE_SESSION_DIALOG = j;
  public static int dialog_dnf = k, dialogSolveResult = k;
  public static int dialog_one_to_one_section = l, SCROLL_STATS = l;
  public static int dialog_one_vs_one_menu = m, listDialog = m;
  public static int dialog_supported_moves = n, supportedMovesDialog = n;
  public static int dialog_table = o, bottomSheetProgress = o;
  /**
   * Four names share p, so the cube dialog, the help sheet and the scramble sheet names all
   * inflate one layout; giving one of them its own layout means pointing only that name at another
   * letter.
   */
  public static int dialog_view_cube = p, cubeBottomSheet = p, HELP_SHEET = p, bottomSheetScramble = p;
  public static int dialog_view_cube_one_vs_one = q;
  public static int dialog_warning = r, warningDialog = r;
  public static int fragment_1_vs_1_timer = s, ONE_VS_ONE_TIMER = s;
  public static int fragment_camera_input = t;
  public static int fragment_camerax = u;
  public static int fragment_cube_timer = v;
  public static int fragment_dashboard = w, fragmentDashboard = w;
  /**
   * Five names resolve to x, so a change to the layout behind x shows up wherever any of the five
   * is inflated.
   */
  public static int fragment_empty_compose = x, patternsFragment = x, fragmentPuzzlesSelection = x, viewScramble = x, composeProgress = x;
  public static int fragment_input_solves = y, HISTORY = y;
  public static int fragment_manual_input = z, MANUAL_INPUT = z;
  public static int fragment_patterns = A, toolbarList = A;
  public static int fragment_remove_ads = B;
  public static int fragment_scramble_generator = C, listToolbar = C;
  public static int fragment_scramble_to_cube_state = D, fragmentScrambleToCubeState = D;
  public static int fragment_settings = E, fragmentSettings = E;
  public static int fragment_solver = F;
  public static int fragment_timer = G, fragmentTimer = G;
  public static int fragment_view_scramble = H;
  public static int fragment_view_session = I, VIEW_SESSION = I;
  /**
   * layout_ad and its three other names all share J and so inflate one layout.
   */
  public static int layout_ad = J, singleFrame = J, NATIVE_AD_LAYOUT = J, nativeAd = J;
  public static int list_item_dashboard = K, itemDashboard = K;
  public static int list_item_input_solves = L;
  public static int list_item_moves = M;
  public static int list_item_one_to_one_timer = N;
  public static int list_item_one_vs_one_timer_menu = O;
  public static int list_item_pattern = P, patternItem = P;
  public static int list_item_scramble = Q, patternText = Q;
  public static int list_item_session_solve = R;
  public static int timer_table_row = T, itemSolve = T;
  /**
   * Unlike the names above it, header_row reads the linked R.layout value at class initialization
   * instead of a pinned letter, so it follows whatever id the build assigns.
   */
  public static int header_row = com.taltator.ixrotia.R.layout.header_row;
}
