package app.filter

import validation.FormValidator
import validation.Required
import validation.annotations.FormScreens

/**
 * The create-session form of the cube timer: the session (section) name and its user's name.
 * Error codes 100 and 101 match the FieldErrorViews the dialogs build for these two fields.
 */
@FormScreens
class SessionFilter : FormValidator() {
    @Required(100, "session name")
    var sectionName: String? = null

    @Required(101, "user name")
    var userName: String? = null
}
