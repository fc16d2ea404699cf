/*
 * Room type converters that store LocalDateTime as text and read it back, passing nulls through
 * unchanged.
 */
package data

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeConverter {
    /**
     * The fraction field is exactly six digits, so formatting drops anything finer than
     * microseconds and parsing rejects other widths.
     */
    private val formatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())

    @TypeConverter
    fun parseDateTime(dateString: String?): LocalDateTime? {
        return dateString?.let {
            LocalDateTime.from(formatter.parse(it))
        }
    }

    @TypeConverter
    fun formatDateTime(time: LocalDateTime?): String? {
        return time?.let(formatter::format)
    }
}
