/*
 * Drives the application's inbox ad loader and deleter against a local ad server and checks both
 * stores they touch: the ad rows in the Room database and the mail rows that share their uuid.
 * Each test starts a fresh server from the same JSON file and gives account-1 a VALID smart inbox
 * permission, then changes settings before retrieving. Loader and deleter calls go through
 * offMain, so their exceptions come back wrapped in ExecutionException. storedAds pairs the ad
 * keys with the mail uids, so one assertion shows whether the two stores agree.
 */
package com.meltarix.portal.ads.inboxad

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.room.entity.InboxAdData
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.featuretoggle.features.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.manager.AdvertisementConfigBlock
import com.meltarix.portal.model.Folder
import com.meltarix.portal.stubs.AdServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** The inbox ad jobs on the Application's instances, with the ad server stand-in running. */
@RunWith(RobolectricTestRunner::class)
class InboxAdTest {
    private val app = ApplicationProvider.getApplicationContext<MailApplication>()
    private val account = Account("account-1")
    /**
     * A getter, so the DAO is fetched from app.inboxAdRoomDatabase on each use rather than once at
     * construction.
     */
    private val dao get() = app.inboxAdRoomDatabase.inboxAdDao()
    private lateinit var adServer: HttpServer

    @Before
    fun startAdServer() {
        adServer = AdServer.start(AdServer.PORT, javaClass.getResource("/inbox-ads.json")!!.readText())
        // The key has SmartInboxPermissionStore's form, so smart category folders are allowed
        // unless a test changes this entry.
        setting { putString("account-1_SI_SMART_INBOX", "VALID") }
    }

    @After
    fun stopAdServer() {
        adServer.stop(0)
        app.inboxAdRoomDatabase.close()
    }

    /**
     * commit() writes synchronously, so the next retrieve already sees the change.
     */
    private fun setting(change: android.content.SharedPreferences.Editor.() -> Unit) = app.settings.edit().apply(change).commit()

    /** Runs a job off the main thread, as the mail sync and the mail list do. */
    private fun <T> offMain(job: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(job)).get()

    /**
     * Runs on a worker thread, and the loader's exceptions reach the test wrapped by Future.get.
     */
    private fun retrieve(folderType: Int) = offMain { app.uimInboxAdLoader.retrieveInboxAdsForFolderType(account, folderType) }

    /**
     * Keyed by uuid, so a test can look up one ad's flags and tracking URLs directly.
     */
    private fun adRows() = offMain { dao.getAllInboxAdByAccountUuidBlocking(account.uuid) }.associateBy { it.uuid }

    /**
     * use closes the cursor; the result holds the uids of every mail in the table, of any account.
     */
    private fun mailUids() = app.mailDatabase.readableDatabase.rawQuery("SELECT uid FROM mail", null).use {
        buildSet { while (it.moveToNext()) add(it.getString(0)) }
    }

    private fun storedAds() = adRows().keys to mailUids()

    /**
     * Writes an ad row and a mail whose uid is the same uuid, with an expiry in epoch milliseconds
     * that the test chooses.
     */
    private fun store(uuid: String, expiresAt: Long) = offMain {
        dao.insertBlocking(InboxAdData().also { it.uuid = uuid; it.accountUuid = account.uuid; it.expiresAt = expiresAt })
        app.mailRepository.insertMail(Mail(uuid, account.uuid, "app_and/inbox", "Offer", "offers@localhost", 0, true))
    }

    @Test
    fun allFoldersStoreTheAdsOfEachAllowedSection() {
        offMain { app.uimInboxAdLoader.retrieveInboxAdsForAllFolders(account) }

        val expected = setOf("ad-inbox", "ad-newsletter")
        // The same set on both sides means every ad row has its mail and no other mail was
        // written.
        assertEquals(expected to expected, storedAds())
        // Both tracking URLs are kept in their received order, and the second keeps its query.
        assertEquals(listOf("http://localhost:8472/track/ad-inbox/deleted", "http://localhost:8472/track/ad-inbox/deleted?step=2"),
            adRows().getValue("ad-inbox").deleteTrackingUrls)
    }

    @Test
    fun disabledInboxAdsWipeBothStoresForAnyFolderType() {
        retrieve(0)
        setting { putBoolean(AdvertisementConfigBlock.KEY_INBOX_AD_ENABLED, false) }

        // With ads disabled the folder type does not matter: even 99 clears the rows and mails
        // that the first call stored.
        retrieve(99)

        assertEquals(emptySet<String>() to emptySet<String>(), storedAds())
    }

