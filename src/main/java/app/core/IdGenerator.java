package app.core;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;

/**
 * Hands out ids that are unique within the app: for stored rows, and for each HTTP request.
 */
public class IdGenerator {

    // Seeded from the clock so that ids of a later run do not repeat those of an earlier one.
    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() * 1000);

    public static long generate() {
        return lastId.incrementAndGet();
    }

    /**
     * Every request built by a client of this builder carries its own id in "X-Request-Id".
     */
    public static void configure(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("X-Request-Id", Long.toString(generate()))
                .build()));
    }
}
