/*
 * Creates one Gson on first request with a date pattern for timestamps carrying a zone offset, and
 * returns that same instance afterwards.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            gson = builder.create();
        }

        return gson;
    }

}
