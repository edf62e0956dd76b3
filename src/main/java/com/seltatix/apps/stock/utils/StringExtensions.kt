package com.seltatix.apps.stock.utils

import android.text.TextUtils

// The literal text "null" is treated as empty as well.
fun String.isEmpty(): Boolean = TextUtils.isEmpty(this) || this == "null"
