/*
 * Base fragment that shows ProfileItem rows in a RecyclerView. onViewCreated finds the recycler,
 * lets subclasses configure it and supply its layout manager, then builds the adapter from
 * createProfileItems. Subclasses supply the items and call refreshAdapter to rebuild the list.
 */
package com.seltatix.drabelio.feature.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.drabelio.android.common.ScreenFragment

open class ProfilesFragment : ScreenFragment() {

    /**
     * Set only in onViewCreated; calling refreshAdapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProfileAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ProfileLayouts.headerLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(ProfileIds.secondaryId)

        // configureRecycler runs before the layout manager and adapter are set.
        configureRecycler(recycler)

        recycler.layoutManager = createLayoutManager()

        adapter = createAdapter(createProfileItems())
        recycler.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun refreshAdapter() {
        adapter.updateItems(createProfileItems())
    }

    open fun configureRecycler(recycler: RecyclerView) {

    }

    open fun createLayoutManager() : RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    open fun createAdapter(createProfileItemsList: List<ProfileItem>) : ProfileAdapter {
        return ProfileAdapter(createProfileItemsList)
    }

    open fun createProfileItems() : List<ProfileItem> {
        // Default is empty, so the base fragment shows an empty list.
        return emptyList()
    }


}
