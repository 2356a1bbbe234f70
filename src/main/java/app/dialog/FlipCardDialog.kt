/*
 * A dialog showing a moment card image that flips in 3D around the Y axis to a list of its moments
 * and back. Each flip is a two-step AnimatorSet held in currentAnimator, so cancelAnimation can
 * stop it. isAnimating blocks new flips while one is running. The close button shrinks and fades
 * the root before dismissing.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.base.BaseDialog
import app.ui.adapter.ChatMomentAdapter
import app.click.onClick
import coil.load
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.databinding.DialogFlipCardBinding

class FlipCardDialog : BaseDialog<DialogFlipCardBinding>() {

    private val momentCard by lazy { arguments?.getParcelable<MomentCard>("moment") }
    private val momentAdapter by lazy { ChatMomentAdapter() }
    private var isFlipped = false
    private var currentAnimator: AnimatorSet? = null

    // --- 关键参数 ---
    private val flipDurationMs = 600L

    /**
     * Set true at the start of each flip; while it is true, both the flip button and the flip
     * methods return without doing anything.
     */
    var isAnimating = false


    /**
     * Returns the given views to no layer, undoing the hardware layers that the flip methods set.
     * Called with no views, it does nothing.
     */
    fun resetLayerTypes(vararg views: View) {
        views.forEach { it.setLayerType(View.LAYER_TYPE_NONE, null) }
    }

    override fun initView() {
        val density = resources.displayMetrics.density
        // The camera distance scales with density, for example 8000 × 3.0 = 24000 on a density-3
        // screen, which keeps the rotation's perspective similar across screens.
        val cameraDistance = 8000 * density
        binding.card.cameraDistance = cameraDistance
        binding.momentLayout.cameraDistance = cameraDistance


        binding.list.adapter = momentAdapter

        val moments = momentCard?.momentLit ?: emptyList()
        momentAdapter.items.clear()
        momentAdapter.items.addAll(moments)
        momentAdapter.notifyDataSetChanged()


        binding.card.load(momentCard?.imgUrl ?: "") {
            placeholder(R.drawable.holder_image_home)
            error(R.drawable.holder_image_home)
            crossfade(true)
        }

        binding.flipButton.onClick {
            if (isAnimating) return@onClick Unit // 动画期间忽略重复点击

            // While isFlipped is false, this runs flipBack to show the moments and then sets
            // isFlipped to true, so the next press runs flipFront.
            if (isFlipped)
                flipFront(flipDurationMs)
            else
                flipBack(flipDurationMs)

            isFlipped = !isFlipped
        }


        binding.ivClose.onClick {
            // 取消任何动画
            cancelAnimation()
            // Stops both the flip set and any running root animation, including the entrance one,
            // so the exit animation starts from the current values.
            binding.root.animate().cancel()

            // 播放 300ms 的缩小+淡出
            val d = 300L
            // The end action runs only when this animation finishes normally, so cancelling it
            // leaves the dialog open.
            binding.root.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(d)
                .withEndAction {
                    // 结束后 dismiss
                    dismiss()
                }
                .start()
        }

        // 初始化为卡片显示
        resetCardState()

        // 入场动画
        val entranceDur = 300L
        binding.root.alpha = 0f
        binding.root.scaleX = 0f
        binding.root.scaleY = 0f
        binding.root.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(entranceDur)
            .start()
    }


    // 统一的取消
    private fun cancelAnimation() {
        // Any throwable thrown by cancel is swallowed, and the reference is cleared either way.
        // Cancelling an AnimatorSet also notifies the listeners attached to it.
        try {
            currentAnimator?.cancel()
        } catch (_: Throwable) {
        }
        currentAnimator = null
    }


    /**
     * Puts the card face-on and visible, and the moment list hidden and edge-on at -90°, which is
     * the starting pose flipBack expects. isAnimating is left unchanged.
     */
    private fun resetCardState() {
        cancelAnimation()
        isFlipped = false
        binding.card.apply {
            visibility = View.VISIBLE
            rotationY = 0f
            setLayerType(View.LAYER_TYPE_NONE, null)
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        binding.momentLayout.apply {
            visibility = View.GONE
            rotationY = -90f
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
        // 也确保 root 的 scale/alpha 恢复到常态
        binding.root.animate().cancel()
        binding.root.alpha = 1f
        binding.root.scaleX = 1f
        binding.root.scaleY = 1f
    }

    // moment -> 卡片
    private fun flipFront(duration: Long) {
        if (isAnimating) return
        isAnimating = true

        // 取消上一个动画
        cancelAnimation()

        // 开始前加硬件 layer
        binding.apply {
            // Both views get hardware layers for the rotation, and pending property animations are
            // cancelled so they cannot compete with the ObjectAnimators.
            arrayOf(card, momentLayout).forEach {
                it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                it.animate().cancel() // 取消旧的属性动画
            }
        }

        // moment 放到 0 度，card 放到 -90
        binding.momentLayout.rotationY = 0f
        // At -90° the card is edge-on, so once both views are made visible only the moment list
        // shows at first.
        binding.card.rotationY = -90f


        // 确保可见性
        binding.card.visibility = View.VISIBLE
        binding.momentLayout.visibility = View.VISIBLE

        // ====================================================
        // 0° → 90°（moment 消失）
        val moveDour = duration / 2
        // Despite its name, hideCard rotates momentLayout away, and showMoment then brings the
        // card in. Each half lasts 600 / 2 = 300 ms, played one after the other, and the swap
        // happens at 90° while both views are edge-on.
        val hideCard = ObjectAnimator.ofFloat(
            binding.momentLayout,
            View.ROTATION_Y,
            0f, 90f
        ).apply {
            this.duration = moveDour
            interpolator = LinearInterpolator()
        }

        // -90° → 0°（卡片出现）
        val showMoment = ObjectAnimator.ofFloat(
            binding.card,
            View.ROTATION_Y,
            -90f, 0f
        ).apply {
            this.duration = moveDour
            interpolator = LinearInterpolator()
        }

        hideCard.addListener(MomentHideOnEndListener(this))

        currentAnimator = AnimatorSet().apply {
            playSequentially(hideCard, showMoment)
            addListener(FlipCardResetListener(this@FlipCardDialog))
            start()
        }
    }

    // 卡片 -> moment
    private fun flipBack(duration: Long) {
        if (isAnimating) return
        isAnimating = true
        cancelAnimation()

        // 硬件 layer
        binding.apply {
            arrayOf(card, momentLayout).forEach {
                it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                it.animate().cancel()
            }
        }

        // card 放到 0 度，moment 放到 -90
        binding.card.rotationY = 0f
        binding.momentLayout.rotationY = -90f


        binding.card.visibility = View.VISIBLE
        binding.momentLayout.visibility = View.VISIBLE

        // 0° → 90°（card 隐藏） ; -90° → 0°（moment 出现）
        val cardHide = ObjectAnimator.ofFloat(
            binding.card,
            View.ROTATION_Y,
            0f, 90f
        ).apply {
            this.duration = duration / 2
            interpolator = LinearInterpolator()
        }

        val iconShow = ObjectAnimator.ofFloat(
            binding.momentLayout,
            View.ROTATION_Y,
            -90f, 0f
        ).apply {
            this.duration = duration / 2
            interpolator = LinearInterpolator()
        }

        // This listener sits on the first half only, so it fires at the midpoint;
        // FlipCardResetListener goes on the whole set.
        cardHide.addListener(CardHideOnEndListener(this))
        currentAnimator = AnimatorSet().apply {
            playSequentially(cardHide, iconShow)
            addListener(FlipCardResetListener(this@FlipCardDialog))
            start()
        }
    }

}
