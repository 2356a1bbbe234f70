/*
 * Converts DailyBonusData to and from a JSON object with the keys sign_days, is_sign, task_list
 * and vip_task_list, handing each value to a Moshi adapter for Int, Boolean or a list of
 * DailyBonus. While reading, a bitmask records which keys arrived. If all four arrived, the plain
 * constructor is used; otherwise a cached reflective default-argument constructor is used, so
 * absent keys get the data class defaults. Writing always emits all four keys in the same order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyBonusDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyBonusData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sign_days", "is_sign", "task_list",
	"vip_task_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "signedDay")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
	"currentSigned")

    private val listOfDailyBonusAdapter: JsonAdapter<List<DailyBonus>> =
	moshi.adapter(Types.newParameterizedType(List::class.java, DailyBonus::class.java), emptySet(),
	"bonusList")

    /**
     * The reflective lookup is cached after first use; Volatile makes the cached value visible
     * across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DailyBonusData>? = null

    override fun toString(): String = buildString(36) {
	append("GeneratedJsonAdapter(").append("DailyBonusData").append(')')
    }

    override fun fromJson(reader: JsonReader): DailyBonusData {
	var signedDay: Int? = 0
	// Every bit starts set, and reading a key clears its bit (bit 0 for sign_days through bit 3
	// for vip_task_list); a bit left set tells the default constructor to use that parameter's
	// declared default.
	var mask0 = -1
	var currentSigned: Boolean? = false
	var bonusList: List<DailyBonus>? = null
	var vipBonusList: List<DailyBonus>? = null
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    signedDay = intAdapter.fromJson(reader)
		    // An explicit JSON null fails here instead of falling back to the default; only an
		    // absent key gets the default.
		    if (signedDay == null) {
			throw Util.unexpectedNull("signedDay", "sign_days", reader)
		    }
		    mask0 = mask0 and 0xfffffffe.toInt()
		}
		1 -> {
		    currentSigned = booleanAdapter.fromJson(reader)
		    if (currentSigned == null) {
			throw Util.unexpectedNull("currentSigned", "is_sign", reader)
		    }
		    mask0 = mask0 and 0xfffffffd.toInt()
		}
		2 -> {
		    bonusList = listOfDailyBonusAdapter.fromJson(reader)
		    if (bonusList == null) {
			throw Util.unexpectedNull("bonusList", "task_list", reader)
		    }
		    mask0 = mask0 and 0xfffffffb.toInt()
		}
		3 -> {
		    vipBonusList = listOfDailyBonusAdapter.fromJson(reader)
		    if (vipBonusList == null) {
			throw Util.unexpectedNull("vipBonusList", "vip_task_list", reader)
		    }
		    mask0 = mask0 and 0xfffffff7.toInt()
		}
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// All four low bits are cleared only when every key was present. Example: with only sign_days
	// and task_list present, mask0 is 0xfffffffa, so bits 1 and 3 make currentSigned false and
	// vipBonusList empty.
	return if (mask0 == 0xfffffff0.toInt()) {
	    DailyBonusData(
		signedDay = signedDay as Int,
		currentSigned = currentSigned as Boolean,
		bonusList = bonusList as List<DailyBonus>,
		vipBonusList = vipBonusList as List<DailyBonus>
	    )
	} else {
	    val localConstructor: Constructor<DailyBonusData> = this.constructorRef ?:
		DailyBonusData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		    Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
		    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
		    this.constructorRef = it
		}
	    // The trailing Int is the mask, and the null fills the marker parameter that the synthetic
	    // constructor signature requires.
	    localConstructor.newInstance(
	    	signedDay,
            	currentSigned,
            	bonusList,
            	vipBonusList,
            	mask0,
            	null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DailyBonusData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    	writer.beginObject()
    	writer.name("sign_days")
    	intAdapter.toJson(writer, value.signedDay)
    	writer.name("is_sign")
    	booleanAdapter.toJson(writer, value.currentSigned)
       	writer.name("task_list")
       	listOfDailyBonusAdapter.toJson(writer, value.bonusList)
       	writer.name("vip_task_list")
       	listOfDailyBonusAdapter.toJson(writer, value.vipBonusList)
        writer.endObject()
    }
}
