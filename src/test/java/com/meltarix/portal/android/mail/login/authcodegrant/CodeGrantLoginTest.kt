/*
 * Runs CodeGrantActivity under Robolectric with a local sign-in server on port 8471 and drives its
 * WebView from outside. The shadow WebView reports the last loaded URL and exposes the
 * WebViewClient, WebChromeClient and JavaScript interface that the activity installed, and the
 * tests call those callbacks by hand as a real page would. Redirects come either from following
 * the authorize URL with HttpURLConnection or from joining redirectUrlBase and a query. waitUntil
 * pumps the work that returns to the main thread, and the compose rule finds snackbars and buttons
 * in the activity's content.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.stubs.SignInServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import com.meltarix.portal.android.mail.authentication.R as AuthR

/** The web login's jobs, run from CodeGrantActivity with the sign-in stand-in running. */
@RunWith(RobolectricTestRunner::class)
class CodeGrantLoginTest {
    /**
     * An empty rule, since the activity sets its own content; it is used to find and click nodes
     * there.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var signIn: HttpServer
    private lateinit var activity: CodeGrantActivity
    private lateinit var webView: WebView

    @Before
    fun startSignIn() {
        signIn = SignInServer.start(SignInServer.PORT, setOf("alice"), setOf("carol"))
    }

    @After
    fun stopSignIn() = signIn.stop(0)

    private fun launch(intent: Intent) {
        // setup() creates, starts and resumes the activity; waitForIdle then lets composition
        // place the WebView so it can be found.
        activity = Robolectric.buildActivity(CodeGrantActivity::class.java, intent).setup().get()
        compose.waitForIdle()
        webView = findWebView(activity.window.decorView)!!
    }

    private fun launchLogin(loginName: String, brand: String = "WEBDE") = launch(
        Intent(app, CodeGrantActivity::class.java)
            .putExtra(CodeGrantActivity.EXTRA_LOGIN_NAME, loginName)
            .putExtra(CodeGrantActivity.EXTRA_BRAND, brand)
            .putExtra(CodeGrantActivity.EXTRA_SOURCE, Source.ADD_ACCOUNT)
    )

    /**
     * Read anew each time, so it reflects the latest load after a retry or restart.
     */
    private val loadedUrl get() = shadowOf(webView).lastLoadedUrl
    private val client get() = shadowOf(webView).webViewClient

