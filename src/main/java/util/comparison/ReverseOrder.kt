/*
 * Comparator that orders Comparable values descending by swapping compareTo's operands; reversed
 * returns NaturalOrder.
 */
package util.comparison

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
