/*
 * Parses JSON with Gson, rejecting results whose @Required fields are null, and reads raw
 * resources into a single string.
 */
package app.util

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson
import validation.Required

fun <T> parseJsonSafely(json: String, classOfT: Class<T>): T? {
    return try {
        // A parsed object that fails the @Required check becomes null, as do syntax errors; other
        // exceptions propagate.
        Gson().fromJson(json, classOfT).takeIf {
            validateRequiredFields(it)
        }
    } catch (e: com.google.gson.JsonSyntaxException) {
        null
    }
}


fun readRawResource(context: Context, @RawRes resId: Int): String {
    val jsonData = StringBuilder()
    // Each line is trimmed and joined with no separator, so the lines "  {" and "  "a": 1 }"
    // become "{"a": 1 }".
    context.applicationContext.resources.openRawResource(resId).bufferedReader().forEachLine {
        jsonData.append(it.trim())
    }

    return jsonData.toString()
}


fun <T> validateRequiredFields(obj: T): Boolean {

    obj ?: return false

    // Only the class's own declared fields marked @Required are checked; each non-null value is
    // then checked recursively for its own @Required fields.
    for (field in obj.javaClass.declaredFields) {

        val annotation = field.getAnnotation(Required::class.java) ?: continue
        try {
            field.isAccessible = true
            if (field.get(obj) == null) {
                field.name
                return false
            } else if(!validateRequiredFields(field.get(obj))) {
                return false
            }

        } catch (e: IllegalArgumentException) {
            return false
        } catch (e: IllegalAccessException) {
            return false
        }
    }

    return true
}
