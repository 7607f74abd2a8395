/*
 * Turns a server error response into form errors and shows error text on an input layout. The
 * companion's parseErrors clears a shared list. It then has collectErrors walk the response
 * object's fields by reflection, descending into nested objects. A FormFieldError is added for
 * each value that equals an entry in a FieldError annotation's message array. An instance wraps a
 * TextInputLayout and its edit text: construction attaches a text listener that hides the error as
 * soon as the user types, and showError turns the error on with a message.
 */
package validation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.lang.reflect.Modifier
import app.util.gone
import app.util.showToast
import app.util.visible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import validation.annotations.FieldError

class FieldErrorView(layout: TextInputLayout, editText: TextInputEditText, val errorCode: Int) {

    companion object ErrorScanner {
        /**
         * Every call in the companion writes to this one list, and recursive calls of
         * collectErrors append here instead of returning lists of their own. parseErrors swaps in
         * a new list, so a list returned by an earlier call keeps its contents.
         */
        private var errors = arrayListOf<FormFieldError>()

        /**
         * Compares the value with each errorMessage entry and takes the error code at the same
         * index. For example, with errorMessage = ["x", "y"] and errorCode = [3, 4], the value "y"
         * adds (4, "y"). errorCode must be at least as long as errorMessage.
         */
        private fun addMatchingError(annotation: FieldError, fieldValue: String) {
            for (i in 0 until annotation.errorMessage.size) {
                if (fieldValue == annotation.errorMessage[i]) {
                    errors.add(FormFieldError(annotation.errorCode[i], annotation.errorMessage[i]))
                }
            }
        }

        // Walks the fields of obj recursively and records errors whose message matches a FieldError entry
        private fun <T> collectErrors(obj: T): List<FormFieldError>? {
            if (obj == null) return null
            // Only fields declared on the object's own class are read, not inherited ones.
            obj.javaClass.declaredFields.forEach {
                try {
                    it.isAccessible = true
                    val value = it.get(obj)
                    if (value != null) {
                        val annotation = it.getAnnotation(FieldError::class.java)
                        if (annotation != null) {
                            // A list field is matched element by element, and each element is cast
                            // to String.
                            if (value is List<*>) {
                                value.forEach { fieldName ->
                                    addMatchingError(annotation, fieldName as String)
                                }
                            } else {
                                addMatchingError(annotation, value as String)
                            }
                        } else if (!(it.type.isPrimitive || value is Int || value is String ||
                                    Modifier.isStatic(it.modifiers))) {
                            // A field without the annotation is descended into unless it is
                            // primitive, an Int, a String or static. The nested call's return
                            // value is dropped because its matches already went into the shared
                            // list.
                            collectErrors(value)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // A field that can't be read is skipped, and the walk goes on with the next
                    // one.
                    return@forEach
                } catch (e: IllegalAccessException) {
                    return@forEach
                }
            }
            // Null instead of an empty list means that no match was found anywhere in the object
            // tree.
            return if (FieldErrorView.errors.isNotEmpty()) FieldErrorView.errors else null
        }

        /**
         * Resetting the list first keeps matches from a previous response out of this result.
         * Calling collectErrors without the reset would add to the old list.
         */
        fun parseErrors(errorResponse: Any): List<FormFieldError>? {
            FieldErrorView.errors = arrayListOf()
            return collectErrors(errorResponse)
        }
    }

    private var editText: EditText? = null
    private var imageView: ImageView? = null
    private var context: Context? = null
    /**
     * The layout is held as a plain View, so listener setup and showError choose their behaviour
     * by type checks at run time.
     */
    private val view: View = layout

    /**
     * editText must be assigned before attachListeners, which dereferences it when the view is a
     * TextInputLayout.
     */
    init {
        this.editText = editText
        attachListeners()
    }

    private fun attachListeners() {
        if (view is TextInputLayout) {
            editText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Any edit turns the layout's error off, so an error set by showError lasts only
                // until the user changes the text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    (view as TextInputLayout).isErrorEnabled = false
                }
            })
        } else if (view is TextView) {
            if (editText != null) {
                editText!!.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        view.gone()
                    }
                })
            } else {
                imageView!!.setOnFocusChangeListener { _, _ ->
                    if (imageView!!.background != null) {
                        view.gone()
                    }
                }
            }
        }
    }

    /**
     * The first matching type wins. For a TextInputLayout, the error is enabled before its text is
     * set, and the text listener disables it again on the next edit.
     */
    fun showError(message: String) {
        when {
            view is TextInputLayout -> {
                view.isErrorEnabled = true
                view.error = message
            }
            view is EditText -> {
                view.error = message
            }
            view is TextInputEditText -> {
                view.error = message
            }
            view is TextView -> {
                view.text = message
                view.visible()
            }
            else -> {
                context!!.showToast(message)
            }
        }
    }
}
