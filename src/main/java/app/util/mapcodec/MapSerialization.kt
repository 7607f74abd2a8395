/*
 * Converts a string map to and from one string of tab-joined key-value entries, each ended by NUL,
 * with null standing for the empty map.
 */
package app.util.mapcodec

import androidx.collection.ArrayMap
import timber.log.Timber

// Entries are separated by '\u0000', key and value within an entry by '\t'.
fun String?.parseMap(): Map<String, String> {
    if (this == null) return emptyMap()
    val entries = this.split('\u0000').dropLast(1)
    if (entries.isEmpty()) {
        Timber.e("Incorrect serialization: empty map should be serialized into null value!")
        return emptyMap()
    }
    val map = ArrayMap<String, String>(entries.size)
    for (entry in entries) {
        // Limit 2 keeps any later tabs inside the value, and an entry with no tab gets an empty
        // value.
        val pair = entry.split('\t', limit = 2)
        if (pair.size == 1) {
            map[pair[0]] = ""
        } else {
            map[pair[0]] = pair[1]
        }
    }
    return map
}

fun Map<String, String>.serializeMap(): String? {
    if (this.isEmpty()) return null
    val sb = StringBuilder()
    for ((key, value) in this) {
        sb.append(key).append('\t').append(value).append('\u0000')
    }
    return sb.toString()
}
