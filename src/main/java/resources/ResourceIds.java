/*
 * Holds two mutable static integer identifiers for views.
 */
package resources;

/**
 * View resource identifiers.
 */
public final class ResourceIds {
    public static int firstViewId = 2131362340;
    public static int secondViewId = 2131362594;
}
