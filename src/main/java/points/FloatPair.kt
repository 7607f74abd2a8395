package points

/** A 2D point. */
data class FloatPair(val x: Float, val y: Float)
