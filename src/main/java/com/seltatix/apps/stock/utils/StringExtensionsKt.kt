package com.seltatix.apps.stock.utils

import android.text.TextUtils

// The literal text "null" is treated as empty as well.
fun isEmptyOrNullString(text: String?): Boolean = TextUtils.isEmpty(text) || text == "null"
