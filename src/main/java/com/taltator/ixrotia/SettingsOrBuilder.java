/*
 * Read-only accessors of a protobuf-lite settings message. It holds int counters and section
 * indexes, an animation speed, three colors as ints, several boolean flags, a remaining-solves
 * count and a long last-fetch time. The two String fields, default size and purchase token, each
 * also have a ByteString getter that returns their UTF-8 encoding, as protobuf generates for
 * string fields.
 */
package com.taltator.ixrotia;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingsOrBuilder extends
    MessageLiteOrBuilder {

  int getTimerSolveCount();

  int getSelectedTimerSection();

  int getSelectedOneToOneTimerSection();

  int getAnimationSpeed();

  boolean getShowSupportedMoves();

  String getDefaultSize();

  com.google.protobuf.ByteString
      getDefaultSizeBytes();

  int getCameraInputCursorColor();

  int getManualInputCursorColor();

  int getGridColor();

  boolean getIsCameraInstructionShow();

  boolean getIsManualInstructionShow();

  boolean getIsOneVsOneInstructionShow();

  boolean getIsToCubeStateInstructionShow();

  boolean getIsCubeTimerInstructionShow();

  int getAppOpenCount();

  int getDashboardItemsOpenCount();

  String getPurchaseToken();

  com.google.protobuf.ByteString
      getPurchaseTokenBytes();

  boolean getIsAlreadyDone();

  int getSolvesRemaining();

  long getLastFetchTime();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
