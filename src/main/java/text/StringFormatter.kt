/*
 * Joins string fragments in the order given, with no separator between them.
 */
package text

object StringFormatter {
    /** Joins [parts] in order. */
    fun concat(vararg parts: String): String = parts.joinToString("")
}
