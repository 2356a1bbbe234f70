/*
 * Base for Fragments that inflates its ViewBinding on first access by reflection from the first
 * type argument. The binding's root is used as the fragment view, and initView then receives the
 * saved state. The binding is cached per fragment instance, so a recreated view reuses it.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private val bindingLazy = lazy {
        // The subclass must extend BaseFragment directly with a concrete binding class. Only the
        // one-argument inflate is used, so the root is inflated without a parent.
        val inflateMethod = ((javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)

        inflateMethod.invoke(null, layoutInflater) as VB
    }
    val binding by bindingLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /** Runs [release] when this view is destroyed, for what initView hands to objects that outlive it. */
    fun doOnViewDestroy(release: () -> Unit) = viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // The release lambda is tied to the view lifecycle's destroy, not to the fragment's own
        // destroy.
        override fun onDestroy(owner: LifecycleOwner) = release()
    })
}
