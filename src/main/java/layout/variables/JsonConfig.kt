/*
 * Shared Json setup that skips unknown keys, accepts lenient input and resolves contextual Any.
 */
package layout.variables

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = SerializersModule {
        contextual(Any::class, AnyValueSerializer)
    }
}
