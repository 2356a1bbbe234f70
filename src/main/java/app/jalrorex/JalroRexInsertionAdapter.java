/*
 * Room insertion adapter for draft rows, built by JalroRexDaoImpl. Room compiles the createQuery
 * text into a statement, then for each entity calls bind to fill the twenty placeholders in column
 * order before running it.
 */
package app.jalrorex;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.stargirl.database.create.CreateJalroRex;

/**
 * Writes a whole CreateJalroRex row with INSERT OR REPLACE, so saving a draft with an existing id
 * overwrites it. The list columns go through the converters; bind positions follow createQuery.
 */
public final class JalroRexInsertionAdapter extends EntityInsertionAdapter<CreateJalroRex> {
  /**
   * Held as a public field; bind itself never reads it.
   */
  public final JalroRexDaoImpl dao;

  public JalroRexInsertionAdapter(JalroRexDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `CreateJalroRex` (`id`,`nick_name`,`avatar`,`gender`,`nsfw`,`public`,`category`,`introduction`,`search_tag`,`description`,`scenario`,`first_message`,`chat_example`,`card_list`,`create_id`,`bot_id`,`status`,`statusReply`,`create_time`,`scenario_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CreateJalroRex value) {
    statement.bindLong(1, value.getCacheId());
    // bindString does not accept null, so every text getter of the draft must return a value, an
    // empty string at least.
    statement.bindString(2, value.getNickName());
    statement.bindString(3, value.getAvatar());
    statement.bindLong(4, value.getGender());
    // Booleans go into the nsfw and public columns as 1 or 0.
    statement.bindLong(5, value.getNsfw() ? 1 : 0);
    statement.bindLong(6, value.isPublic() ? 1 : 0);
    statement.bindLong(7, value.getCategory());
    statement.bindString(8, value.getIntroduction());
    // List fields are stored as JSON text through the converters: an empty tag list is written as
    // [] and reads back as an empty list.
    statement.bindString(9, SearchTagConverter.fromList(value.getSearchTags()));
    statement.bindString(10, value.getDescription());
    statement.bindString(11, value.getScenario());
    statement.bindString(12, value.getFirstMessage());
    statement.bindString(13, value.getChatExample());
    statement.bindString(14, CardListConverter.fromList(value.getCardList()));
    statement.bindLong(15, value.getCreateId());
    statement.bindLong(16, value.getBotId());
    statement.bindLong(17, value.getStatus());
    statement.bindString(18, value.getStatusReply());
    statement.bindLong(19, value.getCreateTime());
    // The scenario list takes the last placeholder, matching the final column named in
    // createQuery.
    statement.bindString(20, ScenarioListConverter.fromList(value.getScenarioList()));
  }
}
