/*
 * Builds a default custom tab intent on each call and opens the URL in it from the given activity.
 */
package com.meltarix.portal.android.mail.login

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a URL outside the login WebView, in a custom tab of the user's browser. */
class CustomTabsLauncher {
    fun launch(url: String, activity: Activity) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
