/*
 * Reads the inbox ad switch and the server URL from the settings on every call, so a changed
 * preference takes effect at the next read.
 */
package com.meltarix.portal.manager

import android.content.SharedPreferences

/** The ad settings as the remote configuration leaves them, with the shipped defaults. */
class AdvertisementConfigBlock(private val preferences: SharedPreferences) {
    /**
     * Inbox ads are on unless the key is stored as false.
     */
    fun isInboxAdEnabled() = preferences.getBoolean(KEY_INBOX_AD_ENABLED, true)

    fun getInboxAdUrl(): String = preferences.getString(KEY_INBOX_AD_URL, null) ?: DEFAULT_INBOX_AD_URL

    companion object {
        const val KEY_INBOX_AD_ENABLED = "inbox_ad_enabled"
        const val KEY_INBOX_AD_URL = "inbox_ad_url"

        /** The ad server stand-in of stubs/ on this machine. */
        const val DEFAULT_INBOX_AD_URL = "http://localhost:8472/inboxads"
    }
}
