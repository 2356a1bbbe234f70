/*
 * Lists languages grouped under letter headers and tracks one selected language code. Each row
 * type maps to its own view type and holder. Tapping a language row that isn't already selected
 * stores its code, redraws the list so the selection mark moves, then reports the choice through
 * the callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.aiimage.model.LanguageRow
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.data.LanguageItem
import com.weldetra.stargirl.databinding.ItemAiLangBinding
import com.weldetra.stargirl.databinding.ItemLangLetterBinding
import com.weldetra.stargirl.ui.activity.AiLangSelectCallback

internal class LanguageAdapter(
    private var selectedCode: String,
    private val onLanguageSelected: AiLangSelectCallback
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Letter and language rows in display order; adapter positions index straight into this list.
     */
    private val items = ArrayList<LanguageRow>()

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LanguageRow.Letter -> 0
        is LanguageRow.Language -> 1
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LanguageRow.Letter -> {
                (holder as LetterViewHolder).binding.rootView.text = item.letter
            }
            is LanguageRow.Language -> {
                val binding = (holder as LanguageViewHolder).binding
                binding.tvLang.text = item.name
                // Selection is matched by code, so two rows sharing a code would both show as
                // selected.
                binding.icSelector.isSelected = (selectedCode == item.code)
                binding.root.setOnClickListener(ClickListenerWrapper {
                    // Tapping the current selection is ignored, so the callback fires only on a
                    // real change.
                    if (selectedCode != item.code) {
                        selectedCode = item.code
                        // A full refresh is used because both the previously selected row and the
                        // new one must rebind.
                        notifyDataSetChanged()
                        onLanguageSelected.invoke(LanguageItem(item.code, item.name))
                    }
                })
            }
        }
    }




    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = if (viewType == 0) {
        LetterViewHolder(parent)
    } else {
        LanguageViewHolder(parent)
    }

    class LetterViewHolder(
        parent: ViewGroup,
        val binding: ItemLangLetterBinding = ItemLangLetterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
    ) : ViewHolder(binding.root)

    class LanguageViewHolder(
        parent: ViewGroup,
        val binding: ItemAiLangBinding = ItemAiLangBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
    ) : ViewHolder(binding.root)

    fun setItems(rows: List<LanguageRow>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }
}
