package com.weldetra.stargirl.database.create

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import g6.k_2
import g6.n_2

@Entity
@n_2(generateAdapter = true)
data class CreateJalroRex(
    @PrimaryKey(autoGenerate = false) @k_2(name = "id") val id: Int = 0,
    @ColumnInfo(name = "nick_name") @k_2(name = "nick_name") var nickName: String = "",
    @ColumnInfo(name = "avatar") @k_2(name = "avatar") var avatar: String = "",
    @ColumnInfo(name = "gender") @k_2(name = "gender") var gender: Int = 2,
    @ColumnInfo(name = "nsfw") @k_2(name = "nsfw") var nsfw: Boolean = true,
    @ColumnInfo(name = "public") @k_2(name = "public") var `public`: Boolean = true,
    @ColumnInfo(name = "category") @k_2(name = "category") var category: Int = 2,
    @ColumnInfo(name = "introduction") @k_2(name = "introduction") var intro: String = "",
    @ColumnInfo(name = "search_tag") @k_2(name = "search_tag") var keywords: List<String> = emptyList(),
    @ColumnInfo(name = "description") @k_2(name = "description") var des: String = "",
    @ColumnInfo(name = "scenario") @k_2(name = "scenario") var scenario: String = "",
    @ColumnInfo(name = "first_message") @k_2(name = "first_message") var firstMessage: String = "",
    @ColumnInfo(name = "chat_example") @k_2(name = "chat_example") var dialogueExamole: String = "",
    @ColumnInfo(name = "card_list") @k_2(name = "card_list") var cards: List<CreateCardInfo> = emptyList(),
    @ColumnInfo(name = "create_id") @k_2(name = "create_id") val createId: Int = -1,
    @ColumnInfo(name = "bot_id") @k_2(name = "bot_id") val botId: Int = -1,
    @ColumnInfo(name = "status") @k_2(name = "status") val status: Int = 0,
    @ColumnInfo(name = "statusReply") @k_2(name = "statusReply") val statusReply: String = "",
    @ColumnInfo(name = "create_time") @k_2(name = "create_time") val createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "scenario_list") @k_2(name = "scenario_list") var scenList: List<CreateScen> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format. createFromParcel reads the same fields in the same
    // sequence, so adding, removing or reordering a field must be done in both places, or every
    // later value is read from the wrong offset.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nickName)
        out.writeString(avatar)
        out.writeInt(gender)
        // Booleans travel as ints: true is written as 1, and the reader treats any non-zero value
        // as true.
        out.writeInt(if (nsfw) 1 else 0)
        out.writeInt(if (`public`) 1 else 0)
        out.writeInt(category)
        out.writeString(intro)
        out.writeStringList(keywords)
        out.writeString(des)
        out.writeString(scenario)
        out.writeString(firstMessage)
        out.writeString(dialogueExamole)
        // Each nested list is written as a count followed by that many entries, so the reader
        // knows how many items to consume before createId. An empty list writes just 0.
        out.writeInt(cards.size)
        for (card in cards) {
            card.writeToParcel(out, flags)
        }
        out.writeInt(createId)
        out.writeInt(botId)
        out.writeInt(status)
        out.writeString(statusReply)
        // createTime is restored from the parcel, so the System.currentTimeMillis() default
        // applies only to newly constructed objects, not to rebuilt ones.
        out.writeLong(createTime)
        out.writeInt(scenList.size)
        for (scen in scenList) {
            scen.writeToParcel(out, flags)
        }
    }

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
            val searchTags = parcel.createStringArrayList()
            val description = parcel.readString()
            val scenario = parcel.readString()
            val firstMessage = parcel.readString()
            val chatExample = parcel.readString()
            val cardListSize = parcel.readInt()
            // The capacity is the count read just above. A count of 0 gives an empty list and
            // skips the loop.
            val cardList = ArrayList<CreateCardInfo>(cardListSize)
            for (i in 0 until cardListSize) {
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
            // The !! cannot fail for data written by writeToParcel, because every string and the
            // keyword list are non-null properties. A parcel from another writer with null in one
            // of those slots throws here.
            return CreateJalroRex(
                id = cacheId,
                nickName = nickName!!,
                avatar = avatar!!,
                gender = gender,
                nsfw = nsfw,
                `public` = isPublic,
                category = category,
                intro = introduction!!,
                keywords = searchTags!!,
                des = description!!,
                scenario = scenario!!,
                firstMessage = firstMessage!!,
                dialogueExamole = chatExample!!,
                cards = cardList,
                createId = createId,
                botId = botId,
                status = status,
                statusReply = statusReply!!,
                createTime = createTime,
                scenList = scenarioList
            )
        }

        override fun newArray(size: Int): Array<CreateJalroRex?> {
            return arrayOfNulls(size)
        }
    }
}
