/*
 * Builds one lazily created Room database for the RoleCache table and exposes its DAO. A read of
 * RoleCacheDbHolder.dao forces instance, which calls RoleCacheDbFactory only once.
 */
package com.weldetra.stargirl.cache.role

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.core.AppContext
import app.cache.role.RoleCacheDao
import app.cache.role.RoleCacheConverters

@Database(
    entities = [RoleCache::class],
    version = 2
)
/**
 * These converters store card_list, because Room cannot store a List directly.
 */
@TypeConverters(RoleCacheConverters::class)
abstract class RoleCacheDb : RoomDatabase() {
    abstract fun roleCacheDao(): RoleCacheDao

    object RoleCacheDbHolder {
        val dao: RoleCacheDao get() = instance.value.roleCacheDao()
    }

    companion object {
        val instance: Lazy<RoleCacheDb> = lazy(RoleCacheDbFactory)
    }

    object RoleCacheDbFactory : () -> RoleCacheDb {
        override fun invoke(): RoleCacheDb {
            return Room.databaseBuilder(
                AppContext.app,
                RoleCacheDb::class.java,
                "startGirl.database"
            ).apply {
                allowMainThreadQueries()
                enableMultiInstanceInvalidation()
                // When the version changes and no migration is defined, Room drops and rebuilds
                // the tables, and every cached role is lost.
                fallbackToDestructiveMigration()
            }.build()
        }
    }
}
