/*
 * Holds view and resource ids as public static int fields that any code can reassign, then exposes
 * readable alias fields copied from the lettered ones. Each alias takes its value once, when the
 * class initializes. A later write to a lettered field leaves its alias unchanged; for example,
 * changing resourceIdA afterwards keeps applyAlgorithm at the old value.
 */
package com.taltator.ixrotia;

public final class ViewResources {

  /**
   * There are eleven ids, viewIdA to viewIdK; only viewIdA, viewIdB and viewIdC get an alias
   * below.
   */
  public static int viewIdA = 0x7f080185;

  public static int viewIdB = 0x7f080186;

  public static int viewIdC = 0x7f08018b;

  public static int viewIdD = 0x7f0801a6;

  public static int viewIdE = 0x7f080248;

  public static int viewIdF = 0x7f080249;

  public static int viewIdG = 0x7f08024a;

  public static int viewIdH = 0x7f080254;

  public static int viewIdI = 0x7f080256;

  public static int viewIdJ = 0x7f080265;

  public static int viewIdK = 0x7f080266;

  /**
   * There are twenty-six ids, resourceIdA to resourceIdZ, each paired in order with one alias
   * below: A with applyAlgorithm through Z with iconTwoByTwoCube.
   */
  public static int resourceIdA = 0x7f0800c7;

  public static int resourceIdB = 0x7f0800da;

  public static int resourceIdC = 0x7f0800f6;

  public static int resourceIdD = 0x7f0800f7;

  public static int resourceIdE = 0x7f0800f8;

  public static int resourceIdF = 0x7f0800fc;

  public static int resourceIdG = 0x7f08010f;

  public static int resourceIdH = 0x7f080111;

  public static int resourceIdI = 0x7f080112;

  public static int resourceIdJ = 0x7f080115;

  public static int resourceIdK = 0x7f080116;

  public static int resourceIdL = 0x7f080117;

  public static int resourceIdM = 0x7f080118;

  public static int resourceIdN = 0x7f08012f;

  public static int resourceIdO = 0x7f080138;

  public static int resourceIdP = 0x7f08013b;

  public static int resourceIdQ = 0x7f080141;

  public static int resourceIdR = 0x7f08014d;

  public static int resourceIdS = 0x7f08014e;

  public static int resourceIdT = 0x7f08014f;

  public static int resourceIdU = 0x7f080150;

  public static int resourceIdV = 0x7f080152;

  public static int resourceIdW = 0x7f080157;

  public static int resourceIdX = 0x7f08017e;

  public static int resourceIdY = 0x7f080181;

  public static int resourceIdZ = 0x7f080183;

  // Names the callers read, joined to the resource each letter stands for.
  public static int applyAlgorithm = resourceIdA;
  /**
   * The aliases must stay below the fields they copy. Java rejects a forward reference in a static
   * initializer, and textual order decides the value each alias gets.
   */
  public static int cameraInput = resourceIdB;
  public static int cubeTimer = resourceIdC;
  public static int headToHead = resourceIdD;
  public static int iconClock = resourceIdE;
  public static int iconCoinTetrahedron = resourceIdF;
  public static int iconCuboid = resourceIdG;
  public static int iconDinoCube = resourceIdH;
  public static int iconDinoCube4Color = resourceIdI;
  public static int iconDominoCube = resourceIdJ;
  public static int iconDuoMoPyraminx = resourceIdK;
  public static int iconFiveByFiveCube = resourceIdL;
  public static int iconFloppyCube = resourceIdM;
  public static int iconFourByFourCube = resourceIdN;
  public static int iconIvyCube = resourceIdO;
  public static int iconMegaminx = resourceIdP;
  public static int iconPyraminx = resourceIdQ;
  public static int iconPyraminxDuo = resourceIdR;
  public static int iconSevenBySevenCube = resourceIdS;
  public static int iconSixBySixCube = resourceIdT;
  public static int iconSixSpotCube = resourceIdU;
  public static int iconSkewb = resourceIdV;
  public static int iconSquareOne = resourceIdW;
  public static int iconThreeByThreeCube = resourceIdX;
  public static int iconTowerCube = resourceIdY;
  public static int iconTwoByTwoCube = resourceIdZ;
  /**
   * These three aliases draw from the viewId group instead of the resourceId group.
   */
  public static int learnPatterns = viewIdA;
  public static int manualInput = viewIdB;
  public static int navigationIcon = viewIdC;
}
