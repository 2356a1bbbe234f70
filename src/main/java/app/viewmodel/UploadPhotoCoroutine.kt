/*
 * Uploads every draft card whose url is still empty, running the uploads in parallel in the
 * caller's scope, and returns one Result per card it attempted. A shared atomic counter starts at
 * the number of cards already uploaded. Each non-empty upload url increments it and emits it on
 * cardCountFlow as progress.
 */
package app.viewmodel

import android.net.Uri
import app.net.uploadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class UploadPhotoCoroutine(private val viewModel: PreviewBotViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): List<Result<Unit>> {
        val completedSize = AtomicInteger(0)
        val draft = viewModel.draft

        // 计算已备份图片数量 (cardUrl 已经不为空了)
        draft.cards.count { it.url.isNotEmpty() }.let {
            completedSize.set(it)
        }
        return draft.cards.filter { it.url.isEmpty() } // 筛选待上传图片
            .map { card ->
                scope.async {
                    // runCatching turns an upload failure into a failed Result, so awaitAll does
                    // not throw for that card.
                    runCatching {
                        val url = Uri.fromFile(File(card.localePath))
                        val cardUrl = url.uploadImage()
                        if (cardUrl.isNotEmpty()) {
                            viewModel.cardCountFlow.emit(completedSize.incrementAndGet())
                        }
                        // The url is assigned even when empty, so that card is picked up again by
                        // the next call's filter.
                        card.url = cardUrl
                    }
                }
            }.awaitAll()
    }

    /** Runs the uploads in a scope of their own, for callers without one. */
    suspend operator fun invoke(): List<Result<Unit>> = coroutineScope { invoke(this) }
}
