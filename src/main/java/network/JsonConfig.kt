/*
 * Defines the shared JSON format: unknown keys ignored, lenient parsing, defaults encoded, pretty
 * output, plus a module for LocalDateTime and SerializedContent.
 */
package network

import java.time.LocalDateTime
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import model.TimestampSerializer
import unnamed.SerializedContent

object JsonConfig: (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            // Lets payloads carry fields the models lack without decoding failing.
            ignoreUnknownKeys = true
            prettyPrint = true
            isLenient = true
            encodeDefaults = true
            serializersModule = SerializersModule {
                // LocalDateTime values marked contextual go through TimestampSerializer.
                contextual(LocalDateTime::class, TimestampSerializer())
                // Unregistered subtypes are resolved through SerializerLookup
                polymorphic(SerializedContent::class) {
                    defaultDeserializer(SerializerLookup)
                }
            }
        }
    }
}
