/*
 * Exposes the Component values an object holds, listing them or looking one up by KClass.
 */
package com.seltatix.drabelio.core.api

import kotlin.reflect.KClass

interface ComponentHolder {

    fun <T: Component> hasComponent(cls: KClass<T>): Boolean

    fun getComponents(): List<Component>

    @Suppress("UNCHECKED_CAST")
    fun <T: Component> getComponent(cls: KClass<T>): T?
}
