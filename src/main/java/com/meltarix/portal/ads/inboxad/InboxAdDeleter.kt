/*
 * Marks stored inbox ads as deleted and purges expired ones. deleteInboxAd finds an ad row by the
 * mail's uid, calls each of its delete tracking URLs, then flags the row read and deleted and
 * saves it. deleteExpiredInboxAdsBlocking removes an account's expired rows, deletes the matching
 * mails through the provider client, and asks the loader for fresh ads when anything was removed.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.room.InboxAdRoomDatabase
import com.meltarix.portal.android.database.room.dao.InboxAdDao
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Date

open class InboxAdDeleter(
    private val tracker: Tracker,
    private val mailProviderClient: MailProviderClient,
    private val uimInboxAdLoader: UimInboxAdLoader,
    inboxAdRoomDatabase: InboxAdRoomDatabase
) {
    private val inboxAdDao: InboxAdDao = inboxAdRoomDatabase.inboxAdDao()

    fun deleteInboxAd(mail: Mail) {
        // When no ad row matches the uid, nothing is tracked or saved, so calling this for an
        // ordinary mail has no effect.
        val inboxAdData = inboxAdDao.getInboxAdByUuidBlocking(mail.uid)
        inboxAdData?.let {
            for (url in inboxAdData.deleteTrackingUrls) {
                tracker.trackCustomUrl(url)
            }
            inboxAdData.read = true
            inboxAdData.deleted = true
            inboxAdDao.updateBlocking(inboxAdData)
        }
    }

    fun deleteExpiredInboxAdsBlocking(account: Account, folder: Folder.ImapFolder) {
        // runBlocking blocks the calling thread until every step below has finished.
        runBlocking {
            val currentUnixMillis = Date().time
            val allMailsFromAdRoom = inboxAdDao.getAllInboxAdByAccountUuidBlocking(account.uuid)

            // An expiresAt of 0 is skipped, so such rows never expire here; a row with expiresAt
            // 1000 is removed once the current time is 1000 or later.
            val deletableMails =
                allMailsFromAdRoom.filter { it.expiresAt != 0L }.filter { it.expiresAt <= currentUnixMillis }
            // Each expired row is deleted from the DAO while its uuid is collected for the
            // provider deletion.
            val deletableMailIds = deletableMails.map { inboxAdData ->
                inboxAdDao.delete(inboxAdData)
                inboxAdData.uuid
            }

            Timber.d("count of deleted mails %s", deletableMailIds.size)
            mailProviderClient.deleteMailsByUuid(deletableMailIds.toTypedArray())
            if (deletableMailIds.isNotEmpty()) {
                // The folder's service type must be one the loader supports, or its
                // IllegalArgumentException propagates out of this method.
                uimInboxAdLoader.retrieveInboxAdsForFolderType(account, FolderHelper.getFolderServiceType(folder))
            }
        }
    }
}
