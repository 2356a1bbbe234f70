/*
 * Collects the view model's image config flow and, for each non-null config, refreshes the cost
 * text, style and price on the activity. When the launching intent carries a task to edit, it then
 * restores the form fields, the two adapters' selections, the NSFW flag and either text-to-picture
 * mode or the keyword choices. The rest of the file defines extension properties and functions
 * that give AiImageActivity, GenTaskData, CommonDialogBuilder and KeywordSelectAdapter the names
 * the callbacks use, forwarding to their own members. collect suspends while the flow emits, so it
 * must run in a coroutine.
 */
package app.aiimage.callbacks

import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.GenImageData
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import aiimage.ui.KeywordSelectAdapter
import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton

class InitDataFlowCollector(private val activity: AiImageActivity) {
    suspend fun collect() {
        // Null emissions are skipped and leave the previous config in place.
        activity.viewModel.dataFlow.collect({ config: GenImageData? ->
            if (config != null) {
                activity.currentImageData = config
                // Example: quantity 2 and cost 5 format the submit text with 10.
                activity.binding.submitText.text = activity.getString(R.string.submit_txt, activity.quantity * config.cost)
                activity.setStyle(0)
                AiImageActivity.updatePrice(activity)
                // Restore the form from an existing task when opened for editing
                val editData = activity.intent.getParcelableExtra<GenTaskData>("ai_img_edit_data")
                if (editData != null) {
                    activity.binding.ageEdit.setText(editData.taskDetail.age)
                    activity.binding.heightEdit.setText(editData.taskDetail.height)
                    activity.setGender(editData.taskDetail.gender)
                    // setQuantity receives the count just stored, so the field and its selection
                    // agree.
                    activity.quantity = editData.quantity
                    activity.setQuantity(activity.quantity)
                    activity.style = editData.style
                    activity.setStyle(activity.style)
                    val titleObject: String? = editData.taskDetail.model
                    val adapter = activity.modelAdapter
                    // The model is matched by item value; indexOfFirst gives -1 on no match, which
                    // takeIf turns into null so the selection stays unchanged.
                    val index = adapter.items.indexOfFirst { it.value == titleObject }.takeIf { it >= 0 }
                    if (index != null) {
                        adapter.selectedPosition = index
                        // The listener is called explicitly with the item and its position so
                        // state tied to the selection follows the restore.
                        adapter.onSelectionChanged?.invoke(adapter.items[index], adapter.selectedPosition)
                    }
                    val adapter2 = activity.imageAdapter
                    // Only the first styleMap key is restored.
                    val targetValue = editData.taskDetail.styleMap.keys.firstOrNull() ?: ""
                    // No match keeps -1, so the check below skips the selection.
                    val pos = adapter2.items.indexOfFirst { it.value == targetValue }.takeIf { it >= 0 } ?: -1
                    if (pos >= 0) {
                        adapter2.selectedPosition = pos
                        adapter2.onSelectionChanged?.invoke(adapter2.items[pos], adapter2.selectedPosition)
                    }
                    val isNSFW: String = editData.taskDetail.nsfw
                    // NSFW is restored as selected only for "1" and a non-VIP user; otherwise it
                    // is cleared.
                    activity.binding.nsfwSelectImage.isSelected = isNSFW == "1" && !UserManager.isVip()
                    val workflow = editData.taskDetail.workflow
                    // A workflow containing "pure" restores the input text and text-to-picture
                    // mode, but only for non-VIP users; VIP users keep the panel as it was.
                    if (workflow.indexOf("pure") != -1) {
                        if (!UserManager.isVip()) {
                            activity.binding.toPictureEdit.setText(editData.taskDetail.inputText)
                            activity.pureMode = true
                            activity.refreshPanel()
                        }
                    }
                    // Any other workflow restores the per-type keyword choices and turns
                    // text-to-picture mode off.
                    if (workflow.indexOf("pure") == -1) {
                        val keywordAdapter = activity.keywordAdapter
                        val optionsByType = mapOf(
                            "type_hair_style" to editData.taskDetail.detailParams.hairStyles,
                            "type_hair_color" to editData.taskDetail.detailParams.hairColors,
                            "type_face" to editData.taskDetail.detailParams.faceTypes,
                            "type_specie" to editData.taskDetail.detailParams.species,
                            "type_figure" to editData.taskDetail.detailParams.bodyFigures,
                            "type_breast" to editData.taskDetail.detailParams.breastTypes,
                            "type_skin" to editData.taskDetail.detailParams.skinColors,
                            "type_descent" to editData.taskDetail.detailParams.descentTypes,
                            "type_action" to editData.taskDetail.detailParams.actionTypes,
                            "type_clothes" to editData.taskDetail.detailParams.clothingStyles,
                            "type_scenes" to editData.taskDetail.detailParams.sceneTypes,
                            "type_angle" to editData.taskDetail.detailParams.angleTypes,
                            "type_distance" to editData.taskDetail.detailParams.distanceTypes,
                            "type_sexual_positions" to editData.taskDetail.detailParams.sexualPositions
                        )
                        // Keys must equal the keyword items' codes; the setter clears every
                        // earlier selection first.
                        keywordAdapter.optionsByType = optionsByType
                        // A full redraw follows because the setter changes selections without
                        // notifying the adapter.
                        keywordAdapter.notifyDataSetChanged()
                        activity.pureMode = false
                        activity.refreshPanel()
                    }
                }
            }
        })
    }
}

