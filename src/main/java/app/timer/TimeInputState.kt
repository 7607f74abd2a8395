package app.timer

import validation.FormValidator
import validation.Required
import validation.annotations.FormScreens

/**
 * The create-section form of the 1 vs 1 timer: the section name and the two players' names.
 * Error codes 100, 101 and 102 match the FieldErrorViews of the dialog's three fields.
 */
@FormScreens
class TimeInputState : FormValidator() {
    @Required(100, "section name")
    var name: String? = null

    @Required(101, "player 1 name")
    var firstPlayerName: String? = null

    @Required(102, "player 2 name")
    var secondPlayerName: String? = null
}
