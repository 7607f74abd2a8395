/*
 * A data class grouping four turn pairs; its toString labels them SidesShooter with face1 to
 * face4.
 */
package app.cube

data class FaceQuad(
    val first: FacePair<Turn, Turn>,
    val second: FacePair<Turn, Turn>,
    val third: FacePair<Turn, Turn>,
    val fourth: FacePair<Turn, Turn>
) {
    override fun toString(): String =
        "SidesShooter(face1=$first, face2=$second, face3=$third, face4=$fourth)"
}
