/*
 * Supplies the reusable statement that deletes every cache row belonging to the bot id bound to
 * its placeholder.
 */
package app.chatcache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByBotIdStatement extends SharedSQLiteStatement {
  public DeleteByBotIdStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "delete from cachemessage where bot_id=?";
  }
}
