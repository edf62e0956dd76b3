/*
 * Hosts the favorite-store picker and returns the choice to its caller. onStoreSelected puts the
 * store id under "store_id_key" in a RESULT_OK intent and closes the screen.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.core.api.Restaurant

class SelectFavoriteStoreActivity : ToolbarActivity(), SelectStoreHost {
    companion object StoreSelectionLauncher {
        /**
         * Callers start this for a result and read the chosen id from "store_id_key".
         */
        fun createIntent(context: Context): Intent = Intent(context, SelectFavoriteStoreActivity::class.java)
    }

    override fun onStoreSelected(store: Restaurant) {
        setResult(Activity.RESULT_OK, Intent().putExtra("store_id_key", store.id))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_favorite_store)
        setToolbarTitle(getString(R.string.activity_select_favorite_store))
    }
}
