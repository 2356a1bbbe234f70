/*
 * Moshi adapter that reads and writes CreateScen as a JSON object keyed scenario_id,
 * first_message, scenario, sort and isExpand. fromJson records in a bit mask which of the four
 * constructor fields appeared. It then builds the object through the plain constructor, or, when
 * any field is missing, through the Kotlin defaults constructor, which it finds by reflection once
 * and caches. isExpand is set after construction because it is not a constructor parameter. toJson
 * always writes all five names.
 */
package com.weldetra.stargirl.database.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateScenJsonAdapter(moshi: Moshi) : JsonAdapter<CreateScen>() {
  /**
   * The indices that selectName returns follow this order, and the when branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario_id", "first_message",
      "scenario", "sort", "isExpand")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "scenarioID")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstMsg")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isExpand")

  /**
   * Cached reflective constructor; Volatile lets a lookup made on one thread be seen by others,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateScen>? = null

  override fun fromJson(reader: JsonReader): CreateScen {
    var scenarioID: Int? = 0
    var firstMsg: String? = null
    var scenario: String? = null
    var order: Int? = scenarioID
    var isExpand: Boolean? = null
    // Each cleared bit marks a constructor parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, so only a missing name lets the default apply.
        0 -> {
          scenarioID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioID",
              "scenario_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          firstMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMsg",
              "first_message", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
              "scenario", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "sort",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        // isExpand gets no mask bit, since the constructor never receives it.
        4 -> isExpand = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpand",
            "isExpand", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: CreateScen
    // Clearing bits 0 to 3 of -1 leaves -16, so this branch runs only when all four names
    // appeared.
    if (mask0 == -16) {
      // All parameters were present, so the constructor is called directly.
      result = CreateScen(
          scenarioID = scenarioID!!,
          firstMsg = firstMsg as String,
          scenario = scenario as String,
          order = order!!
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<CreateScen> = this.constructorRef
          ?: CreateScen::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
              String::class.java, Int::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only scenario_id and sort present, the mask is -10, so its set bits 1 and 2
      // make the constructor use the defaults for firstMsg and scenario.
      result = localConstructor.newInstance(
          scenarioID,
          firstMsg,
          scenario,
          order,
          mask0,
          null
      )
    }
    // Keeps the value set during construction unless the JSON supplied one.
    result.isExpand = isExpand ?: result.isExpand
    return result
  }

  override fun toJson(writer: JsonWriter, value: CreateScen?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario_id")
    intAdapter.toJson(writer, value.scenarioID)
    writer.name("first_message")
    stringAdapter.toJson(writer, value.firstMsg)
    writer.name("scenario")
    stringAdapter.toJson(writer, value.scenario)
    writer.name("sort")
    intAdapter.toJson(writer, value.order)
    writer.name("isExpand")
    booleanAdapter.toJson(writer, value.isExpand)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CreateScen").append(')')
  }
}
