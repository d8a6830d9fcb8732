/*
 * A Room database that holds only the inbox_ad table, at version 1, with no schema file exported.
 * Room generates the subclass and the DAO.
 */
package com.meltarix.portal.android.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.meltarix.portal.android.database.room.dao.InboxAdDao;
import com.meltarix.portal.android.database.room.entity.InboxAdData;

@Database(entities = {InboxAdData.class}, version = 1, exportSchema = false)
public abstract class InboxAdRoomDatabase extends RoomDatabase {
    public abstract InboxAdDao inboxAdDao();
}
