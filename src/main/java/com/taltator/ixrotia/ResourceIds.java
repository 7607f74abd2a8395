/*
 * Holds view ids as static ints: the letter fields carry raw values, and the named fields at the
 * end copy them so callers can look views up by name. Along the sequence a to z, A to Z, a0 to z0,
 * A0 to Z0, then a1 onward, the values strictly rise. The names are bound in that same sequence
 * and are sorted by character code, with uppercase before lowercase and '_' after letters. None of
 * the fields is final, so none is a compile-time constant, and each name copies its letter's value
 * once, at class initialization.
 */
package com.taltator.ixrotia;

public final class ResourceIds {
  /**
   * Uppercase fields are declared first but do not come first in value: a (2131361806) is the
   * smallest, and z (2131362013) sits just below A (2131362014), so the id sequence runs through
   * every lowercase letter before A.
   */
  public static int A = 2131362014;

  public static int B = 2131362015;

  public static int C = 2131362016;

  public static int D = 2131362017;

  public static int E = 2131362018;

  public static int F = 2131362019;

  public static int G = 2131362020;

  public static int H = 2131362021;

  public static int I = 2131362022;

  public static int J = 2131362023;

  public static int K = 2131362024;

  public static int L = 2131362025;

  public static int M = 2131362026;

  public static int N = 2131362027;

  public static int O = 2131362029;

  public static int P = 2131362030;

  public static int Q = 2131362031;

  public static int R = 2131362032;

  public static int S = 2131362033;

  public static int T = 2131362036;

  public static int U = 2131362037;

  public static int V = 2131362038;

  public static int W = 2131362039;

  public static int X = 2131362040;

  public static int Y = 2131362041;

  public static int Z = 2131362044;

  /**
   * a is the smallest value here and the first letter bound to a name, BOTTOM_DNF; from there the
   * binding walks a, b, c and on, one name per letter.
   */
  public static int a = 2131361806;

  /**
   * The suffixed fields continue the sequence after Z: Z is 2131362044 and a0 is 2131362045, with
   * a0 to z0 coming before A0 to Z0, the same lowercase-then-uppercase pattern as the plain
   * letters.
   */
  public static int a0 = 2131362045;

  public static int b = 2131361807;

  public static int b0 = 2131362046;

  public static int c = 2131361854;

  public static int c0 = 2131362049;

  public static int d = 2131361855;

  public static int d0 = 2131362050;

  public static int e = 2131361858;

  public static int e0 = 2131362051;

  public static int f = 2131361859;

  public static int f0 = 2131362052;

  public static int g = 2131361863;

  public static int g0 = 2131362053;

  public static int h = 2131361865;

  public static int h0 = 2131362054;

  public static int i = 2131361866;

  public static int i0 = 2131362065;

  public static int j = 2131361874;

  public static int j0 = 2131362067;

  public static int k = 2131361880;

  public static int k0 = 2131362068;

  public static int l = 2131361881;

  public static int l0 = 2131362069;

  public static int m = 2131361882;

  public static int m0 = 2131362070;

  public static int n = 2131361898;

  public static int n0 = 2131362072;

  public static int o = 2131361928;

  public static int o0 = 2131362073;

  public static int p = 2131361929;

  public static int p0 = 2131362074;

  public static int q = 2131361948;

  public static int q0 = 2131362097;

  public static int r = 2131361961;

  public static int r0 = 2131362098;

  public static int s = 2131361975;

  public static int s0 = 2131362099;

  public static int t = 2131361979;

  public static int t0 = 2131362100;

  public static int u = 2131361982;

  public static int u0 = 2131362103;

  public static int v = 2131361986;

  public static int v0 = 2131362108;

  public static int w = 2131361989;

  public static int w0 = 2131362113;

  public static int x = 2131362009;

  public static int x0 = 2131362114;

  public static int y = 2131362012;

  public static int y0 = 2131362124;

  public static int z = 2131362013;

  public static int z0 = 2131362125;

