/*
 * Converts GenImageData to and from JSON, reading cost as an Int and model_list and param_list
 * through the ModelList and Keywords adapters. Only cost has a default, so only cost gets a bit in
 * the presence mask. The other two must be present and non-null, or reading fails. The mask
 * decides between the direct constructor and a cached reflective default-argument constructor, and
 * toJson always writes all three keys.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenImageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenImageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "model_list", "param_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cost")

    private val modelListAdapter: JsonAdapter<ModelList> = moshi.adapter(ModelList::class.java,
	emptySet(), "modelList")

    private val keywordsAdapter: JsonAdapter<Keywords> = moshi.adapter(Keywords::class.java, emptySet(),
	"optionList")

    @Volatile
    private var constructorRef: Constructor<GenImageData>? = null

    override fun toString(): String = buildString(34) {
	append("GeneratedJsonAdapter(").append("GenImageData").append(')')
    }

    override fun fromJson(reader: JsonReader): GenImageData {
	var cost: Int? = 0
	reader.beginObject()
	// Only bit 0 is ever cleared, by the cost branch; the object-typed fields have no bit because
	// they have no default.
	var mask0 = -1
	var modelList: ModelList? = null
	var optionList: Keywords? = null
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    cost = intAdapter.fromJson(reader)
		    if (cost == null) {
			throw Util.unexpectedNull("cost", "cost", reader)
		    }
		    mask0 = mask0 and 0xfffffffe.toInt()
		}
		1 -> {
		    // Clears no mask bit: an absent key is caught after the loop by missingProperty, and
		    // an explicit null is caught here by unexpectedNull.
		    modelList = modelListAdapter.fromJson(reader)
		    if (modelList == null) {
			throw Util.unexpectedNull("modelList", "model_list", reader)
		    }
		}
		2 -> {
		    optionList = keywordsAdapter.fromJson(reader)
		    if (optionList == null) {
			throw Util.unexpectedNull("optionList", "param_list", reader)
		    }
		}
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    reader.skipValue()
		}
	    }
	}
	reader.endObject()
	// True only when cost was read. Example: JSON without cost keeps mask0 at -1, the reflective
	// path runs with bit 0 set, and cost becomes 0; either path throws if modelList or optionList
	// is still null.
	return if (mask0 == 0xfffffffe.toInt()) {
	    GenImageData(
	    	cost = cost as Int,
            	modelList = modelList ?: throw Util.missingProperty("modelList", "model_list", reader),
            	optionList = optionList ?: throw Util.missingProperty("optionList", "param_list", reader)
            )
        } else {
            val localConstructor: Constructor<GenImageData> = this.constructorRef ?:
		GenImageData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		    ModelList::class.java, Keywords::class.java, Int::class.javaPrimitiveType,
		    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
		    this.constructorRef = it
		}
	    localConstructor.newInstance(
	    	cost ,
            	modelList ?: throw Util.missingProperty("modelList", "model_list", reader),
            	optionList ?: throw Util.missingProperty("optionList", "param_list", reader),
            	mask0,
            	null
            )
  	}
    }

    override fun toJson(writer: JsonWriter, value: GenImageData?) {
	if (value == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("cost")
	intAdapter.toJson(writer, value.cost)
	writer.name("model_list")
	modelListAdapter.toJson(writer, value.modelList)
	writer.name("param_list")
	keywordsAdapter.toJson(writer, value.optionList)
	writer.endObject()
    }
}
