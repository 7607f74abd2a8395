/*
 * A generic holder that pairs a source turn with a target turn.
 */
package app.cube

class FacePair<From : Turn, To : Turn>(val from: From, val to: To)
