/*
 * A Moshi adapter that maps JSON strings to Date and back with a millisecond pattern in UTC, and
 * passes JSON null through both ways.
 */
package dates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes dates in the server's ISO-8601 form, e.g. 2026-12-16T20:35:00.000Z.
 */
class DateAdapter : JsonAdapter<Date>() {
    /**
     * A fresh formatter on each call, since SimpleDateFormat keeps mutable state; with the UTC
     * zone, XXX prints Z.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun fromJson(reader: JsonReader): Date? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else format().parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(format().format(value))
    }
}
