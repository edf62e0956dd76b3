/*
 * Mutable ComponentHolder keeping at most one component per exact runtime class; adding replaces
 * any entry of that class.
 */
package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import kotlin.reflect.KClass

internal class UserPropertyMap(vararg userProperties: Component) : ComponentHolder {
    private val properties =
        userProperties.associateBy { it::class }.toMutableMap()

    override fun <T : Component> hasComponent(property: KClass<T>): Boolean =
        properties.containsKey(property)

    /**
     * Insertion order, since associateBy and toMutableMap give a LinkedHashMap; a replaced class
     * keeps its first position.
     */
    override fun getComponents(): List<Component> = properties.values.toList()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Component> getComponent(property: KClass<T>) =
        properties[property] as T?

    fun putAll(userProperties: ComponentHolder) = addAll(userProperties.getComponents())

    fun add(userProperty: Component) {
        // Replaces silently; adding two EmailUserProperty values keeps only the second.
        properties[userProperty::class] = userProperty
    }

    fun addAll(userProperties: Collection<Component>) {
        userProperties.forEach {
            add(it)
        }
    }

    override fun toString(): String {
        return "${UserPropertyMap::class.java.simpleName}[${properties.values.joinToString()}]"
    }

}
