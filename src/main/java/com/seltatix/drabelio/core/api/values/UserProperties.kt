/*
 * Looks up a property by its class in a component list or holder and returns the property or its
 * value, null when absent.
 */
package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import kotlin.reflect.KClass

/**
 * Returns the first element that is an instance of the class, so subclasses match too, unlike the
 * exact-class maps in this package.
 */
inline fun <reified T : BaseUserProperty<V>, V> List<Component>.findProperty(userPropertyType: Class<T>): T? {
    return this.find { userPropertyType.isInstance(it) }
            ?.let { userPropertyType.cast(it) }
}

inline fun <reified T : BaseUserProperty<V>, reified V> ComponentHolder.getValue(userPropertyType: Class<T>): V? {
    return getComponent(userPropertyType.kotlin)?.value
}

inline fun <reified T : BaseUserProperty<V>, reified V> ComponentHolder.getValue(userPropertyType: KClass<T>): V? {
    return getComponent(userPropertyType)?.value
}

/**
 * The same lookup as ComponentHolder.getValue(KClass), called with the holder as an argument.
 */
fun <T : BaseUserProperty<V>, V> getValueByKClass(holder: ComponentHolder, userPropertyType: KClass<T>): V? {
    return holder.getComponent(userPropertyType)?.value
}

/**
 * Renamed on the JVM because the extension getValue taking a Class compiles to the same static
 * signature.
 */
@JvmName("getValueOfHolder")
fun <T : BaseUserProperty<V>, V> getValue(holder: ComponentHolder, userPropertyType: Class<T>): V? {
    return holder.getComponent(userPropertyType.kotlin)?.value
}
