/*
 * Declares read access to the four status fields plus the default-instance and initialization
 * checks, so callers can read an AppStatus or its Builder alike.
 */
package com.taltator.ixrotia;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppStatusOrBuilder extends MessageLiteOrBuilder {
    boolean getAlreadyDone();

    int getAppOpenCount();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean getIsRatingShown();

    int getPuzzleSolveCount();

    @Override
    boolean isInitialized();
}
