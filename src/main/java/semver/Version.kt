package semver

import java.math.BigInteger
import java.util.regex.Pattern

/**
 * An immutable semantic version.
 */
class Version private constructor(val major: Int, val minor: Int, val patch: Int, private val description: String) :
    Comparable<Version> {

    /**
     * Packs the three parts into one number, 32 bits each, so ordering is major, then minor, then
     * patch. For example 1.2.3 becomes (1 << 64) | (2 << 32) | 3. A BigInteger is used because 96
     * bits do not fit in a Long.
     */
    private val packed: BigInteger by lazy {
        BigInteger.valueOf(major.toLong()).shiftLeft(32).or(BigInteger.valueOf(minor.toLong())).shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    /**
     * Compares two versions for order.  Returns zero if this object is equal
     * to the specified other object, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    override fun compareTo(other: Version) = packed.compareTo(other.packed)

    /**
     * Compares this version with the specified other version.
     * @param other the object to compare to this instance.
     * @return true if the given object represents a [Version] equal to this version, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Version) {
            return false
        }
        val k = other
        // The description is left out, so 1.0.0-beta equals 1.0.0. This keeps equality in line
        // with compareTo, which also ignores it.
        return this.major == k.major && this.minor == k.minor && this.patch == k.patch
    }

    /**
     * Returns a hash code for this instance.
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // Combines only the fields that equals compares, so equal versions always hash alike.
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    /**
     * Returns the representation of this version.
     * @return this version as string.
     */
    override fun toString(): String {
        // The dash and description are added only when the description is not blank. For example
        // "1.2.3-rc1", or "1.2.3" when it is blank.
        val s = "$major.$minor.$patch${if (description.isNotBlank()) "-$description" else ""}"
        return s
    }

    companion object {

        val zero = Version(0, 0, 0, "")
        val zeroOne = Version(0, 1, 0, "")
        val one =  Version(1, 0, 0, "")
        val defaultVersion = one

        fun parse(versionString: String?): Version? {
            return when {
                // Null, empty and whitespace-only input all give null rather than an exception.
                versionString.isNullOrBlank() -> null
                else -> {
                    // Minor and patch are required, so "1.2" does not match. Everything after the
                    // first dash becomes the description.
                    val pattern = Pattern.compile("""(\d+)(?:\.(\d+))(?:\.(\d+))(?:-(.+))?""")
                    val matcher = pattern.matcher(versionString)
                    if (!matcher.matches()) {
                        null
                    } else {
                        // The groups hold only digits, but toInt() still throws
                        // NumberFormatException when a part is larger than Int.MAX_VALUE.
                        val major = matcher.group(1)?.toInt()
                        val minor = matcher.group(2)?.toInt()
                        val patch = matcher.group(3)?.toInt()
                        val description = matcher.group(4) ?: ""
                        if (major == null || minor == null || patch == null) {
                            null
                        } else {
                            Version(major, minor, patch, description)
                        }
                    }
                }
            }
        }
    }
}
