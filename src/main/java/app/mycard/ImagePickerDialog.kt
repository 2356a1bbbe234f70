/*
 * Step one of the create wizard: avatar (picked and cropped square), name, gender and the nsfw and
 * public switches. Next needs an avatar and a name; it copies them into the shared draft, stores
 * it and moves on.
 */
package app.mycard

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.click.onClick
import app.ktx.cropImage
import app.ktx.loadImage
import app.ktx.showResToast
import app.viewmodel.CreateBotViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentStepOneBinding
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch

class ImagePickerDialog : BaseFragment<FragmentStepOneBinding>() {
    /**
     * Scoped to the activity, so every wizard step works on the same draft in cache and entries
     * survive moving between steps.
     */
    val viewModel: CreateBotViewModel by activityViewModels()

    /**
     * Registered as a field so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled crop or a missing output gives null, leaving the previous avatar in place.
        val uri = if (it.resultCode == Activity.RESULT_OK) it.data?.let { data -> UCrop.getOutput(data) } else null
        // The crop output is a file Uri made by cropImage, so its path is a local file path; that
        // path, not the Uri string, is stored as the avatar.
        uri?.path?.let { path ->
            viewModel.cache.avatar = path
            binding.avatar.loadImage(path, R.drawable.holder_avatar_msg)
        }
    }

    /**
     * A picked image goes straight into a 1:1 crop with the circular dim layer, and the crop
     * result comes back through cropLauncher.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { cropImage(requireActivity(), cropLauncher, it, 1, 1, true) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fields are filled from the draft, so returning to this step shows what was entered
        // before.
        val cache = viewModel.cache
        binding.etName.setText(cache.nickName)
        // An empty avatar path means none was picked yet, so the layout's own placeholder stays.
        if (cache.avatar.isNotEmpty()) binding.avatar.loadImage(cache.avatar, R.drawable.holder_avatar_msg)
        binding.switchNsfw.isChecked = cache.nsfw
        binding.switchPublic.isChecked = cache.isPublic
        selectGender(cache.gender)
        binding.avatarLayout.onClick { pickImageLauncher.launch("image/*") }
        binding.male.onClick { selectGender(1) }
        binding.female.onClick { selectGender(2) }
        binding.other.onClick { selectGender(0) }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                // Counts the raw field length, spaces included, while Next checks the trimmed
                // name.
                binding.countName.text = binding.etName.length().toString()
            }
        })
        binding.next.onClick {
            val name = binding.etName.text.toString().trim()
            // Because the name is trimmed first, a name of only spaces counts as empty and blocks
            // Next.
            if (name.isEmpty() || viewModel.cache.avatar.isEmpty()) {
                showResToast(R.string.please_complete)
                return@onClick Unit
            }
            viewModel.cache.apply {
                nickName = name
                nsfw = binding.switchNsfw.isChecked
                isPublic = binding.switchPublic.isChecked
            }
            // Saving and stepping run in order in one coroutine: increment runs only after
            // saveCache returns, and the job is tied to the view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.saveCache()
                viewModel.increment()
            }
        }
    }

    /** 1 male, 2 female, anything else other, as the preview reads the gender. */
    private fun selectGender(gender: Int) {
        // Writes to the draft at once, so the choice is kept even if Next is never pressed.
        viewModel.cache.gender = gender
        binding.male.isSelected = gender == 1
        binding.female.isSelected = gender == 2
        // Any value other than 1 or 2 selects the other button; a stored 3, for example, shows as
        // other, while tapping other writes 0.
        binding.other.isSelected = gender != 1 && gender != 2
    }
}