  /**
   * The values skip numbers: z0 is 2131362125 and A0 is 2131362127, so no value can be worked out
   * from its neighbour's, and each must be read from its own field.
   */
  public static int A0 = 2131362127;

  public static int B0 = 2131362128;

  public static int C0 = 2131362129;

  public static int D0 = 2131362133;

  public static int E0 = 2131362136;

  public static int F0 = 2131362180;

  public static int G0 = 2131362181;

  public static int H0 = 2131362182;

  public static int I0 = 2131362196;

  public static int J0 = 2131362216;

  public static int K0 = 2131362217;

  public static int L0 = 2131362221;

  public static int M0 = 2131362222;

  public static int N0 = 2131362223;

  public static int O0 = 2131362224;

  public static int P0 = 2131362225;

  public static int Q0 = 2131362227;

  public static int R0 = 2131362250;

  public static int S0 = 2131362270;

  public static int T0 = 2131362283;

  public static int U0 = 2131362297;

  public static int V0 = 2131362319;

  public static int W0 = 2131362322;

  public static int X0 = 2131362323;

  public static int Y0 = 2131362324;

  /**
   * From Z0 to a1 the value jumps from 2131362376 to 2131362381, another gap; the run from a1 to
   * L2 keeps the same lowercase-then-uppercase order.
   */
  public static int Z0 = 2131362376;

  public static int a1 = 2131362381;

  public static int b1 = 2131362386;

  public static int c1 = 2131362409;

  public static int d1 = 2131362419;

  public static int e1 = 2131362420;

  public static int f1 = 2131362421;

  public static int g1 = 2131362422;

  public static int h1 = 2131362423;

  public static int i1 = 2131362458;

  public static int j1 = 2131362460;

  public static int k1 = 2131362506;

  public static int l1 = 2131362523;

  public static int m1 = 2131362546;

  public static int n1 = 2131362547;

  public static int o1 = 2131362562;

  public static int p1 = 2131362569;

  public static int q1 = 2131362570;

  public static int r1 = 2131362571;

  public static int s1 = 2131362582;

  public static int t1 = 2131362590;

  public static int u1 = 2131362591;

  public static int v1 = 2131362603;

  public static int w1 = 2131362605;

  public static int x1 = 2131362607;

  public static int y1 = 2131362610;

  public static int z1 = 2131362615;

  public static int A1 = 2131362628;

  public static int B1 = 2131362629;

  public static int C1 = 2131362635;

  public static int D1 = 2131362649;

  public static int E1 = 2131362655;

  public static int F1 = 2131362661;

  public static int G1 = 2131362664;

  public static int H1 = 2131362665;

  public static int I1 = 2131362666;

  public static int J1 = 2131362667;

  public static int K1 = 2131362668;

  public static int L1 = 2131362669;

  public static int M1 = 2131362675;

  public static int N1 = 2131362676;

  public static int O1 = 2131362679;

  public static int P1 = 2131362682;

  public static int Q1 = 2131362683;

  public static int R1 = 2131362690;

  public static int S1 = 2131362704;

  public static int T1 = 2131362705;

  public static int U1 = 2131362711;

  public static int V1 = 2131362714;

  public static int W1 = 2131362734;

  public static int X1 = 2131362735;

  public static int Y1 = 2131362736;

  public static int Z1 = 2131362737;

  public static int a2 = 2131362741;

  public static int b2 = 2131362747;

  public static int c2 = 2131362749;

  public static int d2 = 2131362784;

  public static int e2 = 2131362785;

  public static int f2 = 2131362786;

  public static int g2 = 2131362787;

  public static int h2 = 2131362788;

  public static int i2 = 2131362793;

  public static int j2 = 2131362794;

  public static int k2 = 2131362795;

  public static int l2 = 2131362796;

  public static int m2 = 2131362810;

  public static int n2 = 2131362831;

  public static int o2 = 2131362832;

  public static int p2 = 2131362833;

  public static int q2 = 2131362834;

  public static int r2 = 2131362835;

