/*
 * Saves edited description text into the scene and updates the counter; for example, 120
 * characters shows "120/2000(min≥50)".
 */
package app.ui.adapter

import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.databinding.ItemScenCreateBinding

class SceneTextChangeAction(
    val scene: CreateScen,
    val binding: ItemScenCreateBinding
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        scene.scenario = text
        binding.countDes.text = "${text.length}/2000(min≥50)"
    }
}
