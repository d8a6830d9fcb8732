/*
 * Adapts the Chimera listener interface to CodeGrantActivity's callback.
 */
package com.meltarix.portal.android.mail.login.weblogin.chimera

import android.webkit.WebView
import com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity
import com.meltarix.portal.chimera.ChimeraJsInterfaceListener

/**
 * Hands the page's calls, which come on the JavaScript bridge's thread, to the activity's callback
 * on the WebView's thread. isUserAllowed answers the page at once, so it is asked directly.
 */
class ChimeraLoginJsInterfaceListener(
    private val webView: WebView,
    private val callback: CodeGrantActivity.ChimeraCallback,
) : ChimeraJsInterfaceListener {
    /**
     * post queues the call and returns at once, so the page is not kept waiting while the view
     * model reacts.
     */
    override fun onUserCredentialRequested() {
        webView.post { callback.onUserCredentialRequested() }
    }

    override fun onUserCredentialReceived(loginName: String) {
        webView.post { callback.onUserCredentialReceived(loginName) }
    }

    /**
     * Stays on the bridge's thread, so the callback reads view-model state from there without
     * switching threads.
     */
    override fun isUserAllowed(loginName: String, brand: String) = callback.isUserAllowed(loginName, brand)
}
