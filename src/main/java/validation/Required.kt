package validation

/**
 * A field that must hold a value. FormValidator reports "Enter [name]" under [errorCode] when it
 * is null or blank; parseJsonSafely rejects a parsed object whose field is null.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required(val errorCode: Int = 0, val name: String = "")
