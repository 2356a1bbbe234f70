/*
 * Implements the chat cache database on Room, with the tables CacheMessage and ChatModel. Room
 * calls createOpenHelper to get the SQLite helper, and the delegate inside it creates, drops,
 * validates and opens the file. When the file is opened, the delegate records the database and
 * starts the invalidation tracker that watches both tables. messageDao hands out one shared DAO
 * bound to this instance, and clearAllTables empties both tables before compacting the file.
 */
package com.weldetra.stargirl.cache.chat;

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

import app.chatcache.dao.ChatMessageDao;
import app.chatcache.dao.ChatMessageDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatMsgDb_Impl extends ChatMsgDb {
    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * DAO.
     */
    public volatile ChatMessageDaoImpl chatDao;

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final ChatMessageDao messageDao() {
        if (this.chatDao != null) {
            return this.chatDao;
        }
        ChatMessageDaoImpl dao;
        synchronized (this) {
            // Checked again under the lock: another thread may have created the DAO after the
            // first check, and a second instance must not replace it.
            if (this.chatDao == null) {
                this.chatDao = new ChatMessageDaoImpl(this);
            }
            dao = this.chatDao;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below
        // block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

        try {
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // never reached and neither table is emptied.
            super.beginTransaction();
            database.execSQL("DELETE FROM `CacheMessage`");
            database.execSQL("DELETE FROM `ChatModel`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete. The transaction is ended first, then a full WAL
            // checkpoint moves logged pages into the main file so that VACUUM can shrink it.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();

            // SQLite cannot VACUUM inside a transaction. If this call was nested in an outer
            // transaction that is still open, compaction is skipped.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }

        }

    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only the two entity
        // tables are tracked.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "CacheMessage", "ChatModel");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 2 is the schema version. The two strings passed after the delegate are the
        // identity hash and the legacy hash that Room compares with room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes creation harmless when a table is already present.
                // CacheMessage is keyed by its integer id, and ChatModel by its text bot_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CacheMessage` (`id` INTEGER NOT NULL, `card_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `reply` TEXT NOT NULL, `type` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, `point` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `surplus` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatModel` (`bot_id` TEXT NOT NULL, `mode` INTEGER NOT NULL, PRIMARY KEY(`bot_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash given to RoomOpenHelper in the row with id 42, so
                // a later open can confirm that the file matches this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '646b228f60950a49fa0168bd8413757a')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CacheMessage`");
                db.execSQL("DROP TABLE IF EXISTS `ChatModel`");
                // Used when Room falls back to a destructive migration: after the tables are
                // dropped, each registered callback is told that the data is gone.
                List<? extends RoomDatabase.Callback> callbacks = ChatMsgDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = ChatMsgDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }

                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialized before the user callbacks
                // run, so observers started from onOpen find both ready.
                ChatMsgDb_Impl.this.mDatabase = db;
                ChatMsgDb_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = ChatMsgDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Runs before any migration. With no FTS tables in this schema, nothing here
                // depends on it.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Describes the expected schema as 11 entries, one per created column. Each Column
                // gives the name, SQL type, NOT NULL flag and primary key position, where 1 marks
                // id as the key and 0 means a column is not in the key.
                byte columnCount = 11;
                HashMap _columnsCacheMessage = new HashMap(columnCount);
                _columnsCacheMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCacheMessage.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
                _columnsCacheMessage.put("reply", new TableInfo.Column("reply", "TEXT", true, 0, null, 1));
                _columnsCacheMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("unlock", new TableInfo.Column("unlock", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("intimacy_value", new TableInfo.Column("intimacy_value", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("surplus", new TableInfo.Column("surplus", "INTEGER", true, 0, null, 1));
                _columnsCacheMessage.put("scenario_id", new TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysCacheMessage = new HashSet(0);
                HashSet _indicesCacheMessage = new HashSet(0);
                TableInfo _infoCacheMessage = new TableInfo("CacheMessage", _columnsCacheMessage, _foreignKeysCacheMessage, _indicesCacheMessage);
                // Reads the table as it exists on disk. Equality fails on any difference, for
                // example if reply had been created without NOT NULL.
                TableInfo _existingCacheMessage = TableInfo.read(db, "CacheMessage");
                if (!_infoCacheMessage.equals(_existingCacheMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheMessage(com.weldetra.stargirl.cache.chat.CacheMessage).\n Expected:\n" + _infoCacheMessage + "\n" + " Found:\n" + _existingCacheMessage);
                } else {
                    // Reached only when CacheMessage matched, so a failure reports just the first
                    // table that differs.
                    HashMap _columnsChatModel = new HashMap(2);
                    _columnsChatModel.put("bot_id", new TableInfo.Column("bot_id", "TEXT", true, 1, null, 1));
                    _columnsChatModel.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                    HashSet _foreignKeysChatModel = new HashSet(0);
                    HashSet _indicesChatModel = new HashSet(0);
                    TableInfo _infoChatModel = new TableInfo("ChatModel", _columnsChatModel, _foreignKeysChatModel, _indicesChatModel);
                    TableInfo _existingChatModel = TableInfo.read(db, "ChatModel");
                    // A true result with no message lets the open finish. A false result carries
                    // the Expected and Found dump for the error that Room raises.
                    return !_infoChatModel.equals(_existingChatModel) ? new RoomOpenHelper.ValidationResult(false, "ChatModel(com.weldetra.stargirl.cache.chat.ChatModel).\n Expected:\n" + _infoChatModel + "\n" + " Found:\n" + _existingChatModel) : new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "646b228f60950a49fa0168bd8413757a", "1d52fd3bdd1637b8154746d38ee84137");
        // Routes the factory helper's create, upgrade and open events through the delegate above,
        // using the context and file name from Room's configuration.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
        // No auto migrations are declared, so the spec map goes unread and the list is empty.
        List<Migration> migrations = new ArrayList<>();
        return migrations;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> specs = new HashSet<>();
        return specs;
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // ChatMessageDao maps to an empty list: it needs no type converters.
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(ChatMessageDao.class, Collections.emptyList());
        return converters;
    }
}
