package app.auth.session

import android.content.Context
import com.google.gson.GsonBuilder
import com.seltatix.drabelio.android.common.storage.base.GsonConverter
import com.seltatix.drabelio.android.common.storage.persistent.PersistentStorage

/**
 * Registers LocalDateAdapter so birthdayDate round-trips as yyyy-MM-dd. An empty DrabeLioUser is the
 * default.
 */
class UserStorage (
    context: Context,
    key: String = "olo_user_storage"
) : PersistentStorage<DrabeLioUser>(
    context, key, DrabeLioUser::class.java, DrabeLioUser(), GsonConverter(
        GsonBuilder()
                .registerTypeAdapter(LocalDateAdapter.type, LocalDateAdapter())
                .create()
    )
)
