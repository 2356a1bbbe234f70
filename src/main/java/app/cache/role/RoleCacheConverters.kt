/*
 * Room type converters that turn a RoleCache card list into JSON text and back, through one shared
 * Moshi adapter.
 */
package app.cache.role

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weldetra.stargirl.data.BotCard

/**
 * Stores RoleCache.cards in the card_list text column as a JSON array.
 */
class RoleCacheConverters {
    companion object {
        /**
         * Built once for the generic type List<BotCard>, so both converters reuse the same
         * adapter.
         */
        private val adapter: JsonAdapter<List<BotCard>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, BotCard::class.java))

        @TypeConverter
        @JvmStatic
        fun toList(json: String): List<BotCard> = if (json.isEmpty()) emptyList() else adapter.fromJson(json) ?: emptyList()

        @TypeConverter
        @JvmStatic
        fun fromList(list: List<BotCard>): String = adapter.toJson(list)
    }
}
