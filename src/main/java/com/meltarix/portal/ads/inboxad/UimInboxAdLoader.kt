/*
 * Decides whether and for which targeting section to request inbox ads. A folder type is mapped to
 * a section: the inbox types share one, and the listed smart categories use their own name. The
 * request goes to the downloader only when both the config block and the ad controller allow ads.
 * When either one refuses, all stored inbox ads are removed from both the mail repository and the
 * ad DAO. Smart categories also need a valid smart inbox permission and a place on the list of
 * categories allowed to show ads.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.account.Account
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.android.database.room.dao.InboxAdDao
import com.meltarix.portal.android.mail.types.FolderTypes
import com.meltarix.portal.database.repositories.MailRepository
import com.meltarix.portal.featuretoggle.features.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.manager.AdvertisementConfigBlock
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.PermissionType
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import timber.log.Timber

class UimInboxAdLoader(
    private val mailRepository: MailRepository,
    private val inboxAdDownloader: InboxAdDownloader,
    private val inboxAdDao: InboxAdDao,
    private val smartCategoriesForInboxAdProvider: SmartCategoriesForInboxAdProvider,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    private val adController: AdController
) {
    fun retrieveInboxAdsForAllFolders(account: Account) {
        // Type 0 is requested first, then each smart inbox folder type except 16.
        retrieveInboxAdsForFolderType(account, 0)
        for (folderType in FolderTypes.getSmartInboxFolderTypes()) {
            // folder type 16 is not requested for ads
            if (folderType != 16) {
                retrieveInboxAdsForFolderType(account, folderType)
            }
        }
    }

    /**
     * @param account        account
     * @param folderType     Folder type
     * @param isOnDemandAbTestEnabled whether the on-demand A/B test is enabled for the download
     */
    fun retrieveInboxAdsForFolderType(account: Account, folderType: Int, isOnDemandAbTestEnabled: Boolean = false) {

        // When inbox ads are disabled, every call clears the stored ads whatever the folder type,
        // and no folder type check runs.
        if (advertisementConfigBlock.isInboxAdEnabled()) {
            var mailTagValue = ""
            when (folderType) {
                // inbox types share the inbox targeting section
                0,
                6 -> mailTagValue = "app_and/inbox"

                // smart categories use their category name as targeting section
                10,
                11,
                12,
                14,
                17 -> {
                    // A type listed here but absent from the name map throws rather than building
                    // a section from a null name.
                    val categoryName = FolderTypes.FOLDER_TYPE_TO_NAME[folderType]
                        ?: throw IllegalArgumentException("Unknown smart folder type: $folderType")

                    if (!isSmartCategoryCapableToShowAds(account, categoryName)) {
                        Timber.d("Smart category $categoryName is not allowed to display ads")
                        // This returns without downloading or deleting anything, so ads already
                        // stored for this category are kept.
                        return
                    }

                    mailTagValue = "app_and/$categoryName"
                }

                else -> throw IllegalArgumentException(
                    String.format(
                        "Unsupported folder type for ads: %s", folderType
                    )
                )
            }

            // This is reached only with a non-empty section, since every other branch returns or
            // throws.
            loadInboxAd(account, mailTagValue, isOnDemandAbTestEnabled)
        } else {
            Timber.d("Inbox ads disabled from CoCos, all inbox ads removed")
            mailRepository.deleteAllInboxAds()
            inboxAdDao.deleteAllMessagesBlocking()
        }
    }

    private fun isSmartCategoryCapableToShowAds(account: Account, category: String): Boolean {
        val permissionData = smartInboxPermissionStore.readPermission(account.uuid, PermissionType.SI_SMART_INBOX)
        // A missing permission record is treated like one that is not valid, and either one blocks
        // ads for every smart category.
        if ((permissionData == null) || (permissionData.state != PermissionStatus.VALID)) {
            return false
        }

        return smartCategoriesForInboxAdProvider.getSmartCategoriesAllowedToDisplayAds().contains(category)
    }

    private fun loadInboxAd(account: Account, targetingSection: String, isOnDemandABTestEnabled: Boolean) {
        // The try covers both the download and the deletions, so their exceptions are only logged,
        // while the IllegalArgumentExceptions thrown earlier still reach the caller.
        try {
            if (adController.shouldShowAds()) {
                Timber.d("Request Inbox Ads download for targetingSection %s", targetingSection)
                inboxAdDownloader.downloadInboxAdsBlocking(account, targetingSection, isOnDemandABTestEnabled)
            } else {
                Timber.d("No Inbox ad allowed, all inbox ads removed")
                mailRepository.deleteAllInboxAds()
                inboxAdDao.deleteAllMessagesBlocking()
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while loading Inbox Ads")
        }
    }

}
