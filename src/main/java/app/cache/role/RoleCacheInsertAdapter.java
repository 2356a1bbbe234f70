/*
 * Room insertion adapter for RoleCache: createQuery gives the statement, and bind fills its 23
 * placeholders from one object's getters, with booleans stored as 0 or 1 and the card list stored
 * as JSON text.
 */
package app.cache.role;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.stargirl.cache.role.RoleCache;

/**
 * Writes a whole RoleCache row with INSERT OR REPLACE, so a row with the same cache_id is
 * overwritten. Bind positions follow the column order of createQuery.
 */
public final class RoleCacheInsertAdapter extends EntityInsertionAdapter<RoleCache> {
    /**
     * The DAO implementation that owns this adapter.
     */
    public final RoleCacheDaoImpl dao;

    public RoleCacheInsertAdapter(RoleCacheDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    public String createQuery() {
        // The column list and the bind calls must stay in step: column n takes bind index n, so
        // adding or reordering a column means changing both places.
        return "INSERT OR REPLACE INTO `RoleCache` (`cache_id`,`avatar`,`id`,`intimacy_value`,`can_get_image`,`scenario`,`name`,`card_num`,`personality`,`point`,`gender`,`is_collect`,`background_img`,`chat_mode`,`chat_name`,`chat_gender`,`chat_dec`,`user_name`,`user_id`,`tag_list`,`unlock_card_num`,`all_card_num`,`card_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, @NonNull RoleCache value) {
        // bindString is used for every text column, so each of these getters must return non-null;
        // SQLite's bindString rejects null.
        statement.bindString(1, value.getCacheId());
        statement.bindString(2, value.getAvatar());
        statement.bindLong(3, value.getId());
        statement.bindLong(4, value.getIntimacyValue());
        // Boolean fields become integers, e.g. canGetImage true is bound as 1 and false as 0;
        // chat_mode at index 14 is bound the same way.
        statement.bindLong(5, value.getCanGetImage() ? 1 : 0);
        statement.bindString(6, value.getScenario());
        statement.bindString(7, value.getName());
        statement.bindLong(8, value.getCardNum());
        statement.bindString(9, value.getPersonality());
        statement.bindLong(10, value.getPoint());
        statement.bindLong(11, value.getGender());
        // isCollect is already a number and is bound as it is, unlike the two boolean columns.
        statement.bindLong(12, value.isCollect());
        statement.bindString(13, value.getBackground());
        statement.bindLong(14, value.getHasChatMode() ? 1 : 0);
        statement.bindString(15, value.getChatName());
        statement.bindLong(16, value.getChatGender());
        statement.bindString(17, value.getChatDec());
        statement.bindString(18, value.getUserName());
        statement.bindLong(19, value.getUserId());
        statement.bindString(20, value.getRoleTag());
        statement.bindLong(21, value.getUnlockCardNum());
        statement.bindLong(22, value.getAllCardNum());
        // The cards are written as JSON text through the same converter that toList later reads
        // back.
        statement.bindString(23, RoleCacheConverters.fromList(value.getCards()));
    }
}
