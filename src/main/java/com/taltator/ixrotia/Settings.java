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

public final class Settings extends
        GeneratedMessageLite<Settings, Settings.Builder> implements
        SettingsOrBuilder {
    private Settings() {
        purchaseToken_ = "";
        defaultSize_ = "";
    }

    public static final int IS_ALREADY_DONE_FIELD_NUMBER = 1;
    private boolean isAlreadyDone_;

    @Override
    public boolean getIsAlreadyDone() {
        return isAlreadyDone_;
    }

    /**
     * <code>bool is_already_done = 1;</code>
     *
     * @param value The isAlreadyDone to set.
     */
    private void setIsAlreadyDone(boolean value) {

        isAlreadyDone_ = value;
    }

    /**
     * <code>bool is_already_done = 1;</code>
     */
    private void clearIsAlreadyDone() {

        isAlreadyDone_ = false;
    }

    static void applyIsAlreadyDone(Settings settings, boolean value) {
        settings.setIsAlreadyDone(value);
    }

    static void resetIsAlreadyDone(Settings settings) {
        settings.clearIsAlreadyDone();
    }

    public static final int TIMER_SOLVE_COUNT_FIELD_NUMBER = 2;
    private int timerSolveCount_;

    @Override
    public int getTimerSolveCount() {
        return timerSolveCount_;
    }

    /**
     * <code>int32 timer_solve_count = 2;</code>
     *
     * @param value The timerSolveCount to set.
     */
    private void setTimerSolveCount(int value) {

        timerSolveCount_ = value;
    }

    /**
     * <code>int32 timer_solve_count = 2;</code>
     */
    private void clearTimerSolveCount() {

        timerSolveCount_ = 0;
    }

    static void applyTimerSolveCount(Settings settings, int value) {
        settings.setTimerSolveCount(value);
    }

    static void resetTimerSolveCount(Settings settings) {
        settings.clearTimerSolveCount();
    }

    public static final int APP_OPEN_COUNT_FIELD_NUMBER = 3;
    private int appOpenCount_;

    @Override
    public int getAppOpenCount() {
        return appOpenCount_;
    }

    /**
     * <code>int32 app_open_count = 3;</code>
     *
     * @param value The appOpenCount to set.
     */
    private void setAppOpenCount(int value) {

        appOpenCount_ = value;
    }

    /**
     * <code>int32 app_open_count = 3;</code>
     */
    private void clearAppOpenCount() {

        appOpenCount_ = 0;
    }

    static void applyAppOpenCount(Settings settings, int value) {
        settings.setAppOpenCount(value);
    }

    static void resetAppOpenCount(Settings settings) {
        settings.clearAppOpenCount();
    }

    public static final int SOLVES_REMAINING_FIELD_NUMBER = 4;
    private int solvesRemaining_;

    @Override
    public int getSolvesRemaining() {
        return solvesRemaining_;
    }

    /**
     * <code>int32 solves_remaining = 4;</code>
     *
     * @param value The solvesRemaining to set.
     */
    private void setSolvesRemaining(int value) {

        solvesRemaining_ = value;
    }

    /**
     * <code>int32 solves_remaining = 4;</code>
     */
    private void clearSolvesRemaining() {

        solvesRemaining_ = 0;
    }

    static void applySolvesRemaining(Settings settings, int value) {
        settings.setSolvesRemaining(value);
    }

    static void resetSolvesRemaining(Settings settings) {
        settings.clearSolvesRemaining();
    }

    public static final int SELECTED_TIMER_SECTION_FIELD_NUMBER = 5;
    private int selectedTimerSection_;

    @Override
    public int getSelectedTimerSection() {
        return selectedTimerSection_;
    }

    /**
     * <code>int32 selected_timer_section = 5;</code>
     *
     * @param value The selectedTimerSection to set.
     */
    private void setSelectedTimerSection(int value) {

        selectedTimerSection_ = value;
    }

    /**
     * <code>int32 selected_timer_section = 5;</code>
     */
    private void clearSelectedTimerSection() {

        selectedTimerSection_ = 0;
    }

    static void applySelectedTimerSection(Settings settings, int value) {
        settings.setSelectedTimerSection(value);
    }

    static void resetSelectedTimerSection(Settings settings) {
        settings.clearSelectedTimerSection();
    }

    public static final int SELECTED_ONE_TO_ONE_TIMER_SECTION_FIELD_NUMBER = 6;
    private int selectedOneToOneTimerSection_;

    @Override
    public int getSelectedOneToOneTimerSection() {
        return selectedOneToOneTimerSection_;
    }

    /**
     * <code>int32 selected_one_to_one_timer_section = 6;</code>
     *
     * @param value The selectedOneToOneTimerSection to set.
     */
    private void setSelectedOneToOneTimerSection(int value) {

        selectedOneToOneTimerSection_ = value;
    }

    /**
     * <code>int32 selected_one_to_one_timer_section = 6;</code>
     */
    private void clearSelectedOneToOneTimerSection() {

        selectedOneToOneTimerSection_ = 0;
    }

    static void applySelectedOneToOneTimerSection(Settings settings, int value) {
        settings.setSelectedOneToOneTimerSection(value);
    }

    static void resetSelectedOneToOneTimerSection(Settings settings) {
        settings.clearSelectedOneToOneTimerSection();
    }

    public static final int PURCHASE_TOKEN_FIELD_NUMBER = 7;
    private String purchaseToken_;

    @Override
    public String getPurchaseToken() {
        return purchaseToken_;
    }

    /**
     * <code>string purchase_token = 7;</code>
     * @return The bytes for purchaseToken.
     */
    @Override
    public ByteString
    getPurchaseTokenBytes() {
        return ByteString.copyFromUtf8(purchaseToken_);
    }

    /**
     * <code>string purchase_token = 7;</code>
     * @param value The purchaseToken to set.
     */
    private void setPurchaseToken(
            String value) {
        value.getClass();

        purchaseToken_ = value;
    }

    /**
     * <code>string purchase_token = 7;</code>
     */
    private void clearPurchaseToken() {

        purchaseToken_ = getDefaultInstance().getPurchaseToken();
    }

    /**
     * <code>string purchase_token = 7;</code>
     * @param value The bytes for purchaseToken to set.
     */
    private void setPurchaseTokenBytes(
            ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);

        purchaseToken_ = value.toStringUtf8();
    }

    static void applyPurchaseToken(Settings settings, String value) {
        settings.setPurchaseToken(value);
    }

    static void resetPurchaseToken(Settings settings) {
        settings.clearPurchaseToken();
    }

    static void applyPurchaseTokenBytes(Settings settings, ByteString value) {
        settings.setPurchaseTokenBytes(value);
    }

    public static final int CAMERA_INPUT_CURSOR_COLOR_FIELD_NUMBER = 8;
    private int cameraInputCursorColor_;

    @Override
    public int getCameraInputCursorColor() {
        return cameraInputCursorColor_;
    }

    /**
     * <code>int32 camera_input_cursor_color = 8;</code>
     *
     * @param value The cameraInputCursorColor to set.
     */
    private void setCameraInputCursorColor(int value) {

        cameraInputCursorColor_ = value;
    }

    /**
     * <code>int32 camera_input_cursor_color = 8;</code>
     */
    private void clearCameraInputCursorColor() {

        cameraInputCursorColor_ = 0;
    }

    static void applyCameraInputCursorColor(Settings settings, int value) {
        settings.setCameraInputCursorColor(value);
    }

    static void resetCameraInputCursorColor(Settings settings) {
        settings.clearCameraInputCursorColor();
    }

    public static final int MANUAL_INPUT_CURSOR_COLOR_FIELD_NUMBER = 9;
    private int manualInputCursorColor_;

    @Override
    public int getManualInputCursorColor() {
        return manualInputCursorColor_;
    }

    /**
     * <code>int32 manual_input_cursor_color = 9;</code>
     *
     * @param value The manualInputCursorColor to set.
     */
    private void setManualInputCursorColor(int value) {

        manualInputCursorColor_ = value;
    }

    /**
     * <code>int32 manual_input_cursor_color = 9;</code>
     */
    private void clearManualInputCursorColor() {

        manualInputCursorColor_ = 0;
    }

    static void applyManualInputCursorColor(Settings settings, int value) {
        settings.setManualInputCursorColor(value);
    }

    static void resetManualInputCursorColor(Settings settings) {
        settings.clearManualInputCursorColor();
    }

    public static final int GRID_COLOR_FIELD_NUMBER = 10;
    private int gridColor_;

    @Override
    public int getGridColor() {
        return gridColor_;
    }

    /**
     * <code>int32 grid_color = 10;</code>
     *
     * @param value The gridColor to set.
     */
    private void setGridColor(int value) {

        gridColor_ = value;
    }

    /**
     * <code>int32 grid_color = 10;</code>
     */
    private void clearGridColor() {

        gridColor_ = 0;
    }

    static void applyGridColor(Settings settings, int value) {
        settings.setGridColor(value);
    }

    static void resetGridColor(Settings settings) {
        settings.clearGridColor();
    }

    public static final int ISMANUALINSTRUCTIONSHOW_FIELD_NUMBER = 11;
    private boolean isManualInstructionShow_;

    @Override
    public boolean getIsManualInstructionShow() {
        return isManualInstructionShow_;
    }

    /**
     * <code>bool isManualInstructionShow = 11;</code>
     *
     * @param value The isManualInstructionShow to set.
     */
    private void setIsManualInstructionShow(boolean value) {

        isManualInstructionShow_ = value;
    }

    /**
     * <code>bool isManualInstructionShow = 11;</code>
     */
    private void clearIsManualInstructionShow() {

        isManualInstructionShow_ = false;
    }

    static void applyIsManualInstructionShow(Settings settings, boolean value) {
        settings.setIsManualInstructionShow(value);
    }

    static void resetIsManualInstructionShow(Settings settings) {
        settings.clearIsManualInstructionShow();
    }

    public static final int ISCAMERAINSTRUCTIONSHOW_FIELD_NUMBER = 12;
    private boolean isCameraInstructionShow_;

    @Override
    public boolean getIsCameraInstructionShow() {
        return isCameraInstructionShow_;
    }

    /**
     * <code>bool isCameraInstructionShow = 12;</code>
     *
     * @param value The isCameraInstructionShow to set.
     */
    private void setIsCameraInstructionShow(boolean value) {

        isCameraInstructionShow_ = value;
    }

    /**
     * <code>bool isCameraInstructionShow = 12;</code>
     */
    private void clearIsCameraInstructionShow() {

        isCameraInstructionShow_ = false;
    }

    static void applyIsCameraInstructionShow(Settings settings, boolean value) {
        settings.setIsCameraInstructionShow(value);
    }

    static void resetIsCameraInstructionShow(Settings settings) {
        settings.clearIsCameraInstructionShow();
    }

    public static final int DEFAULT_SIZE_FIELD_NUMBER = 13;
    private String defaultSize_;

    @Override
    public String getDefaultSize() {
        return defaultSize_;
    }

    /**
     * <code>string default_size = 13;</code>
     * @return The bytes for defaultSize.
     */
    @Override
    public ByteString
    getDefaultSizeBytes() {
        return ByteString.copyFromUtf8(defaultSize_);
    }

    /**
     * <code>string default_size = 13;</code>
     * @param value The defaultSize to set.
     */
    private void setDefaultSize(
            String value) {
        value.getClass();

        defaultSize_ = value;
    }

    /**
     * <code>string default_size = 13;</code>
     */
    private void clearDefaultSize() {

        defaultSize_ = getDefaultInstance().getDefaultSize();
    }

    /**
     * <code>string default_size = 13;</code>
     * @param value The bytes for defaultSize to set.
     */
    private void setDefaultSizeBytes(
            ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);

        defaultSize_ = value.toStringUtf8();
    }

    static void applyDefaultSize(Settings settings, String value) {
        settings.setDefaultSize(value);
    }

    static void resetDefaultSize(Settings settings) {
        settings.clearDefaultSize();
    }

    static void applyDefaultSizeBytes(Settings settings, ByteString value) {
        settings.setDefaultSizeBytes(value);
    }

    public static final int ANIMATION_SPEED_FIELD_NUMBER = 14;
    private int animationSpeed_;

    @Override
    public int getAnimationSpeed() {
        return animationSpeed_;
    }

    /**
     * <code>int32 animation_speed = 14;</code>
     *
     * @param value The animationSpeed to set.
     */
    private void setAnimationSpeed(int value) {

        animationSpeed_ = value;
    }

    /**
     * <code>int32 animation_speed = 14;</code>
     */
    private void clearAnimationSpeed() {

        animationSpeed_ = 0;
    }

    static void applyAnimationSpeed(Settings settings, int value) {
        settings.setAnimationSpeed(value);
    }

    static void resetAnimationSpeed(Settings settings) {
        settings.clearAnimationSpeed();
    }

    public static final int SHOWSUPPORTEDMOVES_FIELD_NUMBER = 15;
    private boolean showSupportedMoves_;

    @Override
    public boolean getShowSupportedMoves() {
        return showSupportedMoves_;
    }

    /**
     * <code>bool showSupportedMoves = 15;</code>
     *
     * @param value The showSupportedMoves to set.
     */
    private void setShowSupportedMoves(boolean value) {

        showSupportedMoves_ = value;
    }

    /**
     * <code>bool showSupportedMoves = 15;</code>
     */
    private void clearShowSupportedMoves() {

        showSupportedMoves_ = false;
    }

    static void applyShowSupportedMoves(Settings settings, boolean value) {
        settings.setShowSupportedMoves(value);
    }

    static void resetShowSupportedMoves(Settings settings) {
        settings.clearShowSupportedMoves();
    }

    public static final int LASTFETCHTIME_FIELD_NUMBER = 16;
    private long lastFetchTime_;

    @Override
    public long getLastFetchTime() {
        return lastFetchTime_;
    }

    /**
     * <code>int64 lastFetchTime = 16;</code>
     *
     * @param value The lastFetchTime to set.
     */
    private void setLastFetchTime(long value) {

        lastFetchTime_ = value;
    }

    /**
     * <code>int64 lastFetchTime = 16;</code>
     */
    private void clearLastFetchTime() {

        lastFetchTime_ = 0L;
    }

    static void applyLastFetchTime(Settings settings, long value) {
        settings.setLastFetchTime(value);
    }

    static void resetLastFetchTime(Settings settings) {
        settings.clearLastFetchTime();
    }

    public static final int ISCUBETIMERINSTRUCTIONSHOW_FIELD_NUMBER = 17;
    private boolean isCubeTimerInstructionShow_;

    @Override
    public boolean getIsCubeTimerInstructionShow() {
        return isCubeTimerInstructionShow_;
    }

    /**
     * <code>bool isCubeTimerInstructionShow = 17;</code>
     *
     * @param value The isCubeTimerInstructionShow to set.
     */
    private void setIsCubeTimerInstructionShow(boolean value) {

        isCubeTimerInstructionShow_ = value;
    }

    /**
     * <code>bool isCubeTimerInstructionShow = 17;</code>
     */
    private void clearIsCubeTimerInstructionShow() {

        isCubeTimerInstructionShow_ = false;
    }

    static void applyIsCubeTimerInstructionShow(Settings settings, boolean value) {
        settings.setIsCubeTimerInstructionShow(value);
    }

    static void resetIsCubeTimerInstructionShow(Settings settings) {
        settings.clearIsCubeTimerInstructionShow();
    }

    public static final int ISONEVSONEINSTRUCTIONSHOW_FIELD_NUMBER = 18;
    private boolean isOneVsOneInstructionShow_;

    @Override
    public boolean getIsOneVsOneInstructionShow() {
        return isOneVsOneInstructionShow_;
    }

    /**
     * <code>bool isOneVsOneInstructionShow = 18;</code>
     *
     * @param value The isOneVsOneInstructionShow to set.
     */
    private void setIsOneVsOneInstructionShow(boolean value) {

        isOneVsOneInstructionShow_ = value;
    }

    /**
     * <code>bool isOneVsOneInstructionShow = 18;</code>
     */
    private void clearIsOneVsOneInstructionShow() {

        isOneVsOneInstructionShow_ = false;
    }

    static void applyIsOneVsOneInstructionShow(Settings settings, boolean value) {
        settings.setIsOneVsOneInstructionShow(value);
    }

    static void resetIsOneVsOneInstructionShow(Settings settings) {
        settings.clearIsOneVsOneInstructionShow();
    }

    public static final int ISTOCUBESTATEINSTRUCTIONSHOW_FIELD_NUMBER = 19;
    private boolean isToCubeStateInstructionShow_;

    @Override
    public boolean getIsToCubeStateInstructionShow() {
        return isToCubeStateInstructionShow_;
    }

    /**
     * <code>bool isToCubeStateInstructionShow = 19;</code>
     *
     * @param value The isToCubeStateInstructionShow to set.
     */
    private void setIsToCubeStateInstructionShow(boolean value) {

        isToCubeStateInstructionShow_ = value;
    }

    /**
     * <code>bool isToCubeStateInstructionShow = 19;</code>
     */
    private void clearIsToCubeStateInstructionShow() {

        isToCubeStateInstructionShow_ = false;
    }

    static void applyIsToCubeStateInstructionShow(Settings settings, boolean value) {
        settings.setIsToCubeStateInstructionShow(value);
    }

    static void resetIsToCubeStateInstructionShow(Settings settings) {
        settings.clearIsToCubeStateInstructionShow();
    }

    public static final int DASHBOARDITEMSOPENCOUNT_FIELD_NUMBER = 20;
    private int dashboardItemsOpenCount_;

    @Override
    public int getDashboardItemsOpenCount() {
        return dashboardItemsOpenCount_;
    }

    /**
     * <code>int32 dashboardItemsOpenCount = 20;</code>
     *
     * @param value The dashboardItemsOpenCount to set.
     */
    private void setDashboardItemsOpenCount(int value) {

        dashboardItemsOpenCount_ = value;
    }

    /**
     * <code>int32 dashboardItemsOpenCount = 20;</code>
     */
    private void clearDashboardItemsOpenCount() {

        dashboardItemsOpenCount_ = 0;
    }

    static void applyDashboardItemsOpenCount(Settings settings, int value) {
        settings.setDashboardItemsOpenCount(value);
    }

    static void resetDashboardItemsOpenCount(Settings settings) {
        settings.clearDashboardItemsOpenCount();
    }

    public static Settings parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Settings parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Settings parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Settings parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Settings parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Settings parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Settings parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Settings parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Settings parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Settings parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Settings parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Settings parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Settings prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Settings, Builder> implements
            SettingsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean getIsAlreadyDone() {
            return instance.getIsAlreadyDone();
        }

        /**
         * <code>bool is_already_done = 1;</code>
         *
         * @param value The isAlreadyDone to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsAlreadyDone(boolean value) {
            copyOnWrite();
            Settings.applyIsAlreadyDone(instance, value);
            return this;
        }

        /**
         * <code>bool is_already_done = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsAlreadyDone() {
            copyOnWrite();
            Settings.resetIsAlreadyDone(instance);
            return this;
        }

        @Override
        public int getTimerSolveCount() {
            return instance.getTimerSolveCount();
        }

        /**
         * <code>int32 timer_solve_count = 2;</code>
         *
         * @param value The timerSolveCount to set.
         *
         * @return This builder for chaining.
         */
        public Builder setTimerSolveCount(int value) {
            copyOnWrite();
            Settings.applyTimerSolveCount(instance, value);
            return this;
        }

        /**
         * <code>int32 timer_solve_count = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTimerSolveCount() {
            copyOnWrite();
            Settings.resetTimerSolveCount(instance);
            return this;
        }

        @Override
        public int getAppOpenCount() {
            return instance.getAppOpenCount();
        }

        /**
         * <code>int32 app_open_count = 3;</code>
         *
         * @param value The appOpenCount to set.
         *
         * @return This builder for chaining.
         */
        public Builder setAppOpenCount(int value) {
            copyOnWrite();
            Settings.applyAppOpenCount(instance, value);
            return this;
        }

        /**
         * <code>int32 app_open_count = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAppOpenCount() {
            copyOnWrite();
            Settings.resetAppOpenCount(instance);
            return this;
        }

        @Override
        public int getSolvesRemaining() {
            return instance.getSolvesRemaining();
        }

        /**
         * <code>int32 solves_remaining = 4;</code>
         *
         * @param value The solvesRemaining to set.
         *
         * @return This builder for chaining.
         */
        public Builder setSolvesRemaining(int value) {
            copyOnWrite();
            Settings.applySolvesRemaining(instance, value);
            return this;
        }

        /**
         * <code>int32 solves_remaining = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSolvesRemaining() {
            copyOnWrite();
            Settings.resetSolvesRemaining(instance);
            return this;
        }

        @Override
        public int getSelectedTimerSection() {
            return instance.getSelectedTimerSection();
        }

        /**
         * <code>int32 selected_timer_section = 5;</code>
         *
         * @param value The selectedTimerSection to set.
         *
         * @return This builder for chaining.
         */
        public Builder setSelectedTimerSection(int value) {
            copyOnWrite();
            Settings.applySelectedTimerSection(instance, value);
            return this;
        }

        /**
         * <code>int32 selected_timer_section = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSelectedTimerSection() {
            copyOnWrite();
            Settings.resetSelectedTimerSection(instance);
            return this;
        }

        @Override
        public int getSelectedOneToOneTimerSection() {
            return instance.getSelectedOneToOneTimerSection();
        }

        /**
         * <code>int32 selected_one_to_one_timer_section = 6;</code>
         *
         * @param value The selectedOneToOneTimerSection to set.
         *
         * @return This builder for chaining.
         */
        public Builder setSelectedOneToOneTimerSection(int value) {
            copyOnWrite();
            Settings.applySelectedOneToOneTimerSection(instance, value);
            return this;
        }

        /**
         * <code>int32 selected_one_to_one_timer_section = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSelectedOneToOneTimerSection() {
            copyOnWrite();
            Settings.resetSelectedOneToOneTimerSection(instance);
            return this;
        }

        @Override
        public String getPurchaseToken() {
            return instance.getPurchaseToken();
        }

        /**
         * <code>string purchase_token = 7;</code>
         * @return The bytes for purchaseToken.
         */
        @Override
        public ByteString
        getPurchaseTokenBytes() {
            return instance.getPurchaseTokenBytes();
        }

        /**
         * <code>string purchase_token = 7;</code>
         * @param value The purchaseToken to set.
         * @return This builder for chaining.
         */
        public Builder setPurchaseToken(
                String value) {
            copyOnWrite();
            Settings.applyPurchaseToken(instance, value);
            return this;
        }

        /**
         * <code>string purchase_token = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearPurchaseToken() {
            copyOnWrite();
            Settings.resetPurchaseToken(instance);
            return this;
        }

        /**
         * <code>string purchase_token = 7;</code>
         * @param value The bytes for purchaseToken to set.
         * @return This builder for chaining.
         */
        public Builder setPurchaseTokenBytes(
                ByteString value) {
            copyOnWrite();
            Settings.applyPurchaseTokenBytes(instance, value);
            return this;
        }

        @Override
        public int getCameraInputCursorColor() {
            return instance.getCameraInputCursorColor();
        }

        /**
         * <code>int32 camera_input_cursor_color = 8;</code>
         *
         * @param value The cameraInputCursorColor to set.
         *
         * @return This builder for chaining.
         */
        public Builder setCameraInputCursorColor(int value) {
            copyOnWrite();
            Settings.applyCameraInputCursorColor(instance, value);
            return this;
        }

        /**
         * <code>int32 camera_input_cursor_color = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCameraInputCursorColor() {
            copyOnWrite();
            Settings.resetCameraInputCursorColor(instance);
            return this;
        }

        @Override
        public int getManualInputCursorColor() {
            return instance.getManualInputCursorColor();
        }

        /**
         * <code>int32 manual_input_cursor_color = 9;</code>
         *
         * @param value The manualInputCursorColor to set.
         *
         * @return This builder for chaining.
         */
        public Builder setManualInputCursorColor(int value) {
            copyOnWrite();
            Settings.applyManualInputCursorColor(instance, value);
            return this;
        }

        /**
         * <code>int32 manual_input_cursor_color = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearManualInputCursorColor() {
            copyOnWrite();
            Settings.resetManualInputCursorColor(instance);
            return this;
        }

        @Override
        public int getGridColor() {
            return instance.getGridColor();
        }

        /**
         * <code>int32 grid_color = 10;</code>
         *
         * @param value The gridColor to set.
         *
         * @return This builder for chaining.
         */
        public Builder setGridColor(int value) {
            copyOnWrite();
            Settings.applyGridColor(instance, value);
            return this;
        }

        /**
         * <code>int32 grid_color = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGridColor() {
            copyOnWrite();
            Settings.resetGridColor(instance);
            return this;
        }

        @Override
        public boolean getIsManualInstructionShow() {
            return instance.getIsManualInstructionShow();
        }

        /**
         * <code>bool isManualInstructionShow = 11;</code>
         *
         * @param value The isManualInstructionShow to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsManualInstructionShow(boolean value) {
            copyOnWrite();
            Settings.applyIsManualInstructionShow(instance, value);
            return this;
        }

        /**
         * <code>bool isManualInstructionShow = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsManualInstructionShow() {
            copyOnWrite();
            Settings.resetIsManualInstructionShow(instance);
            return this;
        }

        @Override
        public boolean getIsCameraInstructionShow() {
            return instance.getIsCameraInstructionShow();
        }

        /**
         * <code>bool isCameraInstructionShow = 12;</code>
         *
         * @param value The isCameraInstructionShow to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsCameraInstructionShow(boolean value) {
            copyOnWrite();
            Settings.applyIsCameraInstructionShow(instance, value);
            return this;
        }

        /**
         * <code>bool isCameraInstructionShow = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsCameraInstructionShow() {
            copyOnWrite();
            Settings.resetIsCameraInstructionShow(instance);
            return this;
        }

        @Override
        public String getDefaultSize() {
            return instance.getDefaultSize();
        }

        /**
         * <code>string default_size = 13;</code>
         * @return The bytes for defaultSize.
         */
        @Override
        public ByteString
        getDefaultSizeBytes() {
            return instance.getDefaultSizeBytes();
        }

        /**
         * <code>string default_size = 13;</code>
         * @param value The defaultSize to set.
         * @return This builder for chaining.
         */
        public Builder setDefaultSize(
                String value) {
            copyOnWrite();
            Settings.applyDefaultSize(instance, value);
            return this;
        }

        /**
         * <code>string default_size = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearDefaultSize() {
            copyOnWrite();
            Settings.resetDefaultSize(instance);
            return this;
        }

        /**
         * <code>string default_size = 13;</code>
         * @param value The bytes for defaultSize to set.
         * @return This builder for chaining.
         */
        public Builder setDefaultSizeBytes(
                ByteString value) {
            copyOnWrite();
            Settings.applyDefaultSizeBytes(instance, value);
            return this;
        }

        @Override
        public int getAnimationSpeed() {
            return instance.getAnimationSpeed();
        }

        /**
         * <code>int32 animation_speed = 14;</code>
         *
         * @param value The animationSpeed to set.
         *
         * @return This builder for chaining.
         */
        public Builder setAnimationSpeed(int value) {
            copyOnWrite();
            Settings.applyAnimationSpeed(instance, value);
            return this;
        }

        /**
         * <code>int32 animation_speed = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAnimationSpeed() {
            copyOnWrite();
            Settings.resetAnimationSpeed(instance);
            return this;
        }

        @Override
        public boolean getShowSupportedMoves() {
            return instance.getShowSupportedMoves();
        }

        /**
         * <code>bool showSupportedMoves = 15;</code>
         *
         * @param value The showSupportedMoves to set.
         *
         * @return This builder for chaining.
         */
        public Builder setShowSupportedMoves(boolean value) {
            copyOnWrite();
            Settings.applyShowSupportedMoves(instance, value);
            return this;
        }

        /**
         * <code>bool showSupportedMoves = 15;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearShowSupportedMoves() {
            copyOnWrite();
            Settings.resetShowSupportedMoves(instance);
            return this;
        }

        @Override
        public long getLastFetchTime() {
            return instance.getLastFetchTime();
        }

        /**
         * <code>int64 lastFetchTime = 16;</code>
         *
         * @param value The lastFetchTime to set.
         *
         * @return This builder for chaining.
         */
        public Builder setLastFetchTime(long value) {
            copyOnWrite();
            Settings.applyLastFetchTime(instance, value);
            return this;
        }

        /**
         * <code>int64 lastFetchTime = 16;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLastFetchTime() {
            copyOnWrite();
            Settings.resetLastFetchTime(instance);
            return this;
        }

        @Override
        public boolean getIsCubeTimerInstructionShow() {
            return instance.getIsCubeTimerInstructionShow();
        }

        /**
         * <code>bool isCubeTimerInstructionShow = 17;</code>
         *
         * @param value The isCubeTimerInstructionShow to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsCubeTimerInstructionShow(boolean value) {
            copyOnWrite();
            Settings.applyIsCubeTimerInstructionShow(instance, value);
            return this;
        }

        /**
         * <code>bool isCubeTimerInstructionShow = 17;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsCubeTimerInstructionShow() {
            copyOnWrite();
            Settings.resetIsCubeTimerInstructionShow(instance);
            return this;
        }

        @Override
        public boolean getIsOneVsOneInstructionShow() {
            return instance.getIsOneVsOneInstructionShow();
        }

        /**
         * <code>bool isOneVsOneInstructionShow = 18;</code>
         *
         * @param value The isOneVsOneInstructionShow to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsOneVsOneInstructionShow(boolean value) {
            copyOnWrite();
            Settings.applyIsOneVsOneInstructionShow(instance, value);
            return this;
        }

        /**
         * <code>bool isOneVsOneInstructionShow = 18;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsOneVsOneInstructionShow() {
            copyOnWrite();
            Settings.resetIsOneVsOneInstructionShow(instance);
            return this;
        }

        @Override
        public boolean getIsToCubeStateInstructionShow() {
            return instance.getIsToCubeStateInstructionShow();
        }

        /**
         * <code>bool isToCubeStateInstructionShow = 19;</code>
         *
         * @param value The isToCubeStateInstructionShow to set.
         *
         * @return This builder for chaining.
         */
        public Builder setIsToCubeStateInstructionShow(boolean value) {
            copyOnWrite();
            Settings.applyIsToCubeStateInstructionShow(instance, value);
            return this;
        }

        /**
         * <code>bool isToCubeStateInstructionShow = 19;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsToCubeStateInstructionShow() {
            copyOnWrite();
            Settings.resetIsToCubeStateInstructionShow(instance);
            return this;
        }

        @Override
        public int getDashboardItemsOpenCount() {
            return instance.getDashboardItemsOpenCount();
        }

        /**
         * <code>int32 dashboardItemsOpenCount = 20;</code>
         *
         * @param value The dashboardItemsOpenCount to set.
         *
         * @return This builder for chaining.
         */
        public Builder setDashboardItemsOpenCount(int value) {
            copyOnWrite();
            Settings.applyDashboardItemsOpenCount(instance, value);
            return this;
        }

        /**
         * <code>int32 dashboardItemsOpenCount = 20;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDashboardItemsOpenCount() {
            copyOnWrite();
            Settings.resetDashboardItemsOpenCount(instance);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke
                    method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Settings();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "isAlreadyDone_",
                        "timerSolveCount_",
                        "appOpenCount_",
                        "solvesRemaining_",
                        "selectedTimerSection_",
                        "selectedOneToOneTimerSection_",
                        "purchaseToken_",
                        "cameraInputCursorColor_",
                        "manualInputCursorColor_",
                        "gridColor_",
                        "isManualInstructionShow_",
                        "isCameraInstructionShow_",
                        "defaultSize_",
                        "animationSpeed_",
                        "showSupportedMoves_",
                        "lastFetchTime_",
                        "isCubeTimerInstructionShow_",
                        "isOneVsOneInstructionShow_",
                        "isToCubeStateInstructionShow_",
                        "dashboardItemsOpenCount_",
                };
                // Encoded number and type of each field above, read by the protobuf runtime.
                String info =
                        "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0007\u0002\u0004" +
                                "\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0208\b\u0004\t\u0004\n" +
                                "\u0004\u000b\u0007\f\u0007\r\u0208\u000e\u0004\u000f\u0007\u0010\u0002\u0011" +
                                "\u0007\u0012\u0007\u0013\u0007\u0014\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Settings> parser = PARSER;
                if (parser == null) {
                    synchronized (Settings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Settings DEFAULT_INSTANCE;

    static {
        Settings defaultInstance = new Settings();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Settings.class, defaultInstance);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Settings> PARSER;

    public static Parser<Settings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
