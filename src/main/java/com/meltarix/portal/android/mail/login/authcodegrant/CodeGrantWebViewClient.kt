/*
 * Drives a login WebView: navigations starting with the redirect URI are kept from loading and
 * handed to the caller, while others are reported for saving and left to the base client.
 * Main-frame errors stop loading and report the URL; each visible page commit notifies the caller
 * and requests focus.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient
import timber.log.Timber

class CodeGrantWebViewClient(
    private val redirectUri: String,
    private val onRedirectRequested: (String) -> Unit,
    private val onErrorLoadingMainFrame: (String) -> Unit,
    private val onPageVisible: () -> Unit,
    private val onSaveUrl: (String) -> Unit,
    private val codeGrantWebViewFocusManager: CodeGrantWebViewFocusManager = CodeGrantWebViewFocusManager()
) : AccompanistWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The match is a prefix test, so a redirect carrying query parameters still matches; a
        // null request becomes the string "null" and falls through.
        return if (request?.url.toString().startsWith(redirectUri) && view != null) {
            Timber.d("Intercepted redirect uri")
            onRedirectRequested(request?.url.toString())
            true
        } else {
            request?.url?.let { onSaveUrl(it.toString()) }
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Subresource errors, such as a failed image, skip this and keep the page loading.
        if (request?.isForMainFrame == true) {
            view.stopLoading()
            onErrorLoadingMainFrame(request.url.toString())
        }
        super.onReceivedError(view, request, error)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageVisible()
        codeGrantWebViewFocusManager.requireFocus(view)
    }
}
