/*
 * Holds a flag that only this object can change.
 */
package app.ui

object ButtonDefaults {
    /**
     * Starts false, and outside code can only read it.
     */
    var initialized = false
        private set
}
