/*
 * parseJsonSafely must return the parsed object for valid JSON, and null for truncated JSON or for
 * a required field set explicitly to null.
 */
package app.util

import app.response.error.GenericErrorResponse
import com.taltator.ixrotia.data.model.Patterns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonUtilsTest {
    @Test
    fun parsesPatternsAndRejectsBrokenJsonOrMissingRequiredFields() {
        val patterns = parseJsonSafely(
            """[{"id":"checkerboard","name":"Checkerboard","scramble":"M2 E2 S2"}]""",
            Patterns::class.java
        )!!
        assertEquals("Checkerboard", patterns[0].name)
        assertEquals("M2 E2 S2", patterns[0].scramble)

        assertNull(parseJsonSafely("""[{"id":"checkerboard",""", Patterns::class.java))
        // With status absent, GenericErrorResponse gets "error".
        assertEquals("error", parseJsonSafely("""{"message":"x"}""", GenericErrorResponse::class.java)!!.status)
        // An explicit null status makes the whole parse return null.
        assertNull(parseJsonSafely("""{"status":null,"message":"x"}""", GenericErrorResponse::class.java))
    }
}
