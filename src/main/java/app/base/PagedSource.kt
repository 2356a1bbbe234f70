/*
 * Loads numbered pages forward from 1 through fetchPage, and turns any thrown error into a load
 * error.
 */
package app.base

import androidx.paging.PagingSource
import androidx.paging.PagingState

/** 分页数据源：[fetchPage] 参数为 (page, loadSize)，返回本页数据。 */
abstract class PagedSource<T : Any> : PagingSource<Int, T>() {

  override val keyReuseSupported: Boolean = true

  /**
   * A refresh always restarts at page 1, whatever the scroll position.
   */
  override fun getRefreshKey(state: PagingState<Int, T>): Int? = 1

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> =
    loadPage(params)

  private suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, T> {
    val page = params.key ?: 1
    val loadSize = params.loadSize
    return try {
      val list = fetchPage(page, loadSize)
      LoadResult.Page(
        data = list,
        prevKey = null,
        nextKey = if (list.isNotEmpty() && list.size >= loadSize) page.plus(1) else null,
      )
    } catch (e: Throwable) {
      LoadResult.Error(e)
    }
  }

  abstract suspend fun fetchPage(page: Int, loadSize: Int): List<T>
}
