/*
 * Shows the authorization-code login page in an Accompanist WebView and reports its events through
 * callbacks. CodeGrantWebViewScreen reads CodeGrantState to choose between the web view and a
 * centered spinner. The private CodeGrantWebView wires in a client for redirects, load errors,
 * rendering and saved URLs, plus a chrome client for new windows. When state.hasChimera is set, it
 * also registers a JavaScript bridge. handleError suspends while an indefinite snackbar is shown,
 * then sends a CodeGrantAction chosen by the error kind once the snackbar is acted on or
 * dismissed.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.weblogin.chimera.ChimeraLoginJsInterfaceListener
import com.meltarix.portal.chimera.ChimeraHandshakeCallback
import com.meltarix.portal.chimera.ChimeraJsInterface

/**
 * A no-op callback for previews, whose isUserAllowed accepts every pair of arguments.
 */
internal val previewChimeraCallback = CodeGrantActivity.ChimeraCallback(
    handshakeSucceed = {},
    handshakeFailed = {},
    onUserCredentialRequested = {},
    onUserCredentialReceived = {},
    isUserAllowed = { _, _ -> true }
)

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CodeGrantWebView(
    modifier: Modifier = Modifier,
    url: String,
    redirectUrlBase: String,
    hasChimera: Boolean,
    chimeraCallback: CodeGrantActivity.ChimeraCallback,
    getUserAgent: (String) -> String,
    onPageRendered: () -> Unit,
    onSaveUrl: (String) -> Unit,
    onRedirectRequested: (String) -> Unit,
    onNewWindowOpen: (String) -> Unit,
    onErrorLoading: (String) -> Unit,
) {
    val webViewState = rememberWebViewState(url = url)
    val inspectionMode = LocalInspectionMode.current
    // Remembered without keys, so the client keeps the redirect base and callbacks from the first
    // composition for as long as this composable stays in composition.
    val webViewClient = remember {
        CodeGrantWebViewClient(
            redirectUrlBase,
            onRedirectRequested,
            onErrorLoading,
            onPageRendered,
            onSaveUrl
        )
    }
    val webChromeClient = remember { CodeGrantWebChromeClient(onNewWindowOpen) }

    // Keyed on every input that the lambda captures, so a changed user-agent function or Chimera
    // setting yields a fresh configurator. It runs as onCreated, when the WebView instance is
    // built.
    val customConfigurationWebView = remember(inspectionMode, getUserAgent, hasChimera, chimeraCallback) {
        { webView: WebView ->
            if (!inspectionMode) {
                webView.settings.apply {
                    javaScriptEnabled = true
                    // With multiple windows enabled, window-opening requests go to the chrome
                    // client's onCreateWindow rather than loading in place, and
                    // CodeGrantWebChromeClient receives onNewWindowOpen.
                    setSupportMultipleWindows(true)
                    // getUserAgent receives the WebView's default agent string and returns the one
                    // to use. The preview passes `{ it }`, which leaves the default unchanged.
                    userAgentString = getUserAgent(userAgentString)
                }
                if (hasChimera) webView.attachChimeraInterface(chimeraCallback)
            }
        }
    }

    WebView(
        state = webViewState,
        modifier = modifier,
        onCreated = customConfigurationWebView,
        client = webViewClient,
        chromeClient = webChromeClient
    )
}

@Composable
fun CodeGrantWebViewScreen(
    state: CodeGrantState,
    chimeraCallback: CodeGrantActivity.ChimeraCallback,
    getUserAgent: (String) -> String,
    onRedirectRequested: (String) -> Unit,
    onNewWindowOpen: (String) -> Unit,
    onErrorLoading: (String) -> Unit,
    onPageRendered: () -> Unit,
    onSaveUrl: (String) -> Unit,
) {
    // While loading, the web view shrinks to zero size instead of leaving composition, so the page
    // keeps loading and its state survives until it is shown.
    val modifier = if (state.isLoading) Modifier.size(0.dp) else Modifier.fillMaxSize()

    state.url?.let {
        CodeGrantWebView(
            modifier,
            it,
            state.redirectUrlBase,
            state.hasChimera,
            chimeraCallback,
            getUserAgent,
            onPageRendered,
            onSaveUrl,
            onRedirectRequested,
            onNewWindowOpen,
            onErrorLoading
        )
    }

    // The spinner is emitted after the web view, so it covers the screen both while loading and
    // when there is no URL to open.
    if (state.isLoading || state.url == null) LoadingProgressBar()
}

