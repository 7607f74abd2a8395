/*
 * Turn subclass that passes its four constructor arguments on to Turn unchanged.
 */
package app.cube

class FaceMove(faceName: Int, index: SliceIndex,
                                           isInverted: Boolean = false, endIndex: SliceIndex = SliceIndex.NONE
)
    : Turn(faceName, index, isInverted, endIndex)
