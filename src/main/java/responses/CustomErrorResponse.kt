package responses

/** An error body the app declares itself; its fields carry the messages mapped onto form fields. */
open class CustomErrorResponse(var status: String = "error", var message: String? = null)
