package midenex.loading

import app.compose.box.LayoutWithVariables
import com.telriro.premiumhelper.PremiumAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.TimeSource

/**
 * Loads Server-Driven UI JSON from a network or cache,
 * using primary and fallback URLs with cache strategies.
 *
 * Supports cached-only loading.
 *
 * @param okHttpClient OkHttp client instance for network and cache requests.
 * @param dispatcher Dispatcher used for background execution.
 * @param json Kotlinx Serialization decoder for converting JSON strings to [LayoutWithVariables].
 * @param analytics Analytics collector for tracking load success and failures.
 * @param params Loader parameters including primary URL, fallback URL, and cache-only flag.
 */
internal class NetworkMideNexUiLoader(
    private val okHttpClient: OkHttpClient,
    private val dispatcher: CoroutineDispatcher,
    private val json: Json,
    private val analytics: PremiumAnalytics,
    private val params: LoaderParams,
) : MideNexUiLoader {

    /**
     * Representation of loader parameters for MideNexUiLoader.
     *
     * @param url Primary URL to load layout.
     * @param fallbackUrl Fallback URL to load layout if primary fails.
     * @param cachedOnly Lambda to check if only cached response should be used (suspend).
     */
    class LoaderParams(val url: String, val fallbackUrl: String, val cachedOnly: suspend () -> Boolean)

    /**
     * Loads JSON layout definition from server or cache.
     *
     * Falls back to the fallback URL if primary fails.
     * Tracks load time and fallback status via [analytics].
     *
     * @return [LayoutWithVariables] parsed from JSON, or null if loading fails.
     */
    override suspend fun loadJson(): LayoutWithVariables? {
        return withContext(dispatcher) {
            try {
                val startTime = TimeSource.Monotonic.markNow()
                val result = loadWithFallback(params.url, params.fallbackUrl)
                // Elapsed time covers only fetching, including a fallback attempt, and is measured
                // before decoding.
                val elapsedTime = startTime.elapsedNow()
                val decoded = json.decodeFromString<LayoutWithVariables>(result.jsonString)
                analytics.trackLoad(
                    language = extractLanguage(result.usedUrl),
                    loadTime = elapsedTime,
                    urlSource = UrlSource.of(params.url),
                    fallbackUsed = result.isFallback,
                )
                decoded
            } catch (e: Exception) {
                // Cancellation must propagate so the caller's scope is cancelled instead of being
                // reported as a load error and returning null.
                if (e is CancellationException) throw e
                // Any failure, including both URLs failing or the JSON not decoding into
                // LayoutWithVariables, is tracked and turned into a null result.
                analytics.trackError(e)
                null
            }
        }
    }

    /**
     * Mint the current language that was matched. It's parsed from the [url] that was actually used as the URL could
     * be appended language code with the specific language as like as follow:
     * ```
     * https://config.example/en.json
     * https://config.example/en-us.json
     * https://config.example/en-gb.json
     * ```
     *
     * @param url The current url that was used to loading the layout.
     *
     * @return The language code of the layout. If the url cannot be parse the default will return English (en) language.
     */
    private fun extractLanguage(url: String): String {
        return try {
            url.substringAfterLast('/').substringBefore('.')
        } catch (_: Exception) {
            "en"
        }
    }

    /**
     * Loads from disk cache only using [FORCE_CACHE].
     *
     * Throws [IOException] if cache missing or empty.
     *
     * @param url URL to load.
     * @return Response body as string.
     */
    private fun loadFromCache(url: String): String {
        val request = Request.Builder()
            .url(url)
            .cacheControl(CacheControl.FORCE_CACHE)
            .build()
        // This is a blocking call, so it relies on running inside the loader's dispatcher.
        val response = okHttpClient.newCall(request).execute()
        // With FORCE_CACHE, OkHttp answers a cache miss with an unsuccessful 504 response, which
        // is reported here as an IOException so the fallback URL gets a chance.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("No cached response available for URL: $url")
        }
        return response.body?.string() ?: throw IOException("Empty response body from cache for URL: $url")
    }

    /**
     * Loads from network using `Cache-Control: max-age=1d`.
     *
     * Supports coroutine cancellation; cancels Call if coroutine is cancelled.
     *
     * @param url URL to fetch from network.
     * @return Response body as string.
     */
    private suspend fun loadFromNetwork(url: String): String {
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .cacheControl(CacheControl.Builder().maxAge(1, TimeUnit.DAYS).build())
                .build()

            val call = okHttpClient.newCall(request)

            // Registered before enqueue so a cancellation arriving at any point also cancels the
            // HTTP call.
            continuation.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The response is closed after reading so the connection is released on both
                    // success and error paths.
                    response.use {
                        if (!it.isSuccessful) {
                            // Non-2xx statuses become IOException so loadWithFallback treats them
                            // like network failures.
                            continuation.resumeWithException(IOException("HTTP ${it.code}"))
                        } else {
                            // A missing body resumes with an empty string, which then fails later
                            // at JSON decoding rather than here.
                            continuation.resume(it.body?.string() ?: "")
                        }
                    }
                }
            })
        }
    }

    /**
     * Loads from cache if [LoaderParams.cachedOnly] is true,
     * otherwise loads from network.
     *
     * @param url URL to load.
     * @return Response body as string.
     */
    private suspend fun loadWithCacheCheck(url: String) =
        if (params.cachedOnly()) loadFromCache(url) else loadFromNetwork(url)

    /**
     * Tries to load from the primary URL first.
     * On [IOException], falls back to the fallback URL.
     *
     * @param url Primary URL.
     * @param fallbackUrl Fallback URL.
     * @return [LoadResult] containing JSON string, used URL, and fallback flag.
     * @throws IOException if both URLs fail.
     */
    private suspend fun loadWithFallback(url: String, fallbackUrl: String): LoadResult {
        // Only IOException triggers the fallback; other exceptions from the primary load propagate
        // straight to loadJson.
        try {
            // cachedOnly is evaluated again for each URL, so primary and fallback may use
            // different strategies if its value changes.
            val text = loadWithCacheCheck(url)
            return LoadResult(text, url, isFallback = false)
        } catch (e: IOException) {
            Timber.w(e, "Failed to load from primary URL: $url")
        }

        Timber.i("Trying fallback URL: $fallbackUrl")
        try {
            val text = loadWithCacheCheck(fallbackUrl)
            return LoadResult(text, fallbackUrl, isFallback = true)
        } catch (e: IOException) {
            Timber.e(e, "Failed to load from fallback URL: $fallbackUrl")
            // The fallback's exception is rethrown; the primary's exception is only logged.
            throw e
        }
    }

    /**
     * Simple data holder for load result.
     *
     * @param jsonString JSON text loaded.
     * @param usedUrl URL that successfully retrieved data.
     * @param isFallback true if fallback URL was used.
     */
    private data class LoadResult(val jsonString: String, val usedUrl: String, val isFallback: Boolean)
}
