/*
 * Room-generated access to the inbox_ad table. Because uuid is the primary key, the downloader can
 * use the insert to tell a new ad from a known one, and later flag changes go through update.
 */
package com.meltarix.portal.android.database.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.meltarix.portal.android.database.room.entity.InboxAdData;

import java.util.List;

/** The inbox ads' rows; the blocking calls must run off the main thread. */
@Dao
public interface InboxAdDao {
    /**
     * Returns null when no row has that uuid.
     */
    @Query("SELECT * FROM inbox_ad WHERE uuid = :uuid")
    InboxAdData getInboxAdByUuidBlocking(String uuid);

    /**
     * Returns an empty list, not null, when the account has no ads.
     */
    @Query("SELECT * FROM inbox_ad WHERE accountUuid = :accountUuid")
    List<InboxAdData> getAllInboxAdByAccountUuidBlocking(String accountUuid);

    /** Keeps a row that is already there, with its read and deleted flags; -1 then. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertBlocking(InboxAdData inboxAdData);

    /**
     * Finds the row by its uuid primary key; if no such row exists, nothing changes and no error
     * is raised.
     */
    @Update
    void updateBlocking(InboxAdData inboxAdData);

    @Delete
    void delete(InboxAdData inboxAdData);

    /**
     * Clears the rows of every account, unlike the single-row delete above.
     */
    @Query("DELETE FROM inbox_ad")
    void deleteAllMessagesBlocking();
}
