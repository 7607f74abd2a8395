package midenex.loading

import android.content.Context
import app.compose.box.LayoutWithVariables as BoxLayout
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.decode.SvgDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Fetches and caches images referenced in a JSON layout definition.
 *
 * This class extracts image URLs from the layout JSON's `assets` section
 * and enqueues each image on Coil's ImageLoader so that it gets cached.
 *
 * Coroutine context is injectable.
 *
 * @param context Android [Context] used by Coil.
 * @param dispatcher Coroutine dispatcher for background work. Defaults to [Dispatchers.IO].
 * @param imageLoader Coil [ImageLoader] instance to perform image fetching. Defaults to [Coil.imageLoader].
 */
internal class ImageCacher(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val imageLoader: ImageLoader = Coil.imageLoader(context)
) {
    /**
     * Extracts image URLs from [layoutWithVariables] and fetches them, storing them into caches.
     *
     * The layout is expected to contain an `assets` entry containing mapped values
     * with `"value"` fields pointing to image URLs (JPG, PNG, JPEG, SVG).
     *
     * @param layoutWithVariables The [BoxLayout] with expanded variables.
     * @return List of [ImageResult] objects corresponding to fetched images.
     */
    suspend fun fetchAndCacheImages(layoutWithVariables: BoxLayout): List<ImageResult> = withContext(dispatcher) {
        // A missing or non-map `assets` entry, or an entry without a string `value`, yields no
        // URLs and returns an empty list rather than failing.
        val imageUrls = (layoutWithVariables.variables["assets"] as? Map<String, Any>)
            ?.values
            ?.mapNotNull {
                (it as? Map<String, Any>)?.get("value") as? String
            }
            ?.filter { url ->
                listOf("jpg", "png", "jpeg", "svg").any { ext -> url.endsWith(ext) }
            }
            ?: return@withContext emptyList<ImageResult>()

        // All requests are enqueued before any is awaited, so fetches run concurrently; awaitAll
        // fails if any job fails.
        imageUrls.map { url ->
            val request = ImageRequest.Builder(context)
                .data(url)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            // The suffix check is case-sensitive and matches the whole string end, so a URL with a
            // query string after the extension is skipped.
            imageLoader.enqueue(request).job
        }.awaitAll()
    }
}
