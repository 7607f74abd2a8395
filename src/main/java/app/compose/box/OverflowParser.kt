/*
 * Turns a map's "overflow" entry into a TextOverflow by matching its string form against five
 * known values, falling back to Clip.
 */
package app.compose.box

import androidx.compose.ui.text.style.TextOverflow

object OverflowParser {
    /**
     * Get overflow from map
     */
    fun Map<String, Any?>.overflow() = this["overflow"]
        .toString()
        .lookupOverflow()

    private fun String?.lookupOverflow(
        default: TextOverflow = TextOverflow.Clip
    ) = overflowMap[this] ?: default

    /**
     * Keys are each constant's own toString text, so input must match it exactly; a missing entry
     * becomes "null" and gets the default.
     */
    private val overflowMap = TextOverflow.run {
        mapOf(
            Clip.toString() to Clip,
            Ellipsis.toString() to Ellipsis,
            Visible.toString() to Visible,
            MiddleEllipsis.toString() to MiddleEllipsis,
            StartEllipsis.toString() to StartEllipsis
        )
    }
}
