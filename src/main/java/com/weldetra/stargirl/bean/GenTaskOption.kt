/*
 * Holds the lists of choices offered for each category of a generation task. A Moshi generated
 * adapter parses it from JSON, and it travels between Android components as a Parcelable. Writing
 * and reading the Parcel are hand-written and strictly positional: writeToParcel emits the
 * fourteen string lists in declaration order, and CREATOR rebuilds the object by reading them back
 * in the same order, so the two sequences must change together.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to an empty list, which lets the Moshi adapter fill any key absent from
 * the JSON; the Json names give the snake_case keys read and written.
 */
@JsonClass(generateAdapter = true)
data class GenTaskOption(
    @Json(name = "type_hair_style") val hairStyles: List<String> = listOf(),
    @Json(name = "type_hair_color") val hairColors: List<String> = listOf(),
    @Json(name = "type_face")
    val faceTypes: List<String> = listOf(),
    @Json(name = "type_specie") val species: List<String> = listOf(),
    @Json(name = "type_figure") val bodyFigures: List<String> = listOf(),
    @Json(name = "type_breast") val breastTypes: List<String> = listOf(),
    @Json(name = "type_skin") val skinColors: List<String> = listOf(),
    @Json(name = "type_descent") val descentTypes: List<String> = listOf(),
    @Json(name = "type_action") val actionTypes: List<String> = listOf(),
    @Json(name = "type_clothes") val clothingStyles: List<String> = listOf(),
    @Json(name = "type_scenes") val sceneTypes: List<String> = listOf(),
    @Json(name = "type_angle") val angleTypes: List<String> = listOf(),
    @Json(name = "type_distance") val distanceTypes: List<String> = listOf(),
    @Json(name = "type_sexual_positions") val sexualPositions: List<String> = listOf()
) : Parcelable {

    /**
     * Returns 0 because none of the written values are file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads these fourteen lists back purely by position, so adding or
        // reordering a write here without the same change there shifts every later field.
        out.writeStringList(hairStyles)
        out.writeStringList(hairColors)
        out.writeStringList(faceTypes)
        out.writeStringList(species)
        out.writeStringList(bodyFigures)
        out.writeStringList(breastTypes)
        out.writeStringList(skinColors)
        out.writeStringList(descentTypes)
        out.writeStringList(actionTypes)
        out.writeStringList(clothingStyles)
        out.writeStringList(sceneTypes)
        out.writeStringList(angleTypes)
        out.writeStringList(distanceTypes)
        out.writeStringList(sexualPositions)
    }

    companion object {
        /**
         * Parcelable requires a static CREATOR field; JvmField exposes this property as a plain
         * Java static field rather than through a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GenTaskOption> =
            object : Parcelable.Creator<GenTaskOption> {
                // Reads the lists in writeToParcel's order and passes them positionally to the
                // primary constructor; the !! throws NullPointerException if a list comes back
                // null.
                override fun createFromParcel(parcel: Parcel): GenTaskOption {
                    return GenTaskOption(
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!
                    )
                }

                // Parcel calls this when reading typed arrays; every slot starts as null.
                override fun newArray(size: Int): Array<GenTaskOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
