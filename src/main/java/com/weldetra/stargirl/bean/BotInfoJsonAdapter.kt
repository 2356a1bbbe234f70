/*
 * Converts BotInfo to and from a JSON object with Moshi, mapping 22 snake_case keys to properties,
 * for example user_info to creatorInfo and tag_list to roleTag. fromJson matches each key against
 * options and decodes its value with one of the member adapters. It also clears one bit of a mask
 * for each key it reads. If all 22 keys were read, it calls the BotInfo constructor directly;
 * otherwise it passes the mask to a reflected default-arguments constructor cached in
 * constructorRef. toJson writes all 22 keys in the same fixed order.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BotInfo].
 */
@Suppress("ClassName", "DEPRECATION", "EXPERIMENTAL_API_USAGE", "UNCHECKED_CAST")
public class BotInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BotInfo>() {
  /**
   * The position of each name here is both the index selectName returns and the bit fromJson
   * clears for it, so this list, the when branches and the mask constants must change together.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("background_img", "avatar",
      "card_num", "all_card_num", "id", "intimacy_value", "collect_num", "can_get_image",
      "is_collect", "name", "personality", "point", "scenario", "gender", "chat_name",
      "chat_gender", "chat_dec", "chat_model", "user_info", "unlock_card_num", "unlock_all_need_point", "tag_list")

  /**
   * One adapter per value type is shared by every property of that type, so stringAdapter also
   * reads name, personality, scenario, chat_name and chat_dec; the last argument only labels the
   * lookup in Moshi's error messages.
   */
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "backgroundImg")
  public val coverAdapter: JsonAdapter<Cover> = moshi.adapter(Cover::class.java, emptySet(),
      "avatar")
  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardNum")
  public val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canGetImage")
  /**
   * Reads chat_model as an untyped value, and it is the only property whose JSON null is stored
   * rather than rejected.
   */
  public val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "chatModel")

  public val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(), "creatorInfo")

  public val roleTagListAdapter: JsonAdapter<List<RoleTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoleTag::class.java), emptySet(),
      "roleTag")

  @Volatile
  private var constructorRef: Constructor<BotInfo>? = null

  /**
   * Capacity 29 is the exact length of the result: 21 characters for GeneratedJsonAdapter and its
   * opening parenthesis, 7 for BotInfo, and 1 for the closing parenthesis.
   */
  override public fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("BotInfo").append(')') }

  /**
   * Consumes one JSON object from its opening to its closing brace; a null for any key except
   * chat_model throws the JsonDataException built by Util.unexpectedNull, naming the property, the
   * key and the reader path.
   */
  override public fun fromJson(reader: JsonReader): BotInfo {
    var backgroundImg: String? = null
    var avatar: Cover? = null
    // These starting values are placeholders: a key that is never read keeps its mask bit set, so
    // the direct constructor is not used, and the reflected one may replace the placeholder with a
    // declared default.
    var cardNum: Int? = 0
    var allCardNum: Int? = 0
    var id: Int? = 0
    var intimacyValue: Int? = 0
    var collectNum: Int? = 0
    var canGetImage: Boolean? = false
    var isCollect: Int? = 0
    var name: String? = null
    var personality: String? = null
    var point: Int? = 0
    var scenario: String? = null
    var gender: Int? = 0
    var chatName: String? = null
    var chatGender: Int? = 0
    var chatDec: String? = null
    var chatModel: Any? = null
    var creatorInfo: Name? = null
    var unlockCardNum: Int? = 0
    var unlockAllNeedPoint: Int? = 0
    var roleTag: List<RoleTag>? = null
    // All 32 bits start set, and reading key i clears bit i, so the low 22 bits record which keys
    // were absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          backgroundImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundImg",
              "background_img", reader)
          // 0xfffffffe clears only bit 0, and each later branch clears the next bit, up to
          // 0xffdfffff for bit 21; a repeated key overwrites the earlier value, so the last
          // occurrence wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          avatar = coverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          allCardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum", "all_card_num", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue",
              "intimacy_value", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          collectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectNum",
              "collect_num", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          canGetImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canGetImage",
              "can_get_image", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect", "is_collect",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality",
              "personality", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          chatName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatName", "chat_name",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          chatGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatGender", "chat_gender",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          chatDec = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatDec", "chat_dec",
              reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // With no null check here, a JSON null is stored as null and still clears bit 17, so it
          // counts as present.
          chatModel = anyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          creatorInfo = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorInfo", "user_info",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          unlockCardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockCardNum", "unlock_card_num",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          unlockAllNeedPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllNeedPoint", "unlock_all_need_point",
              reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          roleTag = roleTagListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleTag", "tag_list",
              reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too, including any nested object or array, leaves the reader at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -0x400000 equals 0xffc00000, the value left once bits 0 to 21 are all cleared, so this
    // branch runs only when every key appeared, and the casts below then only drop nullability. If
    // only tag_list is missing, bit 21 stays set, mask0 is -0x200000, and the else branch runs.
    if (mask0 == -0x400000) {
      // Non-transient constructor
      return BotInfo(
          backgroundImg = backgroundImg as String,
          avatar = avatar as Cover,
          cardNum = cardNum as Int,
          allCardNum = allCardNum as Int,
          id = id as Int,
          intimacyValue = intimacyValue as Int,
          collectNum = collectNum as Int,
          canGetImage = canGetImage as Boolean,
          isCollect = isCollect as Int,
          name = name as String,
          personality = personality as String,
          point = point as Int,
          scenario = scenario as String,
          gender = gender as Int,
          chatName = chatName as String,
          chatGender = chatGender as Int,
          chatDec = chatDec as String,
          chatModel = chatModel,
          creatorInfo = creatorInfo as Name,
          unlockCardNum = unlockCardNum as Int,
          unlockAllNeedPoint = unlockAllNeedPoint as Int,
          roleTag = roleTag as List<RoleTag>
      )
    } else {
      // Reflection constructor
      val localConstructor: Constructor<BotInfo> = constructorRef ?:
          BotInfo::class.java.getDeclaredConstructor(String::class.java, Cover::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, Any::class.java, Name::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter list is BotInfo's constructor parameters followed by an Int mask and
        // Moshi's marker class, the shape of the synthetic constructor Kotlin emits for default
        // arguments; it is cached so later calls skip the lookup.
        this.constructorRef = it
      }
      // For each bit still set in mask0, a parameter that declares a default takes that default
      // instead of the placeholder passed here. For example, with only avatar missing, mask0 is
      // -0x3ffffe, with just bit 1 set; null fills the marker slot.
      return localConstructor.newInstance(
          backgroundImg,
          avatar,
          cardNum,
          allCardNum,
          id,
          intimacyValue,
          collectNum,
          canGetImage,
          isCollect,
          name,
          personality,
          point,
          scenario,
          gender,
          chatName,
          chatGender,
          chatDec,
          chatModel,
          creatorInfo,
          unlockCardNum,
          unlockAllNeedPoint,
          roleTag,
          mask0,
          null
      )
    }
  }

  /**
   * Throws for a null BotInfo instead of writing JSON null, so nullable use needs nullSafe();
   * otherwise every property is written under its JSON key on each call.
   */
  override public fun toJson(writer: JsonWriter, value_: BotInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_img")
    stringAdapter.toJson(writer, value_.backgroundImg)
    writer.name("avatar")
    coverAdapter.toJson(writer, value_.avatar)
    writer.name("card_num")
    intAdapter.toJson(writer, value_.cardNum)
    writer.name("all_card_num")
    intAdapter.toJson(writer, value_.allCardNum)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value_.intimacyValue)
    writer.name("collect_num")
    intAdapter.toJson(writer, value_.collectNum)
    writer.name("can_get_image")
    booleanAdapter.toJson(writer, value_.canGetImage)
    writer.name("is_collect")
    intAdapter.toJson(writer, value_.isCollect)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("personality")
    stringAdapter.toJson(writer, value_.personality)
    writer.name("point")
    intAdapter.toJson(writer, value_.point)
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("chat_name")
    stringAdapter.toJson(writer, value_.chatName)
    writer.name("chat_gender")
    intAdapter.toJson(writer, value_.chatGender)
    writer.name("chat_dec")
    stringAdapter.toJson(writer, value_.chatDec)
    writer.name("chat_model")
    anyAdapter.toJson(writer, value_.chatModel)
    writer.name("user_info")
    nameAdapter.toJson(writer, value_.creatorInfo)
    writer.name("unlock_card_num")
    intAdapter.toJson(writer, value_.unlockCardNum)
    writer.name("unlock_all_need_point")
    intAdapter.toJson(writer, value_.unlockAllNeedPoint)
    writer.name("tag_list")
    roleTagListAdapter.toJson(writer, value_.roleTag)
    writer.endObject()
  }
}
