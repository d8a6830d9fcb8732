/*
 * Runs the login as a small state machine. Actions from the screen pass through onViewAction, and
 * each one either rewrites the screen state or sends one effect. Starting a login picks a brand,
 * draws a new random state token, and builds the authorize URL from string resources named after
 * the brand. When the page redirects back, the error check and then the state check decide the
 * effect. Only a matching state leads to posting the code to the token endpoint on the IO
 * dispatcher. The login name, brand, token and URL live here, so they survive recreation of the
 * activity.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.authentication.BuildConfig
import com.meltarix.portal.android.mail.login.authcodegrant.onViewAction as handleViewAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Runs an OAuth2 authorization-code login of a brand: builds the authorize URL that the WebView
 * shows, checks the redirect back to the app and exchanges its code at the brand's token endpoint.
 */
class CodeGrantViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read-only to the outside through state; internal so that the onViewAction extension can
     * update it.
     */
    internal val _state = MutableStateFlow(CodeGrantState())
    val state: StateFlow<CodeGrantState> = _state

    /**
     * A rendezvous channel: send suspends until the screen collects. So an effect sent while no
     * one is collecting waits in the suspended sender instead of being dropped, and each effect
     * reaches a single collector.
     */
    internal val _effects = Channel<CodeGrantEffect>()
    val effects = _effects.receiveAsFlow()

    /**
     * The token request must send the same redirect_uri as the authorize URL, which is why both
     * read this one value.
     */
    private val redirectUri = "${BuildConfig.MFA_REDIRECT_URI_SCHEME}://${BuildConfig.MFA_REDIRECT_URI_HOST}"
    private var loginName: String? = null
    /**
     * Starts as the build flavor in upper case and prefixes every brand resource name; for
     * example, brand ABC reads ABC_login_host. Only a started login changes it.
     */
    var brand: String = BuildConfig.FLAVOR.uppercase()
        private set
    /**
     * The random token of the current attempt. Each start replaces it, so a redirect from an
     * earlier attempt fails the state check.
     */
    private var loginState = ""
    private var authorizationCodeUri: String? = null

    /**
     * Each action runs in its own coroutine on viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun onViewAction(action: CodeGrantAction) {
        viewModelScope.launch { handleViewAction(action) }
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, so a brand is allowed only
     * if, say, ABC_login_host exists in the app.
     */
    fun hasLoginHost(brand: String) = stringId("${brand}_login_host") != 0

    /**
     * The defaults reuse the current login name and brand. This is how RestartCodeGrantLogin
     * repeats the last attempt with a new state token.
     */
    internal fun startCodeGrantLogin(loginName: String? = this.loginName, brand: String = this.brand) {
        this.loginName = loginName
        this.brand = brand
        loginState = UUID.randomUUID().toString()
        // Brand ABC needs the resources ABC_login_host and ABC_uas_service_id. A missing one gives
        // id 0, and getString then throws Resources.NotFoundException.
        val uri = Uri.parse(brandString("login_host") + "/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", brandString("uas_service_id"))
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("state", loginState)
        // login_hint is added only when a login name is known.
        loginName?.let { uri.appendQueryParameter("login_hint", it) }
        authorizationCodeUri = uri.build().toString()
        // Without a login name the page asks for one and hands it back through Chimera.
        _state.value = CodeGrantState(authorizationCodeUri, redirectUri, hasChimera = loginName == null)
    }

    /** The login of the app's own brand, with no login name for the page to start from. */
    internal fun startBrandDetection() = startCodeGrantLogin(null, BuildConfig.FLAVOR.uppercase())

    /**
     * Reloads the last authorize URL with the same state token, unlike a restart. The URL stays
     * null until a login has started.
     */
    internal fun retryLoginWithAuthorizationCodeUri() {
        _state.value = _state.value.copy(url = authorizationCodeUri, isLoading = true)
    }

    /**
     * Only logs and sends the error; the state keeps its URL and loading flag.
     */
    internal suspend fun onErrorWhileLoadingWebsite(url: String) {
        Timber.w("Could not load %s", url)
        _effects.send(CodeGrantEffect.Error.WebsiteLoadingError)
    }

    /**
     * An error parameter wins over the state check, and the code is exchanged only when the state
     * matches the current token. Example: error=access_denied gives AccessDenied even when the
     * state is wrong.
     */
    internal suspend fun onRedirectRequest(url: String) {
        val uri = Uri.parse(url)
        val error = uri.getQueryParameter("error")
        // The send happens after exchangeCode returns, so this suspension also covers the network
        // call.
        _effects.send(
            when {
                error != null -> errorFor(error)
                uri.getQueryParameter("state") != loginState -> CodeGrantEffect.Error.StateError
                else -> exchangeCode(uri.getQueryParameter("code").orEmpty())
            }
        )
    }

    /**
     * Runs on the IO dispatcher because the connection blocks; the caller resumes on its own
     * dispatcher with the effect.
     */
    private suspend fun exchangeCode(code: String): CodeGrantEffect = withContext(Dispatchers.IO) {
        // Builds only the query part, so the body is percent-encoded key=value pairs joined by &,
        // which fits the form content type set below.
        val form = Uri.Builder()
            .appendQueryParameter("grant_type", "authorization_code")
            .appendQueryParameter("code", code)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("client_id", brandString("uas_service_id"))
            .build().encodedQuery.orEmpty()
        try {
            // Example: brand ABC posts to the value of ABC_uas_host followed by /token.
            val connection = URL(brandString("uas_host") + "/token").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            // Reading inputStream throws for statuses of 400 and above, so those answers are read
            // from errorStream instead.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val answer = JSONObject(stream.bufferedReader().use { it.readText() })
            // An error field, whatever the status, goes through errorFor. Otherwise account_id
            // must be present, or the JSONException below turns the result into Unknown.
            if (answer.has("error")) {
                errorFor(answer.getString("error"))
            } else {
                CodeGrantEffect.Finish.WithLoginWizard(Account(answer.getString("account_id")))
            }
        } catch (e: IOException) {
            // A network failure maps to TemporarilyUnavailable, which is a Retryable error.
            Timber.w(e, "No answer from the token endpoint")
            CodeGrantEffect.Error.TemporarilyUnavailable
        } catch (e: JSONException) {
            Timber.w(e, "Unreadable answer from the token endpoint")
            CodeGrantEffect.Error.Unknown
        }
    }

    /**
     * The redirect and the token endpoint share this mapping; any code not listed becomes Unknown.
     */
    private fun errorFor(code: String): CodeGrantEffect.Error = when (code) {
        "access_denied" -> CodeGrantEffect.Error.AccessDenied
        "invalid_request" -> CodeGrantEffect.Error.InvalidRequest
        "invalid_scope" -> CodeGrantEffect.Error.InvalidScope
        "server_error" -> CodeGrantEffect.Error.ServerError
        "temporarily_unavailable" -> CodeGrantEffect.Error.TemporarilyUnavailable
        "unauthorized_client" -> CodeGrantEffect.Error.UnauthorizedClient
        "unsupported_response_type" -> CodeGrantEffect.Error.UnsupportedResponseType
        "invalid_grant" -> CodeGrantEffect.Error.WrongCredentials
        "account_not_found" -> CodeGrantEffect.Error.AccountNotFound
        "account_locked" -> CodeGrantEffect.Error.AccountLocked
        else -> CodeGrantEffect.Error.Unknown
    }

    /**
     * Looks up a string resource id by name at run time, giving 0 if none exists.
     */
    private fun stringId(name: String): Int {
        val app = getApplication<Application>()
        return app.resources.getIdentifier(name, "string", app.packageName)
    }

    /**
     * Example: key login_host with brand ABC reads the string ABC_login_host.
     */
    private fun brandString(key: String) = getApplication<Application>().getString(stringId("${brand}_$key"))
}