    @Test
    fun deletingAnAdCallsItsTrackingUrlsAndKeepsItsRowFlagged() {
        retrieve(0)

        offMain { app.inboxAdDeleter.deleteInboxAd(Mail("ad-inbox", account.uuid, "app_and/inbox", "", "", 0, true)) }
        // A mail that is not an ad goes through the same call and must trigger no tracking
        // request, which the exact hit counts below check.
        offMain { app.inboxAdDeleter.deleteInboxAd(Mail("plain-mail", account.uuid, "INBOX", "", "", 0, false)) }

        // Hits are counted per path with query, so each of the two URLs must have been called
        // exactly once.
        assertEquals(1, AdServer.hits("/track/ad-inbox/deleted"))
        assertEquals(1, AdServer.hits("/track/ad-inbox/deleted?step=2"))
        val row = adRows().getValue("ad-inbox")
        assertTrue(row.read && row.deleted)
        // A row that is kept is not brought back by the next download.
        retrieve(0)
        // The deleted flag survives a download that returns the same uuid again.
        assertTrue(adRows().getValue("ad-inbox").deleted)
    }

    @Test
    fun expiredAdsLeaveBothStoresAndTheirFolderIsFetchedAgain() {
        // 1000 ms after the epoch is long past, so this ad is removed.
        store("ad-expired", 1_000)

        offMain { app.inboxAdDeleter.deleteExpiredInboxAdsBlocking(account, Folder.ImapFolder(0)) }

        // ad-inbox appears because removing an expired ad makes the loader fetch that folder's ads
        // again.
        assertEquals(setOf("ad-inbox") to setOf("ad-inbox"), storedAds())
    }

    @Test
    fun expiryRemovesAdsExpiredUpToNowOnly() {
        val now = System.currentTimeMillis()
        // Worked case with now = T: 0 counts as no expiry and stays; T-60000 goes; the ad stored
        // at T goes because the deletion runs at or after T; T+3600000 stays.
        store("never", 0)
        store("past", now - 60_000)
        store("now", now)
        store("future", now + 3_600_000)
        // The download after a removal is not part of this rule.
        setting { putString(AdvertisementConfigBlock.KEY_INBOX_AD_URL, "http://localhost:8472/none") }

        offMain { app.inboxAdDeleter.deleteExpiredInboxAdsBlocking(account, Folder.ImapFolder(0)) }

        assertEquals(setOf("never", "future") to setOf("never", "future"), storedAds())
    }

    @Test
    fun loaderStopsForAdFreeUsersUnsupportedTypesAndFailedDownloads() {
        retrieve(0)
        // After an ad-free purchase, the next retrieve removes what the first one stored.
        app.billing.setAdFreePurchasedForTest(true)
        retrieve(0)
        assertEquals(emptySet<String>() to emptySet<String>(), storedAds())

        app.billing.setAdFreePurchasedForTest(false)
        // Type 16 is rejected with IllegalArgumentException, which Future.get in offMain wraps in
        // ExecutionException.
        val thrown = assertThrows(ExecutionException::class.java) { retrieve(16) }
        assertTrue(thrown.cause is IllegalArgumentException)

        // With the server gone the download fails; the loader logs the failure and stores nothing
        // instead of throwing.
        adServer.stop(0)
        retrieve(0)
        assertEquals(emptySet<String>() to emptySet<String>(), storedAds())
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Exception while loading Inbox Ads") })
    }

    @Test
    fun smartCategoriesNeedAValidPermissionAndTheAllowList() {
        setting { remove("account-1_SI_SMART_INBOX") }
        // Type 10 stores nothing with no permission entry, and nothing with PENDING either.
        retrieve(10)
        setting { putString("account-1_SI_SMART_INBOX", "PENDING") }
        retrieve(10)
        assertEquals(emptySet<String>(), adRows().keys)

        setting { putString("account-1_SI_SMART_INBOX", "VALID") }
        retrieve(10)
        // With a VALID permission, types 10 and 17 together store only ad-newsletter.
        retrieve(17)
        assertEquals(setOf("ad-newsletter"), adRows().keys)

        // A category that is no longer allowed keeps the ads it has.
        setting { putStringSet(SmartCategoriesForInboxAdProvider.KEY_ALLOWED_CATEGORIES, setOf("travel")) }
        retrieve(10)
        retrieve(17)
        assertEquals(setOf("ad-newsletter", "ad-travel"), adRows().keys)
    }
}
