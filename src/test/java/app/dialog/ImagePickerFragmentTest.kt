/*
 * Follows a guest's first login. It accepts the privacy toggle, taps guest mode and waits for the
 * profile fragment to fill a nickname. It picks an avatar through a faked GET_CONTENT result,
 * chooses female and saves, then checks on the server that the name, gender 2 and an http avatar
 * were stored.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import app.core.AppContext
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.LoginActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.io.File
import java.time.Duration

/** J7: a user without a name sets nickname, avatar and gender after the first login, then Main. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerFragmentTest {
    @Test
    fun firstLoginProfileIsSavedThenMainOpens() {
        AppEnv.device("profile-setup")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val login = AppEnv.start(LoginActivity::class.java)
        login.findViewById<CompoundButton>(R.id.toggle_privacy)!!.performClick()
        AppEnv.click(login, R.id.guest_mode)
        var picker: ImagePickerFragment? = null
        AppEnv.waitFor("profile setup") {
            picker = login.supportFragmentManager.fragments.filterIsInstance<ImagePickerFragment>().firstOrNull()
            // A filled nickname field marks the fragment as ready; its text is kept to compare
            // with the saved name.
            picker?.binding?.etNickname?.text?.isNotEmpty() == true
        }
        val nickname = picker!!.binding.etNickname.text.toString()

        check(picker!!.binding.avatar.performClick())
        val pick = shadowOf(login).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(AppContext.app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // Hands the file back as the result of the started pick intent, as the system picker
        // would.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(Uri.fromFile(photo), picker!!.avatarUri)

        check(picker!!.binding.female.performClick())
        check(picker!!.binding.saveButton.performClick())
        AppEnv.follow(login, MainActivity::class.java)
        // Reads the profile back from the API, so the checks cover what was saved rather than what
        // the screen shows.
        val user = runBlocking { ApiProvider.mainApi.getUserInfo(emptyMap()).data!! }
        assertEquals(nickname, user.name)
        assertEquals(2, user.gender)
        // The message argument shows the actual URL if the check fails.
        assertTrue(user.headImg, user.headImg.startsWith("http"))
    }
}