    /** Follows the authorize URL as the WebView would, and hands the redirect to the client. */
    private fun followAuthorizeRedirect(): Boolean {
        val connection = URL(loadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        // The return value is whether the client handled the redirect itself instead of letting
        // the WebView load it.
        return client.shouldOverrideUrlLoading(webView, request(connection.getHeaderField("Location")))
    }

    /**
     * Builds a redirect from the view model's redirect base, so a test can set any code, error or
     * state directly.
     */
    private fun redirect(query: String) = client.shouldOverrideUrlLoading(
        webView, request(activity.viewModel.state.value.redirectUrlBase + "?" + query)
    )

    /** Runs the main thread's tasks, such as work coming back from the IO threads, until [condition]. */
    private fun waitUntil(condition: () -> Boolean) {
        // Waits at most five seconds, idling the main looper every 10 ms; if the condition is
        // still false then, the test fails with "Timed out".
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun nextStartedActivity(): Intent {
        var started: Intent? = null
        // The shadow's nextStartedActivity takes the intent off its queue, so a later call returns
        // a later start.
        waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Waits until any node shows the message's text.
     */
    private fun showsSnackbar(messageId: Int) =
        waitUntil { compose.onAllNodesWithText(app.getString(messageId)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun launcherStartsBrandDetectionWithSpinnerUntilRendered() {
        // The launcher intent carries no login name, so the authorize URL has no login_hint.
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        val url = Uri.parse(loadedUrl)
        assertEquals("http://localhost:8471/authorize", url.toString().substringBefore('?'))
        assertEquals("webde-mail-android", url.getQueryParameter("client_id"))
        assertEquals("de.web.androidmail.redirect://authorization_code_grant", url.getQueryParameter("redirect_uri"))
        assertNull(url.getQueryParameter("login_hint"))
        assertTrue(webView.settings.userAgentString.endsWith(" 7.49.1"))
        val spinner = compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
        spinner.assertExists()
        // While loading, the WebView's parent has zero width and the spinner is shown.
        assertEquals(0, (webView.parent as View).width)

        // Called as the WebView would call it once the page is visible, which ends loading.
        client.onPageCommitVisible(webView, loadedUrl)
        compose.waitForIdle()
        assertFalse(activity.viewModel.state.value.isLoading)
        spinner.assertDoesNotExist()
        // After loading, the WebView's parent spans the full window width.
        assertEquals(activity.window.decorView.width, (webView.parent as View).width)
    }

    @Test
    fun bothPreviewsRender() {
        // The light/dark preview is looked up by name with a Composer and an Int parameter and
        // made accessible, so it can be called from here.
        val lightDark = Class.forName("$PACKAGE.CodeGrantWebViewScreenKt").getDeclaredMethod(
            "CodeGrantWebViewScreenLightDarkPreview", Composer::class.java, Int::class.javaPrimitiveType
        ).apply { isAccessible = true }
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            CodeGrantWebViewScreenPreview()
            lightDark.invoke(null, currentComposer, 0)
        }
        compose.waitForIdle()
        val urls = webViews(host.window.decorView).map { shadowOf(it).lastLoadedUrl }
        // One URL per preview, in the order they were composed.
        assertEquals(listOf("http://google.com/", "https://www.login.example"), urls)
    }

    @Test
    fun redirectWithCodeOpensLoginWizardForTheAccount() {
        launchLogin("alice")
        assertEquals("alice", Uri.parse(loadedUrl).getQueryParameter("login_hint"))

        // true means the client took over the code redirect.
        assertTrue(followAuthorizeRedirect())

        val wizard = nextStartedActivity()
        assertEquals(LoginWizardActivity::class.java.name, wizard.component!!.className)
        // The wizard gets the account id that the sign-in server gives for alice.
        assertEquals(SignInServer.accountId("alice"), wizard.getStringExtra(LoginWizardActivity.EXTRA_ACCOUNT_UUID))
        // The source extra passes through from the launch intent.
        assertEquals(Source.ADD_ACCOUNT, wizard.getSerializableExtra(LoginWizardActivity.EXTRA_SOURCE))
    }

    @Test
    fun redirectErrorShowsItsMessageAndRetriesTheSameUri() {
        launchLogin("alice")
        val authorizeUrl = loadedUrl
        // Loading ends first, so isLoading turning true at the end can only come from the retry.
        client.onPageCommitVisible(webView, authorizeUrl)

        // Although state=x does not match, the error's own message is shown; a code with a wrong
        // state gives StateError instead.
        redirect("error=server_error&state=x")
        showsSnackbar(AuthR.string.login_error_auth_grant_error_server_error)
        compose.onNodeWithText(app.getString(R.string.retry_action)).performClick()

        waitUntil { activity.viewModel.state.value.isLoading }
        // The retry reloads the very same authorize URL, state included.
        assertEquals(authorizeUrl, activity.viewModel.state.value.url)
    }

    @Test
    fun lockedAccountOpensTheUnlockLinkInACustomTab() {
        signIn.stop(0)
        // Restarted with no allowed logins and only carol locked.
        signIn = SignInServer.start(SignInServer.PORT, setOf(), setOf("carol"))
        launchLogin("carol", "GMX")

        // The return value is ignored; only the snackbar matters here.
        followAuthorizeRedirect()
        showsSnackbar(R.string.login_error_account_locked)
        compose.onNodeWithText(app.getString(R.string.account_setup_account_locked_action)).performClick()

        val tab = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(app.getString(R.string.mobileAbuseRedirectLink), tab.dataString)
    }

    @Test
    fun pageLoadErrorRestartsTheLogin() {
        launchLogin("alice")
        val firstUrl = loadedUrl

        // A host lookup failure reported for the main-frame request.
        client.onReceivedError(webView, request(firstUrl), object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "no such host"
        })
        showsSnackbar(AuthR.string.login_error_auth_grant_error_website_loading_failed)
        compose.onNodeWithText(app.getString(R.string.retry_action)).performClick()

        waitUntil { activity.viewModel.state.value.url != firstUrl }
        val restarted = Uri.parse(activity.viewModel.state.value.url)
        assertEquals("alice", restarted.getQueryParameter("login_hint"))
        // A restart means a fresh authorize URL: the same login hint with a new state.
        assertTrue(restarted.getQueryParameter("state") != Uri.parse(firstUrl).getQueryParameter("state"))
    }

    @Test
    fun newWindowOpensInACustomTab() {
        launchLogin("alice")
        // The hit test result carries the link URL that the new-window request is checked against.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://localhost:8471/help"))

        // Not a dialog, started by a user gesture, with no result message.
        shadowOf(webView).webChromeClient.onCreateWindow(webView, false, true, null)

        assertEquals("http://localhost:8471/help", nextStartedActivity().dataString)
    }

    @Test
    fun chimeraHandsThePagesCallsToTheLogin() {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The activity registers the interface under the name ChimeraAndroid.
        val chimera = shadowOf(webView).getJavascriptInterface("ChimeraAndroid") as ChimeraJsInterface

        // bob is allowed for GMX but not for EUE.
        assertTrue(chimera.isUserAllowed("bob", "GMX"))
        assertFalse(chimera.isUserAllowed("bob", "EUE"))
        // sendUserCredential restarts the login with alice as login_hint and leaves hasChimera
        // false.
        chimera.sendUserCredential("alice")
        waitUntil { Uri.parse(activity.viewModel.state.value.url).getQueryParameter("login_hint") == "alice" }
        assertFalse(activity.viewModel.state.value.hasChimera)

        // A failed handshake sets hasChimera.
        chimera.handshakeFailed()
        waitUntil { activity.viewModel.state.value.hasChimera }

        chimera.requestUserCredential()
        // requestUserCredential starts CodeGrantActivity anew.
        assertEquals(CodeGrantActivity::class.java.name, nextStartedActivity().component!!.className)
    }

    companion object {
        private const val PACKAGE = "com.meltarix.portal.android.mail.login.authcodegrant"

        /**
         * A main-frame GET with no gesture and no headers, which is all the client callbacks read
         * here.
         */
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        /**
         * Depth-first with children in index order, so the first element is the first WebView in
         * tree order.
         */
        private fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun findWebView(view: View) = webViews(view).firstOrNull()
    }
}
