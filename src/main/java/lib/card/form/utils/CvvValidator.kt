package lib.card.form.utils

object CvvValidator {

    /**
     * Three or four digits.
     */
    @JvmStatic
    fun isValid(cvv: String): Boolean = cvv.length in 3..4 && cvv.all { it.isDigit() }
}
