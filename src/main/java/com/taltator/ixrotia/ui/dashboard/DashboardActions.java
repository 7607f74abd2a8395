/*
 * Declares an empty final class with no members or behavior.
 */
package com.taltator.ixrotia.ui.dashboard;

public final class DashboardActions {
}
