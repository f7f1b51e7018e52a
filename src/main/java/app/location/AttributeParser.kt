package app.location

object AttributeParser {

    /**
     * Extracts the value inside double quotes after a given [parameter] key.
     * [parameter] is used as part of a regular expression.
     *
     * Example:
     * ```
     * val xml = "q=\"gb\""
     * val value = xml.extractAttribute("q") // returns "gb"
     * ```
     */
    @JvmStatic
    fun String.extractAttribute(parameter: String): String {
        // Throws if the key is absent, since index 1 needs a match. Regex characters in parameter
        // are not escaped.
        val afterParam = this.split(Regex("$parameter=\"")).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        return afterParam.split(Regex("\"")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }
}
