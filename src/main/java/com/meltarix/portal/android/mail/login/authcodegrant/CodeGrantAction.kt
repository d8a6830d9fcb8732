/*
 * Defines the events the code-grant login screen sends to its view model: data classes carry a URL
 * or login details, and objects are signals with no payload.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

/**
 * Sealed, so a when over these actions can be checked for exhaustiveness by the compiler.
 */
sealed class CodeGrantAction {
    data class StartLogin(
        val loginName: String,
        val brand: String,
    ) : CodeGrantAction()

    object RetryLoginWithAuthorizationCodeUri : CodeGrantAction()
    object StartBrandDetection : CodeGrantAction()
    object RestartCodeGrantLogin : CodeGrantAction()
    object Finish : CodeGrantAction()
    object WebsiteRendered : CodeGrantAction()
    data class ErrorWhileLoadingWebsite(val url: String) : CodeGrantAction()
    data class WebViewRedirectRequest(val url: String) : CodeGrantAction()
    data class SaveCurrentUrl(val url: String) : CodeGrantAction()
    data class LaunchCustomTab(val url: String) : CodeGrantAction()
}
