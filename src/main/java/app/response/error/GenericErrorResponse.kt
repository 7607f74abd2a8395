/*
 * Gson-mapped error body whose required status and message fields default to "error" and a generic
 * retry message.
 */
package app.response.error

import com.google.gson.annotations.SerializedName
import validation.Required

data class GenericErrorResponse (
    @field:Required
    @field:SerializedName("status")
    var status: String = "error",
    @field:Required
    @field:SerializedName("message")
    var message: String = "Something went wrong please try again",
)
