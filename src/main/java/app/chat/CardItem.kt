/*
 * One card of the full-screen preview (PreviewCardActivity gets them as the "list" extra).
 * isLocked is the only state that changes: unlocking the card clears it.
 */
package app.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardItem(
    val botId: Int,
    val cardId: Int,
    val name: String = "",
    val imageUrl: String = "",
    val userName: String = "",
    val introduction: Int = 0,
    var isLocked: Boolean = false,
    val heartNum: Int = 0,
    val gemNum: Int = 0,
) : Parcelable
