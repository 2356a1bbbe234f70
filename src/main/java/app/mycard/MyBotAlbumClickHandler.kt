/*
 * Click handler for FeedbackFragment that opens MyBotActivity when v is 0 and MyAlbumActivity for
 * any other value, including negatives. Each screen is started with an empty extras bundle.
 */
package app.mycard

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.ui.activity.MyAlbumActivity
import com.weldetra.stargirl.ui.activity.create.MyBotActivity

class MyBotAlbumClickHandler(private val f: FeedbackFragment, private val v: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (v) {
            0 -> {
                f.startActivity(Intent(f.context, MyBotActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            else -> {
                f.startActivity(Intent(f.context, MyAlbumActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }
        }
    }
}
