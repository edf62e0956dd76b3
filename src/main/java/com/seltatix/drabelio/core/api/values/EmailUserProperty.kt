/*
 * Wraps a String as its own Component class, stored apart from other Strings.
 */
package com.seltatix.drabelio.core.api.values

class EmailUserProperty(value: String) : BaseUserProperty<String>(value)
