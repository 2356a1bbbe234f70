/*
 * Implements the role cache database on Room as a single table, RoleCache, with 23 non-null
 * columns keyed by the text cache_id. createOpenHelper wraps a delegate that creates or drops the
 * table, writes and checks the identity hash, and validates the stored columns before the database
 * is used. The open step records the database and starts change tracking for RoleCache, then
 * notifies the registered callbacks. roleCacheDao lazily builds one shared RoleCacheDaoImpl, and
 * clearAllTables deletes every row and then compacts the file.
 */
package com.weldetra.stargirl.cache.role;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.role.RoleCacheDao;
import app.cache.role.RoleCacheDaoImpl;

public final class RoleCacheDb_Impl extends RoleCacheDb {
    /**
     * Volatile, so the unlocked read in roleCacheDao never sees a half-built DAO.
     */
    public volatile RoleCacheDaoImpl roleCacheDao;

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final RoleCacheDao roleCacheDao() {
        // Once the DAO has been built, later calls return it without locking.
        if (this.roleCacheDao != null) {
            return this.roleCacheDao;
        }
        RoleCacheDaoImpl dao;
        synchronized (this) {
            // Rechecked inside the lock, so two threads racing through the first check still end
            // up sharing one DAO.
            if (this.roleCacheDao == null) {
                this.roleCacheDao = new RoleCacheDaoImpl(this);
            }
            dao = this.roleCacheDao;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Refuses main-thread callers, because the delete and the VACUUM that follows are blocking
        // disk operations.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

        try {
            // Wrapping the delete in a transaction means an exception rolls it back, since
            // setTransactionSuccessful is skipped.
            super.beginTransaction();
            database.execSQL("DELETE FROM `RoleCache`");
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, then checkpoints the write-ahead log fully so that the
            // freed pages can be reclaimed.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();

            // VACUUM is illegal inside an open transaction. When clearAllTables runs within an
            // enclosing transaction, the rows are deleted but the file is not compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }

        }

    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so the tracker observes only RoleCache.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "RoleCache");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 2. The identity hash passed with the delegate must equal the string
        // inserted into room_master_table, or Room refuses the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The primary key is the text cache_id, not the integer id, so two rows with the
                // same id but different cache_id values can coexist. Every column is NOT NULL,
                // including the text fields tag_list and card_list.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RoleCache` (`cache_id` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `can_get_image` INTEGER NOT NULL, `scenario` TEXT NOT NULL, `name` TEXT NOT NULL, `card_num` INTEGER NOT NULL, `personality` TEXT NOT NULL, `point` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `background_img` TEXT NOT NULL, `chat_mode` INTEGER NOT NULL, `chat_name` TEXT NOT NULL, `chat_gender` INTEGER NOT NULL, `chat_dec` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `tag_list` TEXT NOT NULL, `unlock_card_num` INTEGER NOT NULL, `all_card_num` INTEGER NOT NULL, `card_list` TEXT NOT NULL, PRIMARY KEY(`cache_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE overwrites it on each
                // create.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d9b1dc27850d1832cd8a07cd60b22f9')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `RoleCache`");
                // After a destructive reset drops RoleCache, each callback gets
                // onDestructiveMigration so it can react to the emptied cache.
                List<? extends RoomDatabase.Callback> callbacks = RoleCacheDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Called on a newly created file, after the table exists, so callbacks may insert
                // initial rows.
                List<? extends RoomDatabase.Callback> callbacks = RoleCacheDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Order matters: the database reference and the invalidation tracker are set up
                // before callbacks run, so work they start sees a ready tracker.
                RoleCacheDb_Impl.this.mDatabase = db;
                RoleCacheDb_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = RoleCacheDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before a migration. The schema here has no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Sized for the 23 columns added below. In each Column, 1 marks cache_id as the
                // sole key column, and every other column uses 0 and is flagged NOT NULL.
                byte columnCount = 23;
                HashMap _columnsRoleCache = new HashMap(columnCount);
                _columnsRoleCache.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, 1));
                _columnsRoleCache.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("intimacy_value", new TableInfo.Column("intimacy_value", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("can_get_image", new TableInfo.Column("can_get_image", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("scenario", new TableInfo.Column("scenario", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("card_num", new TableInfo.Column("card_num", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("personality", new TableInfo.Column("personality", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("background_img", new TableInfo.Column("background_img", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("chat_mode", new TableInfo.Column("chat_mode", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("chat_name", new TableInfo.Column("chat_name", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("chat_gender", new TableInfo.Column("chat_gender", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("chat_dec", new TableInfo.Column("chat_dec", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("tag_list", new TableInfo.Column("tag_list", "TEXT", true, 0, null, 1));
                _columnsRoleCache.put("unlock_card_num", new TableInfo.Column("unlock_card_num", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("all_card_num", new TableInfo.Column("all_card_num", "INTEGER", true, 0, null, 1));
                _columnsRoleCache.put("card_list", new TableInfo.Column("card_list", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysRoleCache = new HashSet(0);
                HashSet _indicesRoleCache = new HashSet(0);
                TableInfo _infoRoleCache = new TableInfo("RoleCache", _columnsRoleCache, _foreignKeysRoleCache, _indicesRoleCache);
                // Compares the expected table with the one read from disk. One changed type or a
                // missing NOT NULL makes them unequal.
                TableInfo _existingRoleCache = TableInfo.read(db, "RoleCache");
                // On a mismatch, returns false with the expected and found definitions. On a
                // match, returns true with no message, and opening proceeds.
                return !_infoRoleCache.equals(_existingRoleCache) ? new RoomOpenHelper.ValidationResult(false, "RoleCache(com.weldetra.stargirl.cache.role.RoleCache).\n Expected:\n" + _infoRoleCache + "\n" + " Found:\n" + _existingRoleCache) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6d9b1dc27850d1832cd8a07cd60b22f9", "5477f3edf37197896761fe37043dddff");
        // Builds the platform helper configuration from Room's context and file name, with the
        // RoomOpenHelper as callback so that every lifecycle event reaches the delegate.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
        // No auto migrations exist, so the supplied spec map is ignored.
        List<Migration> migrations = new ArrayList<>();
        return migrations;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto migration needs a spec class.
        Set<Class<? extends AutoMigrationSpec>> specs = new HashSet<>();
        return specs;
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // RoleCacheDao maps to an empty list: it needs no type converters.
        converters.put(RoleCacheDao.class, Collections.emptyList());
        return converters;
    }
}
