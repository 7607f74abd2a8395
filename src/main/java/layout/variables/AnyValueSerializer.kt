/*
 * Converts between JSON and plain Kotlin values typed as Any: objects become Map<String, Any>,
 * arrays become List, and primitives become String, Int, Long, Double or Boolean. Decoding reads a
 * whole JsonElement and converts it recursively. Encoding dispatches on the runtime type and calls
 * itself for map values and for lists of maps. It is registered as the contextual serializer for
 * Any in the shared json instance.
 */
package layout.variables

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object AnyValueSerializer : KSerializer<Any> {
    /**
     * The descriptor has CONTEXTUAL kind and serial name Any; buildSerialDescriptor needs the
     * internal-API opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("Any", SerialKind.CONTEXTUAL)

    private fun convertJsonElement(element: JsonElement): Any = when (element) {
        is JsonObject -> element.mapValues { convertJsonElement(it.value) }

        is JsonArray -> element.map { convertJsonElement(it) }

        is JsonPrimitive -> when {
            // Strings are tested first, so a quoted "5" stays a String instead of becoming a
            // number.
            element.isString -> element.content

            // Int is tried before Long and Double: 5 gives Int 5, 3000000000 does not fit in an
            // Int and gives a Long, and 1.5 gives Double 1.5.
            element.intOrNull != null -> element.int
            element.longOrNull != null -> element.long
            element.doubleOrNull != null -> element.double
            // A JSON null matches none of these checks and ends in the exception below.
            element.booleanOrNull != null -> element.boolean
            else -> throw SerializationException("Unknown primitive type")
        }
    }

    /**
     * It reads through JsonElement, so it relies on the decoder being a Json decoder.
     */
    override fun deserialize(decoder: Decoder): Any {
        val jsonElement = decoder.decodeSerializableValue(JsonElement.serializer())
        return convertJsonElement(jsonElement)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            is String -> encoder.encodeString(value)
            is Int -> encoder.encodeInt(value)
            is Float -> encoder.encodeFloat(value)
            is Double -> encoder.encodeDouble(value)
            is Boolean -> encoder.encodeBoolean(value)

            // Serialize List<String> or List<Map<String, Any>>
            is List<*> -> when {
                // A list must be all Strings or all Maps; an empty list passes this first test and
                // is written as [].
                value.all { it is String } -> {
                    @Suppress("UNCHECKED_CAST")
                    encoder.encodeSerializableValue(ListSerializer(String.serializer()), value as List<String>)
                }

                // Each map in the list is written with String keys and this serializer for its
                // values, so nested content recurses.
                value.all { it is Map<*, *> } -> {
                    encoder.encodeSerializableValue(
                        ListSerializer(
                            MapSerializer(
                                keySerializer = String.serializer(),
                                valueSerializer = this
                            )
                        ), value as List<Map<String, Any>>
                    )
                }

                else -> throw SerializationException("Unsupported list type: $value")
            }
            // Serialize Map<String, Any>
            is Map<*, *> -> {
                // Map values go through this same serializer, so nested maps and lists follow the
                // same type rules.
                val mapSerializer = MapSerializer(
                    keySerializer = String.serializer(),
                    valueSerializer = this
                )
                encoder.encodeSerializableValue(mapSerializer, value as Map<String, Any>)
            }
            else -> throw SerializationException("Unsupported type: $value")
        }
    }
}
