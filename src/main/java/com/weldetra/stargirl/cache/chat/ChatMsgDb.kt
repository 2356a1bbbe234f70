/*
 * Room database holding cached chat messages and per-bot chat modes. Each user gets a separate
 * database file, and DatabaseProvider keeps one open instance per user id.
 */
package com.weldetra.stargirl.cache.chat

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.AppContext
import app.chatcache.dao.ChatMessageDao
import app.user.UserManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@Database(
    entities = [CacheMessage::class, ChatModel::class],
    version = 2,
)
abstract class ChatMsgDb : RoomDatabase() {

    abstract fun messageDao(): ChatMessageDao

    class DatabaseProvider {

        /**
         * The key is the current user's id as text. When there is no current user, the null id
         * becomes the string "null", so those calls all share one directory. Each key maps to its
         * own file at message/<uid>/ChatMsgCache.db under the app's database path.
         */
        fun getDatabase(): ChatMsgDb {
            UserManager.getCurrentUser()?.id.toString().let { uid ->
                synchronized(instances) {
                var dbInstance = instances[uid]
                if (dbInstance == null) {
                    val databaseCachePath = "$databaseDir/$uid/"
                    val databaseCacheDir = File(databaseCachePath)
                    // Creating the directory comes first, so that Room can create the file inside
                    // it.
                    if (!databaseCacheDir.exists()) {
                        databaseCacheDir.mkdirs()
                    }
                    // Queries are allowed on the main thread. Any version step that lacks a
                    // migration rebuilds the database and drops the cached data. Only the step
                    // from 1 to 2 is supplied.
                    dbInstance =
                        Room.databaseBuilder(AppContext.app, ChatMsgDb::class.java, "${databaseCachePath}ChatMsgCache.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(migration1To2)
                            .build()
                    // Later calls for the same user reuse this instance instead of opening the
                    // file again.
                    instances[uid] = dbInstance
                }
                return dbInstance
                }
            }
        }
    }

    companion object {

        val provider = DatabaseProvider()

        private val databaseDir =
            AppContext.app.getDatabasePath("message")
                .absolutePath

        private val instances = ConcurrentHashMap<String, ChatMsgDb>()

        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column defaults to 0, which matches the scenarioId default in
                // CacheMessage, so existing rows read back as scenario 0.
                database.execSQL("ALTER TABLE CacheMessage ADD COLUMN scenario_id INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