@Composable
private fun LoadingProgressBar() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Bridges the page's Chimera scripts to chimeraCallback. The anonymous ChimeraHandshakeCallback
 * forwards the handshake success and failure to that callback.
 */
private fun WebView.attachChimeraInterface(chimeraCallback: CodeGrantActivity.ChimeraCallback) {
    val chimeraJsInterface = ChimeraJsInterface(
        ChimeraLoginJsInterfaceListener(this, chimeraCallback),
        object : ChimeraHandshakeCallback {
            override fun onHandshakeSucceed() {
                chimeraCallback.handshakeSucceed()
            }

            override fun onHandshakeFailed() {
                chimeraCallback.handshakeFailed()
            }
        }
    )

    // Page scripts reach the bridge as the global object ChimeraAndroid. Attaching it at creation
    // lets pages loaded after creation see it.
    addJavascriptInterface(chimeraJsInterface, "ChimeraAndroid")
}

/**
 * Must be called from a coroutine. It returns only after the snackbar ends, and then invokes
 * onWebViewAction at most once.
 */
suspend fun handleError(
    scaffoldState: ScaffoldState,
    error: CodeGrantEffect.Error,
    context: Context,
    onWebViewAction: (CodeGrantAction) -> Unit

) {
    val snackbarHostState = scaffoldState.snackbarHostState
    // These three errors share a Cancel action that ends the flow.
    if (error == CodeGrantEffect.Error.WrongCredentials || error == CodeGrantEffect.Error.Unknown || error == CodeGrantEffect.Error.AccountNotFound) {
        val snackbarResult = snackbarHostState.showSnackbar(
            context.getString(error.messageId),
            context.getString(android.R.string.cancel),
            SnackbarDuration.Indefinite
        )
        // With an indefinite duration, the snackbar ends only by its action or by dismissal, and
        // both lead to the same action.
        if (snackbarResult == SnackbarResult.ActionPerformed || snackbarResult == SnackbarResult.Dismissed) {
            onWebViewAction(CodeGrantAction.Finish)
        }
    } else if (error == CodeGrantEffect.Error.AccountLocked) {
        val snackbarResult = snackbarHostState.showSnackbar(
            context.getString(error.messageId),
            context.getString(R.string.account_setup_account_locked_action),
            SnackbarDuration.Indefinite
        )
        if (snackbarResult == SnackbarResult.ActionPerformed || snackbarResult == SnackbarResult.Dismissed) {
            // For a locked account, the follow-up is opening mobileAbuseRedirectLink in a custom
            // tab.
            onWebViewAction(CodeGrantAction.LaunchCustomTab(context.getString(R.string.mobileAbuseRedirectLink)))
        }
    } else if (error == CodeGrantEffect.Error.WebsiteLoadingError) {
        val snackbarResult = snackbarHostState.showSnackbar(
            context.getString(error.messageId),
            context.getString(R.string.retry_action),
            SnackbarDuration.Indefinite
        )
        if (snackbarResult == SnackbarResult.ActionPerformed || snackbarResult == SnackbarResult.Dismissed) {
            // A loading error restarts the whole code-grant login instead of retrying one step.
            onWebViewAction(CodeGrantAction.RestartCodeGrantLogin)
        }
    } else {
        val snackbarResult = snackbarHostState.showSnackbar(
            context.getString(error.messageId),
            context.getString(if (error is CodeGrantEffect.Retryable) R.string.retry_action else android.R.string.cancel),
            SnackbarDuration.Indefinite
        )
        if (snackbarResult == SnackbarResult.ActionPerformed || snackbarResult == SnackbarResult.Dismissed) {
            if (error is CodeGrantEffect.Retryable) {
                onWebViewAction(CodeGrantAction.RetryLoginWithAuthorizationCodeUri)
            } else {
                onWebViewAction(CodeGrantAction.Finish)
            }
        }
    }
}

@LightDarkPreview
@Composable
private fun CodeGrantWebViewScreenLightDarkPreview() {
    LooksTheme {
        // Sample state with example URLs and no-op handlers. The `{ it }` passed as getUserAgent
        // keeps the default agent string.
        CodeGrantWebViewScreen(
            CodeGrantState("https://www.login.example", "https://www.login.example/mail"),
            previewChimeraCallback,
            { it },
            {},
            {},
            {},
            {},
            {}
        )
    }
}
