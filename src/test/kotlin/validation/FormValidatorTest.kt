/*
 * Checks the validation package. @Required fields in a FormValidator subclass fail validate under
 * their error codes, with "Enter" plus their name, until they hold text. A FieldErrorView shows an
 * error on its TextInputLayout and turns it off once the text is edited. parseErrors turns a
 * @FieldError field of a response object into a FormFieldError.
 */
package validation

import android.view.ContextThemeWrapper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.annotations.FieldError
import validation.annotations.FormScreens

@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    /** A session form as the timer's dialog fills it: a section name and a user name. */
    @FormScreens
    private class SessionForm : FormValidator() {
        @Required(errorCode = 100, name = "section name")
        var sectionName: String? = "   "

        @Required(errorCode = 101, name = "user name")
        val userName = MutableLiveData<String>()
    }

    @Test
    fun requiredFieldsFailUnderTheirErrorCodeUntilFilled() {
        val form = SessionForm()
        assertFalse(form.validate(0))
        assertEquals(
            setOf(FormFieldError(100, "Enter section name"), FormFieldError(101, "Enter user name")),
            form.getErrors().toSet()
        )
        form.sectionName = "3x3 practice"
        form.userName.value = "Ann"
        // Both fields now hold text, so validation passes and no errors remain.
        assertTrue(form.validate(0))
        assertTrue(form.getErrors().isEmpty())
    }

    @Test
    fun fieldErrorViewShowsTheErrorAndClearsItOnEdit() {
        // TextInputLayout demands a MaterialComponents theme and throws without one, hence the
        // themed context.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val layout = TextInputLayout(context)
        val editText = TextInputEditText(context)
        layout.addView(editText)
        val errorView = FieldErrorView(layout, editText, 100)

        errorView.showError("Enter section name")
        assertEquals("Enter section name", layout.error)
        editText.setText("3x3 practice")
        // Editing must turn the error off entirely, not just blank its text.
        assertFalse(layout.isErrorEnabled)
    }

    /** A network error response as BaseFragment hands it to parseErrors: a flag beside the message. */
    private class SignUpError(@FieldError(errorCode = [100], errorMessage = ["Name taken"]) val message: String) {
        /**
         * A primitive Boolean that parseErrors must skip, so the result holds one entry only.
         */
        val retry: Boolean = false
    }

    @Test
    fun parseErrorsMatchesTheMessageAndSkipsPrimitiveFields() {
        // The message equals the annotation's "Name taken", so error code 100 is matched.
        assertEquals(listOf(FormFieldError(100, "Name taken")), FieldErrorView.parseErrors(SignUpError("Name taken")))
    }
}
