package com.taltator.ixrotia;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppStatus extends GeneratedMessageLite<AppStatus, AppStatus.Builder> implements AppStatusOrBuilder {
    public static final int ALREADY_DONE_FIELD_NUMBER = 3;
    public static final int APP_OPEN_COUNT_FIELD_NUMBER = 1;
    private static final AppStatus DEFAULT_INSTANCE;
    public static final int ISRATINGSHOWN_FIELD_NUMBER = 4;
    private static volatile Parser<AppStatus> PARSER = null;
    public static final int PUZZLE_SOLVE_COUNT_FIELD_NUMBER = 2;
    private boolean alreadyDone_ = false;
    private int appOpenCount_ = 0;
    private boolean isRatingShown_ = false;
    private int puzzleSolveCount_ = 0;

    private AppStatus() {
    }

    // Accessors used by the Builder to reach the private mutators.
    static void clearAlreadyDoneFor(AppStatus status) {
        status.clearAlreadyDone();
    }

    static void clearAppOpenCountFor(AppStatus status) {
        status.clearAppOpenCount();
    }

    static void clearIsRatingShownFor(AppStatus status) {
        status.clearIsRatingShown();
    }

    static void clearPuzzleSolveCountFor(AppStatus status) {
        status.clearPuzzleSolveCount();
    }

    static void setAlreadyDoneFor(AppStatus status, boolean value) {
        status.setAlreadyDone(value);
    }

    static void setAppOpenCountFor(AppStatus status, int value) {
        status.setAppOpenCount(value);
    }

    static void setIsRatingShownFor(AppStatus status, boolean value) {
        status.setIsRatingShown(value);
    }

    static void setPuzzleSolveCountFor(AppStatus status, int value) {
        status.setPuzzleSolveCount(value);
    }

    static AppStatus defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void clearAlreadyDone() {
        this.alreadyDone_ = false;
    }

    private void clearAppOpenCount() {
        this.appOpenCount_ = 0;
    }

    private void clearIsRatingShown() {
        this.isRatingShown_ = false;
    }

    private void clearPuzzleSolveCount() {
        this.puzzleSolveCount_ = 0;
    }

    public static AppStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppStatus appStatus) {
        return DEFAULT_INSTANCE.createBuilder(appStatus);
    }

    public static AppStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AppStatus parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AppStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AppStatus parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AppStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AppStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<AppStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlreadyDone(boolean value) {
        this.alreadyDone_ = value;
    }

    private void setAppOpenCount(int value) {
        this.appOpenCount_ = value;
    }

    private void setIsRatingShown(boolean value) {
        this.isRatingShown_ = value;
    }

    private void setPuzzleSolveCount(int value) {
        this.puzzleSolveCount_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0004\u0002\u0004\u0003\u0007\u0004\u0007", new Object[]{"appOpenCount_", "puzzleSolveCount_", "alreadyDone_", "isRatingShown_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (AppStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AppStatus>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean getAlreadyDone() {
        return this.alreadyDone_;
    }

    @Override
    public int getAppOpenCount() {
        return this.appOpenCount_;
    }

    @Override
    public boolean getIsRatingShown() {
        return this.isRatingShown_;
    }

    @Override
    public int getPuzzleSolveCount() {
        return this.puzzleSolveCount_;
    }

    static {
        AppStatus appStatus = new AppStatus();
        DEFAULT_INSTANCE = appStatus;
        GeneratedMessageLite.registerDefaultInstance(AppStatus.class, appStatus);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppStatus, Builder> implements AppStatusOrBuilder {
        private Builder() {
            super(AppStatus.defaultInstanceForBuilder());
        }

        public Builder clearAlreadyDone() {
            copyOnWrite();
            AppStatus.clearAlreadyDoneFor(this.instance);
            return this;
        }

        public Builder clearAppOpenCount() {
            copyOnWrite();
            AppStatus.clearAppOpenCountFor(this.instance);
            return this;
        }

        public Builder clearIsRatingShown() {
            copyOnWrite();
            AppStatus.clearIsRatingShownFor(this.instance);
            return this;
        }

        public Builder clearPuzzleSolveCount() {
            copyOnWrite();
            AppStatus.clearPuzzleSolveCountFor(this.instance);
            return this;
        }

        @Override
        public boolean getAlreadyDone() {
            return this.instance.getAlreadyDone();
        }

        @Override
        public int getAppOpenCount() {
            return this.instance.getAppOpenCount();
        }

        @Override
        public boolean getIsRatingShown() {
            return this.instance.getIsRatingShown();
        }

        @Override
        public int getPuzzleSolveCount() {
            return this.instance.getPuzzleSolveCount();
        }

        public Builder setAlreadyDone(boolean value) {
            copyOnWrite();
            AppStatus.setAlreadyDoneFor(this.instance, value);
            return this;
        }

        public Builder setAppOpenCount(int value) {
            copyOnWrite();
            AppStatus.setAppOpenCountFor(this.instance, value);
            return this;
        }

        public Builder setIsRatingShown(boolean value) {
            copyOnWrite();
            AppStatus.setIsRatingShownFor(this.instance, value);
            return this;
        }

        public Builder setPuzzleSolveCount(int value) {
            copyOnWrite();
            AppStatus.setPuzzleSolveCountFor(this.instance, value);
            return this;
        }
    }
}
