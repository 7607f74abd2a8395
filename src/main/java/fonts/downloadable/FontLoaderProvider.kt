/*
 * Every caller gets a new GoogleFontsLoader.
 */
package fonts.downloadable

object FontLoaderProvider {

    fun createLoader(): FontLoader = GoogleFontsLoader()
}
