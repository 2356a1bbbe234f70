/*
 * A function object that builds a new SquarePagingSource each time it is invoked.
 */
package app.viewmodel

import app.base.PagedSource
import com.weldetra.stargirl.data.BotCard

class PagingSourceFactory(val owner: SquarePagingViewModel) : () -> PagedSource<BotCard> {
    override fun invoke(): PagedSource<BotCard> = app.viewmodel.SquarePagingSource()
}
