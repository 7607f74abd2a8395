package app.util

class TextStyle(
    val name: String,
    val size: Int? = null, // Text size in dp
    val color: Int? = null, // Color int
    val fontResId: Int? = null // FontRes
) {
    /**
     * Set after construction; applyTextStyle reads it only when name is null.
     */
    var textResId: Int? = null
    var weight: Int? = null

    /** The scramble screens' name for the text. */
    val text: String? get() = name
}
