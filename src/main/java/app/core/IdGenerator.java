package app.core;

import java.util.concurrent.atomic.AtomicLong;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.Date;
import java.util.TimeZone;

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

    /**
     * The given moment as the store's clock shows it (its utcOffset is in hours), held in a Date of
     * this device's time zone, so it compares with times parsed from the store's schedule.
     */
    public static Date getStoreTime(Date date, Store store) {
        long time = date.getTime();
        return new Date(time + store.getUtcOffset() * 3600000L - TimeZone.getDefault().getOffset(time));
    }
}
