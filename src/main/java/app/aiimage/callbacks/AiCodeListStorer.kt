/*
 * Saves each delivered list into the activity's codeLists under its code, replacing any earlier
 * entry for that code.
 */
package app.aiimage.callbacks

import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class AiCodeListStorer(private val activity: AiImageActivity) : (String, List<*>) -> Unit {
    override fun invoke(code: String, list: List<*>) {
        activity.codeLists[code] = list
    }
}