// Names the AI-image callbacks use for AiImageActivity state kept under other names:
// quantity is imageCount, style is modelTab, pureMode is textToPictureMode.
typealias ImageDialogConfig = ClickHandler

var AiImageActivity.quantity: Int
    get() = imageCount
    set(value) { imageCount = value }

var AiImageActivity.style: Int
    get() = modelTab
    set(value) { modelTab = value }

var AiImageActivity.pureMode: Boolean
    get() = textToPictureMode
    set(value) { textToPictureMode = value }

var AiImageActivity.currentImageData: GenImageData?
    get() = genImageData
    set(value) { genImageData = value }

val AiImageActivity.pickImageLauncher get() = imagePickerLauncher

/**
 * The adapter whose selection the edit restore sets from the first styleMap key.
 */
val AiImageActivity.imageAdapter get() = detailAdapter

/**
 * The task's number field, read back as the restored quantity.
 */
val GenTaskData.quantity get() = number

/** Redraws the submit price for the current count once the config has loaded. */
fun AiImageActivity.Companion.updatePrice(activity: AiImageActivity) = activity.updateCountSelection(activity.imageCount)

/** Runs the submit button's checks and request. */
fun AiImageActivity.Companion.submitImage(activity: AiImageActivity) {
    // Going through performClick lets the listener set on submitText decide what submission does.
    activity.binding.submitText.performClick()
}

val CommonDialogBuilder.textConfig get() = config

var CommonDialogBuilder.DialogConfig.message: String
    get() = bodyText
    set(value) { bodyText = value }

/**
 * The action is handed to setSureButton unchanged.
 */
fun CommonDialogBuilder.setOnConfirm(action: () -> Unit) = setSureButton(action)

/** Chosen keyword prompts per keyword code; setting it replaces every row's selection. */
var KeywordSelectAdapter.optionsByType: Map<String, List<String>>
    get() = items.associate { item -> item.code to selectedMap[item.name].orEmpty().map { it.prompt } }
    set(value) {
        // Clearing first means every type absent from value ends up with no selection.
        selectedMap.clear()
        items.forEach { item ->
            val wanted = value[item.code].orEmpty()
            // An option is chosen when its prompt or its name is listed; unmatched entries are
            // dropped.
            val chosen = item.aiList.filter { it.prompt in wanted || it.name in wanted }
            // Empty results are not stored, so selectedMap holds only rows with a choice. Example:
            // setting a name for a code then reading the getter returns that option's prompt,
            // since the getter maps by item.name back to prompts.
            if (chosen.isNotEmpty()) selectedMap[item.name] = chosen.toMutableList()
        }
    }
