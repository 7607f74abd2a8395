package app.cube

// a face turn: the face, its slice index, whether it is inverted (')
// and its end index
open class Turn(faceName: Int, index: SliceIndex, isInverted: Boolean, endIndex: SliceIndex){
    /**
     * All four values are fixed by the constructor; the private setters let only this class or its
     * own code change them, while subclasses and callers can only read.
     */
    var face = faceName
        private set
    var index = index
        private set
    var inverted = isInverted
        private set
    var endIndex = endIndex
        private set
}
