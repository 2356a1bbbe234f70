/*
 * Crop screen built on uCrop's crop view. It reads the aspect ratio, circle overlay and
 * large-image flag from the launching intent, and loads the image from the input URI into the
 * output URI. The save button is raised above the navigation bar. Load failures and setImageUri
 * exceptions end the activity with UCrop.RESULT_ERROR and the exception in UCrop.EXTRA_ERROR.
 * Saving crops to PNG through SaveCropCallback.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import com.weldetra.stargirl.databinding.ActivityImageCropBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.view.TransformImageView
import app.base.BaseActivity
import crop.SaveCropCallback
import app.click.onClick
import app.click.ClickListenerWrapper

open class ImageCropActivity : BaseActivity<ActivityImageCropBinding>() {
    /**
     * Both ratio extras default to 1, so an intent without them gives a square crop.
     */
    private val aspectRatioX by lazy {
        intent.getIntExtra(
            UCrop.EXTRA_ASPECT_RATIO_X,
            1
        )
    }
    private val aspectRatioY by lazy {
        intent.getIntExtra(
            UCrop.EXTRA_ASPECT_RATIO_Y,
            1
        )
    }
    private val circleDimmed by lazy {
        intent.getBooleanExtra(
            UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER,
            false
        )
    }
    private val isBigImage by lazy {
        intent.getBooleanExtra(
            "is_big_image",
            false
        )
    }
    override fun setupScreen(savedInstanceState: Bundle?) {

        binding.save.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The inset is added to the margin from the layout. For example, a base of 24 px and a
            // 48 px bar give 72 px.
            val baseBottom = params.bottomMargin
            // API 30+ reads the navigation-bar inset from WindowMetrics. Older versions look up
            // the system navigation_bar_height dimen and use 0 if it is missing.
            val navigationInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.navigationBars()).bottom
            }else{
                val resources = this@ImageCropActivity.resources
                val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

                if (resId != 0) resources.getDimensionPixelSize(resId) else 0
            }
            params.bottomMargin = baseBottom + navigationInset
            layoutParams = params
        }
        binding.ucrop.cropImageView.setTransformImageListener(object :
            TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                // Posting delays the zoom and shift until the crop view has placed the loaded
                // picture. The image is then zoomed out by 0.5 and moved 300 px down.
                if (isBigImage) binding.ucrop.post {
                    binding.ucrop.cropImageView.zoomOutImage(0.5f)
                    binding.ucrop.cropImageView.postTranslate(1f,300f)
                }
            }

            override fun onLoadFailure(e: java.lang.Exception) {
                setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
                finish()
            }

            override fun onRotate(currentAngle: Float) {

            }

            override fun onScale(currentScale: Float) {

            }
        })
        // Only a 1:1 ratio caps the result at 512×512 pixels.
        if (aspectRatioX == 1 && aspectRatioY == 1) {
            binding.ucrop.cropImageView.setMaxResultImageSizeX(512)
            binding.ucrop.cropImageView.setMaxResultImageSizeY(512)
        }

        val intent = intent
        // A negative value in either extra skips setting a target ratio. Otherwise, 16 and 9 give
        // about 1.78.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            var aspectRatio =
                aspectRatioX.toFloat() / aspectRatioY
            // 0/0 gives NaN, which is replaced by 0f before it is passed on.
            if (aspectRatio.isNaN()) {
                aspectRatio = 0f
            }
            binding.ucrop.cropImageView.setTargetAspectRatio(aspectRatio)
        }

        // Initialize image input and output uri
        val inputUri =
            intent.getParcelableExtra<Uri?>(UCrop.EXTRA_INPUT_URI)
        val outputUri =
            intent.getParcelableExtra<Uri?>(UCrop.EXTRA_OUTPUT_URI)
        binding.ucrop.cropImageView.setScaleEnabled(true)
        binding.ucrop.cropImageView.setRotateEnabled(false)

        val overlayView = binding.ucrop.overlayView
        overlayView.setShowCropGrid(false)
        // Converts 1.5 dp to pixels, rounded to the nearest value. At a density of 3 this gives
        // 4.5 + 0.5 = 5 px, and at 2.625 it gives 3.9375 + 0.5, truncated to 4 px.
        overlayView.setCropFrameStrokeWidth(
            ((Resources.getSystem().displayMetrics.density * 1.5f) + 0.5f).toInt()
        )

        if (circleDimmed) {
            // With the circular dimmed layer, the rectangular frame is hidden.
            overlayView.setShowCropFrame(false)
            overlayView.setCircleDimmedLayer(circleDimmed)
        }

        if (inputUri != null && outputUri != null) {
            try {
                binding.ucrop.cropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Throwable) {
                setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
                finish()
            }
        } else {
            // With either URI missing, the activity finishes without calling setResult, so the
            // caller gets the default RESULT_CANCELED.
            finish()
        }
        binding.back.setOnClickListener(ClickListenerWrapper {
            // Routing through the dispatcher lets any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
        })
        binding.save.setOnClickListener(ClickListenerWrapper {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            binding.ucrop.cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.PNG,
                100,
                SaveCropCallback(this)
            )
        })
    }

    companion object {
        const val defaultId: Int = 0
    }

}
