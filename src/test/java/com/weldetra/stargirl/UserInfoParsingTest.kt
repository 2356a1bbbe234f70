package com.weldetra.stargirl

import android.app.Application
import com.squareup.moshi.Moshi
import com.weldetra.stargirl.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoParsingTest {
    @Test
    fun missingKeysFallBackToDefaults() {
        val info = Moshi.Builder().build().adapter(UserInfo::class.java)
            .fromJson("""{"id":7,"name":"Ann","point":30,"fcm_tag":["t1"]}""")!!
        assertEquals(7, info.id)
        assertEquals(30, info.point)
        assertEquals(listOf("t1"), info.fcmTag)
        assertEquals(1, info.status)
        assertEquals("", info.email)
    }
}
