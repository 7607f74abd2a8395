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

public final class PuzzleStatus extends
	    GeneratedMessageLite<PuzzleStatus, PuzzleStatus.Builder> implements
	    PuzzleStatusOrBuilder {
	  /**
	   * <code>bool pyraminx_unlocked = 1;</code>
	   */
	  public static final int PYRAMINX_UNLOCKED_FIELD_NUMBER = 1;
	  private boolean pyraminxUnlocked_;
	  private void clearPyraminxUnlocked() {
	    pyraminxUnlocked_ = false;
	  }
	  private void setPyraminxUnlocked(boolean value) {

	    pyraminxUnlocked_ = value;
	  }
	  /**
	   * <code>bool pyraminx_unlocked = 1;</code>
	   */
	  @Override
	  public boolean getPyraminxUnlocked() {
	    return pyraminxUnlocked_;
	  }

	  /**
	   * <code>bool skewb_unlocked = 2;</code>
	   */
	  public static final int SKEWB_UNLOCKED_FIELD_NUMBER = 2;
	  private boolean skewbUnlocked_;
	  private void clearSkewbUnlocked() {
	    skewbUnlocked_ = false;
	  }
	  private void setSkewbUnlocked(boolean value) {

	    skewbUnlocked_ = value;
	  }
	  /**
	   * <code>bool skewb_unlocked = 2;</code>
	   */
	  @Override
	  public boolean getSkewbUnlocked() {
	    return skewbUnlocked_;
	  }

	  /**
	   * <code>bool ivy_cube_unlocked = 3;</code>
	   */
	  public static final int IVY_CUBE_UNLOCKED_FIELD_NUMBER = 3;
	  private boolean ivyCubeUnlocked_;
	  private void clearIvyCubeUnlocked() {
	    ivyCubeUnlocked_ = false;
	  }
	  private void setIvyCubeUnlocked(boolean value) {

	    ivyCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool ivy_cube_unlocked = 3;</code>
	   */
	  @Override
	  public boolean getIvyCubeUnlocked() {
	    return ivyCubeUnlocked_;
	  }

	  /**
	   * <code>bool pocket_cube_unlocked = 4;</code>
	   */
	  public static final int POCKET_CUBE_UNLOCKED_FIELD_NUMBER = 4;
	  private boolean pocketCubeUnlocked_;
	  private void clearPocketCubeUnlocked() {
	    pocketCubeUnlocked_ = false;
	  }
	  private void setPocketCubeUnlocked(boolean value) {

	    pocketCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool pocket_cube_unlocked = 4;</code>
	   */
	  @Override
	  public boolean getPocketCubeUnlocked() {
	    return pocketCubeUnlocked_;
	  }

	  /**
	   * <code>bool rubiks_cube_unlocked = 5;</code>
	   */
	  public static final int RUBIKS_CUBE_UNLOCKED_FIELD_NUMBER = 5;
	  private boolean rubiksCubeUnlocked_;
	  private void clearRubiksCubeUnlocked() {
	    rubiksCubeUnlocked_ = false;
	  }
	  private void setRubiksCubeUnlocked(boolean value) {

	    rubiksCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool rubiks_cube_unlocked = 5;</code>
	   */
	  @Override
	  public boolean getRubiksCubeUnlocked() {
	    return rubiksCubeUnlocked_;
	  }

	  /**
	   * <code>bool rubiks_revenge_unlocked = 6;</code>
	   */
	  public static final int RUBIKS_REVENGE_UNLOCKED_FIELD_NUMBER = 6;
	  private boolean rubiksRevengeUnlocked_;
	  private void clearRubiksRevengeUnlocked() {
	    rubiksRevengeUnlocked_ = false;
	  }
	  private void setRubiksRevengeUnlocked(boolean value) {

	    rubiksRevengeUnlocked_ = value;
	  }
	  /**
	   * <code>bool rubiks_revenge_unlocked = 6;</code>
	   */
	  @Override
	  public boolean getRubiksRevengeUnlocked() {
	    return rubiksRevengeUnlocked_;
	  }

	  /**
	   * <code>bool professors_cube_unlocked = 7;</code>
	   */
	  public static final int PROFESSORS_CUBE_UNLOCKED_FIELD_NUMBER = 7;
	  private boolean professorsCubeUnlocked_;
	  private void clearProfessorsCubeUnlocked() {
	    professorsCubeUnlocked_ = false;
	  }
	  private void setProfessorsCubeUnlocked(boolean value) {

	    professorsCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool professors_cube_unlocked = 7;</code>
	   */
	  @Override
	  public boolean getProfessorsCubeUnlocked() {
	    return professorsCubeUnlocked_;
	  }

	  /**
	   * <code>bool v_cube_6_unlocked = 8;</code>
	   */
	  public static final int V_CUBE_6_UNLOCKED_FIELD_NUMBER = 8;
	  private boolean vCube6Unlocked_;
	  private void clearVCube6Unlocked() {
	    vCube6Unlocked_ = false;
	  }
	  private void setVCube6Unlocked(boolean value) {

	    vCube6Unlocked_ = value;
	  }
	  /**
	   * <code>bool v_cube_6_unlocked = 8;</code>
	   */
	  @Override
	  public boolean getVCube6Unlocked() {
	    return vCube6Unlocked_;
	  }

	  /**
	   * <code>bool v_cube_7_unlocked = 9;</code>
	   */
	  public static final int V_CUBE_7_UNLOCKED_FIELD_NUMBER = 9;
	  private boolean vCube7Unlocked_;
	  private void clearVCube7Unlocked() {
	    vCube7Unlocked_ = false;
	  }
	  private void setVCube7Unlocked(boolean value) {

	    vCube7Unlocked_ = value;
	  }
	  /**
	   * <code>bool v_cube_7_unlocked = 9;</code>
	   */
	  @Override
	  public boolean getVCube7Unlocked() {
	    return vCube7Unlocked_;
	  }

	  /**
	   * <code>bool megaminx_unlocked = 10;</code>
	   */
	  public static final int MEGAMINX_UNLOCKED_FIELD_NUMBER = 10;
	  private boolean megaminxUnlocked_;
	  private void clearMegaminxUnlocked() {
	    megaminxUnlocked_ = false;
	  }
	  private void setMegaminxUnlocked(boolean value) {

	    megaminxUnlocked_ = value;
	  }
	  /**
	   * <code>bool megaminx_unlocked = 10;</code>
	   */
	  @Override
	  public boolean getMegaminxUnlocked() {
	    return megaminxUnlocked_;
	  }

	  /**
	   * <code>bool clock_unlocked = 11;</code>
	   */
	  public static final int CLOCK_UNLOCKED_FIELD_NUMBER = 11;
	  private boolean clockUnlocked_;
	  private void clearClockUnlocked() {
	    clockUnlocked_ = false;
	  }
	  private void setClockUnlocked(boolean value) {

	    clockUnlocked_ = value;
	  }
	  /**
	   * <code>bool clock_unlocked = 11;</code>
	   */
	  @Override
	  public boolean getClockUnlocked() {
	    return clockUnlocked_;
	  }

	  /**
	   * <code>bool square_one_unlocked = 12;</code>
	   */
	  public static final int SQUARE_ONE_UNLOCKED_FIELD_NUMBER = 12;
	  private boolean squareOneUnlocked_;
	  private void clearSquareOneUnlocked() {
	    squareOneUnlocked_ = false;
	  }
	  private void setSquareOneUnlocked(boolean value) {

	    squareOneUnlocked_ = value;
	  }
	  /**
	   * <code>bool square_one_unlocked = 12;</code>
	   */
	  @Override
	  public boolean getSquareOneUnlocked() {
	    return squareOneUnlocked_;
	  }

	  /**
	   * <code>bool dino_cube_unlocked = 13;</code>
	   */
	  public static final int DINO_CUBE_UNLOCKED_FIELD_NUMBER = 13;
	  private boolean dinoCubeUnlocked_;
	  private void clearDinoCubeUnlocked() {
	    dinoCubeUnlocked_ = false;
	  }
	  private void setDinoCubeUnlocked(boolean value) {

	    dinoCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool dino_cube_unlocked = 13;</code>
	   */
	  @Override
	  public boolean getDinoCubeUnlocked() {
	    return dinoCubeUnlocked_;
	  }

	  /**
	   * <code>bool dino_cube_4_color_unlocked = 14;</code>
	   */
	  public static final int DINO_CUBE_4_COLOR_UNLOCKED_FIELD_NUMBER = 14;
	  private boolean dinoCube4ColorUnlocked_;
	  private void clearDinoCube4ColorUnlocked() {
	    dinoCube4ColorUnlocked_ = false;
	  }
	  private void setDinoCube4ColorUnlocked(boolean value) {

	    dinoCube4ColorUnlocked_ = value;
	  }
	  /**
	   * <code>bool dino_cube_4_color_unlocked = 14;</code>
	   */
	  @Override
	  public boolean getDinoCube4ColorUnlocked() {
	    return dinoCube4ColorUnlocked_;
	  }

	  /**
	   * <code>bool six_spot_cube_unlocked = 15;</code>
	   */
	  public static final int SIX_SPOT_CUBE_UNLOCKED_FIELD_NUMBER = 15;
	  private boolean sixSpotCubeUnlocked_;
	  private void clearSixSpotCubeUnlocked() {
	    sixSpotCubeUnlocked_ = false;
	  }
	  private void setSixSpotCubeUnlocked(boolean value) {

	    sixSpotCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool six_spot_cube_unlocked = 15;</code>
	   */
	  @Override
	  public boolean getSixSpotCubeUnlocked() {
	    return sixSpotCubeUnlocked_;
	  }

	  /**
	   * <code>bool pyraminx_duo_unlocked = 16;</code>
	   */
	  public static final int PYRAMINX_DUO_UNLOCKED_FIELD_NUMBER = 16;
	  private boolean pyraminxDuoUnlocked_;
	  private void clearPyraminxDuoUnlocked() {
	    pyraminxDuoUnlocked_ = false;
	  }
	  private void setPyraminxDuoUnlocked(boolean value) {

	    pyraminxDuoUnlocked_ = value;
	  }
	  /**
	   * <code>bool pyraminx_duo_unlocked = 16;</code>
	   */
	  @Override
	  public boolean getPyraminxDuoUnlocked() {
	    return pyraminxDuoUnlocked_;
	  }

	  /**
	   * <code>bool coin_tetrahedron_unlocked = 17;</code>
	   */
	  public static final int COIN_TETRAHEDRON_UNLOCKED_FIELD_NUMBER = 17;
	  private boolean coinTetrahedronUnlocked_;
	  private void clearCoinTetrahedronUnlocked() {
	    coinTetrahedronUnlocked_ = false;
	  }
	  private void setCoinTetrahedronUnlocked(boolean value) {

	    coinTetrahedronUnlocked_ = value;
	  }
	  /**
	   * <code>bool coin_tetrahedron_unlocked = 17;</code>
	   */
	  @Override
	  public boolean getCoinTetrahedronUnlocked() {
	    return coinTetrahedronUnlocked_;
	  }

	  /**
	   * <code>bool duomo_pyraminx_unlocked = 18;</code>
	   */
	  public static final int DUOMO_PYRAMINX_UNLOCKED_FIELD_NUMBER = 18;
	  private boolean duomoPyraminxUnlocked_;
	  private void clearDuomoPyraminxUnlocked() {
	    duomoPyraminxUnlocked_ = false;
	  }
	  private void setDuomoPyraminxUnlocked(boolean value) {

	    duomoPyraminxUnlocked_ = value;
	  }
	  /**
	   * <code>bool duomo_pyraminx_unlocked = 18;</code>
	   */
	  @Override
	  public boolean getDuomoPyraminxUnlocked() {
	    return duomoPyraminxUnlocked_;
	  }

	  /**
	   * <code>bool tower_cube_unlocked = 19;</code>
	   */
	  public static final int TOWER_CUBE_UNLOCKED_FIELD_NUMBER = 19;
	  private boolean towerCubeUnlocked_;
	  private void clearTowerCubeUnlocked() {
	    towerCubeUnlocked_ = false;
	  }
	  private void setTowerCubeUnlocked(boolean value) {

	    towerCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool tower_cube_unlocked = 19;</code>
	   */
	  @Override
	  public boolean getTowerCubeUnlocked() {
	    return towerCubeUnlocked_;
	  }

	  /**
	   * <code>bool cuboid_2by2by4_unlocked = 20;</code>
	   */
	  public static final int CUBOID_2BY2BY4_UNLOCKED_FIELD_NUMBER = 20;
	  private boolean cuboid2By2By4Unlocked_;
	  private void clearCuboid2By2By4Unlocked() {
	    cuboid2By2By4Unlocked_ = false;
	  }
	  private void setCuboid2By2By4Unlocked(boolean value) {

	    cuboid2By2By4Unlocked_ = value;
	  }
	  /**
	   * <code>bool cuboid_2by2by4_unlocked = 20;</code>
	   */
	  @Override
	  public boolean getCuboid2By2By4Unlocked() {
	    return cuboid2By2By4Unlocked_;
	  }

	  /**
	   * <code>bool floppy_cube_unlocked = 21;</code>
	   */
	  public static final int FLOPPY_CUBE_UNLOCKED_FIELD_NUMBER = 21;
	  private boolean floppyCubeUnlocked_;
	  private void clearFloppyCubeUnlocked() {
	    floppyCubeUnlocked_ = false;
	  }
	  private void setFloppyCubeUnlocked(boolean value) {

	    floppyCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool floppy_cube_unlocked = 21;</code>
	   */
	  @Override
	  public boolean getFloppyCubeUnlocked() {
	    return floppyCubeUnlocked_;
	  }

	  /**
	   * <code>bool domino_cube_unlocked = 22;</code>
	   */
	  public static final int DOMINO_CUBE_UNLOCKED_FIELD_NUMBER = 22;
	  private boolean dominoCubeUnlocked_;
	  private void clearDominoCubeUnlocked() {
	    dominoCubeUnlocked_ = false;
	  }
	  private void setDominoCubeUnlocked(boolean value) {

	    dominoCubeUnlocked_ = value;
	  }
	  /**
	   * <code>bool domino_cube_unlocked = 22;</code>
	   */
	  @Override
	  public boolean getDominoCubeUnlocked() {
	    return dominoCubeUnlocked_;
	  }

	  private PuzzleStatus() {}

	  public static PuzzleStatus parseFrom(ByteBuffer data)
	      throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data);
	  }
	  public static PuzzleStatus parseFrom(ByteBuffer data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	  }
	  public static PuzzleStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data);
	  }
	  public static PuzzleStatus parseFrom(
	      ByteString data, ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	  }
	  public static PuzzleStatus parseFrom(byte[] data)
	      throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data);
	  }
	  public static PuzzleStatus parseFrom(
	      byte[] data, ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	  }
	  public static PuzzleStatus parseFrom(
	      InputStream input) throws IOException {
	    return parseFrom(DEFAULT_INSTANCE, input);
	  }
	  public static PuzzleStatus parseFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	  }
	  public static PuzzleStatus parseFrom(CodedInputStream input)
	      throws IOException {
	    return parseFrom(DEFAULT_INSTANCE, input);
	  }
	  public static PuzzleStatus parseFrom(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	  }

	  public static PuzzleStatus parseDelimitedFrom(InputStream input)
	      throws IOException {
	    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	  }
	  public static PuzzleStatus parseDelimitedFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	  }

	  
	  public static com.taltator.ixrotia.PuzzleStatus.Builder newBuilder() {
	    return (com.taltator.ixrotia.PuzzleStatus.Builder) DEFAULT_INSTANCE
	        .createBuilder();
	  }
	  public static com.taltator.ixrotia.PuzzleStatus.Builder newBuilder(PuzzleStatus prototype) {
	    return (com.taltator.ixrotia.PuzzleStatus.Builder) DEFAULT_INSTANCE
	        .createBuilder(prototype);
	  }

	  public static final class Builder extends
	      GeneratedMessageLite.Builder<PuzzleStatus, Builder>
	      implements
	      PuzzleStatusOrBuilder {
	    private Builder() {
	      super(DEFAULT_INSTANCE);
	    }


	    /**
	     * <code>bool pyraminx_unlocked = 1;</code>
	     */
	    @Override
	    public boolean getPyraminxUnlocked() {
	      return instance.getPyraminxUnlocked();
	    }
	    /**
	     * <code>bool pyraminx_unlocked = 1;</code>
	     */
	    public Builder setPyraminxUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setPyraminxUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool pyraminx_unlocked = 1;</code>
	     */
	    public Builder clearPyraminxUnlocked() {
	      copyOnWrite();
	      instance.clearPyraminxUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool skewb_unlocked = 2;</code>
	     */
	    @Override
	    public boolean getSkewbUnlocked() {
	      return instance.getSkewbUnlocked();
	    }
	    /**
	     * <code>bool skewb_unlocked = 2;</code>
	     */
	    public Builder setSkewbUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setSkewbUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool skewb_unlocked = 2;</code>
	     */
	    public Builder clearSkewbUnlocked() {
	      copyOnWrite();
	      instance.clearSkewbUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool ivy_cube_unlocked = 3;</code>
	     */
	    @Override
	    public boolean getIvyCubeUnlocked() {
	      return instance.getIvyCubeUnlocked();
	    }
	    /**
	     * <code>bool ivy_cube_unlocked = 3;</code>
	     */
	    public Builder setIvyCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setIvyCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool ivy_cube_unlocked = 3;</code>
	     */
	    public Builder clearIvyCubeUnlocked() {
	      copyOnWrite();
	      instance.clearIvyCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool pocket_cube_unlocked = 4;</code>
	     */
	    @Override
	    public boolean getPocketCubeUnlocked() {
	      return instance.getPocketCubeUnlocked();
	    }
	    /**
	     * <code>bool pocket_cube_unlocked = 4;</code>
	     */
	    public Builder setPocketCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setPocketCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool pocket_cube_unlocked = 4;</code>
	     */
	    public Builder clearPocketCubeUnlocked() {
	      copyOnWrite();
	      instance.clearPocketCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool rubiks_cube_unlocked = 5;</code>
	     */
	    @Override
	    public boolean getRubiksCubeUnlocked() {
	      return instance.getRubiksCubeUnlocked();
	    }
	    /**
	     * <code>bool rubiks_cube_unlocked = 5;</code>
	     */
	    public Builder setRubiksCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setRubiksCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool rubiks_cube_unlocked = 5;</code>
	     */
	    public Builder clearRubiksCubeUnlocked() {
	      copyOnWrite();
	      instance.clearRubiksCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool rubiks_revenge_unlocked = 6;</code>
	     */
	    @Override
	    public boolean getRubiksRevengeUnlocked() {
	      return instance.getRubiksRevengeUnlocked();
	    }
	    /**
	     * <code>bool rubiks_revenge_unlocked = 6;</code>
	     */
	    public Builder setRubiksRevengeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setRubiksRevengeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool rubiks_revenge_unlocked = 6;</code>
	     */
	    public Builder clearRubiksRevengeUnlocked() {
	      copyOnWrite();
	      instance.clearRubiksRevengeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool professors_cube_unlocked = 7;</code>
	     */
	    @Override
	    public boolean getProfessorsCubeUnlocked() {
	      return instance.getProfessorsCubeUnlocked();
	    }
	    /**
	     * <code>bool professors_cube_unlocked = 7;</code>
	     */
	    public Builder setProfessorsCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setProfessorsCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool professors_cube_unlocked = 7;</code>
	     */
	    public Builder clearProfessorsCubeUnlocked() {
	      copyOnWrite();
	      instance.clearProfessorsCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool v_cube_6_unlocked = 8;</code>
	     */
	    @Override
	    public boolean getVCube6Unlocked() {
	      return instance.getVCube6Unlocked();
	    }
	    /**
	     * <code>bool v_cube_6_unlocked = 8;</code>
	     */
	    public Builder setVCube6Unlocked(boolean value) {
	      copyOnWrite();
	      instance.setVCube6Unlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool v_cube_6_unlocked = 8;</code>
	     */
	    public Builder clearVCube6Unlocked() {
	      copyOnWrite();
	      instance.clearVCube6Unlocked();
	      return this;
	    }

	    /**
	     * <code>bool v_cube_7_unlocked = 9;</code>
	     */
	    @Override
	    public boolean getVCube7Unlocked() {
	      return instance.getVCube7Unlocked();
	    }
	    /**
	     * <code>bool v_cube_7_unlocked = 9;</code>
	     */
	    public Builder setVCube7Unlocked(boolean value) {
	      copyOnWrite();
	      instance.setVCube7Unlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool v_cube_7_unlocked = 9;</code>
	     */
	    public Builder clearVCube7Unlocked() {
	      copyOnWrite();
	      instance.clearVCube7Unlocked();
	      return this;
	    }

	    /**
	     * <code>bool megaminx_unlocked = 10;</code>
	     */
	    @Override
	    public boolean getMegaminxUnlocked() {
	      return instance.getMegaminxUnlocked();
	    }
	    /**
	     * <code>bool megaminx_unlocked = 10;</code>
	     */
	    public Builder setMegaminxUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setMegaminxUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool megaminx_unlocked = 10;</code>
	     */
	    public Builder clearMegaminxUnlocked() {
	      copyOnWrite();
	      instance.clearMegaminxUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool clock_unlocked = 11;</code>
	     */
	    @Override
	    public boolean getClockUnlocked() {
	      return instance.getClockUnlocked();
	    }
	    /**
	     * <code>bool clock_unlocked = 11;</code>
	     */
	    public Builder setClockUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setClockUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool clock_unlocked = 11;</code>
	     */
	    public Builder clearClockUnlocked() {
	      copyOnWrite();
	      instance.clearClockUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool square_one_unlocked = 12;</code>
	     */
	    @Override
	    public boolean getSquareOneUnlocked() {
	      return instance.getSquareOneUnlocked();
	    }
	    /**
	     * <code>bool square_one_unlocked = 12;</code>
	     */
	    public Builder setSquareOneUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setSquareOneUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool square_one_unlocked = 12;</code>
	     */
	    public Builder clearSquareOneUnlocked() {
	      copyOnWrite();
	      instance.clearSquareOneUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool dino_cube_unlocked = 13;</code>
	     */
	    @Override
	    public boolean getDinoCubeUnlocked() {
	      return instance.getDinoCubeUnlocked();
	    }
	    /**
	     * <code>bool dino_cube_unlocked = 13;</code>
	     */
	    public Builder setDinoCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setDinoCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool dino_cube_unlocked = 13;</code>
	     */
	    public Builder clearDinoCubeUnlocked() {
	      copyOnWrite();
	      instance.clearDinoCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool dino_cube_4_color_unlocked = 14;</code>
	     */
	    @Override
	    public boolean getDinoCube4ColorUnlocked() {
	      return instance.getDinoCube4ColorUnlocked();
	    }
	    /**
	     * <code>bool dino_cube_4_color_unlocked = 14;</code>
	     */
	    public Builder setDinoCube4ColorUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setDinoCube4ColorUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool dino_cube_4_color_unlocked = 14;</code>
	     */
	    public Builder clearDinoCube4ColorUnlocked() {
	      copyOnWrite();
	      instance.clearDinoCube4ColorUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool six_spot_cube_unlocked = 15;</code>
	     */
	    @Override
	    public boolean getSixSpotCubeUnlocked() {
	      return instance.getSixSpotCubeUnlocked();
	    }
	    /**
	     * <code>bool six_spot_cube_unlocked = 15;</code>
	     */
	    public Builder setSixSpotCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setSixSpotCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool six_spot_cube_unlocked = 15;</code>
	     */
	    public Builder clearSixSpotCubeUnlocked() {
	      copyOnWrite();
	      instance.clearSixSpotCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool pyraminx_duo_unlocked = 16;</code>
	     */
	    @Override
	    public boolean getPyraminxDuoUnlocked() {
	      return instance.getPyraminxDuoUnlocked();
	    }
	    /**
	     * <code>bool pyraminx_duo_unlocked = 16;</code>
	     */
	    public Builder setPyraminxDuoUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setPyraminxDuoUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool pyraminx_duo_unlocked = 16;</code>
	     */
	    public Builder clearPyraminxDuoUnlocked() {
	      copyOnWrite();
	      instance.clearPyraminxDuoUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool coin_tetrahedron_unlocked = 17;</code>
	     */
	    @Override
	    public boolean getCoinTetrahedronUnlocked() {
	      return instance.getCoinTetrahedronUnlocked();
	    }
	    /**
	     * <code>bool coin_tetrahedron_unlocked = 17;</code>
	     */
	    public Builder setCoinTetrahedronUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setCoinTetrahedronUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool coin_tetrahedron_unlocked = 17;</code>
	     */
	    public Builder clearCoinTetrahedronUnlocked() {
	      copyOnWrite();
	      instance.clearCoinTetrahedronUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool duomo_pyraminx_unlocked = 18;</code>
	     */
	    @Override
	    public boolean getDuomoPyraminxUnlocked() {
	      return instance.getDuomoPyraminxUnlocked();
	    }
	    /**
	     * <code>bool duomo_pyraminx_unlocked = 18;</code>
	     */
	    public Builder setDuomoPyraminxUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setDuomoPyraminxUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool duomo_pyraminx_unlocked = 18;</code>
	     */
	    public Builder clearDuomoPyraminxUnlocked() {
	      copyOnWrite();
	      instance.clearDuomoPyraminxUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool tower_cube_unlocked = 19;</code>
	     */
	    @Override
	    public boolean getTowerCubeUnlocked() {
	      return instance.getTowerCubeUnlocked();
	    }
	    /**
	     * <code>bool tower_cube_unlocked = 19;</code>
	     */
	    public Builder setTowerCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setTowerCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool tower_cube_unlocked = 19;</code>
	     */
	    public Builder clearTowerCubeUnlocked() {
	      copyOnWrite();
	      instance.clearTowerCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool cuboid_2by2by4_unlocked = 20;</code>
	     */
	    @Override
	    public boolean getCuboid2By2By4Unlocked() {
	      return instance.getCuboid2By2By4Unlocked();
	    }
	    /**
	     * <code>bool cuboid_2by2by4_unlocked = 20;</code>
	     */
	    public Builder setCuboid2By2By4Unlocked(boolean value) {
	      copyOnWrite();
	      instance.setCuboid2By2By4Unlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool cuboid_2by2by4_unlocked = 20;</code>
	     */
	    public Builder clearCuboid2By2By4Unlocked() {
	      copyOnWrite();
	      instance.clearCuboid2By2By4Unlocked();
	      return this;
	    }

	    /**
	     * <code>bool floppy_cube_unlocked = 21;</code>
	     */
	    @Override
	    public boolean getFloppyCubeUnlocked() {
	      return instance.getFloppyCubeUnlocked();
	    }
	    /**
	     * <code>bool floppy_cube_unlocked = 21;</code>
	     */
	    public Builder setFloppyCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setFloppyCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool floppy_cube_unlocked = 21;</code>
	     */
	    public Builder clearFloppyCubeUnlocked() {
	      copyOnWrite();
	      instance.clearFloppyCubeUnlocked();
	      return this;
	    }

	    /**
	     * <code>bool domino_cube_unlocked = 22;</code>
	     */
	    @Override
	    public boolean getDominoCubeUnlocked() {
	      return instance.getDominoCubeUnlocked();
	    }
	    /**
	     * <code>bool domino_cube_unlocked = 22;</code>
	     */
	    public Builder setDominoCubeUnlocked(boolean value) {
	      copyOnWrite();
	      instance.setDominoCubeUnlocked(value);
	      return this;
	    }
	    /**
	     * <code>bool domino_cube_unlocked = 22;</code>
	     */
	    public Builder clearDominoCubeUnlocked() {
	      copyOnWrite();
	      instance.clearDominoCubeUnlocked();
	      return this;
	    }
	  }
	  @Override
	  @SuppressWarnings({"unchecked", "fallthrough"})
	  protected final Object dynamicMethod(
	      MethodToInvoke method,
	      Object arg0, Object arg1) {
	    switch (method) {
	      case NEW_MUTABLE_INSTANCE: {
	        return new PuzzleStatus();
	      }
	      case NEW_BUILDER: {
	        return new Builder();
	      }
	      case BUILD_MESSAGE_INFO: {
	          Object[] objects = new Object[] {
	            "pyraminxUnlocked_",
	            "skewbUnlocked_",
	            "ivyCubeUnlocked_",
	            "pocketCubeUnlocked_",
	            "rubiksCubeUnlocked_",
	            "rubiksRevengeUnlocked_",
	            "professorsCubeUnlocked_",
	            "vCube6Unlocked_",
	            "vCube7Unlocked_",
	            "megaminxUnlocked_",
	            "clockUnlocked_",
	            "squareOneUnlocked_",
	            "dinoCubeUnlocked_",
	            "dinoCube4ColorUnlocked_",
	            "sixSpotCubeUnlocked_",
	            "pyraminxDuoUnlocked_",
	            "coinTetrahedronUnlocked_",
	            "duomoPyraminxUnlocked_",
	            "towerCubeUnlocked_",
	            "cuboid2By2By4Unlocked_",
	            "floppyCubeUnlocked_",
	            "dominoCubeUnlocked_",
	          };
	          String info =
	              "\u0000\u0016\u0000\u0000\u0001\u0016\u0016\u0000\u0000\u0000\u0001\u0007\u0002\u0007" +
	              "\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n\u0007" +
	              "\u000b\u0007\f\u0007\r\u0007\u000e\u0007\u000f\u0007\u0010\u0007\u0011\u0007\u0012\u0007" +
	              "\u0013\u0007\u0014\u0007\u0015\u0007\u0016\u0007";
	          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
	      }
	      case GET_DEFAULT_INSTANCE: {
	        return DEFAULT_INSTANCE;
	      }
	      case GET_PARSER: {
	        Parser<PuzzleStatus> parser = PARSER;
	        if (parser == null) {
	          synchronized (PuzzleStatus.class) {
	            parser = PARSER;
	            if (parser == null) {
	              parser =
	                  new DefaultInstanceBasedParser<PuzzleStatus>(DEFAULT_INSTANCE);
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

	  private static final PuzzleStatus DEFAULT_INSTANCE;
	  static {
	    PuzzleStatus defaultInstance = new PuzzleStatus();
	    DEFAULT_INSTANCE = defaultInstance;
	    GeneratedMessageLite.registerDefaultInstance(
	        PuzzleStatus.class, defaultInstance);
	  }

	  public static PuzzleStatus getDefaultInstance() {
	    return DEFAULT_INSTANCE;
	  }

	  private static volatile Parser<PuzzleStatus> PARSER;

	  public static Parser<PuzzleStatus> parser() {
	    return DEFAULT_INSTANCE.getParserForType();
	  }
	}
