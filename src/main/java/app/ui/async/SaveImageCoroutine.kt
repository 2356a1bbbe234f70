/*
 * Downloads the card's image through downloadAndSaveImage and suspends until it finishes, then
 * shows a success toast or a retry toast depending on the boolean result.
 */
package app.ui.async

import app.chat.CardItem
import app.ktx.showToast
import app.net.downloadAndSaveImage
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.PreviewCardActivity

internal class SaveImageCoroutine(private val activity: PreviewCardActivity, private val image: CardItem) {
	suspend fun execute() {
		val res = activity.downloadAndSaveImage(image.imageUrl)
		when {
			res -> {
				showToast(activity.getString(R.string.download_successful))
			}

			else -> {
				showToast(activity.getString(R.string.download_failed_retry))
			}
		}
	}
}
