/*
 * Describes how chat text is coloured and styled, loaded from JSON through a Moshi-generated
 * adapter, and turns lightly marked-up text into a SpannedString. parseMarkdown splits the text
 * with one regex into runs of quoted speech, single-asterisk description, double-asterisk bold,
 * triple-backtick code and plain text. It hands each run to appendStyledText with the colour and
 * italic flag the Font assigns to that kind. appendStyledText appends the run and covers exactly
 * that range with colour, style and size spans. The companion exposes both helpers and a
 * percent-to-hex alpha conversion without importing the FontUtils extensions.
 */
package com.weldetra.stargirl.data

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from JSON take the constructor defaults below, which differ from DEFAULT in the
 * dialogue, background and other colours.
 */
@JsonClass(generateAdapter = true)
data class Font(
    @Json(name = "dialog_italic") val dialogI: Boolean = false,
    @Json(name = "describing_italic") val desI: Boolean = true,
    @Json(name = "other_italic") val otherI: Boolean = false,
    @Json(name = "dialogue_color") val dialogue: String = "#121212",
    @Json(name = "describing_color") val des: String = "#FFFFFF",
    @Json(name = "background_color") val background: String = "#BD69F5",
    @Json(name = "other_color") val other: String = "#464047",
    @Json(name = "background_alpha") val alpha: Int = 92
) {
    companion object {
        /**
         * A preset built with explicit values, not the same as Font() with no arguments.
         */
        val DEFAULT = Font(
            dialogI = false,
            desI = true,
            otherI = false,
            dialogue = "#FFFFFF",
            des = "#FFFFFF",
            background = "#464047",
            other = "#FFFFFF",
            alpha = 92
        )

        /**
         * with(FontUtils) brings the extension functions into scope, so callers need only the
         * companion.
         */
        fun alphaToHex(value: Int) = with(FontUtils) { value.alphaToHex() }
        fun parseMarkdown(text: String, font: Font, fontSize: Float, cursivePrefixSuffix: Boolean) =
            with(FontUtils) { text.parseMarkdown(font, fontSize, cursivePrefixSuffix) }
    }

    /**
     * Longer-named read-only aliases that return the constructor properties unchanged.
     */
    val dialogItalic get() = dialogI
    val describingItalic get() = desI
    val otherItalic get() = otherI
    val dialogueColor get() = dialogue
    val describingColor get() = des
    val backgroundColor get() = background
    val otherColor get() = other
    val backgroundAlpha get() = alpha

    object FontUtils {
        fun appendStyledText(
            builder: SpannableStringBuilder,
            text: String,
            color: String,
            italic: Boolean,
            size: Float,
            bold: Boolean,
            cursivePrefixSuffix: Boolean
        ) {
            val fontStyle = when {
                bold && italic -> Typeface.BOLD_ITALIC
                bold -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }

            // Only the single-asterisk branch of parseMarkdown passes true, so description text
            // can keep visible asterisks, with waves appended as *waves*.
            val finalText = if (cursivePrefixSuffix) {
                "*$text*"
            } else {
                text
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // the runCatching in parseMarkdown catches. The size is truncated to whole dp, so 15.7
            // becomes 15.
            val spans = arrayOf(
                ForegroundColorSpan(Color.parseColor(color)), // Specified hexadecimal color text
                StyleSpan(fontStyle), // Normal, bold, italic
                AbsoluteSizeSpan(size.toInt(), true) // Absolute font size
            )

            // start and end bracket only the newly appended text, so each run gets its own spans.
            val start = builder.length
            builder.append(finalText)
            val end = builder.length

            for (span in spans) {
                // INCLUSIVE_EXCLUSIVE keeps text appended later at the end from inheriting this
                // run's spans.
                builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        fun String.parseMarkdown(
            font: Font,
            fontSize: Float,
            cursivePrefixSuffix: Boolean
        ): SpannedString {
            // Alternatives are tried left to right at each position. For **bold** the
            // single-asterisk branch fails because a second asterisk follows the first, so group 3
            // matches. Characters that no alternative matches, such as a lone asterisk or
            // backtick, are skipped and left out of the result.
            val regex = """[“”"„“]([^“”"„“]+)[“”"„“]|\*([^*]+)\*|\*\*([^*]+)\*\*|```([^`]+)```|([^“”"„“*`]+)""".toRegex()
            val parts = regex.findAll(this)
            val spans = SpannableStringBuilder()

            // A failure stops parsing; the text appended so far is kept
            runCatching {
                parts.forEach { match ->
                    when {
                        // Any opening and closing quote from the set is accepted and replaced by
                        // straight quotes, so “hi” is appended as "hi".
                        match.groups[1] != null -> { // Double quotes
                            val quotedText = match.groups[1]?.value ?: ""
                            appendStyledText(
                                builder = spans,
                                text = "\"$quotedText\"",
                                color = font.dialogue,
                                italic = font.dialogI,
                                size = fontSize,
                                bold = false,
                                cursivePrefixSuffix = false
                            )
                        }
                        match.groups[2] != null -> { // Single asterisks
                            val italicText = match.groups[2]?.value ?: ""
                            appendStyledText(
                                builder = spans,
                                text = italicText,
                                color = font.des,
                                italic = font.desI,
                                size = fontSize,
                                bold = false,
                                cursivePrefixSuffix = cursivePrefixSuffix
                            )
                        }
                        match.groups[3] != null -> { // Double asterisks (bold)
                            val boldText = match.groups[3]?.value ?: ""
                            appendStyledText(
                                builder = spans,
                                text = boldText,
                                color = font.other,
                                italic = font.otherI,
                                size = fontSize,
                                bold = true,
                                cursivePrefixSuffix = false
                            )
                        }

                        // Code runs use the same colour and italic flag as plain text; only the
                        // backtick markers are dropped.
                        match.groups[4] != null -> { // Triple backticks
                            val codeText = match.groups[4]?.value ?: ""
                            appendStyledText(
                                builder = spans,
                                text = codeText,
                                color = font.other,
                                italic = font.otherI,
                                size = fontSize,
                                bold = false,
                                cursivePrefixSuffix = false
                            )
                        }


                        match.groups[5] != null -> { // Regular text
                            val regularText = match.groups[5]?.value ?: ""
                            appendStyledText(
                                builder = spans,
                                text = regularText,
                                color = font.other,
                                italic = font.otherI,
                                size = fontSize,
                                bold = false,
                                cursivePrefixSuffix = false
                            )
                        }

                    }
                }
            }
            // The result holds whatever was appended, whether the loop finished or stopped early.
            return SpannedString(spans)
        }

        /**
         * The receiver is a percentage: 92 gives 92 * 255 / 100 = 234 with integer division, which
         * is EA. Values above 100 or below 0 clamp to FF or 00.
         */
        fun Int.alphaToHex(): String {
            // Convert the alpha value to a hexadecimal format
            val hexValue = (this * 255 / 100).coerceIn(0, 255) // Ensure value is within 0-255
            return hexValue.toString(16).padStart(2, '0').uppercase() // Get hex and pad with zero if necessary
        }
    }
}
