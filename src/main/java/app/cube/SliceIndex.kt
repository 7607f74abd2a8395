/*
 * Slice positions named relative to a cube dimension. getActualIndex turns each SIZE_MINUS name
 * into size minus that amount, SIZE into size itself, each fixed name into its number, and NONE
 * into -1.
 */
package app.cube

enum class SliceIndex {
    SIZE_MINUS_ONE,
    SIZE_MINUS_TWO,
    SIZE_MINUS_THREE,
    SIZE_MINUS_FOUR,
    SIZE_MINUS_FIVE,
    SIZE_MINUS_SIX,
    SIZE,
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    NONE;

    /**
     * For size 5, SIZE_MINUS_TWO gives 3. The result goes negative when the subtracted amount
     * exceeds size.
     */
    fun getActualIndex(size: Int) = when (this) {
        SIZE_MINUS_ONE -> size - 1
        SIZE_MINUS_TWO -> size - 2
        SIZE_MINUS_THREE -> size - 3
        SIZE_MINUS_FOUR -> size - 4
        SIZE_MINUS_FIVE -> size - 5
        SIZE_MINUS_SIX -> size - 6
        SIZE -> size
        ZERO -> 0
        ONE -> 1
        TWO -> 2
        THREE -> 3
        FOUR -> 4
        FIVE -> 5
        SIX -> 6
        NONE -> -1
    }
}
