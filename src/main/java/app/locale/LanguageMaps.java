/*
 * Holds three static lookup tables keyed by English language name, all filled once in the class's
 * static initializer. stringResByName and indexByName hold the same sixteen UI languages in the
 * same insertion order. Both are LinkedHashMaps, so iterating either gives the languages in index
 * order 0 through 15. codeByName maps 179 names to two-letter codes, and languageCodeOf scans it
 * to turn a name into a code.
 */
package app.locale;

import com.aboutai.startgirl2025.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Language name maps: ISO 639-1 code by name, and for the supported UI languages
 * their display string resource and list index by name.
 */
public final class LanguageMaps {

    /**
     * A plain HashMap, so its iteration order is unspecified. languageCodeOf does not depend on
     * that order because each key maps to exactly one value.
     */
    public static final HashMap<String, String> codeByName = new HashMap<>();
    /**
     * Insertion order is kept, so walking this map yields the names by ascending index, English at
     * 0 through Korean at 15. A new language must be appended here with the next number, and
     * appended to stringResByName at the same position.
     */
    public static final LinkedHashMap<String, Integer> indexByName = new LinkedHashMap<>();
    /**
     * Values are generated R.string ids. Only the keys and their order are fixed here; the
     * displayed text comes from the app's string resources.
     */
    public static final LinkedHashMap<String, Integer> stringResByName = new LinkedHashMap<>();

