/*
 * Holds string resource ids as static ints: letter fields with raw values, then named fields that
 * copy them at class initialization so callers can use readable names. None of the fields is
 * final, so none is a compile-time constant. Values rise from a to z and then from A to Z, and
 * names are bound in that order from a to O, sorted with uppercase names first.
 */
package com.taltator.ixrotia;

public final class StringResIds {
  /**
   * a, at 2132017193, is the smallest value and is bound to CUBE_SIZE; the numbers skip, as from a
   * to b (2132017196), so no value can be derived from its neighbour's.
   */
  public static int a = 2132017193;

  public static int b = 2132017196;

  public static int c = 2132017222;

  public static int d = 2132017223;

  public static int e = 2132017240;

  public static int f = 2132017244;

  public static int g = 2132017245;

  public static int h = 2132017282;

  public static int i = 2132017289;

  public static int j = 2132017291;

  public static int k = 2132017292;

  public static int l = 2132017293;

  public static int m = 2132017297;

  public static int n = 2132017300;

  public static int o = 2132017302;

  public static int p = 2132017305;

  public static int q = 2132017338;

  public static int r = 2132017339;

  public static int s = 2132017340;

  public static int t = 2132017341;

  public static int u = 2132017342;

  public static int v = 2132017346;

  public static int w = 2132017349;

  /**
   * x jumps to 2132017504 from w at 2132017349, but the rising order still holds, so an id's place
   * in this list matches its numeric order.
   */
  public static int x = 2132017504;

  public static int y = 2132017505;

  public static int z = 2132017506;

  public static int A = 2132017530;

  public static int B = 2132017531;

  public static int C = 2132017532;

  public static int D = 2132017533;

  public static int E = 2132017534;

  public static int F = 2132017590;

  public static int G = 2132017591;

  public static int H = 2132017592;

  public static int I = 2132017616;

  public static int J = 2132017634;

  public static int K = 2132017635;

  public static int L = 2132017636;

  public static int M = 2132017637;

  public static int N = 2132017638;

  public static int O = 2132017639;

  public static int P = 2132017640;

  public static int Q = 2132017641;

  public static int R = 2132017643;

  public static int S = 2132017667;

  public static int T = 2132017717;

  public static int U = 2132017718;

  public static int V = 2132017722;

  public static int W = 2132017725;

  public static int X = 2132017726;

  public static int Y = 2132017727;

  public static int Z = 2132017741;

  // Names the callers read, joined to the resource each letter stands for.
  public static int CUBE_SIZE = a;
  public static int INSTRUCTION_MANUAL = b;
  public static int INVALID_CUBE = c;
  public static int ONE_VS_ONE_INSTRUCTION_INFO = d;
  public static int RETRY = e;
  public static int SELECT_SESSION = f;
  public static int SIZE_LABEL = g;
  public static int SOLVE_ERROR = h;
  public static int algorithmInputLabel = i;
  public static int applyAlgorithmButton = j;
  public static int applyAlgorithmTitle = k;
  public static int cameraUnavailable = l;
  public static int changeSizeCancel = m;
  public static int changeSizeMessage = n;
  public static int changeSizeTitle = o;
  public static int confirm = p;
  /**
   * cubeSize (q) and CUBE_SIZE (a) differ only in case yet are separate ids; cubeSizeTitle and
   * defaultCubeSize each take their own letters too.
   */
  public static int cubeSize = q;
  public static int cubeSizeTitle = r;
  public static int cubeTimerInstruction = s;
  public static int defaultCubeSize = t;
  public static int deleteSectionCancel = u;
  public static int deleteSectionMessage = v;
  public static int deleteSectionTitle = w;
  public static int emptyScramble = x;
  public static int getPremium = y;
  public static int instructionTitle = z;
  public static int invalidAlgorithmMessage = A;
  public static int invalidMove = B;
  public static int nameFieldError = C;
  /**
   * negative (D) and positive (E) have adjacent values, 2132017533 and 2132017534, but they are
   * separate strings.
   */
  public static int negative = D;
  public static int positive = E;
  public static int premiumMember = F;
  public static int puzzleSelectionTitle = G;
  public static int rewardedAdError = H;
  public static int searchFieldError = I;
  public static int sectionDeleted = J;
  public static int sectionSizeChanged = K;
  public static int selectSection = L;
  public static int toCubeStateInstruction = M;
  public static int unlockAltLabel = N;
  /**
   * unlockLabel takes O, the last letter bound to a name, and unlockAltLabel takes N, the one
   * before it.
   */
  public static int unlockLabel = O;
}
