/*
 * A Turn with no behaviour of its own; CubeSimulator reads and writes its strips by rows.
 */
package app.cube

class FixedSlice : Turn {
    constructor(
        faceName: Int,
        index: SliceIndex,
        isInverted: Boolean = false,
        endIndex: SliceIndex = SliceIndex.NONE
    ) : super(faceName, index, isInverted, endIndex)
}
