/*
 * Calls a tracking URL and logs the status; reading responseCode is what sends the request.
 */
package com.meltarix.portal.android.mail.tracking

import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class Tracker {
    /** Calls a tracking URL with a GET; blocking, so off the main thread. */
    fun trackCustomUrl(url: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            Timber.d("Tracked %s: %d", url, connection.responseCode)
            connection.disconnect()
        } catch (e: IOException) {
            // An IOException is only logged, so a tracking failure never reaches the caller.
            Timber.w(e, "Tracking failed: %s", url)
        }
    }
}
