/*
 * Collects a bot's category, introduction and up to five search keywords in a multi-step create
 * flow. It writes them into the cache of the activity-scoped CreateBotViewModel. initView wires
 * every listener once: text watchers gate the buttons, the keyword adapter gathers tags, and the
 * two type buttons set category 2 (real) or 1 (fantasy). The cache is copied from the views on
 * Next, on system back and before the smart dialog, so those three copies must stay consistent.
 * Smart-generation outcomes arrive through resultEvents and through the child dialogs' "continue"
 * and "termination" results, each of which runs a ViewModel flow.
 */
package app.mycard

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.dialog.AiCreateDialog
import app.dialog.CancelSmartCreateDialog
import app.dialog.CreateWrongDialog
import app.utils.KeyboardHelper
import app.click.onClick
import app.viewmodel.CreateBotViewModel
import com.aboutai.startgirl2025.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.weldetra.stargirl.databinding.FragmentStepTwoBinding
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StepTwoFragment : BaseFragment<FragmentStepTwoBinding>() {

    /**
     * Lazy, because requireActivity only works once the fragment is attached.
     */
    private val keyboardHelper by lazy { KeyboardHelper(requireActivity()) }

    /**
     * Shared with the other steps, because it is scoped to the host activity.
     */
    val viewModel: CreateBotViewModel by activityViewModels()

    val keywordAdapter: KeywordAdapter by lazy { KeywordAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        // In pendingSmart mode this step acts as the final one: Next reads Preview and finishes
        // the activity, so the smart, new and back controls are hidden.
        if (viewModel.pendingSmart) {
            binding.btnNext.text = getString(R.string.preview)
            binding.btnSmart.isGone = true
            binding.icNew.isGone = true
            binding.btnBack.isGone = true
        }
        if (viewModel.pendingSmart || viewModel.pendingLoad) {
            // An empty collect() runs the flow only for its side effects and is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.loadBotFlow().collect() }
        }
        binding.apply {
            // Stays disabled until updateIntroButtons sees at least 30 characters, which happens
            // only after the introduction text changes.
            btnSmart.isEnabled = false
            nextButton.onClick {
                viewModel.cache.apply {
                    // Falls back to 1 whenever the real button is not selected, including when
                    // neither button is selected.
                    category = if (binding.typeReal.isSelected) {
                        2
                    } else {
                        1
                    }
                    introduction = etIntro.text.toString()
                    searchTags = keywordAdapter.items
                }
                if (viewModel.pendingSmart || viewModel.pendingLoad) {
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.clickNextFlow().collect() }
                }
                if (viewModel.pendingSmart) {
                    activity?.finish()
                } else {
                    viewModel.increment()
                }
            }
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                viewModel.cache.apply {
                    category = if (binding.typeReal.isSelected) {
                        2
                    } else {
                        1
                    }
                    introduction = etIntro.text.toString()
                    searchTags = keywordAdapter.items
                }
                // The callback disables itself before re-dispatching, so the back press reaches
                // the next handler or the default behaviour instead of looping back into this
                // block.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed();
            }
            btnBack.onClick {
                viewModel.decrement()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // For example, a cost of 10 displays as "(10" followed by the gems string and ")".
                viewModel.costState.collect { smartPrice.text = "(${it}${getString(R.string.gems)})" }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.resultEvents.collectLatest {
                    // A null event is ignored, and collectLatest drops unfinished handling when a
                    // newer value arrives.
                    it ?: return@collectLatest
                    if (it) {
                        // The cache is saved before the preview starts, so PreviewBotActivity can
                        // look it up through cache_id.
                        viewModel.saveCache()
                        val intent = Intent(context, PreviewBotActivity::class.java)
                        intent.putExtras(bundleOf("cache_id" to viewModel.cache.cacheId, "is_smart" to true))
                        startActivity(intent)
                    } else {
                        CreateWrongDialog().showDialog(childFragmentManager)
                    }
                }
            }
            etIntro.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(text: Editable?) {
                    binding.countIntro.text =
                        if (text.isNullOrBlank()) "0/300(min>=30)" else "${text.length}/300(min>=30)"
                    updateIntroButtons()
                }
            })
            etKeywords.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(text: Editable?) {
                    updateKeywordButtons()
                }
            })
            addButton.onClick {
                hideKeyboard()
                keywordAdapter.appendItem(etKeywords.text.toString())
                etKeywords.text.clear()
                // The keyword area is hidden while the adapter holds no items.
                keywordsLayout.isGone = keywordAdapter.items.isEmpty()
                keywordAdapter.notifyDataSetChanged()
                // This re-evaluates the limits after adding. At 5 items, both the input field and
                // the add button become disabled.
                updateKeywordButtons()
            }
            keywordsList.layoutManager = FlexboxLayoutManager(requireContext())
            keywordsList.adapter = keywordAdapter
            realTypeButton.onClick {
                // Tapping a button that is already selected changes nothing.
                if (!realTypeButton.isSelected) {
                    updateGender(true)
                }
            }
            fantasyTypeButton.onClick {
                if (!fantasyTypeButton.isSelected) {
                    updateGender(false)
                }
            }
            keyboardHelper.setOnKeyboardStateListener {
                setOnKeyboardShowListener { habit, height ->
                    if (height > habit) {
                        binding.contentLayout.updateLayoutParams<MarginLayoutParams> {
                            // For example, a height of 800, a button height of 120 and a button
                            // bottom margin of 40 give a bottom margin of 640, which lifts the
                            // content above the keyboard.
                            bottomMargin = height - binding.btnNext.height - binding.btnNext.marginBottom
                        }
                    }
                }
                setOnKeyboardStateResetListener {
                    binding.contentLayout.updateLayoutParams<MarginLayoutParams> {
                        bottomMargin = 0
                    }
                }
            }
            btnSmart.onClick {
                // When last is true, the error dialog replaces the AI dialog.
                if (viewModel.last) {
                    CreateWrongDialog().showDialog(childFragmentManager)
                } else {
                    // Category is not copied here because updateGender already writes it to the
                    // cache on each selection.
                    viewModel.cache.apply {
                        introduction = etIntro.text.toString()
                        searchTags = keywordAdapter.items
                    }
                    AiCreateDialog().showDialog(childFragmentManager)
                }
            }
            // The results come from the child dialogs. The listeners are registered with the
            // fragment as owner, but each flow runs in the view's lifecycle scope.
            childFragmentManager.setFragmentResultListener("continue", this@StepTwoFragment) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.continueFlow().collect() }
            }
            childFragmentManager.setFragmentResultListener("termination", this@StepTwoFragment) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.terminationFlow().collect { CancelSmartCreateDialog().showDialog(childFragmentManager) } }
            }
        }
    }

    private fun hideKeyboard() {
        val decorView = requireActivity().window.decorView
        // API 30 and later hide the IME through the window insets controller.
        if (Build.VERSION.SDK_INT >= 30) {
            decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            // Older versions hide the keyboard through the input method manager
            runCatching {
                // runCatching swallows any failure from the service lookup or the hide call.
                val manager = decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
    }

    fun updateKeywordButtons() {
        // Adding needs non-blank text and fewer than 5 items, and the input field itself locks at
        // 5.
        binding.btnAdd.isEnabled = !binding.etKeywords.text.isNullOrBlank() && keywordAdapter.itemCount < 5
        binding.etKeywords.isEnabled = keywordAdapter.itemCount < 5
        binding.countKeyword.text = "(${keywordAdapter.itemCount}/5)"
    }

    private fun updateIntroButtons() {
        // Elvis binds tighter than >=, so null text counts as length 0. For example, 29 characters
        // keep both buttons disabled and 30 enable them.
        binding.btnNext.isEnabled = binding.etIntro.text?.length
            ?: 0 >= 30
        binding.btnSmart.isEnabled = binding.etIntro.text?.length
            ?: 0 >= 30
    }

    private fun updateGender(real: Boolean) {
        binding.typeReal.isSelected = real
        binding.typeFantasy.isSelected = !real
        // Category is written immediately, so the smart path sees it without going through Next.
        viewModel.cache.category = if (real) 2 else 1
    }


    /** A keyword's delete button: the keyword leaves the list and the buttons follow the count. */
    fun removeKeyword(keyword: String) {
        val index = keywordAdapter.items.indexOf(keyword)
        if (index > -1) {
            keywordAdapter.items.removeAt(index)
            keywordAdapter.notifyItemRemoved(index)
            keywordAdapter.notifyItemRangeChanged(index, keywordAdapter.items.size - index)
        }
        updateKeywordButtons()
    }

    companion object {
        fun updateKeywordButtons(fragment: StepTwoFragment) = fragment.updateKeywordButtons()
        fun updateIntroButtons(fragment: StepTwoFragment) = fragment.updateIntroButtons()
    }
}
