/*
 * Comparator that orders Comparable values ascending by their own compareTo; reversed returns
 * ReverseOrder.
 */
package util.comparison

import java.util.Comparator

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
