/*
 * Read-only accessors of a protobuf-lite message that stores one boolean unlock flag per puzzle,
 * twenty-two in all, from the pocket cube through the six-spot cube. Generated protobuf messages
 * and their builders both implement such an OrBuilder interface, so callers can read the flags
 * from either one. The last two methods restate the default-instance and initialization checks of
 * MessageLiteOrBuilder.
 */
package com.taltator.ixrotia;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PuzzleStatusOrBuilder extends
    MessageLiteOrBuilder {

  boolean getPocketCubeUnlocked();

  boolean getRubiksCubeUnlocked();

  boolean getRubiksRevengeUnlocked();

  boolean getProfessorsCubeUnlocked();

  boolean getVCube6Unlocked();

  boolean getVCube7Unlocked();

  boolean getDinoCubeUnlocked();

  boolean getDinoCube4ColorUnlocked();

  boolean getDominoCubeUnlocked();

  boolean getSkewbUnlocked();

  boolean getFloppyCubeUnlocked();

  boolean getTowerCubeUnlocked();

  boolean getCoinTetrahedronUnlocked();

  boolean getCuboid2By2By4Unlocked();

  boolean getPyraminxUnlocked();

  boolean getPyraminxDuoUnlocked();

  boolean getIvyCubeUnlocked();

  boolean getMegaminxUnlocked();

  boolean getClockUnlocked();

  boolean getSquareOneUnlocked();

  boolean getDuomoPyraminxUnlocked();

  boolean getSixSpotCubeUnlocked();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
