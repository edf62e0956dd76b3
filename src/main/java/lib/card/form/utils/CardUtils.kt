package lib.card.form.utils

/**
 * Card numbers as typed: spaces and dashes are ignored.
 */
object CardUtils {

    /**
     * The brand the number's leading digits belong to, "Unknown" when none matches.
     */
    @JvmStatic
    fun getPossibleCardType(cardNumber: String): String {
        val digits = digitsOf(cardNumber)
        return when {
            digits.startsWith("34") || digits.startsWith("37") -> "American Express"
            digits.startsWith("4") -> "Visa"
            digits.take(2).toIntOrNull() in 51..55 || digits.take(4).toIntOrNull() in 2221..2720 -> "MasterCard"
            digits.startsWith("6011") || digits.startsWith("65") || digits.take(3).toIntOrNull() in 644..649 -> "Discover"
            else -> "Unknown"
        }
    }

    /**
     * 13 to 19 digits that pass the Luhn check.
     */
    @JvmStatic
    fun isValid(cardNumber: String): Boolean {
        val digits = digitsOf(cardNumber)
        if (digits.length !in 13..19 || digits.any { !it.isDigit() }) {
            return false
        }
        val sum = digits.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    private fun digitsOf(cardNumber: String) = cardNumber.replace("[\\s-]".toRegex(), "")
}
