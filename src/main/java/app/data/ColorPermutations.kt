package app.data

import app.geometry.GeometryUtils

/** Every ordering of the six colour values 0..5; the input screens try each until one solves. */
val colorPermutations: List<List<Int>> = GeometryUtils.permutations(arrayListOf(0, 1, 2, 3, 4, 5))
