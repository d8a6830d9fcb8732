/*
 * Exercises CodeGrantViewModel and handleError directly, without an activity. effectOf waits for
 * the first effect that a redirect URL produces. redirectOfLogin gets a real redirect by starting
 * a login and reading the Location header that the local sign-in server sends back for the
 * authorize URL. The snackbar test runs handleError in a blocking coroutine per error. It waits
 * for the snackbar, checks its text and button, closes it, and records the action that comes back.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.app.Application
import android.net.Uri
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.stubs.SignInServer
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import com.meltarix.portal.android.mail.authentication.R as AuthR

/** The rules that turn redirects and token answers into errors, and what each error's snackbar does. */
@RunWith(RobolectricTestRunner::class)
class CodeGrantErrorsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val viewModel = CodeGrantViewModel(app)
    /**
     * The custom-scheme redirect that the view model intercepts; its query carries a code or an
     * error, together with state.
     */
    private val redirectUri = "de.web.androidmail.redirect://authorization_code_grant"

    /**
     * The collector is set up before the redirect is handed over, and await returns the first
     * effect the flow yields.
     */
    private fun effectOf(redirectUrl: String): CodeGrantEffect = runBlocking {
        val effect = async { viewModel.effects.first() }
        viewModel.onRedirectRequest(redirectUrl)
        effect.await()
    }

    /** Starts a login and follows its authorize URL at the sign-in stand-in to the redirect. */
    private fun redirectOfLogin(loginName: String): String {
        viewModel.startCodeGrantLogin(loginName, "GMX")
        val connection = URL(viewModel.state.value.url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read: the app redirect
        // carrying code and state.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location")
    }

    @Test
    fun redirectErrorsAndAWrongStateGiveTheirMessages() {
        viewModel.startCodeGrantLogin("alice", "WEBDE")
        // The state of this login's authorize URL is reused, so each redirect passes the state
        // check and only the error code decides the message.
        val state = Uri.parse(viewModel.state.value.url).getQueryParameter("state")
        mapOf(
            "access_denied" to AuthR.string.login_error_auth_grant_error_access_denied,
            "invalid_request" to AuthR.string.login_error_auth_grant_error_invalid_request,
            "invalid_scope" to AuthR.string.login_error_auth_grant_error_invalid_scope,
            "server_error" to AuthR.string.login_error_auth_grant_error_server_error,
            "temporarily_unavailable" to AuthR.string.login_error_auth_grant_error_temporarily_unavailable,
            "unauthorized_client" to AuthR.string.login_error_auth_grant_error_unauthorized_client,
            "unsupported_response_type" to AuthR.string.login_error_auth_grant_error_unsupported_response_type,
            "no_such_code" to AuthR.string.login_error_auth_grant_error_generic_message,
        ).forEach { (code, messageId) ->
            val error = effectOf("$redirectUri?error=$code&state=$state") as CodeGrantEffect.Error
            // The code is the assertion message, so a failure names the mapping that broke.
            assertEquals(code, messageId, error.messageId)
        }
        // A code that comes with a state other than the login's gives StateError.
        assertEquals(CodeGrantEffect.Error.StateError, effectOf("$redirectUri?code=c&state=other"))
    }

    @Test
    fun tokenEndpointRefusalsGiveTheirErrors() {
        // alice is a known login and carol a locked one; bob is in neither set, and the first
        // assertion maps him to AccountNotFound.
        val signIn = SignInServer.start(SignInServer.PORT, setOf("alice"), setOf("carol"))
        try {
            assertEquals(CodeGrantEffect.Error.AccountNotFound, effectOf(redirectOfLogin("bob")))
            assertEquals(CodeGrantEffect.Error.AccountLocked, effectOf(redirectOfLogin("carol")))
            val aliceRedirect = redirectOfLogin("alice")
            assertEquals(
                CodeGrantEffect.Finish.WithLoginWizard(Account(SignInServer.accountId("alice"))),
                effectOf(aliceRedirect)
            )
            // Handing over the same redirect again gives WrongCredentials.
            assertEquals(CodeGrantEffect.Error.WrongCredentials, effectOf(aliceRedirect))
        } finally {
            signIn.stop(0)
        }
        // The sign-in service does not answer at all.
        val state = Uri.parse(viewModel.state.value.url).getQueryParameter("state")
        assertEquals(CodeGrantEffect.Error.TemporarilyUnavailable, effectOf("$redirectUri?code=c&state=$state"))
    }

    @Test
    fun eachErrorsSnackbarFinishesRetriesRestartsOrOpensTheUnlockLink() {
        val cancel = app.getString(android.R.string.cancel)
        val retry = app.getString(R.string.retry_action)
        listOf(
            Triple(CodeGrantEffect.Error.WrongCredentials, cancel, CodeGrantAction.Finish),
            Triple(CodeGrantEffect.Error.Unknown, cancel, CodeGrantAction.Finish),
            Triple(CodeGrantEffect.Error.AccountNotFound, cancel, CodeGrantAction.Finish),
            Triple(
                CodeGrantEffect.Error.AccountLocked, app.getString(R.string.account_setup_account_locked_action),
                CodeGrantAction.LaunchCustomTab(app.getString(R.string.mobileAbuseRedirectLink))
            ),
            Triple(CodeGrantEffect.Error.WebsiteLoadingError, retry, CodeGrantAction.RestartCodeGrantLogin),
            Triple(CodeGrantEffect.Error.ServerError, retry, CodeGrantAction.RetryLoginWithAuthorizationCodeUri),
            Triple(CodeGrantEffect.Error.TemporarilyUnavailable, retry, CodeGrantAction.RetryLoginWithAuthorizationCodeUri),
            Triple(CodeGrantEffect.Error.AccessDenied, cancel, CodeGrantAction.Finish),
            Triple(CodeGrantEffect.Error.StateError, cancel, CodeGrantAction.Finish),
        ).forEachIndexed { index, (error, actionLabel, followUp) ->
            val actions = mutableListOf<CodeGrantAction>()
            runBlocking {
                val scaffoldState = ScaffoldState(DrawerState(DrawerValue.Closed), SnackbarHostState())
                // handleError shows the snackbar and suspends until it is answered; the lambda
                // records the action that it hands back.
                val handling = launch { handleError(scaffoldState, error, app) { actions += it } }
                // yield lets the launched coroutine run until its snackbar becomes current in the
                // host state.
                while (scaffoldState.snackbarHostState.currentSnackbarData == null) yield()
                val snackbar = scaffoldState.snackbarHostState.currentSnackbarData!!
                assertEquals(app.getString(error.messageId), snackbar.message)
                assertEquals(error.toString(), actionLabel, snackbar.actionLabel)
                // Dismissing the snackbar does what its button does.
                if (index % 2 == 0) snackbar.performAction() else snackbar.dismiss()
                handling.join()
            }
            // Exactly one action per snackbar, whichever way it was closed.
            assertEquals(error.toString(), listOf(followUp), actions)
        }
    }
}
