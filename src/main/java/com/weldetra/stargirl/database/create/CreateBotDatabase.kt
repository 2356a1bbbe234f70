/*
 * Declares the Room database holding the CreateJalroRex table, and hands out its DAO from a single
 * lazily built instance shared across the process.
 */
package com.weldetra.stargirl.database.create

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.jalrorex.CardListConverter
import app.jalrorex.CreateBotDao
import app.jalrorex.ScenarioListConverter
import app.jalrorex.SearchTagConverter
import app.core.AppContext

@Database(
    entities = [CreateJalroRex::class],
    version = 2,
    exportSchema = false
)
/**
 * These converters let Room store the entity's list-valued columns.
 */
@TypeConverters(SearchTagConverter::class,CardListConverter::class, ScenarioListConverter::class)
abstract class CreateBotDatabase : RoomDatabase() {

    abstract fun cacheDao(): CreateBotDao

    object CreateBotDatabaseProvider {
        private fun createDatabase(): CreateBotDatabase {
            return lazyDatabase.value
        }
        fun provideDao(): CreateBotDao {
            return createDatabase().cacheDao()
        }
    }

    companion object {
        /**
         * Built on the first read of value; Kotlin's default lazy is synchronized, so concurrent
         * first callers get the same instance. The 1-to-2 migration keeps data across that
         * upgrade, while any other version gap falls back to dropping the tables.
         */
        val lazyDatabase: Lazy<CreateBotDatabase> = lazy {
            Room.databaseBuilder(AppContext.app, CreateBotDatabase::class.java, "create_bot.db")
                .allowMainThreadQueries()
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration() // 👈 让数据库在版本不一致时清空重建
                .addMigrations(AddScenarioListMigration(1, 2))
                .build()
        }

        // The names under which the create-flow callers reach the DAO.
        val dao: CreateBotDao get() = CreateBotDatabaseProvider.provideDao()
        fun dao(): CreateBotDao = CreateBotDatabaseProvider.provideDao()
        fun createBotDao(): CreateBotDao = CreateBotDatabaseProvider.provideDao()
    }

}