  public static int s2 = 2131362836;

  public static int t2 = 2131362837;

  public static int u2 = 2131362838;

  public static int v2 = 2131362844;

  public static int w2 = 2131362852;

  public static int x2 = 2131362888;

  public static int y2 = 2131362893;

  public static int z2 = 2131362894;

  public static int A2 = 2131362895;

  public static int B2 = 2131362896;

  public static int C2 = 2131362898;

  public static int D2 = 2131362899;

  public static int E2 = 2131362900;

  public static int F2 = 2131362906;

  public static int G2 = 2131362909;

  public static int H2 = 2131362914;

  public static int I2 = 2131362927;

  public static int J2 = 2131362929;

  public static int K2 = 2131362934;

  /**
   * L2, at 2131362941, is the largest value; because the values strictly rise along the sequence,
   * no two letters in this class share an id.
   */
  public static int L2 = 2131362941;

  // Names the callers read, joined to the resource each letter stands for.
  public static int BOTTOM_DNF = a;
  public static int BOTTOM_OK = b;
  public static int BOTTOM_PLUS_TWO = c;
  /**
   * COLOR_PICKER (d, 2131361855) and colorPicker (A, 2131362014) differ only in case yet hold
   * different ids, so swapping one for the other looks up a different view id.
   */
  public static int COLOR_PICKER = d;
  public static int TOOLBAR_COLOR_PICKER = e;
  public static int TOP_DNF = f;
  public static int TOP_OK = g;
  public static int TOP_PLUS_TWO = h;
  public static int actionButton = i;
  public static int actionLayout = j;
  public static int action_button = k;
  public static int adLayout = l;
  public static int ad_home = m;
  /**
   * backButton is n and back_button is o, two separate ids. The same holds for actionButton and
   * action_button, contentFrame and content_frame, recyclerView and recycler_view, and statusText
   * and status_text, so the exact spelling picks the id.
   */
  public static int backButton = n;
  public static int back_button = o;
  public static int buttonLayout = p;
  public static int buttons_layout = q;
  public static int cameraContainer = r;
  public static int cameraInputAction = s;
  public static int cameraPicker = t;
  public static int cancel_button = u;
  /**
   * cardHeaderText (v), cardTitleText (w) and card_title (y) are three separate ids.
   */
  public static int cardHeaderText = v;
  public static int cardTitleText = w;
  public static int card_button = x;
  public static int card_title = y;
  public static int close_button = z;
  public static int colorPicker = A;
  public static int composeView = B;
  public static int confirm_button = C;
  public static int confirm_progress_button = D;
  public static int container_frame = E;
  public static int contentFrame = F;
  public static int content_frame = G;
  public static int coordinator = H;
  public static int createSectionButton = I;
  public static int cubeFace = J;
  public static int cubeSizeText = K;
  public static int dashboardRecycler = L;
  public static int deleteSectionButton = M;
  public static int descriptionText = N;
  public static int detailText = O;
  public static int dialog_subtitle = P;
  public static int dialog_title = Q;
  public static int divider = R;
  public static int divider_line = S;
  public static int editorPicker = T;
  public static int emptyText = U;
  public static int face_picker = V;
  public static int first_slider = W;
  public static int footerLayout = X;
  public static int form_action_button = Y;
  /**
   * fragmentContainer takes Z, the last plain uppercase letter; the next name, headerDivider,
   * starts the a0 run.
   */
  public static int fragmentContainer = Z;
  public static int headerDivider = a0;
  public static int headerImage = b0;
  public static int headerLayout = c0;
  public static int headerText = d0;
  public static int hintText = e0;
  public static int hours_layout = f0;
  public static int iconButton = g0;
  public static int imageButton = h0;
  public static int input_layout = i0;
  public static int learnPatternsAction = j0;
  public static int line = k0;
  public static int linearContainer = l0;
  public static int listRecycler = m0;
  public static int list_fab = n0;
  public static int list_name_field = o0;
  public static int list_recycler_view = p0;
  public static int list_search_field = q0;
  public static int loadingProgress = r0;
  public static int manualInputAction = s0;
  public static int menuButton = t0;
  public static int messageText = u0;
  public static int minutes_layout = v0;
  public static int move_count_text = w0;
  /**
   * nativeAdLayout takes x0, while adLayout (l) and ad_home (m) hold their own ids, so the three
   * names do not alias one view.
   */
  public static int nativeAdLayout = x0;
  public static int navigationView = y0;
  public static int noteInputLayout = z0;
  public static int openPuzzleAction = A0;
  public static int picker_face_title = B0;
  public static int picker_progress_button = C0;
  /**
   * primaryActionButton (D0) and primaryButton (E0) are separate ids, as are secondaryActionButton
   * (S0) and secondaryButton (T0).
   */
  public static int primaryActionButton = D0;
  public static int primaryButton = E0;
  /**
   * progressBar, progressButton, progressIndicator, progressLayout and progress_button take F0 to
   * J0, five distinct ids for five names.
   */
  public static int progressBar = F0;
  public static int progressButton = G0;
  public static int progressIndicator = H0;
  public static int progressLayout = I0;
  public static int progress_button = J0;
  public static int recyclerView = K0;
  public static int recycler_view = L0;
  public static int reset_button = M0;
  public static int save_button = N0;
  public static int scramble_button = O0;
  public static int scramble_frame = P0;
  public static int scramble_text = Q0;
  public static int second_slider = R0;
  public static int secondaryActionButton = S0;
  public static int secondaryButton = T0;
  public static int secondaryProgressIndicator = U0;
  public static int seconds_layout = V0;
  public static int sectionNameText = W0;
  public static int section_layout = X0;
  public static int separatorLine = Y0;
  /**
   * The number words in the settings names sort alphabetically, not by count, so
   * settings_card_three (a1, 2131362381) comes before settings_card_two (b1, 2131362386); the word
   * in a name says nothing about where its id falls.
   */
  public static int settings_card_one = Z0;
  public static int settings_card_three = a1;
  public static int settings_card_two = b1;
  public static int settings_root_layout = c1;
  /**
   * In the same way, settings_section_eight takes d1 (2131362419), a lower id than
   * settings_section_one at g1 (2131362422).
   */
  public static int settings_section_eight = d1;
  public static int settings_section_five = e1;
  public static int settings_section_four = f1;
  public static int settings_section_one = g1;
  public static int settings_section_seven = h1;
  public static int settings_section_six = i1;
  public static int settings_section_three = j1;
  public static int settings_section_two = k1;
  public static int settings_slider = l1;
  /**
   * The switch names run five, four, one, three, two, again in alphabetical order, taking m1 to q1
   * in turn.
   */
  public static int settings_switch_five = m1;
  public static int settings_switch_four = n1;
  public static int settings_switch_one = o1;
  public static int settings_switch_three = p1;
  public static int settings_switch_two = q1;
  public static int settings_title_five = r1;
  public static int settings_title_four = s1;
  public static int settings_title_one = t1;
  public static int settings_title_six = u1;
  public static int settings_title_three = v1;
  public static int settings_title_two = w1;
  public static int slider = x1;
  public static int slider_card = y1;
  public static int solutionDestination = z1;
  public static int speed_cube_timer = A1;
  public static int statsLayout = B1;
  public static int statusText = C1;
  public static int status_text = D1;
  public static int submit_button = E1;
  public static int subtitleText = F1;
  public static int tertiaryActionButton = G1;
  public static int third_slider = H1;
  public static int timeInputLayout = I1;
  public static int timer_text = J1;
  public static int titleText = K1;
  public static int toggle_group = L1;
  public static int toolbar = M1;
  public static int toolbar_container = N1;
  public static int toolbar_title = O1;
  public static int valueOneText = P1;
  public static int valueThreeText = Q1;
  /**
   * valueTwoText takes R1, the last letter bound to a name in this class.
   */
  public static int valueTwoText = R1;
}
