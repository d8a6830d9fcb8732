/*
 * Downloads a JSON array of inbox ads over HTTP and stores each ad twice, both copies keyed by the
 * ad's uuid: as a row in the Room ad table and as a mail in the SQLite mail store. The Room insert
 * acts as the gate, since only an ad whose row is newly inserted gets a mail. A repeated download
 * therefore neither resets an ad's read or deleted flags nor brings back a mail whose row is still
 * there.
 */
package com.meltarix.portal.ads.inboxad

import android.net.Uri
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.room.dao.InboxAdDao
import com.meltarix.portal.android.database.room.entity.InboxAdData
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.database.repositories.MailRepository
import com.meltarix.portal.manager.AdvertisementConfigBlock
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class InboxAdDownloader(
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    private val inboxAdDao: InboxAdDao,
    private val mailRepository: MailRepository
) {
    /**
     * Fetches the account's ads of a targeting section from the ad server and stores each new one as
     * a Room row and as a mail; an ad that is already known keeps its row and flags.
     */
    fun downloadInboxAdsBlocking(account: Account, targetingSection: String, isOnDemandAbTestEnabled: Boolean) {
        // Example: for section newsletter, this adds section=newsletter, account and
        // onDemand=false to the configured URL, and Uri.Builder percent-encodes each value.
        val url = Uri.parse(advertisementConfigBlock.getInboxAdUrl()).buildUpon()
            .appendQueryParameter("section", targetingSection)
            .appendQueryParameter("account", account.uuid)
            .appendQueryParameter("onDemand", isOnDemandAbTestEnabled.toString())
            .build().toString()
        // The network call blocks, so the caller must be off the main thread. Any status other
        // than 200 throws IOException, and then no ad is stored.
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw IOException("Inbox ad server answered ${connection.responseCode}")
        }
        // The whole body is read as text and must be a JSON array, or JSONException is thrown.
        val ads = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
        for (i in 0 until ads.length()) {
            val ad = ads.getJSONObject(i)
            // A missing tracking list becomes an empty list, not null.
            val urls = ad.optJSONArray("deleteTrackingUrls") ?: JSONArray()
            val inboxAdData = InboxAdData().apply {
                uuid = ad.getString("uuid")
                accountUuid = account.uuid
                // optLong gives 0 when the expiry is missing, which InboxAdData counts as never
                // expiring.
                expiresAt = ad.optLong("expiresAt")
                deleteTrackingUrls = List(urls.length()) { urls.getString(it) }
            }
            // -1 means a row with this uuid already exists (the insert is ignored on conflict), so
            // no mail is written.
            if (inboxAdDao.insertBlocking(inboxAdData) != -1L) {
                // The targeting section becomes the mail's folder. A missing date becomes 0, and a
                // missing subject or sender becomes an empty string.
                mailRepository.insertMail(
                    Mail(inboxAdData.uuid, account.uuid, targetingSection, ad.optString("subject"),
                        ad.optString("sender"), ad.optLong("date"), true)
                )
            }
        }
    }
}
