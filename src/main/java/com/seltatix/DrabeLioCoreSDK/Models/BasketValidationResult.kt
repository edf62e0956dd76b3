/*
 * Model holding one readytime string. Its default value provides the no-argument constructor that
 * the Parcelable reader calls.
 */
package com.seltatix.DrabeLioCoreSDK.Models

class BasketValidationResult(val readytime: String = "")
