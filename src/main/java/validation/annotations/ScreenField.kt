package validation.annotations

/** Tags the field holding the part of a multi-screen form that screen [screenNumber] validates. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenField(val screenNumber: Int)
