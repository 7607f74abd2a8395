package validation.annotations

/**
 * Put on a FormValidator subclass. 0: the rules sit on the class's own fields; more: the form has
 * that many screens, each an object in a field tagged with ScreenField.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FormScreens(val noOfScreens: Int = 0)
