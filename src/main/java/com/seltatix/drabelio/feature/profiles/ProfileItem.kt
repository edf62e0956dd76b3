/*
 * Contract for one ProfileAdapter row: the item builds its view, may receive a Context, and binds
 * data into that view. The companion gives each implementing class its own view type id.
 */
package com.seltatix.drabelio.feature.profiles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

interface ProfileItem {
    companion object ProfileItemTypeRegistry {
        private val nextTypeId = AtomicInteger(0)
        private val typeIds: MutableMap<KClass<out ProfileItem>, Int> = mutableMapOf()

        // Each item class gets its own view type id on first use
        fun getTypeId(kclass: KClass<out ProfileItem>): Int {
            // Ids start at 1, because incrementAndGet runs before its result is stored.
            typeIds.getOrPut(kclass) { nextTypeId.incrementAndGet () }
            return typeIds.getValue(kclass)
        }
    }

    fun getType(): Int = ProfileItemTypeRegistry.getTypeId(this::class)
    fun createViewHolder(parent: ViewGroup): View
    fun attachContext(context: Context) {}
    fun bindView(view: View)
}
