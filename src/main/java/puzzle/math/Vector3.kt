package puzzle.math

/** A point or direction in 3D, as the renderers pass it to glTranslatef/glRotatef. */
data class Vector3(val x: Float, val y: Float, val z: Float) {
    fun add(other: Vector3) = Vector3(x + other.x, y + other.y, z + other.z)
}
