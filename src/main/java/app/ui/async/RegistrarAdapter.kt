/*
 * Implements several listener and factory interfaces in one class, mostly as no-ops; only create
 * varies, choosing by kind between an installations component and a scheduled executor.
 */
package app.ui.async

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several small callbacks; [kind] selects what [create] builds.
 */
class RegistrarAdapter(@JvmField val kind: Int) : 
		ConsentInformation.OnConsentInfoUpdateFailureListener,
		OnApplyWindowInsetsListener,
		ComponentFactory<Any>,
		v3.a_2.a_3 {

	override fun onConsentInfoUpdateFailure(error: FormError?) {}

	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		// Insets pass through unchanged, so this listener applies no padding.
		return insets
	}

	override fun e(value: v3.b_2?) {}

	override fun create(container: ComponentContainer?): Any {
		// Kind 2 builds the installations component from the container; every other value returns
		// ExecutorsRegistrar.b.get() cast to ScheduledExecutorService, and that cast throws
		// ClassCastException if the object is another type.
		return when (kind) {
			2 -> FirebaseInstallationsRegistrar.a(container)
			else -> { ExecutorsRegistrar.b.get() as ScheduledExecutorService }
		}
	}

	companion object {
		@JvmStatic
		fun doNothing() {
		}

		@JvmStatic
		fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?>? {
			// The map is copied first, so later changes to the argument do not show through the
			// returned view; the result is never null despite the nullable type.
			return Collections.unmodifiableMap<Any?, Any?>(HashMap<Any?, Any?>(map))
		}
	}
}
