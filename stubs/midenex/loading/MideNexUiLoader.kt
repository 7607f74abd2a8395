// Stand-in for the premium SDK's server-driven paywall loader contract and URL source tag (published nowhere).
package midenex.loading

import app.compose.box.LayoutWithVariables

internal interface MideNexUiLoader {
    suspend fun loadJson(): LayoutWithVariables?
}

/** Where a layout URL comes from, as analytics reports it. */
class UrlSource private constructor(val url: String) {
    override fun toString() = url

    companion object {
        fun of(url: String) = UrlSource(url)
    }
}
