/*
 * Converts LocalDateTime to and from strings with six fraction digits and no zone offset; decoding
 * never throws, since any failure is logged and replaced by the current time.
 */
package model

import android.util.Log
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class TimestampSerializer : KSerializer<LocalDateTime> {

    /**
     * Parsing needs exactly six fraction digits, so text with three digits or a trailing offset
     * fails and takes the fallback.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Timestamp", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(formatter.format(value))
    }

    // Falls back to the current time when the value cannot be read or parsed
    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Kept outside the try so the log can show the raw text; it stays empty when decodeString
        // itself fails.
        var string: String = ""
        return try {
            string = decoder.decodeString()
            LocalDateTime.from(formatter.parse(string))
        } catch (e: Exception) {
            Log.e("[SLC]", "Could not parse date: $string", e)
            LocalDateTime.now()
        }
    }
}
