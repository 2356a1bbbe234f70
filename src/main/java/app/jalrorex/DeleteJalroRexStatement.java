/*
 * Shared Room statement that deletes the CreateJalroRex row whose id is bound to its single
 * placeholder before execution.
 */
package app.jalrorex;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteJalroRexStatement extends SharedSQLiteStatement {

    public DeleteJalroRexStatement(RoomDatabase __db) {
        super(__db);
    }

    @NonNull @Override public final String createQuery() {
        return "delete from CreateJalroRex where id=?";
    }
}
