/*
 * Builds the app's shared objects lazily: one settings file, a SQLite mail store, a Room ad store,
 * and the ad loader and deleter that join them. The same SharedPreferences backs the ad
 * configuration, the category provider and the permission store, so a write through one is seen by
 * the others. Apart from billing, nothing is built until its property is first read. After that,
 * every caller gets the same instance, so the loader and the deleter share one mail repository and
 * one ad database.
 */
package com.meltarix.portal

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.room.Room
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.ads.inboxad.InboxAdDeleter
import com.meltarix.portal.ads.inboxad.InboxAdDownloader
import com.meltarix.portal.ads.inboxad.UimInboxAdLoader
import com.meltarix.portal.android.database.room.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.database.MailDatabase
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.database.repositories.MailRepository
import com.meltarix.portal.featuretoggle.features.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.manager.AdvertisementConfigBlock
import com.meltarix.portal.stubs.BillingStandIn
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import timber.log.Timber

/** Creates the app's services once, joined together, for the mail sync and the mail list. */
class MailApplication : Application(), LoginModuleAdapter {
    /**
     * The non-null assertion throws if the package manager finds no launcher activity for this
     * package.
     */
    override val launcherActivityIntent: Intent
        get() = packageManager.getLaunchIntentForPackage(packageName)!!

    val settings by lazy { getSharedPreferences("settings", Context.MODE_PRIVATE) }
    /**
     * Built with the application, unlike the lazy properties below; AdController asks it whether
     * ads may show.
     */
    val billing = BillingStandIn()
    val mailDatabase by lazy { MailDatabase(this) }
    /**
     * Room keeps its data in a file of its own, apart from the mails.db of MailDatabase. By Room's
     * default, queries through its DAO must run off the main thread.
     */
    val inboxAdRoomDatabase by lazy {
        Room.databaseBuilder(this, InboxAdRoomDatabase::class.java, "inbox_ads.db").build()
    }
    val mailRepository by lazy { MailRepository(mailDatabase) }
    /**
     * The downloader and the loader get this one instance, so both read the same inbox ad URL and
     * enabled flag.
     */
    private val advertisementConfigBlock by lazy { AdvertisementConfigBlock(settings) }
    /**
     * inboxAdDao() is called twice, but both calls go to the one Room database, so the downloader
     * and the loader work on the same table.
     */
    val uimInboxAdLoader by lazy {
        UimInboxAdLoader(
            mailRepository,
            InboxAdDownloader(advertisementConfigBlock, inboxAdRoomDatabase.inboxAdDao(), mailRepository),
            inboxAdRoomDatabase.inboxAdDao(),
            SmartCategoriesForInboxAdProvider(settings),
            SmartInboxPermissionStore(settings),
            advertisementConfigBlock,
            AdController(billing)
        )
    }
    /**
     * Reading this property also builds uimInboxAdLoader if it has not been built yet.
     */
    val inboxAdDeleter by lazy {
        InboxAdDeleter(Tracker(), MailProviderClient(mailDatabase), uimInboxAdLoader, inboxAdRoomDatabase)
    }

    override fun onCreate() {
        super.onCreate()
        // Plants a debug tree only if none is planted yet, so log lines are not written twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
