/*
 * A Long user property holding a store id, which toString prints as FavoriteStoreUserProperty(id).
 */
package app.auth.session

import com.seltatix.drabelio.core.api.values.BaseUserProperty

internal class FavoriteStoreUserProperty(storeId: Long) :
        BaseUserProperty<Long>(storeId) {
    override fun toString(): String {
        return "FavoriteStoreUserProperty($value)"
    }
}
