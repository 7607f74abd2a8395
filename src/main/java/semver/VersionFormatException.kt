package semver

/**
 * Thrown when a Version format is invalid.
 */
class VersionFormatException(message: String) : Exception(message)
