/*
 * Persistent String store under a default key, with an empty string as its default value.
 */
package app.auth.session

import android.content.Context
import com.seltatix.drabelio.android.common.storage.persistent.PersistentStorage

class TokenStorage(
    context: Context,
    key: String = "olo_token_storage"
) : PersistentStorage<String>(
    context, key, String::class.java, ""
)
