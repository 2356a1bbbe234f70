/*
 * Fetches one ten-card page of the bot's cards, using the view model's botId and page counter, and
 * folds the result into that bot's cached profile. It then clears the view model's loadingCards
 * flag. The view model owns the counter, and this code advances it.
 */
package app.viewmodel

import app.cache.roleloader.RoleCacheStore
import app.ktx.doContinuous
import app.net.ApiProvider
import com.weldetra.stargirl.data.BotCard
import kotlinx.coroutines.CoroutineScope

internal class LoadCardsCoroutine(
  private val viewModel: BotDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    doContinuous {
      val botId = viewModel.botId
      val page = viewModel.page
      val params = mapOf(
        "bot_id" to botId,
        "page" to page,
        "size" to 10,
      )
      val response = ApiProvider.mainApi.getBotCards(params)
      val detail = response.data
      if (detail != null) {
        val cards = detail.cards
        // Page 1 replaces cached cards only when it returns some, so an empty first page keeps the
        // old cache. Every answered page moves the counter on.
        if (viewModel.page == 1) {
          if (cards.isNotEmpty()) {
            RoleCacheStore.updateProfile(botId) {
              this.cards = cards
            }
          }
        } else {
          RoleCacheStore.updateProfile(botId) {
            val merged = this.cards
            // The cached list is copied before appending, so later pages add to earlier ones
            // instead of replacing them; for example, 10 cached cards plus 10 new ones give 20.
            val list = ArrayList<BotCard>(merged)
            list.addAll(cards)
            this.cards = list
          }
        }
        viewModel.page++
      }
      detail
    }
    // Cleared only after the doContinuous block has finished.
    viewModel.loadingCards = false
  }

}
