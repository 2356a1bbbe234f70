/*
 * Hides the example list and sets the scroll layout's bottom margin to zero so it can take the
 * freed space.
 */
package app.mycard

import android.view.View
import android.view.ViewGroup
import com.weldetra.stargirl.databinding.FragmentStepThreeBinding

class HideExamplesAction(private val fragment: StepTwoFragment2) : () -> Unit {

    override fun invoke() {
        // The cast throws if the fragment's binding is not a FragmentStepThreeBinding.
        val binding = fragment.binding as FragmentStepThreeBinding
        binding.rvExample.visibility = View.GONE
        // Assigning layoutParams back makes the view request a new layout with the changed margin.
        binding.scrollLayout.layoutParams = (binding.scrollLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
        }
    }
}
