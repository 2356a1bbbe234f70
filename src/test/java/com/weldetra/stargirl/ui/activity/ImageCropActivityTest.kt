/*
 * Tests the create wizard's picture crop under Robolectric with native graphics, so bitmaps are
 * really encoded and decoded. pick() logs in, opens the wizard at a cache id and taps step one's
 * avatar. It then answers the gallery request with a file and starts the crop screen from the
 * intent the wizard sends next. handBack() waits for the crop screen to finish and delivers its
 * result to the wizard by hand. The checks cover a square avatar of at most 512 px, the step-five
 * card crop, and an unreadable file that ends in an error with no avatar.
 */
package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import app.core.AppContext
import app.mycard.ImagePickerDialog
import app.mycard.StepFiveFragment
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testenv.AppEnv
import java.io.File

/** J66: the create wizard's avatar is picked, cropped square with the circle overlay, and handed back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class ImageCropActivityTest {
    @After
    fun close() = Screens.closeAll()

    /** Step one of the wizard, its avatar tapped and [picked] handed back by the picker: the crop screen it opens. */
    private fun pick(id: String, cacheId: Int, picked: File): Pair<CreateBotActivity, ImageCropActivity> {
        AppEnv.loginGuest(id)
        val a = Screens.start(CreateBotActivity::class.java, Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", cacheId)).get()
        var step: ImagePickerDialog? = null
        // The fragment is looked up by its class-name tag on each check, and a non-null view means
        // step one is shown.
        AppEnv.waitFor("step one") { step = a.supportFragmentManager.findFragmentByTag(ImagePickerDialog::class.java.name) as ImagePickerDialog?; step?.view != null }
        AppEnv.tap(step!!.binding.avatarLayout)
        val crop = picked(a, picked)
        // The avatar crop must request the dimmed circle layer. The step-five card crop is not
        // checked for it.
        assertTrue(crop.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false))
        // The crop screen is started from the captured intent, because Robolectric only records
        // the wizard's start request.
        return a to Screens.start(ImageCropActivity::class.java, crop).get()
    }

    /** [picked] handed back by the gallery a step opened: the crop it then asks for. */
    private fun picked(a: CreateBotActivity, picked: File): Intent {
        // The first started-for-result intent must be the GET_CONTENT gallery request. Its result
        // is fed back with the file's Uri, and the wizard's next request is the crop.
        val get = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, get.action)
        shadowOf(a).receiveResult(get, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    private fun redPhoto() = File(AppContext.app.cacheDir, "photo.png").apply {
        // Writes an 800×600 fully red PNG. It is not square, so a square output shows the crop
        // reshaped it, and any centre pixel stays red.
        outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun handBack(a: CreateBotActivity, crop: ImageCropActivity) {
        // Robolectric does not pass results between activities here, so the crop's result code and
        // intent are delivered to the wizard against the crop's own start intent, and then the
        // main looper settles.
        AppEnv.waitFor("the crop to close") { crop.isFinishing }
        shadowOf(a).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        AppEnv.settle()
    }

    @Test
    fun pickedImageIsCroppedAndHandedBack() {
        val (a, crop) = pick("crop-avatar", 9401, redPhoto())
        // Save is only tapped once UCrop's view holds the decoded bitmap.
        AppEnv.waitFor("the picture in the crop view") { crop.binding.ucrop.cropImageView.viewBitmap != null }
        AppEnv.tap(crop.binding.save)
        handBack(a, crop)
        val saved = File(a.viewModel.cache.avatar)
        // The avatar the wizard stores must be the same file UCrop reported as its output.
        assertEquals(UCrop.getOutput(shadowOf(crop).resultIntent)!!.path, saved.path)
        val image = BitmapFactory.decodeFile(saved.path)
        // From the 800×600 input, the output must be square, no wider than 512 px, and still red
        // at its centre.
        assertEquals(image.width, image.height)
        assertTrue(image.width <= 512)
        assertEquals(Color.RED, image.getPixel(image.width / 2, image.height / 2))
    }

    /** J59: a card picked in step five opens the large-picture crop, and the step keeps the cropped picture. */
    @Test
    fun cardPictureIsCroppedAndKept() {
        AppEnv.loginGuest("crop-card")
        // The extra page 4 opens the wizard on the page that StepFiveFragment is awaited on below.
        val a = Screens.start(CreateBotActivity::class.java, Intent(AppContext.app, CreateBotActivity::class.java).putExtra("cache_id", 9403).putExtra("page", 4)).get()
        var step: StepFiveFragment? = null
        // Waits until step five has a positive maxPhotoCount before its picture button is tapped.
        AppEnv.waitFor("step five's card limit") { step = a.supportFragmentManager.findFragmentByTag(StepFiveFragment::class.java.name) as StepFiveFragment?; (step?.maxPhotoCount ?: 0) > 0 }
        AppEnv.tap(step!!.binding.btnLocale)
        val crop = Screens.start(ImageCropActivity::class.java, picked(a, redPhoto())).get()
        AppEnv.waitFor("the picture in the crop view") { crop.binding.ucrop.cropImageView.viewBitmap != null }
        AppEnv.tap(crop.binding.save)
        handBack(a, crop)
        // The step's adapter must hold exactly one card, and its local file must decode to a red
        // centre.
        val card = BitmapFactory.decodeFile(step!!.adapter.items.single().localePath)
        assertEquals(Color.RED, card.getPixel(card.width / 2, card.height / 2))
    }

    @Test
    fun unreadablePictureEndsTheCropWithAnErrorAndNoAvatar() {
        // A .png file that holds only text, which the crop cannot decode.
        val (a, crop) = pick("crop-bad", 9402, File(AppContext.app.cacheDir, "bad.png").apply { writeText("not an image") })
        // Save is never tapped: the crop screen finishes by itself once loading fails.
        handBack(a, crop)
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).resultCode)
        // The error result leaves the wizard's cached avatar unset.
        assertEquals("", a.viewModel.cache.avatar)
    }
}
