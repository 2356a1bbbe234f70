/*
 * Defines the kinds of item a chat list can hold and makes each one Parcelable. Every kind writes
 * its fields to the Parcel as ints and strings in a fixed order, and its CREATOR reads them back
 * in that same order. The nested UnlockState and Translation values are written inline by calling
 * their own writeToParcel directly, so the stream has no class header for them. The reader must
 * therefore call their CREATOR at exactly the matching position. Callers can handle any kind
 * through the four abstract accessors without checking which subclass they hold.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Kinds that carry no card return 0 from getCardId. The placeholder kinds (MoreMsg, LoadingMsg,
 * DeleteMsg) always return an empty string as their content.
 */
sealed class ChatMessage : Parcelable {
    abstract fun getId(): Int
    abstract fun getContent(): String
    abstract fun getCardId(): Int
    abstract fun isSendMsg(): Boolean

    /**
     * Writes exactly three ints. isUnlocked is a var so it can be flipped in place, while the
     * point and intimacy requirements stay fixed.
     */
    data class UnlockState(
        var isUnlocked: Boolean = false,
        val requiredPoints: Int = 0,
        val requiredIntimacy: Int = 0,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
            out.writeInt(if (isUnlocked) 1 else 0)
            out.writeInt(requiredPoints)
            out.writeInt(requiredIntimacy)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnlockState> = object : Parcelable.Creator<UnlockState> {

                override fun createFromParcel(`in`: Parcel): UnlockState {
                    // Kotlin evaluates arguments left to right. The three reads therefore fill
                    // isUnlocked, requiredPoints and requiredIntimacy in the order writeToParcel
                    // wrote them.
                    return UnlockState(`in`.readInt() != 0, `in`.readInt(), `in`.readInt())
                }

                override fun newArray(size: Int): Array<UnlockState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class CardMsg(
        @JvmField val id: Int,
        @JvmField val cardId: Int,
        @JvmField val content: String,
        val unlockState: UnlockState,
        val sendFailed: Boolean = false,
        @JvmField val isSendMsg: Boolean = false,
        val gemsCost: Int? = null,
        val intimacyCost: Int? = null,
    ) : ChatMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardMsg> = object : Parcelable.Creator<CardMsg> {
                override fun createFromParcel(parcel: Parcel): CardMsg {
                    val id = parcel.readInt()
                    val cardId = parcel.readInt()
                    // content is non-nullable and writeToParcel always writes it. A null string at
                    // this position in the stream throws a NullPointerException here.
                    val content = parcel.readString()!!
                    // The three unlock ints sit in the middle of this stream, right after content,
                    // matching where writeToParcel calls unlockState.writeToParcel.
                    val unlockState = UnlockState.CREATOR.createFromParcel(parcel)
                    val sendFailed = parcel.readInt() != 0
                    val isSendMsg = parcel.readInt() != 0

                    // Optional values are preceded by a presence flag
                    val gemsCost =
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    val intimacyCost =
                        if (parcel.readInt() != 0) parcel.readInt() else null

                    return CardMsg(
                        id = id,
                        cardId = cardId,
                        content = content,
                        unlockState = unlockState,
                        sendFailed = sendFailed,
                        isSendMsg = isSendMsg,
                        gemsCost = gemsCost,
                        intimacyCost = intimacyCost
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<CardMsg>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeInt(cardId)
            out.writeString(content)
            // This call writes the three ints with no wrapper. The other CardMsg fields continue
            // directly after them.
            unlockState.writeToParcel(out, flags)
            out.writeInt(if (sendFailed) 1 else 0)
            out.writeInt(if (isSendMsg) 1 else 0)

            // A gemsCost of 30 writes 1 and then 30, while null writes a single 0. The reader
            // consumes the second int only when the flag is non-zero, so the stream stays aligned
            // for the fields that follow.
            if (gemsCost == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(gemsCost)
            }

            // intimacyCost must come after gemsCost, because the reader checks the two flags in
            // this order.
            if (intimacyCost == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(intimacyCost)
            }
        }

        override fun getId(): Int = id
        override fun getCardId(): Int = cardId
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }

    /**
     * id and content are vars, so an existing item can have them changed in place. Its card id is
     * always 0.
     */
    data class ReceivedText(
        @JvmField var id: Int,
        @JvmField var content: String = "",
        var showEdit: Boolean = false,
        val translation: Translation = Translation(),
        @JvmField val isSendMsg: Boolean = false
    ) : ChatMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReceivedText> = object : Parcelable.Creator<ReceivedText> {
                // Named arguments are evaluated in the order they appear at the call site, not in
                // parameter order. This list must therefore keep the same order as writeToParcel.
                override fun createFromParcel(parcel: Parcel)
                        = ReceivedText(
                    id = parcel.readInt(),
                    content = parcel.readString()!!,
                    showEdit = parcel.readInt() != 0,
                    translation = Translation.CREATOR.createFromParcel(parcel),
                    isSendMsg = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<ReceivedText>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(content)
            out.writeInt(if (showEdit) 1 else 0)
            // The Translation value is written between showEdit and isSendMsg. Its CREATOR has to
            // consume exactly what this call writes, or isSendMsg will be read from the wrong
            // position.
            translation.writeToParcel(out, flags)
            out.writeInt(if (isSendMsg) 1 else 0)
        }

        override fun getId(): Int = id
        override fun getCardId(): Int = 0
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }

    data class SendText (
        @JvmField var id: Int,
        @JvmField val content: String,
        val isFailed: Boolean,
        @JvmField val isSendMsg: Boolean
    ) : ChatMessage() {
        /**
         * Builds a new outgoing message: not failed and marked as sent.
         */
        constructor(id: Int, content: String) : this(id,content,false,true)

        /**
         * retried is declared in the body rather than the constructor. It is therefore left out of
         * the data class equals, hashCode and copy, and it is not written to the parcel, so a
         * rebuilt instance starts with false.
         */
        var retried = false
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SendText> = object : Parcelable.Creator<SendText> {
                override fun createFromParcel(parcel: Parcel): SendText {
                    val id = parcel.readInt()
                    val content = parcel.readString()!!
                    val isFailed = parcel.readInt() != 0
                    val isSendMsg = parcel.readInt() != 0

                    return SendText(
                        id = id,
                        content = content,
                        isFailed = isFailed,
                        isSendMsg = isSendMsg
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SendText>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(content)
            out.writeInt(if (isFailed) 1 else 0)
            out.writeInt(if (isSendMsg) 1 else 0)
        }

        override fun getId(): Int = id
        override fun getCardId(): Int = 0
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }

    /**
     * The default id is a fixed constant, so any two MoreMsg instances built with defaults and the
     * same isSendMsg are equal.
     */
    data class MoreMsg(
        @JvmField val id: Int = Int.MIN_VALUE + 2,
        @JvmField val isSendMsg: Boolean = false
    ) : ChatMessage() {
        /**
         * content is a body property, so it is excluded from equals and from the parcel and is
         * always empty.
         */
        @JvmField val content = ""
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MoreMsg> = object : Parcelable.Creator<MoreMsg> {
                // Reads two ints, id followed by the 1/0 direction flag, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel)
                        = MoreMsg(id = parcel.readInt(), isSendMsg = (parcel.readInt() != 0))

                override fun newArray(size: Int) = arrayOfNulls<MoreMsg>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeInt(if (isSendMsg) 1 else 0)
        }

        override fun getId(): Int = id
        override fun getCardId(): Int = 0
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }


    /**
     * Unlike MoreMsg, it has no defaults, so the id and direction must always be supplied.
     */
    data class LoadingMsg(
        @JvmField val id: Int,
        @JvmField val isSendMsg: Boolean
    ) : ChatMessage() {
        @JvmField val content = ""
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoadingMsg> = object : Parcelable.Creator<LoadingMsg> {
                override fun createFromParcel(parcel: Parcel)
                        = LoadingMsg(id = parcel.readInt(), isSendMsg = (parcel.readInt() != 0))

                override fun newArray(size: Int) = arrayOfNulls<LoadingMsg>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeInt(if (isSendMsg) 1 else 0)
        }

        override fun getId(): Int = id
        override fun getCardId(): Int = 0
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }

            
    /**
     * id and isSendMsg are vars and can be changed after construction. Only these two values are
     * parceled.
     */
    data class DeleteMsg(
        @JvmField var id: Int,
        @JvmField var isSendMsg: Boolean,
    ) : ChatMessage() {
        @JvmField val content = ""
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeleteMsg> = object : Parcelable.Creator<DeleteMsg> {
                override fun createFromParcel(parcel: Parcel)
                        = DeleteMsg(id = parcel.readInt(), isSendMsg = (parcel.readInt() != 0))

                override fun newArray(size: Int) = arrayOfNulls<DeleteMsg>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeInt(if (isSendMsg) 1 else 0)
        }

        /**
         * Returns the id stored in the constructor field, which may have been reassigned since the
         * item was created.
         */
        override fun getId(): Int = id
        override fun getCardId(): Int = 0
        override fun getContent(): String = content
        override fun isSendMsg(): Boolean = isSendMsg
    }
}

val ChatMessage.id: Int get() = getId()
