/*
 * An immutable value pairing an integer id with a move notation string.
 */
package app.cube

data class MoveItem(val id: Int, val notation: String)
