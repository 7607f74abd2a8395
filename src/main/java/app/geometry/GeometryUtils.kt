package app.geometry

import points.FloatPair

object GeometryUtils {
    private val TAG = GeometryUtils::class.java.simpleName

    /**
     * Returns a list of every possible permutation of [original], using each element in [original]
     *
     * e.g. permutations(arrayListOf(1, 2, 3)) = [[1, 2, 3], [2, 1, 3], [2, 3, 1], [1, 3, 2], [3, 1, 2], [3, 2, 1]]
     *
     * @param original the elements used to create  permutations
     * @param E The type of element
     */
    fun <E> permutations(original: ArrayList<E>): List<List<E>> {
        // Base case: one empty permutation, so the recursion multiplies out to n! results.
        if (original.isEmpty()) {
            return mutableListOf<List<E>>().apply { add(mutableListOf()) }
        }

        // Consumes the caller's list: on return original is empty.
        val firstElement = original.removeAt(0)
        val result: MutableList<List<E>> = mutableListOf()
        val permutations = permutations(original)
        for (smallerPermutated in permutations) {
            // Inclusive upper bound so firstElement is also inserted after the last element.
            for (index in 0..smallerPermutated.size) {
                val temp: MutableList<E> = ArrayList(smallerPermutated)
                temp.add(index, firstElement)
                result.add(temp)
            }
        }

        return result
    }

    /* Compute the midpoint between two points */
    fun midpoint(pointA: FloatPair, pointB: FloatPair) =
        FloatPair(
            ((pointA.x + pointB.x) / 2),
            ((pointA.y + pointB.y) / 2)
        )
}
