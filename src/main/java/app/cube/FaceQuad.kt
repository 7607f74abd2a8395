package app.cube

/**
 * Groups the four face pairs.
 */
data class FaceQuad(
    val face1: FacePair<Turn, Turn>,
    val face2: FacePair<Turn, Turn>,
    val face3: FacePair<Turn, Turn>,
    val face4: FacePair<Turn, Turn>
) {
    override fun toString(): String =
        "SidesShooter(face1=$face1, face2=$face2, face3=$face3, face4=$face4)"
}
