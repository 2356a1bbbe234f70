/*
 * Gives DraftCreateFragment's Pager its paging source, taken from the cache DAO of
 * CreateBotDatabase.
 */
package app.mycard

import com.weldetra.stargirl.database.create.CreateBotDatabase

object DatabaseProvider {

    fun provideJalroRexDataSource() = CreateBotDatabase.CreateBotDatabaseProvider.provideDao().getAllPagingSource()

}
