/*
 * Wraps a String; sharing the package lets it extend the sealed ValueWrapper.
 */
package com.seltatix.drabelio.core.api

class StringValue(value: String):
        ValueWrapper<String>(value) {


}
