/*
 * Helpers of the card step (StepFiveFragment): the adapter's change callback, the Next job, the
 * crop result reader and the card built from a cropped picture.
 */
package app.mycard

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.ui.adapter.CreateCardAdapter
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity
import com.yalantis.ucrop.UCrop

/** CreateCardAdapter's onSelected: a card was removed, so Next is enabled again by the count. */
class ChatbotDialog(private val fragment: StepFiveFragment) : () -> Unit {
    override fun invoke() = fragment.updateButtonState()
}

/** Next: the cards are stored with the draft and the wizard closes; a new draft opens its preview (an edit returns to it). */
class StepFiveNextStepJob(private val fragment: StepFiveFragment) {
    suspend operator fun invoke() {
        val model = fragment.stepViewModel
        model.saveCache()
        if (!model.pendingSmart && !model.isEdit) fragment.startActivity(Intent(fragment.context, PreviewBotActivity::class.java).putExtra("cache_id", model.cache.cacheId))
        fragment.activity?.finish()
    }
}

/** The cropped picture's Uri, or null when the crop was cancelled or failed. */
object OnActivityResultJob {
    fun invoke(result: ActivityResult): Uri? =
        if (result.resultCode == Activity.RESULT_OK) result.data?.let { UCrop.getOutput(it) } else null
}

/** A card made from a local picture, with the picture's size. */
object CreateBotCard {
    const val CARD_PHOTO = 1

    operator fun invoke(type: Int, uri: Uri): CreateCardInfo {
        val path = uri.path ?: ""
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return CreateCardInfo(localePath = path, width = options.outWidth, height = options.outHeight)
    }
}

fun CreateCardAdapter.add(card: CreateCardInfo) = appendItem(card)

/** The name under which the card step hands the stored cards to the adapter. */
fun CreateCardAdapter.setData(cards: List<CreateCardInfo>) = setItems(cards)
