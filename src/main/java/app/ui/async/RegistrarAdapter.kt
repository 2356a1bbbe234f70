/*
 * Implements small callbacks in one class as no-ops: a consent update failure is ignored and
 * window insets pass through. (The Firebase component-factory branches it also held were copies of
 * SDK internals and are left out.)
 */
package app.ui.async

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.Collections
import java.util.HashMap

/**
 * Shared implementation of several small callbacks.
 */
class RegistrarAdapter(@JvmField val kind: Int) : 
		ConsentInformation.OnConsentInfoUpdateFailureListener,
		OnApplyWindowInsetsListener {

	override fun onConsentInfoUpdateFailure(error: FormError?) {}

	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		// Insets pass through unchanged, so this listener applies no padding.
		return insets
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
