package app.ui.daypartpromo

internal object PhoneNormalizer {

    fun normalize(input: String): String {
        // Plus signs, dots and letters are kept. For example, "(555) 123-4567" becomes
        // "5551234567".
        return input.replace(
            "[\\s\\-()]".toRegex(),
            ""
        ) // Removes spaces, dashes, and parentheses
    }

}
