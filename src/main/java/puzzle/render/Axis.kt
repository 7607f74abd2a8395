/*
 * Enumerates the rotation axes X, Y and Z, plus a combined ZX value.
 */
package puzzle.render

enum class Axis {
    X,
    Y,
    Z,
    ZX
}
