/*
 * Empty final class: it declares no fields, methods or state.
 */
package com.taltator.ixrotia;

public final class EmptyHolderA {
}
