package tables

/**
 * Colour remappings the cuboid solver tries in turn: one row per orientation of the puzzle (24),
 * row[c] is the face whose solved colour c becomes. Faces 0/3, 1/4 and 2/5 are opposite; entry 6
 * (the blank colour) stays 6.
 */
object ScrambleTable {
    val table: Array<IntArray> by lazy {
        // A quarter turn about the 0-3 axis and one about the 1-4 axis generate all orientations.
        val turns = listOf(intArrayOf(0, 2, 4, 3, 5, 1, 6), intArrayOf(2, 1, 3, 5, 4, 0, 6))
        val rows = mutableListOf(intArrayOf(0, 1, 2, 3, 4, 5, 6))
        var i = 0
        while (i < rows.size) {
            for (t in turns) {
                val next = IntArray(7) { t[rows[i][it]] }
                if (rows.none { it.contentEquals(next) }) rows.add(next)
            }
            i++
        }
        // Rows that send colour 0 to a face and that face's colour back to face 0 come first: the
        // solver takes the first row matching the reference sticker, and these are the ones that
        // put the reference colour on its own face.
        rows.sortedBy { if (it[it[0]] == 0) 0 else 1 }.toTypedArray()
    }
}
