/*
 * Option holder with one flag that is on by default. @JvmOverloads also gives Java callers a
 * no-argument constructor.
 */
package com.seltatix.DrabeLioCoreSDK.Models

data class UpdateSelectedModifierOptions @JvmOverloads constructor(
    val isRemoveNestedSelectionFlagOn: Boolean = true
)
