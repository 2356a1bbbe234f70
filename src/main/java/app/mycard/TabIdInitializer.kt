/*
 * Initializer for the view model factory that builds the list view model from the fragment's
 * tab_id argument.
 */
package app.mycard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DiscoverListViewModel

class TabIdInitializer(private val fragment: Fragment) :(CreationExtras)-> DiscoverListViewModel{
    override fun invoke(extras: CreationExtras): DiscoverListViewModel {
        return DiscoverListViewModel(
            fragment.arguments?.getInt("tab_id")
        )
    }

}
