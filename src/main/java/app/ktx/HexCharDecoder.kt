/*
 * Parses the match's first group as hexadecimal into one character, so 41 becomes A.
 */
package app.ktx

import kotlin.text.MatchResult

object HexCharDecoder : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        val hex = match.groupValues[1]
        return hex.toInt(16).toChar().toString()
    }
}
