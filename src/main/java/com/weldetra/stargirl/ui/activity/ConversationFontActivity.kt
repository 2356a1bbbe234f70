/*
 * Screen for editing the chat text style of the role and user messages, each a Font with italic
 * flags, four colors and a background alpha, plus one shared font size. The activity works on
 * copies of the stored fonts, and the role/user tab decides which copy the buttons read and write
 * through currentFont and storeEditingFont. Color and alpha edits go first into a separate draft,
 * previewFont, opened by showColorLayout, which is committed by the confirm or save button and
 * dropped by back. Nothing reaches LocalData or its prefs until the save button runs with the
 * palette closed.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import app.ui.adapter.ColorAdapter as ColorPaletteAdapter
import app.base.BaseActivity
import coil.load
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.Font
import com.weldetra.stargirl.databinding.ActivityConversationFontBinding
import com.bravonor.shape.widget.ShapeTextView
import app.click.onClick
import app.view.prepare
import app.json.MoshiProvider
import app.prefs.LocalData

class ConversationFontActivity : BaseActivity<ActivityConversationFontBinding>() {

    /**
     * Copies, so edits made here never touch the stored fonts until save assigns them back.
     */
    private var roleFont = LocalData.receiveFont.copy()
    private var userFont = LocalData.sendFont.copy()
    private var fontSize = LocalData.fontSize
    /**
     * Draft for the open color palette; it is overwritten from currentFont every time the palette
     * opens, so the value it holds at creation is never used.
     */
    private var previewFont = Font()

    //文本颜色
    private val textColorAdapter = lazy {
        // Each palette writes a different Font field: this one dialogueColor, the bubble one
        // describingColor, the border one backgroundColor and the shadow one otherColor.
        ColorPaletteAdapter()
    }

    //描述颜色
    private val bubbleColorAdapter = lazy {
        ColorPaletteAdapter()
    }

    //背景颜色
    private val borderColorAdapter = lazy {
        ColorPaletteAdapter()
    }

    //其它颜色
    private val shadowColorAdapter = lazy {
        ColorPaletteAdapter()
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.topLayout.prepare()

        // The chat background image comes from the "bg_url" extra sent by the caller.
        binding.chatbotBg.load(intent.getStringExtra("bg_url"))

        //返回
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the palette is open, back only closes it, and refreshPreviews redraws from
                // the stored fonts, so the previewFont draft is thrown away.
                if (binding.colorLayout.visibility == View.VISIBLE) {
                    binding.colorLayout.visibility = View.GONE
                    refreshPreviews()
                    return
                }
                // The callback is disabled before re-dispatching so the next handler gets the
                // event; while it is still enabled, the dispatch would call this method again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })

        //关闭页面
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // Returning true consumes every touch that reaches this view.
        binding.touchView.setOnTouchListener { _, _ -> true }

        // The step indicator and the italic and swatch states are set before any listener can
        // change the fonts; updateSizeStep also draws the first previews.
        updateSizeStep()
        refreshStyleButtons()

        //颜色调色板
        binding.rvDialogue.adapter = textColorAdapter.value
        binding.rvDes.adapter = bubbleColorAdapter.value
        binding.rvBg.adapter = borderColorAdapter.value
        binding.rvOther.adapter = shadowColorAdapter.value
        binding.saveColor.onClick {
            // Confirm commits the draft to whichever tab is selected right now.
            if (binding.colorLayout.visibility == View.VISIBLE) {
                storeEditingFont(previewFont)
                binding.colorLayout.visibility = View.GONE
                refreshStyleButtons()
            }
        }

        //斜体点击
        binding.switchDialogue.onClick {
            // The button toggles first, and the new state is copied into the font being edited, so
            // the button and the font stay in step.
            it.isSelected = !it.isSelected
            storeEditingFont(currentFont().copy(dialogItalic = it.isSelected))
            refreshPreviews()
        }

        //斜体点击
        binding.switchDes.onClick {
            it.isSelected = !it.isSelected
            storeEditingFont(currentFont().copy(describingItalic = it.isSelected))
            refreshPreviews()
        }

        //斜体点击
        binding.switchOther.onClick {
            it.isSelected = !it.isSelected
            storeEditingFont(currentFont().copy(otherItalic = it.isSelected))
            refreshPreviews()
        }

        //重置
        binding.resetFont.onClick {
            // Reset only replaces the local copies; fontSize is kept, and nothing is stored until
            // save.
            roleFont = Font()
            userFont = Font.DEFAULT
            refreshStyleButtons()
            refreshPreviews()
        }

        // A tapped size is kept and stored by save.
        listOf(binding.size1 to 13f, binding.size2 to 15f, binding.size3 to 17f, binding.size4 to 19f, binding.size5 to 21f).forEach { (view, size) ->
            view.onClick { fontSize = size; updateSizeStep() }
        }

        //背景透明度
        binding.seekbar.setOnProgressChangeListener {
            // Alpha changes go only into the draft, so they are lost unless confirm or save
            // commits them.
            previewFont = previewFont.copy(backgroundAlpha = it)
            updatePreview()
            updateProgressLabel()
        }

        //角色样式选择
        binding.role.onClick {
            // Tapping the tab that is already selected does nothing, so the buttons are not
            // refreshed for no reason.
            if (!binding.role.isSelected) {
                binding.user.isSelected = false
                binding.role.isSelected = true
                refreshStyleButtons()
            }
        }

        // 用户样式选择
        binding.user.onClick {
            if (binding.role.isSelected) {
                binding.role.isSelected = false
                binding.user.isSelected = true
                refreshStyleButtons()
            }
        }

        //显示颜色调色板
        binding.dialogue.onClick {
            // Every swatch, and the alpha value, opens the same palette for the font of the
            // current tab.
            showColorLayout()
        }

        binding.other.onClick {
            showColorLayout()
        }

        binding.describing.onClick {
            showColorLayout()
        }

        binding.background.onClick {
            showColorLayout()
        }

        binding.tvAlpha.onClick {
            showColorLayout()
        }

        //文本颜色调色板点击
        textColorAdapter.value.onColorPicked = { color, _ ->
            previewFont = previewFont.copy(dialogueColor = color)
            updatePreview()
        }

        //描述颜色调色板点击
        bubbleColorAdapter.value.onColorPicked = { color, _ ->
            previewFont = previewFont.copy(describingColor = color)
            updatePreview()
        }

        //背景颜色调色板点击
        borderColorAdapter.value.onColorPicked = { color, _ ->
            previewFont = previewFont.copy(backgroundColor = color)
            updatePreview()
        }

        //其它颜色调色板点击
        shadowColorAdapter.value.onColorPicked = { color, _ ->
            previewFont = previewFont.copy(otherColor = color)
            updatePreview()
        }

        //保存
        binding.save.onClick {
            // With the palette open, save behaves like confirm and leaves the screen open; only a
            // second tap saves and finishes.
            if (binding.colorLayout.visibility == View.VISIBLE) {
                binding.colorLayout.visibility = View.GONE
                storeEditingFont(previewFont)
                refreshStyleButtons()
                return@onClick Unit
            }
            LocalData.receiveFont = roleFont
            // If serialization throws, an empty string is written under "receive_font".
            val receiveJson = runCatching {
                MoshiProvider.get().adapter(Font::class.java).toJson(roleFont)
            }.getOrDefault("")
            // The font is set on LocalData and also written as JSON to prefs under its own key;
            // the same happens for the send font and the size.
            LocalData.prefs.edit { putString("receive_font", receiveJson) }
            LocalData.sendFont = userFont
            val sendJson = runCatching {
                MoshiProvider.get().adapter(Font::class.java).toJson(userFont)
            }.getOrDefault("")
            LocalData.prefs.edit { putString("send_font", sendJson) }
            LocalData.fontSize = fontSize
            LocalData.prefs.edit { putFloat("font_size", fontSize) }
            setResult(RESULT_OK)
            finish()
        }
    }

    // 当前编辑的字体
    private fun currentFont() = if (binding.role.isSelected) roleFont else userFont

    // 当前颜色和其它信息样式更新
    private fun refreshStyleButtons() {
        // All values come from currentFont, so the controls follow the tab that is selected.
        binding.switchDialogue.isSelected = currentFont().dialogItalic
        binding.switchDes.isSelected = currentFont().describingItalic
        binding.switchOther.isSelected = currentFont().otherItalic
        binding.dialogue.helper.h(currentFont().dialogueColor.toColorInt())
        binding.describing.helper.h(currentFont().describingColor.toColorInt())
        binding.background.helper.h(currentFont().backgroundColor.toColorInt())
        binding.other.helper.h(currentFont().otherColor.toColorInt())
        // The label shows the stored alpha, not the draft, so it changes only after confirm.
        binding.tvAlpha.text = "${currentFont().backgroundAlpha}%"
    }

    // 刷新预览
    private fun refreshPreviews() {
        // Both bubbles are drawn from the stored fonts, never from previewFont.
        binding.receive.applyPreviewStyle(roleFont, fontSize, getString(R.string.body_role_font_new))
        binding.send.applyPreviewStyle(userFont, fontSize, getString(R.string.body_user_font_new))
    }

    private fun storeEditingFont(font: Font) {
        // Writes to the role font when the role tab is selected, and to the user font otherwise.
        if (binding.role.isSelected) {
            roleFont = font
        } else {
            userFont = font
        }
    }

    // 字号指示器对齐到当前字号
    private fun updateSizeStep() {
        val parameter = binding.step.layoutParams as ConstraintLayout.LayoutParams
        // Both constraints point at the same anchor, which centers the step on it; a size other
        // than 13, 15, 17 or 19, for example 14f, falls to the 21 anchor.
        val locations = when (fontSize) {
            13f -> binding.holder1.id to binding.holder1.id
            15f -> binding.holder2.id to binding.holder2.id
            17f -> binding.holder3.id to binding.holder3.id
            19f -> binding.holder4.id to binding.holder4.id
            else -> binding.holder5.id to binding.holder5.id
        }
        // Exact float comparison, so a size like 14f leaves every size button unselected while the
        // step still sits on 21.
        binding.size1.isSelected = 13f == fontSize
        binding.size2.isSelected = 15f == fontSize
        binding.size3.isSelected = 17f == fontSize
        binding.size4.isSelected = 19f == fontSize
        binding.size5.isSelected = 21f == fontSize
        parameter.startToStart = locations.first
        parameter.endToEnd = locations.second
        binding.step.layoutParams = parameter
        refreshPreviews()
    }

    // 更新透明度标签
    private fun updateProgressLabel() {
        val progress = binding.seekbar.getProgress()
        val text = "$progress%"
        binding.tvProgress.text = text
        // measuredWidth is 0 before layout, which is why showColorLayout posts this call.
        val labelWidth = binding.tvProgress.measuredWidth
        val trackWidth = binding.seekbar.width
        val fraction = progress / 100f
        // The label is centered over the thumb. For example, with trackWidth 300, progress 50 and
        // labelWidth 40, rawX is x + 150 - 20 = x + 130; at progress 0 it would be x - 20 and is
        // clamped to x.
        val rawX = binding.seekbar.x + trackWidth * fraction - labelWidth / 2
        val minX = binding.seekbar.x
        val maxX = binding.seekbar.x + trackWidth - labelWidth
        val targetX = rawX.coerceIn(minX, maxX)
        binding.tvProgress.x = targetX
    }

    //显示颜色调色板
    private fun showColorLayout() {
        binding.colorLayout.visibility = View.VISIBLE
        // A copy, so palette picks stay a draft until confirm or save stores it.
        previewFont = currentFont().copy()
        textColorAdapter.value.apply {
            selectedColor = previewFont.dialogueColor
            // The adapters are refreshed so each palette marks the color of the font being edited.
            notifyDataSetChanged()
        }
        bubbleColorAdapter.value.apply {
            selectedColor = previewFont.describingColor
            notifyDataSetChanged()
        }
        borderColorAdapter.value.apply {
            selectedColor = previewFont.backgroundColor
            notifyDataSetChanged()
        }
        shadowColorAdapter.value.apply {
            selectedColor = previewFont.otherColor
            notifyDataSetChanged()
        }
        binding.seekbar.setProgress(previewFont.backgroundAlpha)
        // Posting waits for the palette to be laid out, so the seek bar and label widths are real.
        binding.seekbar.post { updateProgressLabel() }
    }

    // 更新预览信息
    private fun updatePreview() {
        // Only the bubble of the current tab shows the draft; the other bubble keeps its stored
        // style.
        if (binding.role.isSelected) {
            binding.receive.applyPreviewStyle(
                previewFont,
                fontSize,
                getString(R.string.body_role_font_new)
            )
        } else {
            binding.send.applyPreviewStyle(
                previewFont,
                fontSize,
                getString(R.string.body_user_font_new)
            )
        }
    }

    private fun ShapeTextView.applyPreviewStyle(
        font: Font,
        textSize: Float,
        marker: String,
    ) {
        text = Font.parseMarkdown(marker, font, textSize, true)
        setTextSize(textSize)
        // The alpha hex from Font.alphaToHex goes in front of the color with its '#' removed,
        // forming an ARGB string. For example, "#FFFFFF" with alpha hex "80" gives "#80FFFFFF".
        val bgAlpha = Font.alphaToHex(font.backgroundAlpha)
        val bgColor = font.backgroundColor.removePrefix("#")
        helper.h("#$bgAlpha$bgColor".toColorInt())
    }
}

private fun Font.copy(
    dialogItalic: Boolean = dialogI, describingItalic: Boolean = desI, otherItalic: Boolean = otherI,
    dialogueColor: String = dialogue, describingColor: String = des, backgroundColor: String = background,
    otherColor: String = other, backgroundAlpha: Int = alpha
) = Font(dialogItalic, describingItalic, otherItalic, dialogueColor, describingColor, backgroundColor, otherColor, backgroundAlpha)
