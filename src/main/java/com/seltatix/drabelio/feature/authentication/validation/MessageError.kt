/*
 * A ValidationError holding text; as a plain class, equality compares instances, not text.
 */
package com.seltatix.drabelio.feature.authentication.validation

class MessageError(val text: String) : ValidationError
