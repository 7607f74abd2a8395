/*
 * Holds constant tables of face pairings, grouped in threes by endIndex from SIZE_MINUS_TWO
 * through SIZE_MINUS_SIX, plus one trio that passes no endIndex. Each FaceQuad holds four
 * FacePairs, and each pair joins two FaceMove entries. Every entry uses start index SIZE_MINUS_ONE
 * and the flag false. Only faces 0, 1, 4 and 5 appear; faces 2 and 3 never do. Within each trio,
 * the first table steps forward along the cycle 4, 1, 5, 0, the second steps backward, and the
 * third jumps two places.
 */
package app.cube

import app.cube.SliceIndex.SIZE_MINUS_FIVE
import app.cube.SliceIndex.SIZE_MINUS_FOUR
import app.cube.SliceIndex.SIZE_MINUS_ONE
import app.cube.SliceIndex.SIZE_MINUS_SIX
import app.cube.SliceIndex.SIZE_MINUS_THREE
import app.cube.SliceIndex.SIZE_MINUS_TWO

/**
 * The eighteen public tables differ only in endIndex and in which faces each pair joins. Any
 * change to a face pattern has to be repeated in all six trios to keep them consistent.
 */
object MoveTables2 {

/**
 * Pairs follow the cycle 4 to 1 to 5 to 0 and back to 4. No endIndex is passed, so every entry
 * takes FaceMove's default for it.
 */
val sizeMinusOneSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false),
        FaceMove(1, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false),
        FaceMove(5, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false),
        FaceMove(0, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false),
        FaceMove(4, SIZE_MINUS_ONE, false)
    )
)

/**
 * Holds each pair of sizeMinusOneSetFirst with its two faces swapped, so (4, 1) becomes (1, 4).
 * The pairs are reordered so their first faces run 4, 1, 5, 0, as in every other table.
 */
val sizeMinusOneSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false),
        FaceMove(0, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false),
        FaceMove(4, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false),
        FaceMove(1, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false),
        FaceMove(5, SIZE_MINUS_ONE, false)
    )
)


/**
 * Pairs each face with the one two steps ahead on the 4, 1, 5, 0 cycle, so 4 meets 5 and 1 meets
 * 0. Following the first table twice gives the same mapping, for example 4 to 1 to 5.
 */
val sizeMinusOneSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false),
        FaceMove(5, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false),
        FaceMove(0, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false),
        FaceMove(4, SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false),
        FaceMove(1, SIZE_MINUS_ONE, false)
    )
)


/**
 * Uses the same face pairs as sizeMinusOneSetFirst, but every move now carries an explicit
 * endIndex of SIZE_MINUS_TWO alongside start index SIZE_MINUS_ONE.
 */
val sizeMinusTwoSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    )
)

/**
 * Backward-cycle counterpart to sizeMinusTwoSetFirst: each pair is reversed, with the span still
 * running from SIZE_MINUS_ONE to SIZE_MINUS_TWO.
 */
val sizeMinusTwoSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    )
)


/**
 * Two-step pairing, where 4 and 5 swap and 1 and 0 swap. It is limited to the SIZE_MINUS_ONE to
 * SIZE_MINUS_TWO span.
 */
val sizeMinusTwoSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_TWO)
    )
)


/**
 * Forward cycle 4, 1, 5, 0 again. The end bound moves one step further to SIZE_MINUS_THREE, while
 * the start stays at SIZE_MINUS_ONE.
 */
val sizeMinusThreeSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    )
)

/**
 * Reversed pairs of sizeMinusThreeSetFirst, so 4 now takes from 0 instead of 1. The span is
 * SIZE_MINUS_ONE through SIZE_MINUS_THREE.
 */
val sizeMinusThreeSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    )
)


/**
 * Opposite pairing within the SIZE_MINUS_THREE span. Every face here both gives to and takes from
 * the same partner: 4 with 5, and 1 with 0.
 */
val sizeMinusThreeSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_THREE)
    )
)


/**
 * Forward-cycle table whose endIndex is SIZE_MINUS_FOUR. Apart from that one argument, it matches
 * sizeMinusThreeSetFirst entry for entry.
 */
val sizeMinusFourSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    )
)

/**
 * Backward cycle bounded by SIZE_MINUS_FOUR. Its pairs (4, 0), (1, 4), (5, 1) and (0, 5) mirror
 * those of sizeMinusFourSetFirst.
 */
val sizeMinusFourSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    )
)


/**
 * Two-step pairing bounded by SIZE_MINUS_FOUR. Its four pairs form two swaps, (4, 5) and (1, 0),
 * each listed in both directions.
 */
val sizeMinusFourSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FOUR)
    )
)


/**
 * Forward cycle with endIndex SIZE_MINUS_FIVE. The order of the four pairs is the same as in the
 * other First tables.
 */
val sizeMinusFiveSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    )
)

/**
 * Backward cycle with endIndex SIZE_MINUS_FIVE. It matches sizeMinusFiveSetFirst with the two
 * members of each pair exchanged.
 */
val sizeMinusFiveSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    )
)


/**
 * Opposite-face swaps (4 with 5, 1 with 0) with endIndex SIZE_MINUS_FIVE.
 */
val sizeMinusFiveSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_FIVE)
    )
)


/**
 * Forward cycle with the widest end bound in this object, SIZE_MINUS_SIX. The start index is still
 * SIZE_MINUS_ONE, as in every table.
 */
val sizeMinusSixSetFirst = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    )
)

/**
 * Backward cycle bounded by SIZE_MINUS_SIX, the last of the Second tables. Its layout matches
 * sizeMinusTwoSetSecond except for endIndex.
 */
val sizeMinusSixSetSecond = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    )
)


/**
 * Two-step pairing bounded by SIZE_MINUS_SIX. Like every Third table, it reads the same whichever
 * member of a pair is taken as first.
 */
val sizeMinusSixSetThird = FaceQuad(
    FacePair(
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(5, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(4, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(0, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX),
        FaceMove(1, SIZE_MINUS_ONE, false, endIndex = SIZE_MINUS_SIX)
    )
)


/**
 * Moves in standard cube notation. F alternates with R, Rw, 3Rw and 4Rw, taken plain, then primed,
 * then doubled, giving twelve F moves and twelve others.
 */
private val sequenceText: String =
    "F R F Rw F 3Rw F 4Rw F R' F Rw' F 3Rw' F 4Rw' F R2 F Rw2 F 3Rw2 F 4Rw2"
}
