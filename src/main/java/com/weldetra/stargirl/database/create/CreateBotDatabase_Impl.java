/*
 * Implements the bot-draft database on Room as a single table, CreateJalroRex, keyed by id. Written
 * in the shape of Room's generated code (RoleCacheDb_Impl is its sibling): createOpenHelper creates
 * or validates the table, and cacheDao lazily builds one shared JalroRexDaoImpl.
 */
package com.weldetra.stargirl.database.create;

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

import app.jalrorex.CreateBotDao;
import app.jalrorex.JalroRexDaoImpl;

public final class CreateBotDatabase_Impl extends CreateBotDatabase {
    /**
     * Volatile, so the unlocked check in cacheDao sees a DAO fully built by another thread.
     */
    private volatile JalroRexDaoImpl cacheDao;

    @Override
    public final CreateBotDao cacheDao() {
        // This is double-checked locking. The first test skips the lock once the DAO exists. The
        // second test, inside the lock, keeps two threads from each building a JalroRexDaoImpl, so
        // every caller gets one shared instance.
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new JalroRexDaoImpl(this);
            }
            return this.cacheDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Emptying the table touches disk, so a call on the main thread is refused before anything
        // is deleted.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction: either the table is emptied or, if
            // execSQL throws, nothing is removed.
            super.beginTransaction();
            database.execSQL("DELETE FROM `CreateJalroRex`");
            super.setTransactionSuccessful();
        } finally {
            // Because this is in finally, the transaction is always closed. Without
            // setTransactionSuccessful having run, that close rolls the delete back.
            super.endTransaction();
            // Checkpointing the write-ahead log first moves pending pages into the main file
            // before VACUUM rebuilds it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still
            // holds an outer one.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Only CreateJalroRex is tracked. Both maps are empty because there are no shadow tables
        // and no views, so observers hear only of changes to this one table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "CreateJalroRex");
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(2) gives the schema version. A stored database at another version has to be
        // migrated; dropAllTables and createAllTables serve only the destructive path.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id is the sole primary key. This statement has to
                // match the column map in onValidateSchema, or the freshly created table fails
                // validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CreateJalroRex` (`id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` INTEGER NOT NULL, `nsfw` INTEGER NOT NULL, `public` INTEGER NOT NULL, `category` INTEGER NOT NULL, `introduction` TEXT NOT NULL, `search_tag` TEXT NOT NULL, `description` TEXT NOT NULL, `scenario` TEXT NOT NULL, `first_message` TEXT NOT NULL, `chat_example` TEXT NOT NULL, `card_list` TEXT NOT NULL, `create_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusReply` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `scenario_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that RoomOpenHelper compares on each open with the two
                // hashes passed after the delegate. This is how a schema changed without a version
                // change gets caught.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85b32477e099fed96892a262571cfc5c')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CreateJalroRex`");
                // Registered callbacks learn of the destructive migration after the table is gone;
                // with none registered the list is null and is skipped.
                List<? extends RoomDatabase.Callback> callbacks = CreateBotDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // This runs only when the database file is first created, after createAllTables,
                // and then relays to any registered callbacks.
                List<? extends RoomDatabase.Callback> callbacks = CreateBotDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback's onOpen can already work through this database.
                CreateBotDatabase_Impl.this.mDatabase = db;
                CreateBotDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = CreateBotDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before a migration; the schema here
                // declares no full-text tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each entry gives the name, SQL type, NOT NULL flag and primary-key position: 1
                // for id, 0 for the other 19 columns. This mirrors the CREATE statement.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(20);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("nsfw", new TableInfo.Column("nsfw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("public", new TableInfo.Column("public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("introduction", new TableInfo.Column("introduction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("search_tag", new TableInfo.Column("search_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("scenario", new TableInfo.Column("scenario", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("first_message", new TableInfo.Column("first_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("chat_example", new TableInfo.Column("chat_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("card_list", new TableInfo.Column("card_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("create_id", new TableInfo.Column("create_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("statusReply", new TableInfo.Column("statusReply", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("scenario_list", new TableInfo.Column("scenario_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("CreateJalroRex", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table as it exists on disk. A difference in name, columns, types,
                // nullability, key position, foreign keys or indices makes the two unequal.
                TableInfo existing = TableInfo.read(db, "CreateJalroRex");
                // On a mismatch, both layouts go into the message and opening stops there, instead
                // of running against the wrong table shape.
                return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "CreateJalroRex(com.weldetra.stargirl.database.create.CreateJalroRex).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "85b32477e099fed96892a262571cfc5c", "85b32477e099fed96892a262571cfc5c");
        // The Room delegate becomes the callback of a plain open-helper configuration that uses
        // the configured context and file name.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        // The factory chosen in the database builder supplies the actual SQLite open helper.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
        // No auto-migrations are declared, so a version change depends on migrations added through
        // the builder or on a destructive fallback.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // CreateBotDao is listed with an empty list, meaning it requires no type converters at
        // all.
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(CreateBotDao.class, Collections.emptyList());
        return converters;
    }
}
