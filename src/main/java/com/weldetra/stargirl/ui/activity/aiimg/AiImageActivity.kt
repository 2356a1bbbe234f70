/*
 * Builds an image generation request from either free text or a set of chosen keywords, then
 * submits it. Once setup finishes, UserManager.getImgParam() is collected inside a loading scope.
 * Each emitted GenImageData is stored in genImageData, rebuilds the quality chips and refills the
 * keyword, model and style adapters, so every helper that reads genImageData does nothing before
 * the first emission. The model tab picks the real or fantasy model list, the model adapter fills
 * the style adapter, and both write selectedModel and modelCode. On submit, keyword mode checks
 * requiredKeywords against selectedKeywords and joins the selected values into the prompt. The
 * request then goes to submitGenImage or to the view model, whose resultMessage flow is shown as
 * hints.
 */
package com.weldetra.stargirl.ui.activity.aiimg

import app.aiimage.callbacks.InitDataCollector
import app.aiimage.callbacks.InitDataFlowCollector
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import aiimage.ui.ImageModelAdapter
import aiimage.ui.KeywordSelectAdapter
import aiimage.ui.ModelAdapter
import app.base.BaseActivity
import app.aiimage.callbacks.EditorActionListener
import app.aiimage.callbacks.NumberInputFocusListener
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenImageData
import com.weldetra.stargirl.bean.KeywordItem
import com.weldetra.stargirl.databinding.ActivityAiImageBinding
import app.click.onClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ktx.launchLoading
import app.ktx.showToast
import app.user.UserManager
import app.viewmodel.ImageGenViewModel

class AiImageActivity : BaseActivity<ActivityAiImageBinding>() {
    /**
     * 0 selects the real model list and any other value the fantasy list; read by
     * updateModelSelection.
     */
    var modelTab: Int = 0

    /**
     * True shows the free-text editor and hides the keyword list; submit then takes the prompt
     * from etToPicture instead of the selected keywords.
     */
    var textToPictureMode: Boolean = false

    var genImageData: GenImageData? = null

    /**
     * Value of the chosen style plus a second string: a model click, a tab switch or a style
     * click fills it from weight. The VIP submit path dereferences it
     * with !!, so it must be set by then.
     */
    var selectedModel: Pair<String?, String>? = null

    var pendingText = ""

    /**
     * 1, 2 or any other value mirrors the male, female or other choice; 1 also makes the ID field
     * mandatory on keyword-mode submit.
     */
    var imageMode: Int = 2

    /**
     * Multiplies the per-image cost on the submit button, e.g. cost 5 with 3 images shows 15.
     */
    var imageCount: Int = 2

    val keywordAdapter: KeywordSelectAdapter by lazy {
        KeywordSelectAdapter()
    }

    val modelAdapter: ModelAdapter by lazy {
        ModelAdapter()
    }

    val detailAdapter: ImageModelAdapter by lazy {
        ImageModelAdapter()
    }

    val viewModel by viewModels<ImageGenViewModel>()

    var modelCode = ""

    /**
     * Rebuilt by refreshKeywordList from the keywords whose required flag is 1.
     */
    val requiredKeywords = ArrayList<RequiredKeyword>()

    /**
     * Keys are matched against required names on submit; values are joined with commas to form the
     * prompt.
     */
    private val selectedKeywords = LinkedHashMap<Any,Any>()

    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { }

