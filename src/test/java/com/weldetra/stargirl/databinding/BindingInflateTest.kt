package com.weldetra.stargirl.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every binding class in the build inflates its layout and finds all the views it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The binding of each app layout, named after it; layouts from libraries and bindings still
        // left out of the build have no class here.
        val names = R.layout::class.java.fields.map { f -> f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding" }
            .filter { runCatching { Class.forName("com.weldetra.stargirl.databinding.$it") }.isSuccess }
        assertTrue(names.size > 100)
        val failures = names.mapNotNull { name ->
            runCatching {
                val binding = Class.forName("com.weldetra.stargirl.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                assertTrue(binding.root.javaClass.name, binding.root != null)
            }.exceptionOrNull()?.let { e -> "$name: ${generateSequence(e) { it.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
