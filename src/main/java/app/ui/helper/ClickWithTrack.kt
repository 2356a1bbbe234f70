package app.ui.helper

import android.view.View
import androidx.activity.ComponentActivity

/**
 * A back view: a tap goes back through the activity's back dispatcher.
 */
fun View.clickWithTrack() {
    setOnClickListener { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
}
