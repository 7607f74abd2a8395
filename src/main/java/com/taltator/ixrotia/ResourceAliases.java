/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.taltator.ixrotia;

public final class ResourceAliases {}
