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

class SearchTagConverter {
    companion object {
        private val adapter = listAdapter(String::class.java)

        @TypeConverter
        @JvmStatic
        fun fromString(json: String?): List<String> = adapter.read(json)

        @TypeConverter
        @JvmStatic
        fun fromList(list: List<String>): String = adapter.toJson(list)
    }
}

class CardListConverter {
    companion object {
        private val adapter = listAdapter(CreateCardInfo::class.java)

        @TypeConverter
        @JvmStatic
        fun fromString(json: String?): List<CreateCardInfo> = adapter.read(json)

        @TypeConverter
        @JvmStatic
        fun fromList(list: List<CreateCardInfo>): String = adapter.toJson(list)
    }
}

class ScenarioListConverter {
    companion object {
        private val adapter = listAdapter(CreateScen::class.java)

        @TypeConverter
        @JvmStatic
        fun fromString(json: String?): List<CreateScen> = adapter.read(json)

        @TypeConverter
        @JvmStatic
        fun fromList(list: List<CreateScen>): String = adapter.toJson(list)
    }
}
