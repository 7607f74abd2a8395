/*
 * Pairs a numeric error code with the message shown for a form field.
 */
package validation

data class FormFieldError(val errorCode: Int, val message: String)
