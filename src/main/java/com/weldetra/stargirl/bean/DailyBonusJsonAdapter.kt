/*
 * Converts DailyBonus to and from a JSON object with the keys days, reward and is_sign, using
 * shared Int and Boolean adapters. fromJson records present keys in a bitmask and calls the direct
 * constructor only when all three appeared. Otherwise it builds through a cached reflective
 * default-argument constructor, so missing keys take DailyBonus's own defaults. toJson writes all
 * three keys in a fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyBonusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyBonus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days", "reward", "is_sign")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dayNum")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
	"signed")

    @Volatile
    private var constructorRef: Constructor<DailyBonus>? = null

    override fun toString(): String = buildString(32) {
	append("GeneratedJsonAdapter(").append("DailyBonus").append(')')
    }

    override fun fromJson(reader: JsonReader): DailyBonus {
	var dayNum: Int? = 0
	// Bits 0, 1 and 2 stand for days, reward and is_sign; a read clears its bit, and a bit left
	// set selects that parameter's default.
	var mask0 = -1
	// Starts at 0 like dayNum; the value is ignored when the reward key is absent, because bit 1
	// then stays set.
	var gemCount: Int? = dayNum
	var signed: Boolean? = false
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    dayNum = intAdapter.fromJson(reader)
		    if (dayNum == null) {
			throw Util.unexpectedNull("dayNum", "days", reader)
		    }
		    mask0 = mask0 and 0xfffffffe.toInt()
		}
		1 -> {
		    gemCount = intAdapter.fromJson(reader)
		    if (gemCount == null) {
			throw Util.unexpectedNull("gemCount", "reward", reader)
		    }
		    mask0 = mask0 and 0xfffffffd.toInt()
		}
		2 -> {
		    signed = booleanAdapter.fromJson(reader)
		    if (signed == null) {
			throw Util.unexpectedNull("signed", "is_sign", reader)
		    }
		    mask0 = mask0 and 0xfffffffb.toInt()
		}
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// Example: a JSON object with only days and is_sign leaves mask0 at 0xfffffffa, so the
	// reflective path runs and gemCount takes its default.
	return if (mask0 == 0xfffffff8.toInt()) {
	    DailyBonus(
		dayNum = dayNum as Int,
		gemCount = gemCount as Int,
		signed = signed as Boolean
	    )
	} else {
	    val localConstructor: Constructor<DailyBonus> = this.constructorRef ?:
		DailyBonus::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
		    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
		    this.constructorRef = it
		}
	    localConstructor.newInstance(
	    	dayNum,
            	gemCount,
            	signed,
            	mask0,
            	null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DailyBonus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    	writer.beginObject()
    	writer.name("days")
    	intAdapter.toJson(writer, value.dayNum)
    	writer.name("reward")
    	intAdapter.toJson(writer, value.gemCount)
       	writer.name("is_sign")
       	booleanAdapter.toJson(writer, value.signed)
        writer.endObject()
    }
}
