/*
 * Holds an editable list of scene drafts, each with a description field, a first-message field, an
 * expandable detail area and a delete icon. The CreateScen objects in scenes are the model. Text
 * watchers write edits straight back into them, so the list always holds the current text.
 * Expanding or collapsing sends a payload, so only the partial bind runs, animating the detail
 * area and the arrow without resetting the text fields. Adding a scene collapses all others and
 * expands the new one.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.databinding.ItemScenCreateBinding

class SceneAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and changed in place by addScene and the delete click; outside changes must be
     * followed by a notify call.
     */
    val scenes = mutableListOf<CreateScen>()
    var onAddClick: (() -> Unit)? = null

    /**
     * Marker that the partial bind looks for to tell an expand toggle from a full rebind.
     */
    val payloadToggle = "payload_toggle"
    /**
     * Built on first use and shared by all rows. Bounds changes and fades run together over 220
     * ms, the same duration as the arrow rotation.
     */
    private val transitionSet by lazy {
        TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 220L
            interpolator = FastOutSlowInInterpolator()
            addTransition(ChangeBounds())
            addTransition(Fade(Fade.IN))
            addTransition(Fade(Fade.OUT))
        }
    }

    inner class SceneViewHolder(
        val parent: ViewGroup,
        val binding: ItemScenCreateBinding = ItemScenCreateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only the new scene stays expanded. notifyDataSetChanged rebinds every row, so the collapsed
     * ones update too.
     */
    fun addScene(scen: CreateScen) {
        scenes.forEach {
            it.isExpand = false
        }
        scen.isExpand = true
        scenes.add(scen)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SceneViewHolder(parent)
    }

    override fun getItemCount(): Int = scenes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SceneViewHolder
        val scen = scenes[position]

        holder.binding.apply {

            // Labels are 1-based: position 0 shows "1".
            order.text = (position + 1).toString()

            icDelete.let {
                // The delete icon is hidden only when a lone scene sits at position 0. With one
                // scene it is hidden; with two or more it shows on every row.
                it.isVisible = !(position <= 0 && scenes.size <= 1)
            }

            (etDes.getTag(R.id.etDes) as? TextWatcher)?.let { etDes.removeTextChangedListener(it) }
            (etFirst.getTag(R.id.etFirst) as? TextWatcher)?.let { etFirst.removeTextChangedListener(it) }
            etDes.setText(scen.scenario)
            etFirst.setText(scen.firstMsg)

            // A full bind also goes through the transition, so a rebound row animates into its
            // stored state.
            setDetailExpanded(holder, scen.isExpand)

            // Description edits store the text and refresh the length counter.
            bindEditText(
                editText = etDes,
                text = scen.scenario,
                tagKey = R.id.etDes,
                onTextChanged = SceneTextChangeAction(scen, this)
            )

            bindEditText(
                editText = etFirst,
                text = scen.firstMsg,
                tagKey = R.id.etFirst,
                onTextChanged = {
                    scen.firstMsg = it
                }
            )

            // Flips the model flag first, then sends the payload, so the partial bind reads the
            // new state.
            icExpand.setOnClickListener {
                scen.isExpand = !scen.isExpand
                notifyItemChanged(position, payloadToggle)
            }

            icDelete.setOnClickListener {
                // After removal every remaining row is rebound, so order numbers and delete icon
                // visibility match the shorter list.
                scenes.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(0, scenes.size)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as SceneViewHolder
        // A toggle payload only re-applies the expanded state
        if (payloads.contains(payloadToggle)) {
            val scene = scenes[position]
            setDetailExpanded(viewHolder, scene.isExpand)
        } else {
            // The base implementation forwards to the two-argument onBindViewHolder, which rebinds
            // everything.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * beginDelayedTransition must come before the visibility change so the change is animated. The
     * arrow rests at 0° when expanded and 180° when collapsed.
     */
    private fun setDetailExpanded(holder: SceneViewHolder, expanded: Boolean) {
        val binding = holder.binding
        val root = binding.detailLayout

        TransitionManager.beginDelayedTransition(root, transitionSet)
        root.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.icExpand.animate()
            .rotation(if (expanded) 0f else 180f)
            .setDuration(220L)
            .setInterpolator(OvershootInterpolator(0.9f))
            .start()

        if (expanded) {
            root.alpha = 1f
            root.translationY = 0f
        } else {
            root.alpha = 1f
            root.translationY = 0f
        }
    }

    companion object {
        // Replaces the watcher kept under tagKey so a recycled view doesn't report to the old item
        private fun bindEditText(
            editText: EditText,
            text: String,
            tagKey: Int,
            onTextChanged: (String) -> Unit
        ) {
            (editText.getTag(tagKey) as? TextWatcher)?.let {
                editText.removeTextChangedListener(it)
            }
            // Text is set after the old watcher is removed and before the new one is added, so
            // loading the text reports to neither the old item nor the new one.
            editText.setText(text)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(
                    s: Editable?
                ) {
                    // Fires after every edit with the whole current text, not only the changed
                    // range.
                    onTextChanged(editText.text.toString())
                }

            }
            editText.addTextChangedListener(watcher)
            // Stored under tagKey so the next bind of this view can find and remove this watcher.
            editText.setTag(tagKey, watcher)
            // Reports the text again on focus loss. A view holds one focus listener, so this
            // replaces any listener from an earlier bind.
            editText.setOnFocusChangeListener { _, focus ->
                if (!focus) {
                    onTextChanged(editText.text.toString())
                }
            }
        }
    }
}
