/*
 * Puzzle kinds, and ColorPicker maps each one to its swatch color list.
 */
package app.cube.ui

enum class PuzzleType {
    CUBE_PUZZLE,
    PYRAMINX_PUZZLE,
    SKEWB_PUZZLE,
    IVY_CUBE_PUZZLE,
    DINO_CUBE,
    DINO_CUBE_4_COLOR
}
