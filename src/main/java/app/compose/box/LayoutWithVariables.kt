/*
 * Serializable holder that pairs a required layout map with optional variables and themes maps,
 * which default to empty.
 */
package app.compose.box

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LayoutWithVariables(
    val variables: Map<String, @Contextual Any> = emptyMap(),
    val themes: Map<String, @Contextual Any> = emptyMap(),
    val layout: Map<String, @Contextual Any>
)
