/*
 * Returns a declared field's value by name through reflection, null when no field matches.
 */
package app.util

fun <T> getFieldValue(obj: Any, fieldName: String): Any? {
    for (field in obj.javaClass.declaredFields) {
        if (field.name == fieldName) {
            field.isAccessible = true
            return field[obj]
        }
    }

    return null
}