    static {
        // Static initializers run in textual order, so the three maps must stay declared above
        // this block for these puts to reach initialized fields.
        stringResByName.put("English", R.string.language_english);
        stringResByName.put("Spanish", R.string.language_spanish);
        stringResByName.put("Hindi", R.string.language_hindi);
        stringResByName.put("Arabic", R.string.language_arabic);
        stringResByName.put("Bengali", R.string.language_bengali);
        stringResByName.put("Russian", R.string.language_russian);
        stringResByName.put("Portuguese", R.string.language_portuguese);
        stringResByName.put("Malay", R.string.language_malay);
        stringResByName.put("French", R.string.language_french);
        stringResByName.put("Japanese", R.string.language_japanese);
        stringResByName.put("German", R.string.language_german);
        stringResByName.put("Urdu", R.string.language_urdu);
        stringResByName.put("Thai", R.string.language_thai);
        stringResByName.put("Latin", R.string.language_latin);
        stringResByName.put("Persian", R.string.language_persian);
        stringResByName.put("Korean", R.string.language_korean);

        // Same names in the same order as stringResByName, so a name's position in either map
        // equals its value here.
        indexByName.put("English", 0);
        indexByName.put("Spanish", 1);
        indexByName.put("Hindi", 2);
        indexByName.put("Arabic", 3);
        indexByName.put("Bengali", 4);
        indexByName.put("Russian", 5);
        indexByName.put("Portuguese", 6);
        indexByName.put("Malay", 7);
        indexByName.put("French", 8);
        indexByName.put("Japanese", 9);
        indexByName.put("German", 10);
        indexByName.put("Urdu", 11);
        indexByName.put("Thai", 12);
        indexByName.put("Latin", 13);
        indexByName.put("Persian", 14);
        indexByName.put("Korean", 15);

        // Entries run in alphabetical order of code, from aa to zu. Any name not listed makes
        // languageCodeOf return the empty string.
        codeByName.put("Afar", "aa");
        codeByName.put("Abkhazian", "ab");
        codeByName.put("Avestan", "ae");
        codeByName.put("Afrikaans", "af");
        codeByName.put("Akan", "ak");
        codeByName.put("Amharic", "am");
        codeByName.put("Aragonese", "an");
        codeByName.put("Arabic", "ar");
        codeByName.put("Assamese", "as");
        codeByName.put("Avaric", "av");
        codeByName.put("Aymara", "ay");
        codeByName.put("Azerbaijani", "az");
        codeByName.put("Bashkir", "ba");
        codeByName.put("Belarusian", "be");
        codeByName.put("Bulgarian", "bg");
        codeByName.put("Bislama", "bi");
        codeByName.put("Bambara", "bm");
        codeByName.put("Bengali", "bn");
        codeByName.put("Tibetan", "bo");
        codeByName.put("Breton", "br");
        codeByName.put("Bosnian", "bs");
        codeByName.put("Chechen", "ce");
        codeByName.put("Chamorro", "ch");
        codeByName.put("Corsican", "co");
        codeByName.put("Cree", "cr");
        codeByName.put("Czech", "cs");
        codeByName.put("Chuvash", "cv");
        codeByName.put("Welsh", "cy");
        codeByName.put("Danish", "da");
        codeByName.put("German", "de");
        codeByName.put("Maldivian", "dv");
        codeByName.put("Dzongkha", "dz");
        codeByName.put("Ewe", "ee");
        codeByName.put("Greek", "el");
        // Each of the sixteen UI languages above also has a key here, for example English to en,
        // so every UI choice can be turned into a code.
        codeByName.put("English", "en");
        codeByName.put("Esperanto", "eo");
        codeByName.put("Spanish", "es");
        codeByName.put("Estonian", "et");
        codeByName.put("Basque", "eu");
        codeByName.put("Persian", "fa");
        codeByName.put("Fulah", "ff");
        codeByName.put("Finnish", "fi");
        codeByName.put("Fijian", "fj");
        codeByName.put("Faroese", "fo");
        codeByName.put("French", "fr");
        codeByName.put("Western Frisian", "fy");
        codeByName.put("Irish", "ga");
        codeByName.put("Gaelic", "gd");
        codeByName.put("Galician", "gl");
        codeByName.put("Guarani", "gn");
        codeByName.put("Gujarati", "gu");
        codeByName.put("Manx", "gv");
        codeByName.put("Hausa", "ha");
        codeByName.put("Hebrew", "he");
        codeByName.put("Hindi", "hi");
        codeByName.put("Hiri Motu", "ho");
        codeByName.put("Croatian", "hr");
        codeByName.put("Haitian", "ht");
        codeByName.put("Hungarian", "hu");
        codeByName.put("Armenian", "hy");
        codeByName.put("Herero", "hz");
        codeByName.put("Interlingua", "ia");
        codeByName.put("Indonesian", "id");
        codeByName.put("Interlingue", "ie");
        codeByName.put("Igbo", "ig");
        codeByName.put("Inupiaq", "ik");
        codeByName.put("Ido", "io");
        codeByName.put("Icelandic", "is");
        codeByName.put("Italian", "it");
        codeByName.put("Inuktitut", "iu");
        codeByName.put("Japanese", "ja");
        codeByName.put("Javanese", "jv");
        codeByName.put("Georgian", "ka");
        codeByName.put("Kongo", "kg");
        codeByName.put("Kikuyu", "ki");
        codeByName.put("Kuanyama", "kj");
        codeByName.put("Kazakh", "kk");
        codeByName.put("Kalaallisut", "kl");
        codeByName.put("Central Khmer", "km");
        codeByName.put("Kannada", "kn");
        codeByName.put("Korean", "ko");
        codeByName.put("Kanuri", "kr");
        codeByName.put("Kashmiri", "ks");
        codeByName.put("Kurdish", "ku");
        codeByName.put("Komi", "kv");
        codeByName.put("Cornish", "kw");
        codeByName.put("Kirghiz", "ky");
        codeByName.put("Latin", "la");
        codeByName.put("Luxembourgish", "lb");
        codeByName.put("Ganda", "lg");
        codeByName.put("Limburgan", "li");
        codeByName.put("Lingala", "ln");
        codeByName.put("Lao", "lo");
        codeByName.put("Lithuanian", "lt");
        codeByName.put("Luba-Katanga", "lu");
        codeByName.put("Latvian", "lv");
        codeByName.put("Malagasy", "mg");
        codeByName.put("Marshallese", "mh");
        codeByName.put("Maori", "mi");
        codeByName.put("Macedonian", "mk");
        codeByName.put("Malayalam", "ml");
        codeByName.put("Mongolian", "mn");
        codeByName.put("Marathi", "mr");
        codeByName.put("Malay", "ms");
        codeByName.put("Maltese", "mt");
        codeByName.put("Burmese", "my");
        codeByName.put("Nauru", "na");
        codeByName.put("Norwegian Bokm\u00e5l", "nb");
        codeByName.put("North Ndebele", "nd");
        codeByName.put("Nepali", "ne");
        codeByName.put("Ndonga", "ng");
        codeByName.put("Dutch", "nl");
        codeByName.put("Norwegian Nynorsk", "nn");
        // Norwegian, Norwegian Bokmål and Norwegian Nynorsk are separate keys with codes no, nb
        // and nn. Matching is exact, so one name never selects another that shares its prefix.
        codeByName.put("Norwegian", "no");
        codeByName.put("South Ndebele", "nr");
        codeByName.put("Navajo", "nv");
        codeByName.put("Chichewa", "ny");
        codeByName.put("Occitan", "oc");
        codeByName.put("Ojibwa", "oj");
        codeByName.put("Oromo", "om");
        codeByName.put("Oriya", "or");
        codeByName.put("Ossetian", "os");
        codeByName.put("Punjabi", "pa");
        codeByName.put("Pali", "pi");
        codeByName.put("Polish", "pl");
        codeByName.put("Pashto", "ps");
        codeByName.put("Portuguese", "pt");
        codeByName.put("Quechua", "qu");
        codeByName.put("Romansh", "rm");
        codeByName.put("Rundi", "rn");
        codeByName.put("Romanian", "ro");
        codeByName.put("Russian", "ru");
        codeByName.put("Kinyarwanda", "rw");
        codeByName.put("Sanskrit", "sa");
        codeByName.put("Sardinian", "sc");
        codeByName.put("Sindhi", "sd");
        codeByName.put("Northern Sami", "se");
        codeByName.put("Sango", "sg");
        codeByName.put("Sinhala", "si");
        codeByName.put("Slovak", "sk");
        codeByName.put("Slovenian", "sl");
        codeByName.put("Samoan", "sm");
        codeByName.put("Shona", "sn");
        codeByName.put("Somali", "so");
        codeByName.put("Albanian", "sq");
        codeByName.put("Serbian", "sr");
        codeByName.put("Swati", "ss");
        codeByName.put("Southern Sotho", "st");
        codeByName.put("Sundanese", "su");
        codeByName.put("Swedish", "sv");
        codeByName.put("Swahili", "sw");
        codeByName.put("Tamil", "ta");
        codeByName.put("Telugu", "te");
        codeByName.put("Tajik", "tg");
        codeByName.put("Thai", "th");
        codeByName.put("Tigrinya", "ti");
        codeByName.put("Turkmen", "tk");
        codeByName.put("Tagalog", "tl");
        codeByName.put("Tswana", "tn");
        codeByName.put("Tonga", "to");
        codeByName.put("Turkish", "tr");
        codeByName.put("Tsonga", "ts");
        codeByName.put("Tatar", "tt");
        codeByName.put("Twi", "tw");
        codeByName.put("Tahitian", "ty");
        codeByName.put("Uighur", "ug");
        codeByName.put("Ukrainian", "uk");
        codeByName.put("Urdu", "ur");
        codeByName.put("Uzbek", "uz");
        codeByName.put("Venda", "ve");
        codeByName.put("Vietnamese", "vi");
        // As with Bokmål, the key holds the ü character itself.
        codeByName.put("Volap\u00fck", "vo");
        codeByName.put("Walloon", "wa");
        codeByName.put("Wolof", "wo");
        codeByName.put("Xhosa", "xh");
        codeByName.put("Yiddish", "yi");
        codeByName.put("Yoruba", "yo");
        // Chinese has a single key mapping to zh, with no separate entry per script or region.
        codeByName.put("Chinese", "zh");
        codeByName.put("Zulu", "zu");
    }

    /** Get language code from a human-readable language name, or "" if it is unknown. */
    public static String languageCodeOf(String langName) {
        // Starts as the empty string, so an unknown name returns that rather than null.
        String langCode = (String) "";
        // Linear scan over all 179 entries. Because keys are unique, the result matches
        // codeByName.get, except that a miss yields the empty string instead of null.
        for (Map.Entry<String, String> entry : codeByName.entrySet()) {
            String language = (String) entry.getKey();
            // Comparison is exact and case-sensitive: "Thai" finds th, while "thai" or "Thai "
            // match nothing and return the empty string. A null langName throws
            // NullPointerException on the first entry, because equals is called on it.
            if (langName.equals(language)) {
                langCode = (String) entry.getValue();
                // Keys are unique, so stopping at the first match skips no other candidate.
                break;
            }
        }
        // Example: languageCodeOf("Korean") sets langCode to "ko" and returns it, while
        // languageCodeOf("Klingon") leaves it at "".
        return langCode;
    }
}
