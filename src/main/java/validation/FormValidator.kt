/*
 * Checks a form object against rule annotations on its fields and collects each failure as a
 * FormFieldError. A subclass carries the annotated fields. validate(screenNumber) clears the list
 * and reads FormScreens on the runtime class. It then checks either the subclass's own fields or,
 * for multi-screen forms, the nested objects whose ScreenField number matches. validateFields
 * reads each field by reflection and runs each rule annotation on it, while validatePhone holds
 * the shared phone length rules and validateCustom is the subclass hook. getErrors returns the
 * list from the last validate call, so validate must run first.
 */
package validation

import validation.annotations.FormScreens
import validation.annotations.ScreenField
import validation.rules.*

import android.text.TextUtils
import android.util.Patterns
import android.util.Range

import androidx.lifecycle.MutableLiveData

import java.lang.reflect.Field
import java.util.regex.Pattern

open abstract class FormValidator {

    /**
     * Replaced with a new list on each validate call, so a list taken from getErrors earlier keeps
     * the earlier results.
     */
    private var errors: ArrayList<FormFieldError> = arrayListOf()

    /**
     * Only fields declared on obj's own class are read. Each annotation on a field is checked on
     * its own, so a field with two rule annotations can add two errors. Within one annotation, the
     * first failing check in its when block wins, so each annotation adds at most one error.
     */
    private fun validateFields(obj: Any) {
        obj.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            field.annotations.forEach { annotation ->
                when (annotation) {
                    is Required -> {
                        // The field must be a String, a nullable String or a MutableLiveData
                        // holding one; any other type fails the cast below with
                        // ClassCastException.
                        val value = field.get(obj)
                        // A MutableLiveData value is checked through the String it holds.
                        val fieldValue = when (value) {
                            is MutableLiveData<*> -> value.value as String?
                            else -> value as String?
                        }
                        when {
                            // Blank counts as missing, so "   " gets the same "Enter <name>"
                            // message as null.
                            fieldValue.isNullOrBlank() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Enter ${annotation.name}"
                                    )
                                )
                            }
                        }
                    }
                    is Name -> {
                        // Only emptiness is tested here, so a blank value such as "  " passes this
                        // check and goes on to the full-name split.
                        val fieldValue = field.get(obj) as String?

                        when {
                            // After this check, the value is known to be non-null, which lets the
                            // later branches call split and length directly.
                            fieldValue.isNullOrEmpty() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        when (annotation.type) {
                                            Name.Type.FULL_NAME -> "Enter your full name"
                                            Name.Type.FIRST_NAME -> "Enter your first name"
                                            Name.Type.LAST_NAME -> "Enter your last name"
                                            Name.Type.MIDDLE_NAME -> "Enter your middle name"
                                        }
                                    )
                                )
                            }
                            // Splits on a single space only. "Ann" gives 1 part and fails, "Ann
                            // Lee" gives 2 and passes, and "Ann " gives ["Ann", ""], whose 2 parts
                            // also pass.
                            annotation.type == Name.Type.FULL_NAME && fieldValue.split(" ").size == 1 -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Full name should contain at least two part"
                                    )
                                )
                            }
                        }
                    }
                    is Email -> {
                        val fieldValue = field.get(obj) as String?
                        when {
                            fieldValue.isNullOrEmpty() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Enter your email address"
                                    )
                                )
                            }
                            // matches() requires the whole string to fit Android's email pattern,
                            // not just a substring of it.
                            !Patterns.EMAIL_ADDRESS.matcher(fieldValue).matches() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Enter a valid email address"
                                    )
                                )
                            }
                        }
                    }
                    is Password -> {
                        val fieldValue = field.get(obj) as String?
                        when (annotation.type) {
                            // Login only requires a value; no format or length rule applies.
                            Password.Type.LOGIN -> {
                                when {
                                    fieldValue.isNullOrEmpty() -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Enter your ${annotation.name}"
                                            )
                                        )
                                    }
                                }
                            }
                            Password.Type.SIGN_UP -> {
                                when {
                                    fieldValue.isNullOrEmpty() -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Enter your ${annotation.name}"
                                            )
                                        )
                                    }
                                    // The lookaheads require at least one lowercase letter, one
                                    // uppercase letter and one digit anywhere in the string. For
                                    // example, "abc123" fails for lack of an uppercase letter.
                                    // Because this check comes first, its message is shown even
                                    // when the length is also wrong.
                                    !Pattern.matches(
                                        "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+\$",
                                        fieldValue
                                    ) -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Password must contain one upper letter one lower letter and one digit"
                                            )
                                        )
                                    }
                                    // android.util.Range is inclusive at both ends: with minLength
                                    // 8 and maxLength 20, lengths 8 and 20 pass and 7 fails. Range
                                    // throws IllegalArgumentException if minLength is greater than
                                    // maxLength.
                                    !Range(annotation.minLength, annotation.maxLength).contains(fieldValue.length) -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Password length must be in between ${annotation.minLength} - ${annotation.maxLength}"
                                            )
                                        )
                                    }
                                }
                            }
                            Password.Type.CONFIRM -> {
                                // Stays null when the object has no SIGN_UP password field, so any
                                // non-empty confirmation then fails the match below.
                                var password: String? = null
                                obj.javaClass.declaredFields.forEach { f ->
                                    f.isAccessible = true
                                    val newAnnotation = f.getAnnotation(Password::class.java)
                                    if (newAnnotation != null && newAnnotation.type == Password.Type.SIGN_UP) {
                                        password = f.get(obj) as String?
                                        return@forEach
                                    }
                                }
                                when {
                                    fieldValue.isNullOrEmpty() -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Enter password again"
                                            )
                                        )
                                    }
                                    // This is a structural string comparison, and it runs only
                                    // after the confirmation is known to be non-empty.
                                    password != fieldValue -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Password did not match"
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is EmailOrPhone -> {
                        val fieldValue = field.get(obj) as String?
                        when {
                            fieldValue.isNullOrBlank() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Enter your email or phone number"
                                    )
                                )
                            }
                            else -> {
                                try {
                                    // A successful parse routes the value to the phone rules. Long
                                    // parsing accepts a leading '+' or '-', which then counts
                                    // toward the phone length. A digit string too long for a Long
                                    // throws here and is treated as non-numeric.
                                    fieldValue.toLong()
                                    // Called with the name "phone", so an error message reads, for
                                    // example, "phone number length must be in between 8 - 15".
                                    validatePhone(
                                        annotation.phoneType,
                                        fieldValue,
                                        "phone",
                                        annotation.errorCode,
                                        annotation.localLength
                                    )
                                } catch (e: NumberFormatException) {
                                    // A non-numeric value without '@' gets the generic prompt,
                                    // since it is neither a phone number nor an email address.
                                    if (fieldValue.contains("@")) {
                                        if (!Patterns.EMAIL_ADDRESS.matcher(fieldValue).matches()) {
                                            errors.add(
                                                FormFieldError(
                                                    annotation.errorCode,
                                                    "Enter a valid email address"
                                                )
                                            )
                                        }
                                    } else {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Enter your email or phone number"
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is PhoneNumber -> {
                        // A null field is passed on, so validatePhone reports the empty-phone message.
                        val fieldValue = field.get(obj) as String?
                        validatePhone(
                            annotation.type, fieldValue, annotation.name,
                            annotation.errorCode, annotation.localLength
                        )
                    }
                    is NotBlank -> {
                        val fieldValue = when (val value = field.get(obj)) {
                            is MutableLiveData<*> -> {
                                // For a MutableLiveData value, only a null value counts as blank. An empty
                                // string passes.
                                if (value.value == null) {
                                    errors.add(
                                        FormFieldError(
                                            annotation.errorCode,
                                            "${annotation.name} cannot be blank"
                                        )
                                    )
                                }
                                // A non-null placeholder returned here keeps the null check below
                                // from adding a second error for the same LiveData field.
                                Any()
                            }
                            else -> value
                        }
                        // For a plain field, only null fails. An empty or blank string, or any
                        // other non-null object, passes.
                        if (fieldValue == null) {
                            errors.add(
                                FormFieldError(
                                    annotation.errorCode,
                                    "${annotation.name} cannot be blank"
                                )
                            )
                        }
                    }
                    is CountryCode -> {
                        val fieldValue = field.get(obj) as String?
                        when {
                            fieldValue.isNullOrEmpty() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Select ${annotation.name}"
                                    )
                                )
                            }
                            // The check runs only on a non-empty value, so reading index 0 can't
                            // go out of range.
                            fieldValue[0] != '+' -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "${annotation.name} should start with +"
                                    )
                                )
                            }
                            // The length includes the '+': "+1" and "+880" pass, "+" alone and
                            // "+12345" fail.
                            fieldValue.length !in 2..4 -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "${annotation.name} length must be in between 2 - 4"
                                    )
                                )
                            }
                        }
                    }
                    is CustomValidation -> {
                        // Only the Field is passed, not the form object, so an override has to get
                        // the value itself. A null return means the field passes.
                        val errorMessage = validateCustom(field, annotation)
                        if (errorMessage != null) {
                            errors.add(FormFieldError(annotation.errorCode, errorMessage))
                        }
                    }
                    is Selection -> {
                        when (val value = field.get(obj)) {
                            is MutableLiveData<*> -> {
                                // The LiveData must hold a String or null. A value equal to
                                // defaultEntry is accepted only when isValidDefaultEntry is set.
                                // Any other non-empty value passes, because this when has no else
                                // branch.
                                when (val fieldValue = value.value as String?) {
                                    null, "" -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Select An Item"
                                            )
                                        )
                                    }
                                    annotation.defaultEntry -> {
                                        if (!annotation.isValidDefaultEntry) {
                                            errors.add(
                                                FormFieldError(
                                                    annotation.errorCode,
                                                    "Select An Item"
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The plain-field case mirrors the LiveData case: empty fails, and
                                // the default entry fails unless it is marked valid.
                                val fieldValue = value as String?
                                when {
                                    fieldValue.isNullOrEmpty() -> {
                                        errors.add(
                                            FormFieldError(
                                                annotation.errorCode,
                                                "Select An Item"
                                            )
                                        )
                                    }
                                    value == annotation.defaultEntry -> {
                                        if (!annotation.isValidDefaultEntry) {
                                            errors.add(
                                                FormFieldError(
                                                    annotation.errorCode,
                                                    "Select An Item"
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is Numeric -> {
                        val fieldValue = field.get(obj) as String?
                        when {
                            fieldValue.isNullOrEmpty() -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Enter ${annotation.name}"
                                    )
                                )
                            }
                            // Dots are allowed in any number, so "1.2.3" passes this check. It
                            // then parses to null and skips both bound checks below.
                            annotation.isDecimal && !Pattern.matches("^[0-9.]*\$", fieldValue) -> {
                                if (!Pattern.matches("^[0-9.]*\$", fieldValue)) {
                                    errors.add(
                                        FormFieldError(
                                            annotation.errorCode,
                                            "Only digits and dot are allowed"
                                        )
                                    )
                                }
                            }
                            // A leading '-' is not a digit, so a negative value such as "-5" fails
                            // here before any bound check.
                            !annotation.isDecimal && !TextUtils.isDigitsOnly(fieldValue) -> {
                                if (!TextUtils.isDigitsOnly(fieldValue)) {
                                    errors.add(
                                        FormFieldError(
                                            annotation.errorCode,
                                            "Only digits are allowed"
                                        )
                                    )
                                }
                            }
                            // A minimum of 0 turns the lower bound off. Values are compared as
                            // Double: with minimum 10, "9.5" fails and "10" passes. A value that
                            // does not parse skips this branch, because the let result is null,
                            // not true.
                            annotation.minimum != 0 && fieldValue.toDoubleOrNull()?.let { it < annotation.minimum } == true -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Minimum amount should be at least ${annotation.minimum}"
                                    )
                                )
                            }
                            // A maximum of 0 turns the upper bound off. With maximum 500, "500"
                            // passes and "500.5" fails.
                            annotation.maximum != 0 && fieldValue.toDoubleOrNull()?.let { it > annotation.maximum } == true -> {
                                errors.add(
                                    FormFieldError(
                                        annotation.errorCode,
                                        "Maximum amount can enter ${annotation.maximum}"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Length is measured on the raw string, so any '+' or separator counts toward it.
     */
    private fun validatePhone(
        phoneType: PhoneNumber.Type,
        phone: String?,
        name: String,
        errorCode: Int,
        localLength: Int
    ) {
        when (phoneType) {
            PhoneNumber.Type.GLOBAL -> {
                when {
                    phone.isNullOrEmpty() -> {
                        errors.add(
                            FormFieldError(
                                errorCode,
                                "Enter your $name number"
                            )
                        )
                    }
                    // Global numbers accept 8 to 15 characters inclusive.
                    phone.length !in 8..15 -> {
                        errors.add(
                            FormFieldError(
                                errorCode,
                                "$name number length must be in between 8 - 15"
                            )
                        )
                    }
                }
            }
            PhoneNumber.Type.LOCAL -> {
                when {
                    phone.isNullOrEmpty() -> {
                        errors.add(
                            FormFieldError(
                                errorCode,
                                "Enter your $name number"
                            )
                        )
                    }
                    // Local numbers must have exactly localLength characters. For example, with
                    // localLength 11, both 10 and 12 characters fail.
                    phone.length != localLength -> {
                        errors.add(
                            FormFieldError(
                                errorCode,
                                "$name number length must be equal to $localLength "
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The default returns null, so CustomValidation fields always pass unless a subclass overrides
     * this.
     */
    protected open fun validateCustom(field: Field, annotation: CustomValidation): String? {
        return null
    }

    /**
     * Returns the list filled by the last validate call, and it is empty if validate has not run.
     */
    fun getErrors(): List<FormFieldError> {
        return errors
    }

    /**
     * Without a FormScreens annotation on the runtime class, nothing is checked and the result is
     * true.
     */
    fun validate(screenNumber: Int): Boolean {
        errors = arrayListOf()
        val formScreens: FormScreens? = this.javaClass.getAnnotation(FormScreens::class.java)
        if (formScreens != null) {
            val screenCount: Int = formScreens.noOfScreens
            if (screenCount == 0) {
                // A noOfScreens of 0 means a single-screen form whose rules sit directly on the
                // subclass's own fields.
                validateFields(this)
            } else {
                // Multi-screen forms only validate the nested objects tagged for the requested screen
                for (i in 0..screenCount) {
                    // The loop only acts when i equals screenNumber. A screenNumber outside
                    // 0..noOfScreens therefore checks nothing and passes.
                    if (i == screenNumber) {
                        this.javaClass.declaredFields.forEach { field ->
                            field.isAccessible = true
                            val screenField: ScreenField? =
                                field.getAnnotation(ScreenField::class.java)
                            if (screenField != null && screenField.screenNumber == screenNumber) {
                                // The nested object must be non-null, or !! throws. Its own
                                // class's annotations are the ones checked.
                                validateFields(field.get(this)!!)
                            }
                        }
                    }
                }
            }
        }
        // True exactly when no rule added an error.
        return errors.size <= 0
    }
}
