/*
 * Gson adapter that converts a Joda LocalDate to and from yyyy-MM-dd text; UserStorage registers
 * it under the type token kept in the companion.
 */
package app.auth.session

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.lang.reflect.Type

internal class LocalDateAdapter : JsonSerializer<LocalDate?>,
        JsonDeserializer<LocalDate?> {
    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): LocalDate? {
        // An empty string yields null instead of a parse error, but any other text that does not
        // match yyyy-MM-dd makes parseLocalDate throw.
        return if (json.asString != null && json.asString.isNotEmpty()) {
            DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(json.asString)
        } else null
    }

    override fun serialize(src: LocalDate?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(DateTimeFormat.forPattern("yyyy-MM-dd").print(src))
    }

    companion object {
        /**
         * Token for LocalDate?, used as the registration key so that Gson applies this adapter.
         */
        val type = object : TypeToken<LocalDate?>() {}.type
    }
}
