/*
 * Builds backgrounds and tint lists for a rate button from a RateStyle. Both public background
 * builders start from the same 8dp rounded GradientDrawable. createStyledBackground repaints it
 * with the style's fill color or a default. createRippleBackground wraps it in a RippleDrawable
 * whose ripple color is a three-state list. createTintList returns a two-state list where disabled
 * keeps the same RGB but lowers alpha.
 */
package app.rate

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.telriro.premiumhelper.ui.rate.RateStyle
import premium.RateDefaults

internal class RateDrawableFactory {
    /**
     * Creates the rounded background drawable for the rate button
     */
    private fun createGradientBackground(
        context: Context,
        style: RateStyle,
    ): GradientDrawable {
        return GradientDrawable().apply {
            // Uses system display density, e.g. at density 2.75 the radius is 8 × 2.75 = 22 px.
            cornerRadius = 8.dpToPx().toFloat()
            setColor(ContextCompat.getColor(context, style.normalColor))
        }
    }

    /**
     * Extension function to convert dp to pixels
     */
    private fun Int.dpToPx(): Int {
        // toInt truncates, e.g. 3 dp at density 1.5 gives 4.5, then 4 px.
        return (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Create button color state list for pressed, enabled and disabled states
     */
    private fun createColorStateList(
        normalColor: Int,
        pressedColor: Int,
        disabledColor: Int,
    ): ColorStateList {
        // ColorStateList uses the first entry whose states match, so pressed is tested before
        // enabled. The empty set matches anything and serves as the fallback for a view that is
        // neither pressed nor enabled, so it must stay last.
        val states =
            arrayOf(
                // Pressed state
                intArrayOf(android.R.attr.state_pressed),
                // Normal state
                intArrayOf(android.R.attr.state_enabled),
                // Disabled state
                intArrayOf(),
            )

        val colors =
            intArrayOf(
                pressedColor,
                normalColor,
                disabledColor,
            )

        return ColorStateList(states, colors)
    }


    /**
     * Create a color state list for button tint with proper disabled state handling
     */
    fun createTintList(
        context: Context,
        colorRes: Int,
    ): ColorStateList {
        val normalColor = ContextCompat.getColor(context, colorRes)
        // Create a faded version for disabled state
        val disabledColor =
            Color.argb(
                176, // 70% opacity
                Color.red(normalColor),
                Color.green(normalColor),
                Color.blue(normalColor),
            )

        val states =
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled),
            )

        val colors =
            intArrayOf(
                disabledColor,
                normalColor,
            )

        return ColorStateList(states, colors)
    }

    fun createStyledBackground(
        context: Context,
        style: RateStyle,
    ):
        Drawable {
        // The color set here replaces the normalColor applied inside createGradientBackground.
        return createGradientBackground(context, style).apply {
            setColor(ContextCompat.getColor(context, style.fillColor ?: RateDefaults.defaultFillColor))
        }
    }

    /**
     * Creates the ripple background for the rate button
     */
    fun createRippleBackground(
        context: Context,
        style: RateStyle,
        defaultRateBarStyle: RateStyle,
    ): RippleDrawable {
        val normalColor = ContextCompat.getColor(context, defaultRateBarStyle.normalColor)
        // The !! throws a NullPointerException if neither style nor the default style has a
        // pressed color.
        val pressedColor = ContextCompat.getColor(context, style.pressedColor ?: defaultRateBarStyle.pressedColor!!)
        // The fill color becomes the fallback entry of the list, and normalColor comes from the
        // default style rather than style.
        val fillColor = ContextCompat.getColor(context, style.fillColor ?: defaultRateBarStyle.fillColor!!)

        val colorStateList =
            createColorStateList(
                normalColor,
                pressedColor,
                fillColor,
            )

        // With no mask layer, the ripple is clipped to the rounded content drawable.
        return RippleDrawable(colorStateList, createGradientBackground(context, style), null)
    }

    companion object
}
