/*
 * A list of strings that only forwards to ArrayList, so it behaves exactly like ArrayList<String>
 * under its own type name.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
class Versions : ArrayList<String>() {

    /**
     * Each override here calls the ArrayList version directly and changes neither results nor side
     * effects.
     */
    override val size: Int
        get() = super.size

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }
}
