/*
 * Shared Room statement that changes a CreateJalroRex row's id: the first placeholder takes the
 * new id, the second the current one.
 */
package app.jalrorex;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateJalroRexIdStatement extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final String createQuery() {
        return "UPDATE CreateJalroRex SET id = ? WHERE id = ?";
    }

    public UpdateJalroRexIdStatement(RoomDatabase __db) {
        super(__db);
    }
}
