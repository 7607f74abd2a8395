/*
 * An IOException subtype that carries only a message string.
 */
package app.geometry

import java.io.IOException

class ShapeException(message: String) : IOException(message)
