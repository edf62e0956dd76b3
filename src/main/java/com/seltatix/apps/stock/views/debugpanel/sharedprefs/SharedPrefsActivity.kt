/*
 * Shows the key/value pairs stored in the "UserDefaults" preferences file as a vertical list on a
 * debug screen. onCreate inflates the layout first, and only then does setupRecycler look up the
 * list, set the toolbar title, give it a LinearLayoutManager and attach an adapter built from
 * SharedPrefsStore.loadEntries().
 */
package com.seltatix.apps.stock.views.debugpanel.sharedprefs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.ToolbarActivity

class SharedPrefsActivity : ToolbarActivity() {

    private val viewCache = HashMap<Int, View?>()
    private val prefsStore = SharedPrefsStore()

    private fun setupRecycler() {
        setToolbarTitle(getString(R.string.shared_prefs))
        (findCachedViewById(ViewIds.sharedPrefsRecycler) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findCachedViewById(ViewIds.sharedPrefsRecycler) as RecyclerView).adapter = SharedPrefsAdapter(prefsStore.loadEntries(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_prefs)
        setupRecycler()
    }

    fun findCachedViewById(id: Int): View? {
        // getOrPut treats a stored null as absent, so an id whose view is missing is looked up
        // again on every call, while a found view is reused.
        return viewCache.getOrPut(id) { findViewById(id) }
    }
}
