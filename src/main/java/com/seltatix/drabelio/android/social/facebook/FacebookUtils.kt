/*
 * Parses optional fields of a Facebook Graph profile response and starts the read-permission login
 * for the current screen host. Each parse helper checks the key first and returns null when it is
 * absent, so fields missing from the response stay null in the auth data.
 */
package com.seltatix.drabelio.android.social.facebook

import com.facebook.login.LoginManager
import com.seltatix.drabelio.android.common.context.ActivityHost
import com.seltatix.drabelio.android.common.context.FragmentHost
import com.seltatix.drabelio.android.common.context.ScreenHost
import com.seltatix.drabelio.core.api.Flagged
import com.seltatix.drabelio.core.api.model.Gender
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

// helper extension functions, used while parsing Facebook's graph response data

fun JSONObject.parseBirthday(key: String): LocalDate? {
    return if (has(key)) {
        // The pattern is month first, so the leading two digits become the month.
        LocalDate.parse(getString(key), DateTimeFormat.forPattern("MM/dd/yyyy"))
    } else {
        null
    }
}

fun JSONObject.parseGender(key: String): Flagged? {
    return if (has(key)) {
        // Only exact lowercase "male" and "female" map to known genders; any other text, such as
        // "Male", yields UNKNOWN.
        getString(key).toGender
    } else {
        null
    }
}

fun JSONObject.parseString(key: String): String? = if (has(key)) getString(key) else null

/**
 * Calls [LoginManager.logInWithReadPermissions] depending on type of host of current context
 */
fun logInWithPermissions(ctx: ScreenHost, loginManager: LoginManager, permissions: Collection<String>) {
    // Hosts other than an activity or fragment throw IllegalStateException, which propagates out
    // of signIn.
    when (ctx) {
        is ActivityHost -> loginManager.logInWithReadPermissions(ctx.activity, permissions)
        is FragmentHost -> loginManager.logInWithReadPermissions(ctx.fragment, permissions)
        else -> throw IllegalStateException("Not supported ContextDelegate $ctx of type ${ctx::class.java.simpleName}")
    }
}

/**
 * Returns [Gender] based on inner String value, received from Facebook
 */
private val String?.toGender: Flagged
    get() = when (this) {
        "male" -> Gender.MALE
        "female" -> Gender.FEMALE
        else -> Gender.UNKNOWN
    }
