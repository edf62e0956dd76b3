/*
 * Component base holding one value; covariant T fixes the value type per subclass.
 */
package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Component

open class BaseUserProperty<out T>(val value: T) : Component
