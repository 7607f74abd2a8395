package com.taltator.ixrotia;

/**
 * These hold layout resource ids, kept as mutable static ints. Each value must match the packaged
 * resource table, or inflating by that id fails or loads a different layout.
 */
public final class LayoutResIds {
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

  /**
   * The jump from R to S shows the ids have gaps. Do not assume a dense range between any two
   * entries.
   */
  public static int S = 2131558667;

  public static int T = 2131558670;
}
