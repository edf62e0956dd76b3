/*
 * Stateless checks for form input, built on precompiled regex patterns and Android's Patterns
 * matchers. They cover password character classes and length, phone numbers, emails, zip codes and
 * a minimum age from a birth date. Several checks first normalize input through stripWhitespace,
 * which maps null to an empty string.
 */
package com.seltatix.drabelio.android.common.utils

import android.text.TextUtils
import android.util.Patterns
import java.util.Calendar
import java.util.regex.Pattern

object InputValidators {

    private val upperCasePattern = Pattern.compile("[A-Z]")
    private val lowerCasePattern = Pattern.compile("[a-z]")
    private val digitPattern = Pattern.compile("[0-9]")
    private val numericRegex = Pattern.compile("[0-9]+")
    private val letterRegex = Pattern.compile("[a-zA-Z]")
    /**
     * Matches any character that is not an ASCII letter, a digit or a space.
     */
    private val specialCharactersRegex = Pattern.compile("[^a-zA-Z0-9 ]")
    /**
     * Five digits, optionally followed by a hyphen and four digits, so "12345" and "12345-6789"
     * both match.
     */
    private val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")


    /**
     * find() succeeds on a single match anywhere in the text, not on the whole string.
     */
    @JvmStatic
    fun containsDigit(text: String): Boolean = digitPattern.matcher(text).find()

    @JvmStatic
    fun containsLowercase(text: String): Boolean = lowerCasePattern.matcher(text).find()

    @JvmStatic
    fun containsUppercase(text: String): Boolean = upperCasePattern.matcher(text).find()


    /**
     * Month goes straight into Calendar.set, so it is zero-based like Calendar.MONTH. For someone
     * born in month 5 on day 20, checked on day 10 of month 5 twenty-four years later, age starts
     * at 24 and drops to 23.
     */
    @Suppress("SameParameterValue")
    private fun ageInYears(year: Int, month: Int, day: Int): Int {
        val now = Calendar.getInstance()
        val dob = Calendar.getInstance()
        dob.set(year, month, day)
        if (dob.after(now)) {
            return -1 // can't be born in the future
        }
        var age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)
        val dobMonth = dob.get(Calendar.MONTH)
        if (dobMonth > nowMonth) {
            age--
        } else if (nowMonth == dobMonth) {
            if (dob.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) {
                age--
            }
        }
        return age
    }

    @Suppress("SameParameterValue")
    private fun isAtLeastAge(year: Int, month: Int, day: Int, age: Int): Boolean {
        val ageInYears = ageInYears(year, month, day)
        // The non-negative check makes a future birth date (-1) fail even when the required age is
        // negative.
        return ageInYears >= 0 && ageInYears >= age
    }

    @JvmStatic
    fun isOldEnough(year: Int, month: Int, day: Int, age: Int): Boolean =
            isAtLeastAge(year, month, day, age)

    @JvmStatic
    fun isValidPhoneNumber(number: String, length: Int): Boolean {
        // All non-digits are removed first, so "(555) 123-4567" becomes "5551234567" and passes
        // with length 10.
        val phoneNumber = stripWhitespace(number.replace("[^\\d]+".toRegex(), ""))

        // Numbers starting with a leading "1" are rejected
        return !TextUtils.isEmpty(phoneNumber) &&
                !phoneNumber.startsWith("1") &&
                Patterns.PHONE.matcher(phoneNumber).matches() &&
                phoneNumber.trim { it <= ' ' }.length == length
    }

    @JvmStatic
    fun isValidEmail(target: String?): Boolean =
            target?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

    /**
     * True if the string holds at least one letter, digit or underscore.
     */
    @JvmStatic
    fun hasWordCharacter(string: String): Boolean = string.matches(".*\\w.*".toRegex())

    /**
     * Length is counted after all whitespace is removed, so "ab cd" counts as 4.
     */
    @JvmStatic
    fun isLengthWithinRange(password: String, min: Int, max: Int): Boolean =
            !TextUtils.isEmpty(stripWhitespace(password)) && stripWhitespace(
                    password).trim { it <= ' ' }.length >= min && stripWhitespace(password).trim { it <= ' ' }.length <= max

    @JvmStatic
    fun isValidZipCode(zipCode: String): Boolean {
        return zipCodePattern.matcher(zipCode).matches()
    }

    @JvmStatic
    fun stripWhitespace(target: String?): String =
            target?.replace("\\s+".toRegex(), "") ?: ""
}