/**
 * Suspends because sending to _effects may suspend. Each action either updates _state or emits one
 * effect.
 */
internal suspend fun CodeGrantViewModel.onViewAction(codeGrantAction: CodeGrantAction) {
    // This when covers every CodeGrantAction. Actions that only change state finish without
    // suspending.
    when (codeGrantAction) {
        is CodeGrantAction.StartLogin -> startCodeGrantLogin(
            codeGrantAction.loginName,
            codeGrantAction.brand
        )

        is CodeGrantAction.ErrorWhileLoadingWebsite -> onErrorWhileLoadingWebsite(codeGrantAction.url)
        // The activity maps a credential request from the page to this action, so the screen ends
        // with no account.
        CodeGrantAction.Finish -> _effects.send(CodeGrantEffect.Finish.Silent)
        is CodeGrantAction.LaunchCustomTab -> _effects.send(CodeGrantEffect.ChromeTab(codeGrantAction.url))
        // Keeps the state token, so a redirect from the page already shown still passes the check.
        CodeGrantAction.RetryLoginWithAuthorizationCodeUri -> retryLoginWithAuthorizationCodeUri()
        // Unlike StartLogin, this passes no login name or brand.
        CodeGrantAction.RestartCodeGrantLogin -> startCodeGrantLogin()
        is CodeGrantAction.WebViewRedirectRequest -> onRedirectRequest(codeGrantAction.url)
        // Clears only the loading flag; the URL and the redirect base stay as they are.
        CodeGrantAction.WebsiteRendered -> _state.value = _state.value.copy(isLoading = false)
        // Uses the flavor's brand, dropping any brand set by an earlier StartLogin.
        CodeGrantAction.StartBrandDetection -> startBrandDetection()
        is CodeGrantAction.SaveCurrentUrl -> _state.value = _state.value.copy(url = codeGrantAction.url)
    }
}
