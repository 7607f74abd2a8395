/*
 * Plain error body defaulting to status "error" and a generic retry-later message.
 */
package app.response.error

data class UnIdentifierErrorResponse (
    var status: String = "error",
    var message: String = "Something went wrong please try again later!"
)
