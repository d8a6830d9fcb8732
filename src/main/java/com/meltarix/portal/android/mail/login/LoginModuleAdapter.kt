package com.meltarix.portal.android.mail.login

import android.content.Intent

/** What the login module needs of the app around it. */
interface LoginModuleAdapter {
    /** Opens the app's start screen, where a login that is given up goes back to. */
    val launcherActivityIntent: Intent
}
