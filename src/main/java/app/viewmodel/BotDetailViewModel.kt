package app.viewmodel

import androidx.lifecycle.ViewModel
import app.net.ApiProvider
import com.weldetra.stargirl.bean.Balance
import com.weldetra.stargirl.bean.AllCardPrice
import kotlinx.coroutines.flow.MutableSharedFlow

public class BotDetailViewModel(
  public val botId: Int,
) : ViewModel() {

  public var loadingCards: Boolean = false

  init {
    // Created but never stored
    MutableSharedFlow<Int>(extraBufferCapacity = 1)
  }

  /**
   * One spare buffer slot lets a single page number be emitted without waiting for a busy
   * collector.
   */
  public val pageRequests: MutableSharedFlow<Int> = MutableSharedFlow<Int>(extraBufferCapacity = 1)

  public var page: Int = 1

  public var prefetchPage: Int = 2

  /**
   * Both price and purchase calls send only this bot's id.
   */
  public suspend fun getUnlockAllPrice(): AllCardPrice? {
    return ApiProvider.mainApi.getAllCardPrice(mapOf("bot_id" to botId)).data
  }

  public suspend fun unlockAll(): Balance? {
    return ApiProvider.mainApi.buyAllCards(mapOf("bot_id" to botId)).data
  }

  public companion object {

    /**
     * Shared by every instance: ids of cards just unlocked. One buffer slot lets tryEmit hand a
     * list to a busy collector; a value emitted with no collector is lost.
     */
    public val refreshSignal: MutableSharedFlow<List<Int>> = app.user.ChatEvents.cardsUnlocked
  }
}
