/*
 * Fragment screen where the user builds an ordered list of photo cards that is shared with other
 * steps through the activity-scoped CreateBotViewModel cache. Price and count-limit config comes
 * from the API. A gallery pick goes through contentLauncher (after permissionLauncher on versions
 * before Android Q), then PhotoCropCoroutine sends the image to cropImage with photoLauncher,
 * whose result appends a card. On Next or Back the adapter's items are written back into the
 * cache. The launchers are properties because the Activity Result API needs them registered before
 * the fragment starts.
 */
package app.mycard

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.base.BaseFragment
import app.click.onClick
import app.ktx.cropImage
import app.net.ApiProvider
import app.ui.adapter.CreateCardAdapter
import app.viewmodel.CreateBotViewModel
import app.viewmodel.PreviewBotViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.FragmentStepFiveBinding
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiTaskActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StepFiveFragment : BaseFragment<FragmentStepFiveBinding>() {

    /**
     * Starts at 0, so the picker cannot open until the config call sets it to maxNum, or to 1 when
     * that is absent.
     */
    var maxPhotoCount = 0
    private val stepViewModelLazy = activityViewModels<CreateBotViewModel>()
    val stepViewModel get() = stepViewModelLazy.value

    /**
     * Fragment-scoped view model built from this fragment's arguments, or from an empty bundle
     * when there are none.
     */
    private val photoViewModelLazy =
        viewModels<PreviewBotViewModel> { with(InitializerViewModelFactoryBuilder()) { addInitializer(PreviewBotViewModel::class) { PreviewBotViewModel(arguments ?: bundleOf()) };build() } }

    /**
     * Lazy, so the adapter and its ChatbotDialog handler are only created on first access, with
     * this fragment already constructed.
     */
    private val adapterLazy = lazy {
        CreateCardAdapter().apply {
            onSelected = ChatbotDialog(this@StepFiveFragment)
        }
    }
    val adapter get() = adapterLazy.value


    override fun initView(bundle: Bundle?) {
        // Only when a pending flag is set does the list follow cacheFlow; pendingSmart also
        // relabels Next as Preview and hides Back.
        if (stepViewModel.pendingSmart || stepViewModel.pendingLoad) {
            if (stepViewModel.pendingSmart) {
                binding.btnNext.text = getString(R.string.preview)
                binding.btnBack.visibility = View.GONE
            }
            viewLifecycleOwner.lifecycleScope.launch {
                stepViewModel.cacheFlow.collectLatest { latest ->
                    val cache = latest ?: stepViewModel.cache
                    adapter.setData(cache.cardList)
                    updateButtonState()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val info = ApiProvider.mainApi.getBotCardConfig(emptyMap())
            // When data is null there are no prices and the limit is 1.
            adapter.prices = info.data?.list ?: emptyList()
            maxPhotoCount = info.data?.maxNum ?: 1
            adapter.notifyDataSetChanged()
        }
        binding.rvPhoto.adapter = adapter

        binding.btnBack.onClick { stepViewModel.decrement() }
        binding.btnLocale.onClick {
            // Taps are ignored once the list is full, for example 3 cards with a limit of 3.
            if (adapter.itemCount < maxPhotoCount) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    contentLauncher.launch("image/*")
                else
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        binding.btnAiTask.onClick {
            val intent = Intent(context, AiTaskActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.btnGen.onClick {
            val intent = Intent(context, AiImageActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        binding.btnNext.onClick {
            val cache = stepViewModel.cache
            // Existing ids are handed out in order to the current items, so with cached ids [7, 9]
            // and three items the ids become 7, 9 and null.
            val ids = cache.cardList.map { it.id }.toMutableList()
            adapter.items.forEach { it.id = ids.removeFirstOrNull() }
            cache.cardList = adapter.items
            lifecycleScope.launch {
                StepFiveNextStepJob(this@StepFiveFragment)()
            }
        }

        // Runs the same id sync as Next. It then disables itself before re-dispatching, so the
        // next handler or the default back action runs instead of this callback again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val cache = stepViewModel.cache
            val ids = cache.cardList.map { it.id }.toMutableList()
            adapter.items.forEach { it.id = ids.removeFirstOrNull() }
            cache.cardList = adapter.items
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun updateButtonState() {
        // Next is only enabled while the list holds at least one card.
        binding.btnNext.isEnabled = adapter.itemCount > 0
    }

    private val photoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A card is appended only when a Uri comes back, and the button state is refreshed either
        // way.
        val uri = OnActivityResultJob.invoke(it)
        uri?.let { adapter.add(CreateBotCard(CreateBotCard.CARD_PHOTO, uri = uri)) }
        updateButtonState()
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) contentLauncher.launch("image/*")
        }

    private val contentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) {
        lifecycleScope.launch { PhotoCropCoroutine(it, this@StepFiveFragment)() }
    }

    /**
     * Does nothing for a null Uri, which is what GetContent returns when the pick is cancelled;
     * otherwise it runs cropImage from the fragment with photoLauncher.
     */
    class PhotoCropCoroutine(private val uri: Uri?, private val fragment: StepFiveFragment) {
        suspend operator fun invoke() {
            uri?.let {
                fragment.run {
                    cropImage(
                        requireActivity(),
                        photoLauncher,
                        it, 9, 16, false, true
                    )
                }
            }
        }
    }
}
