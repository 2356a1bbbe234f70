/*
 * Builds the scene-editing step of a multi-step creation flow. It shows a list of scene entries
 * backed by SceneAdapter2 and shares an activity-scoped CreateBotViewModel that holds the cache
 * and the step position. The next button checks every scene, writes the list into viewModel.cache,
 * and then either advances the step or, when pendingSmart is set, finishes the activity. The back
 * button calls decrement, and a back callback copies the scenes into the cache before passing the
 * press on. A keyboard listener lifts the guide view above the soft keyboard, and the add button
 * hides the keyboard before adding a scene, up to four.
 */
package app.mycard

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.keyboard.KeyboardHelper
import app.keyboard.KeyboardStateListener
import app.click.onClick
import app.ktx.showToast
import app.ui.adapter.SceneAdapter2
import app.viewmodel.CreateBotViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.databinding.FragmentStepFourBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepFourFragment : BaseFragment<FragmentStepFourBinding>() {

    val adapter by lazy { SceneAdapter2() }
    /**
     * Scoped to the activity, so the other steps of the flow share the same cache and step counter
     * with this fragment.
     */
    val viewModel by activityViewModels<CreateBotViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // With either pending flag set, the first blank scene is added after a 500 ms delay
        // instead of at once. pendingSmart also relabels the next button as preview and hides the
        // back button.
        if (viewModel.pendingSmart || viewModel.pendingLoad) {
            if (viewModel.pendingSmart) {
                binding.btnNext.text = getString(R.string.preview)
                binding.btnBack.visibility = View.GONE
            }
            lifecycleScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    adapter.addScene(CreateScen())
                }
            }
        } else {
            adapter.addScene(CreateScen())
            binding.title.text = getString(R.string.title_count_scen, adapter.getScenes().size)
        }
        binding.list.adapter = adapter
        binding.btnNext.onClick {
            // The last scene with a too short scenario or an empty first message gets expanded
            var preview: Int? = null
            adapter.getScenes().forEachIndexed { index, createScen ->
                val scen = createScen.scenario.trim().count() >= 50
                val ms = !createScen.firstMsg.isBlank()

                if (scen && ms) {
                } else {
                    preview = index
                }
            }
            if (preview != null) {
                // Only the failing scene is expanded and all others collapse, so every row may
                // change, which is why a full notifyDataSetChanged follows.
                adapter.getScenes().forEachIndexed { index, bot ->
                    bot.isExpand = index == preview
                }
                adapter.notifyDataSetChanged()
                showToast(getString(R.string.missing_info))
            } else if (adapter.getScenes().size > 0) {
                // The checked scene list goes into the cache before saving or navigating, so both
                // saveCache and the next step read it.
                viewModel.cache.scenarioList = adapter.getScenes()
                if (viewModel.pendingSmart || viewModel.pendingLoad) {
                    // saveCache is a suspend call, so it runs in lifecycleScope rather than inside
                    // the click handler, and it persists only when a pending flag is set.
                    lifecycleScope.launch {
                        viewModel.saveCache()
                    }
                }
                // With pendingSmart the flow ends here by closing the activity. Otherwise the view
                // model moves on to the next step.
                if (viewModel.pendingSmart) {
                    activity?.finish()
                } else {
                    viewModel.increment()
                }
            } else {
                showToast(getString(R.string.at_least_scene))
            }
        }
        // Registered enabled. On back, it copies the scenes into the cache, disables itself
        // and re-dispatches back, so the press reaches the next handler instead of running this
        // callback again.
        requireActivity().onBackPressedDispatcher.addCallback(this@StepFourFragment.viewLifecycleOwner, true) {
            viewModel.cache.scenarioList = adapter.getScenes()
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnBack.onClick {
            viewModel.decrement()
        }
        val keyboardHelper = KeyboardHelper(requireActivity())
        val listener = KeyboardStateListener()
        // The margin is the keyboard height minus 54 dp in pixels, floored at 0. At density 3, 54
        // dp is 162 px, so a 900 px keyboard gives a 738 px margin.
        listener.onKeyboardShown = { height ->
            val layoutParams = binding.guide.layoutParams as MarginLayoutParams
            val offset = (54f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            val margin = (height - offset).coerceAtLeast(0)
            layoutParams.bottomMargin = margin
            binding.guide.layoutParams = layoutParams
        }
        listener.onKeyboardHidden = {
            val layoutParams = binding.guide.layoutParams as MarginLayoutParams
            layoutParams.bottomMargin = 0
            binding.guide.layoutParams = layoutParams
        }
        keyboardHelper.listener = listener
        binding.addRound.onClick {
            // On API 30 and later the keyboard is hidden through the window insets controller.
            // Older versions use InputMethodManager, and runCatching swallows any failure.
            val rootView = requireActivity().window.decorView
            rootView.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val type = WindowInsets.Type.ime()
                    it.windowInsetsController?.hide(type)
                } else {
                    runCatching {
                        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }
            }
            // Four scenes is the cap, so a fifth tap only shows a toast. Each successful add
            // refreshes the title count.
            if (adapter.getScenes().size >= 4) {
                showToast(getString(R.string.toast_max_limit))
            } else {
                adapter.addScene(CreateScen())
                binding.title.text = getString(R.string.title_count_scen, adapter.getScenes().size)
            }
        }
        // Refreshes the title count whenever the adapter fires onAddClick.
        adapter.onAddClick = {
            binding.title.text = getString(R.string.title_count_scen, adapter.getScenes().size)
        }
    }
}
