/*
 * Step three of the create wizard: the bot's persona description and dialogue example. Next
 * copies both into the shared draft and stores it; the example list hides with the keyboard.
 */
package app.mycard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.click.onClick
import app.keyboard.KeyboardHelper
import app.keyboard.KeyboardStateListener
import app.viewmodel.CreateBotViewModel
import com.weldetra.stargirl.databinding.FragmentStepThreeBinding
import kotlinx.coroutines.launch

class StepThreeFragment : BaseFragment<FragmentStepThreeBinding>() {
    val viewModel: CreateBotViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.etDes.setText(viewModel.cache.description)
        binding.etDia.setText(viewModel.cache.chatExample)
        if (viewModel.pendingSmart || viewModel.pendingLoad) {
            viewLifecycleOwner.lifecycleScope.launch { InitEditDataCoroutine(this@StepThreeFragment)(this) }
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) = refresh()
        }
        binding.etDes.addTextChangedListener(watcher)
        binding.etDia.addTextChangedListener(watcher)
        KeyboardHelper(requireActivity()).listener = KeyboardStateListener().apply {
            onKeyboardShown = BottomMarginUpdater(this@StepThreeFragment)
            onKeyboardHidden = HideExamplesAction(this@StepThreeFragment)
        }
        binding.btnBack.onClick { viewModel.decrement() }
        binding.btnNext.onClick {
            viewModel.cache.apply {
                description = binding.etDes.text.toString()
                chatExample = binding.etDia.text.toString()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                StepThreeLoader(this@StepThreeFragment).load()
                viewModel.increment()
            }
        }
        refresh()
    }

    /** Shows how many characters each field holds. */
    fun refresh() {
        binding.countDes.text = binding.etDes.length().toString()
        binding.countDia.text = binding.etDia.length().toString()
    }
}

/** The name under which the create wizard and its helpers know this step. */
typealias StepTwoFragment2 = StepThreeFragment

internal val FragmentStepThreeBinding.desEditText get() = etDes
internal val FragmentStepThreeBinding.diaEditText get() = etDia
