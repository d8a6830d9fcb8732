/*
 * Hosts the web login screen. On a fresh start it picks the first action from the intent extras
 * and hands it to the view model, then draws Compose content from the view model's state. The
 * page's Chimera calls come back through the callback built here, which turns each one into a
 * view-model action. The source extra only passes through to the content.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.login.CustomTabsLauncher
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.Source
import timber.log.Timber

/**
 * The web login: started with a login name and brand it logs that account in, started without
 * (from the launcher) it lets the page find the user's brand.
 */
class CodeGrantActivity : ComponentActivity() {
    val viewModel: CodeGrantViewModel by viewModels()
    /**
     * The cast throws ClassCastException unless the application implements LoginModuleAdapter, as
     * MailApplication does.
     */
    val loginModuleAdapter: LoginModuleAdapter get() = application as LoginModuleAdapter
    val customTabsLauncher = CustomTabsLauncher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginName = intent.getStringExtra(EXTRA_LOGIN_NAME)
        // A missing source extra, or one of the wrong type, counts as a launcher start.
        val source = intent.getSerializableExtra(EXTRA_SOURCE) as? Source ?: Source.LAUNCHER
        // Runs only on a fresh start. After recreation the view model already holds the login, and
        // starting again would draw a new state token, so a redirect already under way would fail
        // the state check.
        if (savedInstanceState == null) {
            viewModel.onViewAction(
                if (loginName == null) {
                    CodeGrantAction.StartBrandDetection
                } else {
                    // When a login name is present, the brand extra must be present too; a missing
                    // brand throws NullPointerException.
                    CodeGrantAction.StartLogin(loginName, intent.getStringExtra(EXTRA_BRAND)!!)
                }
            )
        }
        setContent {
            LooksTheme {
                val scaffoldState = rememberScaffoldState()
                Scaffold(scaffoldState = scaffoldState) {
                    // CodeGrantActivityContent returns a composable lambda, which is called here
                    // with the Scaffold's padding values.
                    CodeGrantActivityContent(this, scaffoldState, viewModel.state.collectAsState(), source)(it)
                }
            }
        }
    }

    /** Joins the page's Chimera calls to the login's own actions. */
    fun initChimeraUiCallback() = ChimeraCallback(
        handshakeSucceed = { Timber.d("Chimera handshake succeeded") },
        handshakeFailed = { viewModel.onViewAction(CodeGrantAction.StartBrandDetection) },
        onUserCredentialRequested = { viewModel.onViewAction(CodeGrantAction.Finish) },
        onUserCredentialReceived = { viewModel.onViewAction(CodeGrantAction.StartLogin(it, viewModel.brand)) },
        isUserAllowed = { _, brand -> viewModel.hasLoginHost(brand) }
    )

    /**
     * Holds plain lambdas. isUserAllowed must answer at once, because its result goes straight
     * back to the page, while the others only start actions. For example, a failed handshake
     * restarts brand detection, and a received login name starts a login with the brand the view
     * model holds at that moment.
     */
    class ChimeraCallback(
        val handshakeSucceed: () -> Unit,
        val handshakeFailed: () -> Unit,
        val onUserCredentialRequested: () -> Unit,
        val onUserCredentialReceived: (String) -> Unit,
        val isUserAllowed: (loginName: String, brand: String) -> Boolean,
    )

    /**
     * onCreate treats a present login name as meaning the brand extra is present too.
     */
    companion object {
        const val EXTRA_LOGIN_NAME = "loginName"
        const val EXTRA_BRAND = "brand"
        const val EXTRA_SOURCE = "source"
    }
}
