package app.response.error

/**
 * Both fields default, so an empty instance is already a complete error body.
 */
data class GenericErrorResponse (
    @field:P5.a_2
    @field:w9.c_2("status")
    var status: String = "error",
    @field:P5.a_2
    @field:w9.c_2("message")
    var message: String = "Something went wrong please try again",
)