    // ActivityResultLauncher for requesting READ_EXTERNAL_STORAGE permission
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // 权限被授予时打开相册
                imagePickerLauncher.launch("image/*")
            } else {
                Toast.makeText(this, "Permission denied, unable to download image", Toast.LENGTH_SHORT).show()
            }
        }

    // ActivityResultLauncher for handling results from redirected activity
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    override fun setupScreen(savedInstanceState: Bundle?) {
        // 设置状态栏字体为深色
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        //设置状态栏颜色
        window.statusBarColor = getColor(R.color.sign_color4)

        //返回按钮
        binding.backLayout.onClick { finish() }

        // Pushes the toolbar below the status bar by setting its top margin to the status bar
        // inset each time insets are dispatched; the insets are returned unconsumed so other views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root){ _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val layoutParams = binding.backLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight
            binding.backLayout.layoutParams = layoutParams
            insets
        }
        // The NSFW row is hidden when UserManager.isVip() is true and shown otherwise.
        binding.nsfwLayout.visibility = if(UserManager.isVip()){
            View.GONE
        }else{
            View.VISIBLE
        }
        // The initial toggle state follows isFreeTier and decides whether refreshKeywordList loads
        // the on-list or the off-list.
        binding.nsfwSelectImage.isSelected = UserManager.isFreeTier()
        binding.toImgSelectImage.isSelected = textToPictureMode
        binding.backImage.onClick {
            // updateModeVisibility also re-syncs toImgSelectImage, so this toggle and the checkbox
            // cannot disagree.
            textToPictureMode = !textToPictureMode
            updateModeVisibility()
        }
        binding.resetImage.onClick {
            pendingText = ""
            binding.toPictureEdit.setText("")
        }
        binding.taskImage.onClick {
            // redirectTask gets a fallback that shows the login hint and a callback that launches
            // the Intent it supplies.
            redirectTask({
                showToast(getString(R.string.sub_need_login))
            },this){intent ->
                resultLauncher.launch(intent)
            }
        }

        binding.faceSwitchImage.onClick {
        }

        binding.selectImageLayout.onClick {
            // Check and request READ_EXTERNAL_STORAGE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                imagePickerLauncher.launch("image/*")
            }else{
                // 检查并请求 READ_EXTERNAL_STORAGE 权限
                if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    imagePickerLauncher.launch("image/*")
                } else {
                    // 请求权限
                    permissionLauncher.launch(READ_EXTERNAL_STORAGE)
                }
            }

        }

        binding.maleText.onClick {
            updateStyleSelection(1)
        }

        binding.femaleText.onClick {
            updateStyleSelection(2)
        }

        binding.otherText.onClick {
            updateStyleSelection(3)
        }

        binding.realText.onClick {
            updateModelSelection(0)
        }

        binding.fantasyText.onClick {
            updateModelSelection(1)
        }

        // For VIP users the toggle is fixed; otherwise flipping it reloads the keywords from the
        // other list and rebuilds requiredKeywords.
        binding.nsfwSelectImage.onClick {
            if(UserManager.isVip()){
                return@onClick Unit
            }
            it.isSelected = !it.isSelected
            refreshKeywordList(this@AiImageActivity)
        }

        binding.num1Text.onClick {
            updateCountSelection(1)
        }

        binding.num2Text.onClick {
            updateCountSelection(2)
        }

        binding.num3Text.onClick {
            updateCountSelection(3)
        }

        binding.num4Text.onClick {
            updateCountSelection(4)
        }

        binding.toImgSelectImage.onClick {
            it.isSelected = !it.isSelected
            textToPictureMode = it.isSelected
            updateModeVisibility()
        }

        binding.aiWriterText.onClick {
            if (UserManager.isVip()) {
                lifecycleScope.launchLoading {
                    val keywords = viewModel.fetchKeywords(!binding.nsfwSelectImage.isSelected)
                    val optimized = keywords?.aiList.orEmpty().flatMap { it.aiList }.joinToString(",") { it.prompt }
                    binding.toPictureEdit.setText(optimized)
                    showToast(getString(R.string.sub_ai_write_success))
                }
            } else {
                refreshKeywordList(this)
            }
        }

        binding.submitText.onClick {
            var requirePrompt = binding.toPictureEdit.text.toString().trim()
            // Every required name must be found, case-insensitively, inside some selected key;
            // e.g. required "Hair" passes when a key "hair color" is present, and fails with a
            // hint listing all required names otherwise.
            if (!textToPictureMode) {
                val requiredWords = requiredKeywords.map { it.name }
                if (!requiredWords.all { requiredWord ->
                        selectedKeywords.any {
                            it.key.toString().contains(requiredWord, ignoreCase = true)
                        }
                    }) {
                    showToast("Required options not selected: ${requiredWords.joinToString(", ")}")
                    return@onClick Unit
                }

                if(imageMode==1){
                    if(binding.idEdit.text.isEmpty()){
                        showToast("ID is required")
                        return@onClick Unit
                    }
                }

                // In keyword mode the typed text is discarded and the prompt becomes the
                // comma-joined selected values.
                requirePrompt = selectedKeywords.values.joinToString(",") { it.toString() }
            }
            // Reached in both modes, so an empty editor in text mode or no selected values in
            // keyword mode stops here.
            if (requirePrompt.isEmpty()) {
                showToast("Please enter description or select description")
                return@onClick Unit
            }
            // VIP users go to submitGenImage with the NSFW toggle mapped to 1 or 0 and three hint
            // callbacks; everyone else goes through viewModel.aiCategoryList, whose outcome
            // arrives via resultMessage.
            if (UserManager.isVip()) {
                submitGenImage(
                    this,
                    promptText = requirePrompt,
                    selectedPair = selectedModel ?: return@onClick Unit,
                    imgCount = imageCount,
                    nsfwLevel = if (binding.nsfwSelectImage.isSelected) 1 else 0,
                    onNsfwMismatch = {
                        showToast("Content request does not match")
                    },
                    onUpscaleMismatch = {
                        showToast("Super resolution and picture processing are incompatible")
                    },
                    onTaskQueuedSuccess = {
                        showToast("Task generated successfully, please wait a moment to receive notification")
                    }
                )
            } else {
                viewModel.aiCategoryList(
                    prompt = requirePrompt,
                    cid = if (UserManager.isVip()) { 29 } else { 1 },
                    mediaType = 0,
                    nsfw = if (binding.nsfwSelectImage.isSelected) 1 else 0,
                    model = modelCode
                )
            }
        }

        // Both selections start from imageCount, which is 2, so count 2 and the female style are
        // preselected.
        updateCountSelection(imageCount)
        updateStyleSelection(imageCount)
        //设置数字输入的边缘检测，以及提交键
        listOf(
            binding.ageEdit to (18 to getString(R.string.age_limit)),
            binding.heightEdit to (10 to getString(R.string.height_limit))
        ).forEach { (editText, config) ->
            editText.setOnFocusChangeListener(NumberInputFocusListener(editText,config))
            editText.setOnEditorActionListener(EditorActionListener(editText))
        }

        lifecycleScope.launchLoading {
            // collectLatest cancels the block still running for an older value when a new
            // GenImageData arrives, so the chips and lists reflect only the latest one.
            UserManager.getImgParam().collectLatest { value ->
                genImageData = value
                binding.submitText.text = getString(R.string.submit_txt, value.cost * imageCount)
                val (_, listQuality) = UserManager.getQuality()
                //清空原有的菜单项
                binding.qualityContainer.removeAllViews()

                // Index of the first item flagged as default; e.g. flags false, true, false give
                // 1, and no flag at all falls back to 0.
                val defaultIndex = listQuality.indexOfFirst { it.isDefault }.takeIf { it != -1 } ?: 0

                listQuality.forEachIndexed { index, styleItem ->
                    val itemView = LayoutInflater.from(this@AiImageActivity)
                        .inflate(R.layout.item_quality_style, binding.qualityContainer, false)
                    val textStyle = itemView.findViewById<TextView>(R.id.tvStyle)!!
                    textStyle.text = styleItem.text
                    textStyle.isSelected = index == defaultIndex
                    // Selection lives only on the chip views: a click clears every chip in the
                    // container and then marks this one.
                    textStyle.setOnClickListener {
                        //更新UI，选中状态
                        binding.qualityContainer.children.forEach { child ->
                            child.findViewById<TextView>(R.id.tvStyle)?.isSelected = false
                        }
                        textStyle.isSelected = true
                    }
                    binding.qualityContainer.addView(itemView)
                }

                // The adapters are attached again here, and the lists are filled only now that
                // genImageData is set.
                binding.keywordList.adapter = keywordAdapter
                binding.modelList.adapter = modelAdapter
                binding.styleList.adapter = detailAdapter
                refreshKeywordList(this@AiImageActivity)
                updateModelSelection(modelTab)
                // The lists are filled: the view model's load hands the config on to the edit restore.
                launch { InitDataCollector(this@AiImageActivity).collect() }
            }
        }
        lifecycleScope.launch { InitDataFlowCollector(this@AiImageActivity).collect() }

        lifecycleScope.launch {
            viewModel.resultMessage.collect { message ->
                showToast(message)
            }
        }

        binding.modelList.adapter = modelAdapter
        binding.styleList.adapter = detailAdapter
        binding.keywordList.adapter = keywordAdapter

        // The scroll is posted 10 ms later so it runs after the new style list is applied; an
        // empty style list leaves the previous selectedModel in place.
        modelAdapter.setOnItemClickListener { model, position ->
            //滚动到顶部
            binding.styleList.postDelayed({
                binding.styleList.scrollToPosition(0)
            }, 10)
            detailAdapter.setItems(model.styleList)
            modelCode = model.value
            if(model.styleList.isNotEmpty()){
                selectedModel = model.styleList[0].value to model.styleList[0].weight
            }
        }

        detailAdapter.setOnItemClickListener { detail, _ ->
            selectedModel = detail.value to detail.weight
        }
        // For non-VIP users, more than one selected keyword switches the button to the upgrade
        // text; otherwise the button shows the single-image cost, not multiplied by imageCount.
        keywordAdapter.onSelectionChanged = { keywords ->
            selectedKeywords.clear()
            keywordAdapter.selectedMap.forEach { (name, list) -> selectedKeywords[name] = list.joinToString(",") { it.prompt } }
            if(!UserManager.isVip()){
                if(!keywords.isNullOrEmpty()&&keywords.size>1){
                    binding.submitText.text = getString(R.string.sub_need_upgrade)
                }else{
                    binding.submitText.text = getString(R.string.submit_txt, genImageData?.cost)
                }
            }
        }

        binding.toPictureEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length against the limits, e.g. 42 characters gives
                // "42/300(min≥30)".
                binding.textToPictureNumText.text = "${binding.toPictureEdit.text.toString().length}/300(min≥30)"
            }

        })
    }

    /**
     * Clears all three style chips first so exactly one stays selected: 1 male, 2 female, anything
     * else other.
     */
    fun updateStyleSelection(index: Int) {
        binding.maleText.isSelected = false
        binding.femaleText.isSelected = false
        binding.otherText.isSelected = false

        imageMode = index

        when (index) {
            1 -> binding.maleText.isSelected = true
            2 -> binding.femaleText.isSelected = true
            else -> binding.otherText.isSelected = true
        }
    }

    fun updateModeVisibility() {
        binding.toImgSelectImage.isSelected = textToPictureMode
        binding.keywordList.visibility = if (textToPictureMode) View.GONE else View.VISIBLE
        binding.textToPictureLayout.visibility = if (textToPictureMode) View.VISIBLE else View.GONE
        binding.aiWriterText.visibility = if (textToPictureMode) View.GONE else View.VISIBLE
    }


    /**
     * The count and chips always update, but the button text only changes once genImageData has
     * loaded.
     */
    fun updateCountSelection(num: Int) {
        imageCount = num
        binding.num1Text.isSelected = num == 1
        binding.num2Text.isSelected = num == 2
        binding.num3Text.isSelected = num == 3
        binding.num4Text.isSelected = num == 4
        genImageData?.let {
            binding.submitText.text = getString(R.string.submit_txt, imageCount * it.cost)
        }
    }

    /**
     * Before the first GenImageData emission this only updates the tab chips and modelTab.
     */
    fun updateModelSelection(index: Int) {
        modelTab = index
        binding.realText.isSelected = index == 0
        binding.fantasyText.isSelected = index != 0
        val data = genImageData
        if (data != null) {
            val models = if (modelTab == 0) {
                data.modelList.real
            } else {
                data.modelList.fantasy
            }
            // getOrNull(0) keeps an empty model list from throwing: the styles become empty and
            // modelCode becomes "".
            val detailList = models.getOrNull(0)?.styleList?: emptyList()
            modelCode = models.getOrNull(0)?.value?:""
            if (detailList.isNotEmpty()) {
                selectedModel = detailList[0].value to detailList[0].weight
            }
            modelAdapter.setItems(models) //设置模型的各类别
            detailAdapter.setItems(detailList)    //设置模型的具体风格
        }
    }



    companion object{

        /**
         * Lives on the companion and takes the activity, so callers pass the instance explicitly;
         * it is a no-op until genImageData is set.
         */
        fun refreshKeywordList(activity: AiImageActivity) {
            activity.genImageData?.let { genImageData ->
                // Check the current nsfw state
                val isNSFW = activity.binding.nsfwSelectImage.isSelected

                // Fetch the correct keyword list based on nsfw state
                val keywords: List<KeywordItem> = if (isNSFW) {
                    genImageData.optionList.onList
                } else {
                    genImageData.optionList.offList
                }

                activity.keywordAdapter.apply {
                    // Update the flag indicating whether English is used based on the isNSFW state
                    useEnglish = !isNSFW
                    this.items.apply {
                        clear()
                        addAll(keywords)
                    }
                    notifyDataSetChanged()  // Refresh the adapter data
                    // Clear previous required keywords
                    activity.requiredKeywords.clear()
                    // Extract and store the required keywords and their positions
                    keywords.forEachIndexed { index, keyword ->
                        if (keyword.required == 1) {
                            val requiredKeyword = RequiredKeyword(
                                name = keyword.name,
                                position = index,
                                code = keyword.code
                            )
                            activity.requiredKeywords.add(requiredKeyword)
                        }
                    }
                }
            }
        }

    }

    /**
     * A required keyword's name, code and position in the displayed keyword list.
     */
    data class RequiredKeyword(
        val name: String,
        val code: String,
        val position: Int
    )

    /** Lists stored by AiCodeListStorer under their code. */
    val codeLists = HashMap<String, List<*>>()

    fun setQuantity(num: Int) = updateCountSelection(num)

    fun setGender(index: Int) = updateStyleSelection(index)

    fun setStyle(index: Int) = updateModelSelection(index)

    fun refreshPanel() = updateModeVisibility()

    fun showHelp() = app.dialog.CommonDialogBuilder().apply(app.aiimage.callbacks.ClickHandler(this, 0)).showDialog(supportFragmentManager)

    /** The style adapter, the one a model click refills. */
    val adapter: ImageModelAdapter get() = detailAdapter
}
