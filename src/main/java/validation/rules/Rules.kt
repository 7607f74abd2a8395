/*
 * Declares one runtime-retained, field-only annotation per form rule, so the rules can be read by
 * reflection from a form's backing fields. Every rule carries an errorCode. Some add a display
 * name, a nested Type enum that picks a variant of the rule, or numeric bounds.
 */
package validation.rules

/*
 * The rule annotations FormValidator checks on the fields of a form. errorCode names the field
 * (it matches the FieldErrorView that shows the message); name is the word used in the message.
 */

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotBlank(val errorCode: Int, val name: String)

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Name(val errorCode: Int, val type: Type = Type.FULL_NAME) {
    enum class Type { FULL_NAME, FIRST_NAME, LAST_NAME, MIDDLE_NAME }
}

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Email(val errorCode: Int)

/**
 * The Type picks the login, sign-up or confirm variant, and the length bounds default to 8 and 16.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Password(
    val errorCode: Int,
    val name: String = "password",
    val type: Type = Type.LOGIN,
    val minLength: Int = 8,
    val maxLength: Int = 16
) {
    enum class Type { LOGIN, SIGN_UP, CONFIRM }
}

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PhoneNumber(
    val errorCode: Int,
    val name: String = "phone",
    val type: Type = Type.GLOBAL,
    val localLength: Int = 0
) {
    enum class Type { GLOBAL, LOCAL }
}

/**
 * Reuses PhoneNumber's Type and localLength, so its phone half is set up like a PhoneNumber field.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EmailOrPhone(
    val errorCode: Int,
    val phoneType: PhoneNumber.Type = PhoneNumber.Type.GLOBAL,
    val localLength: Int = 0
)

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class CountryCode(val errorCode: Int, val name: String = "Country code")

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomValidation(val errorCode: Int)

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Selection(val errorCode: Int, val defaultEntry: String = "", val isValidDefaultEntry: Boolean = false)

/**
 * isDecimal, minimum and maximum describe the expected number, and both bounds default to 0.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Numeric(
    val errorCode: Int,
    val name: String,
    val isDecimal: Boolean = false,
    val minimum: Int = 0,
    val maximum: Int = 0
)
