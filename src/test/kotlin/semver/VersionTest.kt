/*
 * Checks Version parsing and ordering. A pre-release suffix is kept in toString but ignored by
 * equality, parts compare as numbers (2 before 10), and "1.2" or blank input gives null.
 */
package semver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {
    @Test
    fun parsesAndOrdersVersions() {
        val v = Version.parse("1.10.2-rc1")!!
        assertEquals("1.10.2-rc1", v.toString())
        assertEquals(Version.parse("1.10.2"), v)
        assertTrue(Version.parse("1.2.3")!! < Version.parse("1.10.0")!!)
        assertTrue(Version.parse("2.0.0")!! > Version.one)
        assertNull(Version.parse("1.2"))
        assertNull(Version.parse(" "))
    }
}
