/*
 * Passes only the append state of each paging update to the footer, ignoring refresh and prepend.
 */
package app.base

import androidx.paging.CombinedLoadStates
import app.base.FooterPagingAdapter.FooterLoadStateAdapter

class LoadStatesCallback(val adapter: FooterLoadStateAdapter) : (CombinedLoadStates) -> Unit {

  override fun invoke(loadStates: CombinedLoadStates) {
    adapter.loadState = loadStates.append
  }
}
