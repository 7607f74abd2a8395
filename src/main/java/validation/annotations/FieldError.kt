package validation.annotations

/**
 * Tags a field of an error response: a value equal to errorMessage[i] becomes a FormFieldError
 * with errorCode[i].
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldError(val errorCode: IntArray, val errorMessage: Array<String>)
