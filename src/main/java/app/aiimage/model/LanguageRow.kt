/*
 * Rows of the AI reply-language list: a letter header or a language.
 */
package app.aiimage.model

sealed class LanguageRow {
    class Letter(val letter: String) : LanguageRow()
    class Language(val code: String, val name: String) : LanguageRow()
}
