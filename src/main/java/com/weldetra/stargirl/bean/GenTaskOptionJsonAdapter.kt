/*
 * Converts GenTaskOption to and from JSON with Moshi, reading and writing each of its fourteen
 * list properties under its snake_case key. fromJson accepts keys in any order, matches them
 * against options by index, and records in a bitmask which properties were seen. When all were
 * seen it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection so missing lists get their declared default. toJson always writes
 * all fourteen keys in one fixed order, one string-list adapter serves every property, and the
 * reflected constructor is cached after first use.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenTaskOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenTaskOption>() {
    /**
     * The position of each key here is the index selectName returns, so case 0 is type_hair_style
     * through case 13 for type_sexual_positions; this order must match the when branches and the
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type_hair_style",
        "type_hair_color",
        "type_face",
        "type_specie",
        "type_figure",
        "type_breast",
        "type_skin",
        "type_descent",
        "type_action",
        "type_clothes",
        "type_scenes",
        "type_angle",
        "type_distance",
        "type_sexual_positions",
    )

    /**
     * One adapter handles every List<String> property; the property name passed labels Moshi's
     * error message if the adapter lookup fails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hairStyles")

    /**
     * Holds the reflected defaults constructor after its first lookup so later partial objects
     * skip the reflection search; Volatile makes a value stored by one thread visible to others.
     */
    @Volatile
    private var constructorCache: Constructor<GenTaskOption>? = null

    /**
     * Each local stays null until its key is read, so null here means the key was absent, never
     * that the JSON held null.
     */
    override fun fromJson(reader: JsonReader): GenTaskOption {
        var hairStyles: List<String>? = null
        var hairColors: List<String>? = null
        var faceTypes: List<String>? = null
        var species: List<String>? = null
        var bodyFigures: List<String>? = null
        var breastTypes: List<String>? = null
        var skinColors: List<String>? = null
        var descentTypes: List<String>? = null
        var actionTypes: List<String>? = null
        var clothingStyles: List<String>? = null
        var sceneTypes: List<String>? = null
        var angleTypes: List<String>? = null
        var distanceTypes: List<String>? = null
        var sexualPositions: List<String>? = null

        // Throws if the next token is not the start of an object.
        reader.beginObject()
        // A bit still set marks a property missing from the JSON, to be filled by its default value.
        var mask = -1
        // If a key repeats, the later value replaces the earlier one and its bit simply stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options without consuming it, so the
                    // name and then its value are skipped, leaving unknown keys ignored rather
                    // than fatal.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming both the
                    // Kotlin property and the JSON key; only an absent key falls back to the
                    // default.
                    hairStyles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hairStyles",
                        "type_hair_style",
                        reader
                    )
                    // Clears bit 0 to record hairStyles as present; each later branch clears the
                    // bit matching its options index, up to 0x2000 for index 13.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    hairColors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hairColors",
                        "type_hair_color",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    faceTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "faceTypes",
                        "type_face",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    species = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "species",
                        "type_specie",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    bodyFigures = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bodyFigures",
                        "type_figure",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    breastTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "breastTypes",
                        "type_breast",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    skinColors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skinColors",
                        "type_skin",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    descentTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "descentTypes",
                        "type_descent",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    actionTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actionTypes",
                        "type_action",
                        reader
                    )
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    clothingStyles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clothingStyles",
                        "type_clothes",
                        reader
                    )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    sceneTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sceneTypes",
                        "type_scenes",
                        reader
                    )
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    angleTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "angleTypes",
                        "type_angle",
                        reader
                    )
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    distanceTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distanceTypes",
                        "type_distance",
                        reader
                    )
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    sexualPositions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sexualPositions",
                        "type_sexual_positions",
                        reader
                    )
                    mask = mask and 0x2000.inv()
                }
            }
        }
        // Consumes the closing brace; from here the set bits of mask show exactly which keys were
        // missing.
        reader.endObject()
        // All 14 properties were present.
        return if (mask == -16384) {
            // With bits 0 to 13 cleared, -1 becomes 0xFFFFC000, which is -16384, and every local
            // has been assigned a non-null list, so the casts hold.
            GenTaskOption(
                hairStyles = hairStyles as List<String>,
                hairColors = hairColors as List<String>,
                faceTypes = faceTypes as List<String>,
                species = species as List<String>,
                bodyFigures = bodyFigures as List<String>,
                breastTypes = breastTypes as List<String>,
                skinColors = skinColors as List<String>,
                descentTypes = descentTypes as List<String>,
                actionTypes = actionTypes as List<String>,
                clothingStyles = clothingStyles as List<String>,
                sceneTypes = sceneTypes as List<String>,
                angleTypes = angleTypes as List<String>,
                distanceTypes = distanceTypes as List<String>,
                sexualPositions = sexualPositions as List<String>
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the fourteen lists, an Int bitmask and
            // a DefaultConstructorMarker; it is looked up once and cached.
            val localConstructor: Constructor<GenTaskOption> = this.constructorCache ?:
            GenTaskOption::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }

            // Each parameter whose bit is still set takes its declared empty-list default instead
            // of the null passed; for example, JSON holding only type_face gives -1 with 0x4
            // cleared, which is -5, so every list but faceTypes defaults. The final null fills the
            // marker slot.
            localConstructor.newInstance(
                hairStyles,
                hairColors,
                faceTypes,
                species,
                bodyFigures,
                breastTypes,
                skinColors,
                descentTypes,
                actionTypes,
                clothingStyles,
                sceneTypes,
                angleTypes,
                distanceTypes,
                sexualPositions,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * allows it.
     */
    override fun toJson(writer: JsonWriter, value_: GenTaskOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all fourteen keys in options order, empty lists included, so the output always
        // carries every key and parses back through the all-present path.
        writer.beginObject()
        writer.name("type_hair_style")
        listOfStringAdapter.toJson(writer, value_.hairStyles)
        writer.name("type_hair_color")
        listOfStringAdapter.toJson(writer, value_.hairColors)
        writer.name("type_face")
        listOfStringAdapter.toJson(writer, value_.faceTypes)
        writer.name("type_specie")
        listOfStringAdapter.toJson(writer, value_.species)
        writer.name("type_figure")
        listOfStringAdapter.toJson(writer, value_.bodyFigures)
        writer.name("type_breast")
        listOfStringAdapter.toJson(writer, value_.breastTypes)
        writer.name("type_skin")
        listOfStringAdapter.toJson(writer, value_.skinColors)
        writer.name("type_descent")
        listOfStringAdapter.toJson(writer, value_.descentTypes)
        writer.name("type_action")
        listOfStringAdapter.toJson(writer, value_.actionTypes)
        writer.name("type_clothes")
        listOfStringAdapter.toJson(writer, value_.clothingStyles)
        writer.name("type_scenes")
        listOfStringAdapter.toJson(writer, value_.sceneTypes)
        writer.name("type_angle")
        listOfStringAdapter.toJson(writer, value_.angleTypes)
        writer.name("type_distance")
        listOfStringAdapter.toJson(writer, value_.distanceTypes)
        writer.name("type_sexual_positions")
        listOfStringAdapter.toJson(writer, value_.sexualPositions)
        writer.endObject()
    }

    /**
     * Describes the adapter as GeneratedJsonAdapter(GenTaskOption); 35 is only the builder's
     * initial capacity.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("GenTaskOption")
            append(')')
        }
    }
}
