/*
 * Copies each non-null cached bot draft into the view model; null emissions are ignored.
 */
package app.viewmodel

import com.weldetra.stargirl.database.create.CreateJalroRex

class CreateCacheCollector(val target: SubmitBotViewModel) {
    suspend operator fun invoke(cache: CreateJalroRex?) {
        cache?.let {
            target.draft = it

        }
    }
}
