/*
 * Holds eighteen fixed FaceQuad tables, each made of four FacePair entries that pair FixedSlice
 * and FaceMove instances. FixedSlice is only used on faces 4 and 5 and FaceMove only on faces 2
 * and 3; every entry on face 3 or 4 starts at ZERO and every entry on face 2 or 5 starts at
 * SIZE_MINUS_ONE. The sets come in six groups of three. All three sets in a group use the same
 * extra end index, and each later group moves that index one step further from the start. Within
 * every group the three sets follow the same three face-and-inversion layouts, in the same order.
 * Being members of a Kotlin object, the sets are built once, on first access, and are exposed as
 * read-only vals.
 */
package app.cube

/**
 * Singleton holder, so callers read the tables directly as CubeAlgorithms.firstSet through
 * CubeAlgorithms.eighteenthSet; the ordinal in each name gives the group (every three sets) and
 * the layout (position within the three).
 */
object CubeAlgorithms {

/**
 * In this layout only FaceMove entries carry the inverted flag. The face order is 4 with an
 * inverted 3, 2 with 4, 5 with an inverted 2, then 3 with 5, so each FixedSlice appears twice. No
 * end index is passed, so the FaceMove entries keep their NONE default.
 */
val firstSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO),
        FaceMove(3, SliceIndex.ZERO, true)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE),
        FixedSlice(4, SliceIndex.ZERO)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE)
    )
)

/**
 * In this layout the faces chain in the cycle 4, 2, 5, 3 and back to 4, since the second entry of
 * each pair names the face that opens the next pair. Only the FixedSlice entries that close a pair
 * are inverted; no FaceMove here is.
 */
val secondSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE),
        FaceMove(3, SliceIndex.ZERO)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO),
        FixedSlice(4, SliceIndex.ZERO, true)
    )
)

/**
 * In this layout each pair holds two entries of the same kind, and the second is always inverted:
 * face 4 against 5, then 2 against 3, then both of these again in reverse.
 */
val thirdSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE),
        FaceMove(3, SliceIndex.ZERO, true)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE),
        FixedSlice(4, SliceIndex.ZERO, true)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true)
    )
)


/**
 * Uses the firstSet layout with an end index added. Entries starting at ZERO end at ONE, and
 * entries starting at SIZE_MINUS_ONE end at SIZE_MINUS_TWO. FaceMove entries that are passed only
 * endIndex by name keep isInverted at false.
 */
val fourthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.ONE),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.ONE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.ONE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.ONE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    )
)

/**
 * Uses the secondSet layout with fourthSet's end indices. The fourth positional FixedSlice
 * argument always equals the endIndex of the FaceMove entries that share its start.
 */
val fifthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.ONE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.ONE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.ONE),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.ONE)
    )
)

/**
 * Uses the thirdSet layout with the ONE and SIZE_MINUS_TWO end indices; this set closes the second
 * group.
 */
val sixthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.ONE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_TWO),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.ONE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.ONE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.ONE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    )
)

/**
 * Opens the third group with the firstSet layout: TWO is the end for ZERO-start entries and
 * SIZE_MINUS_THREE for SIZE_MINUS_ONE-start entries.
 */
val seventhSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.TWO),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.TWO)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.TWO)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.TWO),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    )
)

/**
 * Uses the secondSet layout with the TWO and SIZE_MINUS_THREE end indices.
 */
val eighthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.TWO),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.TWO)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.TWO),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.TWO)
    )
)

/**
 * Uses the thirdSet layout with the TWO and SIZE_MINUS_THREE end indices, which closes the third
 * group.
 */
val ninthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.TWO),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_THREE),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.TWO)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.TWO)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.TWO),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    )
)

/**
 * Opens the fourth group with the firstSet layout, now ending at THREE for ZERO-start entries and
 * at SIZE_MINUS_FOUR for the others.
 */
val tenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.THREE),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.THREE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.THREE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.THREE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    )
)

/**
 * Uses the secondSet layout with the THREE and SIZE_MINUS_FOUR end indices.
 */
val eleventhSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.THREE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.THREE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.THREE),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.THREE)
    )
)

/**
 * Uses the thirdSet layout with the THREE and SIZE_MINUS_FOUR end indices, which closes the fourth
 * group.
 */
val twelfthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.THREE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FOUR),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.THREE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.THREE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.THREE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    )
)

/**
 * Opens the fifth group with the firstSet layout, ending at FOUR for ZERO-start entries and at
 * SIZE_MINUS_FIVE for SIZE_MINUS_ONE-start entries.
 */
val thirteenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.FOUR)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FOUR)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FOUR),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    )
)

/**
 * Uses the secondSet layout with the FOUR and SIZE_MINUS_FIVE end indices.
 */
val fourteenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FOUR)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FOUR),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.FOUR)
    )
)

/**
 * Uses the thirdSet layout with the FOUR and SIZE_MINUS_FIVE end indices, which closes the fifth
 * group.
 */
val fifteenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_FIVE),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.FOUR)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.FOUR)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FOUR),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    )
)

/**
 * Opens the sixth and final group with the firstSet layout, ending at FIVE for ZERO-start entries
 * and at SIZE_MINUS_SIX for the others.
 */
val sixteenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.FIVE)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FIVE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FIVE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    )
)

/**
 * Uses the secondSet layout with the FIVE and SIZE_MINUS_SIX end indices.
 */
val seventeenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FIVE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FIVE),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.FIVE)
    )
)

/**
 * Uses the thirdSet layout with the FIVE and SIZE_MINUS_SIX end indices; it is the last table in
 * the object.
 */
val eighteenthSet = FaceQuad(
    FacePair(
        FixedSlice(4, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, endIndex = SliceIndex.SIZE_MINUS_SIX),
        FaceMove(3, SliceIndex.ZERO, true, SliceIndex.FIVE)
    ),
    FacePair(
        FixedSlice(5, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(4, SliceIndex.ZERO, true, SliceIndex.FIVE)
    ),
    FacePair(
        FaceMove(3, SliceIndex.ZERO, endIndex = SliceIndex.FIVE),
        FaceMove(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    )
)


/**
 * Holds three runs of eight space-separated tokens in standard cube notation. Each run alternates
 * R with a B turn of growing width: B, Bw, 3Bw, 4Bw. The first run has no suffix, the second adds
 * a prime and the third adds a 2. The trailing space inside the first two literals stops tokens
 * from fusing where the plus operator joins them.
 */
private val notation = "R B R Bw R 3Bw R 4Bw " +
        "R B' R Bw' R 3Bw' R 4Bw' " +
        "R B2 R Bw2 R 3Bw2 R 4Bw2"
}
