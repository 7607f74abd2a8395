package network

/** State of a network call as BaseFragment reads it: started, succeeded or failed (with the error kind). */
sealed class NetworkState {
    object Started : NetworkState()

    class Success<T : Any>(val data: T) : NetworkState()

    open class Error<T : Any>(val data: T) : NetworkState() {
        class GenericError<T : Any>(data: T) : Error<T>(data)
        class CustomError<T : Any>(data: T) : Error<T>(data)
    }
}

/** A call's state with the request code that started it. */
data class NetworkResult(val state: NetworkState, val requestCode: Int)
