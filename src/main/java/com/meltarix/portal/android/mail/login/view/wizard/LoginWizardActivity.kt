/*
 * Defines how to start the wizard: the extra keys, and a factory that puts the source and the
 * account uuid into an explicit intent.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.meltarix.portal.android.mail.login.tracking.Source

/**
 * The login wizard that sets up a logged-in account; its steps are outside this part of the app.
 */
class LoginWizardActivity : ComponentActivity() {
    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_ACCOUNT_UUID = "accountUuid"

        /**
         * The source goes in as a Serializable enum extra, so it must be read back with
         * getSerializableExtra, as CodeGrantActivity does for its own source.
         */
        fun getIntent(context: Context, source: Source, accountUuid: String): Intent =
            Intent(context, LoginWizardActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
    }
}
