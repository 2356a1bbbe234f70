/*
 * Called with the edited text; it stores the text as the scene's first message and shows its
 * length against 1000, for example 42/1000.
 */
package app.ui.adapter

import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.databinding.ItemScenCreateBinding

class SceneTextChangeHandler(private val scen: CreateScen, private val binding: ItemScenCreateBinding) : (String) -> Unit {
    override fun invoke(text: String) {
        scen.firstMsg = text
        binding.countFirst.text = "${text.length}/1000"
    }
}
