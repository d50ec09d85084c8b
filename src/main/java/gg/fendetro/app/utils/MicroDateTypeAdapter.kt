package gg.fendetro.app.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The server sends microseconds since the epoch and MicroDate takes milliseconds, so reads divide
 * by 1000 and writes multiply by 1000.
 */
class MicroDateTypeAdapter : TypeAdapter<MicroDate>() {
    override fun write(out: JsonWriter, value: MicroDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.time * 1000)
        }
    }

    override fun read(reader: JsonReader): MicroDate? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return MicroDate(reader.nextLong() / 1000)
    }
}
