package app.jalrorex

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.database.create.CreateScen

/*
 * Room converters for the list columns of CreateJalroRex, each stored as a JSON array. An empty
 * column (the default the 1-to-2 migration gives scenario_list) reads as an empty list.
 */

private val moshi = Moshi.Builder().build()

private fun <T> listAdapter(type: Class<T>): JsonAdapter<List<T>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, type))

private fun <T> JsonAdapter<List<T>>.read(json: String?): List<T> =
    if (json.isNullOrEmpty()) emptyList() else fromJson(json) ?: emptyList()

private val tags = listAdapter(String::class.java)
private val cards = listAdapter(CreateCardInfo::class.java)
private val scenes = listAdapter(CreateScen::class.java)

// The DAO's Java code calls these as static methods of each class, so every class names its two.
class SearchTagConverter {
    companion object {
        @TypeConverter @JvmStatic fun fromString(json: String?): List<String> = tags.read(json)
        @TypeConverter @JvmStatic fun fromList(list: List<String>): String = tags.toJson(list)
    }
}

class CardListConverter {
    companion object {
        @TypeConverter @JvmStatic fun fromString(json: String?): List<CreateCardInfo> = cards.read(json)
        @TypeConverter @JvmStatic fun fromList(list: List<CreateCardInfo>): String = cards.toJson(list)
    }
}

class ScenarioListConverter {
    companion object {
        @TypeConverter @JvmStatic fun fromString(json: String?): List<CreateScen> = scenes.read(json)
        @TypeConverter @JvmStatic fun fromList(list: List<CreateScen>): String = scenes.toJson(list)
    }
}
