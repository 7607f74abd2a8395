package app.network

import coil3.network.NetworkHeaders

/**
 * Model of an HTTP response: status code, request and response timestamps,
 * headers, an optional body and an optional delegate object.
 */
data class NetworkResponse(
    val code: Int = 200,
    val requestMillis: Long = 0,
    val responseMillis: Long = 0,
    val headers: NetworkHeaders = NetworkHeaders.EMPTY,
    val body: ResponseBody? = null,
    val delegate: Any? = null,
)
