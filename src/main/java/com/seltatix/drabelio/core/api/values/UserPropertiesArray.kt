/*
 * Read-only ComponentHolder: a class-keyed map serves lookups, while the original array keeps
 * order and duplicates for getComponents.
 */
package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import kotlin.reflect.KClass

internal class UserPropertiesArray(vararg userProperties: Component) : ComponentHolder {

    /**
     * Keyed by exact runtime class; with two components of one class the last wins here, though
     * getComponents still lists both.
     */
    private val propertiesByClass = userProperties.associateBy { it::class }

    private val properties = userProperties

    constructor(userPropertiesList: List<Component>) : this(*userPropertiesList.toTypedArray())

    override fun <T : Component> hasComponent(property: KClass<T>): Boolean =
        propertiesByClass.containsKey(property)


    override fun getComponents(): List<Component> = properties.toList()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Component> getComponent(property: KClass<T>): T? {
        return propertiesByClass[property] as T?
    }

    override fun toString(): String {
        return "${UserPropertiesArray::class.java.simpleName}[${properties.joinToString()}]"
    }

}
