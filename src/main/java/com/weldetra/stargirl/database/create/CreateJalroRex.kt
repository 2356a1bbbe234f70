/*
 * Defines a character record that is stored as a Room table row, read and written as JSON through
 * a Moshi adapter, and passed between Android components as a Parcelable. Room columns and JSON
 * keys share the same names, so a server payload and a local row map field for field. Parceling is
 * written by hand: writeToParcel emits every field in a fixed sequence, and the CREATOR reads them
 * back in exactly that sequence. Nested card and scenario lists delegate to their own element
 * parcel code, so any change to field order must be mirrored on both sides.
 */
package com.weldetra.stargirl.database.create

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The primary key is cacheId, which Room does not generate, so the caller supplies it. The default
 * for createTime is taken when an instance is constructed, which means each new object gets the
 * current clock time unless a value is passed in.
 */
@Entity
@JsonClass(generateAdapter = true)
data class CreateJalroRex(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") @Json(name = "id") val cacheId: Int = 0,
    @ColumnInfo(name = "nick_name") @Json(name = "nick_name") var nickName: String = "",
    @ColumnInfo(name = "avatar") @Json(name = "avatar") var avatar: String = "",
    @ColumnInfo(name = "gender") @Json(name = "gender") var gender: Int = 2,
    @ColumnInfo(name = "nsfw") @Json(name = "nsfw") var nsfw: Boolean = true,
    @ColumnInfo(name = "public") @Json(name = "public") var isPublic: Boolean = true,
    @ColumnInfo(name = "category") @Json(name = "category") var category: Int = 2,
    @ColumnInfo(name = "introduction") @Json(name = "introduction") var introduction: String = "",
    @ColumnInfo(name = "search_tag") @Json(name = "search_tag") var searchTags: List<String> = emptyList(),
    @ColumnInfo(name = "description") @Json(name = "description") var description: String = "",
    @ColumnInfo(name = "scenario") @Json(name = "scenario") var scenario: String = "",
    @ColumnInfo(name = "first_message") @Json(name = "first_message") var firstMessage: String = "",
    @ColumnInfo(name = "chat_example") @Json(name = "chat_example") var chatExample: String = "",
    @ColumnInfo(name = "card_list") @Json(name = "card_list") var cardList: List<CreateCardInfo> = emptyList(),
    @ColumnInfo(name = "create_id") @Json(name = "create_id") val createId: Int = -1,
    @ColumnInfo(name = "bot_id") @Json(name = "bot_id") val botId: Int = -1,
    @ColumnInfo(name = "status") @Json(name = "status") val status: Int = 0,
    @ColumnInfo(name = "statusReply") @Json(name = "statusReply") val statusReply: String = "",
    @ColumnInfo(name = "create_time") @Json(name = "create_time") val createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "scenario_list") @Json(name = "scenario_list") var scenarioList: List<CreateScen> = emptyList()
) : Parcelable {
    // Returning 0 reports that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in declaration order, and createFromParcel depends on that order. Swapping any
    // two writes would shift every later read, so values would land in the wrong fields or the
    // reads would fail.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cacheId)
        out.writeString(nickName)
        out.writeString(avatar)
        out.writeInt(gender)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0. The reader
        // treats any nonzero value as true.
        out.writeInt(if (nsfw) 1 else 0)
        out.writeInt(if (isPublic) 1 else 0)
        out.writeInt(category)
        out.writeString(introduction)
        out.writeStringList(searchTags)
        out.writeString(description)
        out.writeString(scenario)
        out.writeString(firstMessage)
        out.writeString(chatExample)
        // Each list is prefixed with its length so the reader knows how many elements to consume.
        // For example, two cards write 2 and then two card bodies, and an empty list writes only
        // 0.
        out.writeInt(cardList.size)
        for (card in cardList) {
            card.writeToParcel(out, flags)
        }
        out.writeInt(createId)
        out.writeInt(botId)
        out.writeInt(status)
        out.writeString(statusReply)
        // Writing createTime keeps the original timestamp, so the rebuilt object does not pick up
        // a fresh default time.
        out.writeLong(createTime)
        out.writeInt(scenarioList.size)
        for (scen in scenarioList) {
            scen.writeToParcel(out, flags)
        }
    }

    // Android finds the Parcelable factory through a static field named CREATOR, and the named
    // companion object supplies it.
    companion object CREATOR : Parcelable.Creator<CreateJalroRex> {
        override fun createFromParcel(parcel: Parcel): CreateJalroRex {
            val cacheId = parcel.readInt()
            val nickName = parcel.readString()
            val avatar = parcel.readString()
            val gender = parcel.readInt()
            val nsfw = parcel.readInt() != 0
            val isPublic = parcel.readInt() != 0
            val category = parcel.readInt()
            val introduction = parcel.readString()
            // This call pairs with writeStringList and returns a new ArrayList of the tags.
            val searchTags = parcel.createStringArrayList()
            val description = parcel.readString()
            val scenario = parcel.readString()
            val firstMessage = parcel.readString()
            val chatExample = parcel.readString()
            val cardListSize = parcel.readInt()
            val cardList = ArrayList<CreateCardInfo>(cardListSize)
            for (i in 0 until cardListSize) {
                // Each element consumes exactly the bytes that CreateCardInfo.writeToParcel
                // produced, which leaves the parcel positioned at createId.
                cardList.add(CreateCardInfo.CREATOR.createFromParcel(parcel))
            }
            val createId = parcel.readInt()
            val botId = parcel.readInt()
            val status = parcel.readInt()
            val statusReply = parcel.readString()
            val createTime = parcel.readLong()
            val scenarioListSize = parcel.readInt()
            val scenarioList = ArrayList<CreateScen>(scenarioListSize)
            for (i in 0 until scenarioListSize) {
                scenarioList.add(CreateScen.CREATOR.createFromParcel(parcel))
            }
            // The `!!` assertions throw if a string read back as null. writeToParcel only ever
            // writes these non-null properties, so a parcel made by this class yields non-null
            // strings.
            return CreateJalroRex(
                cacheId = cacheId,
                nickName = nickName!!,
                avatar = avatar!!,
                gender = gender,
                nsfw = nsfw,
                isPublic = isPublic,
                category = category,
                introduction = introduction!!,
                searchTags = searchTags!!,
                description = description!!,
                scenario = scenario!!,
                firstMessage = firstMessage!!,
                chatExample = chatExample!!,
                cardList = cardList,
                createId = createId,
                botId = botId,
                status = status,
                statusReply = statusReply!!,
                createTime = createTime,
                scenarioList = scenarioList
            )
        }

        /**
         * Android uses this to allocate arrays of the type, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<CreateJalroRex?> {
            return arrayOfNulls(size)
        }
    }

    /** The name under which the preview's upload progress reads cardList. */
    val cards: List<CreateCardInfo> get() = cardList
}
